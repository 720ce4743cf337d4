// Stand-in for the XG (Xinge) push SDK's com.tencent.android.tpush.XGPushRegisterResult.
package com.tencent.android.tpush;

/**
 * Keeps only the token and the account, with no getter for the account; the SDK's result also
 * gives the access id, device id and ticket.
 */
public class XGPushRegisterResult {
    private final String token;
    private final String account;

    XGPushRegisterResult(String token, String account) {
        this.token = token;
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + ", account=" + account + "]";
    }
}
