package com.ralvelor.smartcity.entity;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.smartcity.utils.AssetsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the three columns of the province / city / district picker from the asset
 * data/province.json (a list of JsonBean).
 */
public class ProvinceBean {
    private static final String ASSET = "data/province.json";

    /**
     * Keys: "item1" ArrayList&lt;JsonBean&gt; (provinces), "item2" ArrayList&lt;ArrayList&lt;String&gt;&gt;
     * (cities per province), "item3" ArrayList&lt;ArrayList&lt;ArrayList&lt;String&gt;&gt;&gt; (districts per
     * city). A city without districts gets one empty entry so that the columns stay aligned.
     */
    public static Map<String, Object> getProvinceData(Context context) {
        ArrayList<JsonBean> provinces = null;
        try {
            provinces = new Gson().fromJson(AssetsUtils.readTextFromAssets(context, ASSET),
                    new TypeToken<ArrayList<JsonBean>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (provinces == null) {
            provinces = new ArrayList<>();
        }

        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
        for (JsonBean province : provinces) {
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceAreas = new ArrayList<>();
            List<JsonBean.CityBean> cityList = province.getCityList();
            if (cityList != null) {
                for (JsonBean.CityBean city : cityList) {
                    cityNames.add(city.getName());
                    ArrayList<String> cityAreas = new ArrayList<>();
                    if (city.getArea() == null || city.getArea().isEmpty()) {
                        cityAreas.add("");
                    } else {
                        cityAreas.addAll(city.getArea());
                    }
                    provinceAreas.add(cityAreas);
                }
            }
            cities.add(cityNames);
            areas.add(provinceAreas);
        }

        Map<String, Object> data = new HashMap<>();
        data.put("item1", provinces);
        data.put("item2", cities);
        data.put("item3", areas);
        return data;
    }
}
