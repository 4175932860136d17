/*
 * Robolectric end-to-end tests of the city agent's screens: auditing store and today's-special
 * applications, switching stores, special entries, quick goods and circle posts off and on,
 * managing categories and banners, applying as an agent and creating a store. Each test seeds rows
 * with row(), logs in through Backend.login, builds the screens with start(), and drives them by
 * clicking views. It then checks both the row fields read with Db.str and the text the screens
 * show. Lists fill asynchronously, so item(), fragment() and Backend.waitFor wait for the wanted
 * data before any view is read. Dialogs, pickers and the album are answered by hand through
 * ShadowDialog and receiveResult, so each step must come after the one that opened its dialog or
 * started its activity.
 */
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

import cn.tellazo.hbsj.biz.CityManager;
import cn.tellazo.hbsj.data.response.CategoryManageResponse;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.ui.MainActivity;
import cn.tellazo.hbsj.ui.home.ShopActivity;
import cn.tellazo.hbsj.ui.mine.*;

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

import static com.ralnoria.common.R.id.rvList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city agent's jobs, logged in as the stand-in's agent of city 632200. */
@RunWith(RobolectricTestRunner.class)
public class AgentTest {

    /**
     * Mobile used to log in as the agent. row() gives every seeded row cityId 632200, so these
     * rows are expected in this agent's lists.
     */
    static final String AGENT = "13900000001";

    @Before
    public void setUp() throws Exception {
        // Runs before each test. Every test then seeds its own rows and logs in for itself.
        Backend.start();
    }

    @Test
    public void passAndRefuseStoreApplications() throws Exception {
        // storeApply logs in as each applicant, so the agent login has to come after both
        // applications exist.
        JsonObject a1 = storeApply("13918000011", "张三"), a2 = storeApply("13918000012", "李四");
        Backend.login(AGENT);
        AgentAuditManageActivity act = start(AgentAuditManageActivity.newIntent(app()));
        // fragment waits until the store-audit fragment is attached; list then takes its rvList.
        RecyclerView rv = list(fragment(act, AuditManage4StoreFragment.class));
        // pass the first one from the list
        View item = item(rv, is(a1));
        item.findViewById(R.id.auditBtn).performClick();
        // The audit button opens a confirm dialog, and its positive button passes the application.
        dialogOk();
        // Passing happens asynchronously. In these rows "1" is the seeded waiting state, "2"
        // passed and "3" rejected.
        Backend.waitFor(() -> "2".equals(Db.str(a1, "reviewStatus")));
        // Passing also turns the applicant's user into userType "3".
        assertEquals("3", Db.str(Backend.user("13918000011"), "userType"));
        // Waiting for a list item whose own reviewStatus is "2" shows the list has reloaded, not
        // only that the stored row changed.
        View passed = item(rv, is(a1).and(has("reviewStatus", "2")));
        assertEquals(act.getString(R.string.approve_aggree), text(passed, R.id.status));
        assertEquals(View.GONE, passed.findViewById(R.id.auditBtn).getVisibility());
        // refuse the second one from its detail, with a reason
        item(rv, is(a2))
                .findViewById(R.id.detailBtn).performClick();
        // detailBtn started the detail screen; start rebuilds that intent into a running activity.
        AuditStoreDetailActivity detail = start(shadowOf(act).getNextStartedActivity());
        // The decision button becomes visible only after the detail has loaded, so it serves as
        // the load signal before the name is read.
        Backend.waitFor(() -> detail.findViewById(R.id.btn).getVisibility() == View.VISIBLE);
        assertEquals("李四", text(detail, R.id.name));
        detail.findViewById(R.id.btn).performClick();
        // The reason typed here must end up both in noPassReason and on the detail screen.
        reject("证件不清");
        Backend.waitFor(() -> detail.findViewById(R.id.rejectFrame).getVisibility() == View.VISIBLE);
        assertEquals("3", Db.str(a2, "reviewStatus"));
        assertEquals("证件不清", Db.str(a2, "noPassReason"));
        assertEquals("证件不清", text(detail, R.id.rejectReason));
        // Once decided, the detail hides its decision button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn).getVisibility());
    }

