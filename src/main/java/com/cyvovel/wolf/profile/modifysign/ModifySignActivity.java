/*
 * Lets the user edit their profile signature. On creation it binds the text field and fills it
 * from the presenter's cached profile. Save dispatches the field's current text as a
 * ModifySignRequest. Each store change closes the screen once the presenter's loading flag is set.
 * The object returned by createPresenter is cast to ModifySignPresenter throughout, so both must
 * stay in step.
 */
package com.cyvovel.wolf.profile.modifysign;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.profile.ProfileResources;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.service.user.api.UserProfile;

import java.lang.ref.WeakReference;

public class ModifySignActivity extends BaseReportActivity {

    @BindView(ProfileResources.IdRes.edit_sign)
    EditText mEditSign;

    @Override
    public Store createPresenter(WeakReference<StoreView> wrSelf) {
        // Whatever is returned here becomes the presenter field that onStoreChanged and
        // loadCurrentSign cast to ModifySignPresenter.
        return createSignPresenter(wrSelf);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProfileResources.LayoutRes.profile_activity_modify_sign);

        // Must follow setContentView: mEditSign stays null until binding, and loadCurrentSign
        // writes to it.
        ButterKnife.bind(this);

        loadCurrentSign();
    }

    @Override
    protected boolean isSaveVisible() {
        return true;
    }

    @Override
    protected void onSaveClicked(View saveView) {
        final String sign = mEditSign.getText().toString();

        dispatchAction(new ModifySignRequest(sign));
    }

    public ModifySignPresenter createSignPresenter(WeakReference<StoreView> wrSelf) {
        return new ModifySignPresenter(wrSelf);
    }

    @Override
    public void onStoreChanged() {
        // ModifySignPresenter sets this flag only when an update response reports success, so a
        // failed save keeps the screen open.
        if (((ModifySignPresenter) presenter).isLoading()) {
            finish();
        }
    }

    private void loadCurrentSign() {
        UserProfile profile = ((ModifySignPresenter) presenter).getMyProfile();
        // With no cached profile the field keeps whatever the layout gives it.
        if (profile != null) {
            mEditSign.setText(profile.getSign());
        }
    }
}
