// Stand-in for the app's backend: interaction (share-life posts, comments and replies on posts and
// apps, likes, reports, uploads, the hotline directory, demands and the mailbox).
package com.ralvelor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.ToLongFunction;

/**
 * State and answers of the interaction endpoints, seeded from seed-interaction.json. Authors and
 * callers are accounts of the Store; newest items come first in every list.
 * - Posts (takePicAnyway): published at once (auditStatus "1"); each caller's like state, counts
 *   of likes, comments and views; the three most liked comments as hot comments.
 * - Comments (appComment): on a post (appType "2") or an app (appType "1", with a score); replies
 *   to a comment (commentType "1") or to a reply (commentType "2"). Likes on posts ("2"),
 *   comments ("1") and replies ("3") are like records, which "my likes" lists and cancelLike
 *   removes.
 * - Uploads: attachUpload keeps each file part and answers its attachId; the links point at the
 *   stand-in's GET /img/ icons.
 * - Hotlines: the seed's department tree, filtered by depname.
 * - Demands (12345): added by the caller, listed for the caller, with processing steps.
 * - Letters (mailbox): written and listed by the caller.
 */
final class InteractionEndpoints {
    private static final String MINUTES = "yyyy-MM-dd HH:mm";
    private static final String SECONDS = "yyyy-MM-dd HH:mm:ss";

    private final Store store;
    private final Supplier<String> baseUrl;
    private long nextId = 1;

    private final Map<String, Attach> attaches = new LinkedHashMap<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final Map<String, Reply> replies = new LinkedHashMap<>();
    private final List<Like> likes = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, JsonObject> appInfo = new HashMap<>();
    /** appId -> users who entered the app (stats/useApp). */
    private final Map<String, Set<String>> appUsers = new HashMap<>();
    private final JsonArray hotlines;
    private final Map<String, Demand> demands = new LinkedHashMap<>();
    private final List<JsonObject> letters = new ArrayList<>();

    private static final class Attach {
        String attachId;
        String name;
        byte[] data;
    }

    private static final class Post {
        String id;
        Account author;
        String content;
        String location;
        String latitude;
        String longitude;
        String time;
        String auditStatus = "1";
        List<String> attachIds = new ArrayList<>();
        int watchNo;
        long order;
    }

    private static final class Comment {
        String commentId;
        String appType;
        String appId;
        Account author;
        String content;
        String userScore;
        List<String> attachIds = new ArrayList<>();
        String time;
        long order;
    }

    private static final class Reply {
        String replyId;
        String commentId;
        Account author;
        String content;
        List<String> attachIds = new ArrayList<>();
        /** The reply answered (commentType "2"), or null for a reply to the comment itself. */
        String toReplyId;
        String time;
        long order;
    }

    private static final class Like {
        String id;
        String userId;
        /** "1" comment, "2" post, "3" reply. */
        String likeType;
        String topicId;
        long order;
    }

    private static final class Demand {
        String guid;
        String serialNum;
        Account owner;
        JsonObject request;
        String pdate;
        String infoType = "1";
        JsonArray steps = new JsonArray();
        JsonObject answer;
        long order;
    }

