package com.cyvovel.wolf.service.location.api;

import com.b.a.a.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed form of the city file. The province list may be null or empty.
 */
public class LocationData {
    @b_2(a = "province")
    public List<ProvinceItem> provinces;

    public static class CityItem implements Serializable{
        @b_2(a = "name")
        public String name;
    }

    /**
     * The order of cities here sets the city indices stored in LocationResult.
     */
    public static class ProvinceItem {
        @b_2(a = "name")
        public String name;

        @b_2(a = "city")
        public List<CityItem> cities;

    }
}
