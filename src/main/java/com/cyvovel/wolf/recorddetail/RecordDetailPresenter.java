/*
 * Store created by RecordDetailActivity. It registers for RecordDetailEvent.InitDataEvent on the
 * main thread and keeps no state of its own, so it never has anything for the view to redraw.
 */
package com.cyvovel.wolf.recorddetail;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordDetailPresenter extends Store{
    public RecordDetailPresenter(WeakReference<StoreView> wrView) {
        super(wrView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitDataEvent(RecordDetailEvent.InitDataEvent initDataEvent){

    }
}