    private InteractionEndpoints(Store store, Supplier<String> baseUrl, JsonObject seed) {
        this.store = store;
        this.baseUrl = baseUrl;
        for (JsonElement e : array(seed, "attaches")) {
            JsonObject a = e.getAsJsonObject();
            Attach attach = new Attach();
            attach.attachId = str(a, "attachId");
            attach.name = str(a, "name");
            attach.data = new byte[0];
            attaches.put(attach.attachId, attach);
        }
        for (JsonElement e : array(seed, "posts")) {
            JsonObject p = e.getAsJsonObject();
            Post post = new Post();
            post.id = str(p, "id");
            post.author = seedAccount(p, "mobile");
            post.content = str(p, "content");
            post.location = str(p, "location");
            post.time = str(p, "time");
            post.watchNo = p.get("watchNo").getAsInt();
            post.attachIds = strings(array(p, "attachIds"));
            post.order = nextId++;
            posts.put(post.id, post);
        }
        for (JsonElement e : array(seed, "comments")) {
            JsonObject c = e.getAsJsonObject();
            Comment comment = new Comment();
            comment.commentId = str(c, "commentId");
            comment.appType = str(c, "appType");
            comment.appId = str(c, "appId");
            comment.author = seedAccount(c, "mobile");
            comment.content = str(c, "content");
            comment.userScore = str(c, "userScore");
            comment.time = str(c, "time");
            comment.order = nextId++;
            comments.put(comment.commentId, comment);
        }
        for (JsonElement e : array(seed, "replies")) {
            JsonObject r = e.getAsJsonObject();
            Reply reply = new Reply();
            reply.replyId = str(r, "replyId");
            reply.commentId = str(r, "commentId");
            reply.author = seedAccount(r, "mobile");
            reply.content = str(r, "content");
            reply.time = str(r, "time");
            reply.order = nextId++;
            replies.put(reply.replyId, reply);
        }
        for (JsonElement e : array(seed, "likes")) {
            JsonObject l = e.getAsJsonObject();
            addLike(seedAccount(l, "mobile").userId, str(l, "likeType"), str(l, "topicId"));
        }
        for (Map.Entry<String, JsonElement> e : object(seed, "apps").entrySet()) {
            appInfo.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        hotlines = array(seed, "hotlines");
        for (JsonElement e : array(seed, "demands")) {
            JsonObject d = e.getAsJsonObject();
            Demand demand = new Demand();
            demand.guid = str(d, "guid");
            demand.serialNum = str(d, "serialNum");
            demand.owner = seedAccount(d, "mobile");
            demand.request = object(d, "request");
            demand.pdate = str(d, "pdate");
            demand.infoType = str(d, "infoType");
            demand.steps = array(d, "steps");
            demand.answer = d.has("answer") ? object(d, "answer") : null;
            demand.order = nextId++;
            demands.put(demand.guid, demand);
        }
    }

    static void register(Map<String, Handler> routes, Store store, Supplier<String> baseUrl, Gson gson) {
        InteractionEndpoints h = new InteractionEndpoints(store, baseUrl, Store.seedFile(gson, "seed-interaction.json", JsonObject.class));

        // ---- uploads ----
        routes.put("smartcity/file/attachUpload", (body, caller) -> {
            Fields.login(caller);
            return h.upload(body);
        });

        // ---- share-life posts ----
        routes.put("smartcitysharelife/takePicAnyway/getRecords", (body, caller) ->
                rows(h.page(h.publicPosts(null), body, "page", "limit"), post -> h.postJson(post, caller)));
        routes.put("smartcitysharelife/takePicAnyway/searchRecords", (body, caller) ->
                rows(h.page(h.publicPosts(Fields.required(body, "keyword", "请输入搜索内容")), body, "page", "limit"),
                        post -> h.postJson(post, caller)));
        routes.put("smartcitysharelife/takePicAnyway/getMyRecords", (body, caller) -> {
            Account account = Fields.login(caller);
            List<Post> mine = new ArrayList<>();
            for (Post post : h.newest(h.posts.values(), p -> p.order)) {
                if (post.author.userId.equals(account.userId)) {
                    mine.add(post);
                }
            }
            return rows(h.page(mine, body, "page", "limit"), post -> h.postJson(post, caller));
        });
        routes.put("smartcitysharelife/takePicAnyway/insertRecord", (body, caller) -> h.insertPost(body, Fields.login(caller)));
        routes.put("smartcitysharelife/takePicAnyway/detail", (body, caller) ->
                h.postJson(h.post(Fields.required(body, "id", "内容编号不能为空")), caller));
        routes.put("smartcitysharelife/takePicAnyway/browse", (body, caller) -> {
            h.post(Fields.required(body, "browseId", "内容编号不能为空")).watchNo++;
            return null;
        });
        routes.put("smartcitysharelife/takePicAnyway/delMyTakePicAnyway", (body, caller) -> {
            Account account = Fields.login(caller);
            Post post = h.post(Fields.required(body, "id", "内容编号不能为空"));
            if (!post.author.userId.equals(account.userId)) {
                throw ApiError.fail("只能删除自己发布的内容");
            }
            h.posts.remove(post.id);
            return null;
        });
        routes.put("smartcitysharelife/takePicAnyway/share", (body, caller) -> {
            Post post = h.post(Fields.required(body, "id", "内容编号不能为空"));
            JsonObject result = new JsonObject();
            result.addProperty("content", post.author.nickname + "的分享生活");
            result.addProperty("msg", post.content);
            result.addProperty("logo", h.baseUrl.get() + "img/app_camera.png");
            result.addProperty("shareUrl", h.baseUrl.get() + "h5/index.html?shareLife=" + post.id);
            return result;
        });
        routes.put("smartcitysharelife/takePicAnyway/report", (body, caller) -> {
            Account account = Fields.login(caller);
            Post post = h.post(Fields.required(body, "contentId", "举报内容不能为空"));
            String reason = Fields.required(body, "reason", "请填写举报原因");
            JsonObject report = new JsonObject();
            report.addProperty("contentId", post.id);
            report.addProperty("beUserId", post.author.userId);
            report.addProperty("userId", account.userId);
            report.addProperty("reason", reason);
            h.reports.add(report);
            return null;
        });

        // ---- comments, replies and likes ----
        routes.put("smartcitysharelife/appComment/getCommentList", (body, caller) -> h.commentList(body, caller));
        routes.put("smartcitysharelife/appComment/detail", (body, caller) ->
                h.commentJson(h.comment(Fields.required(body, "commentId", "评论编号不能为空")), caller));
        routes.put("smartcitysharelife/appComment/insertComment", (body, caller) -> h.insertComment(body, Fields.login(caller)));
        routes.put("smartcitysharelife/appComment/deleteComment", (body, caller) -> {
            Account account = Fields.login(caller);
            Comment comment = h.comment(Fields.required(body, "commentId", "评论编号不能为空"));
            if (!comment.author.userId.equals(account.userId)) {
                throw ApiError.fail("只能删除自己的评论");
            }
            h.removeComment(comment);
            return null;
        });
        routes.put("smartcitysharelife/appComment/reply", (body, caller) -> h.reply(body, Fields.login(caller)));
        routes.put("smartcitysharelife/appComment/getReplyList", (body, caller) -> {
            Comment comment = h.comment(Fields.required(body, "commentId", "评论编号不能为空"));
            List<Reply> list = new ArrayList<>();
            for (Reply reply : h.newest(h.replies.values(), r -> r.order)) {
                if (reply.commentId.equals(comment.commentId)) {
                    list.add(reply);
                }
            }
            return rows(h.page(list, body, "page", "limit"), reply -> h.replyJson(reply, caller));
        });
        routes.put("smartcitysharelife/appComment/like", (body, caller) -> h.like(body, Fields.login(caller)));
        routes.put("smartcitysharelife/appComment/myLike", (body, caller) -> h.myLikes(body, Fields.login(caller)));
        routes.put("smartcitysharelife/appComment/myComment", (body, caller) -> h.myComments(body, Fields.login(caller)));
        routes.put("smartcitysharelife/appComment/cancelLike", (body, caller) -> {
            Account account = Fields.login(caller);
            Set<String> ids = h.chosenIds(body);
            h.likes.removeIf(like -> like.userId.equals(account.userId) && (ids == null || ids.contains(like.id)));
            return null;
        });
        routes.put("smartcitysharelife/appComment/cancelComment", (body, caller) -> {
            Account account = Fields.login(caller);
            Set<String> ids = h.chosenIds(body);
            for (Comment comment : new ArrayList<>(h.comments.values())) {
                if (comment.author.userId.equals(account.userId) && (ids == null || ids.contains(comment.commentId))) {
                    h.removeComment(comment);
                }
            }
            for (Reply reply : new ArrayList<>(h.replies.values())) {
                if (reply.author.userId.equals(account.userId) && (ids == null || ids.contains(reply.replyId))) {
                    h.removeReply(reply);
                }
            }
            return null;
        });
        routes.put("smartcitysharelife/appComment/appDetail", (body, caller) -> h.appDetail(Fields.required(body, "appId", "应用编号不能为空")));
        routes.put("smartcity/stats/useApp", (body, caller) -> {
            Account account = Fields.login(caller);
            String appId = Fields.required(body, "appId", "应用编号不能为空");
            h.appUsers.computeIfAbsent(appId, k -> new LinkedHashSet<>()).add(account.userId);
            return null;
        });

        // ---- hotlines ----
        routes.put("smartcity/govAddress/govAddressListV3", (body, caller) -> h.hotlines(Fields.str(body, "depname")));

        // ---- demands ----
        routes.put("commonSearch/request/add", (body, caller) -> h.addDemand(body, Fields.login(caller)));
        routes.put("commonSearch/request/query", (body, caller) -> {
            Account account = Fields.login(caller);
            List<Demand> mine = new ArrayList<>();
            for (Demand demand : h.newest(h.demands.values(), d -> d.order)) {
                if (demand.owner.userId.equals(account.userId)) {
                    mine.add(demand);
                }
            }
            JsonArray rows = new JsonArray();
            for (Demand demand : h.page(mine, body, "pageNum", "pageSize")) {
                rows.add(h.demandRow(demand));
            }
            return rows;
        });
        routes.put("smartcitythirdapp/request/detail", (body, caller) -> {
            Account account = Fields.login(caller);
            Demand demand = h.demands.get(Fields.required(body, "guid", "诉求编号不能为空"));
            if (demand == null || !demand.owner.userId.equals(account.userId)) {
                throw ApiError.fail("诉求不存在");
            }
            return h.demandDetail(demand);
        });

        // ---- mailbox ----
        routes.put("smartcity/govFeedback/addGovFeedback", (body, caller) -> h.addLetter(body, Fields.login(caller)));
        routes.put("smartcity/govFeedback/getGovFeedback", (body, caller) -> {
            Account account = Fields.login(caller);
            String keyword = Fields.str(body, "keyword");
            List<JsonObject> mine = new ArrayList<>();
            for (int i = h.letters.size() - 1; i >= 0; i--) {
                JsonObject letter = h.letters.get(i);
                if (account.userId.equals(str(letter, "userId")) && (keyword == null || keyword.isEmpty()
                        || str(letter, "mesTittle").contains(keyword) || str(letter, "mesContent").contains(keyword))) {
                    mine.add(letter);
                }
            }
            return rows(h.page(mine, body, "page", "limit"), letter -> letter);
        });
    }

    // ---- uploads ----

    private JsonArray upload(JsonObject body) throws ApiError {
        JsonArray files = array(body, "files");
        if (files.size() == 0) {
            throw ApiError.fail("请选择要上传的文件");
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : files) {
            JsonObject file = e.getAsJsonObject();
            Attach attach = new Attach();
            attach.attachId = String.valueOf(nextId++);
            attach.name = str(file, "filename");
            attach.data = Base64.getDecoder().decode(str(file, "data"));
            attaches.put(attach.attachId, attach);
            JsonObject answer = attachJson(attach);
            answer.addProperty("realPath", "attach/" + attach.attachId + "/" + attach.name);
            result.add(answer);
        }
        return result;
    }

    private JsonObject attachJson(Attach attach) {
        JsonObject json = new JsonObject();
        String url = baseUrl.get() + "img/attach-" + attach.attachId + ".png";
        json.addProperty("attachId", attach.attachId);
        json.addProperty("bigAttachUrl", url);
        json.addProperty("smallAttachUrl", url);
        return json;
    }

    private JsonArray attachList(List<String> attachIds) {
        JsonArray list = new JsonArray();
        for (String id : attachIds) {
            Attach attach = attaches.get(id);
            if (attach != null) {
                list.add(attachJson(attach));
            }
        }
        return list;
    }

    /** The attachIds of a request ("12,13"), each one uploaded before. */
    private List<String> attachIds(JsonObject body) throws ApiError {
        List<String> ids = new ArrayList<>();
        String value = Fields.str(body, "attachIds");
        if (value == null || value.trim().isEmpty()) {
            return ids;
        }
        for (String id : value.split(",")) {
            if (!attaches.containsKey(id.trim())) {
                throw ApiError.fail("附件不存在，请重新上传");
            }
            ids.add(id.trim());
        }
        return ids;
    }

    // ---- posts ----

    private List<Post> publicPosts(String keyword) {
        List<Post> list = new ArrayList<>();
        for (Post post : newest(posts.values(), p -> p.order)) {
            if ("1".equals(post.auditStatus) && (keyword == null || post.content.contains(keyword)
                    || (post.location != null && post.location.contains(keyword)))) {
                list.add(post);
            }
        }
        return list;
    }

    private Post post(String id) throws ApiError {
        Post post = posts.get(id);
        if (post == null) {
            throw ApiError.fail("内容不存在或已删除");
        }
        return post;
    }

    private JsonObject insertPost(JsonObject body, Account account) throws ApiError {
        String content = Fields.required(body, "content", "请输入内容");
        Post post = new Post();
        post.attachIds = attachIds(body);
        if (post.attachIds.isEmpty()) {
            throw ApiError.fail("请选择图片");
        }
        post.id = String.valueOf(nextId);
        post.order = nextId++;
        post.author = account;
        post.content = content;
        post.location = Fields.str(body, "location");
        post.latitude = Fields.str(body, "latitude");
        post.longitude = Fields.str(body, "longitude");
        post.time = now(MINUTES);
        posts.put(post.id, post);
        return rows(Collections.singletonList(post), p -> postJson(p, account));
    }

    private JsonObject postJson(Post post, Account caller) {
        JsonObject json = new JsonObject();
        json.addProperty("id", post.id);
        json.addProperty("userId", post.author.userId);
        json.addProperty("nickname", post.author.nickname);
        json.addProperty("headImg", post.author.headImg);
        json.addProperty("time", post.time);
        json.addProperty("content", post.content);
        json.addProperty("location", post.location);
        json.addProperty("auditStatus", post.auditStatus);
        json.addProperty("isLiske", liked(caller, "2", post.id) ? "1" : "0");
        json.addProperty("likeNo", String.valueOf(likeCount("2", post.id)));
        json.addProperty("replyNo", String.valueOf(commentsOf("2", post.id).size()));
        json.addProperty("watchNo", String.valueOf(post.watchNo));
        json.add("attachList", attachList(post.attachIds));
        JsonArray hot = new JsonArray();
        for (Comment comment : hotComments(commentsOf("2", post.id), false)) {
            JsonObject c = new JsonObject();
            c.addProperty("commentId", comment.commentId);
            c.addProperty("content", comment.content);
            c.addProperty("nickname", comment.author.nickname);
            c.addProperty("isLike", liked(caller, "1", comment.commentId) ? "1" : "0");
            c.addProperty("likeNo", String.valueOf(likeCount("1", comment.commentId)));
            hot.add(c);
        }
        json.add("hotCommentList", hot);
        return json;
    }

    // ---- comments and replies ----

    private List<Comment> commentsOf(String appType, String appId) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : newest(comments.values(), c -> c.order)) {
            if (comment.appType.equals(appType) && comment.appId.equals(appId)) {
                list.add(comment);
            }
        }
        return list;
    }

    /** At most three comments, most liked first; with onlyLiked, only comments that have likes. */
    private List<Comment> hotComments(List<Comment> list, boolean onlyLiked) {
        List<Comment> hot = new ArrayList<>();
        for (Comment comment : list) {
            if (!onlyLiked || likeCount("1", comment.commentId) > 0) {
                hot.add(comment);
            }
        }
        hot.sort(Comparator.comparingInt((Comment c) -> likeCount("1", c.commentId)).reversed());
        return hot.size() > 3 ? hot.subList(0, 3) : hot;
    }

    private Comment comment(String commentId) throws ApiError {
        Comment comment = comments.get(commentId);
        if (comment == null) {
            throw ApiError.fail("评论不存在或已删除");
        }
        return comment;
    }

    private JsonObject commentList(JsonObject body, Account caller) throws ApiError {
        String appId = Fields.required(body, "appId", "应用编号不能为空");
        String appType = Fields.required(body, "appType", "应用类型不能为空");
        List<Comment> all = commentsOf(appType, appId);
        JsonArray data = new JsonArray();
        for (Comment comment : page(all, body, "page", "limit")) {
            data.add(commentJson(comment, caller));
        }
        JsonArray hots = new JsonArray();
        if (pageNumber(body, "page") <= 1) {
            for (Comment comment : hotComments(all, true)) {
                hots.add(commentJson(comment, caller));
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.add("hots", hots);
        result.add("downCase", new JsonArray());
        result.addProperty("total", all.size());
        return result;
    }

    private JsonObject commentJson(Comment comment, Account caller) {
        JsonObject json = new JsonObject();
        json.addProperty("commentId", comment.commentId);
        json.addProperty("content", comment.content);
        json.addProperty("isLike", liked(caller, "1", comment.commentId) ? "1" : "0");
        json.addProperty("likeNo", String.valueOf(likeCount("1", comment.commentId)));
        json.addProperty("replyNo", String.valueOf(repliesOf(comment.commentId)));
        json.addProperty("headImg", comment.author.headImg);
        json.addProperty("nickname", comment.author.nickname);
        json.addProperty("commentTime", comment.time);
        json.addProperty("fromUid", comment.author.userId);
        json.addProperty("userScore", comment.userScore);
        json.addProperty("attachIds", String.join(",", comment.attachIds));
        json.add("attachList", attachList(comment.attachIds));
        return json;
    }

    private int repliesOf(String commentId) {
        int n = 0;
        for (Reply reply : replies.values()) {
            if (reply.commentId.equals(commentId)) {
                n++;
            }
        }
        return n;
    }

    private Object insertComment(JsonObject body, Account account) throws ApiError {
        String appId = Fields.required(body, "appId", "应用编号不能为空");
        String appType = Fields.required(body, "appType", "应用类型不能为空");
        String content = Fields.required(body, "content", "评论内容不能为空");
        Comment comment = new Comment();
        if ("2".equals(appType)) {
            post(appId);
        } else {
            if (app(appId) == null) {
                throw ApiError.fail("应用不存在或已下架");
            }
            String score = Fields.str(body, "userScore");
            if (score == null || parseFloat(score) <= 0) {
                throw ApiError.fail("请进行评分");
            }
            comment.userScore = score;
        }
        comment.attachIds = attachIds(body);
        comment.commentId = String.valueOf(nextId);
        comment.order = nextId++;
        comment.appType = appType;
        comment.appId = appId;
        comment.author = account;
        comment.content = content;
        comment.time = now(MINUTES);
        comments.put(comment.commentId, comment);
        return Answer.of("200", "评论成功", null);
    }

    private Object reply(JsonObject body, Account account) throws ApiError {
        Comment comment = comment(Fields.required(body, "commentId", "评论编号不能为空"));
        String content = Fields.required(body, "content", "回复内容不能为空");
        Reply reply = new Reply();
        if ("2".equals(Fields.str(body, "commentType"))) {
            Reply answered = replies.get(Fields.required(body, "replyId", "回复编号不能为空"));
            if (answered == null) {
                throw ApiError.fail("回复不存在或已删除");
            }
            reply.toReplyId = answered.replyId;
        }
        reply.attachIds = attachIds(body);
        reply.replyId = String.valueOf(nextId);
        reply.order = nextId++;
        reply.commentId = comment.commentId;
        reply.author = account;
        reply.content = content;
        reply.time = now(MINUTES);
        replies.put(reply.replyId, reply);
        return Answer.of("200", "回复成功", null);
    }

    private JsonObject replyJson(Reply reply, Account caller) {
        JsonObject json = new JsonObject();
        json.addProperty("replyId", reply.replyId);
        json.addProperty("content", reply.content);
        json.addProperty("nickname", reply.author.nickname);
        json.addProperty("headImg", reply.author.headImg);
        json.addProperty("replyTime", reply.time);
        json.addProperty("isLike", liked(caller, "3", reply.replyId) ? "1" : "0");
        json.addProperty("likeNo", String.valueOf(likeCount("3", reply.replyId)));
        Reply answered = reply.toReplyId == null ? null : replies.get(reply.toReplyId);
        json.addProperty("fromNickname", answered == null ? null : answered.author.nickname);
        json.addProperty("fromContent", answered == null ? null : answered.content);
        json.add("attachList", attachList(reply.attachIds));
        return json;
    }

    private void removeComment(Comment comment) {
        comments.remove(comment.commentId);
        for (Reply reply : new ArrayList<>(replies.values())) {
            if (reply.commentId.equals(comment.commentId)) {
                removeReply(reply);
            }
        }
        likes.removeIf(like -> "1".equals(like.likeType) && like.topicId.equals(comment.commentId));
    }

    private void removeReply(Reply reply) {
        replies.remove(reply.replyId);
        likes.removeIf(like -> "3".equals(like.likeType) && like.topicId.equals(reply.replyId));
    }

    // ---- likes ----

    private Object like(JsonObject body, Account account) throws ApiError {
        String likeType = Fields.required(body, "likeType", "点赞类型不能为空");
        String topicId = Fields.required(body, "topicId", "点赞对象不能为空");
        if ("2".equals(likeType)) {
            post(topicId);
        } else if ("1".equals(likeType)) {
            comment(topicId);
        } else if ("3".equals(likeType)) {
            if (!replies.containsKey(topicId)) {
                throw ApiError.fail("回复不存在或已删除");
            }
        } else {
            throw ApiError.fail("点赞类型不正确");
        }
        if ("1".equals(Fields.str(body, "opType"))) {
            if (!liked(account, likeType, topicId)) {
                addLike(account.userId, likeType, topicId);
            }
        } else {
            likes.removeIf(like -> like.userId.equals(account.userId) && like.likeType.equals(likeType) && like.topicId.equals(topicId));
        }
        return null;
    }

    private void addLike(String userId, String likeType, String topicId) {
        Like like = new Like();
        like.id = "L" + nextId;
        like.order = nextId++;
        like.userId = userId;
        like.likeType = likeType;
        like.topicId = topicId;
        likes.add(like);
    }

    private boolean liked(Account caller, String likeType, String topicId) {
        if (caller == null) {
            return false;
        }
        for (Like like : likes) {
            if (like.userId.equals(caller.userId) && like.likeType.equals(likeType) && like.topicId.equals(topicId)) {
                return true;
            }
        }
        return false;
    }

    private int likeCount(String likeType, String topicId) {
        int n = 0;
        for (Like like : likes) {
            if (like.likeType.equals(likeType) && like.topicId.equals(topicId)) {
                n++;
            }
        }
        return n;
    }

    /** The ids of a cancel request's "data" entries, or null for opType "1" (all of them). */
    private Set<String> chosenIds(JsonObject body) throws ApiError {
        if ("1".equals(Fields.str(body, "opType"))) {
            return null;
        }
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : array(body, "data")) {
            ids.add(str(e.getAsJsonObject(), "id"));
        }
        if (ids.isEmpty()) {
            throw ApiError.fail("请选择要删除的内容");
        }
        return ids;
    }

    private JsonObject myLikes(JsonObject body, Account account) {
        List<JsonObject> list = new ArrayList<>();
        for (Like like : newest(likes, l -> l.order)) {
            if (!like.userId.equals(account.userId)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", like.id);
            row.addProperty("topicId", like.topicId);
            row.addProperty("topicType", like.likeType);
            row.addProperty("isLike", "1");
            row.addProperty("likeNo", String.valueOf(likeCount(like.likeType, like.topicId)));
            if ("2".equals(like.likeType) && posts.containsKey(like.topicId)) {
                Post post = posts.get(like.topicId);
                fill(row, post.author, post.content, post.time, post.attachIds);
                row.addProperty("location", post.location);
                row.addProperty("replyNo", String.valueOf(commentsOf("2", post.id).size()));
            } else if ("1".equals(like.likeType) && comments.containsKey(like.topicId)) {
                Comment comment = comments.get(like.topicId);
                fill(row, comment.author, comment.content, comment.time, comment.attachIds);
                row.addProperty("commentId", comment.commentId);
                row.addProperty("replyNo", String.valueOf(repliesOf(comment.commentId)));
            } else if ("3".equals(like.likeType) && replies.containsKey(like.topicId)) {
                Reply reply = replies.get(like.topicId);
                fill(row, reply.author, reply.content, reply.time, reply.attachIds);
                row.addProperty("commentId", reply.commentId);
                row.addProperty("replyNo", "0");
            } else {
                continue;
            }
            list.add(row);
        }
        return rows(page(list, body, "page", "limit"), row -> row);
    }

    private void fill(JsonObject row, Account author, String content, String time, List<String> attachIds) {
        row.addProperty("nickname", author.nickname);
        row.addProperty("headImg", author.headImg);
        row.addProperty("content", content);
        row.addProperty("time", time);
        row.add("attachList", attachList(attachIds));
    }

    private JsonObject myComments(JsonObject body, Account account) {
        List<JsonObject> list = new ArrayList<>();
        List<Long> order = new ArrayList<>();
        for (Comment comment : comments.values()) {
            if (!comment.author.userId.equals(account.userId)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", comment.commentId);
            row.addProperty("topicType", "1");
            row.addProperty("commentId", comment.commentId);
            fill(row, comment.author, comment.content, comment.time, comment.attachIds);
            row.addProperty("isLike", liked(account, "1", comment.commentId) ? "1" : "0");
            row.addProperty("likeNo", String.valueOf(likeCount("1", comment.commentId)));
            row.addProperty("replyNo", String.valueOf(repliesOf(comment.commentId)));
            Post post = "2".equals(comment.appType) ? posts.get(comment.appId) : null;
            if (post != null) {
                row.addProperty("fromTopicType", "2");
                row.addProperty("fromTopicId", post.id);
                fillFrom(row, post.author, post.content, post.attachIds, account, "2", post.id);
                row.addProperty("fromLocation", post.location);
                row.addProperty("fromWatchNo", String.valueOf(post.watchNo));
                row.addProperty("fromReplyNo", String.valueOf(commentsOf("2", post.id).size()));
            } else {
                // A comment on an app stands on its own.
                row.addProperty("fromTopicType", "0");
            }
            insertNewest(list, order, row, comment.order);
        }
        for (Reply reply : replies.values()) {
            if (!reply.author.userId.equals(account.userId) || !comments.containsKey(reply.commentId)) {
                continue;
            }
            Comment comment = comments.get(reply.commentId);
            JsonObject row = new JsonObject();
            row.addProperty("id", reply.replyId);
            row.addProperty("topicType", "3");
            row.addProperty("commentId", comment.commentId);
            fill(row, reply.author, reply.content, reply.time, reply.attachIds);
            row.addProperty("isLike", liked(account, "3", reply.replyId) ? "1" : "0");
            row.addProperty("likeNo", String.valueOf(likeCount("3", reply.replyId)));
            row.addProperty("replyNo", "0");
            Reply answered = reply.toReplyId == null ? null : replies.get(reply.toReplyId);
            if (answered != null) {
                row.addProperty("fromTopicType", "3");
                row.addProperty("fromTopicId", answered.replyId);
                row.addProperty("fromCommentId", comment.commentId);
                fillFrom(row, answered.author, answered.content, answered.attachIds, account, "3", answered.replyId);
            } else {
                row.addProperty("fromTopicType", "1");
                row.addProperty("fromTopicId", comment.commentId);
                row.addProperty("fromCommentId", comment.commentId);
                fillFrom(row, comment.author, comment.content, comment.attachIds, account, "1", comment.commentId);
                row.addProperty("fromReplyNo", String.valueOf(repliesOf(comment.commentId)));
            }
            insertNewest(list, order, row, reply.order);
        }
        JsonObject result = rows(page(list, body, "page", "limit"), row -> row);
        result.addProperty("total", String.valueOf(list.size()));
        return result;
    }

    private void fillFrom(JsonObject row, Account author, String content, List<String> attachIds, Account caller, String likeType, String topicId) {
        row.addProperty("fromNickname", author.nickname);
        row.addProperty("fromContent", content);
        row.addProperty("fromAttachIds", String.join(",", attachIds));
        row.add("fromAttachList", attachList(attachIds));
        row.addProperty("fromIsLike", liked(caller, likeType, topicId) ? "1" : "0");
        row.addProperty("fromLikeNo", String.valueOf(likeCount(likeType, topicId)));
    }

    private static void insertNewest(List<JsonObject> list, List<Long> order, JsonObject row, long key) {
        int i = 0;
        while (i < order.size() && order.get(i) > key) {
            i++;
        }
        list.add(i, row);
        order.add(i, key);
    }

    // ---- apps ----

    private JsonObject app(String appId) {
        for (JsonElement e : array(store.home(), "apps")) {
            if (appId.equals(str(e.getAsJsonObject(), "appId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject appDetail(String appId) throws ApiError {
        JsonObject app = app(appId);
        if (app == null) {
            throw ApiError.fail("应用不存在或已下架");
        }
        JsonObject info = appInfo.containsKey(appId) ? appInfo.get(appId) : new JsonObject();
        List<Comment> list = commentsOf("1", appId);
        float sum = 0;
        for (Comment comment : list) {
            sum += parseFloat(comment.userScore);
        }
        Set<String> users = appUsers.containsKey(appId) ? appUsers.get(appId) : new LinkedHashSet<>();
        JsonObject result = new JsonObject();
        result.addProperty("appDesc", info.has("appDesc") ? str(info, "appDesc") : str(app, "appDesc"));
        result.addProperty("appPhone", str(info, "appPhone"));
        result.addProperty("appScore", list.isEmpty() ? 0f : Math.round(sum / list.size() * 10) / 10f);
        result.addProperty("commentNo", String.valueOf(list.size()));
        result.addProperty("userNo", String.valueOf((info.has("userNo") ? info.get("userNo").getAsInt() : 0) + users.size()));
        return result;
    }

    // ---- hotlines ----

    /** The directory; with a depname, only the departments and numbers whose names contain it. */
    private JsonArray hotlines(String depname) {
        if (depname == null || depname.trim().isEmpty()) {
            return hotlines;
        }
        String key = depname.trim();
        JsonArray result = new JsonArray();
        for (JsonElement e : hotlines) {
            JsonObject group = e.getAsJsonObject();
            JsonArray children = new JsonArray();
            for (JsonElement c : array(group, "child")) {
                JsonObject dep = c.getAsJsonObject();
                if (str(dep, "depname").contains(key)) {
                    children.add(dep);
                    continue;
                }
                JsonArray numbers = new JsonArray();
                for (JsonElement n : array(dep, "child")) {
                    if (str(n.getAsJsonObject(), "depname").contains(key)) {
                        numbers.add(n);
                    }
                }
                if (numbers.size() > 0) {
                    JsonObject copy = dep.deepCopy();
                    copy.add("child", numbers);
                    children.add(copy);
                }
            }
            if (children.size() > 0) {
                JsonObject copy = group.deepCopy();
                copy.add("child", children);
                result.add(copy);
            }
        }
        return result;
    }

    // ---- demands ----

    private Object addDemand(JsonObject body, Account account) throws ApiError {
        String title = Fields.required(body, "title", "诉求主题不能为空");
        String content = Fields.required(body, "suggestion", "诉求内容不能为空");
        Fields.required(body, "address", "事发地点不能为空");
        Fields.required(body, "lxrname", "请输入姓名");
        Fields.phone(body, "lxrphone");
        attachIds(body);
        Demand demand = new Demand();
        demand.guid = "D" + nextId;
        demand.order = nextId++;
        demand.serialNum = "12345" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", demand.order % 10000);
        demand.owner = account;
        demand.request = body.deepCopy();
        demand.request.remove("token");
        demand.request.addProperty("title", title);
        demand.request.addProperty("suggestion", content);
        demand.pdate = now(SECONDS);
        JsonObject step = new JsonObject();
        step.addProperty("stepName", "诉求提交");
        step.addProperty("stepReply", "您的诉求已提交，等待受理");
        step.addProperty("stepTime", demand.pdate);
        demand.steps.add(step);
        demands.put(demand.guid, demand);
        JsonObject result = new JsonObject();
        result.addProperty("guid", demand.guid);
        return result;
    }

    private JsonObject demandRow(Demand demand) {
        JsonObject r = demand.request;
        JsonObject row = new JsonObject();
        row.addProperty("guid", demand.guid);
        row.addProperty("title", str(r, "title"));
        row.addProperty("content", str(r, "suggestion"));
        row.addProperty("address", str(r, "address"));
        row.addProperty("fulladdress", str(r, "fulladdress"));
        row.addProperty("quxian", str(r, "quxian"));
        row.addProperty("lxrname", str(r, "lxrname"));
        row.addProperty("lxrphone", str(r, "lxrphone"));
        row.addProperty("ispublic", "true".equals(str(r, "isopen")) ? "1" : "0");
        row.addProperty("secrecy", "true".equals(str(r, "isbm")) ? "1" : "0");
        row.addProperty("pdate", demand.pdate);
        return row;
    }

    private JsonObject demandDetail(Demand demand) {
        JsonObject r = demand.request;
        JsonObject detail = new JsonObject();
        detail.addProperty("caseGuid", demand.guid);
        detail.addProperty("serialNum", demand.serialNum);
        detail.addProperty("rqstTitle", str(r, "title"));
        detail.addProperty("rqstContent", str(r, "suggestion"));
        detail.addProperty("rqstPerson", str(r, "name"));
        detail.addProperty("linkNumber", str(r, "lxrphone"));
        detail.addProperty("rqstAddress", str(r, "address"));
        detail.addProperty("rqstTime", demand.pdate);
        detail.addProperty("rqstType", "表单诉求");
        detail.addProperty("infoType", demand.infoType);
        if (demand.answer != null) {
            for (Map.Entry<String, JsonElement> e : demand.answer.entrySet()) {
                detail.add(e.getKey(), e.getValue());
            }
        }
        detail.add("processInfoList", demand.steps);
        JsonArray files = new JsonArray();
        String ids = str(r, "attachIds");
        if (ids != null && !ids.isEmpty()) {
            for (String id : ids.split(",")) {
                Attach attach = attaches.get(id);
                if (attach != null) {
                    JsonObject file = new JsonObject();
                    file.addProperty("attachFileName", attach.name);
                    file.addProperty("attachUrl", baseUrl.get() + "img/attach-" + attach.attachId + ".png");
                    files.add(file);
                }
            }
        }
        detail.add("attachFiles", files);
        return detail;
    }

    // ---- mailbox ----

    private Object addLetter(JsonObject body, Account account) throws ApiError {
        JsonObject letter = new JsonObject();
        letter.addProperty("id", String.valueOf(nextId++));
        letter.addProperty("mesTittle", Fields.required(body, "mesTittle", "请填写信件主题"));
        letter.addProperty("mesType", Fields.str(body, "mesType"));
        letter.addProperty("userName", Fields.required(body, "userName", "请填写姓名"));
        letter.addProperty("userCareer", Fields.str(body, "userCareer"));
        letter.addProperty("userPhone", Fields.phone(body, "userPhone"));
        letter.addProperty("userEmail", Fields.str(body, "userEmail"));
        letter.addProperty("mesContent", Fields.required(body, "mesContent", "请填写信件内容"));
        letter.addProperty("userId", account.userId);
        letter.addProperty("createTime", now(SECONDS));
        letter.addProperty("replyState", "0");
        letter.addProperty("status", "1");
        letters.add(letter);
        return null;
    }

    // ---- helpers ----

    private Account seedAccount(JsonObject item, String key) {
        Account account = store.account(str(item, key));
        if (account == null) {
            throw new IllegalStateException("seed-interaction.json names an unknown account: " + item);
        }
        return account;
    }

    private <T> List<T> newest(Iterable<T> items, ToLongFunction<T> order) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        list.sort((a, b) -> Long.compare(order.applyAsLong(b), order.applyAsLong(a)));
        return list;
    }

    /** 1 for a missing, zero or unreadable page number (the app counts its first page as 0 or 1). */
    private static int pageNumber(JsonObject body, String key) {
        try {
            return Math.max(1, Integer.parseInt(Fields.str(body, key)));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    private <T> List<T> page(List<T> list, JsonObject body, String pageKey, String limitKey) {
        int limit;
        try {
            limit = Integer.parseInt(Fields.str(body, limitKey));
        } catch (RuntimeException e) {
            limit = 10;
        }
        int from = (pageNumber(body, pageKey) - 1) * Math.max(1, limit);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(1, limit))));
    }

    /** {"rows": the items as JSON}. */
    private static <T> JsonObject rows(List<T> items, Function<T, JsonElement> json) {
        JsonArray rows = new JsonArray();
        for (T item : items) {
            rows.add(json.apply(item));
        }
        JsonObject result = new JsonObject();
        result.add("rows", rows);
        return result;
    }

    private static float parseFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e instanceof JsonNull ? null : e.getAsString();
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static JsonObject object(JsonObject parent, String key) {
        JsonElement e = parent.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray array(JsonObject parent, String key) {
        JsonElement e = parent.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
