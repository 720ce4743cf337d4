// Not a Tencent class: the in-process "IM server" behind the stand-ins for the Tencent IM SDK (old
// "TIM" API, package com.tencent). All state is in memory, shared by the whole process and keyed by
// user identifier: friends, friend requests waiting for an answer, each user's conversations, and
// the notices (new messages, friendship changes) not yet handed to that user. One user is logged in
// at a time (TIMManager); notices for another user wait until that user logs in, as offline messages
// do with the real service. Callbacks and listeners run on the main looper when there is one (as the
// SDK does), else at once on the calling thread.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class TIMBackend {

    // Error codes of this stand-in.
    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_FRIEND_IS_SELF = 30001;
    static final int ERR_ALREADY_FRIEND = 30002;
    static final int ERR_NOT_FRIEND = 30003;
    static final int ERR_NO_FRIEND_REQUEST = 30004;

    static final Object LOCK = new Object();

    private static final AtomicLong messageIds = new AtomicLong();
    private static final Map<String, Account> accounts = new HashMap<>();
    private static final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private static TIMFriendshipProxyListener friendshipListener;
    private static boolean friendshipStorage;
    private static boolean initialized;
    private static String current;
    private static Handler mainHandler;

    /** One user as the server knows it. */
    static final class Account {
        final String id;
        TIMFriendAllowType allowType = TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM;
        final Set<String> friends = new LinkedHashSet<>();
        /** Waiting requests sent to this user: sender -> time sent (seconds). */
        final Map<String, Long> requests = new LinkedHashMap<>();
        /** Keyed by type and peer. */
        final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
        // Notices not yet handed to the user.
        final List<TIMMessage> newMessages = new ArrayList<>();
        final List<String> newRequests = new ArrayList<>();
        final List<String> addedFriends = new ArrayList<>();
        final List<String> deletedFriends = new ArrayList<>();

        Account(String id) {
            this.id = id;
        }
    }

    private TIMBackend() {
    }

    static long nextMessageId() {
        return messageIds.incrementAndGet();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Runs r on the main looper if there is one, else at once. */
    static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
            return;
        }
        synchronized (LOCK) {
            if (mainHandler == null) {
                mainHandler = new Handler(main);
            }
        }
        mainHandler.post(r);
    }

    static void postAll(List<Runnable> runnables) {
        for (Runnable r : runnables) {
            post(r);
        }
    }

    static void success(final TIMCallBack callback) {
        post(new Runnable() {
            @Override public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    static <T> void success(final TIMValueCallBack<T> callback, final T value) {
        post(new Runnable() {
            @Override public void run() {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }
        });
    }

    static void error(final TIMCallBack callback, final int code, final String desc) {
        post(new Runnable() {
            @Override public void run() {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    static void error(final TIMValueCallBack<?> callback, final int code, final String desc) {
        post(new Runnable() {
            @Override public void run() {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /** Must hold LOCK. */
    static Account account(String id) {
        Account account = accounts.get(id);
        if (account == null) {
            account = new Account(id);
            accounts.put(id, account);
        }
        return account;
    }

    /** The logged-in user, or null. Must hold LOCK. */
    static Account currentAccount() {
        return current == null ? null : account(current);
    }

    /** Must hold LOCK. */
    static TIMConversation conversation(Account account, TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = account.conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(account.id, type, peer);
            account.conversations.put(key, conversation);
        }
        return conversation;
    }

    // ---- TIMManager ----

    static void init() {
        synchronized (LOCK) {
            initialized = true;
        }
    }

    static void setFriendshipStorage(boolean enabled) {
        synchronized (LOCK) {
            friendshipStorage = enabled;
        }
    }

    static void setFriendshipListener(TIMFriendshipProxyListener listener) {
        synchronized (LOCK) {
            friendshipListener = listener;
        }
    }

    static void addMessageListener(TIMMessageListener listener) {
        synchronized (LOCK) {
            messageListeners.add(listener);
        }
    }

    /** Logging in as another user ends the previous user's session. */
    static void login(String identifier, String userSig, TIMCallBack callback) {
        List<Runnable> notices;
        synchronized (LOCK) {
            if (!initialized) {
                error(callback, ERR_NOT_INITIALIZED, "TIMManager.init was not called");
                return;
            }
            // Only checks that userSig is non-empty, whereas the real IM service verifies it as a
            // signature for the identifier and rejects a wrong one.
            if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
                error(callback, ERR_INVALID_PARAMETERS, "identifier and userSig are required");
                return;
            }
            current = identifier;
            notices = takeNotices(account(identifier));
        }
        success(callback);
        postAll(notices);
    }

    static void logout(TIMCallBack callback) {
        synchronized (LOCK) {
            current = null;
        }
        success(callback);
    }

    static String loginUser() {
        synchronized (LOCK) {
            return current == null ? "" : current;
        }
    }

    static List<TIMConversation> conversationList() {
        synchronized (LOCK) {
            List<TIMConversation> list = new ArrayList<>();
            Account account = currentAccount();
            if (account != null) {
                for (TIMConversation conversation : account.conversations.values()) {
                    if (!conversation.messages.isEmpty() || conversation.hasDraft()) {
                        list.add(conversation);
                    }
                }
            }
            return list;
        }
    }

    static TIMConversation getConversation(TIMConversationType type, String peer) {
        synchronized (LOCK) {
            Account account = currentAccount();
            return account == null || type == null || peer == null ? null : conversation(account, type, peer);
        }
    }

    static boolean deleteConversation(TIMConversationType type, String peer) {
        synchronized (LOCK) {
            Account account = currentAccount();
            if (account == null) {
                return false;
            }
            TIMConversation conversation = account.conversations.remove(type + "/" + peer);
            if (conversation == null) {
                return false;
            }
            for (TIMMessage message : conversation.messages) {
                message.setStatus(TIMMessageStatus.HasDeleted);
            }
            conversation.messages.clear();
            conversation.setDraft(null);
            return true;
        }
    }

    // ---- TIMConversation ----

    static void sendMessage(TIMConversation conversation, final TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        List<Runnable> notices = new ArrayList<>();
        synchronized (LOCK) {
            if (message == null || message.getElementCount() == 0) {
                error(callback, ERR_INVALID_PARAMETERS, "message has no elements");
                return;
            }
            if (!conversation.owner.equals(current)) {
                message.setStatus(TIMMessageStatus.SendFail);
                error(callback, ERR_NOT_LOGGED_IN, "not logged in as " + conversation.owner);
                return;
            }
            message.markSent(conversation, now());
            message.setStatus(TIMMessageStatus.SendSucc);
            // A failed message sent again stays where it is.
            if (!conversation.messages.contains(message)) {
                conversation.messages.add(message);
            }
            String peer = conversation.getPeer();
            if (conversation.getType() == TIMConversationType.C2C && !peer.equals(conversation.owner)) {
                Account receiver = account(peer);
                TIMConversation inbox = conversation(receiver, TIMConversationType.C2C, conversation.owner);
                TIMMessage copy = message.copyFor(inbox);
                inbox.messages.add(copy);
                receiver.newMessages.add(copy);
                notices.addAll(takeNotices(receiver));
            }
        }
        success(callback, message);
        postAll(notices);
    }

    // ---- TIMFriendshipManager ----

    static void setAllowType(TIMFriendAllowType type, TIMCallBack callback) {
        synchronized (LOCK) {
            Account me = currentAccount();
            if (me == null) {
                error(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            // The stored allow type is never read: addFriend makes every request wait for
            // confirmation, whereas the real service adds a user who allows anyone at once and
            // refuses one who allows no one.
            me.allowType = type;
        }
        success(callback);
    }

    /**
     * Every request waits for the other user (the only allow type is NEED_CONFIRM); asking again
     * renews it. A request to oneself or to a friend fails the whole call.
     */
    static void addFriend(List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> callback) {
        List<Runnable> notices = new ArrayList<>();
        List<TIMFriendResult> results = new ArrayList<>();
        synchronized (LOCK) {
            Account me = currentAccount();
            if (me == null) {
                error(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (requests == null || requests.isEmpty()) {
                error(callback, ERR_INVALID_PARAMETERS, "no users given");
                return;
            }
            for (TIMAddFriendRequest request : requests) {
                String id = request.identifier();
                if (id == null || id.isEmpty()) {
                    error(callback, ERR_INVALID_PARAMETERS, "no identifier");
                    return;
                }
                if (id.equals(me.id)) {
                    error(callback, ERR_FRIEND_IS_SELF, "cannot add oneself");
                    return;
                }
                if (me.friends.contains(id)) {
                    error(callback, ERR_ALREADY_FRIEND, id + " is already a friend");
                    return;
                }
            }
            for (TIMAddFriendRequest request : requests) {
                Account other = account(request.identifier());
                other.requests.remove(me.id);
                other.requests.put(me.id, now());
                other.newRequests.add(me.id);
                notices.addAll(takeNotices(other));
                results.add(new TIMFriendResult(other.id));
            }
        }
        success(callback, results);
        postAll(notices);
    }

    /** AgreeAndAdd makes both friends (and drops a request the other way); Reject drops the request. */
    static void answerFriendRequest(TIMFriendAddResponse response, TIMValueCallBack<TIMFriendResult> callback) {
        List<Runnable> notices = new ArrayList<>();
        synchronized (LOCK) {
            Account me = currentAccount();
            if (me == null) {
                error(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            String id = response.identifier();
            if (id == null || response.type() == null) {
                error(callback, ERR_INVALID_PARAMETERS, "identifier and type are required");
                return;
            }
            if (me.requests.remove(id) == null) {
                error(callback, ERR_NO_FRIEND_REQUEST, "no friend request from " + id);
                return;
            }
            if (response.type() == TIMFriendResponseType.AgreeAndAdd) {
                Account other = account(id);
                other.requests.remove(me.id);
                me.friends.add(id);
                other.friends.add(me.id);
                me.addedFriends.add(id);
                other.addedFriends.add(me.id);
                notices.addAll(takeNotices(me));
                notices.addAll(takeNotices(other));
            }
        }
        success(callback, new TIMFriendResult(response.identifier()));
        postAll(notices);
    }

    /** Deletes in both directions; a user who is not a friend fails the whole call. */
    static void delFriend(List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> callback) {
        List<Runnable> notices = new ArrayList<>();
        List<TIMFriendResult> results = new ArrayList<>();
        synchronized (LOCK) {
            Account me = currentAccount();
            if (me == null) {
                error(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (requests == null || requests.isEmpty()) {
                error(callback, ERR_INVALID_PARAMETERS, "no users given");
                return;
            }
            for (TIMAddFriendRequest request : requests) {
                if (!me.friends.contains(request.identifier())) {
                    error(callback, ERR_NOT_FRIEND, request.identifier() + " is not a friend");
                    return;
                }
            }
            for (TIMAddFriendRequest request : requests) {
                Account other = account(request.identifier());
                me.friends.remove(other.id);
                other.friends.remove(me.id);
                me.deletedFriends.add(other.id);
                other.deletedFriends.add(me.id);
                results.add(new TIMFriendResult(other.id));
            }
            notices.addAll(takeNotices(me));
            for (TIMAddFriendRequest request : requests) {
                notices.addAll(takeNotices(account(request.identifier())));
            }
        }
        success(callback, results);
        postAll(notices);
    }

    static void getFriendList(TIMValueCallBack<List<TIMUserProfile>> callback) {
        List<TIMUserProfile> friends = new ArrayList<>();
        synchronized (LOCK) {
            Account me = currentAccount();
            if (me == null) {
                error(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (String id : me.friends) {
                friends.add(new TIMUserProfile(id));
            }
        }
        success(callback, friends);
    }

    /** Requests sent to the logged-in user, newest first, at most meta's reqNum if that is set. */
    static void getFriendRequests(TIMFriendFutureMeta meta, TIMValueCallBack<TIMGetFriendFutureListSucc> callback) {
        List<TIMFriendFutureItem> items = new ArrayList<>();
        synchronized (LOCK) {
            Account me = currentAccount();
            if (me == null) {
                error(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (Map.Entry<String, Long> request : me.requests.entrySet()) {
                items.add(0, new TIMFriendFutureItem(request.getKey(), request.getValue()));
            }
            long max = meta == null ? 0 : meta.reqNum();
            while (max > 0 && items.size() > max) {
                items.remove(items.size() - 1);
            }
        }
        success(callback, new TIMGetFriendFutureListSucc(items));
    }

    // ---- notices ----

    /**
     * If the account is the logged-in one, takes its waiting notices and returns the deliveries to
     * post once LOCK is released; else leaves them for its next login. Friendship notices go to the
     * friendship listener only while friendship storage is on; without a listener they are dropped.
     * Must hold LOCK.
     */
    private static List<Runnable> takeNotices(Account account) {
        List<Runnable> out = new ArrayList<>();
        if (!account.id.equals(current)) {
            return out;
        }
        if (!account.newMessages.isEmpty()) {
            final List<TIMMessage> messages = new ArrayList<>(account.newMessages);
            final List<TIMMessageListener> listeners = new ArrayList<>(messageListeners);
            out.add(new Runnable() {
                @Override public void run() {
                    for (TIMMessageListener listener : listeners) {
                        listener.onNewMessages(new ArrayList<>(messages));
                    }
                }
            });
        }
        final TIMFriendshipProxyListener listener = friendshipStorage ? friendshipListener : null;
        if (listener != null && !account.newRequests.isEmpty()) {
            final List<TIMSNSChangeInfo> reqs = new ArrayList<>();
            for (String id : account.newRequests) {
                reqs.add(new TIMSNSChangeInfo(id));
            }
            out.add(new Runnable() {
                @Override public void run() {
                    listener.OnAddFriendReqs(reqs);
                }
            });
        }
        if (listener != null && !account.addedFriends.isEmpty()) {
            final List<TIMUserProfile> added = new ArrayList<>();
            for (String id : account.addedFriends) {
                added.add(new TIMUserProfile(id));
            }
            out.add(new Runnable() {
                @Override public void run() {
                    listener.OnAddFriends(added);
                }
            });
        }
        if (listener != null && !account.deletedFriends.isEmpty()) {
            final List<String> deleted = new ArrayList<>(account.deletedFriends);
            out.add(new Runnable() {
                @Override public void run() {
                    listener.OnDelFriends(deleted);
                }
            });
        }
        account.newMessages.clear();
        account.newRequests.clear();
        account.addedFriends.clear();
        account.deletedFriends.clear();
        return out;
    }
}
