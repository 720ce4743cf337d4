package com.cyvovel.wolf.router;

import android.os.Bundle;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.wolf.resources.BaseReportActivity;

import java.lang.ref.WeakReference;

public class RouterActivity extends BaseReportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouterBoard.navigate(this, getIntent().getData(), new com.alibaba.android.arouter.d.a.b_2() {
            @Override
            public void d(com.alibaba.android.arouter.d.a_2 postcard) {
                finish();
            }
        });
    }

    @Override
    public Store createPresenter(WeakReference host) {
        return null;
    }

    @Override
    public void onPause2() {

    }
}
