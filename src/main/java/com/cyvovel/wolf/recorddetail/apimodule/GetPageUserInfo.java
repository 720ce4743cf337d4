/*
 * Answers the page's GetPageUserInfo bridge call with the fakeId and token given to
 * setCredentials. invoke writes a map holding both values into the result data. It sets status
 * fail instead when either value is null or building the map throws. The credentials must
 * therefore be set before the page calls in; RecordDetailActivity does this during initApiModules.
 */
package com.cyvovel.wolf.recorddetail.apimodule;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.web.bridge.apimodule.BaseApiModule;

import java.util.HashMap;
import java.util.Map;

public class GetPageUserInfo extends BaseApiModule{

    private String fakeId;
    private String token;

    public void setCredentials(String fakeId, String token) {
        this.fakeId = fakeId;
        this.token = token;
    }

    @Override
    public void invoke(String params, String module) {
        Logger.verbose("ly","invoke GetPageUserInfo");

        try {
            // buildParams runs twice, and each run builds a new map from the same two fields, so
            // the stored map matches the checked one.
            if (buildParams() != null) {
                getResultData().params.data = buildParams();
                return;
            }
        } catch (Exception e) {
            Logger.errorException(this, e);
        }
        // Reached after a null map or an exception; the early return above skips it on success.
        getResultData().params.status = "fail";
    }


    public Map<String, String> buildParams() {

        Map<String, String> data = null;

        // Both values are required; for example, fakeId "42" with a null token yields null, and
        // invoke then reports fail.
        if (fakeId != null && token != null) {
            data = new HashMap<String, String>();
            data.put("token", this.token);
            data.put("fakeId", fakeId);
        }
        return data;
    }

    @Override
    public String getModuleName() {
        return "GetPageUserInfo";
    }
}
