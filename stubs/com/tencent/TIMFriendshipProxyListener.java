// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMFriendshipProxyListener: told of
// friendship changes of the logged-in user (service/im/IMService implements it). The stand-in calls
// OnAddFriends, OnDelFriends and OnAddFriendReqs; it has no friend groups, profiles or proxy states
// to report, so the other methods are never called.
package com.tencent;

import java.util.List;

public interface TIMFriendshipProxyListener {

    void OnProxyStatusChange(TIMFriendshipProxyStatus status);

    void OnAddFriends(List<TIMUserProfile> users);

    void OnDelFriends(List<String> identifiers);

    void OnFriendProfileUpdate(List<TIMUserProfile> profiles);

    void OnAddFriendReqs(List<TIMSNSChangeInfo> reqs);

    void OnAddFriendGroups(List<TIMFriendGroup> groups);

    void OnDelFriendGroups(List<String> names);

    void OnFriendGroupUpdate(List<TIMFriendGroup> groups);
}
