// Stand-in for the Baidu location SDK's LocationClientOption, under the ProGuard names the project calls:
// a(a_2) = setLocationMode, a(String) = setCoorType, a(int) = setScanSpan, b(boolean) = setIsNeedAddress,
// a(boolean) = setOpenGps; c/d/e(boolean) are three further switches that do not change what this
// stand-in reports.
package com.baidu.location;

public class g {
    /** LocationMode */
    public enum a_2 {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    /**
     * Only scanSpan and needAddress are ever read (by e), while the SDK also locates by mode,
     * coordinate type and GPS switch.
     */
    a_2 mode = a_2.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;
    boolean openGps;
    boolean optionC;
    boolean optionD;
    boolean optionE;

    public void a(a_2 mode) {
        this.mode = mode;
    }

    public void a(String coorType) {
        this.coorType = coorType;
    }

    public void a(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void a(boolean openGps) {
        this.openGps = openGps;
    }

    public void b(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void c(boolean value) {
        this.optionC = value;
    }

    public void d(boolean value) {
        this.optionD = value;
    }

    public void e(boolean value) {
        this.optionE = value;
    }
}
