/*
 * Wraps one parsed ProvinceItem for a picker, showing its name and keeping the item so that its
 * city list can be reached after selection.
 */
package com.cyvovel.wolf.service.location.api;

import android.support.annotation.NonNull;

public class ProvincePickerViewData implements IPickerViewData {

    private final LocationData.ProvinceItem mProvince;

    public ProvincePickerViewData(@NonNull LocationData.ProvinceItem mProvince) {
        this.mProvince = mProvince;
    }

    @Override
    public String getPickerViewText() {
        return mProvince.name;
    }
    public LocationData.ProvinceItem getProvince(){
        return mProvince;
    }
}
