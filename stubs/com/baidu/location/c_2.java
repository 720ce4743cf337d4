// Stand-in for the Baidu location SDK's BDLocationListener, under the ProGuard names the project implements
// (a(b_2) = onReceiveLocation, a(String, int) = onConnectHotSpotMessage).
package com.baidu.location;

public interface c_2 {
    void a(b_2 location);

    void a(String connectWifiMac, int hotSpotState);
}
