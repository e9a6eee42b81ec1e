// Stand-in for the app's backend: the start and home path (bottom tabs, app config and adverts,
// mourning mode, version check, app menus, theme apps, "my apps", app lookup, weather, data count).
package com.ralvelor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.function.Supplier;

/**
 * Answers from the seed's "home" section (seed.json). App records ("apps") are listed once and
 * referred to by appId elsewhere; each gets the sortId and sortName of the first category that
 * lists it (so apps of category "8" count as government apps for the points rule), and appIconId
 * and appIconTop default to its icon. Strings starting with "h5/" or "img/" are links to this
 * stand-in (see StaticFiles) and are answered with the caller's base URL in front.
 * getLikeApp answers the caller's own home apps once they have chosen them (see AppsEndpoints).
 */
final class HomeEndpoints {
    static final String MINE_APPS_ALL = "1";

    private final JsonObject home;
    private final Supplier<String> baseUrl;
    /** Normalised app records by appId, in seed order. */
    private final Map<String, JsonObject> apps = new LinkedHashMap<>();
    /** The "my apps" a user has switched on, by mobile; users not listed have the defaults. */
    private final Map<String, List<String>> mineByMobile = new HashMap<>();
    /** The home "usual apps" a user has chosen (AppsEndpoints), by mobile; others have likeApps.appIds. */
    private final Map<String, List<String>> likeByMobile = new HashMap<>();

    private HomeEndpoints(JsonObject home, Supplier<String> baseUrl) {
        this.home = home;
        this.baseUrl = baseUrl;
        Map<String, JsonObject> owner = new HashMap<>();
        for (JsonElement category : array(home, "categories")) {
            for (JsonElement id : array(category.getAsJsonObject(), "appIds")) {
                if (!owner.containsKey(id.getAsString())) {
                    owner.put(id.getAsString(), category.getAsJsonObject());
                }
            }
        }
        for (JsonElement element : array(home, "apps")) {
            JsonObject app = element.getAsJsonObject().deepCopy();
            String appId = app.get("appId").getAsString();
            JsonObject category = owner.get(appId);
            if (!app.has("sortId") && category != null) {
                app.add("sortId", category.get("sortId"));
                app.add("sortName", category.get("sortName"));
            }
            if (!app.has("appIconId")) {
                app.add("appIconId", app.get("icon"));
            }
            if (!app.has("appIconTop")) {
                app.add("appIconTop", app.get("icon"));
            }
            apps.put(appId, app);
        }
        for (Entry<String, JsonElement> e : object(object(home, "mineApps"), "byMobile").entrySet()) {
            mineByMobile.put(e.getKey(), ids(e.getValue().getAsJsonArray()));
        }
        // Fail at start-up, not at the first request, if the seed names an app it does not hold.
        categories(array(home, "categories"));
        mineGroups(null, true);
        homeMenu();
        likeApps(null);
        themeApps();
        olderMenu();
    }