    @Test
    public void searchStoreApplicationAndPassIt() throws Exception {
        JsonObject a = storeApply("13918000013", "周八");
        Backend.login(AGENT);
        AgentAuditManageActivity act = start(AgentAuditManageActivity.newIntent(app()));
        // iv_right opens the audit search screen.
        act.findViewById(R.id.iv_right).performClick();
        AgentAuditSearchActivity search = start(shadowOf(act).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.input)).setText("周八");
        search.findViewById(R.id.searchBtn).performClick();
        RecyclerView rv = search.findViewById(rvList);
        // Requires exactly one result and that it is a, so a list still holding other rows does
        // not satisfy the wait.
        Backend.waitFor(() -> data(rv).size() == 1 && is(a).test(data(rv).get(0)));
        // The tip shows the result count, here 1.
        assertEquals("共搜索到1条结果", text(search, R.id.tip));
        View row = item(rv, is(a));
        // storeApply names the store "<person>的店", so 周八 gives 周八的店.
        assertEquals("周八的店", text(row, R.id.name));
        assertTrue(text(row, R.id.nameAndTel).contains("周八"));
        row.findViewById(R.id.auditBtn).performClick();
        dialogOk();
        // Waits until the search list itself shows the application as passed.
        item(rv, is(a).and(has("reviewStatus", "2")));
        assertEquals("2", Db.str(a, "reviewStatus"));
    }

    @Test
    public void passAndRefuseTodaySpecialApplications() throws Exception {
        // thirdCategories c221 is what places this store in the c221 shop screen opened further
        // down.
        JsonObject st = row("stores", "storeNameCn", "一日特卖店", "status", "1", "thirdCategories", "c221");
        // h1 belongs to the new store st, so passing it can make st appear in the city's special
        // list. h2 belongs to store s1.
        JsonObject h1 = row("hotActionApplys", "storeId", Db.str(st, "id"), "mobile", "13900000002", "remark", "特价甲", "applyTime", Db.now(), "reviewStatus", "1", "status", "0");
        JsonObject h2 = row("hotActionApplys", "storeId", "s1", "mobile", "13900000002", "remark", "特价乙", "applyTime", Db.now(), "reviewStatus", "1", "status", "0");
        Backend.login(AGENT);
        AgentAuditManageActivity act = start(AgentAuditManageActivity.newIntent(app()));
        RecyclerView rv = list(fragment(act, AuditManage4TodaySepcialStoreFragment.class));
        // pass the first one from the list, on sale from today to today
        item(rv, is(h1)).findViewById(R.id.auditBtn).performClick();
        dialogOk();
        // After the confirm, a second dialog asks for the sale period.
        Dialog times = ShadowDialog.getLatestDialog();
        times.findViewById(R.id.timeFrame).performClick();
        // Pressing next and then ok without changing anything picks today as both begin and end,
        // as the beginTime and endTime checks below show.
        clickText(act.getString(R.string.next));
        clickText(act.getString(R.string.ok));
        times.findViewById(R.id.tv_confirm).performClick();
        View passed = item(rv, is(h1).and(has("reviewStatus", "2")));
        assertEquals(act.getString(R.string.approve_aggree), text(passed, R.id.status));
        // Begin is the first second of today and end is the last, so the one-day sale covers the
        // whole day.
        assertEquals(java.time.LocalDate.now() + " 00:00:00", Db.str(h1, "beginTime"));
        assertEquals(java.time.LocalDate.now() + " 23:59:59", Db.str(h1, "endTime"));
        // Passing also puts the entry online (status "1").
        assertEquals("1", Db.str(h1, "status"));
        // the one-day special shows in the city's 今日特卖 of 牦牛肉
        CityManager.getInstance().saveCity(app(), new Gson().fromJson(Backend.server.db.get("cities", "632200"), CityResponse.class));
        ShopActivity shop = start(ShopActivity.newIntent(app(), "c221"));
        // iv_pop opens the special-sale list for this category.
        shop.findViewById(R.id.iv_pop).performClick();
        Activity sale = start(shadowOf(shop).getNextStartedActivity());
        // Matching on is(st) checks that the store of the passed entry is listed, shown by its
        // Chinese name.
        assertEquals("一日特卖店", text(item(sale.findViewById(rvList), is(st)), R.id.tv_name));
        // refuse the second one from its detail
        item(rv, is(h2)).findViewById(R.id.detailBtn).performClick();
        AuditTodaySpecialStoreDetailActivity detail = start(shadowOf(act).getNextStartedActivity());
        Backend.waitFor(() -> detail.findViewById(R.id.btn).getVisibility() == View.VISIBLE);
        // h2's storeId is s1, so the shop name shown is that store's, not anything seeded on the
        // entry.
        assertEquals("海北牦牛肉专卖", text(detail, R.id.shopName));
        // endsWith is used because the remark text is shown after other text.
        assertTrue(text(detail, R.id.remark).endsWith("特价乙"));
        detail.findViewById(R.id.btn).performClick();
        reject("时间已满");
        Backend.waitFor(() -> detail.findViewById(R.id.rejectFrame).getVisibility() == View.VISIBLE);
        assertEquals("3", Db.str(h2, "reviewStatus"));
        assertEquals("时间已满", text(detail, R.id.rejectReason));
        // After rejection the status label reads approve_reject and the reason appears in
        // rejectReason.
        assertEquals(act.getString(R.string.approve_reject), text(detail, R.id.status));
    }

    @Test
    public void forbidAndUnforbidStoreAndFastGood() throws Exception {
        JsonObject st = row("stores", "storeNameCn", "停用测试店", "status", "1", "mobile", "13918000021");
        JsonObject g = row("fastProducts", "storeId", "s1", "productDetail", "停售测试货", "price", "9", "inStock", "1", "status", "1");
        Backend.login(AGENT);
        AgentStoreManageActivity act = start(AgentStoreManageActivity.newIntent(app()));
        RecyclerView rv = list(fragment(act, StoreManageFragment.class));
        Predicate<Object> mine = is(st);
        View row = item(rv, mine);
        // While the store's status is "1", menuTitle2 offers to_off.
        assertEquals(act.getString(R.string.to_off), text(row, R.id.menuTitle2));
        row.findViewById(R.id.menuBtn).performClick();
        row.findViewById(R.id.menuBtn2).performClick();
        // The row is looked up again after each toggle, because the list reloads and the earlier
        // View may now be bound to another item or to none.
        row = item(rv, mine.and(has("status", "0")));
        assertEquals("0", Db.str(st, "status"));
        // With status "0", the same menu entry now offers to_on.
        assertEquals(act.getString(R.string.to_on), text(row, R.id.menuTitle2));
        row.findViewById(R.id.menuBtn2).performClick();
        item(rv, mine.and(has("status", "1")));
        assertEquals("1", Db.str(st, "status"));

        // The goods screen opened in "agent" mode; its agent goods fragment lists the seeded quick
        // good.
        MerchantGoodsManageActivity goods = start(MerchantGoodsManageActivity.newIntent(app(), "agent"));
        RecyclerView gv = list(fragment(goods, GoodsManage4AgentFragment.class));
        Predicate<Object> good = is(g);
        row = item(gv, good);
        // A long click shows the row's action buttons. The row is fetched again so those buttons
        // are read from the row as it is bound now.
        row.performLongClick();
        row = item(gv, good);
        assertEquals(goods.getString(R.string.off_sale), text(row, R.id.redBtn));
        // redBtn takes the good off sale after the confirm dialog.
        row.findViewById(R.id.redBtn).performClick();
        dialogOk();
        row = item(gv, good.and(has("status", "0")));
        assertEquals("0", Db.str(g, "status"));
        // An off-sale good shows the offSalePic overlay.
        assertEquals(View.VISIBLE, row.findViewById(R.id.offSalePic).getVisibility());
        row.performLongClick();
        row = item(gv, good);
        // blueBtn puts the good back on sale, again after a confirm.
        row.findViewById(R.id.blueBtn).performClick();
        dialogOk();
        item(gv, good.and(has("status", "1")));
        assertEquals("1", Db.str(g, "status"));
        assertEquals(goods.getString(R.string.on_sale_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void specialEntryTakenOfflineAndBackOnline() throws Exception {
        JsonObject h = special("上下架", "2024-01-01 00:00:00", "2099-01-01 00:00:00");
        Backend.login(AGENT);
        AgentStoreManageActivity act = start(AgentStoreManageActivity.newIntent(app()));
        // specialList picks the fragment whose "type" argument is "special".
        RecyclerView rv = specialList(act);
        Predicate<Object> mine = is(h);
        View row = item(rv, mine);
        // An online entry offers off_sale. After toggling to status "0", it offers on_sale.
        assertEquals(act.getString(R.string.off_sale), text(row, R.id.menuTitle2));
        row.findViewById(R.id.menuBtn2).performClick();
        row = item(rv, mine.and(has("status", "0")));
        assertEquals(act.getString(R.string.on_sale), text(row, R.id.menuTitle2));
        row.findViewById(R.id.menuBtn2).performClick();
        item(rv, mine.and(has("status", "1")));
        assertEquals("1", Db.str(h, "status"));
    }

    @Test
    public void specialEntriesFilteredByTheChosenDates() throws Exception {
        // past ends in 2020, while open runs from 2024 to 2099.
        JsonObject past = special("往年特卖", "2020-01-01 00:00:00", "2020-12-31 23:59:59");
        JsonObject open = special("常年特卖", "2024-01-01 00:00:00", "2099-01-01 00:00:00");
        Backend.login(AGENT);
        AgentStoreManageActivity act = start(AgentStoreManageActivity.newIntent(app()));
        RecyclerView rv = specialList(act);
        // past is listed before any date filter, so its later absence can only come from the
        // filter.
        item(rv, is(past));
        // today as begin and as end
        act.findViewById(R.id.calendarBtn).performClick();
        clickText(act.getString(R.string.next));
        clickText(act.getString(R.string.ok));
        // Runs pending main-looper work so the picked dates are in place before confirmBtn1
        // applies them.
        idle();
        act.findViewById(R.id.confirmBtn1).performClick();
        // Today lies inside open's range but outside past's, so only past should drop out.
        Backend.waitFor(() -> data(rv).stream().noneMatch(is(past)));
        assertTrue(data(rv).stream().anyMatch(is(open)));
    }

    @Test
    public void addCategoryAddStoreUnderItAndRemoveIt() throws Exception {
        JsonObject st = row("stores", "storeNameCn", "分类测试店", "status", "1");
        Backend.login(AGENT);
        CategoryManageActivity act = start(CategoryManageActivity.newIntent(app()));
        RecyclerView rv = act.findViewById(rvList);
        // Waiting for c1 makes sure the list has loaded before a category is added.
        item(rv, is("c1"));
        // first level 生活服务, then its second level 家政
        act.findViewById(R.id.createBtn).performClick();
        pick(act, is("c3"), 0);
        // Clicking the name expands c3. Its sub list exists only once children is filled, which
        // the next wait requires.
        item(rv, is("c3")).findViewById(R.id.name).performClick();
        RecyclerView sub = item(rv, is("c3").and(o -> ((CategoryManageResponse) o).children != null)).findViewById(R.id.subTypeListView);
        // The add button of the second level sits on the sub-list item with isAddSecondLevel set.
        item(sub, o -> ((CategoryManageResponse) o).isAddSecondLevel).findViewById(R.id.addSecondLevelBtn).performClick();
        pick(act, is("c31"), 0);
        // third level 保洁, and a store under it
        AgentCategoryThirdLevelListActivity third = thirdLevel(act, "c3", "c31");
        third.findViewById(R.id.addFrame).performClick();
        pick(third, is("c311"), 0);
        item(third.findViewById(rvList), is("c311"))
                .findViewById(R.id.merchantListBtn).performClick();
        AgentMerchantList4CategoryActivity stores = start(shadowOf(third).getNextStartedActivity());
        stores.findViewById(R.id.addBtn).performClick();
        // In the store picker the mainFrame child takes the click, not the row itself.
        pick(stores, is(st), R.id.mainFrame);
        // Rows of this list match on storeId, not on their own id.
        View row = item(stores.findViewById(rvList), has("storeId", Db.str(st, "id")));
        assertEquals("分类测试店", text(row, R.id.name));
        // Adding a store under c311 records the category in cityStoreCategorys and the store in
        // categoryStores.
        assertTrue(Backend.server.db.first("cityStoreCategorys", o -> "c311".equals(Db.str(o, "storeCategoryId"))) != null);
        assertTrue(Backend.server.db.first("categoryStores", o -> Db.str(st, "id").equals(Db.str(o, "storeId"))) != null);
        row.findViewById(R.id.deleteBtn).performClick();
        // Deleting must both remove the categoryStores row and empty the list, so the wait checks
        // both.
        Backend.waitFor(() -> Backend.server.db.first("categoryStores", o -> Db.str(st, "id").equals(Db.str(o, "storeId"))) == null
                && data(stores.findViewById(rvList)).isEmpty());
    }

    @Test
    public void bannerEditedInPlace() throws Exception {
        JsonObject b = row("banners", "bannerUrl", "http://127.0.0.1/files/e.png", "storeCategoryId", "c221", "bannerType", "1",
                "linkType", "3", "content", "<p>旧</p>", "displayType", "1");
        CityManager.getInstance().saveCity(app(), new Gson().fromJson(Backend.server.db.get("cities", "632200"), CityResponse.class));
        Backend.login(AGENT);
        // Counted so the check below shows that saving an existing banner updates it instead of
        // inserting a new row.
        int banners = Backend.server.db.table("banners").size();
        // Passing the banner id opens the add screen as an editor for that banner.
        BannerPicAddActivity edit = start(BannerPicAddActivity.newIntent(app(), "c221", Db.str(b, "id")));
        // showTime reading the always text is taken as the sign that the existing banner has been
        // loaded into the form.
        Backend.waitFor(() -> edit.getString(R.string.always).equals(text(edit, R.id.showTime)));
        ((EditText) edit.findViewById(R.id.orderInput)).setText("5");
        edit.findViewById(R.id.confirmBtn).performClick();
        Backend.waitFor(edit::isFinishing);
        assertEquals(banners, Backend.server.db.table("banners").size());
        // The order input is saved as the banner's sequence.
        assertEquals("5", Db.str(b, "sequence"));
        assertEquals("632200", Db.str(b, "cityId"));
    }

    @Test
    public void addBannerSeeItInTheCityAndDeleteIt() throws Exception {
        // Saves city 632200 as current, which the new banner's cityId and provinceId are checked
        // against below.
        CityManager.getInstance().saveCity(app(), new Gson().fromJson(Backend.server.db.get("cities", "632200"), CityResponse.class));
        Backend.login(AGENT);
        CategoryManageActivity cats = start(CategoryManageActivity.newIntent(app()));
        AgentCategoryThirdLevelListActivity third = thirdLevel(cats, "c2", "c22");
        item(third.findViewById(rvList), is("c221"))
                .findViewById(R.id.editBannerPicBtn).performClick();
        BannerPicManageActivity manage = start(shadowOf(third).getNextStartedActivity());
        manage.findViewById(R.id.addBtn).performClick();
        BannerPicAddActivity add = start(shadowOf(manage).getNextStartedActivity());
        // picture from the album
        int files = Backend.server.db.files.size();
        add.findViewById(R.id.picFrame).performClick();
        albumPick(add);
        // Done once a file was added and the latest dialog is no longer showing.
        Backend.waitFor(() -> Backend.server.db.files.size() > files && !ShadowDialog.getLatestDialog().isShowing());
        // a text link, written in RichTextInputActivity
        add.findViewById(R.id.typeRichTextBtn).performClick();
        idle(); // ButterKnife takes one click per frame
        add.findViewById(R.id.toRichTextBtn).performClick();
        // The rich-text screen is started for a result. Its intent is kept to hand the result back
        // to add.
        Intent toText = shadowOf(add).getNextStartedActivityForResult().intent;
        RichTextInputActivity rich = start(toText);
        ((EditText) rich.findViewById(R.id.input)).setText("<p>横幅详情</p>");
        rich.findViewById(R.id.saveBtn).performClick();
        // Delivers the rich-text screen's result code and data to add, as the system would on
        // return.
        shadowOf(add).receiveResult(toText, shadowOf(rich).getResultCode(), shadowOf(rich).getResultIntent());
        // shown from today to today
        idle();
        // The outer showTime opens a dialog, and its own showTime opens the date picker.
        add.findViewById(R.id.showTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.showTime).performClick();
        clickText("下一步");
        clickText(add.getString(R.string.ok));
        idle();
        add.findViewById(R.id.confirmBtn).performClick();
        Backend.waitFor(add::isFinishing);
        // The new banner is found by the content written in the rich-text screen.
        JsonObject b = Backend.server.db.first("banners", o -> "<p>横幅详情</p>".equals(Db.str(o, "content")));
        assertEquals("c221", Db.str(b, "storeCategoryId"));
        assertEquals("632200", Db.str(b, "cityId"));
        assertEquals("the province of the chosen city", "630000", Db.str(b, "provinceId"));
        // With today picked as the end, the display ends at today's last second.
        assertEquals(java.time.LocalDate.now() + " 23:59:59", Db.str(b, "displayEndDate"));
        Predicate<Object> mine = is(b);
        RecyclerView rv = manage.findViewById(rvList);
        // Today lies inside the display range, so the manage list shows the banner as 进行中.
        assertEquals("进行中", text(item(rv, mine), R.id.status));
        // the city's stores of 牦牛肉 show it, and a tap opens its text
        ShopActivity shop = start(ShopActivity.newIntent(app(), "c221"));
        // The first child of the banner widget is its ViewPager.
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) ((ViewGroup) shop.findViewById(R.id.banner)).getChildAt(0);
        Backend.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        // Jumps to the last page and lays the pager out at 1080x400, so page views exist to be
        // clicked.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 400);
        List<String> opened = new java.util.ArrayList<>();
        // Each child page is clicked and the "content" extra of the activity it starts is
        // recorded. It is enough that one of them opens the new text.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            opened.add(shadowOf(shop).getNextStartedActivity().getStringExtra("content"));
        }
        assertTrue(opened.contains("<p>横幅详情</p>"));
        // delete it
        item(rv, mine).performLongClick();
        item(rv, mine).findViewById(R.id.deleteBtn).performClick();
        dialogOk();
        Backend.waitFor(() -> data(rv).stream().noneMatch(mine));
        // Deleting removes the banner row itself, not just the list item.
        assertEquals(null, Backend.server.db.get("banners", Db.str(b, "id")));
    }

    @Test
    public void takePostDownAndRestoreIt() throws Exception {
        JsonObject post = row("circlePosts", "userId", "u2", "postType", "1", "title", "下架测试帖", "description", "下架测试", "status", "1",
                "viewCount", "0", "publishTime", Db.now());
        Predicate<Object> mine = is(post);
        Backend.login(AGENT);
        CircleActivity manage = start(CircleActivity.newIntent(app(), "1"));
        RecyclerView rv = list(fragment(manage, AgentCircleFragment.class));
        View row = item(rv, mine);
        // An online post shows on_saled, and SaleBtn takes it down.
        assertEquals(manage.getString(R.string.on_saled), text(row, R.id.status));
        row.findViewById(R.id.SaleBtn).performClick();
        // A taken-down post leaves this list, and its stored status becomes "0".
        Backend.waitFor(() -> data(rv).stream().noneMatch(mine));
        assertEquals("0", Db.str(post, "status"));
        // the taken-down content screen lists it, and puts it back
        manage.findViewById(R.id.tv_right).performClick();
        CircleActivity down = start(shadowOf(manage).getNextStartedActivity());
        RecyclerView dv = list(fragment(down, AgentCircleFragment.class));
        row = item(dv, mine);
        // There SaleBtn offers on_sale. Pressing it restores the post and removes it from this
        // list.
        assertEquals(down.getString(R.string.on_sale), text(row, R.id.SaleBtn));
        row.findViewById(R.id.SaleBtn).performClick();
        Backend.waitFor(() -> data(dv).stream().noneMatch(mine));
        assertEquals("1", Db.str(post, "status"));
    }

    @Test
    public void restoreOneChosenPostOfTwo() throws Exception {
        JsonObject p1 = row("circlePosts", "userId", "u2", "postType", "1", "title", "上架甲", "description", "上架甲", "status", "0", "viewCount", "0", "publishTime", Db.now());
        JsonObject p2 = row("circlePosts", "userId", "u2", "postType", "1", "title", "上架乙", "description", "上架乙", "status", "0", "viewCount", "0", "publishTime", Db.now());
        Backend.login(AGENT);
        CircleActivity manage = start(CircleActivity.newIntent(app(), "1"));
        manage.findViewById(R.id.tv_right).performClick();
        CircleActivity down = start(shadowOf(manage).getNextStartedActivity());
        RecyclerView dv = list(fragment(down, AgentCircleFragment.class));
        // Waiting for p2 ensures the list has loaded before select mode is turned on.
        item(dv, is(p2));
        // showSelectBtn shows each row's checkBtn.
        down.findViewById(R.id.showSelectBtn).performClick();
        item(dv, is(p1)).findViewById(R.id.checkBtn).performClick();
        // Lets the check take effect before the operation runs.
        idle();
        // operationBtn restores only the checked posts, so p1 goes back to "1" and p2 stays "0".
        down.findViewById(R.id.operationBtn).performClick();
        Backend.waitFor(() -> data(dv).stream().noneMatch(is(p1)));
        assertEquals("1", Db.str(p1, "status"));
        assertEquals("0", Db.str(p2, "status"));
        item(dv, is(p2));
    }

    @Test
    public void applyAsAgentAndSeeItWaiting() throws Exception {
        String mobile = "13918000031";
        Backend.login(mobile);
        ApplyAgentActivity apply = start(ApplyAgentActivity.newIntent(app()));
        // The logged-in mobile is already filled in as the phone number.
        assertEquals(mobile, text(apply, R.id.et_phone_number));
        ((EditText) apply.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) apply.findViewById(R.id.et_id_number)).setText("632221199001010099");
        ((EditText) apply.findViewById(R.id.et_invite_code)).setText("HB01");
        // Requests a verification code. The test waits until one is stored for this mobile and
        // types it in.
        apply.findViewById(R.id.tv_get_ver_code).performClick();
        Backend.waitFor(() -> Backend.server.db.codes.containsKey(mobile));
        ((EditText) apply.findViewById(R.id.et_ver_code)).setText(Backend.server.db.codes.get(mobile));
        // an attachment from the album
        RecyclerView pics = apply.findViewById(R.id.rv_data);
        // The add slot of the attachment list is the data item equal to the string "add".
        item(pics, "add"::equals).findViewById(R.id.layout_add).performClick();
        albumPick(apply);
        apply.findViewById(R.id.layout_agreement).performClick();
        idle();
        // region picked last: it alone completes the form
        apply.findViewById(R.id.layout_address).performClick();
        Activity from = apply;
        // Province, city and area pickers open one after another, each started by the previous
        // one. Tapping a row of the last picker completes the region.
        for (String id : new String[]{"630000", "632200", "632221"}) {
            Activity next = start(shadowOf(from).getNextStartedActivity());
            item(next.findViewById(rvList), is(id)).performClick();
            from = next;
        }
        idle();
        assertTrue(text(apply, R.id.tv_address).startsWith("青海省"));
        // tv_apply_now is selected only once the form is complete.
        assertTrue(apply.findViewById(R.id.tv_apply_now).isSelected());
        apply.findViewById(R.id.tv_apply_now).performClick();
        Backend.waitFor(apply::isFinishing);
        String uid = Db.str(Backend.user(mobile), "id");
        // The application is found by the new user's id. It waits as "1" in city 632200, the city
        // picked above.
        JsonObject a = Backend.server.db.first("agentApplys", o -> uid.equals(Db.str(o, "userId")));
        assertEquals("1", Db.str(a, "reviewStatus"));
        assertEquals("632200", Db.str(a, "cityId"));
        assertEquals("赵六", Db.str(a, "legalPersonName"));
        assertTrue(Db.str(a, "protocolAttachment").contains("/files/"));
        // the mine tab's "become an agent" now shows the waiting screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = fragment(main, MineFragment.class);
        mine.getView().findViewById(R.id.tv_become_agent).performClick();
        // One-element array so the lambda can keep the intent. Each call takes the next started
        // intent, so others are skipped until one names StatusWaitActivity.
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().endsWith("StatusWaitActivity"));
    }

    @Test
    public void createStoreFromStoreList() throws Exception {
        Backend.login(AGENT);
        AgentStoreManageActivity act = start(AgentStoreManageActivity.newIntent(app()));
        StoreManageFragment stores = fragment(act, StoreManageFragment.class);
        stores.getView().findViewById(R.id.createStoreBtn).performClick();
        MerchantStoreManageActivity create = start(shadowOf(act).getNextStartedActivity());
        View b = fragment(create, MerchantStoreManageBaseInfoFragment.class).getView();
        ((EditText) b.findViewById(R.id.merchantName)).setText("新建测试店");
        ((EditText) b.findViewById(R.id.tel)).setText("0970-1234567");
        // an area of the agent's city, then 购物 / 特产 / 牦牛肉
        b.findViewById(R.id.addressFrame).performClick();
        // The area picker lists the areas of the agent's city; 632221 is tapped there.
        Activity areas = start(shadowOf(create).getNextStartedActivity());
        item(areas.findViewById(rvList), is("632221")).performClick();
        b.findViewById(R.id.storeCategoryFrame).performClick();
        Activity one = start(shadowOf(create).getNextStartedActivity());
        item(one.findViewById(rvList), is("c2")).performClick();
        // The first-level picker starts the second level for a result, and pick then returns c221
        // from it.
        Activity two = start(shadowOf(one).getNextStartedActivityForResult().intent);
        item(two.findViewById(rvList), is("c22")).performClick();
        pick(two, is("c221"), 0);
        idle();
        // The chosen levels are shown joined by spaces: 购物, 特产, 牦牛肉.
        assertEquals("购物 特产 牦牛肉", text(b, R.id.storeType));
        // the head picture, and the owner with a protocol picture on the authentication tab
        int files = Backend.server.db.files.size();
        b.findViewById(R.id.headPicFrame).performClick();
        albumPick(create);
        // The authentication tab holds the owner's name, id number, mobile and gender, and the
        // protocol picture.
        View a = fragment(create, MerchantStoreManageAuthFragment.class).getView();
        ((EditText) a.findViewById(R.id.name)).setText("钱七");
        ((EditText) a.findViewById(R.id.idCode)).setText("632221199001010077");
        ((EditText) a.findViewById(R.id.mobile)).setText("13918000041");
        a.findViewById(R.id.femaleBtn).performClick();
        idle();
        a.findViewById(R.id.pic1).performClick();
        albumPick(create);
        // Two uploads are expected, the head picture and the protocol picture, so the count must
        // grow by exactly 2.
        Backend.waitFor(() -> Backend.server.db.files.size() == files + 2 && !ShadowDialog.getLatestDialog().isShowing());
        // The expected gateNo is the store count plus one, zero-padded to four digits. For
        // example, 12 stores give "0013".
        String gate = String.format("%04d", Backend.server.db.table("stores").size() + 1);
        create.findViewById(R.id.tv_right).performClick();
        Backend.waitFor(create::isFinishing);
        JsonObject st = Backend.server.db.first("stores", o -> "新建测试店".equals(Db.str(o, "storeNameCn")));
        assertEquals(gate, Db.str(st, "gateNo"));
        assertEquals("632221", Db.str(st, "areaId"));
        assertEquals("c221", Db.str(st, "thirdCategories"));
        assertEquals("13918000041", Db.str(st, "mobile"));
        // The female button is stored as gender "2".
        assertEquals("2", Db.str(st, "gender"));
        assertTrue(Db.str(st, "avatar").contains("/files/") && Db.str(st, "protocolAttachment").contains("/files/"));
        // The new store appears in the original store list, reached through the fragment kept from
        // before.
        assertEquals("新建测试店", text(item(list(stores), is(st)), R.id.name));
    }

    @Test
    public void specialEntryToggledFromSearch() throws Exception {
        JsonObject h = row("hotActionApplys", "storeId", "s1", "remark", "搜索上下架", "applyTime", Db.now(), "reviewStatus", "2", "status", "1",
                "beginTime", "2024-01-01 00:00:00", "endTime", "2099-01-01 00:00:00");
        Backend.login(AGENT);
        AgentStoreManageActivity act = start(AgentStoreManageActivity.newIntent(app()));
        // Finds the view showing the special_shop text. It then climbs to the nearest ancestor
        // with a click listener, since the text view may not take clicks itself.
        View tab = find(act.findViewById(R.id.tab), act.getString(R.string.special_shop));
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        // searchFrame opens the store search, which here lists special entries because that tab is
        // active.
        act.findViewById(R.id.searchFrame).performClick();
        AgentStoreSearchActivity search = start(shadowOf(act).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.input)).setText("牦牛肉");
        search.findViewById(R.id.searchBtn).performClick();
        RecyclerView rv = search.findViewById(rvList);
        Predicate<Object> mine = is(h);
        View row = item(rv, mine);
        // In search results the entry toggles off and on the same way as in the special list.
        assertEquals(act.getString(R.string.off_sale), text(row, R.id.menuTitle2));
        row.findViewById(R.id.menuBtn2).performClick();
        row = item(rv, mine.and(has("status", "0")));
        assertEquals("0", Db.str(h, "status"));
        assertEquals(act.getString(R.string.on_sale), text(row, R.id.menuTitle2));
        row.findViewById(R.id.menuBtn2).performClick();
        item(rv, mine.and(has("status", "1")));
        assertEquals("1", Db.str(h, "status"));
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

    /** A store application of a new user, as ApplyBusinessActivity leaves it. */
    static JsonObject storeApply(String mobile, String person) {
        Backend.login(mobile);
        return row("storeApplys", "userId", Db.str(Backend.user(mobile), "id"), "mobile", mobile, "userName", mobile, "personName", person, "storeName", person + "的店",
                "reviewStatus", "1", "applyTime", Db.now());
    }

    /** A row put into the stand-in's table (applications only a user's own flow creates). */
    static JsonObject row(String table, String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        // Added after kv, so these override any cityId or provinceId passed in kv.
        o.addProperty("cityId", "632200");
        o.addProperty("provinceId", "630000");
        // The insert runs while holding the lock on Backend.server.db, so it does not interleave
        // with other code locking the same object.
        synchronized (Backend.server.db) {
            return Backend.server.db.insert(table, o);
        }
    }

    /** A passed, online today's-special entry of s1 between these times. */
    static JsonObject special(String remark, String begin, String end) {
        return row("hotActionApplys", "storeId", "s1", "remark", remark, "applyTime", Db.now(), "reviewStatus", "2", "status", "1",
                "beginTime", begin, "endTime", end);
    }

    /** The special-stores list of the agent's store management. */
    static RecyclerView specialList(AgentStoreManageActivity act) {
        // Unlike fragment(), it does not wait: it returns null if no "special" fragment is
        // attached yet.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if ("special".equals(f.getArguments().getString("type"))) return list(f);
        return null;
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) throws Exception {
        // Waits until a fragment of class c is attached, then returns the first one found in the
        // fragment manager's order.
        Backend.waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(c::isInstance));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    static RecyclerView list(Fragment f) {
        // Every list screen here uses the shared rvList id from the common library.
        return f.getView().findViewById(rvList);
    }

    /** The laid-out row of the first item that matches, once the list holds it. */
    static View item(RecyclerView rv, Predicate<Object> p) throws Exception {
        // A one-element array, so the waiting lambda can record the matching position.
        int[] pos = {-1};
        Backend.waitFor(() -> {
            List<?> data = data(rv);
            for (int i = 0; i < data.size(); i++) {
                if (p.test(data.get(i))) {
                    pos[0] = i;
                    return true;
                }
            }
            return false;
        });
        // After the wait, the list is scrolled to the item and measured and laid out at 1080x1920.
        // This binds a view holder at that position, which findViewHolderForAdapterPosition needs.
        rv.scrollToPosition(pos[0]);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos[0]).itemView;
    }

    /** Opens a first-level category of the manage list and the third-level list of one of its second levels. */
    static AgentCategoryThirdLevelListActivity thirdLevel(CategoryManageActivity act, String first, String second) throws Exception {
        RecyclerView rv = act.findViewById(rvList);
        Predicate<Object> f = is(first);
        View row = item(rv, f);
        // Clicks the name only while the first level has no children. A category that is already
        // expanded is not clicked again.
        if (data(rv).stream().filter(f).anyMatch(o -> ((CategoryManageResponse) o).children == null)) {
            row.findViewById(R.id.name).performClick();
        }
        // Waits until the children include the wanted second level, then takes the sub list of
        // that row.
        RecyclerView sub = item(rv, f.and(o -> ((CategoryManageResponse) o).children != null
                && ((CategoryManageResponse) o).children.stream().anyMatch(c -> second.equals(c.id)))).findViewById(R.id.subTypeListView);
        item(sub, is(second)).findViewById(R.id.editBtn).performClick();
        return start(shadowOf(act).getNextStartedActivity());
    }

    /** Starts the picker that from started for a result, taps the matching row (or its child) and hands the result back. */
    static void pick(Activity from, Predicate<Object> p, int childId) throws Exception {
        // The picker must have been started for a result. Its intent is reused as the key when the
        // result is delivered.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = start(started);
        View row = item(picker.findViewById(rvList), p);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        // The click must finish the picker, otherwise no result would be set to hand back.
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** An item's field, read through its getter or directly. */
    static String get(Object o, String name) {
        try {
            // First tries a getter built from the name. For example, "reviewStatus" becomes
            // getReviewStatus(). String.valueOf turns a null into "null".
            return String.valueOf(o.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1)).invoke(o));
        } catch (NoSuchMethodException e) {
            try {
                // Only when no such getter exists is a public field of that name read. Any other
                // reflection failure fails the test.
                return String.valueOf(o.getClass().getField(name).get(o));
            } catch (ReflectiveOperationException f) {
                throw new AssertionError(f);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Predicate<Object> has(String name, String value) {
        // Compares as strings through get, so numbers and booleans match their String.valueOf
        // form.
        return o -> value.equals(get(o, name));
    }

    static Predicate<Object> is(String id) {
        // Items are matched by their "id" value; the JsonObject overload takes the id from the
        // seeded row.
        return has("id", id);
    }

    static Predicate<Object> is(JsonObject row) {
        return is(Db.str(row, "id"));
    }

    static void dialogOk() {
        // Presses the positive button of the newest dialog.
        ShadowDialog.getLatestDialog().findViewById(com.ralnoria.common.R.id.common_btn_positive).performClick();
    }

    /** Rejects in the audit confirm, giving the reason. */
    static void reject(String reason) {
        // The negative button of the audit confirm opens a second dialog for the reason, which is
        // then the newest one.
        ShadowDialog.getLatestDialog().findViewById(com.ralnoria.common.R.id.common_btn_negative).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_tag)).setText(reason);
        d.findViewById(R.id.tv_confirm).performClick();
    }

    /** Answers the album intent that the TakePhoto sheet started with a picture file. */
    static void albumPick(Activity a) throws Exception {
        // Chooses 相册 in the photo sheet, which starts the album for a result.
        clickText("相册");
        // Named by nanoTime so repeated picks write separate files in the cache dir. The three
        // bytes only give the file some content.
        java.io.File png = new java.io.File(a.getCacheDir(), System.nanoTime() + ".png");
        java.nio.file.Files.write(png.toPath(), new byte[]{1, 2, 3});
        // Answers the album request with RESULT_OK and the file's Uri as the data.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
    }

    static List<?> data(RecyclerView rv) {
        // Works only for lists whose adapter is a BaseQuickAdapter, and reads the data the adapter
        // currently holds.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    static void idle() {
        // Runs every task queued on the main looper, such as posted clicks and state updates.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Searches the whole window, so the id must be unique on the screen.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Clicks the view in the latest dialog that shows this text. */
    static void clickText(String s) {
        // Searches only the newest dialog. The assert message names the missing text.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), s);
        assertTrue("no " + s, v != null);
        v.performClick();
    }

    static View find(View v, String s) {
        // contentEquals compares the text's characters, so styled text still matches plain s.
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            // Depth-first in child order; the first match wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        }
        return null;
    }
}
