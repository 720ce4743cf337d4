// Stand-in for Tencent Mars AppLogic (com.tencent.mars.app), which the native long link asks
// for the app's account. Only the account record the project builds is here.
package com.tencent.mars.app;

public class AppLogic {

    public static class AccountInfo {
        public long uin;
        public String userName;

        public AccountInfo(long uin, String userName) {
            this.uin = uin;
            this.userName = userName;
        }
    }
}
