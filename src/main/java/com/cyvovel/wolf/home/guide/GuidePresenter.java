/*
 * A Store with no state or handlers of its own, created as the presenter of the new-user video
 * screen.
 */
package com.cyvovel.wolf.home.guide;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;

import java.lang.ref.WeakReference;

public class GuidePresenter extends Store {

    public GuidePresenter(final WeakReference<StoreView> storeView) {
        super(storeView);
    }
}
