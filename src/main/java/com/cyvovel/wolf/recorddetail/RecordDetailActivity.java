/*
 * Shows a record detail as a web page and wires the page's native bridge modules with data from
 * the launching intent. GetPageUserInfo receives the fakeId extra together with the current user
 * token. OpenUserProfile receives this activity as its navigation context. The DataCache module
 * stores the gameMode extra. Each module is looked up on webFragment and skipped when the lookup
 * returns null.
 */
package com.cyvovel.wolf.recorddetail;

import android.os.Bundle;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.web.WebActivity;
import com.cyvovel.ark.web.bridge.apimodule.common.DataCache;
import com.cyvovel.wolf.recorddetail.apimodule.GetPageUserInfo;
import com.cyvovel.wolf.recorddetail.apimodule.OpenUserProfile;
import com.cyvovel.wolf.service.user.api.UserService;

import java.lang.ref.WeakReference;

public class RecordDetailActivity extends WebActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate returns, so code that runs inside the base onCreate does
        // not see this value.
        defaultBackStyle = "history";
    }

    @Override
    protected void initApiModules() {
        super.initApiModules();
        // A missing extra gives null here, and GetPageUserInfo then answers with status fail,
        // because buildParams needs both fakeId and token.
        String fakeId = getIntent().getStringExtra("fakeId");

        GetPageUserInfo getPageUserInfo = webFragment.findApiModule(GetPageUserInfo.class);

        if (getPageUserInfo != null) {
            getPageUserInfo.setCredentials(fakeId, ServiceLocator.getService(UserService.class).getToken());
        }
        OpenUserProfile openUserProfile = webFragment.findApiModule(OpenUserProfile.class);

        if (openUserProfile != null) {
            // Without this context, OpenUserProfile would navigate with a null context.
            openUserProfile.setContext(getContext());
        }

        String gameMode = getIntent().getStringExtra("gameMode");
        DataCache dataCache=webFragment.findApiModule(DataCache.class);
        if(dataCache!=null){
            // When the intent lacks the extra, null is stored under the gameMode key.
            dataCache.putCache("gameMode",gameMode);
        }
    }

    @Override
    public Store createPresenter(WeakReference<StoreView> wrSelf) {
        return new RecordDetailPresenter(wrSelf);
    }

    /**
     * Nothing on this screen depends on store state, so change notifications are left unhandled.
     */
    @Override
    public void onStoreChanged() {

    }


}
