// Stand-in for the Baidu location SDK's BDLocation, under the ProGuard names the project calls
// (f() = getLocType, i() = getProvince, j() = getCity).
package com.baidu.location;

public class b_2 {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final String province;
    private final String city;

    b_2(int locType, String province, String city) {
        this.locType = locType;
        this.province = province;
        this.city = city;
    }

    /** getLocType */
    public int f() {
        return locType;
    }

    /** getProvince */
    public String i() {
        return province;
    }

    /** getCity */
    public String j() {
        return city;
    }
}
