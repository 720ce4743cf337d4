/*
 * Singleton list of registered UriProviders that can re-send one mode hook to all of them.
 * dispatchByMode picks the hook from AppState.getPackageType, and each notify method sends its own
 * hook directly. Providers are held strongly, never removed and may be duplicated, and each
 * registration receives its own call.
 */
package com.cyvovel.ark.app;

import com.cyvovel.ark.AppState;

import java.util.ArrayList;
import java.util.List;

public class UriProviderRegistry {

    private static UriProviderRegistry instance;

    public static UriProviderRegistry getInstance() {
        if (instance == null) {
            synchronized (UriProviderRegistry.class) {
                if (instance == null) {
                    instance = new UriProviderRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * A plain ArrayList. A hook that registers a provider while a notify loop is running would
     * make the for-each throw ConcurrentModificationException.
     */
    private List<UriProvider> providers = new ArrayList<>();

    public void dispatchByMode() {

        // Uses the same mapping as UriProvider.init, so any type other than Debug or Test goes to
        // production.
        switch (AppState.getPackageType()) {
            case Debug:
                notifyDebug();
                break;
            case Test:
                notifyTest();
                break;
            default:
                notifyProduction();
                break;
        }
    }

    public void register(UriProvider provider) {
        providers.add(provider);
    }

    public void notifyDebug() {
        for (UriProvider provider : providers) {
            provider.onDebugMode();
        }
    }

    public void notifyTest() {
        for (UriProvider provider : providers) {
            provider.onTestMode();
        }
    }

    public void notifyProduction() {
        for (UriProvider provider : providers) {
            provider.onProductionMode();
        }
    }

}
