/*
 * Presenter for the gender screen. On the main thread it receives ModifyGenderEvent and starts the
 * update through profileManager. It then takes ShareHelper.LinkShare as the update's response,
 * sets loading on success and emits a store change that the activity redraws or closes on.
 */
package com.cyvovel.wolf.profile.modifygender;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.wolf.profile.BaseProfilePresenter;
import com.cyvovel.wolf.service.user.api.ShareHelper;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyGenderPresenter extends BaseProfilePresenter {
    public ModifyGenderPresenter(WeakReference<StoreView> selfWeakRef) {
        super(selfWeakRef);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nodifyGenderRequest(ModifyGenderEvent event) {
        // A null event is ignored, and no modifying toast is shown.
        if (event != null) {
            showModifyingToast("ModifyGender");
            profileManager.updateGender(event.getGender());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nodifyGenderRsp(ShareHelper.LinkShare response) {
        // Uses the same key as the showModifyingToast call in the request handler.
        showToast("ModifyGender");
        if (response != null && response.isSuccess()) {
            // This is what makes ModifyGenderActivity.onStoreChanged finish the screen.
            loading = true;
        } else {
            Toast2.show("修改昵称失败");
        }

        // The store change is emitted on failure too, so the activity redraws with the profile as
        // it stands.
        emitStoreChange();
    }
}
