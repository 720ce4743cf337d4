/*
 * Forwards location requests to the LocationManager singleton, which holds the location client,
 * the province and city lists, and the selection state. onStart queues the loading of cities from
 * config on the service handler. initBaiduLBS reads the permission hint setting before it sets up
 * the location client. getProvinceAndCity and getSelectLocationResult return whatever
 * LocationManager holds when they are called, so a call made before the queued load has run
 * depends on LocationManager's state at that moment.
 */
package com.cyvovel.wolf.service.location;

import android.support.v4.util.Pair;

import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.appsetting.api.AppSettingApi;
import com.cyvovel.wolf.service.location.api.CityPickViewData;
import com.cyvovel.wolf.service.location.api.LocationApi;
import com.cyvovel.wolf.service.location.api.LocationResult;
import com.cyvovel.wolf.service.location.api.ProvincePickerViewData;

import java.util.ArrayList;

/**
 * Service entry for location. Every call goes to the LocationManager singleton, so all callers
 * share one client and one selection.
 */
public class LocationSvc extends BaseService implements LocationApi {
    @Override
    public Pair<ArrayList<ProvincePickerViewData>, ArrayList<ArrayList<CityPickViewData>>> getProvinceAndCity() {
        return LocationManager.getInstance().getProvinceAndCity();
    }

    @Override
    public void initBaiduLBS() {
        // When AppSettingApi says the permission hint should be shown, this call returns without
        // creating the location client, so requestLocation gets no client set up from here.
        boolean showLbsPermissionHint =
                ServiceLocator.getService(AppSettingApi.class).isShowPermissionHint();
        if (!showLbsPermissionHint) {
            LocationManager.getInstance().initLocationClient();
        }
    }

    @Override
    public void requestLocation() {
        LocationManager.getInstance().requestLocationUpdate();
    }

    @Override
    public LocationResult getSelectLocationResult(String currentProvince, String currentCity) {
        // The first argument goes through as the province name and the second as the city name.
        return LocationManager.getInstance().selectLocation(currentProvince, currentCity);
    }

    @Override
    public void onStart(Service... dependencies) {
        super.onStart(dependencies);
        // Posting to the handler runs the config load later on the handler's thread instead of
        // inside onStart.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                LocationManager.getInstance().loadCitiesFromConfig();
            }
        });
    }


}
