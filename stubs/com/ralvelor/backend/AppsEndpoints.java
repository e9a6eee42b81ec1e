// Stand-in for the app's backend: the app catalogue by category, the user's home apps, app and
// department search with hot words, category news, elder-mode categories and the voice assistant.
package com.ralvelor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Works on HomeEndpoints' app records and categories (seed.json "home"); its own seed,
 * seed-apps.json, holds the featured ("isVip") apps, the departments with their apps, the search
 * words, the news and the voice assistant's weather word. The user's home apps ("my apps") are
 * kept by HomeEndpoints, whose getLikeApp shows them on the home screen; at most MAX_MY_APPS.
 * Searches match the query against app names and descriptions and department names.
 */
final class AppsEndpoints {
    static final int MAX_MY_APPS = 7;
    /** ai/dispatch answer types: open the first listed app, or speak voiceMsg. */
    static final String AI_OPEN_APP = "1";
    static final String AI_SPEAK = "2";

    private final HomeEndpoints home;
    private final Store store;
    private final JsonObject seed;
    private final Set<String> vipIds = new LinkedHashSet<>();

    private AppsEndpoints(HomeEndpoints home, Store store, JsonObject seed) {
        this.home = home;
        this.store = store;
        this.seed = seed;
        for (JsonElement id : seed.getAsJsonArray("vipAppIds")) {
            vipIds.add(id.getAsString());
        }
        // Fail at start-up if the seed names an app HomeEndpoints does not hold.
        for (JsonElement department : seed.getAsJsonArray("departments")) {
            departmentApps(department.getAsJsonObject());
        }
    }

