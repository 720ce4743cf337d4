/*
 * Butter Knife binder for GameRecordItem. The constructor finds each of the five TextViews in the
 * source view and stores them on the target, and unbind sets them back to null. One binder serves
 * a single bind and unbind cycle.
 */
package com.cyvovel.wolf.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GameRecordItem_ViewBinding implements Unbinder {

	private GameRecordItem target;

	@UiThread
	public GameRecordItem_ViewBinding(GameRecordItem target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is missing or the view is not
		// a TextView, rather than leaving the field null.
		target.mTypeName = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.type_name, "field 'mTypeName'", TextView.class);
		target.mTotalGameCount = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.total_game_count, "field 'mTotalGameCount'", TextView.class);
		target.mVictoryRatio = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.victory_ratio, "field 'mVictoryRatio'", TextView.class);
		target.mVictoryCount = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.victory_count, "field 'mVictoryCount'", TextView.class);
		target.mFailedCount = Utils.findRequiredViewAsType(source, ProfileResources.ProfileIdRes.failed_count, "field 'mFailedCount'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GameRecordItem target = this.target;
		// A second unbind throws, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTypeName = null;
		target.mTotalGameCount = null;
		target.mVictoryRatio = null;
		target.mVictoryCount = null;
		target.mFailedCount = null;
	}
}
