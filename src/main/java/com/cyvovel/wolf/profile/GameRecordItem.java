/*
 * A LinearLayout with five TextViews for one game type's name, total games, victory ratio,
 * victories and failures; GameRecordItem_ViewBinding fills them in.
 */
package com.cyvovel.wolf.profile;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

public class GameRecordItem extends LinearLayout {

	/**
	 * The fields are package-private so that the binding class can assign them.
	 */
	@BindView(ProfileResources.ProfileIdRes.type_name)
	TextView mTypeName;

	@BindView(ProfileResources.ProfileIdRes.total_game_count)
	TextView mTotalGameCount;

	@BindView(ProfileResources.ProfileIdRes.victory_ratio)
	TextView mVictoryRatio;

	@BindView(ProfileResources.ProfileIdRes.victory_count)
	TextView mVictoryCount;

	@BindView(ProfileResources.ProfileIdRes.failed_count)
	TextView mFailedCount;

	protected GameRecordItem() {
		super(null);
	}
}