    static HomeEndpoints register(Map<String, Handler> routes, Store store, Supplier<String> baseUrl) {
        final HomeEndpoints h = new HomeEndpoints(store.home(), baseUrl);

        routes.put("smartcity/menu/bottom", (body, caller) -> h.out(array(h.home, "bottomMenu")));

        routes.put("smartcity/appConfig", (body, caller) -> {
            JsonObject seed = object(h.home, "appConfig");
            JsonObject result = new JsonObject();
            result.add("config", object(seed, "config"));
            result.add("guideList", current(array(seed, "guideList")));
            return h.out(result);
        });

        routes.put("smartcity/appWindow", (body, caller) -> {
            JsonObject result = new JsonObject();
            result.add("windowsList", current(array(object(h.home, "appConfig"), "windowsList")));
            return h.out(result);
        });

        routes.put("smartcity/appSubject", (body, caller) -> {
            JsonObject result = new JsonObject();
            JsonElement mourning = h.home.get("mourning");
            result.addProperty("grayFlag", mourning != null && mourning.getAsBoolean() ? 1 : 0);
            return result;
        });

        routes.put("smartcity/appVersion", (body, caller) -> h.out(object(h.home, "version")));

        routes.put("smartcity/app/getAppMenu", (body, caller) -> h.out(h.homeMenu()));

        routes.put("smartcity/app/getLikeApp", (body, caller) -> h.out(h.likeApps(caller)));

        routes.put("smartcity/theme/getAllThemeApp", (body, caller) -> h.out(h.themeApps()));

        routes.put("smartcity/older/getAppMenu", (body, caller) -> h.out(h.olderMenu()));

        routes.put("smartcity/mineApps", (body, caller) -> {
            boolean all = MINE_APPS_ALL.equals(Fields.str(body, "defualt"));
            return h.out(h.mineGroups(caller, all));
        });

        routes.put("smartcity/app/getAppById", (body, caller) -> {
            String appId = Fields.required(body, "appId", "应用编号不能为空");
            JsonObject app = h.apps.get(appId);
            if (app == null) {
                throw ApiError.fail("应用不存在或已下架");
            }
            return h.out(app);
        });

        routes.put("smartcityweather/weather/getHtCity", (body, caller) -> {
            String cityCode = Fields.required(body, "cityCode", "城市编码不能为空");
            JsonElement city = object(h.home, "weather").get(cityCode);
            if (city == null || !city.isJsonObject()) {
                throw ApiError.fail("暂无该城市的天气信息");
            }
            JsonObject realtime = new JsonObject();
            for (String key : new String[]{"temperature", "info", "aqi"}) {
                realtime.add(key, city.getAsJsonObject().get(key));
            }
            JsonObject inner = new JsonObject();
            inner.add("realtime", realtime);
            JsonObject result = new JsonObject();
            result.add("result", inner);
            return result;
        });

        // NetWorkDataRequest and its callers take retCode "1" as success.
        routes.put("smartcity/netData/getDataCount", (body, caller) -> {
            Account account = Fields.login(caller);
            String mobile = Fields.required(body, "mobile", "手机号不能为空");
            if (!mobile.equals(account.mobile)) {
                throw ApiError.fail("手机号与登录用户不一致");
            }
            JsonObject seed = object(h.home, "netData");
            JsonElement count = object(seed, "counts").get(mobile);
            JsonObject result = new JsonObject();
            result.addProperty("count", count != null ? count.getAsInt() : 0);
            result.add("appUrl", seed.get("appUrl"));
            return Answer.of("1", "操作成功", h.out(result));
        });
        return h;
    }

    // ---- for the other endpoint classes ----

    /** The normalised app records, in seed order. */
    Collection<JsonObject> apps() {
        return apps.values();
    }

    /** All categories as AppSortListBean records, in seed order. */
    JsonArray categories() {
        return categories(array(home, "categories"));
    }

    /** The caller's chosen home apps; the seed's likeApps.appIds for a caller without a choice. */
    List<String> likeIds(Account caller) {
        List<String> chosen = caller != null ? likeByMobile.get(caller.mobile) : null;
        return chosen != null ? chosen : ids(array(object(home, "likeApps"), "appIds"));
    }

    /** Stores the caller's home apps in this order; null restores the default. */
    void setLikeIds(Account caller, List<String> appIds) {
        if (appIds == null) {
            likeByMobile.remove(caller.mobile);
        } else {
            likeByMobile.put(caller.mobile, new ArrayList<>(appIds));
        }
    }

    // ---- answers ----

    private JsonObject homeMenu() {
        JsonObject seed = object(home, "homeMenu");
        JsonObject menu = new JsonObject();
        menu.add("subjectTopPic", seed.get("subjectTopPic"));
        menu.add("headerAppList", appList(array(seed, "headerAppIds")));
        menu.add("bannerList", array(seed, "bannerList"));
        menu.add("middleList", array(seed, "middleList"));
        menu.add("informationList", object(seed, "informationList"));
        menu.add("appSortList", categories(array(home, "categories")));
        return menu;
    }

    private JsonObject likeApps(Account caller) {
        JsonObject seed = object(home, "likeApps");
        JsonObject menu = new JsonObject();
        JsonArray appIds = new JsonArray();
        for (String id : likeIds(caller)) {
            appIds.add(id);
        }
        menu.add("defualtAppList", appList(appIds));
        JsonObject icons = new JsonObject();
        icons.add("defualtAppList_more", seed.get("moreIcon"));
        menu.add("localIconList", icons);
        return menu;
    }

    /** Elder mode: its usual apps, the categories it names, and the same news as the home menu. */
    private JsonObject olderMenu() {
        JsonObject seed = object(home, "olderMenu");
        List<String> sortIds = ids(array(seed, "sortIds"));
        JsonArray chosen = new JsonArray();
        for (JsonElement category : array(home, "categories")) {
            if (sortIds.contains(category.getAsJsonObject().get("sortId").getAsString())) {
                chosen.add(category);
            }
        }
        JsonObject menu = new JsonObject();
        menu.add("appUsuallyList", appList(array(seed, "usuallyAppIds")));
        menu.add("appSortList", categories(chosen));
        menu.add("informationList", object(object(home, "homeMenu"), "informationList"));
        return menu;
    }

