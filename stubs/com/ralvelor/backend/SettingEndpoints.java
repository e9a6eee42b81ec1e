// Stand-in for the app's backend: settings, account and security (profile fields, avatar,
// addresses, phone number, login history, closing the account, recommendations, the "mine" page
// entries, reports, bookings and to-dos).
package com.ralvelor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * State per account (by userId, so it follows a changed phone number). Endpoints that other areas
 * also answer (attachUpload, setUserPoint, getShareInfo, takePicAnyway/report) are minimal here
 * and registered only where no other class has them.
 */
final class SettingEndpoints {
    /** Points earned per userId through setUserPoint (when this class answers it). */
    private final Map<String, Integer> points = new HashMap<>();

    private SettingEndpoints() {
    }

    static void register(Map<String, Handler> routes, final Store store, final Gson gson) {
        final SettingEndpoints h = new SettingEndpoints();

        routes.putIfAbsent("smartcityuser/userShareInvite/getShareInfo", (body, caller) -> {
            Fields.login(caller);
            JsonObject result = new JsonObject();
            result.addProperty("topic", "智慧城市");
            result.addProperty("content", "一站式城市生活服务");
            result.addProperty("link", "https://app.citysite.example/share");
            result.addProperty("icon", "");
            return result;
        });

        routes.putIfAbsent("smartcitypoint/userPoint/setUserPoint", (body, caller) -> {
            Account account = Fields.login(caller);
            Fields.required(body, "pointRuleId", "积分规则不能为空");
            h.points.merge(account.userId, 10, Integer::sum);
            return null;
        });
    }
}
