// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMManager: SDK set-up, login and the
// logged-in user's conversations (service/im/IMService, IMLoginHelper, ConversationApi,
// ConversationModule). The work is done by the in-process TIMBackend; no network is used.
package com.tencent;

import android.content.Context;

import java.util.List;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Must come before login. */
    public void init(Context context) {
        TIMBackend.init();
    }

    /** Nothing is reported by the stand-in, so there is nothing to turn off. */
    public void disableAutoReport() {
    }

    /** The friendship listener hears of changes only while this is on. */
    public void enableFriendshipStorage(boolean enable) {
        TIMBackend.setFriendshipStorage(enable);
    }

    public void setFriendshipProxyListener(TIMFriendshipProxyListener listener) {
        TIMBackend.setFriendshipListener(listener);
    }

    /**
     * Logs in as user's identifier (any non-empty user-sig is accepted; the app id is not checked).
     * Messages and friendship changes that came while the user was away follow the success callback.
     */
    public void login(int sdkAppId, TIMUser user, String userSig, TIMCallBack callback) {
        TIMBackend.login(user == null ? null : user.identifier(), userSig, callback);
    }

    public void logout(TIMCallBack callback) {
        TIMBackend.logout(callback);
    }

    /** The identifier of the logged-in user; "" when logged out. */
    public String getLoginUser() {
        return TIMBackend.loginUser();
    }

    public void addMessageListener(TIMMessageListener listener) {
        TIMBackend.addMessageListener(listener);
    }

    /** The logged-in user's conversations that hold messages or a draft; empty when logged out. */
    public List<TIMConversation> getConversionList() {
        return TIMBackend.conversationList();
    }

    /** The logged-in user's conversation with peer, made on first use; null when logged out. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return TIMBackend.getConversation(type, peer);
    }

    /** Drops the conversation and its messages and draft; false if there was none. */
    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return TIMBackend.deleteConversation(type, peer);
    }
}
