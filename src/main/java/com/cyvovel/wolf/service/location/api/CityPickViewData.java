/*
 * Wraps one parsed CityItem so that a picker can show the city's name and hand back the item once
 * it is chosen.
 */
package com.cyvovel.wolf.service.location.api;

import android.support.annotation.NonNull;

public class CityPickViewData implements IPickerViewData {

    private final LocationData.CityItem mCity;

    public CityPickViewData(@NonNull LocationData.CityItem mCity) {
        this.mCity = mCity;
    }

    @Override
    public String getPickerViewText() {
        return mCity.name;
    }

    public LocationData.CityItem getCity(){
        return mCity;
    }
}
