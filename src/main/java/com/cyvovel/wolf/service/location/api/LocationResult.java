/*
 * Mutable record of a province and city selection. Both indexes start at NO_INDEX (-1) and
 * selected starts false until update is called. update overwrites all five fields in one call, so
 * a caller must pass every value again, even the unchanged ones.
 */
package com.cyvovel.wolf.service.location.api;

public class LocationResult {

    public static int NO_INDEX = -1;

    private String provinceName;
    private String cityName;
    private int provinceIndex = NO_INDEX;
    private int cityIndex = NO_INDEX;
    private boolean selected = false;

    public void update(String provinceName,String cityName,int provinceIndex,int cityIndex,boolean selected){
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.provinceIndex = provinceIndex;
        this.cityIndex = cityIndex;
        this.selected = selected;
    }

    public boolean isSelected(){
        return selected;
    }

    public String getCityName(){
        return cityName;
    }

    public int getProvinceIndex(){
        return provinceIndex;
    }

    public int getCityIndex(){
        return cityIndex;
    }
}
