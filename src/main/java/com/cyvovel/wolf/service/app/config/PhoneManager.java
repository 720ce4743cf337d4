/*
 * Callback interface whose single method asks the implementer to refresh its state.
 */
package com.cyvovel.wolf.service.app.config;

public interface PhoneManager {

    void refresh();
}
