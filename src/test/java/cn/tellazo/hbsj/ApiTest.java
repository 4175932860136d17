/*
 * Runs CommonBiz calls against Backend, with each request finished through blockingGet so that
 * every assertion sees the server's answer. The helpers log in as a new user or as AGENT, file a
 * store application in CITY and read its id back as the agent, audit an application, and collect
 * today's hot store ids across all pages. The tests chain these in the order the server needs: a
 * user applies or posts, then the agent reviews or takes down, then the user logs back in to see
 * the result. Failures are checked with refused, which wants an AppException with the exact
 * message. Every call goes through the one biz instance, as whoever was last logged in through
 * Backend.login or the stored token preference.
 */
package cn.tellazo.hbsj;

import android.content.Context;

import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.AddCommentReq;
import cn.tellazo.hbsj.data.request.CircleChangeStatusReq;
import cn.tellazo.hbsj.data.request.HotStoreForbidReq;
import cn.tellazo.hbsj.data.request.LoginReq;
import cn.tellazo.hbsj.data.request.SpecialStoreAddReq;
import cn.tellazo.hbsj.data.request.StoreAuditReq;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.data.response.CommentResponse;
import cn.tellazo.hbsj.data.response.MyFollowResponse;
import cn.tellazo.hbsj.data.response.StoreApplyResponse;
import cn.tellazo.hbsj.data.response.StoreResponse2;

