package com.ralvelor.smartcity.features.setting.model;

/**
 * Recommendation records of the "recommend to friends" screen, read from the asset
 * data/recommendlist.json (a list of RecommendsBean).
 */
public class RecommendModel {

    public static class RecommendsBean {
        private String name;
        private String time;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }
    }
}
