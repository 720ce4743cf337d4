// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMAddFriendRequest: one user to add
// (or, in delFriend, to delete) with the request's wording, remark and group (FriendOperations).
package com.tencent;

public class TIMAddFriendRequest {

    private String identifier;
    private String addWording;
    private String remark;
    private String friendGroup;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setFriendGroup(String friendGroup) {
        this.friendGroup = friendGroup;
    }

    String identifier() {
        return identifier;
    }

    String addWording() {
        return addWording;
    }
}
