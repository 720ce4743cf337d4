/*
 * Screen for editing the nickname. On creation it fills the text field with the current nickname
 * and asks for the soft keyboard. Save checks that the text is not empty and sends a
 * ModifyNicknameEvent, which the presenter subscribes to. The screen stays open until a store
 * change arrives in which presenter.isLoading() is true, which the presenter sets after a
 * successful response.
 */
package com.cyvovel.wolf.profile.modifynickname;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.profile.ProfileResources.ProfileIdRes;
import com.cyvovel.wolf.profile.ProfileResources.ProfileLayoutRes;
import com.cyvovel.wolf.profile.ProfileResources.ProfileStringRes;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.service.user.api.UserProfile;

import java.lang.ref.WeakReference;

public class ModifyNicknameActivity extends BaseReportActivity<ModifyNicknamePresenter> {

    @BindView(ProfileIdRes.edit_nickname)
    EditText mEditNickname;

    @BindView(ProfileIdRes.nickname_hint_tv)
    TextView mNicknameHintTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProfileLayoutRes.profile_activity_modify_nickname);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since it writes into mEditNickname.
        loadNickname();
    }

    @Override
    protected boolean isSaveVisible() {
        // Turns on the base activity's save action, which is handled by onSaveClicked.
        return true;
    }

    @Override
    protected void onSaveClicked(View save) {
        String nickname = mEditNickname.getText().toString();
        // Empty input shows the hint and sends nothing, so the presenter never receives an empty
        // nickname from this screen.
        if (StringChecks.isEmpty(nickname)) {
            mNicknameHintTv.setText(getString(ProfileStringRes.nickname_null));
            mNicknameHintTv.setVisibility(View.VISIBLE);
        } else {
            sendEvent(new ModifyNicknameEvent(nickname));
        }
    }

    @Override
    public ModifyNicknamePresenter newPresenter(WeakReference<StoreView> selfWeakRef) {
        return new ModifyNicknamePresenter(selfWeakRef);
    }

    @Override
    public void onStoreChanged() {
        // A failed update leaves the screen open so the user can edit and save again.
        if (presenter.isLoading()) finish();
    }

    private void loadNickname(){
        UserProfile profile = presenter.getMyProfile();
        // With no profile the field stays empty, but select-all and the keyboard request still
        // apply.
        if (profile != null) {
            mEditNickname.setText(profile.getNickname());
        }

        // Selecting all on focus lets the first keystroke replace the old nickname.
        mEditNickname.setSelectAllOnFocus(true);
        Window window = getWindow();
        // Asks the window to show the soft keyboard when it gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
 }
