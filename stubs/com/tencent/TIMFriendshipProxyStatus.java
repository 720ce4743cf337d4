// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMFriendshipProxyStatus. The project
// only names the type (IMService.OnProxyStatusChange), and the stand-in never reports a status.
package com.tencent;

public enum TIMFriendshipProxyStatus {
}
