/*
 * Action types that the profile screen dispatches to its presenter. Only GetProfileAction carries
 * data, the fakeId of the profile to load; the others are bare signals.
 */
package com.cyvovel.wolf.profile;

import com.cyvovel.ark.ui.Action;

public class ProfileAction extends Action {

	/**
	 * 拉用户详细信息请求
	 */
	public static class GetProfileAction extends ProfileAction {
		private String fakeId;
		public GetProfileAction(String fakeId) {
			// Stored as given; the presenter's handler ignores a null or empty value.
			this.fakeId = fakeId;
		}

		public String getFakeId() {
			return fakeId;
		}
	}

	/**
	 * 刷用户详细信息请求
	 */
	public static class RefreshProfileAction extends ProfileAction {}

	/**
	 * 添加好友请求
	 */
	public static class AddFriendAction extends ProfileAction {}

	/**
	 * 发消息请求
	 */
	public static class SendMessageAction extends ProfileAction {}

	/**
	 *  编辑个人资料请求
	 */
	public static class EditProfileAction extends ProfileAction {}
}
