/*
 * Static entry points for in-game dialogs. Each method logs where needed, and some also report an
 * analytics event or resolve ids through ServiceLocator, before handing off to the matching dialog
 * class's own show method. Callers pass the hosting Activity and, for timed dialogs, a duration
 * that the target dialog uses. The class is abstract and holds no state, so it is used only
 * through its static methods.
 */
package com.cyvovel.wolf.game.dialog;

import android.app.Activity;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.game.dialog.feedback.FeedBackDialog;
import com.cyvovel.wolf.game.dialog.gamebottom.GameBottomDialogFragment;
import com.cyvovel.wolf.game.dialog.grabrole.GrabRoleDialogFragment;
import com.cyvovel.wolf.game.dialog.hangup.HangupDetectionDialogFragment;
import com.cyvovel.wolf.game.dialog.report.ReportUserDialogFragment;
import com.cyvovel.wolf.game.dialog.roomsetting.RoomSettingDialogFragment;
import com.cyvovel.wolf.game.dialog.roomshare.RoomShareDialogFragment;
import com.cyvovel.wolf.game.dialog.runcaptain.RunCaptainDialogFragment;
import com.cyvovel.wolf.game.dialog.speechorder.SpeechOrderDialogFragment;
import com.cyvovel.wolf.game.dialog.userinfo.GameUserInfoDialogFragment;
import com.cyvovel.wolf.game.dialog.viewer.ViewerDialogFragment;
import com.cyvovel.wolf.game.dialog.witchantidote.WitchAntidoteDialogFragment;
import com.cyvovel.wolf.service.game.action.GameService;
import com.cyvovel.wolf.service.game.action.slots.FlagSlot;
import com.cyvovel.wolf.service.game.action.slots.MapSlot;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.room.model.PlayerInfo;

import java.util.ArrayList;

public abstract class GameDialogs {
	/**
	 * 显示角色类型
	 */
	public static void showRoleType(Activity activity, int roleId, int time) {
		Logger.debug(GameDialogs.class, "showRoleType time: " + time);
		RoleTypeDialog.showRoleType(activity, roleId, time);
	}

	public static void showCameraTip(Activity activity, int time) {
		Logger.debug(GameDialogs.class, "showCameraTip time: " + time);
		WolfKillTipDialog.showWolfKillTip(activity, time);
	}

	/**
	 * 预言家对玩家的查询结果
	 */
	public static void showSeerReport(Activity activity, int target, boolean isGood, int time) {
		Logger.debug(GameDialogs.class, "showSeerReport time: " + time);
		SeerReportDialog.showSeerReport(activity, target, isGood, time);
	}

	/**
	 * 昨晚发生了什么
	 */
	public static void showDeathReport(Activity activity, ArrayList<Integer> target, int time) {
		// target.toString() throws on a null list, so callers must pass a list, which may be
		// empty; an empty list makes the report show its no-death placeholder.
		Logger.debug(GameDialogs.class, "showDeathReport time: " + time + " target: " + target.toString());
		DeadReportDialogFragment.show(activity, target, time);
	}

	/**
	 * 显示发言顺序
	 */
	public static void showSpeechOrder(Activity activity, int time) {
		Logger.debug(GameDialogs.class, "showSpeechOrder time: " + time);
		SpeechOrderDialogFragment.show(activity, time);
	}

	public static void showRunForCaptain(Activity activity, int time) {
		Logger.debug(GameDialogs.class, "showRunForCaptain time: " + time);
		RunCaptainDialogFragment.show(activity, time);
	}

	public static void showWitchAntidote(Activity activity, FlagSlot flagSlot) {
		// The duration comes from the slot itself rather than from a separate argument, and the
		// whole slot is passed on to the dialog.
		Logger.debug(GameDialogs.class, "showWitchAntidote time: " + flagSlot.getDuration());
		WitchAntidoteDialogFragment.show(activity, flagSlot);
	}

	public static void showNewCaptain(Activity activity, int userId, int time) {
		// A userId of 0 means no captain, so nothing is logged or shown.
		if (userId != 0) {
			Logger.debug(GameDialogs.class, "showNewCaptain time: " + time);
			NewCaptainDialog.showNewCaptain(activity, userId, time);
		}
	}

	public static void showWolfSuicide(Activity activity, int userId, int time) {
		Logger.debug(GameDialogs.class, "showWolfSuicide time: " + time);
		WolfSuicideDialog.showWolfSuicide(activity, userId, time);
	}

	public static void showGrabRole(Activity activity, MapSlot slot) {
		Logger.debug(GameDialogs.class, "showGrabRole time: " + slot.getDuration());
		GrabRoleDialogFragment.show(activity, slot);
	}

	public static void showGameBottom(Activity activity, int currentPleyerUserId) {
		GameBottomDialogFragment.show(activity, currentPleyerUserId);
	}

	public static void showUserInfoById(Activity activity, int userId) {
		// Looks up the player in the current game session by numeric id and opens the profile with
		// that player's fake id string. For example, showUserInfoById(a, 1024) calls
		// showUserInfo(a, fakeId) only when getPlayerInfo(1024) is non-null; otherwise nothing
		// opens.
		PlayerInfo playerInfo = ServiceLocator.getService(GameService.class).getGameSession().getPlayerInfo(userId);
		if (playerInfo != null) {
			showUserInfo(activity, playerInfo.getFakeId());
		}
	}

	/**
	 * Takes the string form of the id, which showUserInfoById derives from a numeric id.
	 */
	public static void showUserInfo(Activity activity, String userId) {
		GameUserInfoDialogFragment.show(activity, userId);
	}

	/**
	 * 房间设置
	 */
	public static void showRoomSetting(Activity activity, boolean isHost, boolean isFreeVideo, String roomPasswd) {
		// The room_set event is reported before the dialog opens, on both the full and the default
		// entry point.
		ServiceLocator.getService(ReportApi.class).reportEvent("room_set");
		RoomSettingDialogFragment.show(activity, isHost, isFreeVideo, roomPasswd);
	}

	/**
	 * 房间设置
	 */
	public static void showRoomSettingDefault(Activity activity) {
		ServiceLocator.getService(ReportApi.class).reportEvent("room_set");
		RoomSettingDialogFragment.showDefault(activity);
	}

	public static void showReportUser(Activity activity, long reportUid) {
		ReportUserDialogFragment.show(activity, reportUid);
	}

	public static void showHangupDetection(Activity activity) {
		// One variant lets the dialog use its default timeout, and the other passes a timeout
		// chosen by the caller.
		HangupDetectionDialogFragment.showWithDefaultTime(activity);
	}

	public static void showHangupDetectionWithTime(Activity activity, int timeout) {
		HangupDetectionDialogFragment.showWithTimeout(activity, timeout);
	}

	public static void showRoomInvite(Activity activity) {
		// Reports room_invite each time the share dialog is requested.
		ServiceLocator.getService(ReportApi.class).reportEvent("room_invite");
		RoomShareDialogFragment.show(activity);
	}

	/**
	 * Despite its general name, this opens the feedback dialog with the room and user ids.
	 */
	public static void showDialogWithIds(Activity activity, long roomId, long userId) {
		FeedBackDialog.showFeedback(activity, roomId, userId);
	}

	public static void showViewer(Activity activity) {
		ViewerDialogFragment.show(activity);
	}
}
