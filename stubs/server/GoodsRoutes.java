// Stand-in for the app's backend server, which can't be had (see BackendServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static server.Db.str;
import static server.StoreRoutes.city;
import static server.StoreRoutes.eq;
import static server.StoreRoutes.get;
import static server.StoreRoutes.ids;
import static server.StoreRoutes.in;

/**
 * Part of the backend stand-in (see BackendServer): goods and their categories, fast goods,
 * comments, likes, follows, footprints and circle posts. Counts (views, collects, likes, comments)
 * are worked out from the tables "views", "follows", "likes" and "comments" when read.
 */
class GoodsRoutes {

    static void register(BackendServer s) {
        Db db = s.db;

        // ---- goods ----
        s.route("GET", "mobile-api/products/getSkuTypeDetail", r -> {
            JsonElement t = get(db, "products", r.q("productId")).get("skuTypeList");
            return t == null ? new JsonArray() : t;
        });
        s.route("GET", "mobile-api/products/storeIdNames", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : db.where("stores", o -> eq(city(r.q("cityId")), o, "cityId") && eq(r.q("status"), o, "status")
                    && match(r.q("storeName"), o, "storeName"))) {
                JsonObject x = new JsonObject();
                x.add("id", o.get("id"));
                x.add("storeNameCn", o.get("storeNameCn"));
                a.add(x);
            }
            return a;
        });
        s.route("GET", "mobile-api/products/{productId}", r -> {
            JsonObject p = get(db, "products", r.q("productId")), me = r.userOrNull(), v = new JsonObject();
            v.add("objectId", p.get("id"));
            v.addProperty("viewType", 2);
            v.addProperty("userId", str(me, "id"));
            db.insert("views", v);
            return product(db, p, me);
        });
        s.route("GET", "mobile-api/products", r -> {
            JsonObject me = r.userOrNull();
            String store = r.q("storeId"), status = r.q("status");
            // 商家看自己店铺时也列出未发布的商品
            boolean mine = store != null && store.equals(str(me, "storeId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : newest(db, "products", o -> eq(store, o, "storeId") && eq(city(r.q("cityId")), o, "cityId")
                    && (status != null ? status.equals(str(o, "status")) : mine || "1".equals(str(o, "status")))
                    && eq(r.q("firstCategoryId"), o, "firstCategoryId") && eq(r.q("secondCategoryId"), o, "secondCategoryId")
                    && match(r.q("searchKey"), o, "productName"))) {
                l.add(product(db, p, me));
            }
            if (r.q("priceOrder") != null) {
                l.sort(by("price"));
                if ("2".equals(r.q("priceOrder"))) Collections.reverse(l);
            } else if (r.q("collectOrder") != null) {
                l.sort(by("collectCount").reversed());
            } else if (r.q("viewOrder") != null) {
                l.sort(by("viewCount").reversed());
            }
            return BackendServer.page(l, r);
        });
        s.route("GET", "mobile-api/products-stores", r -> {
            String key = r.q("searchKey"), city = city(r.q("cityId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : db.where("stores", o -> "1".equals(str(o, "status")) && eq(city, o, "cityId") && match(key, o, "storeName"))) {
                JsonObject f = StoreRoutes.full(db, o, null, false), x = named(f, 1, "storeName");
                for (String k : new String[]{"avatar", "gateNo", "labels", "viewCount", "fansCount", "commentCount"}) x.add(k, f.get(k));
                l.add(x);
            }
            for (JsonObject o : db.where("products", o -> "1".equals(str(o, "status")) && eq(city, o, "cityId") && match(key, o, "productName"))) {
                JsonObject x = named(o, 2, "productName");
                List<String> pics = ids(str(o, "bannerUrl"));
                x.addProperty("avatar", pics.isEmpty() ? null : pics.get(0));
                x.add("price", o.get("price"));
                x.add("originalPrice", o.get("originalPrice"));
                l.add(x);
            }
            return BackendServer.page(l, r);
        });
        s.route("GET", "mobile-api/prdouctcategorys", r -> BackendServer.page(db.where("productCategorys",
                o -> eq(r.q("storeId"), o, "storeId") && StoreRoutes.same(str(o, "parentId"), r.q("parentId"))), r));

        // ---- fast goods ----
        s.route("GET", "mobile-api/product/fastproducts", r -> {
            JsonObject me = r.userOrNull();
            String city = city(r.q("cityId")), low = r.q("priceLow"), high = r.q("priceHigh");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : newest(db, "fastProducts", o -> eq(r.q("storeId"), o, "storeId") && eq(r.q("status"), o, "status")
                    && in(str(o, "createdTime"), r.q("createBeginTime"), r.q("createEndTime"))
                    && (low == null || num(o, "price") >= Double.parseDouble(low)) && (high == null || num(o, "price") <= Double.parseDouble(high))
                    && match(r.q("productDetail"), o, "productDetail"))) {
                JsonObject st = db.get("stores", str(g, "storeId"));
                if ((city == null || city.equals(str(st, "cityId")) || city.equals(str(st, "provinceId"))) && eq(r.q("firstCategory"), st, "firstCategory")) {
                    l.add(fast(db, g, me));
                }
            }
            return BackendServer.page(l, r);
        });
        s.route("GET", "mobile-api/product/fastproducts/{fastproductId}", r -> get(db, "fastProducts", r.q("fastproductId")));
        s.route("POST", "mobile-api/product/fastproducts", r -> {
            String store = str(r.user(), "storeId");
            if (store == null) throw new BackendServer.ApiError("400", "您还没有店铺");
            JsonObject g = Db.merge(new JsonObject(), r.json());
            g.remove("id");
            g.addProperty("storeId", store);
            g.addProperty("status", "1");
            g.addProperty("viewCount", "0");
            return db.insert("fastProducts", g);
        });
        s.route("PUT", "mobile-api/product/fastproducts", r -> {
            r.user();
            JsonObject b = r.json();
            Db.merge(get(db, "fastProducts", str(b, "id")), b).addProperty("updatedTime", Db.now());
            return null;
        });
        s.route("DELETE", "mobile-api/product/fastproducts", r -> {
            r.user();
            List<String> ids = ids(r.q("fastProductIds"));
            db.table("fastProducts").removeIf(o -> ids.contains(str(o, "id")));
            return null;
        });
        // 下架（forbid）与上架（unForbid）
        s.route("POST", "mobile-api/product/fastproducts/forbid", r -> fastStatus(db, r, "0"));
        s.route("POST", "mobile-api/product/fastproducts/unForbid", r -> fastStatus(db, r, "1"));

        // ---- comments, likes ----
        s.route("GET", "mobile-api/content/comments/canCommentStore", r -> {
            payable(db, r.user());
            return true;
        });
        s.route("POST", "mobile-api/content/comments", r -> {
            JsonObject me = r.user(), b = r.json();
            String uid = str(me, "id"), type = str(b, "commentType");
            if ("2".equals(type)) {
                payable(db, me);
                points(db, me, -rule(db, "3"), "点评店铺", "點評店鋪", "Store review");
            }
            JsonObject c = new JsonObject();
            c.addProperty("commentType", Integer.parseInt(type));
            for (String k : new String[]{"objectId", "parentId", "content", "title"}) c.add(k, b.get(k));
            c.addProperty("userId", uid);
            c.add("nickName", me.get("nickName"));
            c.add("avatar", me.get("avatar"));
            c.addProperty("commentTime", Db.now());
            c.addProperty("updatedTime", Db.now());
            c.addProperty("hasRead", 0);
            JsonObject parent = db.get("comments", str(b, "parentId"));
            if (parent != null) c.add("toUser", parent.get("nickName"));
            // 圈子的留言与回复是给帖子作者或被回复人的消息（myComments）
            String to = !"3".equals(type) ? null : parent != null ? str(parent, "userId") : str(db.get("circlePosts", str(b, "objectId")), "userId");
            if (to != null && !to.equals(uid)) c.addProperty("toUserId", to);
            return comment(db, db.insert("comments", c), me, true);
        });
        s.route("GET", "mobile-api/content/comments/getCommentPage", r -> {
            JsonObject me = r.userOrNull();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : newest(db, "comments", o -> eq(r.q("commentType"), o, "commentType")
                    && eq(r.q("objectId"), o, "objectId") && str(o, "parentId") == null)) {
                l.add(comment(db, c, me, true));
            }
            return BackendServer.page(l, r);
        });
        s.route("GET", "mobile-api/content/comments/myComments", r -> {
            JsonObject me = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : newest(db, "comments", o -> str(me, "id").equals(str(o, "toUserId")))) l.add(comment(db, c, me, false));
            return BackendServer.page(l, r);
        });
        s.route("GET", "mobile-api/content/comments/notReadCommentsCount", r -> {
            String uid = str(r.user(), "id");
            return db.where("comments", o -> uid.equals(str(o, "toUserId")) && "0".equals(str(o, "hasRead"))).size();
        });
        s.route("POST", "mobile-api/content/comments/readAllComments", r -> {
            String uid = str(r.user(), "id");
            for (JsonObject c : db.where("comments", o -> uid.equals(str(o, "toUserId")))) c.addProperty("hasRead", 1);
            return null;
        });
        // likeType 同 Constant.FollowType：4 评论，5 帖子，6 快捷商品
        s.route("POST", "mobile-api/content/likerecords/followOrCancelFollow", r -> {
            JsonObject b = r.json();
            return toggle(db, "likes", "likeType", str(b, "likeType"), str(b, "likeObjectId"), str(r.user(), "id"));
        });

        // ---- follows, footprints ----
        // followType 见 Constant.FollowType：1 店铺，2 商品，3 用户，5 帖子，6 快捷商品
        s.route("POST", "mobile-api/followrecords/followOrCancelFollow", r -> {
            JsonObject b = r.json();
            String uid = str(r.user(), "id"), oid = str(b, "followObjectId"), type = str(b, "followType");
            if ("3".equals(type) && uid.equals(oid)) throw new BackendServer.ApiError("400", "不能关注自己");
            return toggle(db, "follows", "followType", type, oid, uid);
        });
        s.route("POST", "mobile-api/followrecords/batchCancelFollow", r -> {
            String uid = str(r.user(), "id");
            List<String> ids = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray("followRecordIds")) ids.add(e.getAsString());
            db.table("follows").removeIf(o -> uid.equals(str(o, "userId")) && ids.contains(str(o, "id")));
            return null;
        });
        s.route("GET", "mobile-api/followrecords/my-follow", r -> {
            JsonObject me = r.user();
            String postType = r.q("postType");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : newest(db, "follows", o -> str(me, "id").equals(str(o, "userId")) && eq(r.q("followType"), o, "followType"))) {
                JsonObject x = follow(db, f, me);
                if (x != null && (postType == null || postType.equals(str(x.getAsJsonObject("circlePostDetail"), "postType")))) l.add(x);
            }
            return BackendServer.page(l, r);
        });
        s.route("GET", "mobile-api/my-views", r -> {
            JsonObject me = r.user();
            boolean store = "1".equals(r.q("viewType"));
            Set<String> seen = new HashSet<>();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : newest(db, "views", o -> str(me, "id").equals(str(o, "userId")) && eq(r.q("viewType"), o, "viewType")
                    && o.get("removed") == null && in(str(o, "createdTime"), r.q("createdTimeStart"), r.q("createdTimeEnd")))) {
                JsonObject o = db.get(store ? "stores" : "products", str(v, "objectId"));
                if (o == null || !seen.add(str(o, "id"))) continue;
                JsonObject x = new JsonObject();
                x.add("objectId", v.get("objectId"));
                x.add("createdTime", v.get("createdTime"));
                x.add(store ? "storeDetail" : "productDetail", store ? StoreRoutes.full(db, o, me, true) : product(db, o, me));
                l.add(x);
            }
            return BackendServer.page(l, r);
        });
        // 清空足迹只对用户隐藏，浏览量统计不变
        s.route("GET", "mobile-api/my-views/remove", r -> {
            String uid = str(r.user(), "id");
            for (JsonObject v : db.where("views", o -> uid.equals(str(o, "userId")) && eq(r.q("viewType"), o, "viewType"))) {
                v.addProperty("removed", true);
            }
            return null;
        });

        // ---- circle posts ----
        s.route("GET", "mobile-api/circleposts", r -> {
            JsonObject me = r.userOrNull();
            String city = city(r.q("cityId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : newest(db, "circlePosts", o -> match(r.q("title"), o, "title") && eq(r.q("status"), o, "status")
                    && eq(r.q("postType"), o, "postType") && eq(r.q("provinceId"), o, "provinceId")
                    && (city == null || city.equals(str(o, "cityId")) || city.equals(str(o, "provinceId")))
                    && eq(r.q("storeId"), o, "storeId") && eq(r.q("userId"), o, "userId")
                    && in(str(o, "createdTime"), r.q("createdTimeStart"), r.q("createdTimeEnd")))) {
                l.add(post(db, p, me));
            }
            for (String k : new String[]{"likeOrder", "viewOrder", "shareOrder", "commentOrder"}) {
                if (r.q(k) != null) l.sort(by(k.replace("Order", "Count")).reversed());
            }
            return BackendServer.page(l, r);
        });
        s.route("GET", "mobile-api/circleposts/{circlepostId}", r -> {
            JsonObject p = get(db, "circlePosts", r.q("circlepostId"));
            p.addProperty("viewCount", (int) num(p, "viewCount") + 1);
            return post(db, p, r.userOrNull());
        });
        // 发帖：地区默认取发帖人的，商家的帖子记在其店铺下
        s.route("POST", "mobile-api/circleposts", r -> {
            JsonObject me = r.user(), p = strip(r.json());
            p.remove("id");
            p.add("userId", me.get("id"));
            p.add("storeId", me.get("storeId"));
            for (String k : new String[]{"provinceId", "cityId", "areaId"}) if (str(p, k) == null) p.add(k, me.get(k));
            p.addProperty("status", 1);
            p.addProperty("viewCount", 0);
            p.addProperty("publishTime", Db.now());
            points(db, me, rule(db, "2"), "发布圈子", "發佈圈子", "Circle post");
            return post(db, db.insert("circlePosts", p), me);
        });
        s.route("PUT", "mobile-api/circleposts", r -> {
            r.user();
            JsonObject b = strip(r.json());
            Db.merge(get(db, "circlePosts", str(b, "id")), b).addProperty("updatedTime", Db.now());
            return null;
        });
        s.route("DELETE", "mobile-api/circleposts", r -> {
            r.user();
            List<String> ids = ids(r.q("circlepostIds"));
            db.table("circlePosts").removeIf(o -> ids.contains(str(o, "id")));
            return null;
        });
        // 下架（status 0）与恢复（1）
        s.route("POST", "mobile-api/circleposts/change-status", r -> {
            r.user();
            JsonObject b = r.json();
            get(db, "circlePosts", str(b, "id")).addProperty("status", Integer.parseInt(str(b, "status")));
            return null;
        });
        s.route("POST", "mobile-api/circleposts/batch-change-status", r -> {
            r.user();
            JsonObject b = r.json();
            for (JsonElement id : b.getAsJsonArray("ids")) get(db, "circlePosts", id.getAsString()).addProperty("status", Integer.parseInt(str(b, "status")));
            return null;
        });
        s.route("GET", "mobile-api/my-posts", r -> {
            JsonObject me = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : newest(db, "circlePosts", o -> str(me, "id").equals(str(o, "userId")) && eq(r.q("postType"), o, "postType")
                    && eq(r.q("status"), o, "status"))) {
                l.add(post(db, p, me));
            }
            return BackendServer.page(l, r);
        });
        s.route("GET", "mobile-api/user/users/user-publish", r -> {
            JsonObject me = r.userOrNull();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : newest(db, "circlePosts", o -> eq(r.q("userId"), o, "userId") && "1".equals(str(o, "status")))) l.add(post(db, p, me));
            return BackendServer.page(l, r);
        });
    }

    // ---- the beans, filled for the caller me (null when not signed in) ----

    static JsonObject product(Db db, JsonObject p, JsonObject me) {
        JsonObject o = p.deepCopy(), st = db.get("stores", str(p, "storeId"));
        String id = str(p, "id");
        o.addProperty("viewCount", count(db, "views", "viewType", "2", id));
        o.addProperty("collectCount", count(db, "follows", "followType", "2", id));
        o.addProperty("followed", has(db, "follows", "followType", "2", id, me));
        o.add("firstCategoryDetail", db.get("productCategorys", str(p, "firstCategoryId")));
        o.add("secondCategoryDetail", db.get("productCategorys", str(p, "secondCategoryId")));
        o.addProperty("storeName", str(st, "storeNameCn"));
        o.add("storeDetail", st == null ? null : StoreRoutes.full(db, st, me, true));
        JsonArray skus = new JsonArray();
        if (p.has("skuTypeList")) for (JsonElement t : p.getAsJsonArray("skuTypeList")) skus.addAll(t.getAsJsonObject().getAsJsonArray("skuList"));
        o.add("skuList", skus);
        return o;
    }

    static JsonObject post(Db db, JsonObject p, JsonObject me) {
        JsonObject o = p.deepCopy(), u = db.get("users", str(p, "userId"));
        String id = str(p, "id");
        StoreRoutes.places(db, o);
        o.add("userDetail", u == null ? null : UserRoutes.userOut(db, u));
        o.add("prdouctCategoryDetail", db.get("productCategorys", str(p, "prdouctCategoryId")));
        // 关联商品：productIds（逗号分隔），没有时保留客户端发来的 productList
        if (str(p, "productIds") != null) {
            JsonArray a = new JsonArray();
            for (String pid : ids(str(p, "productIds"))) if (db.get("products", pid) != null) a.add(db.get("products", pid));
            o.add("productList", a);
        }
        o.addProperty("likeCount", count(db, "likes", "likeType", "5", id));
        o.addProperty("commentCount", count(db, "comments", "commentType", "3", id));
        o.addProperty("liked", has(db, "likes", "likeType", "5", id, me));
        o.addProperty("collected", has(db, "follows", "followType", "5", id, me));
        return o;
    }

    static JsonObject fast(Db db, JsonObject g, JsonObject me) {
        JsonObject o = g.deepCopy();
        String id = str(g, "id");
        o.addProperty("storeNameCn", str(db.get("stores", str(g, "storeId")), "storeNameCn"));
        o.addProperty("collectCount", String.valueOf(count(db, "follows", "followType", "6", id)));
        o.addProperty("likeCount", String.valueOf(count(db, "likes", "likeType", "6", id)));
        o.addProperty("commentCount", String.valueOf(count(db, "comments", "commentType", "4", id)));
        o.addProperty("collected", has(db, "follows", "followType", "6", id, me));
        o.addProperty("liked", has(db, "likes", "likeType", "6", id, me));
        JsonArray a = new JsonArray();
        for (JsonObject c : newest(db, "comments", c -> "4".equals(str(c, "commentType")) && id.equals(str(c, "objectId")))) a.add(comment(db, c, me, false));
        o.add("commentList", a);
        return o;
    }

    /** A comment with its like state and (withChildren) every reply below it, oldest first. */
    static JsonObject comment(Db db, JsonObject c, JsonObject me, boolean withChildren) {
        JsonObject o = c.deepCopy();
        String id = str(c, "id");
        o.addProperty("likeCount", count(db, "likes", "likeType", "4", id));
        o.addProperty("liked", has(db, "likes", "likeType", "4", id, me));
        if (withChildren) {
            JsonArray a = new JsonArray();
            replies(db, id, me, a);
            o.add("children", a);
        }
        return o;
    }

    private static void replies(Db db, String id, JsonObject me, JsonArray out) {
        for (JsonObject c : db.where("comments", o -> id.equals(str(o, "parentId")))) {
            out.add(comment(db, c, me, false));
            replies(db, str(c, "id"), me, out);
        }
    }

    /** A follow record as MyFollowResponse reads it, or null when the followed object is gone. */
    static JsonObject follow(Db db, JsonObject f, JsonObject me) {
        JsonObject x = f.deepCopy(), o = null;
        String oid = str(f, "objectId"), owner = null;
        switch (String.valueOf(str(f, "followType"))) {
            case "1":
                if ((o = db.get("stores", oid)) != null) x.add("storeDetail", StoreRoutes.full(db, o, me, true));
                owner = str(o, "userId");
                break;
            case "2":
                if ((o = db.get("products", oid)) != null) x.add("productDetail", product(db, o, me));
                break;
            case "3":
                if ((o = db.get("users", oid)) != null) x.add("userDetail", UserRoutes.userOut(db, o));
                owner = oid;
                break;
            case "5":
                if ((o = db.get("circlePosts", oid)) != null) x.add("circlePostDetail", post(db, o, me));
                break;
            case "6":
                if ((o = db.get("fastProducts", oid)) != null) x.add("fastProductDetail", fast(db, o, me));
                break;
        }
        // 互相关注：被关注的人（或店主）也关注了我
        x.addProperty("mutualConcern", owner != null && UserRoutes.follows(db, owner, "3", str(me, "id")));
        return o == null ? null : x;
    }

    // ---- helpers ----

    /** The points of a point rule when enabled, else 0 (ShopEvaluation shows type 3 as a store review's price). */
    private static int rule(Db db, String type) {
        JsonObject o = db.first("pointRules", x -> type.equals(str(x, "ruleType")) && "1".equals(str(x, "isEnable")));
        return o == null ? 0 : (int) num(o, "point");
    }

    /** Error 1032 (AppException.CODE_NONE_INTEGRAL) when the user can't pay for a store review. */
    private static void payable(Db db, JsonObject me) {
        if (rule(db, "3") > num(me, "points")) throw new BackendServer.ApiError("1032", "金币不足");
    }

    /** Adds (negative: spends) the user's points, with a PointRecordResponse record. */
    private static void points(Db db, JsonObject me, int point, String cn, String tc, String en) {
        if (point == 0) return;
        me.addProperty("points", (int) num(me, "points") + point);
        JsonObject rec = new JsonObject();
        rec.add("userId", me.get("id"));
        rec.addProperty("point", Math.abs(point));
        rec.addProperty("pointType", point > 0 ? 1 : 2);
        rec.addProperty("reasonCn", cn);
        rec.addProperty("reasonTc", tc);
        rec.addProperty("reasonEn", en);
        rec.addProperty("updatedTime", Db.now());
        db.insert("pointRecords", rec);
    }

    private static Object fastStatus(Db db, BackendServer.Req r, String status) {
        r.user();
        for (String id : ids(str(r.json(), "fastProductIds"))) get(db, "fastProducts", id).addProperty("status", status);
        return null;
    }

    /** Adds or removes the user's record of (type, object); true when it is now there. */
    private static boolean toggle(Db db, String table, String typeKey, String type, String oid, String uid) {
        JsonObject f = db.first(table, o -> is(o, typeKey, type, oid, uid));
        if (f != null) return !db.table(table).remove(f);
        JsonObject n = new JsonObject();
        n.addProperty("objectId", oid);
        n.addProperty(typeKey, Integer.parseInt(type));
        n.addProperty("userId", uid);
        db.insert(table, n);
        return true;
    }

    private static boolean is(JsonObject o, String typeKey, String type, String oid, String uid) {
        return type.equals(str(o, typeKey)) && oid.equals(str(o, "objectId")) && (uid == null || uid.equals(str(o, "userId")));
    }

    private static int count(Db db, String table, String typeKey, String type, String oid) {
        return db.where(table, o -> is(o, typeKey, type, oid, null)).size();
    }

    private static boolean has(Db db, String table, String typeKey, String type, String oid, JsonObject me) {
        return me != null && db.first(table, o -> is(o, typeKey, type, oid, str(me, "id"))) != null;
    }

    /** A ProductStoreResponse row: resultType and the names under nameCn/Tc/En. */
    private static JsonObject named(JsonObject o, int type, String prefix) {
        JsonObject x = new JsonObject();
        x.addProperty("resultType", type);
        x.add("id", o.get("id"));
        for (String l : new String[]{"Cn", "Tc", "En"}) x.add("name" + l, o.get(prefix + l));
        return x;
    }

    /** A circle post as sent, without the fields the server works out. */
    private static JsonObject strip(JsonObject b) {
        JsonObject p = Db.merge(new JsonObject(), b);
        for (String k : new String[]{"userId", "userDetail", "status", "viewCount", "likeCount", "commentCount", "liked", "collected", "selected"}) p.remove(k);
        // 发布页发来的是类别与关联商品的对象，存其 id
        if (p.get("prdouctCategoryDetail") instanceof JsonObject) p.add("prdouctCategoryId", p.getAsJsonObject("prdouctCategoryDetail").get("id"));
        if (p.get("productList") instanceof JsonArray) {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("productList")) ids.add(str(e.getAsJsonObject(), "id"));
            p.addProperty("productIds", String.join(",", ids));
        }
        return p;
    }

    /** The table's rows that match, newest first. */
    private static List<JsonObject> newest(Db db, String table, Predicate<JsonObject> p) {
        List<JsonObject> l = db.where(table, p);
        Collections.reverse(l);
        return l;
    }

    /** Whether key is in field (or, for a name prefix, in its Cn, Tc or En form). */
    private static boolean match(String key, JsonObject o, String field) {
        if (key == null) return true;
        for (String f : new String[]{field, field + "Cn", field + "Tc", field + "En"}) if (str(o, f) != null && str(o, f).contains(key)) return true;
        return false;
    }

    private static double num(JsonObject o, String key) {
        String v = str(o, key);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static Comparator<JsonObject> by(String key) {
        return Comparator.comparingDouble(o -> num(o, key));
    }
}
