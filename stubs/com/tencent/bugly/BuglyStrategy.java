// Stand-in for Tencent Bugly's com.tencent.bugly.BuglyStrategy (crash-report settings), which is not
// served in a usable form. It only keeps the values the project sets (ark/CrashReporterInit).
package com.tencent.bugly;

public class BuglyStrategy {

    private boolean uploadProcess = true;
    private String appChannel;
    private String appVersion;

    public BuglyStrategy setUploadProcess(boolean uploadProcess) {
        this.uploadProcess = uploadProcess;
        return this;
    }

    public BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public BuglyStrategy setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }
}
