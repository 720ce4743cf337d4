/*
 * Lets the user pick one rule for a game mode and reports the choice. show stores the mode in the
 * arguments. onCreateView inflates a LinearLayout and, for a nonzero mode, fills it with one
 * RuleItemView per item that AppApi returns for that mode. Tapping an item may send a report event
 * depending on its stamp, then dispatches a RecommendSelectEvent carrying the mode and stamp, and
 * dismisses. onStart restyles the window each time the fragment starts.
 */
package com.cyvovel.wolf.home.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.util.DimenUtil;
import com.cyvovel.wolf.home.HomeEvent;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.service.app.config.AppApi;
import com.cyvovel.wolf.service.common.ItemMessages;
import com.cyvovel.wolf.service.report.api.ReportApi;

public class MatchRuleDialog extends RoomDialogFragment {

    /**
     * Same tag handling as the create dialog: an existing instance under tag + seq is dismissed
     * and replaced by a new one, and nothing is shown without an available activity.
     */
    public static void show(final String seq, final int mode, final Activity activity) {
        final String TAG = RoomDialogFragment.tag + seq;
        MatchRuleDialog fragment = (MatchRuleDialog) activity.getFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new MatchRuleDialog();
        } else if (RoomDialogFragment.isActivityAvailable(activity)) {
            fragment.dismiss();
            fragment = new MatchRuleDialog();
        }
        if (RoomDialogFragment.isActivityAvailable(activity)) {
            final Bundle bundle = new Bundle();
            bundle.putInt("ARG_MODE", mode);
            fragment.setArguments(bundle);
            fragment.show(activity.getFragmentManager(), TAG);
        }
    }

    @LayoutRes
    public int getLayoutId() {
        return HomeResources.Layouts.layout_match_rule_dialog;
    }

    @Override
    public void onStart() {
        // Applied in onStart, when the dialog already has its window. The attributes set here make
        // the dialog full width and centred instead of using the default dialog size.
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout draw its own background, while
            // FLAG_DIM_BEHIND keeps the screen behind darkened.
            getDialog().getWindow().setBackgroundDrawableResource(HomeResources.Colors.transparent);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置无标题栏
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Unlike the create dialog, a touch outside cancels this one.
        getDialog().setCanceledOnTouchOutside(true);
        LinearLayout view = (LinearLayout) inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        final int mode = getArguments().getInt("ARG_MODE");
        // A mode of 0, which is also the value read when the key is missing, adds no rule items,
        // so only the inflated layout shows.
        if (mode != 0) {
            populateRules(view, mode);
        }
        return view;
    }

    private void populateRules(LinearLayout view, final int mode) {
        // A null or empty list adds nothing.
        final ItemMessages.Item[] ruleList = ServiceLocator.getService(AppApi.class).getRuleListByMode(mode);
        if (ruleList != null && ruleList.length > 0) {
            for (final ItemMessages.Item rule : ruleList) {
                RuleItemView itemView = new RuleItemView(getActivity());
                itemView.bind(rule);
                // Each item is given a fixed size of 330 by 105 dp, converted to pixels through
                // DimenUtil.
                view.addView(itemView, new LinearLayout.LayoutParams(DimenUtil.dpToPx(getActivity(), 330.0F), DimenUtil.dpToPx(getActivity(), 105.0F)));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only stamps 4 and 2 send their own report event. Every stamp, including
                        // these two, then takes the dispatch below.
                        if (rule.stamp == 4L) {
                            ServiceLocator.getService(ReportApi.class).reportEvent("home_9_show");
                        } else if (rule.stamp == 2L) {
                            ServiceLocator.getService(ReportApi.class).reportEvent("home_9_hidden");
                        }
                        // The action is dispatched before dismiss, while the fragment is still
                        // attached.
                        dispatchAction(new HomeEvent.RecommendSelectEvent(mode, rule.stamp));
                        dismiss();
                    }
                });
            }
        }
    }

    /**
     * A single rule tile: it inflates the item layout into itself once, and bind chooses its texts
     * and background from the item's stamp.
     */
    private static class RuleItemView extends FrameLayout {

        private TextView titleView;

        private TextView descView;

        public RuleItemView(@NonNull Context context) {
            super(context);
            initViews();
        }

        private void initViews() {
            LayoutInflater.from(getContext()).inflate(HomeResources.Layouts.layout_match_rule_item, this);
            titleView = (TextView) findViewById(HomeResources.IdRes.txt_title);
            descView = (TextView) findViewById(HomeResources.IdRes.txt_desc);
        }

        private void bind(ItemMessages.Item item) {
            // A null item leaves the inflated defaults with no background set.
            if (item != null) {
                // Stamps 2 and 4 clear both texts and show a full image background instead. Every
                // other stamp shows text on the plain item background.
                if (item.stamp == 2L) {
                    titleView.setText("");
                    descView.setText("");
                    setBackgroundResource(HomeResources.Drawables.home_ic_rule_9_hide);
                } else if (item.stamp == 4L) {
                    titleView.setText("");
                    descView.setText("");
                    setBackgroundResource(HomeResources.Drawables.home_ic_9_show);
                } else {
                    // The item's description goes into txt_title and its title into txt_desc.
                    titleView.setText(item.description);
                    descView.setText(item.title);
                    setBackgroundResource(HomeResources.Drawables.match_rule_item_bg);
                }
            }
        }
    }

}
