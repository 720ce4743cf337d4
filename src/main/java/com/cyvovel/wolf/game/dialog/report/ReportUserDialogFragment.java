/*
 * Shows a dialog for reporting one player. The user id comes from the arguments, and the player's
 * name and one radio button per report type come from ReportUserPresenter. Confirming with a type
 * selected shows a progress dialog and dispatches a ReportRequest. The presenter's result comes
 * back through onStoreChanged, which hides the progress and closes the dialog only on success.
 * Confirming with nothing selected, or cancelling, just closes the dialog, and cancelling the
 * progress dialog reaches the presenter, which cancels the pending request.
 */
package com.cyvovel.wolf.game.dialog.report;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ui.BaseDialogFragment;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.util.DimenUtil;
import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.resources.DialogFragmentUtils;
import com.cyvovel.wolf.service.common.CreditExtMessages;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.widget.ProgressDialogFragment;

import java.lang.ref.WeakReference;

public class ReportUserDialogFragment extends BaseDialogFragment {
    /**
     * Tag read from the arguments by DialogFragmentUtils; dismissDialog passes it back to close
     * this dialog.
     */
    private String reportUserTag;

    /**
     * The id is stored under "user_id", and onCreate reads it back under the same key, so the two
     * must match.
     */
    public static void show(Activity activity, long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        DialogFragmentUtils.showDialog("ReportUserDialogFragment", activity, ReportUserDialogFragment.class, bundle);
    }

    @BindView(GameResources.Id.tv_player_name)
    TextView mTvPlayerName;
    @BindView(GameResources.Id.layout_event)
    RadioGroup mLayoutEvent;

    private Unbinder unbinder;
    private long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate; without arguments, userId stays 0 and the tag
        // stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            reportUserTag = DialogFragmentUtils.getDialogTag(bundle);
            userId = bundle.getLong("user_id");
        }
        setStyle(STYLE_NO_TITLE, GameResources.Style.Widget_GameDialog);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(GameResources.Layout.dialog_report, container, false);
        unbinder = ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    private void populateViews() {
        // populateViews runs from onCreateView, so the presenter must already exist by then; a
        // null PlayerInfo leaves the name text as laid out.
        PlayerInfo playerInfo = ((ReportUserPresenter)presenter).getPlayerInfo(userId);
        if (playerInfo != null) {
            mTvPlayerName.setText(playerInfo.getNickname());
        }

        CreditExtMessages.ReportTypeInfo[] reportTypeInfoArray = ((ReportUserPresenter)presenter).getReportTypes();
        for (int i = 0; i < reportTypeInfoArray.length; i++) {
            CreditExtMessages.ReportTypeInfo reportTypeInfo = reportTypeInfoArray[i];

            // Each button's tag holds the report type id that getSelectedReportType reads back,
            // and the label is its visible text.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(BaseApp.getContext()).inflate(GameResources.Layout.dialog_report_item, null);
            radioButton.setTag(reportTypeInfo.typeId);
            radioButton.setText(reportTypeInfo.label);

            RadioGroup.LayoutParams  layoutParams = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);

            // Only buttons after the first get the 13dp top margin, so the gap falls between rows:
            // three types give top margins of 0, 13dp and 13dp.
            if (i > 0) {
                layoutParams.topMargin = DimenUtil.dpToPx(BaseApp.getContext(), 13.0F);
            }
            mLayoutEvent.addView(radioButton, layoutParams);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void dismissDialog() {
        DialogFragmentUtils.dismissDialog(reportUserTag, getActivity());
    }

    @Override
    public ReportUserPresenter newPresenter(WeakReference<StoreView> view) {
        return new ReportUserPresenter(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so any later use of mLayoutEvent or
        // mTvPlayerName meets null.
        unbinder.unbind();
    }

    /**
     * Returns the tag of the first checked button, or -1 when none is checked; a RadioGroup keeps
     * at most one button checked. With the second of three buttons checked and tagged 7, the loop
     * stops at index 1 and returns 7.
     */
    public int getSelectedReportType() {
        int reportType = -1;
        int childCount = mLayoutEvent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mLayoutEvent.getChildAt(i);
            if (child == null) {
                continue;
            }

            RadioButton cb = (RadioButton)child;
            if (cb.isChecked()) {
                reportType = (int)cb.getTag();
                break;
            }
        }
        return reportType;
    }

    @Override
    public void onStoreChanged() {
        // consumeFinished clears the presenter's flag, so a later store change without a new
        // result neither hides the progress nor dismisses again; on failure the dialog stays open
        // with its selection.
        if (((ReportUserPresenter)presenter).consumeFinished()) {
            hideLoading();
            if (((ReportUserPresenter)presenter).isReportSuccessful()) {
                dismissDialog();
            }
        }
    }

    @OnClick(GameResources.Id.btn_sure)
    public void onBtnSure() {
        int reportType = getSelectedReportType();
        // -1 is the no-selection value from getSelectedReportType, and confirming without a choice
        // closes the dialog instead of sending a request.
        if (reportType != -1) {
            showLoading("举报中...");
            dispatchAction(new ReportEvent.ReportRequest(userId, reportType));
        } else  {
            dismissDialog();
        }
    }

    @OnClick(GameResources.Id.btn_cancel)
    public void onBtnCancel() {
        dismissDialog();
    }

    private void showLoading(String message) {
        // The presenter is passed as the cancel listener, so cancelling this progress dialog
        // reaches ReportUserPresenter.onCancel, which cancels the pending request.
        ProgressDialogFragment.showProgress("ReportUserDialogFragment", getActivity(), message, true, true, (ProgressDialogFragment.CancelListener) presenter);
    }

    private void hideLoading() {
        ProgressDialogFragment.dismissProgress("ReportUserDialogFragment", getActivity());
    }

}
