/*
 * Keeps one app-wide location state. loadCitiesFromConfig parses the bundled city list into
 * provinceData and rebuilds the picker lists. initLocationClient builds the location client on the
 * main thread and requests an update. Each location callback matches the reported names into the
 * shared selectResult and posts result, fail and open events. selectLocation matches caller-given
 * names only until a location result has been selected. The city list must be loaded before any
 * matching, since an empty provinceData matches nothing, and before getProvinceAndCity, because
 * the picker lists start null.
 */
package com.cyvovel.wolf.service.location;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.baidu.location.b_2;
import com.baidu.location.c_2;
import com.baidu.location.e;
import com.baidu.location.g;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.util.CollectionUtil;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.service.location.api.CityPickViewData;
import com.cyvovel.wolf.service.location.api.LocationData;
import com.cyvovel.wolf.service.location.api.LocationEvent;
import com.cyvovel.wolf.service.location.api.LocationResult;
import com.cyvovel.wolf.service.location.api.ProvincePickerViewData;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.ark.service.ServiceLocator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the parsed province and city list, the picker lists built from it, the location client and
 * the one shared LocationResult.
 */
public class LocationManager {
    /**
     * Null until the main-thread task in initLocationClient creates it; requestLocationUpdate
     * treats null as a cue to initialise.
     */
    private e              locationClient;
    /**
     * Picker lists rebuilt together by updatePickerData, where cities.get(i) holds the cities of
     * provinces.get(i); both stay null until a non-empty load.
     */
    private ArrayList<ProvincePickerViewData>      provinces;
    private ArrayList<ArrayList<CityPickViewData>> cities;
    /**
     * This is a copy-on-write list, so matchLocation can iterate it while loadCitiesFromConfig
     * appends without a ConcurrentModificationException.
     */
    private List<LocationData.ProvinceItem> provinceData = new CopyOnWriteArrayList<>();
    /**
     * The single result object that matchLocation updates in place, handed both to selectLocation
     * callers and to result events.
     */
    private LocationResult selectResult = new LocationResult();


    /**
     * Copies only the outer lists. The inner city lists are the manager's own objects, so changing
     * them changes the manager's picker data.
     */
    public Pair<ArrayList<ProvincePickerViewData>, ArrayList<ArrayList<CityPickViewData>>> getProvinceAndCity() {
        ArrayList<ProvincePickerViewData> p = new ArrayList<>();
        ArrayList<ArrayList<CityPickViewData>> c = new ArrayList<>();
        p.addAll(provinces);
        c.addAll(cities);
        return new Pair<>(p, c);
    }

