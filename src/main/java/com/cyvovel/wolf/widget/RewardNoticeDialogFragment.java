/*
 * Shows one reward notice at a time for a Notice of type 1, 2 or 3. It turns the experience, coins
 * or level into a title and an HTML-styled message and plays a sound on display. showNotice
 * replaces any notice under the class-name tag with a fresh instance that carries the Notice and
 * the DismissListener. onViewCreated builds the text through buildMessage, which routes by type to
 * three builders. The OK button, wired by the view binding class, dismisses the dialog, and the
 * DismissListener fires from onDestroy.
 */
package com.cyvovel.wolf.widget;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvovel.ark.ui.BaseDialogFragment;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.resources.DialogFragmentUtils;
import com.cyvovel.wolf.resources.HtmlLinkUtils;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.service.user.api.Notice;
import com.cyvovel.wolf.sound.SoundManager;

import java.lang.ref.WeakReference;

public class RewardNoticeDialogFragment extends BaseDialogFragment {
	public interface DismissListener {
		void onDismissed();
	}

	/**
	 * Package-private so the binding class can assign these after ButterKnife.bind in
	 * onCreateView.
	 */
	@BindView(ResourceIds.id.title_tv)
	TextView	mTitleTv;
	@BindView(ResourceIds.id.content_tv)
	TextView	mContentTv;

	/**
	 * Set directly by showNotice, not through arguments.
	 */
	private Notice rewardInfo;

	private DismissListener callback;

	/**
	 * If a notice is already showing, it is dismissed and a new instance is shown with the new
	 * data. Nothing is shown once the Activity is unavailable.
	 */
	public static void showNotice(Activity activity, Notice rewardInfo, DismissListener callback) {
		FragmentManager fm = activity.getFragmentManager();
		if (fm != null) {
			RewardNoticeDialogFragment fragment = (RewardNoticeDialogFragment)fm.findFragmentByTag(RewardNoticeDialogFragment.class.getSimpleName());
			if (fragment == null) {
				fragment = new RewardNoticeDialogFragment();
			} else {
				if (isActivityAvailable(activity)) {
					fragment.dismiss();
				}
				// A new instance is created even when one exists, so no fields of the old notice
				// carry over.
				fragment = new RewardNoticeDialogFragment();
			}

			// Set before show(), so both fields are in place when onViewCreated reads them.
			fragment.rewardInfo = rewardInfo;
			fragment.callback = callback;

			if (isActivityAvailable(activity)) {
				fragment.show(fm, RewardNoticeDialogFragment.class.getSimpleName());
			}
		}
	}

	public static boolean isNoticeShowing(Activity activity) {
		return DialogFragmentUtils.isDialogShowing(RewardNoticeDialogFragment.class.getSimpleName(), activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, ResourceIds.style.Widget_NoBackgroundDialog);
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceIds.layout.common_reward_notice_dialog, container, false);

		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Only a back press or the OK button closes the notice; touches outside it are ignored.
		getDialog().setCanceledOnTouchOutside(false);
		setCancelable(true);

		// With no Notice, the layout's own text stays and no sound plays.
		if (rewardInfo != null) {
			Pair<String, String> titleAndMessage = buildMessage(rewardInfo);
			// This is null for an unknown type or when a builder produces nothing. The views then
			// keep their layout text, but the sound below still plays.
			if (titleAndMessage != null) {
				if (!StringChecks.isEmpty(titleAndMessage.first)) {
					mTitleTv.setText(titleAndMessage.first);
				}
				if (!StringChecks.isEmpty(titleAndMessage.second)) {
					mContentTv.setText(HtmlLinkUtils.toSpanned(titleAndMessage.second));
				}
			}

			// type 3 is a level-up notice
			if (rewardInfo.getType() == 3) {
				SoundManager.getInstance().playSound(1002);
			} else {
				SoundManager.getInstance().playSound(1001);
			}
		}

	}

	@OnClick(ResourceIds.id.btn_ok)
	public void onClickOk() {
		dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Runs on every destruction, including when showNotice replaces this notice, so the old
		// notice's callback fires too.
		if (callback != null) {
			callback.onDismissed();
		}
	}

	@Override
	public Store createPresenter(WeakReference reactor) {
		return null;
	}

	/**
	 * Types other than 1, 2 and 3 fall to default and return null.
	 */
	private Pair<String, String> buildMessage(Notice rewardInfo) {
		Pair<String, String> result = null;

		switch (rewardInfo.getType()) {
		case 1:
			result = buildDailyWinMessage(rewardInfo);
			break;
		case 2:
			result = buildDailyLoginMessage(rewardInfo);
			break;
		case 3:
			result = buildLevelUpMessage(rewardInfo);
			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * Returns null when neither experience nor coins is positive, so a reward-less notice sets no
	 * text.
	 */
	private Pair<String, String> buildDailyWinMessage(Notice rewardInfo) {
		Pair<String, String> result = null;

		String rewardText = buildRewardText(rewardInfo);
		if (!StringChecks.isEmpty(rewardText)) {
			String msg = "每日首胜";
			result =  new Pair<>(msg, rewardText);
		}

		return result;
	}

	private Pair<String, String> buildDailyLoginMessage(Notice rewardInfo) {
		Pair<String, String> result = null;

		String rewardText = buildRewardText(rewardInfo);
		if (!StringChecks.isEmpty(rewardText)) {
			String msg = "每日登录";
			result =  new Pair<>(msg, rewardText);
		}

		return result;
	}

	/**
	 * Needs a positive level. For example, level 5 gives a message with 5 wrapped in a font tag,
	 * under a fixed title.
	 */
	private Pair<String, String> buildLevelUpMessage(Notice rewardInfo) {
		Pair<String, String> result = null;
		if (rewardInfo != null && rewardInfo.getLevel() > 0) {
			String levelFormat = String.format("恭喜您升到 <font color=\"#F86D00\">%d</font> 级", rewardInfo.getLevel());
			result = new Pair<>("升级啦", levelFormat);
		}

		return result;
	}

	/**
	 * Each positive amount becomes a colored "+n" fragment. Experience 20 with coins 0 gives only
	 * the experience part, 20 and 50 gives both parts joined by a full-width comma, and 0 and 0
	 * gives "".
	 */
	private String buildRewardText(Notice rewardInfo) {
		String result = "";

		if (rewardInfo != null) {
			String result1 = "";
			if (rewardInfo.getExperience() > 0) {
				result1 = String.format("<font color=\"#F86D00\">+%d</font> 经验", rewardInfo.getExperience());
			}

			String result2 = "";
			if (rewardInfo.getCoins() > 0) {
				result2 = String.format("<font color=\"#F86D00\">+%d</font> 金币", rewardInfo.getCoins());
			}

			if (!StringChecks.isEmpty(result1)) {
				if (!StringChecks.isEmpty(result2)) {
					result = result1 + "，" + result2;
				} else {
					result = result1;
				}
			} else if (!StringChecks.isEmpty(result2)) {
				result = result2;
			} else {
				result = "";
			}
		}

		return result;
	}
}
