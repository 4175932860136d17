// Stand-in for the app's backend server, which can't be had (see BackendServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

import static server.Db.str;

/** Part of the backend stand-in (see BackendServer): store categories, stores, applications, banners, reports. */
class StoreRoutes {

    static void register(BackendServer s) {
        Db db = s.db;
        s.route("GET", "mobile-api/store/storecategorys", r -> {
            List<JsonObject> city = db.where("cityStoreCategorys", o -> str(o, "cityId").equals(r.q("cityId")));
            return Db.array(db.where("storeCategorys", c -> same(str(c, "parentId"), r.q("parentId"))
                    && (city.isEmpty() || city.stream().anyMatch(o -> str(c, "id").equals(str(o, "storeCategoryId"))))));
        });
        s.route("GET", "mobile-api/store/storecategorys/all", r -> {
            String city = UserRoutes.agentCity(db, r.userOrNull());
            return BackendServer.page(db.where("storeCategorys", c -> same(str(c, "parentId"), r.q("parentId"))
                    && !("true".equals(r.q("exceptSelected")) && selected(db, city, str(c, "id")) != null)), r);
        });
        s.route("GET", "mobile-api/store/citystorecategorys", r -> {
            if (r.q("pageNo") == null) return String.format("%04d", db.table("stores").size() + 1);
            String city = r.q("cityId") != null ? r.q("cityId") : UserRoutes.agentCity(db, r.user());
            boolean all = r.q("cityId") != null && db.first("cityStoreCategorys", o -> str(o, "cityId").equals(city)) == null;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : db.where("storeCategorys", c -> same(str(c, "parentId"), r.q("parentId")))) {
                JsonObject sel = selected(db, city, str(c, "id"));
                if (sel != null || all) out.add(sel != null ? cityCategory(db, c, sel) : c);
            }
            return BackendServer.page(out, r);
        });
        s.route("POST", "mobile-api/store/citystorecategorys", r -> {
            JsonObject u = r.user(), c = db.get("storeCategorys", str(r.json(), "storeCategoryId"));
            String city = UserRoutes.agentCity(db, u);
            if (c == null || city == null) throw new BackendServer.ApiError("400", "无法添加该分类");
            JsonObject sel = selected(db, city, str(c, "id"));
            if (sel == null) {
                sel = new JsonObject();
                sel.addProperty("cityId", city);
                sel.add("provinceId", db.get("cities", city).get("provinceId"));
                sel.add("storeCategoryId", c.get("id"));
                db.insert("cityStoreCategorys", sel);
            }
            return cityCategory(db, c, sel);
        });
        s.route("DELETE", "mobile-api/store/citystorecategorys", r -> {
            List<String> ids = ids(r.q("citystorecategoryIds"));
            String city = UserRoutes.agentCity(db, r.user());
            db.table("cityStoreCategorys").removeIf(o -> str(o, "cityId").equals(city) && (ids.contains(str(o, "id")) || under(db, str(o, "storeCategoryId"), ids)));
            return null;
        });
        s.route("GET", "mobile-api/categorystore/categorystores", r -> {
            String city = UserRoutes.agentCity(db, r.userOrNull());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : db.where("categoryStores", o -> str(o, "storeCategoryId").equals(r.q("storeCategoryId")) && (city == null || city.equals(str(o, "cityId"))))) {
                JsonObject x = o.deepCopy();
                x.add("storeDetail", flat(db, db.get("stores", str(o, "storeId")), null));
                out.add(x);
            }
            return BackendServer.page(out, r);
        });
        s.route("POST", "mobile-api/categorystore/categorystores", r -> {
            JsonObject b = r.json(), st = store(db, str(b, "storeId"));
            JsonObject o = db.first("categoryStores", x -> str(x, "storeId").equals(str(b, "storeId")) && str(x, "storeCategoryId").equals(str(b, "storeCategoryId")));
            if (o != null) return o;
            b.add("cityId", st.get("cityId"));
            b.add("provinceId", st.get("provinceId"));
            return db.insert("categoryStores", b);
        });
        s.route("DELETE", "mobile-api/categorystore/categorystores", r -> {
            List<String> ids = ids(r.q("categorystoreId"));
            db.table("categoryStores").removeIf(o -> ids.contains(str(o, "id")));
            return null;
        });
        for (String p : new String[]{"stores", "stores2"}) {
            s.route("GET", "mobile-api/" + p, r -> {
                String key = r.q("searchKey"), city = city(r.q("cityId")), cat = r.q("thirdCategory");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject st : db.where("stores", o -> "1".equals(str(o, "status")) && (city == null || city.equals(str(o, "cityId")))
                        && (key == null || String.valueOf(str(o, "storeNameCn")).contains(key) || String.valueOf(str(o, "mainBusinessCn")).contains(key))
                        && (cat == null || inCategory(db, o, cat)))) {
                    out.add(full(db, st, r.userOrNull(), false));
                }
                String k = "1".equals(r.q("order")) ? "commentCount" : "2".equals(r.q("order")) ? "viewCount" : null;
                out.sort(Comparator.comparingInt((JsonObject o) -> k != null ? o.get(k).getAsInt()
                        : o.get("commentCount").getAsInt() + o.get("viewCount").getAsInt() + o.get("fansCount").getAsInt()).reversed());
                return BackendServer.page(out, r);
            });
        }
        s.route("GET", "mobile-api/stores/todayHotStore", r -> {
            String city = city(r.q("cityId")), cat = r.q("thirdCategory"), now = Db.now();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : db.where("hotActionApplys", o -> "2".equals(str(o, "reviewStatus")) && "1".equals(str(o, "status"))
                    && str(o, "beginTime").compareTo(now) <= 0 && str(o, "endTime").compareTo(now) >= 0 && (city == null || city.equals(str(o, "cityId"))))) {
                JsonObject st = db.get("stores", str(h, "storeId"));
                if (st != null && "1".equals(str(st, "status")) && (cat == null || inCategory(db, st, cat))) out.add(full(db, st, r.userOrNull(), false));
            }
            return BackendServer.page(out, r);
        });
        s.route("GET", "mobile-api/stores/admin", r -> {
            String key = r.q("searchKey"), city = r.q("cityId") != null ? city(r.q("cityId")) : UserRoutes.agentCity(db, r.userOrNull());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : db.where("stores", o -> (city == null || city.equals(str(o, "cityId")))
                    && eq(r.q("provinceId"), o, "provinceId") && eq(r.q("firstCategory"), o, "firstCategory") && eq(r.q("status"), o, "status")
                    && (r.q("thirdCategory") == null || inCategory(db, o, r.q("thirdCategory")))
                    && (key == null || String.valueOf(str(o, "storeNameCn")).contains(key) || String.valueOf(str(o, "mobile")).contains(key)))) {
                JsonObject o = flat(db, st, null);
                places(db, o);
                out.add(0, o);
            }
            for (String k : new String[]{"viewOrder", "commentOrder", "fansOrder"}) {
                String f = k.replace("Order", "Count");
                if (r.q(k) != null) out.sort(Comparator.comparingInt((JsonObject o) -> o.get(f).getAsInt()).reversed());
            }
            return BackendServer.page(out, r);
        });
        s.route("POST", "mobile-api/stores/new", r -> {
            JsonObject b = r.json(), u = r.user();
            b.addProperty("status", "1");
            if (str(b, "cityId") == null) b.addProperty("cityId", UserRoutes.agentCity(db, u));
            b.addProperty("gateNo", str(b, "gateNo") != null ? str(b, "gateNo") : String.format("%04d", db.table("stores").size() + 1));
            b.addProperty("agentName", str(u, "nickName"));
            JsonObject st = db.insert("stores", b);
            String mobile = str(b, "mobile");
            if (mobile != null) {
                JsonObject owner = db.first("users", o -> mobile.equals(str(o, "mobile")));
                merchant(owner != null ? owner : UserRoutes.newUser(db, mobile), st);
            }
            return full(db, st, u, true);
        });
        s.route("PUT", "mobile-api/stores/update", r -> {
            JsonObject b = r.json();
            JsonObject st = Db.merge(store(db, str(b, "id")), b);
            st.addProperty("updatedTime", Db.now());
            return full(db, st, r.userOrNull(), true);
        });
        s.route("GET", "mobile-api/stores/{storeId}", r -> {
            JsonObject st = store(db, r.q("storeId")), u = r.userOrNull();
            String day = Db.now().substring(0, 10);
            if (u == null || db.first("views", v -> "1".equals(str(v, "viewType")) && str(st, "id").equals(str(v, "objectId"))
                    && str(u, "id").equals(str(v, "userId")) && str(v, "createdTime").startsWith(day)) == null) {
                JsonObject v = new JsonObject();
                v.add("objectId", st.get("id"));
                v.addProperty("viewType", 1);
                if (u != null) v.add("userId", u.get("id"));
                db.insert("views", v);
            }
            return full(db, st, u, true);
        });
        s.route("POST", "mobile-api/store/batchForbid", r -> status(db, "stores", strings(r.json().getAsJsonArray("ids")), "0"));
        s.route("POST", "mobile-api/store/un-forbid", r -> status(db, "stores", strings(r.json().getAsJsonArray("ids")), "1"));
        s.route("GET", "mobile-api/index", r -> {
            String city = r.q("cityId");
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject b : db.where("banners", o -> "2".equals(str(o, "bannerType")) && (city == null || city.equals(str(o, "cityId"))))) {
                if ("进行中".equals(bannerStatus(b))) banners.add(banner(db, b));
            }
            banners.sort(Comparator.comparingInt(o -> o.has("sequence") ? o.get("sequence").getAsInt() : 0));
            JsonObject out = new JsonObject();
            out.add("banners", Db.array(banners));
            out.add("cardBanners", Db.array(db.table("cardBanners")));
            out.add("store", db.first("indexStores", o -> str(o, "cityId").equals(city)));
            return out;
        });
        s.route("POST", "mobile-api/review/storeapplys/apply", r -> {
            JsonObject u = r.user(), b = r.json();
            UserRoutes.checkCode(db, str(b, "mobile"), str(b, "captcha"));
            b.remove("captcha");
            JsonObject a = db.first("storeApplys", o -> str(u, "id").equals(str(o, "userId")) && !"2".equals(str(o, "reviewStatus")));
            if (a == null) a = db.insert("storeApplys", new JsonObject());
            Db.merge(a, b);
            a.add("userId", u.get("id"));
            a.addProperty("reviewStatus", 1);
            a.remove("noPassReason");
            a.addProperty("applyTime", Db.now());
            JsonObject agent = db.first("agentApplys", o -> "2".equals(str(o, "reviewStatus")) && Objects.equals(str(o, "cityId"), str(b, "cityId")));
            a.addProperty("agentName", str(db.get("users", str(agent, "userId")), "nickName"));
            return null;
        });
        s.route("POST", "mobile-api/review/storeapplys/myApply", r -> {
            List<JsonObject> l = db.where("storeApplys", o -> str(r.user(), "id").equals(str(o, "userId")));
            return l.isEmpty() ? null : storeApply(db, l.get(l.size() - 1));
        });
        s.route("GET", "mobile-api/review/storeapplys", r -> {
            String city = UserRoutes.agentCity(db, r.user()), key = r.q("condition");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : db.where("storeApplys", o -> (city == null || city.equals(str(o, "cityId"))) && eq(r.q("reviewStatus"), o, "reviewStatus") && eq(r.q("gender"), o, "gender")
                    && in(str(o, "applyTime"), r.q("applyBeginTime"), r.q("applyEndTime"))
                    && (key == null || (str(o, "personName") + str(o, "mobile") + str(o, "userName") + str(o, "storeName")).contains(key)))) {
                out.add(0, storeApply(db, a));
            }
            return BackendServer.page(out, r);
        });
        s.route("GET", "mobile-api/review/storeapplys/{id}", r -> storeApply(db, get(db, "storeApplys", r.q("id"))));
        s.route("POST", "mobile-api/review/storeapplys/reviewPassStoreApply", r -> {
            JsonObject a = review(db, "storeApplys", r, 2);
            JsonObject st = new JsonObject();
            for (String[] k : new String[][]{{"storeNameCn", "storeName"}, {"name", "personName"}, {"idCard", "personIdCard"}, {"contactNumber", "mobile"}, {"mobile", "mobile"},
                    {"gender", "gender"}, {"avatar", "avatar"}, {"firstCategory", "firstCategory"}, {"secondCategory", "secondCategory"}, {"thirdCategories", "thirdCategories"},
                    {"provinceId", "provinceId"}, {"cityId", "cityId"}, {"invitationCode", "invitationCode"}, {"agentName", "agentName"}, {"userId", "userId"}}) {
                if (a.has(k[1])) st.add(k[0], a.get(k[1]));
            }
            st.addProperty("protocolAttachment", str(a, "idCardFront") + ";" + str(a, "idCardBack"));
            st.addProperty("status", "1");
            st.addProperty("gateNo", String.format("%04d", db.table("stores").size() + 1));
            st.add("labels", new JsonArray());
            merchant(db.get("users", str(a, "userId")), db.insert("stores", st));
            return null;
        });
        s.route("POST", "mobile-api/review/storeapplys/reviewNoPass", r -> review(db, "storeApplys", r, 3));
        s.route("POST", "mobile-api/review/agentapplys/apply", r -> {
            JsonObject u = r.user(), b = r.json();
            UserRoutes.checkCode(db, str(b, "mobile"), str(b, "captcha"));
            b.remove("captcha");
            JsonObject a = db.first("agentApplys", o -> str(u, "id").equals(str(o, "userId")) && !"2".equals(str(o, "reviewStatus")));
            if (a == null) a = db.insert("agentApplys", new JsonObject());
            b.remove("id");
            Db.merge(a, b);
            a.add("userId", u.get("id"));
            a.addProperty("reviewStatus", 1);
            a.remove("noPassReason");
            a.addProperty("applyTime", Db.now());
            return null;
        });
        s.route("POST", "mobile-api/review/agentapplys/myApply", r -> {
            List<JsonObject> l = db.where("agentApplys", o -> str(r.user(), "id").equals(str(o, "userId")));
            return l.isEmpty() ? null : l.get(l.size() - 1);
        });
        s.route("POST", "mobile-api/review/hotactionapplys", r -> {
            JsonObject st = db.get("stores", str(r.user(), "storeId"));
            if (st == null) throw new BackendServer.ApiError("400", "请先完善店铺信息");
            JsonObject h = new JsonObject();
            h.add("storeId", st.get("id"));
            h.add("cityId", st.get("cityId"));
            h.add("provinceId", st.get("provinceId"));
            h.add("mobile", st.get("mobile"));
            h.add("remark", r.json().get("remark"));
            h.addProperty("applyTime", Db.now());
            h.addProperty("reviewStatus", "1");
            h.addProperty("status", "0");
            return db.insert("hotActionApplys", h);
        });
        s.route("GET", "mobile-api/review/hotactionapplys", r -> {
            String city = r.q("cityId") != null ? r.q("cityId") : UserRoutes.agentCity(db, r.userOrNull()), begin = norm(r.q("beginTime")), end = norm(r.q("endTime"));
            String key = r.q("condition1") != null ? r.q("condition1") : r.q("condition2");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : db.where("hotActionApplys", o -> (city == null || city.equals(str(o, "cityId"))) && eq(r.q("storeId"), o, "storeId") && eq(r.q("hotActionApplyId"), o, "id")
                    && eq(r.q("status"), o, "status") && eq(r.q("reviewStatus"), o, "reviewStatus") && in(str(o, "applyTime"), r.q("applyBeginTime"), r.q("applyEndTime"))
                    && (begin == null || str(o, "endTime") != null && str(o, "endTime").compareTo(begin) >= 0)
                    && (end == null || str(o, "beginTime") != null && str(o, "beginTime").compareTo(end) <= 0))) {
                JsonObject o = hot(db, h);
                if (key == null || (str(o.getAsJsonObject("storeDetail"), "storeNameCn") + str(o, "mobile")).contains(key)) out.add(0, o);
            }
            return BackendServer.page(out, r);
        });
        s.route("GET", "mobile-api/review/hotactionapplys/{hotactionapplyId}", r -> hot(db, get(db, "hotActionApplys", r.q("hotactionapplyId"))));
        s.route("POST", "mobile-api/review/hotactionapplys/reviewPassApply", r -> {
            JsonObject b = r.json(), h = review(db, "hotActionApplys", r, 2);
            h.addProperty("beginTime", norm(str(b, "beginTime")));
            h.addProperty("endTime", norm(str(b, "endTime")));
            h.addProperty("status", "1");
            return null;
        });
        s.route("POST", "mobile-api/review/hotactionapplys/reviewNoPass", r -> review(db, "hotActionApplys", r, 3));
        s.route("POST", "mobile-api/review/hotactionapplys/forbidHotAction", r -> status(db, "hotActionApplys", ids(str(r.json(), "hotActionApplyId")), "0"));
        s.route("POST", "mobile-api/review/hotactionapplys/unForbidHotAction", r -> status(db, "hotActionApplys", ids(str(r.json(), "hotActionApplyId")), "1"));
        s.route("GET", "mobile-api/banners/getBannerByCityId", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : db.where("banners", o -> "1".equals(str(o, "bannerType")) && eq(r.q("cityId"), o, "cityId") && eq(r.q("storeCategoryId"), o, "storeCategoryId"))) {
                if ("进行中".equals(bannerStatus(b))) out.add(banner(db, b));
            }
            return Db.array(out);
        });
        s.route("GET", "mobile-api/banners/{id}", r -> banner(db, get(db, "banners", r.q("id"))));
        s.route("GET", "mobile-api/banners", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : db.where("banners", o -> eq(r.q("linkType"), o, "linkType") && eq(r.q("provinceId"), o, "provinceId") && eq(r.q("cityId"), o, "cityId")
                    && eq(r.q("storeCategoryId"), o, "storeCategoryId") && eq(r.q("bannerType"), o, "bannerType") && in(str(o, "createdTime"), r.q("beginTime"), r.q("endTime")))) {
                JsonObject o = banner(db, b);
                if (r.q("status") == null || Arrays.asList("", "未开始", "进行中", "已结束").indexOf(str(o, "bannerStatus")) == Integer.parseInt(r.q("status"))) out.add(0, o);
            }
            return BackendServer.page(out, r);
        });
        s.route("POST", "mobile-api/banners", r -> {
            JsonObject b = r.json();
            for (String k : new String[]{"displayBeginDate", "displayEndDate"}) if (str(b, k) != null) b.addProperty(k, norm(str(b, k)));
            if ("".equals(str(b, "sequence"))) b.remove("sequence");
            JsonObject old = db.get("banners", str(b, "id"));
            return banner(db, old != null ? Db.merge(old, b) : db.insert("banners", b));
        });
        s.route("DELETE", "mobile-api/banners", r -> {
            List<String> ids = ids(r.q("bannerIds"));
            db.table("banners").removeIf(o -> ids.contains(str(o, "id")));
            return null;
        });
        s.route("GET", "mobile-api/report/banners", r -> {
            String city = UserRoutes.agentCity(db, r.user());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : db.where("banners", o -> city == null || city.equals(str(o, "cityId")))) {
                JsonObject o = b.deepCopy();
                o.addProperty("clickCount", count(db, "clicks", "objectId", str(b, "id"), null, null, r));
                out.add(o);
            }
            return BackendServer.page(out, r);
        });
        s.route("GET", "mobile-api/report/storeReport", r -> {
            String city = UserRoutes.agentCity(db, r.user()), name = r.q("storeName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : db.where("stores", o -> eq(r.q("storeId"), o, "id") && (r.q("storeId") != null || city == null || city.equals(str(o, "cityId")))
                    && (name == null || String.valueOf(str(o, "storeNameCn")).contains(name)))) {
                JsonObject o = new JsonObject();
                o.add("id", st.get("id"));
                o.add("storeNameCn", st.get("storeNameCn"));
                o.addProperty("fansNum", count(db, "follows", "objectId", str(st, "id"), "followType", "1", r));
                o.addProperty("viewNum", count(db, "views", "objectId", str(st, "id"), "viewType", "1", r));
                // A store is followed, not collected: its collects are those of its goods and fast goods.
                o.addProperty("collectNum", db.where("follows", f -> "26".contains(String.valueOf(str(f, "followType"))) && in(str(f, "createdTime"), r.q("beginTime"), r.q("endTime"))
                        && str(st, "id").equals(str(db.get("2".equals(str(f, "followType")) ? "products" : "fastProducts", str(f, "objectId")), "storeId"))).size());
                out.add(o);
            }
            out.sort(Comparator.comparingInt((JsonObject o) -> o.get("viewNum").getAsInt()).reversed());
            return BackendServer.page(out, r);
        });
        s.route("GET", "mobile-api/report/productReport", r -> {
            String city = UserRoutes.agentCity(db, r.user()), key = r.q("condition");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : db.table("products")) {
                JsonObject st = db.get("stores", str(p, "storeId"));
                if (city != null && !city.equals(str(st, "cityId")) || key != null && !String.valueOf(str(p, "productNameCn")).contains(key)) continue;
                JsonObject o = new JsonObject();
                o.add("id", p.get("id"));
                o.add("storeId", p.get("storeId"));
                o.addProperty("storeNameCn", str(st, "storeNameCn"));
                o.add("productNameCn", p.get("productNameCn"));
                int fans = count(db, "follows", "objectId", str(p, "id"), "followType", "2", r), views = count(db, "views", "objectId", str(p, "id"), "viewType", "2", r);
                o.addProperty("fansNum", fans);
                o.addProperty("viewNum", views);
                o.addProperty("collectNum", fans); // a product's fans are those who collected it (followType 2)
                o.addProperty("complexNum", fans + views);
                o.addProperty("queryTime", Db.now());
                out.add(o);
            }
            out.sort(Comparator.comparingInt((JsonObject o) -> o.get("complexNum").getAsInt()).reversed());
            return BackendServer.page(out, r);
        });
    }

    /** A store without nested objects, with its counts (CategoryStoreResponse reads every field as a string). */
    static JsonObject flat(Db db, JsonObject st, JsonObject viewer) {
        if (st == null) return null;
        JsonObject o = st.deepCopy();
        o.remove("labels");
        String id = str(st, "id");
        o.addProperty("fansCount", db.where("follows", f -> "1".equals(str(f, "followType")) && id.equals(str(f, "objectId"))).size());
        o.addProperty("viewCount", db.where("views", f -> "1".equals(str(f, "viewType")) && id.equals(str(f, "objectId"))).size());
        o.addProperty("commentCount", db.where("comments", f -> "2".equals(str(f, "commentType")) && id.equals(str(f, "objectId"))).size());
        o.addProperty("cityNameCn", str(db.get("cities", str(st, "cityId")), "cityNameCn"));
        o.addProperty("provinceNameCn", str(db.get("provinces", str(st, "provinceId")), "provinceNameCn"));
        o.addProperty("followed", viewer != null && UserRoutes.follows(db, str(viewer, "id"), "1", id));
        return o;
    }

    /** A store with its places, categories and labels; the third categories as a list (detail) or the first one (lists). */
    static JsonObject full(Db db, JsonObject st, JsonObject viewer, boolean thirdList) {
        JsonObject o = flat(db, st, viewer);
        o.add("labels", st.has("labels") ? st.get("labels") : new JsonArray());
        places(db, o);
        o.add("firstCategoryDetail", db.get("storeCategorys", str(st, "firstCategory")));
        o.add("secondCategoryDetail", db.get("storeCategorys", str(st, "secondCategory")));
        JsonArray third = new JsonArray();
        for (String id : ids(str(st, "thirdCategories"))) if (db.get("storeCategorys", id) != null) third.add(db.get("storeCategorys", id));
        o.add("thirdCategoriesDetail", thirdList ? third : third.size() > 0 ? third.get(0) : null);
        return o;
    }

    static void places(Db db, JsonObject o) {
        o.add("provinceDetail", db.get("provinces", str(o, "provinceId")));
        o.add("cityDetail", db.get("cities", str(o, "cityId")));
        o.add("areaDetail", db.get("areas", str(o, "areaId")));
    }

    static JsonObject store(Db db, String id) {
        return get(db, "stores", id);
    }

    static JsonObject get(Db db, String table, String id) {
        JsonObject o = db.get(table, id);
        if (o == null) throw new BackendServer.ApiError("404", "数据不存在");
        return o;
    }

    static void merchant(JsonObject u, JsonObject st) {
        u.addProperty("userType", 3);
        u.add("storeId", st.get("id"));
        st.add("userId", u.get("id"));
    }

    static boolean same(String parentId, String wanted) {
        boolean top = wanted == null || "-1".equals(wanted);
        return top ? parentId == null || "-1".equals(parentId) : wanted.equals(parentId);
    }

    static JsonObject selected(Db db, String city, String categoryId) {
        return db.first("cityStoreCategorys", o -> str(o, "cityId").equals(city) && str(o, "storeCategoryId").equals(categoryId));
    }

    static JsonObject cityCategory(Db db, JsonObject c, JsonObject sel) {
        JsonObject o = c.deepCopy();
        o.add("cityStoreCategoryId", sel.get("id"));
        o.addProperty("childCateGoryCount", db.where("storeCategorys", x -> str(c, "id").equals(str(x, "parentId")) && selected(db, str(sel, "cityId"), str(x, "id")) != null).size());
        return o;
    }

    /** Whether the category or one of its ancestors is in ids. */
    static boolean under(Db db, String categoryId, List<String> ids) {
        for (JsonObject c = db.get("storeCategorys", categoryId); c != null; c = db.get("storeCategorys", str(c, "parentId"))) {
            if (ids.contains(str(c, "id"))) return true;
        }
        return false;
    }

    static boolean inCategory(Db db, JsonObject st, String cat) {
        return cat.equals(str(st, "firstCategory")) || cat.equals(str(st, "secondCategory")) || ids(str(st, "thirdCategories")).contains(cat)
                || db.first("categoryStores", o -> cat.equals(str(o, "storeCategoryId")) && str(st, "id").equals(str(o, "storeId"))) != null;
    }

    static List<String> ids(String s) {
        return s == null ? Collections.emptyList() : Arrays.asList(s.split("[,;]"));
    }

    /** "99" (the whole country) and null mean no city filter. */
    static String city(String id) {
        return "99".equals(id) ? null : id;
    }

    static boolean eq(String wanted, JsonObject o, String key) {
        return wanted == null || wanted.equals(str(o, key));
    }

    static boolean in(String time, String begin, String end) {
        return (begin == null || time != null && time.compareTo(norm(begin)) >= 0) && (end == null || time != null && time.compareTo(norm(end)) <= 0);
    }

    /** A time as yyyy-MM-dd HH:mm:ss (the app may send 2024-3-5 00:00:00). */
    static String norm(String t) {
        if (t == null) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new SimpleDateFormat("yyyy-M-d HH:mm:ss", Locale.CHINA).parse(t.length() <= 10 ? t + " 00:00:00" : t));
        } catch (java.text.ParseException e) {
            throw new BackendServer.ApiError("400", "时间格式错误");
        }
    }

    static Object status(Db db, String table, List<String> ids, String status) {
        for (String id : ids) get(db, table, id).addProperty("status", status);
        return null;
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    static JsonObject review(Db db, String table, BackendServer.Req r, int status) {
        JsonObject b = r.json(), a = get(db, table, str(b, "applyId"));
        a.addProperty("reviewStatus", status);
        a.addProperty("reviewTime", Db.now());
        if (status == 3) a.add("noPassReason", b.get("noPassReason"));
        return a;
    }

    /** A store application, with the applied store's name as agentName and the applicant's name as userName (the audit rows' title and name). */
    static JsonObject storeApply(Db db, JsonObject a) {
        JsonObject o = a.deepCopy();
        o.add("agentName", a.get("storeName"));
        o.add("userName", a.get("personName"));
        o.add("firstCategoryDetail", db.get("storeCategorys", str(a, "firstCategory")));
        o.add("secondCategoryDetail", db.get("storeCategorys", str(a, "secondCategory")));
        o.add("thirdCategoriesDetail", db.get("storeCategorys", str(a, "thirdCategories")));
        return o;
    }

    static JsonObject hot(Db db, JsonObject h) {
        JsonObject o = h.deepCopy();
        o.add("storeDetail", full(db, db.get("stores", str(h, "storeId")), null, true));
        return o;
    }

    static String bannerStatus(JsonObject b) {
        String now = Db.now();
        if (!"2".equals(str(b, "displayType"))) return "进行中";
        return now.compareTo(str(b, "displayBeginDate")) < 0 ? "未开始" : now.compareTo(str(b, "displayEndDate")) > 0 ? "已结束" : "进行中";
    }

    static JsonObject banner(Db db, JsonObject b) {
        JsonObject o = b.deepCopy();
        o.addProperty("bannerStatus", bannerStatus(b));
        o.addProperty("linkTypeStr", "1".equals(str(b, "linkType")) ? "商品" : "2".equals(str(b, "linkType")) ? "商家" : "富文本");
        o.addProperty("cityNameCn", String.valueOf(str(db.get("cities", str(b, "cityId")), "cityNameCn")));
        o.addProperty("storeNameCn", str(db.get("stores", str(b, "storeId")), "storeNameCn"));
        o.addProperty("productNameCn", str(db.get("products", str(b, "productId")), "productNameCn"));
        return o;
    }

    /** Rows of table whose key equals value (and typeKey equals type), created between the request's beginTime and endTime. */
    static int count(Db db, String table, String key, String value, String typeKey, String type, BackendServer.Req r) {
        Predicate<JsonObject> p = o -> value.equals(str(o, key)) && (typeKey == null || type.equals(str(o, typeKey))) && in(str(o, "createdTime"), r.q("beginTime"), r.q("endTime"));
        return db.where(table, p).size();
    }
}
