/*
 * Starts the library by handing the Application to AppState.init.
 */
package com.cyvovel.ark;

import android.app.Application;

public class ArkInitializer {

    static public void initialize(Application application){
        AppState.init(application);
    }

}