    /**
     * Appends the parsed provinces to provinceData rather than replacing it. A null parse result
     * or an empty province list leaves everything unchanged. Only IndexOutOfBoundsException and
     * IOException are caught and logged; other exceptions reach the caller.
     */
    public void loadCitiesFromConfig() {
        try {
            // Reads through BaseApp.gContext, so the app context must exist before loading.
            InputStream is = BaseApp.gContext.getResources().getAssets().open("city.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "utf-8");


            LocationData result = ArkUtils.parseJson(json,
                    LocationData.class);
            if (result != null) {
                if (!CollectionUtil.isEmpty(result.provinces)) {
                    // Appending means a second load adds every province again: loading a file of 3
                    // provinces twice leaves 6 entries. The picker lists are rebuilt from the
                    // whole accumulated list.
                    provinceData.addAll(result.provinces);
                    updatePickerData(provinceData);
                }
            }

        } catch (IndexOutOfBoundsException e) {
            ArkLog.debug("LocationManager", "[loadCitiesFromConfig] err:%s", e);
        } catch (IOException e) {
            ArkLog.debug("LocationManager", "[loadCitiesFromConfig] err:%s", e);
        }
    }

    /**
     * Client setup always runs on the main thread. The null check is repeated there, so several
     * calls made before the client exists create it once and later ones only request an update.
     */
    public void initLocationClient() {
        // The work is posted to the main thread, so the client may still be null when this method
        // returns.
        BaseApp.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (locationClient != null) {
                    requestLocationUpdate();
                } else {
                    // The listener is attached before the options are applied and before the first
                    // request.
                    locationClient = new e(BaseApp.gContext);
                    locationClient.a(locationListener);
                    g option = new g();
                    option.a(g.a_2.Hight_Accuracy);
                    option.a("gcj02");
                    option.a(1000);
                    option.b(true);
                    option.d(false);
                    option.c(false);
                    option.e(false);
                    option.a(true);
                    locationClient.a(option);

                    requestLocationUpdate();
                }
            }
        });

    }

    /**
     * With no client yet this defers to initLocationClient, which calls back here once the client
     * exists.
     */
    public void requestLocationUpdate() {
        // The recursion with initLocationClient ends because the posted task creates the client
        // before calling back here, so that second call takes the else branch.
        if (locationClient == null) {
            initLocationClient();
        } else if (!locationClient.a()) {
            locationClient.b();
        }
    }

    /**
     * Callback for location results. A null result posts only a fail event, with no report and no
     * open event.
     */
    private c_2 locationListener = new c_2() {

        @Override
        public void a(b_2 locData) {
            // The client field is assigned before this listener is attached to it.
            locationClient.c();
            if (locData == null) {
                registerEvent(new LocationEvent.LocationFailEvent());
                return;
            }

            // Types 61 and 161 match the reported province and city, then post the shared
            // selectResult. If nothing matches, the previous selection is posted unchanged. Every
            // other type posts a fail event.
            int locType = locData.f();
            switch (locType) {
                // location types that carry a usable province and city
                case 61:
                case 161:
                    // Passing fromLBS true marks the selection as coming from location, after
                    // which selectLocation stops overriding it.
                    matchLocation(locData.i(), locData.j(), true);
                    registerEvent(new LocationEvent.LocationResultEvent(selectResult));
                    break;
                default:
                    registerEvent(new LocationEvent.LocationFailEvent());
                    break;
            }
            // This runs regardless of the result above. Type 167 is reported as "lbs_reject" with
            // a closed open event. Every other type counts as open, including failed ones.
            if (locType==167){
                ServiceLocator.getService(ReportApi.class).reportEvent("lbs_reject");
                registerEvent(new LocationEvent.LocationOpenEvent(false));
            }else{
                ServiceLocator.getService(ReportApi.class).reportEvent("lbs_open");
                registerEvent(new LocationEvent.LocationOpenEvent(true));
            }
        }

        @Override
        public void a(String s, int i) {

        }
    };



    /**
     * Matches the given names only while no location result is selected. This path passes fromLBS
     * false, so it never sets selected and matches again on every call until a location result
     * arrives.
     */
    public LocationResult selectLocation(String currentProvince, String currentCity) {
        if (!selectResult.isSelected()) {
            matchLocation(currentProvince, currentCity, false);
        }
        // Returns the shared object itself rather than a copy, so later location matches change
        // what callers already hold.
        return this.selectResult;
    }

    /**
     * Uses substring matching: a full name such as "Hubei Province" matches the item "Hubei". An
     * empty province searches every province. Every match is applied in turn, so the last matching
     * city wins. Indices start at NO_INDEX and are pre-incremented, so the first item is 0. An
     * empty city returns without touching selectResult.
     */
    private boolean matchLocation(String currentProvince, String currentCity, boolean fromLBS) {
        if (StringChecks.isEmpty(currentCity)) {
            return false;
        }
        int provinceIndex = LocationResult.NO_INDEX;
        // Example: with provinces [A, B] where B holds cities [X, Y], province "B" and city "Y
        // city" select provinceIndex 1 and cityIndex 1.
        for (LocationData.ProvinceItem province : provinceData) {
            provinceIndex++;
            // The reported name must contain the item name, not the reverse, so a short reported
            // name never matches a longer item name.
            if (StringChecks.isEmpty(currentProvince) || currentProvince.contains(province.name)) {
                int cityIndex = LocationResult.NO_INDEX;
                for (LocationData.CityItem item : province.cities) {
                    cityIndex++;
                    if (currentCity.contains(item.name)) {
                        selectResult.update(province.name, item.name, provinceIndex, cityIndex, fromLBS);
                    }
                }

            }
        }

        return false;
    }

    /**
     * An empty list keeps the previous picker lists.
     */
    private void updatePickerData(List<LocationData.ProvinceItem> provinces) {
        if (CollectionUtil.isEmpty(provinces)) {
            ArkLog.debug("LocationManager", "[showPicker] mProvinces is empty");
            return;
        }
        // Both picker lists are swapped in together from one build, which keeps their indices
        // aligned.
        Pair<ArrayList<ProvincePickerViewData>, ArrayList<ArrayList<CityPickViewData>>> provinceCities = buildPickerData(provinces);
        this.provinces = provinceCities.first;
        this.cities = provinceCities.second;
    }

    /**
     * 构建省市数据模型
     *
     * @return pair.first 省数据
     * pair.second[i] 第i个省对应的市数据
     */
    private Pair<ArrayList<ProvincePickerViewData>, ArrayList<ArrayList<CityPickViewData>>> buildPickerData(@NonNull List<LocationData.ProvinceItem> provinces) {
        ArrayList<ProvincePickerViewData> provincePickerDataList = new ArrayList<>();
        ArrayList<ArrayList<CityPickViewData>> cityPickDataList = new ArrayList<>();
        for (LocationData.ProvinceItem province : provinces) {

            // Null provinces and provinces without cities are left out of both lists, so every
            // province entry has a city list beside it.
            if (province == null || CollectionUtil.isEmpty(province.cities)) {
                continue;
            }

            provincePickerDataList.add(new ProvincePickerViewData(province));

            ArrayList<CityPickViewData> cityPickDataItem = new ArrayList<>(province.cities.size());
            for (LocationData.CityItem city : province.cities) {
                // Null cities are dropped, so a province's picker list can be shorter than its
                // source list.
                if (city == null) {
                    continue;
                }

                cityPickDataItem.add(new CityPickViewData(city));
            }

            cityPickDataList.add(cityPickDataItem);
        }

        return new Pair<>(provincePickerDataList, cityPickDataList);
    }


    /**
     * This is the holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    private static class LocationManagerHolder {
        private static final LocationManager INSTANCE = new LocationManager();
    }

    public static LocationManager getInstance() {
        return LocationManagerHolder.INSTANCE;
    }

    private void registerEvent(Object event) {
        // Every event leaves through ArkUtils.postEvent. The listener posts a result or fail event
        // followed by an open event, except for a null result, which posts only a fail event.
        ArkUtils.postEvent(event);
    }
}
