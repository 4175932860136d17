/*
 * Drives the merchant flows of the mine tab in Robolectric against the in-process Backend: a user
 * applies for a store, the application is reviewed, and an approved merchant edits the store. Each
 * screen is reached by tapping an entry on the mine tab or a screen, then taking the activity that
 * the tap started, and a child screen's result is handed back to its caller with answer. Each test
 * uses its own mobile number, so the application, user and store rows it reads from
 * Backend.server.db belong to that test alone. Every test checks both what the screens show and
 * what the server stored.
 */
package cn.tellazo.hbsj.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import cn.tellazo.hbsj.Backend;
import cn.tellazo.hbsj.R;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Db;

import static cn.tellazo.hbsj.ui.mine.Merchant.*;
import static org.junit.Assert.*;

/** Applying for a store, the application's status, editing one's store; each started as the mine tab starts it. */
@RunWith(RobolectricTestRunner.class)
public class MerchantStoreTest {

    /**
     * Taps the entry with this id on the mine tab, then takes the activity that the main activity
     * started, typed as the caller expects.
     */
    private static <T extends Activity> T open(MineFragment mine, int id, Class<T> type) throws Exception {
        tap(mine.getView().findViewById(id));
        return started(main.get(), type);
    }

    /** Picks the category at row i of the list that the apply screen opened, and hands it back. */
    private static void category(ApplyBusinessActivity apply, int i) throws Exception {
        // One tap on the category field is followed by three calls to this method, so each
        // answered pick leads the apply screen to start the list for the next level.
        ApplyBusinessSelectCategoryListActivity list = started(apply, ApplyBusinessSelectCategoryListActivity.class);
        item(list, i).performClick();
        answer(apply, list);
    }

    @Test
    public void appliesWithSmsCodeAndSeesItWaiting() throws Exception {
        // A mobile number no other test uses, so the application and code looked up by it are this
        // test's own.
        String mobile = "13916160001";
        MineFragment mine = openMine(mobile);
        ApplyBusinessActivity apply = open(mine, R.id.tv_become_business, ApplyBusinessActivity.class);
        type(apply, R.id.et_name, "张三");
        type(apply, R.id.et_id_number, "632221199001011231");
        tap(apply, R.id.ll_idPicF);
        pickPicture(apply);
        tap(apply, R.id.ll_idPicB);
        pickPicture(apply);
        showing(apply.findViewById(R.id.iv_idPicF), apply.findViewById(R.id.iv_idPicB));
        pick(root(apply), R.id.storeCity, "海北藏族自治州", "完成");
        tap(apply, R.id.storeType);
        category(apply, 1);
        category(apply, 1);
        category(apply, 1);
        // Row 1 at each of the three levels gives this path; the same picks are stored below as
        // the ids c2, c22 and c222.
        assertEquals("购物-特产-青稞酒", text(apply, R.id.storeType));
        // The SMS code is sent for the mobile and then read back from the server's code table.
        tap(apply, R.id.tv_get_ver_code);
        type(apply, R.id.et_ver_code, code(mobile));
        tap(apply, R.id.layout_agreement);
        // the store name typed last, then a city picked again: its categories must be chosen anew
        type(apply, R.id.storeName, "门源青稞酒坊");
        // With every field filled in, the apply button shows as selected; picking the city again
        // must clear that.
        assertTrue(apply.findViewById(R.id.tv_apply_now).isSelected());
        pick(root(apply), R.id.storeCity, "海北藏族自治州", "完成");
        assertFalse(apply.findViewById(R.id.tv_apply_now).isSelected());
        tap(apply, R.id.storeType);
        category(apply, 1);
        category(apply, 1);
        category(apply, 1);
        tap(apply, R.id.tv_apply_now);
        // The screen finishes only once the submission has gone through, so this wait comes before
        // the stored row is read.
        Backend.waitFor(apply::isFinishing);

        JsonObject a = application(mobile);
        // Status "1" is the state in which the tab leads to the waiting screen, as checked at the
        // end of this test.
        assertEquals("1", Db.str(a, "reviewStatus"));
        // 632200 is the city id stored for 海北藏族自治州, the city picked above.
        assertEquals("门源青稞酒坊/632200/c2/c22/c222", Db.str(a, "storeName") + "/" + Db.str(a, "cityId") + "/"
                + Db.str(a, "firstCategory") + "/" + Db.str(a, "secondCategory") + "/" + Db.str(a, "thirdCategories"));
        // Strips everything up to the last slash of the stored reference, leaving the key of the
        // uploaded file in the server's file table.
        assertTrue(Backend.server.db.files.containsKey(Db.str(a, "idCardBack").replaceAll(".*/", "")));
        open(mine, R.id.tv_become_business, StatusWaitActivity.class);
    }

