/*
 * Web activity based on BaseJsWebActivity that adds no initialization of its own and returns null
 * from createPresenter.
 */
package com.cyvovel.wolf.widget;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.web.BaseJsWebActivity;

import java.lang.ref.WeakReference;

public class NormalJsSupportWebActivity extends BaseJsWebActivity {

    @Override
    public void onInitialize() {

    }

    @Override
    public Store createPresenter(WeakReference weakReference) {
        return null;
    }
}