    static void register(Map<String, Handler> routes, Store store, HomeEndpoints home) {
        final AppsEndpoints a = new AppsEndpoints(home, store, Store.seedFile(new Gson(), "seed-apps.json", JsonObject.class));

        routes.put("smartcity/appSort/appsort", (body, caller) -> a.home.out(a.appSort(body, caller)));

        routes.put("smartcity/older/appsort", (body, caller) -> {
            Fields.required(body, "sortId", "分类编号不能为空");
            return a.home.out(a.appSort(body, caller));
        });

        routes.put("smartcity/user/setDefaultAPP", (body, caller) -> {
            Account account = Fields.login(caller);
            String appIds = Fields.required(body, "appIds", "请至少保留1个应用");
            List<String> ids = new ArrayList<>();
            for (String id : appIds.split("[,;]")) {
                id = id.trim();
                if (id.isEmpty()) {
                    continue;
                }
                a.app(id);
                if (ids.contains(id)) {
                    throw ApiError.fail("应用重复");
                }
                ids.add(id);
            }
            if (ids.isEmpty()) {
                throw ApiError.fail("请至少保留1个应用");
            }
            if (ids.size() > MAX_MY_APPS) {
                throw ApiError.fail("首页最多设置" + MAX_MY_APPS + "个应用");
            }
            String total = Fields.str(body, "total");
            if (total != null && !total.equals(String.valueOf(ids.size()))) {
                throw ApiError.fail("应用数量不一致");
            }
            a.home.setLikeIds(account, ids);
            return null;
        });

        routes.put("smartcity/app/resetDefaultApp", (body, caller) -> {
            a.home.setLikeIds(Fields.login(caller), null);
            return null;
        });

        routes.put("smartcity/app/getSearchWords", (body, caller) -> {
            JsonObject words = a.seed.getAsJsonObject("searchWords");
            JsonObject result = new JsonObject();
            for (String kind : new String[]{"deaultWords", "intellectWords", "olderWords"}) {
                JsonArray list = new JsonArray();
                for (JsonElement word : words.getAsJsonArray(kind)) {
                    JsonObject item = new JsonObject();
                    item.add("word", word);
                    list.add(item);
                }
                result.add(kind, list);
            }
            return result;
        });

        routes.put("smartcity/app/searchApIntellect", (body, caller) -> {
            String query = query(body, "search");
            JsonArray departments = new JsonArray();
            if (!query.isEmpty()) {
                for (JsonElement element : a.seed.getAsJsonArray("departments")) {
                    String name = Fields.str(element.getAsJsonObject(), "name");
                    if (name.contains(query)) {
                        JsonObject department = new JsonObject();
                        department.addProperty("name", name);
                        departments.add(department);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("searchedAppList", a.searchApps(query));
            result.add("searchedAppDepartmentList", departments);
            return a.home.out(result);
        });

        routes.put("smartcity/app/searchApp", (body, caller) -> {
            JsonObject result = new JsonObject();
            result.add("searchedAppList", a.searchApps(query(body, "blurname")));
            return a.home.out(result);
        });

        // The app sends the department's name.
        routes.put("smartcity/app/searchAppByDepartment", (body, caller) -> {
            String name = Fields.required(body, "department", "部门不能为空");
            for (JsonElement element : a.seed.getAsJsonArray("departments")) {
                if (name.equals(Fields.str(element.getAsJsonObject(), "name"))) {
                    return a.home.out(a.departmentApps(element.getAsJsonObject()));
                }
            }
            return new JsonArray();
        });

        routes.put("smartcity/infor/getInfor", (body, caller) -> a.home.out(a.news(body)));

        routes.put("smartcity/ai/dispatch", (body, caller) -> a.dispatch(Fields.required(body, "key", "没有听清，请再说一遍")));
    }

    // ---- answers ----

    /**
     * AppsortResponseEntity: without sortId every category and the caller's home apps
     * (defaultApp); with sortId only that category. Apps carry isVip "1" (featured) or "0".
     */
    private JsonObject appSort(JsonObject body, Account caller) throws ApiError {
        String sortId = Fields.str(body, "sortId");
        JsonArray categories = new JsonArray();
        for (JsonElement element : home.categories()) {
            JsonObject category = element.getAsJsonObject();
            if (sortId == null || sortId.isEmpty() || sortId.equals(Fields.str(category, "sortId"))) {
                JsonArray apps = new JsonArray();
                for (JsonElement app : category.getAsJsonArray("appList")) {
                    apps.add(withVip(app.getAsJsonObject()));
                }
                category.add("appList", apps);
                categories.add(category);
            }
        }
        if (categories.size() == 0) {
            throw ApiError.fail("该分类不存在");
        }
        JsonObject result = new JsonObject();
        if (sortId == null || sortId.isEmpty()) {
            JsonArray mine = new JsonArray();
            for (String id : home.likeIds(caller)) {
                mine.add(withVip(app(id)));
            }
            result.add("defaultApp", mine);
        }
        result.add("appSortList", categories);
        result.add("appHotList", new JsonArray());
        return result;
    }

    private JsonObject withVip(JsonObject app) {
        JsonObject copy = app.deepCopy();
        copy.addProperty("isVip", vipIds.contains(Fields.str(app, "appId")) ? "1" : "0");
        return copy;
    }

    /** Apps whose name or description holds the query; none for an empty query. */
    private JsonArray searchApps(String query) {
        JsonArray result = new JsonArray();
        if (query.isEmpty()) {
            return result;
        }
        for (JsonObject app : home.apps()) {
            String name = Fields.str(app, "appName");
            String desc = Fields.str(app, "appDesc");
            if (name.contains(query) || (desc != null && desc.contains(query))) {
                result.add(app);
            }
        }
        return result;
    }

    private JsonArray departmentApps(JsonObject department) {
        JsonArray result = new JsonArray();
        for (JsonElement id : department.getAsJsonArray("appIds")) {
            result.add(home.app(id.getAsString()));
        }
        return result;
    }

    /** One page of news (NewsInfoResponseEntity), of one category if sortId is given; top ones first. */
    private JsonArray news(JsonObject body) throws ApiError {
        int page = number(body, "page", 1);
        int limit = number(body, "limit", 10);
        String sortId = Fields.str(body, "sortId");
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("news")) {
            JsonObject news = element.getAsJsonObject();
            if (sortId == null || sortId.isEmpty() || sortId.equals(Fields.str(news, "sortId"))) {
                chosen.add(news);
            }
        }
        chosen.sort((x, y) -> {
            int top = Fields.str(y, "isTop").compareTo(Fields.str(x, "isTop"));
            return top != 0 ? top : Fields.str(y, "createTime").compareTo(Fields.str(x, "createTime"));
        });
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * limit; i < chosen.size() && i < page * limit; i++) {
            result.add(chosen.get(i));
        }
        return result;
    }

    /**
     * The voice assistant: the weather word gets today's weather to speak; otherwise the apps
     * whose name holds the key, or is held by it, to open the first of; otherwise an error, which
     * the app speaks.
     */
    private JsonObject dispatch(String key) throws ApiError {
        JsonObject ai = seed.getAsJsonObject("ai");
        JsonObject result = new JsonObject();
        if (key.contains(Fields.str(ai, "weatherWord"))) {
            JsonElement city = store.home().getAsJsonObject("weather").get(Fields.str(ai, "weatherCityCode"));
            JsonObject weather = city.getAsJsonObject();
            result.addProperty("type", AI_SPEAK);
            result.addProperty("voiceMsg", "今天天气" + Fields.str(weather, "info") + "，气温"
                    + Fields.str(weather, "temperature") + "度，空气质量指数" + Fields.str(weather, "aqi"));
            return result;
        }
        JsonArray apps = new JsonArray();
        for (JsonObject app : home.apps()) {
            String name = Fields.str(app, "appName");
            if (name.contains(key) || key.contains(name)) {
                apps.add(app);
            }
        }
        if (apps.size() == 0) {
            throw ApiError.fail("抱歉，没有找到“" + key + "”相关的服务");
        }
        result.addProperty("type", AI_OPEN_APP);
        result.add("appList", apps);
        return home.out(result).getAsJsonObject();
    }

    // ---- helpers ----

    private JsonObject app(String appId) throws ApiError {
        for (JsonObject app : home.apps()) {
            if (appId.equals(Fields.str(app, "appId"))) {
                return app;
            }
        }
        throw ApiError.fail("应用不存在或已下架");
    }

    /** The field without spaces, "" if missing. */
    private static String query(JsonObject body, String name) {
        String value = Fields.str(body, name);
        return value == null ? "" : value.replace(" ", "").trim();
    }

    private static int number(JsonObject body, String name, int otherwise) throws ApiError {
        String value = Fields.str(body, name);
        if (value == null || value.isEmpty()) {
            return otherwise;
        }
        try {
            int n = Integer.parseInt(value);
            if (n < 1) {
                throw ApiError.fail(name + "必须大于0");
            }
            return n;
        } catch (NumberFormatException e) {
            throw ApiError.fail(name + "格式错误");
        }
    }
}
