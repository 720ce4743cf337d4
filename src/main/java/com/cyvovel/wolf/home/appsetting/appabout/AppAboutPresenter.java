/*
 * A store for the about screen that adds nothing to what its base class does.
 */
package com.cyvovel.wolf.home.appsetting.appabout;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;

import java.lang.ref.WeakReference;

public class AppAboutPresenter extends Store {
    public AppAboutPresenter(WeakReference<StoreView> storeView) {
        super(storeView);
    }
}
