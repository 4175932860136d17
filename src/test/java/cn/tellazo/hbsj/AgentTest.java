package cn.tellazo.hbsj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hbsj.data.response.AgentStoreAuditResponse;
import cn.tellazo.hbsj.data.response.StoreInfoResponse;
import cn.tellazo.hbsj.data.response.FastGoodsResponse;
import cn.tellazo.hbsj.data.response.CategoryManageResponse;
import cn.tellazo.hbsj.data.response.CategoryResponse;
import cn.tellazo.hbsj.data.response.CategoryStoreResponse;
import cn.tellazo.hbsj.data.response.StoreResponse2;
import cn.tellazo.hbsj.biz.CityManager;
import cn.tellazo.hbsj.data.response.BannerResponse;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.ui.home.ShopActivity;
import cn.tellazo.hbsj.ui.mine.BannerPicAddActivity;
import cn.tellazo.hbsj.ui.mine.BannerPicManageActivity;
import cn.tellazo.hbsj.ui.mine.RichTextInputActivity;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.ui.MainActivity;
import cn.tellazo.hbsj.ui.mine.ApplyAgentActivity;
import cn.tellazo.hbsj.ui.mine.MineFragment;
import cn.tellazo.hbsj.ui.mine.AgentAuditManageActivity;
import cn.tellazo.hbsj.ui.mine.AgentCircleFragment;
import cn.tellazo.hbsj.ui.mine.CircleActivity;
import cn.tellazo.hbsj.ui.mine.AgentCategoryThirdLevelListActivity;
import cn.tellazo.hbsj.ui.mine.AgentMerchantList4CategoryActivity;
import cn.tellazo.hbsj.ui.mine.CategoryManageActivity;
import cn.tellazo.hbsj.ui.mine.AgentStoreManageActivity;
import cn.tellazo.hbsj.ui.mine.GoodsManage4AgentFragment;
import cn.tellazo.hbsj.ui.mine.MerchantGoodsManageActivity;
import cn.tellazo.hbsj.ui.mine.StoreManageFragment;
import cn.tellazo.hbsj.ui.mine.AuditManage4StoreFragment;
import cn.tellazo.hbsj.ui.mine.AuditManage4TodaySepcialStoreFragment;
import cn.tellazo.hbsj.ui.mine.AuditStoreDetailActivity;
import cn.tellazo.hbsj.ui.mine.AuditTodaySpecialStoreDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Predicate;

import server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city agent's jobs, logged in as the stand-in's agent of city 632200. */
@RunWith(RobolectricTestRunner.class)
public class AgentTest {

