// Stand-in for the app's backend: points (totals and rank, the task rules, awarding a task, the
// rankings and the history of points earned and spent).
package com.ralvelor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * State from seed-points.json: the rules (appId is the rule id the app's data/pointRules.json
 * names; "listed" rules are the tasks the points screen shows), the ways to spend points, and a
 * history per mobile (seed times given in days ago). A rule awards its points once a day per user;
 * a second award the same day is refused. A user's total is the sum of the history; users are
 * ranked by total (month board: by points earned this calendar month), those with none are not
 * ranked ("0").
 */
final class PointsEndpoints {
    static final String BOARD_MONTH = "1";
    static final String CASE_SPENT = "1";

    private static final class Entry {
        String ruleId;
        String name;
        int point;
        long time;
    }

    private final Store store;
    private final Supplier<String> baseUrl;
    private final Map<String, JsonObject> rules = new LinkedHashMap<>();
    private final JsonArray consume;
    private final Map<String, List<Entry>> history = new LinkedHashMap<>();

    private PointsEndpoints(Store store, Supplier<String> baseUrl, Gson gson) {
        this.store = store;
        this.baseUrl = baseUrl;
        JsonObject seed = Store.seedFile(gson, "seed-points.json", JsonObject.class);
        for (JsonElement rule : seed.getAsJsonArray("rules")) {
            rules.put(rule.getAsJsonObject().get("appId").getAsString(), rule.getAsJsonObject());
        }
        consume = seed.getAsJsonArray("consume");
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> user : seed.getAsJsonObject("history").entrySet()) {
            List<Entry> entries = new ArrayList<>();
            for (JsonElement e : user.getValue().getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                Entry entry = new Entry();
                entry.time = now - row.get("daysAgo").getAsLong() * 24 * 3600 * 1000;
                if (row.has("ruleId")) {
                    JsonObject rule = rules.get(row.get("ruleId").getAsString());
                    entry.ruleId = row.get("ruleId").getAsString();
                    entry.name = rule.get("appName").getAsString();
                    entry.point = rule.get("point").getAsInt();
                } else {
                    entry.name = row.get("name").getAsString();
                    entry.point = row.get("point").getAsInt();
                }
                entries.add(entry);
            }
            history.put(user.getKey(), entries);
        }
    }

    static void register(Map<String, Handler> routes, Store store, Supplier<String> baseUrl, Gson gson) {
        final PointsEndpoints p = new PointsEndpoints(store, baseUrl, gson);

        routes.put("smartcitypoint/userPoint/getUserPoint", (body, caller) -> {
            Account account = Fields.login(caller);
            List<Entry> mine = p.entries(account);
            JsonObject result = new JsonObject();
            result.addProperty("userId", account.userId);
            result.addProperty("point", String.valueOf(sum(mine, 0, false)));
            result.addProperty("pointOverall", String.valueOf(sum(mine, 0, false)));
            result.addProperty("todayGetPoint", String.valueOf(sum(mine, startOfDay(), true)));
            result.addProperty("rankOverall", String.valueOf(p.rank(account.mobile, false)));
            result.addProperty("rankMonth", String.valueOf(p.rank(account.mobile, true)));
            result.addProperty("totalPeople", String.valueOf(p.history.size()));
            result.addProperty("status", "1");
            return result;
        });

        routes.put("smartcitypoint/pointRule/getPointRuleNameList", (body, caller) -> {
            Account account = Fields.login(caller);
            List<Entry> mine = p.entries(account);
            JsonArray list = new JsonArray();
            for (JsonObject rule : p.rules.values()) {
                if (!rule.get("listed").getAsBoolean()) {
                    continue;
                }
                JsonObject item = rule.deepCopy();
                item.remove("listed");
                item.addProperty("appType", "1");
                item.addProperty("ruleIcon", p.link(rule.get("ruleIcon").getAsString()));
                int today = p.todayPoints(mine, rule.get("appId").getAsString());
                item.addProperty("todayPoint", String.valueOf(today));
                item.addProperty("pointUpLimit", rule.get("point").getAsString());
                item.addProperty("couldPoint", today > 0 ? "0" : "1");
                list.add(item);
            }
            JsonArray spend = new JsonArray();
            for (JsonElement e : p.consume) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("appUrl", p.link(item.get("appUrl").getAsString()));
                item.addProperty("ruleIcon", p.link(item.get("ruleIcon").getAsString()));
                spend.add(item);
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", list.size());
            result.add("pointRuleList", list);
            result.add("pointConsumeList", spend);
            return result;
        });

        routes.put("smartcitypoint/userPoint/setUserPoint", (body, caller) -> {
            Account account = Fields.login(caller);
            String ruleId = Fields.required(body, "pointRuleId", "积分规则不能为空");
            JsonObject rule = p.rules.get(ruleId);
            if (rule == null) {
                throw ApiError.fail("积分规则不存在");
            }
            List<Entry> mine = p.entries(account);
            if (p.todayPoints(mine, ruleId) > 0) {
                throw ApiError.fail("今日该任务积分已领取");
            }
            Entry entry = new Entry();
            entry.ruleId = ruleId;
            entry.name = rule.get("appName").getAsString();
            entry.point = rule.get("point").getAsInt();
            entry.time = System.currentTimeMillis();
            mine.add(entry);
            return null;
        });

        // What the share dialog shares (the points task "share" and the settings' share): the app.
        routes.put("smartcityuser/userShareInvite/getShareInfo", (body, caller) -> {
            Fields.login(caller);
            JsonObject result = new JsonObject();
            result.addProperty("topic", "智慧城市");
            result.addProperty("content", "城市服务一站办理，推荐你也来用");
            result.addProperty("link", p.link("h5/download.html"));
            result.addProperty("icon", p.link("img/app_icon.png"));
            return result;
        });

        routes.put("smartcitypoint/userPoint/getRankingBody", (body, caller) -> {
            Account account = Fields.login(caller);
            JsonObject result = new JsonObject();
            result.addProperty("pointOverall", String.valueOf(sum(p.entries(account), 0, false)));
            result.addProperty("rankOverall", String.valueOf(p.rank(account.mobile, false)));
            return result;
        });

        routes.put("smartcitypoint/userPoint/getRankingList", (body, caller) -> {
            Fields.login(caller);
            boolean month = BOARD_MONTH.equals(Fields.str(body, "type"));
            List<String> board = p.board(month);
            JsonArray rows = new JsonArray();
            for (int i : Fields.page(body, board.size(), 20)) {
                Account user = store.account(board.get(i));
                JsonObject row = new JsonObject();
                row.addProperty("headImg", user == null ? "" : user.headImg);
                row.addProperty("nickName", user == null ? board.get(i) : user.nickname);
                row.addProperty("point", String.valueOf(p.score(board.get(i), month)));
                row.addProperty("top", String.valueOf(i + 1));
                rows.add(row);
            }
            return rows;
        });

        routes.put("smartcitypoint/userPoint/getHistoryList", (body, caller) -> {
            Account account = Fields.login(caller);
            boolean spent = CASE_SPENT.equals(Fields.str(body, "pointCase"));
            List<Entry> matching = new ArrayList<>();
            for (Entry e : p.entries(account)) {
                if ((e.point < 0) == spent) {
                    matching.add(e);
                }
            }
            matching.sort((a, b) -> Long.compare(b.time, a.time));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            JsonArray rows = new JsonArray();
            for (int i : Fields.page(body, matching.size(), 20)) {
                JsonObject row = new JsonObject();
                row.addProperty("ruleName", matching.get(i).name);
                row.addProperty("point", String.valueOf(matching.get(i).point));
                row.addProperty("time", format.format(new Date(matching.get(i).time)));
                rows.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("rows", rows);
            return result;
        });
    }

    private List<Entry> entries(Account account) {
        return history.computeIfAbsent(account.mobile, k -> new ArrayList<>());
    }

    private int todayPoints(List<Entry> entries, String ruleId) {
        int points = 0;
        for (Entry e : entries) {
            if (ruleId.equals(e.ruleId) && e.time >= startOfDay()) {
                points += e.point;
            }
        }
        return points;
    }

    /** The points of the board: the total, or what was earned this month. */
    private int score(String mobile, boolean month) {
        return sum(history.get(mobile), month ? startOfMonth() : 0, month);
    }

    /** Mobiles with points on the board, best first. */
    private List<String> board(boolean month) {
        List<String> board = new ArrayList<>();
        for (String mobile : history.keySet()) {
            if (score(mobile, month) > 0) {
                board.add(mobile);
            }
        }
        board.sort((a, b) -> Integer.compare(score(b, month), score(a, month)));
        return board;
    }

    /** 1-based place on the board, 0 if not on it. */
    private int rank(String mobile, boolean month) {
        return board(month).indexOf(mobile) + 1;
    }

    private static int sum(List<Entry> entries, long since, boolean earnedOnly) {
        int total = 0;
        for (Entry e : entries) {
            if (e.time >= since && (!earnedOnly || e.point > 0)) {
                total += e.point;
            }
        }
        return total;
    }

    private static long startOfDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long startOfMonth() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay());
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /** A link into this stand-in ("img/...", "h5/...") made absolute with the caller's base URL. */
    private String link(String path) {
        return baseUrl.get() + path;
    }
}