    @Test
    public void passedByTheAgentShowsPassedAndMakesAMerchant() throws Exception {
        String mobile = "13916160002";
        // An application is filed for this mobile before the tab is opened, so the tab loads it on
        // its first load.
        applyThroughStandIn(mobile, "祁连酸奶铺");
        MineFragment mine = openMine(mobile);
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.normalNavFrame).getVisibility());
        // A null reason passes the application; the refusal test passes a reason instead.
        audit(mobile, null);
        open(mine, R.id.tv_become_business, StatusSucActivity.class);
        // Back on the tab after the success screen, the business navigation must replace the
        // normal one.
        backToMine(mine, R.id.businessNavFrame);
        assertEquals(View.GONE, mine.getView().findViewById(R.id.tv_become_business).getVisibility());
        // The store is found through the storeId now set on the user, which links the approved
        // user to the store row.
        JsonObject store = Backend.server.db.get("stores", Db.str(Backend.user(mobile), "storeId"));
        assertEquals("祁连酸奶铺", Db.str(store, "storeNameCn"));
    }

    @Test
    public void refusedShowsItsReasonAndIsSentAgainWithItsData() throws Exception {
        String mobile = "13916160003";
        // deepCopy keeps the values as first filed, so the comparison at the end is against them
        // even if the stored object is later changed in place.
        JsonObject first = applyThroughStandIn(mobile, "门源土特产").deepCopy();
        audit(mobile, "营业执照不清晰");
        MineFragment mine = openMine(mobile);
        StatusRefuseActivity refuse = open(mine, R.id.tv_become_business, StatusRefuseActivity.class);
        assertEquals("很抱歉，您的申请未通过，原因：营业执照不清晰", text(refuse, R.id.tv_reason));
        ApplyBusinessActivity apply = click(refuse, R.id.tv_re_apply, ApplyBusinessActivity.class);
        // The form comes back filled from the refused application; the category path here is
        // joined by spaces, not by the dashes shown after picking.
        assertEquals("李四/632221198505054329/门源土特产/购物 特产 青稞酒", text(apply, R.id.et_name) + "/" + text(apply, R.id.et_id_number)
                + "/" + text(apply, R.id.storeName) + "/" + text(apply, R.id.storeType));
        // The city name fills in later than the other fields, so it is waited for rather than read
        // at once.
        Backend.waitFor(() -> text(apply, R.id.storeCity).equals("海北藏族自治州"));
        tap(apply, R.id.tv_get_ver_code);
        type(apply, R.id.et_ver_code, code(mobile));
        tap(apply, R.id.layout_agreement);
        tap(apply, R.id.tv_apply_now);
        Backend.waitFor(apply::isFinishing);

        JsonObject a = application(mobile);
        assertEquals("1", Db.str(a, "reviewStatus"));
        assertEquals(null, Db.str(a, "noPassReason"));
        // Same id means the resubmission updated the first application rather than adding one;
        // each key is passed as the message so a failure names the field.
        for (String k : new String[]{"id", "storeName", "thirdCategories", "idCardFront", "idCardBack", "gender"}) assertEquals(k, Db.str(first, k), Db.str(a, k));
    }

    @Test
    public void editsOwnStoreAndSeesItSavedWhenOpenedAgain() throws Exception {
        String mobile = "13916160004";
        JsonObject app = applyThroughStandIn(mobile, "海晏牧场");
        audit(mobile, null);
        MineFragment mine = openMine(mobile);
        MerchantStoreManageActivity manage = open(mine, R.id.storeManage, MerchantStoreManageActivity.class);
        // The store screen holds two pages: tab 0 with the base details, tab 1 with the
        // certification pictures.
        View base = page(manage, 0), auth = page(manage, 1);
        assertEquals("海晏牧场", text(base, R.id.merchantName));
        // The certification page shows the ID card front taken over from the application.
        assertEquals(Db.str(app, "idCardFront"), shown(auth.findViewById(R.id.pic1)));
        type(base, R.id.tel, "0970-8888888");
        tap(base.findViewById(R.id.mainSaleType));
        MainSaleInfoSettingActivity sale = started(manage, MainSaleInfoSettingActivity.class);
        type(sale, R.id.input, "酸奶、奶皮");
        tap(sale, R.id.saveBtn);
        answer(manage, sale);
        tap(base.findViewById(R.id.tagFrame));
        CustomTagSettingActivity tags = started(manage, CustomTagSettingActivity.class);
        tap(tags, R.id.addTagBtn);
        Dialog d = ShadowDialog.getLatestDialog();
        type(d.getWindow().getDecorView(), R.id.et_tag, "现挤");
        d.findViewById(R.id.tv_confirm).performClick();
        // Row 0 is fetched before select all, so the tag just added is in the list when everything
        // is selected.
        item(tags, 0);
        tap(tags, R.id.selectAllBtn);
        tap(tags, R.id.confirmBtn);
        answer(manage, tags);
        tap(base.findViewById(R.id.headPicFrame));
        pickPicture(manage);
        showing(base.findViewById(R.id.headPic));
        // The title bar's right button saves the store; the screen finishes once the save is done.
        tap(manage, R.id.tv_right);
        Backend.waitFor(manage::isFinishing);

        JsonObject st = Backend.server.db.get("stores", Db.str(Backend.user(mobile), "storeId"));
        String avatar = Db.str(st, "avatar");
        assertTrue(Backend.server.db.files.containsKey(avatar.replaceAll(".*/", "")));
        // Labels are stored as a JSON array of objects holding labelCn, one per selected tag.
        assertEquals("0970-8888888/酸奶、奶皮/[{\"labelCn\":\"现挤\"}]", Db.str(st, "contactNumber") + "/" + Db.str(st, "mainBusinessCn") + "/" + Db.str(st, "labels"));
        // The protocol attachment is the two ID card pictures joined by a semicolon, front first.
        assertEquals(Db.str(app, "idCardFront") + ";" + Db.str(app, "idCardBack"), Db.str(st, "protocolAttachment"));

        // The store screen is opened again so the values checked come from a fresh load, not from
        // the views just edited.
        manage = open(mine, R.id.storeManage, MerchantStoreManageActivity.class);
        base = page(manage, 0);
        auth = page(manage, 1);
        // The tags text carries a trailing space after the single tag.
        assertEquals("0970-8888888/酸奶、奶皮/现挤 ", text(base, R.id.tel) + "/" + text(base, R.id.mainSaleTypeTv) + "/" + text(base, R.id.tags));
        assertEquals(avatar, shown(base.findViewById(R.id.headPic)));
        assertEquals(Db.str(app, "idCardBack"), shown(auth.findViewById(R.id.pic2)));
    }

    /** The view of tab i of the store screen, once the store is loaded. */
    private static View page(MerchantStoreManageActivity manage, int i) throws Exception {
        // Both pages must exist and the asked one must have its view before either is read.
        Backend.waitFor(() -> manage.fragments.size() == 2 && manage.fragments.get(i).getView() != null);
        return manage.fragments.get(i).getView();
    }
}
