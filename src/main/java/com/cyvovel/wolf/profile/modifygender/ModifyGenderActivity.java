/*
 * Screen for picking the user's gender, where gender code 2 means male and any other code is shown
 * as female. onStoreChanged marks the current gender from the presenter's profile. A tap on a row
 * goes through selectGender, which closes the screen if the gender is unchanged or otherwise sends
 * a ModifyGenderEvent, and the presenter subscribes to that event. The screen closes on the next
 * store change in which presenter.isLoading() is true.
 */
package com.cyvovel.wolf.profile.modifygender;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.profile.ProfileResources.ProfileIdRes;
import com.cyvovel.wolf.profile.ProfileResources.ProfileLayoutRes;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.service.user.api.UserProfile;

import java.lang.ref.WeakReference;

public class ModifyGenderActivity extends BaseReportActivity<ModifyGenderPresenter>{


    /**
     * Check mark shown only while the profile's gender is 2.
     */
    @BindView(ProfileIdRes.male_selected)
    ImageView mMaleSelected;

    @BindView(ProfileIdRes.female_selected)
    ImageView femaleSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProfileLayoutRes.profile_activity_modify_gender);
        // Must run after setContentView, because the binding looks up these views in the inflated
        // layout and throws if they are absent.
        ButterKnife.bind(this);
    }

    @Override
    public ModifyGenderPresenter newPresenter(WeakReference<StoreView> selfWeakRef) {
        return new ModifyGenderPresenter(selfWeakRef);
    }


    @Override
    public void onStoreChanged() {
        // The presenter sets loading after a successful update response, so this branch closes the
        // screen instead of redrawing it.
        if (presenter.isLoading()) {
            finish();
        } else {
            UserProfile profile = presenter.getMyProfile();
            // With no profile, both marks keep whatever visibility the layout gave them.
            if (profile != null) {
                // gender 2 is male
                if (profile.getGender() == 2) {
                    mMaleSelected.setVisibility(View.VISIBLE);
                    femaleSelected.setVisibility(View.GONE);
                } else {
                    // Any code other than 2 (for example 1, or 0) shows the female mark.
                    mMaleSelected.setVisibility(View.GONE);
                    femaleSelected.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick(ProfileIdRes.male_layout)
    public void onClickedMaleLayout() {
        selectGender(2);
    }

    @OnClick(ProfileIdRes.female_layout)
    public void onClickedFemaleLayout() {
        selectGender(1);
    }

    /**
     * With a null profile a tap does nothing; tapping the gender already set closes the screen
     * without sending a request.
     */
    private void selectGender(int gender) {
        UserProfile profile = presenter.getMyProfile();
        if (profile != null) {
            if (profile.getGender() == gender) {
                finish();
            } else {
                // The screen stays open until the presenter's response triggers onStoreChanged.
                sendEvent(new ModifyGenderEvent(gender));
            }
        }
    }
}
