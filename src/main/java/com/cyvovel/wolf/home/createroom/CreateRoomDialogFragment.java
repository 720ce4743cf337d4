/*
 * Runs the bottom dialog for creating a room. The user picks one of three modes, one of the rules
 * offered for that mode, and camera and password options, and the OK button dispatches a create
 * request. Mode and rule id live in the presenter. Mode buttons dispatch a mode selection, and
 * populateRules builds radio buttons from the rules the app service lists for the presenter's
 * mode. selectRule stores the chosen rule id, refills the role grid and sets camera availability.
 * When the presenter reports all members ready, only the introduction mode (3) can be picked.
 */
package com.cyvovel.wolf.home.createroom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.Throttler;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.home.dialog.RoomDialogFragment;
import com.cyvovel.wolf.service.app.config.AppApi;
import com.cyvovel.wolf.service.common.ItemMessages;
import com.cyvovel.wolf.service.game.action.RoleNames;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.widget.PasswordView;
import com.cyvovel.wolf.widget.switchbutton.SwitchButton;

public class CreateRoomDialogFragment extends RoomDialogFragment {

    /**
     * Built in setupGrid before any mode is chosen, since selectRule refills it.
     */
    private RoleGridAdapter gridAdapter;
    /**
     * Radio id of the last accepted mode button, used to restore the check when a mode is refused.
     */
    private int selectedModeId;
    /**
     * Filters repeated OK taps by button id.
     */
    private Throttler clickFilter = new Throttler();

    @BindView(HomeResources.IdRes2.radio_group)
    RadioGroup mRuleGroup;
    @BindView(HomeResources.IdRes2.grid_view)
    GridView mGridView;
    @BindView(HomeResources.IdRes2.type_group)
    RadioGroup mTypeGroup;
    @BindView(HomeResources.IdRes2.mode_hint_tv)
    TextView mModeHintTV;
    @BindView(HomeResources.IdRes2.btn_secret)
    SwitchButton mSecretTb;
    @BindView(HomeResources.IdRes2.btn_camera)
    SwitchButton mBtnCamera;

    @BindView(HomeResources.IdRes2.layout_camera)
    RelativeLayout mLayoutCamera;
    @BindView(HomeResources.IdRes2.password_view)
    PasswordView mPasswordView;
    @BindView(HomeResources.IdRes2.triangle_container)
    LinearLayout mTriangleContainer;
    @BindView(HomeResources.IdRes2.triangle_introduction_mode)
    ImageView mIntroductionTriangle;
    @BindView(HomeResources.IdRes2.triangle_entertainment_mode)
    ImageView mEntertainmentTriangle;
    @BindView(HomeResources.IdRes2.triangle_normal_mode)
    ImageView mNormalTriangle;

    /**
     * A dialog already registered under the same tag is dismissed and the same instance is shown
     * again; when the activity is unavailable, nothing is shown.
     */
    public static void showDialog(String tag, Activity activity) {
        String roomTag = "createroom_dialog" + tag;
        CreateRoomDialogFragment dialogFragment = (CreateRoomDialogFragment) activity.getFragmentManager().findFragmentByTag(roomTag);
        if (dialogFragment == null) {
            dialogFragment = new CreateRoomDialogFragment();
        } else if (isActivityAvailable(activity)) {

            dialogFragment.dismiss();
        }
        if (isActivityAvailable(activity)) {
            dialogFragment.show(activity.getFragmentManager(), roomTag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it applies when the dialog is built.
        setStyle(STYLE_NO_TITLE, HomeResources.Styles.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested here, before the dialog's content is set, because a
        // window rejects feature requests after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCancelOnTouchOutside());
        View view = inflater.inflate(getLayoutId(), container, false);
        bindViews(view);
        // Views are bound before setup, which uses them and picks the starting mode.
        setupViews();
        return view;
    }

    private void setupViews() {
        setupGrid();
        initDefaultMode();
    }

    private void setupGrid() {
        gridAdapter = new RoleGridAdapter(getActivity());
        mGridView.setSelector(HomeResources.Drawables.transparent);
        mGridView.setNumColumns(5);
        mGridView.setAdapter(gridAdapter);

        mRuleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // clearCheck in populateRules fires this listener with id -1, for which
                // findViewById finds nothing, so the null check skips it; otherwise the button's
                // tag holds the rule id set in populateRules.
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                if (radioButton != null) {
                    long ruleId = (Long) radioButton.getTag();
                    selectRule(ruleId);
                }
            }
        });
    }

