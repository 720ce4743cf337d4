/*
 * Passes the launching intent's data URI to RouterBoard.navigate and finishes itself once the
 * target page is reached, so it only acts as a pass-through entry point for links. It has no
 * store, so createPresenter returns null and onStoreChanged does nothing.
 */
package com.cyvovel.wolf.router;

import android.os.Bundle;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.wolf.resources.BaseReportActivity;

import java.lang.ref.WeakReference;

public class RouterActivity extends BaseReportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouterBoard.navigate(this, getIntent().getData(), new com.alibaba.android.arouter.facade.callback.NavCallback() {
            @Override
            public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                finish();
            }
        });
    }

    @Override
    public Store createPresenter(WeakReference host) {
        return null;
    }

    @Override
    public void onStoreChanged() {

    }
}
