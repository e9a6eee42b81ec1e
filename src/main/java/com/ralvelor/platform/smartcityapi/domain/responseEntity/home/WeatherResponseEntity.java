/*
 * Holds a weather answer as nested beans that Gson fills from the JSON keys in @SerializedName:
 * result, then its realtime, then three text values. Readers go through getResult().getRealtime()
 * and must check each step for null, because Gson leaves a field null when its key is absent.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;

/**
 * 天气
 */
public class WeatherResponseEntity extends BaseResponseEntity {

    @SerializedName("result")
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * ResultBean and RealtimeBean both implement Serializable, because Java serialization of this
     * bean also writes the RealtimeBean it holds.
     */
    public static class ResultBean implements Serializable {

        @SerializedName("realtime")
        private RealtimeBean realtime;

        public RealtimeBean getRealtime() {
            return realtime;
        }

        public static class RealtimeBean implements Serializable {

            /**
             * temperature and aqi are text, not numbers, so a caller parses them before any
             * arithmetic.
             */
            @SerializedName("temperature")
            private String temperature;
            @SerializedName("info")
            private String info;
            @SerializedName("aqi")
            private String aqi;

            public String getTemperature() {
                return temperature;
            }

            public String getInfo() {
                return info;
            }

            public String getAqi() {
                return aqi;
            }
        }
    }
}
