/*
 * Handles signature edits on the main thread through EventBus. A ModifySignRequest shows a
 * progress toast and passes the text to the inherited profileManager. The later MomentShare
 * response either marks success through the loading flag or shows an error message, and then
 * notifies the view. ModifySignActivity reacts to that notification by closing when the flag is
 * set.
 */
package com.cyvovel.wolf.profile.modifysign;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.ToastUtils;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.profile.BaseProfilePresenter;
import com.cyvovel.wolf.service.user.api.ShareHelper;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifySignPresenter extends BaseProfilePresenter {
    public ModifySignPresenter(WeakReference<StoreView> wrView) {
        super(wrView);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nodifySignRequest(ModifySignRequest request) {
        // A null request is dropped before any toast or update call.
        if (request == null) {
            return;
        }

        showModifyingToast("ModifySign");
        profileManager.updateSign(request.getSign());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nodifySignRsp(ShareHelper.MomentShare share) {
        showToast("ModifySign");
        if (share != null && share.isSuccess()) {
            // This is the signal ModifySignActivity checks to finish itself.
            loading = true;
        } else {
            // The response's own error message is preferred; a missing error or empty message
            // falls back to a fixed text.
            if (share.getError() != null && !StringChecks.isEmpty(share.getError().getMessage())) {
                ToastUtils.show(share.getError().getMessage());
            } else {
                ToastUtils.show("修改签名失败");
            }
        }
        // Runs on both outcomes so the view re-reads the presenter state either way.
        emitStoreChange();
    }
}
