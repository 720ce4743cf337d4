/*
 * Night death report dialog. show packs the dead player ids and the display time into fragment
 * arguments, and onCreate reads them back before the base class's onCreate runs. onViewCreated
 * then picks a layout by how many ids there are and starts the base countdown with the stored
 * time.
 */
package com.cyvovel.wolf.game.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGameDialogFragment;
import com.cyvovel.wolf.game.dialog.widget.PlayerAvatarView;

import java.util.ArrayList;

public class DeadReportDialogFragment extends BaseGameDialogFragment {

	/**
	 * Taken from the arguments; onViewCreated calls size() on it, so it must be non-null by then.
	 */
	private ArrayList<Integer> deadPlayers;

	public static void show(Activity activity, ArrayList<Integer> killedId, int time) {
		Bundle settings = new Bundle();
		settings.putInt("dialog_show_time", time);
		settings.putIntegerArrayList("dead_players", killedId);
		showDialog("DeadReportDialogFragment",activity, DeadReportDialogFragment.class, settings );
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			deadPlayers = args.getIntegerArrayList("dead_players");
			// showTime is an inherited field, and startCountdown receives it later in
			// onViewCreated.
			showTime =  args.getInt("dialog_show_time");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getTitleRes() {
		return R.StringRes.dialog_dead_title;
	}

	@Override
	public int getLayoutRes() {
		return R.Layout.dialog_dead_report;
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		int count = deadPlayers.size();
		PlayerAvatarView singleView = (PlayerAvatarView)findView(R.Id.single_player);
		LinearLayout singleLayout = (LinearLayout)findView(R.Id.layout_single);
		// An empty list turns the single slot into a placeholder with the no-death image and text.
		// One id binds that slot, and two ids use the paired layout. A larger count makes no
		// layout visible, while the countdown still starts.
		if (count == 0) {
			singleView.setCompactMode(true, false).setLargeText().hideDeadImg().hideSeat()
					.showPlaceholder(R.DrawableRes2.img_wolf_saftnight, BaseApp.getContext().getString(R.StringRes.player_no_dead));
			singleLayout.setVisibility(View.VISIBLE);
		} else if (count == 1) {
			singleView.setCompactMode(false, false).setLargeText().setDeadImgSize().bindPlayer(deadPlayers.get(0));
			singleLayout.setVisibility(View.VISIBLE);
		} else if (count == 2) {
			((PlayerAvatarView)findView(R.Id.first_player)).bindPlayer(deadPlayers.get(0));
			((PlayerAvatarView)findView(R.Id.second_player)).bindPlayer(deadPlayers.get(1));
			((LinearLayout)findView(R.Id.layout_double)).setVisibility(View.VISIBLE);
		}
		startCountdown(showTime);
	}
}