    private JsonObject themeApps() {
        JsonObject seed = object(home, "themeApps");
        JsonArray conven = new JsonArray();
        int themeappId = 1;
        for (JsonElement element : array(seed, "conven")) {
            JsonObject service = element.getAsJsonObject().deepCopy();
            JsonArray appIds = array(service, "appIds");
            service.remove("appIds");
            JsonArray list = new JsonArray();
            for (JsonElement id : appIds) {
                JsonObject app = app(id.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("themeappId", themeappId++);
                item.addProperty("appId", Integer.parseInt(id.getAsString()));
                item.add("appServiceName", app.get("appName"));
                item.add("appServiceImg", app.get("icon"));
                item.addProperty("appServiceSort", list.size() + 1);
                item.addProperty("appServiceKind", Fields.str(service, "serviceappKind"));
                item.add("linkApp", app);
                list.add(item);
            }
            service.add("appList", list);
            conven.add(service);
        }
        JsonObject result = new JsonObject();
        result.add("conven", conven);
        result.add("theme", appList(array(seed, "themeAppIds")));
        result.add("topapp", appList(array(seed, "topAppIds")));
        return result;
    }

    /**
     * "My apps" in their seed groups. all: every candidate app, with status 1 where the caller has
     * it switched on and 0 elsewhere; otherwise only the switched-on apps (empty groups left out).
     * A caller without a valid token gets the default choice.
     */
    private JsonArray mineGroups(Account caller, boolean all) {
        JsonObject seed = object(home, "mineApps");
        List<String> chosen = caller != null ? mineByMobile.get(caller.mobile) : null;
        if (chosen == null) {
            chosen = ids(array(seed, "defaultIds"));
        }
        JsonArray groups = new JsonArray();
        for (JsonElement group : array(seed, "groups")) {
            JsonArray list = new JsonArray();
            for (JsonElement id : group.getAsJsonArray()) {
                boolean on = chosen.contains(id.getAsString());
                if (all) {
                    JsonObject app = app(id.getAsString()).deepCopy();
                    app.addProperty("status", on ? 1 : 0);
                    list.add(app);
                } else if (on) {
                    list.add(app(id.getAsString()));
                }
            }
            if (list.size() > 0) {
                JsonObject entity = new JsonObject();
                entity.add("appList", list);
                groups.add(entity);
            }
        }
        return groups;
    }

    /** Category records as AppSortListBean: the seed fields with appIds turned into appList. */
    private JsonArray categories(JsonArray seed) {
        JsonArray result = new JsonArray();
        for (JsonElement element : seed) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            JsonArray appIds = array(category, "appIds");
            category.remove("appIds");
            category.add("appList", appList(appIds));
            result.add(category);
        }
        return result;
    }

    private JsonArray appList(JsonArray appIds) {
        JsonArray list = new JsonArray();
        for (JsonElement id : appIds) {
            list.add(app(id.getAsString()));
        }
        return list;
    }

    JsonObject app(String appId) {
        JsonObject app = apps.get(appId);
        if (app == null) {
            throw new IllegalStateException("seed.json: no app record with appId " + appId);
        }
        return app;
    }

    /** Adverts whose startTime/endTime (epoch seconds) hold now; an empty bound is open. */
    private static JsonArray current(JsonArray adverts) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray result = new JsonArray();
        for (JsonElement element : adverts) {
            String start = Fields.str(element.getAsJsonObject(), "startTime");
            String end = Fields.str(element.getAsJsonObject(), "endTime");
            if ((start == null || start.isEmpty() || Long.parseLong(start) <= now)
                    && (end == null || end.isEmpty() || now <= Long.parseLong(end))) {
                result.add(element);
            }
        }
        return result;
    }

    /** A copy of the answer with every link into this stand-in made absolute. */
    JsonElement out(JsonElement answer) {
        return resolve(answer, baseUrl.get());
    }

    private static JsonElement resolve(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Entry<String, JsonElement> member : e.getAsJsonObject().entrySet()) {
                copy.add(member.getKey(), resolve(member.getValue(), base));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(resolve(item, base));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("h5/") || s.startsWith("img/") || s.startsWith("apk/")) {
                return new JsonPrimitive(base + s);
            }
        }
        return e;
    }

    // ---- seed access ----

    private static JsonObject object(JsonObject parent, String key) {
        JsonElement e = parent.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray array(JsonObject parent, String key) {
        JsonElement e = parent.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<String> ids(JsonArray array) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : array) {
            ids.add(id.getAsString());
        }
        return ids;
    }
}
