/*
 * Registers a call-state listener with the system telephony service on the first refresh. Every
 * call-state change is then logged and posted as an AppConstants.CodeHolder event carrying the raw
 * state. Later refresh calls do nothing, because the manager is kept once obtained.
 */
package com.cyvovel.wolf.service.app;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.wolf.service.app.config.AppConstants;

public class PhoneManager implements com.cyvovel.wolf.service.app.config.PhoneManager {

    TelephonyManager telephonyManager;

    private PhoneStateHandler phoneStateHandler = new PhoneStateHandler();

    @Override
    public void refresh() {
        // 监听电信状态事件
        if (telephonyManager == null) {
            telephonyManager = ((TelephonyManager) BaseApp.getContext().getSystemService(Context.TELEPHONY_SERVICE));
            telephonyManager.listen(phoneStateHandler, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * 电话状态监听
     */
    class PhoneStateHandler extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    ArkLog.info("PhoneManager", "CALL_STATE_IDLE");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    ArkLog.info("PhoneManager", "CALL_STATE_OFFHOOK");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    ArkLog.info("PhoneManager", "CALL_STATE_RINGING");
                    break;
                default:
                    break;
            }
            // Posted for every state, including values that only reach the default branch.
            ArkUtils.postEvent(new AppConstants.CodeHolder(state));
            super.onCallStateChanged(state, incomingNumber);
        }
    }
}
