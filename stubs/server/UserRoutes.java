// Stand-in for the app's backend server, which can't be had (see BackendServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.Db.str;

/** Part of the backend stand-in (see BackendServer): users, points, notices, content, places, uploads. */
class UserRoutes {

    static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        Db db = s.db;
        s.route("POST", "mobile-api/users/login", r -> {
            JsonObject b = r.json();
            String type = str(b, "loginType"), name = str(b, "userName");
            JsonObject u = db.first("users", o -> name != null && (name.equals(str(o, "userName")) || name.equals(str(o, "mobile"))));
            if ("1".equals(type)) {
                if (u == null || str(u, "password") == null || !str(u, "password").equals(str(b, "password"))) throw new BackendServer.ApiError("400", "账号或密码错误");
            } else if ("2".equals(type)) {
                checkCode(db, name, str(b, "captcha"));
                if (u == null) u = newUser(db, name);
            } else if ("3".equals(type)) {
                // 微信登录：code 代表微信身份；未绑定时需手机号与验证码，找到或新建该手机号的用户并绑定
                String code = str(b, "code"), mobile = str(b, "mobile");
                u = db.first("users", o -> code != null && code.equals(str(o, "wxCode")));
                if (u == null && mobile == null) throw new BackendServer.ApiError("400", "请绑定手机号");
                if (u == null) {
                    checkCode(db, mobile, str(b, "captcha"));
                    u = db.first("users", o -> mobile.equals(str(o, "mobile")));
                    if (u == null) u = newUser(db, mobile);
                    u.addProperty("wxCode", code);
                }
            } else {
                throw new BackendServer.ApiError("400", "不支持的登录方式");
            }
            if (str(u, "token") == null) u.addProperty("token", UUID.randomUUID().toString());
            JsonObject type2 = new JsonObject();
            type2.add("userType", u.get("userType"));
            type2.add("storeId", u.get("storeId"));
            JsonObject out = new JsonObject();
            out.addProperty("token", str(u, "token"));
            out.add("userInfo", userOut(db, u));
            out.add("userType", type2);
            return out;
        });
        for (String n : new String[]{"sendLoginMessage", "sendChangeMobileMessage", "sendRealnameCertificationMessage", "sendStoreOrAgentApplyMessage"}) {
            s.route("POST", "mobile-api/user/users/" + n, r -> issue(db, r.q("phoneNo")));
        }
        s.route("POST", "mobile-api/user/users/sendPasswordChangeMessage", r -> issue(db, str(r.user(), "mobile")));
        s.route("GET", "mobile-api/user/users/myInfo", r -> userOut(db, r.user()));
        s.route("POST", "mobile-api/user/users/updateUserInfo", r -> {
            JsonObject u = r.user();
            Db.merge(u, r.json());
            return userOut(db, u);
        });
        s.route("POST", "mobile-api/user/users/updateAvatar", r -> {
            r.user().add("avatar", r.json().get("avatar"));
            return null;
        });
        s.route("POST", "mobile-api/user/users/changePassword", r -> {
            JsonObject u = r.user(), b = r.json();
            checkCode(db, str(u, "mobile"), str(b, "captcha"));
            u.addProperty("password", str(b, "newPassword"));
            return null;
        });
        s.route("POST", "mobile-api/user/users/doChangeMobile", r -> {
            JsonObject u = r.user(), b = r.json();
            String mobile = str(b, "mobile");
            checkCode(db, mobile, str(b, "captcha"));
            if (db.first("users", o -> mobile.equals(str(o, "mobile"))) != null) throw new BackendServer.ApiError("400", "该手机号已注册");
            u.addProperty("mobile", mobile);
            u.addProperty("userName", mobile);
            return null;
        });
        s.route("POST", "mobile-api/user/users/realNameCertification", r -> {
            JsonObject u = r.user();
            Map<String, String> names = new LinkedHashMap<>();
            Map<String, byte[]> p = parts(r, names);
            checkCode(db, text(p, "mobile"), text(p, "captcha"));
            u.addProperty("realName", text(p, "name"));
            u.addProperty("idCard", text(p, "idCard"));
            u.addProperty("idCardFront", save(db, r, p.get("idCardFrontFile"), names.get("idCardFrontFile")));
            u.addProperty("idCardBack", save(db, r, p.get("idCardBackFile"), names.get("idCardBackFile")));
            u.addProperty("isRealName", "1");
            return null;
        });
        s.route("GET", "mobile-api/user/users/checkUser", r -> {
            JsonObject u = db.first("users", o -> r.q("userName") != null && r.q("userName").equals(str(o, "mobile")));
            JsonObject out = new JsonObject();
            out.addProperty("checkResult", u == null ? 1 : str(u, "password") == null ? 2 : 3);
            return out;
        });
        s.route("POST", "mobile-api/user/users/checkin", r -> {
            JsonObject u = r.user();
            String today = LocalDate.now().toString();
            if (checkedOn(db, u, today)) throw new BackendServer.ApiError("400", "今日已签到");
            JsonObject c = new JsonObject();
            c.addProperty("userId", str(u, "id"));
            c.addProperty("day", today);
            db.insert("checkins", c);
            JsonObject rule = db.first("pointRules", o -> "1".equals(str(o, "ruleType")) && "1".equals(str(o, "isEnable")));
            if (rule != null) addPoints(db, u, rule.get("point").getAsInt(), "每日签到");
            int days = continueDays(db, u);
            for (JsonObject w : db.table("checkinRewards")) {
                if (w.get("continueDays").getAsInt() == days) addPoints(db, u, w.get("reward").getAsInt(), "连续签到" + days + "天奖励");
            }
            return null;
        });
        s.route("GET", "mobile-api/user/users/checkin-list", r -> {
            JsonObject u = r.user();
            String prefix = String.format("%04d-%02d-", r.qi("year", 0), r.qi("month", 0));
            JsonArray days = new JsonArray();
            for (JsonObject c : db.where("checkins", o -> str(u, "id").equals(str(o, "userId")) && str(o, "day").startsWith(prefix))) {
                days.add(Integer.parseInt(str(c, "day").substring(8)));
            }
            int cd = continueDays(db, u), next = 0;
            for (JsonObject w : db.table("checkinRewards")) {
                int d = w.get("continueDays").getAsInt();
                if (d > cd && (next == 0 || d - cd < next)) next = d - cd;
            }
            JsonObject out = new JsonObject();
            out.addProperty("continueDays", cd);
            out.addProperty("nextBonusDay", next);
            out.addProperty("currentScore", u.has("points") ? u.get("points").getAsInt() : 0);
            out.addProperty("checkin", checkedOn(db, u, LocalDate.now().toString()));
            out.add("alreadyCheckedDays", days);
            return out;
        });
        s.route("GET", "mobile-api/user/users/checkin-rewards", r -> {
            int cd = continueDays(db, r.user());
            JsonObject out = new JsonObject();
            for (JsonObject w : db.table("checkinRewards")) {
                JsonObject f = w.deepCopy();
                f.addProperty("finished", cd >= w.get("continueDays").getAsInt());
                out.add("finished" + str(w, "continueDays"), f);
            }
            return out;
        });
        s.route("GET", "mobile-api/user/users/isChecked", r -> checkedOn(db, r.user(), LocalDate.now().toString()));
        s.route("GET", "mobile-api/user/users/point-record", r -> BackendServer.page(points(db, r.user(), null), r));
        s.route("GET", "mobile-api/user/users/pointrecords", r -> BackendServer.page(points(db, r.user(), r.q("pointType")), r));
        s.route("GET", "mobile-api/user/users/myFans", r -> {
            JsonObject u = r.user();
            String id = str(u, "id"), store = str(u, "storeId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : db.where("follows", o -> "3".equals(str(o, "followType")) && id.equals(str(o, "objectId"))
                    || "1".equals(str(o, "followType")) && store != null && store.equals(str(o, "objectId")))) {
                JsonObject fan = db.get("users", str(f, "userId"));
                if (fan == null || out.stream().anyMatch(x -> str(x, "objectId").equals(str(fan, "id")))) continue;
                JsonObject o = new JsonObject();
                o.add("id", f.get("id"));
                o.add("objectId", fan.get("id"));
                o.addProperty("followType", 3);
                o.add("createdTime", f.get("createdTime"));
                o.add("userDetail", userOut(db, fan));
                o.addProperty("mutualConcern", follows(db, id, "3", str(fan, "id")));
                out.add(0, o);
            }
            return BackendServer.page(out, r);
        });
        s.route("GET", "mobile-api/user/users/home-page", r -> {
            JsonObject u = db.get("users", r.q("userId"));
            if (u == null) throw new BackendServer.ApiError("404", "用户不存在");
            JsonObject out = userOut(db, u), me = r.userOrNull();
            out.addProperty("followed", me != null && follows(db, str(me, "id"), "3", str(u, "id")));
            return out;
        });
        s.route("POST", "mobile-api/user/users/logout", r -> {
            r.user().remove("token");
            return null;
        });
        s.route("GET", "mobile-api/user/mymessages/notReadMessageCount", r -> {
            int n = 0;
            for (JsonObject m : messages(db, r.userOrNull())) if (m.get("hasRead").getAsInt() == 0) n++;
            return n;
        });
        s.route("GET", "mobile-api/user/mymessages", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : messages(db, r.userOrNull())) {
                if ((r.q("msgType") == null || r.q("msgType").equals(str(m, "msgType"))) && (r.q("hasRead") == null || r.q("hasRead").equals(str(m, "hasRead")))) out.add(m);
            }
            return BackendServer.page(out, r);
        });
        s.route("POST", "mobile-api/user/mymessages/readSelectedMessages", r -> {
            String uid = str(r.user(), "id");
            for (JsonElement e : r.json().getAsJsonArray("myMessageIds")) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", uid);
                o.addProperty("messageId", e.getAsString());
                db.insert("messageReads", o);
            }
            return null;
        });
        s.route("GET", "mobile-api/content/abouts/aboutDetail", r -> db.first("abouts", o -> true));
        s.route("GET", "mobile-api/content/faqs", r -> BackendServer.page(db.table("faqs"), r));
        s.route("GET", "mobile-api/content/faqs/{faqId}", r -> db.get("faqs", r.q("faqId")));
        s.route("GET", "mobile-api/content/protocols/{protocolId}", r -> db.get("protocols", r.q("protocolId")));
        s.route("POST", "mobile-api/content/feedbacks", r -> {
            JsonObject f = r.json(), u = r.userOrNull();
            if (u != null) f.add("userId", u.get("id"));
            return db.insert("feedbacks", f);
        });
        s.route("GET", "mobile-api/content/pointrules/listPointRuleByType", r -> Db.array(db.where("pointRules", o -> str(o, "ruleType").equals(r.q("ruleType")))));
        s.route("GET", "mobile-api/content/appadvertisings", r -> BackendServer.page(db.table("appAdvertisings"), r));
        s.route("GET", "mobile-api/content/searchsuggests", r -> BackendServer.page(db.where("searchSuggests",
                o -> r.q("suggestType") == null || r.q("suggestType").equals(str(o, "suggestType"))), r));
        s.route("GET", "mobile-api/pca/provinces", r -> Db.array(db.table("provinces")));
        s.route("GET", "mobile-api/pca/cities", r -> Db.array(db.where("cities", o -> str(o, "provinceId").equals(r.q("provinceId")))));
        s.route("GET", "mobile-api/pca/areas", r -> Db.array(db.where("areas", o -> str(o, "cityId").equals(r.q("cityId")))));
        s.route("GET", "mobile-api/pca/search/cities", r -> {
            String letter = r.q("cityFirstLetter"), key = r.q("searchKey");
            Map<String, JsonArray> groups = new TreeMap<>();
            if ("1".equals(r.q("allCountry")) && letter == null && key == null) {
                JsonObject all = new JsonObject();
                for (String k : new String[]{"id", "cityCode"}) all.addProperty(k, "99");
                all.addProperty("cityNameCn", "全国");
                all.addProperty("cityNameTc", "全國");
                all.addProperty("cityNameEn", "China");
                all.addProperty("cityNamePinyin", "quanguo");
                groups.computeIfAbsent("#", k -> new JsonArray()).add(all);
            }
            for (JsonObject c : db.table("cities")) {
                String py = str(c, "cityNamePinyin"), f = py.substring(0, 1).toUpperCase();
                if ((letter == null || letter.equalsIgnoreCase(f)) && (key == null || str(c, "cityNameCn").contains(key) || py.contains(key.toLowerCase()))) {
                    groups.computeIfAbsent(f, k -> new JsonArray()).add(c);
                }
            }
            JsonArray out = new JsonArray();
            groups.forEach((f, list) -> {
                JsonObject g = new JsonObject();
                g.addProperty("cityNamePinyinF", f);
                g.add("cityList", list);
                out.add(g);
            });
            return out;
        });
        s.route("GET", "mobile-api/pca/locate", r -> {
            double lng = Double.parseDouble(r.q("longitude")), lat = Double.parseDouble(r.q("latitude"));
            JsonObject best = null;
            double min = Double.MAX_VALUE;
            for (JsonObject c : db.table("cities")) {
                double dx = c.get("longitude").getAsDouble() - lng, dy = c.get("latitude").getAsDouble() - lat;
                if (dx * dx + dy * dy < min) {
                    min = dx * dx + dy * dy;
                    best = c;
                }
            }
            if (min > 4) throw new BackendServer.ApiError("404", "未能定位到所在城市");
            return best;
        });
        s.route("GET", "mobile-api/pca/category-cities", r -> {
            JsonObject cat = db.get("storeCategorys", r.q("thirdCategoryId")), out = new JsonObject();
            String c1 = str(cat, "cityId1") != null ? str(cat, "cityId1") : r.q("cityId"), c2 = str(cat, "cityId2");
            out.addProperty("cityId_1", c1);
            out.add("city1Detail", db.get("cities", c1));
            out.addProperty("cityId_2", c2);
            out.add("city2Detail", db.get("cities", c2));
            return out;
        });
        s.route("POST", "mobile-api/file/upload", r -> {
            Map<String, String> names = new LinkedHashMap<>();
            Map<String, byte[]> p = parts(r, names);
            JsonObject out = new JsonObject();
            out.addProperty("url", save(db, r, p.get("file"), names.get("file")));
            return out;
        });
        s.route("GET", "files/{name}", r -> {
            byte[] b = db.files.get(r.q("name"));
            if (b == null) throw new BackendServer.ApiError("404", "文件不存在");
            return b;
        });
        s.route("POST", "mobile/config/clickrecords", r -> {
            JsonObject c = r.json(), u = r.userOrNull();
            if (u != null) c.add("userId", u.get("id"));
            return db.insert("clicks", c);
        });
    }

    static JsonObject newUser(Db db, String mobile) {
        JsonObject u = new JsonObject();
        u.addProperty("userName", mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("imPwd", UUID.randomUUID().toString().substring(0, 8));
        u.addProperty("isRealName", "0");
        u.addProperty("userType", 1);
        u.addProperty("points", 0);
        return db.insert("users", u);
    }

    /** Issues a 6-digit SMS code for the mobile and prints it (no SMS is sent). */
    static Object issue(Db db, String mobile) {
        if (mobile == null) throw new BackendServer.ApiError("400", "请输入手机号");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        db.codes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return null;
    }

    static void checkCode(Db db, String mobile, String code) {
        if (mobile == null || code == null || !code.equals(db.codes.get(mobile))) throw new BackendServer.ApiError("400", "验证码错误");
        db.codes.remove(mobile);
    }

    /** The user as UserInfoResponse reads it. */
    static JsonObject userOut(Db db, JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("token");
        String id = str(u, "id");
        o.addProperty("passwordSet", str(u, "password") != null);
        o.add("provinceDetail", db.get("provinces", str(u, "provinceId")));
        o.add("cityDetail", db.get("cities", str(u, "cityId")));
        o.add("areaDetail", db.get("areas", str(u, "areaId")));
        // 足迹数同足迹列表：未清空、对象还在的浏览记录，同一店铺或商品只算一次
        o.addProperty("viewCount", db.where("views", v -> id.equals(str(v, "userId")) && v.get("removed") == null
                && db.get("1".equals(str(v, "viewType")) ? "stores" : "products", str(v, "objectId")) != null)
                .stream().map(v -> str(v, "viewType") + "/" + str(v, "objectId")).distinct().count());
        o.addProperty("collectCount", db.where("follows", f -> id.equals(str(f, "userId")) && "256".contains(String.valueOf(str(f, "followType")))).size());
        o.addProperty("followingCount", db.where("follows", f -> id.equals(str(f, "userId")) && "13".contains(String.valueOf(str(f, "followType")))).size());
        o.addProperty("followerCount", db.where("follows", f -> "3".equals(str(f, "followType")) && id.equals(str(f, "objectId"))).size());
        JsonObject t = new JsonObject();
        t.add("userType", u.get("userType"));
        t.add("storeId", u.get("storeId"));
        JsonObject agent = db.first("agentApplys", a -> id.equals(str(a, "userId")) && "2".equals(str(a, "reviewStatus")));
        JsonObject store = db.get("stores", str(u, "storeId"));
        JsonObject place = "2".equals(str(u, "userType")) && agent != null ? agent : store != null ? store : u;
        JsonObject city = db.get("cities", str(place, "cityId")), province = db.get("provinces", str(place, "provinceId"));
        t.add("provinceId", place.get("provinceId"));
        t.addProperty("provinceNameCn", str(province, "provinceNameCn"));
        t.add("cityId", place.get("cityId"));
        t.addProperty("cityNameCn", str(city, "cityNameCn"));
        o.add("userTypeDetail", t);
        return o;
    }

    /** The city an agent manages (its passed agent application), or null. */
    static String agentCity(Db db, JsonObject u) {
        if (u == null || !"2".equals(str(u, "userType"))) return null;
        return str(db.first("agentApplys", a -> str(u, "id").equals(str(a, "userId")) && "2".equals(str(a, "reviewStatus"))), "cityId");
    }

    static boolean follows(Db db, String userId, String type, String objectId) {
        return db.first("follows", f -> userId.equals(str(f, "userId")) && type.equals(str(f, "followType")) && objectId.equals(str(f, "objectId"))) != null;
    }

    static boolean checkedOn(Db db, JsonObject u, String day) {
        return db.first("checkins", o -> str(u, "id").equals(str(o, "userId")) && day.equals(str(o, "day"))) != null;
    }

    static int continueDays(Db db, JsonObject u) {
        LocalDate d = LocalDate.now();
        if (!checkedOn(db, u, d.toString())) d = d.minusDays(1);
        int n = 0;
        while (checkedOn(db, u, d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    static void addPoints(Db db, JsonObject u, int point, String reason) {
        u.addProperty("points", (u.has("points") ? u.get("points").getAsInt() : 0) + point);
        JsonObject p = new JsonObject();
        p.add("userId", u.get("id"));
        p.addProperty("point", point);
        p.addProperty("pointType", 1);
        for (String k : new String[]{"reasonCn", "reasonTc", "reasonEn"}) p.addProperty(k, reason);
        p.addProperty("updatedTime", Db.now());
        db.insert("pointRecords", p);
    }

    static List<JsonObject> points(Db db, JsonObject u, String type) {
        List<JsonObject> l = db.where("pointRecords", o -> str(u, "id").equals(str(o, "userId")) && (type == null || type.equals(str(o, "pointType"))));
        Collections.reverse(l);
        return l;
    }

    /** Notices the user may see (public ones and their own), newest first, with hasRead. */
    static List<JsonObject> messages(Db db, JsonObject u) {
        String uid = u == null ? "" : str(u, "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : db.where("messages", o -> str(o, "userId") == null || uid.equals(str(o, "userId")))) {
            JsonObject o = m.deepCopy();
            o.addProperty("hasRead", db.first("messageReads", x -> uid.equals(str(x, "userId")) && str(m, "id").equals(str(x, "messageId"))) != null ? 1 : 0);
            out.add(0, o);
        }
        return out;
    }

    /** The parts of a multipart body by name; file names go to names. */
    static Map<String, byte[]> parts(BackendServer.Req r, Map<String, String> names) {
        Map<String, byte[]> out = new LinkedHashMap<>();
        String boundary = r.contentType.substring(r.contentType.indexOf("boundary=") + 9);
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int i = part.indexOf("\r\n\r\n");
            if (i < 0) continue;
            String head = part.substring(0, i);
            Matcher n = Pattern.compile(" name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            if (f.find()) names.put(n.group(1), f.group(1));
            out.put(n.group(1), part.substring(i + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return out;
    }

    static String text(Map<String, byte[]> p, String name) {
        return p.containsKey(name) ? new String(p.get(name), StandardCharsets.UTF_8) : null;
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    static String save(Db db, BackendServer.Req r, byte[] bytes, String fileName) {
        if (bytes == null) throw new BackendServer.ApiError("400", "请选择文件");
        String name = db.newId() + (fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
        db.files.put(name, bytes);
        return r.server.baseUrl() + "files/" + name;
    }
}
