/*
 * Opens the profile screen for the fakeId that the page passes as the raw params string. It routes
 * through the ARouter path /profile/main, using the context supplied by setContext. A null or
 * empty params string opens nothing, and the module argument is not used.
 */
package com.cyvovel.wolf.recorddetail.apimodule;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.ark.web.bridge.apimodule.BaseApiModule;

public class OpenUserProfile extends BaseApiModule {

    private Context context;

    @Override
    public void invoke(String params, String module) {
        openProfile(params);
    }

    @Override
    public String getModuleName() {
        return "OpenUserProfile";
    }

    private void openProfile(String fakeId) {
        if (!StringChecks.isEmpty(fakeId)) {
            // The context comes from setContext, which RecordDetailActivity calls while it sets up
            // the bridge modules.
            ARouter.getInstance().build("/profile/main")
                    .withString("fakeId", fakeId)
                    .navigation(context);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
