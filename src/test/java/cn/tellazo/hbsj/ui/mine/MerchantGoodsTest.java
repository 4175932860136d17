/*
 * Robolectric tests of the merchant's goods, batch, product, special-offer and data-report
 * screens, run against the in-process Backend server. Each test logs in, seeds data through
 * CommonBiz calls and opens its screen directly with that screen's newIntent. It then drives the
 * UI with the Merchant helpers and checks both the lists and the rows stored in Backend.server.db.
 * In those rows a fast good's status "1" means on sale and "0" means off sale, matching the two
 * tabs at fragments 0 and 1. The list helpers poll rather than read once, because every load
 * finishes asynchronously.
 */
package cn.tellazo.hbsj.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hbsj.Backend;
import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.SaveFastGoodsReq;
import cn.tellazo.hbsj.data.request.StoreAuditReq;
import cn.tellazo.hbsj.data.response.DataManageDataResponse;
import cn.tellazo.hbsj.data.response.FastGoodsResponse;
import cn.tellazo.hbsj.data.response.StoreInfoResponse;
import cn.tellazo.hbsj.ui.home.GoodsDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import server.Db;

import static cn.tellazo.hbsj.ui.mine.Merchant.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The merchant's goods, batch management, products, today's specials and data report; each started with the mine tab's Intent. */
@RunWith(RobolectricTestRunner.class)
public class MerchantGoodsTest {
    /**
     * Logging in with this number makes the user the merchant of store s1.
     */
    private static final String SHOP = "13900000002";
    private static final Context APP = RuntimeEnvironment.getApplication();

    /** Logs in as s1's merchant, adds these fast goods through the stand-in and opens the screen the intent names. */
    private static <T extends Activity> T open(Class<T> type, Intent intent, String... fastGoods) throws Exception {
        // The server is started and the merchant logged in before seeding, so the seeded goods
        // belong to s1 and are there for the screen's first load.
        Backend.start();
        Backend.login(SHOP);
        for (String g : fastGoods) addFast(g);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The goods screen of store s1, as the merchant's "publish goods" entry opens it. */
    private static MerchantGoodsManageActivity goods(String... fastGoods) throws Exception {
        // This is merchant mode with a store id; the agent tests pass "agent" and no store.
        return open(MerchantGoodsManageActivity.class, MerchantGoodsManageActivity.newIntent(APP, "merchant", "s1"), fastGoods);
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.rvList);
    }

    private static int count(View root) {
        // This counts the adapter's data, so rows that were never laid out are counted too.
        return ((BaseQuickAdapter) list(root).getAdapter()).getData().size();
    }

    /** Waits until row 0 of the goods list is this fast good. */
    private static void shows(View tab, String detail) throws Exception {
        // first polls until row 0 matches; new goods come out newest first, so after adding two
        // goods the later one is the one expected here.
        first(list(tab), (FastGoodsResponse g) -> detail.equals(g.getProductDetail()));
    }

    private static JsonObject fast(String detail) {
        // This returns the stored row itself, or null once it is deleted, which the delete test
        // relies on.
        return Backend.server.db.first("fastProducts", o -> detail.equals(Db.str(o, "productDetail")));
    }

    /** Adds a fast good to s1 through the stand-in. */
    private static void addFast(String detail) {
        SaveFastGoodsReq req = new SaveFastGoodsReq();
        req.productDetail = detail;
        // The fixed price "10" is what edit later waits for in the three-picture test.
        req.price = "10";
        req.inStock = "5";
        req.pics = "http://127.0.0.1/files/fp1.png";
        CommonBiz.getInstance().saveFastGoods(req).blockingGet();
    }

    /** Opens row 0 of a goods tab in the editor, once it shows the good's price. */
    private static GoodsEditActivity edit(Activity goods, View tab, String price) throws Exception {
        item(tab, 0).performClick();
        GoodsEditActivity edit = started(goods, GoodsEditActivity.class);
        // Waiting for the loaded price means fields are typed only after the editor has filled
        // them.
        Backend.waitFor(() -> text(edit, R.id.price).equals(price));
        return edit;
    }

