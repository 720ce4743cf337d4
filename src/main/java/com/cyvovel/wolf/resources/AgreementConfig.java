/*
 * Holds the user-agreement page address, built by appending web/agreement.html to ServerConfig's
 * cdnUrl. The single instance is created lazily on first getInstance, and whichever mode callback
 * runs rebuilds the address from the current cdnUrl; all three give the same value.
 */
package com.cyvovel.wolf.resources;

import com.cyvovel.ark.app.UriProvider;
import com.cyvovel.wolf.service.app.config.ServerConfig;

/**
 * 服务器地址设置
 */
public class AgreementConfig extends UriProvider {

    /**
     * Field initializers run before the constructor body, so the address already exists when
     * init() is called; a cdnUrl of "c" gives "c/web/agreement.html".
     */
    public String agreementUrl =  String.format("%s/%s", ServerConfig.getInstance().cdnUrl, "web/agreement.html");

    private AgreementConfig() {
        init();
    }

    private static class InstanceHolder{
        private static final AgreementConfig instance = new AgreementConfig();
    }

    public static AgreementConfig getInstance(){
        return InstanceHolder.instance;
    }


    @Override
    public void onTestMode() {
        agreementUrl =  String.format("%s/%s", ServerConfig.getInstance().cdnUrl, "web/agreement.html");
    }

    @Override
    public void onDebugMode() {
        agreementUrl =  String.format("%s/%s", ServerConfig.getInstance().cdnUrl, "web/agreement.html");
    }

    @Override
    public void onProductionMode() {
        agreementUrl =  String.format("%s/%s", ServerConfig.getInstance().cdnUrl, "web/agreement.html");
    }
}
