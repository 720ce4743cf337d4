// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMUser: who logs in (IMLoginHelper).
// The stand-in keys users by identifier only; account type and app id are kept but not checked.
package com.tencent;

public class TIMUser {

    private String accountType;
    private String appIdAt3rd;
    private String identifier;

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAppIdAt3rd(String appIdAt3rd) {
        this.appIdAt3rd = appIdAt3rd;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    String identifier() {
        return identifier;
    }
}
