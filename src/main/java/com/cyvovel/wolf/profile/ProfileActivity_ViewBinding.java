/*
 * Butter Knife binder for ProfileActivity. The constructor assigns sixteen view fields from the
 * source view and attaches debounced click listeners that call five of the activity's handler
 * methods. It keeps its own references to the five clicked views so that unbind can detach their
 * listeners after the activity fields are cleared. A missing id or a wrong view type makes the
 * constructor throw, and unbind may run only once.
 */
package com.cyvovel.wolf.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cyvovel.wolf.widget.FadingActionBarView;

public class ProfileActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ProfileActivity target;

    /**
     * Kept apart from the activity fields because the three record rows have no field, and unbind
     * needs all five views to remove their listeners.
     */
    private View addFriendBtnView;
    private View editProfileBtnView;
    private View gettingStartedView;
    private View recreationView;
    private View standardView;

    @UiThread
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted description if the id is absent or the
        // view is not of the given class.
        target.mAvatar = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.avatar, "field 'mAvatar'", ImageView.class);
        target.mNickname = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.nickname, "field 'mNickname'", TextView.class);
        target.mLevelTv = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.level_tv, "field 'mLevelTv'", TextView.class);
        target.mAgeTv = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.age_tv, "field 'mAgeTv'", TextView.class);
        target.mConstellationTv = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.constellation_tv, "field 'mConstellationTv'", TextView.class);
        target.mLocationTv = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.location_tv, "field 'mLocationTv'", TextView.class);
        target.mGoldTv = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.gold_tv, "field 'mGoldTv'", TextView.class);
        target.mSignTv = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.sign_tv, "field 'mSignTv'", TextView.class);
        // A view that is both a field and a click target is looked up once with findRequiredView
        // and then cast, so one lookup serves both uses.
        View view = Utils.findRequiredView(source, ProfileResources.ProfileIdRes.add_friend_btn, "field 'mAddFriendBtn' and method 'onAddFriendBtn'");
        target.mAddFriendBtn = Utils.castView(view, ProfileResources.ProfileIdRes.add_friend_btn, "field 'mAddFriendBtn'", Button.class);
        addFriendBtnView = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks on any view that uses it
        // until the main thread has posted back after the first click, so a double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is final so that the anonymous listener can call back into the activity.
                target.onAddFriendBtn();
            }
        });
        view = Utils.findRequiredView(source, ProfileResources.ProfileIdRes.edit_profile_btn, "field 'mEditProfileBtn' and method 'onEditProfileBtn'");
        target.mEditProfileBtn = Utils.castView(view, ProfileResources.ProfileIdRes.edit_profile_btn, "field 'mEditProfileBtn'", Button.class);
        editProfileBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEditProfileBtn();
            }
        });
        // The remaining fields are plain lookups with no click handler.
        target.mGameCountGettingStarted = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.game_count_getting_started, "field 'mGameCountGettingStarted'", TextView.class);
        target.mGameCountRecreation = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.game_count_recreation, "field 'mGameCountRecreation'", TextView.class);
        target.mGameCountStandard = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.game_count_standard, "field 'mGameCountStandard'", TextView.class);
        target.mPullToRefreshView = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.pull_to_refresh_view, "field 'mPullToRefreshView'", PullToRefreshScrollView.class);
        target.mFadingActionBar = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.fading_action_bar, "field 'mFadingActionBar'", FadingActionBarView.class);
        target.mFirstEditHintTv = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.first_edit_hint, "field 'mFirstEditHintTv'", TextView.class);
        // The record rows have no field in the activity; they are looked up only to receive click
        // listeners.
        gettingStartedView = Utils.findRequiredView(source, ProfileResources.ProfileIdRes.type_getting_started, "method 'onClickGettingStartedBtn'");
        gettingStartedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickGettingStartedBtn();
            }
        });
        recreationView = Utils.findRequiredView(source, ProfileResources.ProfileIdRes.type_recreation, "method 'onClickRecreation'");
        recreationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRecreation();
            }
        });
        standardView = Utils.findRequiredView(source, ProfileResources.ProfileIdRes.type_standard, "method 'onClickStandard'");
        standardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickStandard();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mNickname = null;
        target.mLevelTv = null;
        target.mAgeTv = null;
        target.mConstellationTv = null;
        target.mLocationTv = null;
        target.mGoldTv = null;
        target.mSignTv = null;
        target.mAddFriendBtn = null;
        target.mEditProfileBtn = null;
        target.mGameCountGettingStarted = null;
        target.mGameCountRecreation = null;
        target.mGameCountStandard = null;
        target.mPullToRefreshView = null;
        target.mFadingActionBar = null;
        target.mFirstEditHintTv = null;

        // Listeners are removed through the saved views, because the activity's button fields are
        // already null and the record rows never had fields. This drops the listeners' references
        // to the activity.
        addFriendBtnView.setOnClickListener(null);
        addFriendBtnView = null;
        editProfileBtnView.setOnClickListener(null);
        editProfileBtnView = null;
        gettingStartedView.setOnClickListener(null);
        gettingStartedView = null;
        recreationView.setOnClickListener(null);
        recreationView = null;
        standardView.setOnClickListener(null);
        standardView = null;
    }
}
