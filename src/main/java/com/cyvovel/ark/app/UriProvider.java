/*
 * Base for objects that choose settings by build type. init registers the instance with
 * UriProviderRegistry and then immediately calls the hook for the current package type: Debug
 * calls onDebugMode, Test calls onTestMode, and any other type calls onProductionMode.
 */
package com.cyvovel.ark.app;

import com.cyvovel.ark.AppState;
import com.cyvovel.ark.log.Logger;

public abstract class UriProvider {

    public void init() {
        // Because registration comes first, a later dispatchByMode calls this provider's hook
        // again. Calling init twice registers the provider twice.
        UriProviderRegistry.getInstance().register(this);
        switch (AppState.getPackageType()) {
            case Debug:
                Logger.info("AbstractUriProvider"," Debug ========= ");
                onDebugMode();
                break;
            case Test:
                Logger.info("AbstractUriProvider"," Test ========= ");
                onTestMode();
                break;
            default:
                Logger.info("AbstractUriProvider"," Pro ========= ");
                onProductionMode();
                break;
        }
    }

    public abstract void onTestMode();
    public abstract void onDebugMode();
    public abstract void onProductionMode();
}