    private void initDefaultMode() {
        // With all members ready the dialog opens in introduction mode; otherwise it opens in
        // entertainment mode.
        boolean canIntroduce = ((CreateRoomPresenter) presenter).isAllMembersReady();
        if (canIntroduce) {
            onClickIntroductionMode();
        } else {
            onClickSelectEntertainmentMode();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = getDimAmount();
            window.setAttributes(params);
        }
    }

    public boolean isCancelOnTouchOutside() {
        return true;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    @LayoutRes
    public int getLayoutId() {
        return HomeResources.Layouts.createroom_main;
    }

    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick(HomeResources.IdRes2.introductionMode)
    void onClickIntroductionMode() {
        // Introduction mode (3) is always accepted; the mode is dispatched before the rules are
        // rebuilt, and the rebuild looks rules up by the presenter's mode.
        selectedModeId = HomeResources.IdRes2.introductionMode;
        mTypeGroup.check(HomeResources.IdRes2.introductionMode);
        dispatch(new CreateRoomTypes.ModeSelection(3));
        showIntroductionRules();
    }

    @OnClick(HomeResources.IdRes2.entertainmentMode)
    void onClickSelectEntertainmentMode() {
        boolean canIntroduce = ((CreateRoomPresenter) presenter).isAllMembersReady();
        // When all members are ready this mode is refused: the group is re-checked to the last
        // accepted mode, a toast explains the limit, and nothing is dispatched.
        if (canIntroduce) {
            mTypeGroup.check(selectedModeId);
            Toast2.show(getString(HomeResources.Strings.room_limit_toast));
        } else {
            selectedModeId = HomeResources.IdRes2.entertainmentMode;
            mTypeGroup.check(HomeResources.IdRes2.entertainmentMode);
            dispatch(new CreateRoomTypes.ModeSelection(2));
            showEntertainmentRules();
        }
    }

    @OnClick(HomeResources.IdRes2.normalMode)
    void onClickSelectNormalMode() {
        boolean canIntroduce = ((CreateRoomPresenter) presenter).isAllMembersReady();
        if (canIntroduce) {
            // Refused under the same condition as entertainment mode, with the same revert.
            mTypeGroup.check(selectedModeId);
            Toast2.show(getString(HomeResources.Strings.room_limit_toast));
        } else {
            selectedModeId = HomeResources.IdRes2.normalMode;
            mTypeGroup.check(HomeResources.IdRes2.normalMode);
            dispatch(new CreateRoomTypes.ModeSelection(1));
            showNormalRules();
        }
    }

    @OnClick(HomeResources.IdRes2.btn_offer_cancel)
    void onClickCancelBtn() {
        dismiss();
    }

    void reportRoomCreate() {
        String id ="";
        // Modes 1, 2 and 3 map to create_12, create_9 and create_6; any other mode leaves the id
        // empty, and then nothing is reported, not even the camera event.
        switch ((((CreateRoomPresenter) presenter).getMode())) {
            case 1:
                id = "create_12";
                break;
            case 2:
                id = "create_9";
                break;
            case 3:
                id = "create_6";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(id)){
            // The camera switch picks the video or the speech event, which is reported before the
            // mode event.
            String cameraEvent = mBtnCamera.isChecked()?"home_create_video":"home_create_speech";
            ServiceLocator.getService(ReportApi.class).reportEvent(cameraEvent);
            ServiceLocator.getService(ReportApi.class).reportEvent(id);
        }
    }

    @OnClick(HomeResources.IdRes2.btn_offer_ok)
    void onClickOKBtn() {
        // A tap inside the throttle window for this button is ignored.
        if (clickFilter.isThrottled(HomeResources.IdRes2.btn_offer_ok)) {
            return;
        }
        // Loading is shown and the creation is reported before the request is dispatched; the
        // password is sent only while the secret switch is on, and an empty string otherwise.
        showLoading();
        reportRoomCreate();
        // The rule id is the one stored by the last selectRule.
        dispatch(new CreateRoomTypes.CreateRoomRequest(((CreateRoomPresenter) presenter).getMode(),
                mBtnCamera.isChecked(), mSecretTb.isChecked() ? mPasswordView.getText() : "",
                ((CreateRoomPresenter) presenter).getRuleId()));
    }

    /**
     * Shows the password field only while the secret switch is on.
     */
    @OnCheckedChanged(HomeResources.IdRes2.btn_secret)
    void onClickSecretTb() {
        if (mSecretTb.isChecked()) {
            mPasswordView.setVisibility(View.VISIBLE);
        } else {
            mPasswordView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStoreChanged() {
        super.onStoreChanged();
        // Rules are rebuilt on a store change only while the presenter is updating its config.
        if (((CreateRoomPresenter) presenter).isUpdatingConfig()) {
            refreshRules(((CreateRoomPresenter) presenter).getMode());
        }
    }

    /**
     * Each rule display passes its mode number: 3 for introduction, 2 for entertainment, 1 for
     * normal.
     */
    private void showIntroductionRules() {
        refreshRules(3);
    }

    private void showEntertainmentRules() {
        refreshRules(2);
    }

    private void showNormalRules() {
        refreshRules(1);
    }

    private void refreshRules(int mode) {
        populateRules();
    }

    private void populateRules() {
        // The old buttons are removed before the list is fetched again for the presenter's current
        // mode.
        mRuleGroup.clearCheck();
        mRuleGroup.removeAllViews();
        ItemMessages.Item[] results = ServiceLocator.getService(AppApi.class)
                .getRuleListByMode(((CreateRoomPresenter) presenter).getMode());

        // Only two or more rules get radio buttons. For example, three rules give buttons with ids
        // 0, 1 and 2, each tagged with its rule's stamp as the rule id, and check(0) selects the
        // first one through the group listener.
        if (results != null && results.length > 1) {
            for (int i = 0; i < results.length; i++) {
                ItemMessages.Item rule = results[i];
                RadioButton btn = (RadioButton) LayoutInflater.from(getActivity())
                        .inflate(HomeResources.Layouts.home_view_rule_radio_button, mRuleGroup, false);
                // Stamps 2 and 4 get fixed labels from string resources; other rules show their
                // description.
                if (rule.stamp == 2) {
                    btn.setText(getString(HomeResources.Strings.home_room_rule_hide));
                } else if (rule.stamp == 4) {
                    btn.setText(getString(HomeResources.Strings.home_room_rule_show));
                } else {
                    btn.setText(rule.description);
                }
                btn.setTag(Long.valueOf(rule.stamp));
                btn.setId(i);
                mRuleGroup.addView(btn);
            }
            mRuleGroup.check(0);
            mRuleGroup.setVisibility(View.VISIBLE);
            updateModeTriangle(((CreateRoomPresenter) presenter).getMode());
        } else {
            // With a single rule there is no choice, so the group and the triangles are hidden and
            // that rule is selected directly; with none, no rule is selected and the stored rule
            // id stays as it was.
            mRuleGroup.setVisibility(View.GONE);
            hideTriangleContainer();
            if (results != null && results.length > 0) {
                selectRule(results[0].stamp);
            }
        }
    }

    private void updateModeTriangle(int mode) {
        // All three pointers are hidden first so that only the current mode's pointer shows; a
        // mode other than 1, 2 or 3 leaves the container visible with no pointer shown.
        mEntertainmentTriangle.setVisibility(View.INVISIBLE);
        mIntroductionTriangle.setVisibility(View.INVISIBLE);
        mNormalTriangle.setVisibility(View.INVISIBLE);
        switch (mode) {
            case 1:
                mNormalTriangle.setVisibility(View.VISIBLE);
                break;
            case 2:
                mEntertainmentTriangle.setVisibility(View.VISIBLE);
                break;
            case 3:
                mIntroductionTriangle.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        mTriangleContainer.setVisibility(View.VISIBLE);
    }

    private void hideTriangleContainer() {
        mTriangleContainer.setVisibility(View.GONE);
    }

    private void selectRule(long ruleId) {
        // The grid and the presenter get the same rule id, so the roles shown match what OK sends.
        gridAdapter.setRule(ruleId);
        ((CreateRoomPresenter) presenter).setRuleId(ruleId);
        ItemMessages.Item roleCounters = ServiceLocator.getService(AppApi.class)
                .getRuleByRuleId(ruleId);
        // When canCreateRoom is false, the camera switch is forced off and its row hidden, so the
        // request carries false.
        boolean ok = ((CreateRoomPresenter) presenter).canCreateRoom();
        if (ok) {
            mLayoutCamera.setVisibility(View.VISIBLE);
        } else {
            mBtnCamera.setCheckedImmediately(false);
            mLayoutCamera.setVisibility(View.GONE);
        }
        // The hint shows the rule's name; a rule unknown to the app service leads to a request for
        // the global config instead.
        if (roleCounters != null) {
            mModeHintTV.setText(roleCounters.name);
        } else {
            ((CreateRoomPresenter) presenter).requestGlobalConfig();
        }
    }


    /**
     * Shows the role counters of one rule, looked up by id; with no rule or no counters the grid
     * is empty.
     */
    private static class RoleGridAdapter extends BaseAdapter {
        private Context context;
        private ItemMessages.Item rule;

        public RoleGridAdapter(Context context) {
            this.context = context;
        }

        public void setRule(long ruleId) {
            rule = ServiceLocator.getService(AppApi.class).getRuleByRuleId(ruleId);
            // notifyDataSetInvalidated makes the grid rebuild its views for the new rule.
            notifyDataSetInvalidated();
        }

        @Override
        public int getCount() {
            return rule == null || rule.counters == null ? 0 : rule.counters.length;
        }

        public ItemMessages.Counters getRoleAt(int position) {
            if (rule == null || rule.counters == null) {
                return null;
            }

            // Expects a position below getCount.
            return rule.counters[position];
        }

        @Override
        public Object getItem(int position) {
            return getRoleAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused through a holder kept in the view's tag, so the three child lookups
            // happen once per inflated view.
            RoleViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(HomeResources.Layouts.layout_role_grid, null);
                holder = new RoleViewHolder();
                holder.wolfNumText = (TextView) convertView.findViewById(HomeResources.IdRes2.wolfNumTV);
                holder.roleNameText = (TextView) convertView.findViewById(HomeResources.IdRes2.tv_role_name);
                holder.roleIcon = (ImageView) convertView.findViewById(HomeResources.IdRes2.role_wolf_icon);
                convertView.setTag(holder);
            } else {
                holder = (RoleViewHolder) convertView.getTag();
            }
            ItemMessages.Counters role = getRoleAt(position);
            if (role != null) {
                // second is the count for that role: a value of 3 shows the digit 3, while 1 or
                // fewer hides the count.
                if (role.second <= 1) {
                    holder.wolfNumText.setVisibility(View.GONE);
                } else {
                    holder.wolfNumText.setText(String.valueOf(role.second));
                    holder.wolfNumText.setVisibility(View.VISIBLE);
                }
                // first is the role id, used for the role name and to pick the head image.
                holder.roleNameText.setText(RoleNames.getRoleName(role.first));
                ArkLog.info(this, "[CreateRoomXX] roleId ======== " + role.first + " position = " + position);
                // The icon is set only when the head image table has an entry for the role.
                if (WolfHeadImages.headImages.get(role.first) != null) {
                    holder.roleIcon.setImageResource(WolfHeadImages.headImages.get(role.first).intValue());
                }
            }
            return convertView;
        }

        /**
         * Caches the three child views of one grid cell.
         */
        private static class RoleViewHolder {
            TextView wolfNumText;
            TextView roleNameText;
            ImageView roleIcon;
        }
    }
}
