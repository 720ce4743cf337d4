/*
 * Public location contract: picker data, client setup, location updates, and resolving a province
 * and city pair.
 */
package com.cyvovel.wolf.service.location.api;

import android.support.v4.util.Pair;

import java.util.ArrayList;

public interface LocationApi {

    Pair<ArrayList<ProvincePickerViewData>,ArrayList<ArrayList<CityPickViewData>>> getProvinceAndCity();

    void initBaiduLBS();

    void requestLocation();

    LocationResult getSelectLocationResult(String cityLabel,String currentCity);
}