import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.exception.AppException;
import com.ralnoria.common.util.MD5Util;
import com.ralnoria.common.widget.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The backend stand-in through CommonBiz as the app calls it. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    /**
     * AGENT is the account the tests switch to for reviewing applications and taking posts down.
     * CITY is used both for applications and for the hot store and store list queries, so those
     * queries find the stores these tests create.
     */
    static final String AGENT = "13900000001", CITY = "632200";
    CommonBiz biz;
    /**
     * Used for the token preference and for the stores call, which takes a Context.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        Backend.start();
        // Fetched after Backend.start in each setup.
        biz = CommonBiz.getInstance();
    }

    /**
     * Its result is also appended to store names, post titles and comment text, which the tests
     * then look up by exact value.
     */
    static String mobile() {
        return RulesTest.mobile();
    }

    /**
     * If the call returns normally, fail() throws an AssertionError, which is not an AppException,
     * so it escapes the catch and the test fails. Any other exception type also propagates. An
     * AppException passes only if its message equals the given text exactly.
     */
    static void refused(Runnable call, String message) {
        try {
            call.run();
            fail();
        } catch (AppException e) {
            assertEquals(message, e.getMessage());
        }
    }

    /**
     * The password goes out as its MD5Util.md5 digest, never as plain text. Login type "1" pairs
     * with a password, while the code login in loginByCodeAndPassword uses type "2" with a
     * captcha.
     */
    static LoginReq passwordLogin(String mobile, String password) {
        LoginReq req = new LoginReq();
        req.setUserName(mobile);
        req.setPassword(MD5Util.md5(password));
        req.setLoginType("1");
        return req;
    }

    /** Logs in as a new user, applies for a store in the agent's city, and returns the application id as the agent sees it (logged in as the agent). */
    String applyForStore(String mobile, String storeName) {
        Backend.login(mobile);
        // Sends the message first so that a code exists for this mobile; reading
        // Backend.server.db.codes before this call would find nothing to put in the application.
        biz.sendStoreOrAgentApplyMessage(mobile).blockingGet();
        StoreApplyResponse a = new StoreApplyResponse();
        a.setPersonName("张三");
        a.setGender("1");
        a.setPersonIdCard("11010519491231002X");
        a.setMobile(mobile);
        a.setCaptcha(Backend.server.db.codes.get(mobile));
        a.setUserName(mobile);
        a.setStoreName(storeName);
        a.setFirstCategory("c2");
        a.setSecondCategory("c22");
        a.setThirdCategories("c221");
        a.setProvinceId("630000");
        a.setCityId(CITY);
        biz.storeApply(a).blockingGet();
        // The application list below is read as the agent, so the login has to switch after
        // storeApply and before the query. Callers are left logged in as the agent, which audit
        // relies on.
        Backend.login(AGENT);
        // The list is filtered by the store name, so the first record is the application just
        // filed as long as the name is unique to this run.
        return biz.storeApplayList(1, storeName, "1", null, null, null).blockingGet().data.getRecords().get(0).getId();
    }

    /**
     * Must run while logged in as the agent, which applyForStore leaves in place. The reason only
     * matters on refusal; the tests pass null when approving.
     */
    void audit(String applyId, boolean pass, String reason) {
        StoreAuditReq req = new StoreAuditReq();
        req.applyId = applyId;
        req.noPassReason = reason;
        biz.storeAudit(pass, req).blockingGet();
    }

    /**
     * pages starts at 1, so the first page is always fetched, and after each page it is replaced
     * by the count the server reports. For example, if the server reports 3 pages, p runs 1, 2, 3
     * and the ids of all three pages are collected. A count of 0 stops the loop after the first
     * page.
     */
    List<String> todayHotStoreIds() {
        List<String> ids = new ArrayList<>();
        for (int p = 1, pages = 1; p <= pages; p++) {
            DataPageResponse<List<StoreResponse2>> page = biz.todayHotStore(p, CITY, null).blockingGet().data;
            for (StoreResponse2 s : page.getRecords()) ids.add(s.getId());
            pages = page.getPages();
        }
        return ids;
    }

    @Test
    public void loginByCodeAndPassword() throws Exception {
        Backend.start();
        String m = mobile();
        biz.sendLoginMessage(m).blockingGet();
        LoginReq req = new LoginReq();
        req.setUserName(m);
        // Prefixing the real code with "x" makes a wrong code, which must be refused before the
        // right code is accepted.
        req.setCaptcha("x" + Backend.server.db.codes.get(m));
        req.setLoginType("2");
        refused(() -> biz.login(req).blockingGet(), "验证码错误");
        req.setCaptcha(Backend.server.db.codes.get(m));
        String token = biz.login(req).blockingGet().data.getToken();
        // Saving the token under "token" is what makes the following myInfo call run as this user
        // instead of through Backend.login.
        PreferencesHelper.getInstance().setString(context, "token", token);
        assertEquals(m, biz.myInfo().blockingGet().data.getMobile());

        // A wrong password for the agent is refused first; then the right one logs in and switches
        // the stored token.
        refused(() -> biz.login(passwordLogin(AGENT, "654321")).blockingGet(), "账号或密码错误");
        String agentToken = biz.login(passwordLogin(AGENT, "123456")).blockingGet().data.getToken();
        PreferencesHelper.getInstance().setString(context, "token", agentToken);
        assertEquals(AGENT, biz.myInfo().blockingGet().data.getMobile());
    }

    @Test
    public void checkinOnceADay() throws Exception {
        Backend.start();
        Backend.login(mobile());
        biz.checkin().blockingGet();
        // A second check-in on the same day is refused, and the month's list then shows the points
        // from the single successful one.
        refused(() -> biz.checkin().blockingGet(), "今日已签到");
        assertEquals(5, biz.checkinList(LocalDate.now().getYear(), LocalDate.now().getMonthValue()).blockingGet().data.getCurrentScore());
    }

    @Test
    public void uploadThenFetch() throws Exception {
        Backend.start();
        Backend.login(mobile());
        // The temp file gets known bytes, so the download from the returned URL can be compared
        // byte for byte with what was sent.
        File f = File.createTempFile("pic", ".jpg");
        byte[] bytes = "a picture".getBytes(StandardCharsets.UTF_8);
        Files.write(f.toPath(), bytes);
        String url = biz.upload(f.getPath()).blockingGet().data.getUrl();
        assertTrue(url.endsWith(".jpg"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void storeApplicationPassedMakesCityStore() throws Exception {
        Backend.start();
        String m = mobile(), name = "牦牛店" + m;
        // The application is approved straight away, so the store search by its unique name must
        // return exactly this one store in CITY.
        audit(applyForStore(m, name), true, null);
        List<StoreResponse2> stores = biz.stores(context, 1, name, null, CITY, null).blockingGet().data.getRecords();
        assertEquals(1, stores.size());
        assertEquals(name, stores.get(0).getStoreNameCn());
        // Backend.login returns the user's details, which are read here after the approval.
        assertEquals(3, Backend.login(m).getUserType().getUserType());
    }

    @Test
    public void storeApplicationRefusedKeepsReason() throws Exception {
        Backend.start();
        String m = mobile();
        // Refused with a reason; the applicant then logs back in, because myApply returns the
        // caller's own application.
        audit(applyForStore(m, "青稞店" + m), false, "资料不全");
        Backend.login(m);
        StoreApplyResponse mine = biz.myApply().blockingGet().data;
        assertEquals(3, mine.getReviewStatus());
        assertEquals("资料不全", mine.getNoPassReason());
    }

    @Test
    public void todaySpecialShownUntilForbidden() throws Exception {
        Backend.start();
        String m = mobile();
        audit(applyForStore(m, "特色店" + m), true, null);
        // The store id comes from the applicant's own details after approval, and the special
        // request is filed as that store owner.
        String storeId = Backend.login(m).getUserType().getStoreId();
        SpecialStoreAddReq add = new SpecialStoreAddReq();
        add.remark = "今日特价";
        biz.specialStoreAdd(add).blockingGet();
        Backend.login(AGENT);
        // Back as the agent, the pending special request is found by filtering on this store id.
        String applyId = biz.getAgentManageSpecialStores(1, null, null, null, null, null, null, "1", null, null, null, storeId)
                .blockingGet().data.getRecords().get(0).id;
        LocalDate today = LocalDate.now(), tomorrow = today.plusDays(1);
        StoreAuditReq pass = new StoreAuditReq();
        pass.applyId = applyId;
        // The times are built without zero padding. For example, the fifth day of the third month
        // gives "-3-5", not "-03-05". The window runs from midnight today to midnight tomorrow, so
        // the store counts as today's special.
        pass.beginTime = today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth() + " 00:00:00";
        pass.endTime = tomorrow.getYear() + "-" + tomorrow.getMonthValue() + "-" + tomorrow.getDayOfMonth() + " 00:00:00";
        biz.specialStoreAudit(true, pass).blockingGet();
        assertTrue(todayHotStoreIds().contains(storeId));

        HotStoreForbidReq forbid = new HotStoreForbidReq();
        forbid.hotActionApplyId = applyId;
        // Forbidding by the same apply id must remove the store from every page of today's hot
        // stores.
        biz.specialStoreForbid(forbid).blockingGet();
        assertFalse(todayHotStoreIds().contains(storeId));
    }

    @Test
    public void commentAndReplyUnderStore() throws Exception {
        Backend.start();
        String text = "好吃" + mobile();
        Backend.login(mobile());
        biz.checkin().blockingGet(); // a store review costs points
        AddCommentReq req = new AddCommentReq();
        req.setCommentType(2);
        req.setObjectId("s1");
        req.setContent(text);
        String commentId = biz.comments(req).blockingGet().data.getId();
        // Logs in as a second user, who checks in and then replies under the first comment by
        // setting its id as the parent.
        Backend.login(mobile());
        biz.checkin().blockingGet();
        req.setParentId(commentId);
        req.setContent("谢谢" + text);
        biz.comments(req).blockingGet();

        CommentResponse found = null;
        // Searches the first page of ten for the parent comment. If it is missing, found stays
        // null and the next line throws instead of failing an assertion.
        for (CommentResponse c : biz.getCommentPage(1, 10, 2, "s1").blockingGet().data.getRecords()) if (c.getId().equals(commentId)) found = c;
        assertEquals(text, found.getContent());
        assertEquals(1, found.getChildren().size());
        assertEquals("谢谢" + text, found.getChildren().get(0).getContent());
    }

    @Test
    public void followThenUnfollowStore() throws Exception {
        Backend.start();
        Backend.login(mobile());
        int fans = biz.storesDetail("s1").blockingGet().data.getFansCount();
        // The same call with type "1" toggles: the first call follows s1 and the second one
        // unfollows it, so the fan count goes up by one and then back to the starting value.
        biz.followOrCancelFollow("s1", "1").blockingGet();
        assertEquals(fans + 1, biz.storesDetail("s1").blockingGet().data.getFansCount());
        List<MyFollowResponse> follows = biz.myFollow(1, "1", null).blockingGet().data.getRecords();
        assertEquals("s1", follows.get(0).getStoreDetail().getId());

        biz.followOrCancelFollow("s1", "1").blockingGet();
        assertEquals(fans, biz.storesDetail("s1").blockingGet().data.getFansCount());
        assertTrue(biz.myFollow(1, "1", null).blockingGet().data.getRecords().isEmpty());
    }

    @Test
    public void postTakenDownLeavesPublicList() throws Exception {
        Backend.start();
        String m = mobile(), title = "出售青稞" + m;
        Backend.login(m);
        CircleResponse post = new CircleResponse();
        post.setPostType(1);
        post.setCityId(CITY);
        post.setTitle(title);
        post.setDescription("新鲜");
        // Publishes as the user; the public list is then searched by the unique title in CITY and
        // must show exactly this post.
        biz.circlePosts(post).blockingGet();
        List<CircleResponse> shown = biz.circlePosts(1, title, "1", "1", null, CITY, null, null, null, null, null, null, null, null, "1").blockingGet().data.getRecords();
        assertEquals(1, shown.size());

        Backend.login(AGENT);
        CircleChangeStatusReq down = new CircleChangeStatusReq();
        down.setId(shown.get(0).getId());
        // Status "0" takes the post down. It must then leave the public list but still appear in
        // the owner's own list filtered on "0".
        down.setStatus("0");
        biz.changeStatus(down).blockingGet();
        assertTrue(biz.circlePosts(1, title, "1", "1", null, CITY, null, null, null, null, null, null, null, null, "1").blockingGet().data.getRecords().isEmpty());
        Backend.login(m);
        List<CircleResponse> takenDown = biz.myPosts(1, "1", "0").blockingGet().data.getRecords();
        assertEquals(title, takenDown.get(0).getTitle());
    }
}