    static final String AGENT = "13900000001";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void passAndRefuseStoreApplications() throws Exception {
        Backend.login("13918000011");
        Backend.login("13918000012");
        JsonObject a1 = row("storeApplys", "userId", Backend.user("13918000011").get("id").getAsString(), "mobile", "13918000011",
                "userName", "13918000011", "storeName", "通过店", "personName", "张三", "reviewStatus", "1", "applyTime", Db.now());
        JsonObject a2 = row("storeApplys", "userId", Backend.user("13918000012").get("id").getAsString(), "mobile", "13918000012",
                "userName", "13918000012", "storeName", "拒绝店", "personName", "李四", "reviewStatus", "1", "applyTime", Db.now());
        Backend.login(AGENT);
        AgentAuditManageActivity act = start(AgentAuditManageActivity.newIntent(app()));
        RecyclerView rv = list(fragment(act, AuditManage4StoreFragment.class));
        // pass the first one from the list
        View item = item(rv, o -> a1.get("id").getAsString().equals(((AgentStoreAuditResponse) o).getId()));
        item.findViewById(R.id.auditBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.ralnoria.common.R.id.common_btn_positive).performClick();
        Backend.waitFor(() -> "2".equals(Db.str(a1, "reviewStatus")));
        assertEquals("3", Db.str(Backend.user("13918000011"), "userType"));
        View passed = item(rv, o -> a1.get("id").getAsString().equals(((AgentStoreAuditResponse) o).getId()) && "2".equals(((AgentStoreAuditResponse) o).getReviewStatus()));
        assertEquals(act.getString(R.string.approve_aggree), text(passed, R.id.status));
        assertEquals(View.GONE, passed.findViewById(R.id.auditBtn).getVisibility());
        // refuse the second one from its detail, with a reason
        item(rv, o -> a2.get("id").getAsString().equals(((AgentStoreAuditResponse) o).getId()))
                .findViewById(R.id.detailBtn).performClick();
        AuditStoreDetailActivity detail = start(shadowOf(act).getNextStartedActivity());
        Backend.waitFor(() -> detail.findViewById(R.id.btn).getVisibility() == View.VISIBLE);
        assertEquals("李四", text(detail.getWindow().getDecorView(), R.id.name));
        detail.findViewById(R.id.btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.ralnoria.common.R.id.common_btn_negative).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_tag)).setText("证件不清");
        reason.findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(() -> detail.findViewById(R.id.rejectFrame).getVisibility() == View.VISIBLE);
        assertEquals("3", Db.str(a2, "reviewStatus"));
        assertEquals("证件不清", Db.str(a2, "noPassReason"));
        assertEquals("证件不清", text(detail.getWindow().getDecorView(), R.id.rejectReason));
        assertEquals(View.GONE, detail.findViewById(R.id.btn).getVisibility());
    }

    @Test
    public void passAndRefuseTodaySpecialApplications() throws Exception {
        JsonObject h1 = row("hotActionApplys", "storeId", "s1", "mobile", "13900000002", "remark", "特价甲", "applyTime", Db.now(), "reviewStatus", "1", "status", "0");
        JsonObject h2 = row("hotActionApplys", "storeId", "s1", "mobile", "13900000002", "remark", "特价乙", "applyTime", Db.now(), "reviewStatus", "1", "status", "0");
        Backend.login(AGENT);
        AgentAuditManageActivity act = start(AgentAuditManageActivity.newIntent(app()));
        RecyclerView rv = list(fragment(act, AuditManage4TodaySepcialStoreFragment.class));
        // pass the first one from the list, on sale from today to today
        item(rv, o -> Db.str(h1, "id").equals(((StoreInfoResponse) o).id)).findViewById(R.id.auditBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.ralnoria.common.R.id.common_btn_positive).performClick();
        Dialog times = ShadowDialog.getLatestDialog();
        times.findViewById(R.id.timeFrame).performClick();
        clickText(ShadowDialog.getLatestDialog(), act.getString(R.string.next));
        clickText(ShadowDialog.getLatestDialog(), act.getString(R.string.ok));
        times.findViewById(R.id.tv_confirm).performClick();
        View passed = item(rv, o -> Db.str(h1, "id").equals(((StoreInfoResponse) o).id) && "2".equals(((StoreInfoResponse) o).reviewStatus));
        assertEquals(act.getString(R.string.approve_aggree), text(passed, R.id.status));
        String today = java.time.LocalDate.now() + " 00:00:00";
        assertEquals(today, Db.str(h1, "beginTime"));
        assertEquals(today, Db.str(h1, "endTime"));
        assertEquals("1", Db.str(h1, "status"));
        // refuse the second one from its detail
        item(rv, o -> Db.str(h2, "id").equals(((StoreInfoResponse) o).id)).findViewById(R.id.detailBtn).performClick();
        AuditTodaySpecialStoreDetailActivity detail = start(shadowOf(act).getNextStartedActivity());
        Backend.waitFor(() -> detail.findViewById(R.id.btn).getVisibility() == View.VISIBLE);
        View d = detail.getWindow().getDecorView();
        assertEquals("海北牦牛肉专卖", text(d, R.id.shopName));
        assertTrue(text(d, R.id.remark).endsWith("特价乙"));
        detail.findViewById(R.id.btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.ralnoria.common.R.id.common_btn_negative).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_tag)).setText("时间已满");
        reason.findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(() -> detail.findViewById(R.id.rejectFrame).getVisibility() == View.VISIBLE);
        assertEquals("3", Db.str(h2, "reviewStatus"));
        assertEquals("时间已满", text(d, R.id.rejectReason));
        assertEquals(act.getString(R.string.approve_reject), text(d, R.id.status));
    }

    @Test
    public void forbidAndUnforbidStoreAndFastGood() throws Exception {
        JsonObject st = row("stores", "storeNameCn", "停用测试店", "status", "1", "mobile", "13918000021");
        JsonObject g = row("fastProducts", "storeId", "s1", "productDetail", "停售测试货", "price", "9", "inStock", "1", "status", "1");
        Backend.login(AGENT);
        AgentStoreManageActivity act = start(AgentStoreManageActivity.newIntent(app()));
        RecyclerView rv = list(fragment(act, StoreManageFragment.class));
        Predicate<Object> mine = o -> Db.str(st, "id").equals(((StoreInfoResponse) o).id);
        View row = item(rv, mine);
        assertEquals(act.getString(R.string.to_off), text(row, R.id.menuTitle2));
        row.findViewById(R.id.menuBtn).performClick();
        row.findViewById(R.id.menuBtn2).performClick();
        row = item(rv, mine.and(o -> "0".equals(((StoreInfoResponse) o).status)));
        assertEquals("0", Db.str(st, "status"));
        assertEquals(act.getString(R.string.to_on), text(row, R.id.menuTitle2));
        row.findViewById(R.id.menuBtn2).performClick();
        item(rv, mine.and(o -> "1".equals(((StoreInfoResponse) o).status)));
        assertEquals("1", Db.str(st, "status"));

        MerchantGoodsManageActivity goods = start(MerchantGoodsManageActivity.newIntent(app(), "agent"));
        RecyclerView gv = list(fragment(goods, GoodsManage4AgentFragment.class));
        Predicate<Object> good = o -> Db.str(g, "id").equals(((FastGoodsResponse) o).getId());
        row = item(gv, good);
        row.performLongClick();
        row = item(gv, good);
        assertEquals(goods.getString(R.string.off_sale), text(row, R.id.redBtn));
        row.findViewById(R.id.redBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.ralnoria.common.R.id.common_btn_positive).performClick();
        row = item(gv, good.and(o -> "0".equals(((FastGoodsResponse) o).getStatus())));
        assertEquals("0", Db.str(g, "status"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.offSalePic).getVisibility());
        row.performLongClick();
        row = item(gv, good);
        row.findViewById(R.id.blueBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.ralnoria.common.R.id.common_btn_positive).performClick();
        item(gv, good.and(o -> "1".equals(((FastGoodsResponse) o).getStatus())));
        assertEquals("1", Db.str(g, "status"));
        assertEquals(goods.getString(R.string.on_sale_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void specialEntryTakenOfflineAndBackOnline() throws Exception {
        JsonObject h = row("hotActionApplys", "storeId", "s1", "remark", "上下架", "applyTime", Db.now(), "reviewStatus", "2", "status", "1",
                "beginTime", "2024-01-01 00:00:00", "endTime", "2099-01-01 00:00:00");
        Backend.login(AGENT);
        AgentStoreManageActivity act = start(AgentStoreManageActivity.newIntent(app()));
        StoreManageFragment special = null;
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if ("special".equals(f.getArguments().getString("type"))) special = (StoreManageFragment) f;
        RecyclerView rv = list(special);
        Predicate<Object> mine = o -> Db.str(h, "id").equals(((StoreInfoResponse) o).id);
        View row = item(rv, mine);
        assertEquals(act.getString(R.string.off_sale), text(row, R.id.menuTitle2));
        row.findViewById(R.id.menuBtn2).performClick();
        row = item(rv, mine.and(o -> "0".equals(((StoreInfoResponse) o).status)));
        assertEquals(act.getString(R.string.on_sale), text(row, R.id.menuTitle2));
        row.findViewById(R.id.menuBtn2).performClick();
        item(rv, mine.and(o -> "1".equals(((StoreInfoResponse) o).status)));
        assertEquals("1", Db.str(h, "status"));
    }

    @Test
    public void addCategoryAddStoreUnderItAndRemoveIt() throws Exception {
        JsonObject st = row("stores", "storeNameCn", "分类测试店", "status", "1");
        Backend.login(AGENT);
        CategoryManageActivity act = start(CategoryManageActivity.newIntent(app()));
        RecyclerView rv = act.findViewById(com.ralnoria.common.R.id.rvList);
        item(rv, o -> "c1".equals(((CategoryManageResponse) o).id));
        // first level 生活服务, then its second level 家政
        act.findViewById(R.id.createBtn).performClick();
        pick(act, o -> "c3".equals(((CategoryResponse) o).getId()), 0);
        item(rv, o -> "c3".equals(((CategoryManageResponse) o).id)).findViewById(R.id.name).performClick();
        RecyclerView sub = item(rv, o -> "c3".equals(((CategoryManageResponse) o).id) && ((CategoryManageResponse) o).children != null).findViewById(R.id.subTypeListView);
        item(sub, o -> ((CategoryManageResponse) o).isAddSecondLevel).findViewById(R.id.addSecondLevelBtn).performClick();
        pick(act, o -> "c31".equals(((CategoryResponse) o).getId()), 0);
        // third level 保洁, and a store under it
        AgentCategoryThirdLevelListActivity third = thirdLevel(act, "c3", "c31");
        third.findViewById(R.id.addFrame).performClick();
        pick(third, o -> "c311".equals(((CategoryResponse) o).getId()), 0);
        item(third.findViewById(com.ralnoria.common.R.id.rvList), o -> "c311".equals(((CategoryManageResponse) o).id))
                .findViewById(R.id.merchantListBtn).performClick();
        AgentMerchantList4CategoryActivity stores = start(shadowOf(third).getNextStartedActivity());
        stores.findViewById(R.id.addBtn).performClick();
        pick(stores, o -> Db.str(st, "id").equals(((StoreResponse2) o).getId()), R.id.mainFrame);
        View row = item(stores.findViewById(com.ralnoria.common.R.id.rvList), o -> Db.str(st, "id").equals(((CategoryStoreResponse) o).storeId));
        assertEquals("分类测试店", text(row, R.id.name));
        assertTrue(Backend.server.db.first("cityStoreCategorys", o -> "c311".equals(Db.str(o, "storeCategoryId"))) != null);
        assertTrue(Backend.server.db.first("categoryStores", o -> Db.str(st, "id").equals(Db.str(o, "storeId"))) != null);
        row.findViewById(R.id.deleteBtn).performClick();
        Backend.waitFor(() -> Backend.server.db.first("categoryStores", o -> Db.str(st, "id").equals(Db.str(o, "storeId"))) == null
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) stores.findViewById(com.ralnoria.common.R.id.rvList)).getAdapter()).getData().isEmpty());
    }

    @Test
    public void addBannerSeeItInTheCityAndDeleteIt() throws Exception {
        CityManager.getInstance().saveCity(app(), new Gson().fromJson(Backend.server.db.get("cities", "632200"), CityResponse.class));
        Backend.login(AGENT);
        CategoryManageActivity cats = start(CategoryManageActivity.newIntent(app()));
        AgentCategoryThirdLevelListActivity third = thirdLevel(cats, "c2", "c22");
        item(third.findViewById(com.ralnoria.common.R.id.rvList), o -> "c221".equals(((CategoryManageResponse) o).id))
                .findViewById(R.id.editBannerPicBtn).performClick();
        BannerPicManageActivity manage = start(shadowOf(third).getNextStartedActivity());
        manage.findViewById(R.id.addBtn).performClick();
        BannerPicAddActivity add = start(shadowOf(manage).getNextStartedActivity());
        // picture from the album
        int files = Backend.server.db.files.size();
        add.findViewById(R.id.picFrame).performClick();
        clickText(ShadowDialog.getLatestDialog(), "相册");
        java.io.File png = new java.io.File(add.getCacheDir(), "banner.png");
        java.nio.file.Files.write(png.toPath(), new byte[]{1, 2, 3});
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        Backend.waitFor(() -> Backend.server.db.files.size() > files && !ShadowDialog.getLatestDialog().isShowing());
        // a text link, written in RichTextInputActivity
        add.findViewById(R.id.typeRichTextBtn).performClick();
        idle(); // ButterKnife takes one click per frame
        add.findViewById(R.id.toRichTextBtn).performClick();
        Intent toText = shadowOf(add).getNextStartedActivityForResult().intent;
        RichTextInputActivity rich = start(toText);
        ((EditText) rich.findViewById(R.id.input)).setText("<p>横幅详情</p>");
        rich.findViewById(R.id.saveBtn).performClick();
        shadowOf(add).receiveResult(toText, shadowOf(rich).getResultCode(), shadowOf(rich).getResultIntent());
        // shown from today to today
        idle();
        add.findViewById(R.id.showTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.showTime).performClick();
        clickText(ShadowDialog.getLatestDialog(), "下一步");
        clickText(ShadowDialog.getLatestDialog(), add.getString(R.string.ok));
        idle();
        add.findViewById(R.id.confirmBtn).performClick();
        Backend.waitFor(add::isFinishing);
        JsonObject b = Backend.server.db.first("banners", o -> "<p>横幅详情</p>".equals(Db.str(o, "content")));
        assertEquals("c221", Db.str(b, "storeCategoryId"));
        assertEquals("632200", Db.str(b, "cityId"));
        assertEquals(java.time.LocalDate.now() + " 23:59:59", Db.str(b, "displayEndDate"));
        Predicate<Object> mine = o -> Db.str(b, "id").equals(((BannerResponse) o).getId());
        RecyclerView rv = manage.findViewById(com.ralnoria.common.R.id.rvList);
        assertEquals("进行中", text(item(rv, mine), R.id.status));
        // the city's stores of 牦牛肉 show it, and a tap opens its text
        ShopActivity shop = start(ShopActivity.newIntent(app(), "c221"));
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) ((ViewGroup) shop.findViewById(R.id.banner)).getChildAt(0);
        Backend.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 400);
        List<String> opened = new java.util.ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            opened.add(shadowOf(shop).getNextStartedActivity().getStringExtra("content"));
        }
        assertTrue(opened.contains("<p>横幅详情</p>"));
        // delete it
        item(rv, mine).performLongClick();
        item(rv, mine).findViewById(R.id.deleteBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.ralnoria.common.R.id.common_btn_positive).performClick();
        Backend.waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream().noneMatch(mine));
        assertEquals(null, Backend.server.db.get("banners", Db.str(b, "id")));
    }

    @Test
    public void takePostDownAndRestoreIt() throws Exception {
        JsonObject post = row("circlePosts", "userId", "u2", "postType", "1", "title", "下架测试帖", "description", "下架测试", "status", "1",
                "viewCount", "0", "publishTime", Db.now());
        Predicate<Object> mine = o -> Db.str(post, "id").equals(((CircleResponse) o).getId());
        Backend.login(AGENT);
        CircleActivity manage = start(CircleActivity.newIntent(app(), "1"));
        RecyclerView rv = list(fragment(manage, AgentCircleFragment.class));
        View row = item(rv, mine);
        assertEquals(manage.getString(R.string.on_saled), text(row, R.id.status));
        row.findViewById(R.id.SaleBtn).performClick();
        Backend.waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream().noneMatch(mine));
        assertEquals("0", Db.str(post, "status"));
        // the taken-down content screen lists it, and puts it back
        manage.findViewById(R.id.tv_right).performClick();
        CircleActivity down = start(shadowOf(manage).getNextStartedActivity());
        RecyclerView dv = list(fragment(down, AgentCircleFragment.class));
        row = item(dv, mine);
        assertEquals(down.getString(R.string.on_sale), text(row, R.id.SaleBtn));
        row.findViewById(R.id.SaleBtn).performClick();
        Backend.waitFor(() -> ((BaseQuickAdapter<?, ?>) dv.getAdapter()).getData().stream().noneMatch(mine));
        assertEquals("1", Db.str(post, "status"));
    }

    @Test
    public void applyAsAgentAndSeeItWaiting() throws Exception {
        String mobile = "13918000031";
        Backend.login(mobile);
        ApplyAgentActivity apply = start(ApplyAgentActivity.newIntent(app()));
        assertEquals(mobile, text(apply.getWindow().getDecorView(), R.id.et_phone_number));
        ((EditText) apply.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) apply.findViewById(R.id.et_id_number)).setText("632221199001010099");
        ((EditText) apply.findViewById(R.id.et_invite_code)).setText("HB01");
        apply.findViewById(R.id.tv_get_ver_code).performClick();
        Backend.waitFor(() -> Backend.server.db.codes.containsKey(mobile));
        ((EditText) apply.findViewById(R.id.et_ver_code)).setText(Backend.server.db.codes.get(mobile));
        // region: province, city, area
        apply.findViewById(R.id.layout_address).performClick();
        Activity from = apply;
        for (String id : new String[]{"630000", "632200", "632221"}) {
            Activity next = start(shadowOf(from).getNextStartedActivity());
            item(next.findViewById(com.ralnoria.common.R.id.rvList), o -> id.equals(idOf(o))).performClick();
            from = next;
        }
        idle();
        assertTrue(text(apply.getWindow().getDecorView(), R.id.tv_address).startsWith("青海省"));
        // an attachment from the album
        RecyclerView pics = apply.findViewById(R.id.rv_data);
        item(pics, "add"::equals).findViewById(R.id.layout_add).performClick();
        clickText(ShadowDialog.getLatestDialog(), "相册");
        java.io.File png = new java.io.File(apply.getCacheDir(), "agent.png");
        java.nio.file.Files.write(png.toPath(), new byte[]{4, 5, 6});
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        apply.findViewById(R.id.layout_agreement).performClick();
        idle();
        assertTrue(apply.findViewById(R.id.tv_apply_now).isSelected());
        apply.findViewById(R.id.tv_apply_now).performClick();
        Backend.waitFor(apply::isFinishing);
        String uid = Db.str(Backend.user(mobile), "id");
        JsonObject a = Backend.server.db.first("agentApplys", o -> uid.equals(Db.str(o, "userId")));
        assertEquals("1", Db.str(a, "reviewStatus"));
        assertEquals("632200", Db.str(a, "cityId"));
        assertEquals("赵六", Db.str(a, "legalPersonName"));
        assertTrue(Db.str(a, "protocolAttachment").contains("/files/"));
        // the mine tab's "become an agent" now shows the waiting screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = fragment(main, MineFragment.class);
        mine.getView().findViewById(R.id.tv_become_agent).performClick();
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().endsWith("StatusWaitActivity"));
    }

    // ---- helpers ----

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A row put into the stand-in's table (applications only a user's own flow creates). */
    static JsonObject row(String table, String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        o.addProperty("cityId", "632200");
        o.addProperty("provinceId", "630000");
        synchronized (Backend.server.db) {
            return Backend.server.db.insert(table, o);
        }
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) throws Exception {
        Backend.waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(c::isInstance));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(com.ralnoria.common.R.id.rvList);
    }

    /** The laid-out row of the first item that matches, once the list holds it. */
    static View item(RecyclerView rv, Predicate<Object> p) throws Exception {
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        int[] pos = {-1};
        Backend.waitFor(() -> {
            List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                if (p.test(data.get(i))) {
                    pos[0] = i;
                    return true;
                }
            }
            return false;
        });
        rv.scrollToPosition(pos[0]);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos[0]).itemView;
    }

    /** Opens a first-level category of the manage list and the third-level list of one of its second levels. */
    static AgentCategoryThirdLevelListActivity thirdLevel(CategoryManageActivity act, String first, String second) throws Exception {
        RecyclerView rv = act.findViewById(com.ralnoria.common.R.id.rvList);
        Predicate<Object> f = o -> first.equals(((CategoryManageResponse) o).id);
        View row = item(rv, f);
        if (((CategoryManageResponse) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream().filter(f).findFirst().get()).children == null) {
            row.findViewById(R.id.name).performClick();
        }
        RecyclerView sub = item(rv, f.and(o -> ((CategoryManageResponse) o).children != null
                && ((CategoryManageResponse) o).children.stream().anyMatch(c -> second.equals(c.id)))).findViewById(R.id.subTypeListView);
        item(sub, o -> second.equals(((CategoryManageResponse) o).id)).findViewById(R.id.editBtn).performClick();
        return start(shadowOf(act).getNextStartedActivity());
    }

    /** Starts the picker that from started for a result, taps the matching row (or its child) and hands the result back. */
    static void pick(Activity from, Predicate<Object> p, int childId) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = start(started);
        View row = item(picker.findViewById(com.ralnoria.common.R.id.rvList), p);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static String idOf(Object o) {
        try {
            return (String) o.getClass().getMethod("getId").invoke(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view in the dialog that shows this text. */
    static void clickText(Dialog d, String s) {
        View v = find(d.getWindow().getDecorView(), s);
        assertTrue("no " + s, v != null);
        v.performClick();
    }

    static View find(View v, String s) {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        }
        return null;
    }
}
