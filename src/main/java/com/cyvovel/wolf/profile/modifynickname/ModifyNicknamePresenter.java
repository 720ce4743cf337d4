/*
 * Presenter for the nickname screen. It receives ModifyNicknameEvent on the main thread and starts
 * the update through profileManager, then takes ShareHelper.ImageShare as the response. On success
 * it sets loading so the activity closes. On failure it shows the server's error text when there
 * is one. Both outcomes emit a store change.
 */
package com.cyvovel.wolf.profile.modifynickname;

import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.profile.BaseProfilePresenter;
import com.cyvovel.wolf.service.user.api.ShareHelper;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyNicknamePresenter extends BaseProfilePresenter {

    public ModifyNicknamePresenter(WeakReference<StoreView> selfWeakRef) {
        super(selfWeakRef);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nodifyNickNameRequest(ModifyNicknameEvent event) {
        // A null event is ignored.
        if (event != null) {
            showModifyingToast("ModifyNickname");
            profileManager.updateNickname(event.getNickname());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nodifyNickNameRsp(ShareHelper.ImageShare response) {
        showToast("ModifyNickname");
        if (response.isSuccess()) {
            // Read by the activity through isLoading, which makes it finish.
            loading = true;
        } else {
            RequestException error = response.getError();
            // The server's message is preferred; a null error or an empty message falls back to
            // the fixed failure text.
            if (error != null && !StringChecks.isEmpty(error.getMessage())) {
                Toast2.show(error.getMessage());
            } else {
                Toast2.show("修改昵称失败");
            }
        }

        // Emitted on both outcomes; after a failure the activity stays open because loading is not
        // set.
        emitStoreChange();
    }
}
