/*
 * Gson-mapped city config: a "province" array of objects, each with a "name" and a "city" list of
 * named cities. Only CityItem implements Serializable.
 */
package com.cyvovel.wolf.service.location.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LocationData {
    @SerializedName("province")
    public List<ProvinceItem> provinces;

    public static class CityItem implements Serializable{
        @SerializedName("name")
        public String name;
    }

    public static class ProvinceItem {
        @SerializedName("name")
        public String name;

        @SerializedName("city")
        public List<CityItem> cities;

    }
}
