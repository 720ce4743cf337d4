/*
 * Starts through Tinker's loader with every Tinker feature enabled, passing the name of the real
 * application class for Tinker to load and delegate to.
 */
package com.cyvovel.wolf;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The Application that the manifest names. Tinker creates {@link WolfApplication} from its name
 * and hands it the whole application lifecycle.
 */
public class WolfTinkerApplication extends TinkerApplication {
    public WolfTinkerApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.cyvovel.wolf.WolfApplication");
    }
}