    /** Long-presses row 0 of a goods tab and taps its menu button, confirming. */
    private static void menu(View tab, int button, String label) throws Exception {
        item(tab, 0).performLongClick();
        // The row is fetched and laid out again after the long press, so the menu's visibility is
        // read from the current view holder.
        View row = item(tab, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.menuFrame).getVisibility());
        assertEquals(label, text(row, button));
        row.findViewById(button).performClick();
        // The take-off or put-back action goes through a confirm dialog.
        confirm();
    }

    @Test
    public void fastGoodAddedWithPictureEditedTakenOffSaleAndBackThenDeleted() throws Exception {
        MerchantGoodsManageActivity goods = goods();
        GoodsEditActivity edit = click(goods, R.id.addNewGoodsBtn, GoodsEditActivity.class);
        type(edit, R.id.inputGoodsIntro, "新到青稞酒一号");
        type(edit, R.id.price, "35");
        type(edit, R.id.quantity, "12");
        // Cell 0 of the picture grid is the add cell; it opens the sheet that pickPicture answers.
        row(edit.findViewById(R.id.rv_data), 0).findViewById(R.id.layout_add).performClick();
        pickPicture(edit);
        tap(edit, R.id.saveBtn);
        Backend.waitFor(edit::isFinishing);
        String name = "新到青稞酒一号";
        JsonObject g = fast(name);
        // Price, stock and status are joined, so "35/12/1" means 35, 12 and on sale.
        assertEquals("35/12/1", Db.str(g, "price") + "/" + Db.str(g, "inStock") + "/" + Db.str(g, "status"));
        // The text up to the last slash is stripped, so a URL ending in "/files/x.png" checks for
        // the key "x.png" among the uploaded files.
        assertTrue(Backend.server.db.files.containsKey(Db.str(g, "pics").replaceAll(".*/", "")));

        View onSale = goods.fragments.get(0).getView(), offSale = goods.fragments.get(1).getView();
        shows(onSale, name);
        GoodsEditActivity again = edit(goods, onSale, "35");
        type(again, R.id.price, "38");
        tap(again, R.id.saveBtn);
        Backend.waitFor(again::isFinishing);
        // g is the stored object itself, so it shows the new price without a fresh lookup.
        assertEquals("38", Db.str(g, "price"));
        first(list(onSale), (FastGoodsResponse f) -> f.getPrice().equals("38"));

        menu(onSale, R.id.redBtn, "下架");
        Backend.waitFor(() -> "0".equals(Db.str(g, "status")));
        ((GoodsManageFragment) goods.fragments.get(1)).refresh();
        shows(offSale, name);
        menu(offSale, R.id.blueBtn, "上架");
        Backend.waitFor(() -> "1".equals(Db.str(g, "status")));
        ((GoodsManageFragment) goods.fragments.get(0)).refresh();
        shows(onSale, name);
        GoodsEditActivity last = edit(goods, onSale, "38");
        tap(last, R.id.deleteBtn);
        Backend.waitFor(last::isFinishing);
        assertNull(fast(name));
    }

    @Test
    public void twoStoredPicturesRemovedLeaveTheThird() throws Exception {
        MerchantGoodsManageActivity goods = goods("三图酥油");
        String pics = "http://127.0.0.1/files/a.png;http://127.0.0.1/files/b.png;http://127.0.0.1/files/c.png";
        // The stored pictures are replaced directly with three URLs joined by semicolons, and the
        // tab is reloaded to pick them up.
        fast("三图酥油").addProperty("pics", pics);
        View onSale = goods.fragments.get(0).getView();
        ((GoodsManageFragment) goods.fragments.get(0)).refresh();
        first(list(onSale), (FastGoodsResponse f) -> pics.equals(f.getPics()));
        GoodsEditActivity edit = edit(goods, onSale, "10");
        row(edit.findViewById(R.id.rv_data), 0).findViewById(R.id.iv_del).performClick();
        // After the first removal, b shifts to index 0, so the two clicks remove a and b and leave
        // c.
        row(edit.findViewById(R.id.rv_data), 0).findViewById(R.id.iv_del).performClick();
        tap(edit, R.id.saveBtn);
        Backend.waitFor(edit::isFinishing);
        assertEquals("http://127.0.0.1/files/c.png", Db.str(fast("三图酥油"), "pics"));
    }

    @Test
    public void searchFindsTheStoresGoodsByKeyword() throws Exception {
        MerchantGoodsManageActivity goods = goods("手工酸奶甲", "手工酸奶乙");
        View onSale = goods.fragments.get(0).getView();
        shows(onSale, "手工酸奶乙");
        EditText input = goods.findViewById(R.id.input);
        input.setText("酸奶甲");
        // The search runs on the keyboard's search action, not on typing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(onSale, "手工酸奶甲");
        // The keyword matches only one of the two goods.
        assertEquals(1, count(onSale));

        Backend.login(AGENT);
        // The agent opens the same screen without a store, and its search box opens a separate
        // search screen.
        goods = Robolectric.buildActivity(MerchantGoodsManageActivity.class, MerchantGoodsManageActivity.newIntent(APP, "agent")).setup().get();
        MerchantGoodsManageSearchActivity search = click(goods, R.id.inputTxt, MerchantGoodsManageSearchActivity.class);
        View found = root(search);
        // The unfiltered first load is awaited before the keyword is entered.
        first(list(found), g -> true);
        input = search.findViewById(R.id.et_search);
        input.setText("酸奶甲");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(found, "手工酸奶甲");
        assertEquals(1, count(found));
    }

    @Test
    public void agentFilterPanelPricesNarrowTheList() throws Exception {
        goods("筛选价格酥油");
        Backend.login(AGENT);
        MerchantGoodsManageActivity goods = Robolectric.buildActivity(MerchantGoodsManageActivity.class, MerchantGoodsManageActivity.newIntent(APP, "agent")).setup().get();
        View all = goods.fragments.get(0).getView();
        shows(all, "筛选价格酥油");
        tap(goods, R.id.iv_right);
        // 100000 is above the seeded price of 10, so the filtered list must empty.
        type(root(goods), R.id.inputFilterLowPrice, "100000");
        tap(goods, R.id.filterConfirmBtn);
        Backend.waitFor(() -> count(all) == 0);
    }

    @Test
    public void batchTakesTwoGoodsOffSale() throws Exception {
        MerchantGoodsManageActivity goods = goods("批量酥油一", "批量酥油二");
        MerchantMultiGoodsManageActivity batch = click(goods, R.id.batchManageBtn, MerchantMultiGoodsManageActivity.class);
        first(list(root(batch)), (FastGoodsResponse g) -> g.getProductDetail().equals("批量酥油二"));
        item(batch, 0).findViewById(R.id.checkBtn).performClick();
        // Both rows are checked before the status button takes them off sale together.
        item(batch, 1).findViewById(R.id.checkBtn).performClick();
        tap(batch, R.id.statusBtn);
        Backend.waitFor(() -> "0".equals(Db.str(fast("批量酥油一"), "status")) && "0".equals(Db.str(fast("批量酥油二"), "status")));
        shows(goods.fragments.get(1).getView(), "批量酥油二");
    }

    @Test
    public void storesProductsListedAndOneOpened() throws Exception {
        MyGoodsActivity my = open(MyGoodsActivity.class, MyGoodsActivity.newIntent(APP));
        // Row 2 is expected to be the seeded product p1.
        View p1 = item(my, 2);
        assertEquals("鲜切牦牛肉/已发布", text(p1, R.id.tv_name) + "/" + text(p1, R.id.tv_status));
        p1.performClick();
        Intent detail = shadowOf(my).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName() + "/p1", detail.getComponent().getClassName() + "/" + detail.getStringExtra("id"));
    }

    @Test
    public void todaysSpecialAppliedWaitsIsPassedThenTakenOffline() throws Exception {
        MerchantSpecialShopActivity special = open(MerchantSpecialShopActivity.class, MerchantSpecialShopActivity.newIntent(APP));
        tap(special, R.id.applyBtn);
        Dialog d = ShadowDialog.getLatestDialog();
        type(d.getWindow().getDecorView(), R.id.et_tag, "周末牦牛肉八折");
        d.findViewById(R.id.tv_confirm).performClick();
        RecyclerView rv = list(root(special));
        first(rv, (StoreInfoResponse s) -> "周末牦牛肉八折".equals(s.remark));
        // 8 is the value of View.GONE, so the offline button is hidden while the special awaits
        // review.
        assertEquals("待审核/8", text(item(special, 0), R.id.status) + "/" + item(special, 0).findViewById(R.id.offSaleBtn).getVisibility());

        JsonObject h = Backend.server.db.first("hotActionApplys", o -> "周末牦牛肉八折".equals(Db.str(o, "remark")));
        StoreAuditReq req = new StoreAuditReq();
        req.applyId = Db.str(h, "id");
        // The first ten characters of the server's time form its date part, so the special runs
        // all of today.
        req.beginTime = Db.now().substring(0, 10) + " 00:00:00";
        req.endTime = Db.now().substring(0, 10) + " 23:59:59";
        // The pass runs as the agent, then the merchant is logged back in.
        asAgent(SHOP, () -> CommonBiz.getInstance().specialStoreAudit(true, req));
        special.refresh();
        // reviewStatus "2" is the passed state that the row labels.
        first(rv, (StoreInfoResponse s) -> "2".equals(s.reviewStatus));
        assertEquals("已通过", text(item(special, 0), R.id.status));
        item(special, 0).findViewById(R.id.offSaleBtn).performClick();
        confirm();
        // Taking the special offline sets its stored status to "0", and the refreshed row then
        // hides the button.
        Backend.waitFor(() -> "0".equals(Db.str(h, "status")));
        first(rv, (StoreInfoResponse s) -> "0".equals(s.status));
        assertEquals(View.GONE, item(special, 0).findViewById(R.id.offSaleBtn).getVisibility());
        item(special, 0).findViewById(R.id.detailBtn).performClick();
        started(special, AgentSpecialStoreDetailActivity.class);
    }

    @Test
    public void dataReportShowsViewsFansAndCollectsForTheChosenDates() throws Exception {
        String mobile = "13916170006";
        // A new merchant is created and passed, so its report starts from zero.
        applyThroughStandIn(mobile, "贵德梨园");
        audit(mobile, null);
        String store = Db.str(Backend.user(mobile), "storeId");
        addFast("贵德梨膏");
        Backend.login("13916170016");
        // Another user opens the store once and follows it, giving one read and one fan.
        CommonBiz.getInstance().storesDetail(store).blockingGet();
        CommonBiz.getInstance().followOrCancelFollow(store, "1").blockingGet();
        Backend.login(mobile);
        DataManageActivity data = Robolectric.buildActivity(DataManageActivity.class, DataManageActivity.newIntent(APP, "merchant")).setup().get();
        View shop = data.fragments.get(0).getView();
        RecyclerView rv = shop.findViewById(R.id.recyclerView);
        first(rv, (DataManageDataResponse r) -> r.readTimes == 1);
        View r = row(rv, 0);
        assertEquals("贵德梨园/1/1/0", text(r, R.id.name) + "/" + text(r, R.id.readCount) + "/" + text(r, R.id.fansCount) + "/" + text(r, R.id.collectCount));
        Backend.login("13916170016");
        // This follow of type "6" targets the new good, and it shows up as the collect count once
        // the range is widened.
        CommonBiz.getInstance().followOrCancelFollow(Db.str(fast("贵德梨膏"), "id"), "6").blockingGet();
        Backend.login(mobile);

        // Today's row is kept so the next wait can tell a reloaded report apart from the old one.
        Object today = ((BaseQuickAdapter) rv.getAdapter()).getData().get(0);
        String lastYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        // With the start moved to last year, the range still ends today and includes the new
        // collect.
        pick(shop, R.id.startTime, lastYear, "确定");
        assertEquals(lastYear, text(shop, R.id.startTime).substring(0, 4));
        first(rv, (DataManageDataResponse x) -> x != today && x.readTimes == 1 && x.fansCount == 1);
        assertEquals("1", text(row(rv, 0), R.id.collectCount));
        // With the end also in last year, the range lies wholly before the activity, so every
        // count drops to zero.
        pick(shop, R.id.endTime, lastYear, "确定");
        first(rv, (DataManageDataResponse x) -> x.readTimes == 0 && x.fansCount == 0 && x.collectTimes == 0);
    }
}
