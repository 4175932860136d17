/*
 * Covers the lists under the mine tab: collections, followed stores and users, fans, footprints
 * and the user's own posts. Each test starts the backend, logs in, and creates its data through
 * CommonBiz or the post helper. It then opens the screen through fromMine, waits until each list's
 * adapter holds the expected count, and checks row texts. Finally it performs one action in the UI
 * and checks the result both in the list and in the matching Backend.server.db record. Helpers
 * such as fragment, data, row, text, click and open are statically imported from CircleTest.
 */
package cn.tellazo.hbsj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.data.response.MyFollowResponse;
import cn.tellazo.hbsj.data.response.MyViewResponse;
import cn.tellazo.hbsj.ui.MainActivity;
import cn.tellazo.hbsj.ui.circle.SellDetailActivity;
import cn.tellazo.hbsj.ui.mine.*;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Db;

import static cn.tellazo.hbsj.CircleTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void collectionsListedAndOneCancelled() throws Exception {
        Backend.start();
        String uid = Backend.login("13911500001").getUserInfo().getId();
        // Three collections of different follow types, one for each tab of the collection screen.
        CommonBiz.getInstance().followOrCancelFollow("p1", "2").blockingGet();
        CommonBiz.getInstance().followOrCancelFollow("fp1", "6").blockingGet();
        CommonBiz.getInstance().followOrCancelFollow("cp1", "5").blockingGet();
        MyCollectionActivity collection = fromMine(R.id.layout_my_collection, MyCollectionActivity.class);
        RecyclerView fast = list(fragment(collection, MYCollectionFastGoodsFragment.class));
        RecyclerView goods = list(fragment(collection, MYCollectionGoodsFragment.class));
        // Two fragments of this class exist; the posts tab is the one whose "type" argument is
        // null.
        RecyclerView posts = list(fragment(collection, MyCollectionContentListFragment.class, f -> f.getArguments().getString("type") == null));
        Backend.waitFor(() -> data(fast).size() == 1 && data(goods).size() == 1 && data(posts).size() == 1);
        assertEquals("鲜切牦牛肉", text(row(goods, 0), R.id.tv_name));
        assertEquals("海北牦牛肉专卖", text(row(fast, 0), R.id.tv_name));
        assertEquals("出售鲜切牦牛肉", text(row(posts, 0), R.id.tv_title));
        // 圈子页：管理，勾选，删除
        ((ViewPager) collection.findViewById(R.id.vp)).setCurrentItem(2);
        // Entering manage mode turns the right-hand label into the complete text; a row is then
        // ticked and deleted through the delete-all button two levels above the list.
        click(collection, R.id.tv_right);
        assertEquals(collection.getString(R.string.complete), text(collection, R.id.tv_right));
        row(posts, 0).findViewById(R.id.iv_select).performClick();
        click((View) posts.getParent().getParent(), R.id.tv_all_del);
        Backend.waitFor(() -> data(posts).isEmpty());
        // The deletion must remove the user's type "5" follow record, not only the row.
        assertNull(Backend.server.db.first("follows", o -> uid.equals(Db.str(o, "userId")) && "5".equals(Db.str(o, "followType"))));
    }

    @Test
    public void followedStoresAndUsersListedAndOneUnfollowed() throws Exception {
        Backend.start();
        // The other user logs in first only to get an id. The second login makes this test's user
        // the one who follows, so both follows belong to uid.
        String other = Backend.login("13911500003").getUserInfo().getId();
        String uid = Backend.login("13911500002").getUserInfo().getId();
        CommonBiz.getInstance().followOrCancelFollow("s1", "1").blockingGet();
        CommonBiz.getInstance().followOrCancelFollow(other, "3").blockingGet();
        MyAttentionActivity attention = fromMine(R.id.layout_my_attention, MyAttentionActivity.class);
        RecyclerView stores = list(fragment(attention, AttentionShopFragment.class));
        RecyclerView users = list(fragment(attention, AttentionUserFragment.class));
        Backend.waitFor(() -> data(stores).size() == 1 && data(users).size() == 1);
        assertEquals("海北牦牛肉专卖", text(row(stores, 0), R.id.tv_name));
        assertEquals("用户0003", text(row(users, 0), R.id.tv_name));
        // The row's attention button unfollows the user, which must empty the list and remove the
        // follow record.
        row(users, 0).findViewById(R.id.tv_attention).performClick();
        Backend.waitFor(() -> data(users).isEmpty());
        assertNull(Backend.server.db.first("follows", o -> uid.equals(Db.str(o, "userId")) && other.equals(Db.str(o, "objectId"))));
    }

    @Test
    public void fansListedAndOneFollowedBack() throws Exception {
        Backend.start();
        String me = Backend.login("13911500005").getUserInfo().getId();
        // The fan logs in and follows me; the test then logs back in as me to see the fans list.
        String fan = Backend.login("13911500004").getUserInfo().getId();
        CommonBiz.getInstance().followOrCancelFollow(me, "3").blockingGet();
        Backend.login("13911500005");
        MyFansActivity fans = fromMine(R.id.layout_my_fans, MyFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.rvList);
        Backend.waitFor(() -> data(list).size() == 1);
        assertEquals("用户0004", text(row(list, 0), R.id.tv_name));
        assertEquals(fans.getString(R.string.attention), text(row(list, 0), R.id.tv_attention));
        // Before the click, the button shows the follow label. Clicking it follows the fan back,
        // and the row becomes mutual once it reloads.
        row(list, 0).findViewById(R.id.tv_attention).performClick();
        Backend.waitFor(() -> ((MyFollowResponse) data(list).get(0)).isMutualConcern());
        assertEquals(fans.getString(R.string.each_other_attention), text(row(list, 0), R.id.tv_attention));
        assertNotNull(Backend.server.db.first("follows", o -> me.equals(Db.str(o, "userId")) && fan.equals(Db.str(o, "objectId")) && "3".equals(Db.str(o, "followType"))));
    }

    @Test
    public void footprintsListedAfterViewingAndRemoved() throws Exception {
        Backend.start();
        String uid = Backend.login("13911500006").getUserInfo().getId();
        // Opening the product and the store details leaves one footprint each, one per tab.
        CommonBiz.getInstance().productDetail("p2").blockingGet();
        CommonBiz.getInstance().storesDetail("s1").blockingGet();
        MyTrackActivity track = fromMine(R.id.layout_my_tracks, MyTrackActivity.class);
        RecyclerView stores = list(fragment(track, MyTrackShopFragment.class));
        RecyclerView goods = list(fragment(track, MyTrackGoodsFragment.class));
        Backend.waitFor(() -> data(stores).size() == 1 && data(goods).size() == 1);
        assertEquals("海北牦牛肉专卖", text(row(stores, 0), R.id.tv_name));
        assertEquals("p2", ((MyViewResponse) data(goods).get(0)).getObjectId());
        // 删除当前标签（店铺）的足迹
        click(track, R.id.iv_right);
        CircleTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), track.getString(R.string.confirm));
        Backend.waitFor(() -> data(stores).isEmpty());
        assertEquals(1, data(goods).size());
        // The store footprint record stays but carries a "removed" field.
        assertNotNull(Backend.server.db.first("views", o -> uid.equals(Db.str(o, "userId")) && "1".equals(Db.str(o, "viewType")) && o.has("removed")));
    }

    @Test
    public void myPostsByType() throws Exception {
        Backend.start();
        Backend.login("13911500007");
        String buy = post(2, "求购牦牛绒");
        post(3, "招聘挤奶工");
        // Eleven buys in all. The first page holds ten, so the oldest buy, made first, is the only
        // item on the second page, at index 10.
        for (int i = 0; i < 10; i++) post(2, "求购酥油" + i); // the first page of buys is full
        MyPublicActivity mine = fromMine(R.id.tv_my_buy, MyPublicActivity.class);
        // Opened from the buy entry, the pager starts on item 1.
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.vp)).getCurrentItem());
        RecyclerView buys = list(fragment(mine, MyPublicFragment.class, f -> "2".equals(f.getArguments().getString("type"))));
        RecyclerView all = list(fragment(mine, MyPublicFragment.class, f -> f.getArguments().getString("type") == null));
        Backend.waitFor(() -> data(buys).size() == 10 && data(all).size() == 10);
        // the oldest buy is on the second page, loaded once the list is scrolled to its end
        buys.scrollToPosition(10);
        // The list is laid out on each poll, because the next page is only requested once its end
        // is laid out.
        Backend.waitFor(() -> { RulesTest.layout(buys); return data(buys).size() == 11; });
        assertEquals(buy, ((CircleResponse) data(buys).get(10)).getId());
        assertEquals("求购牦牛绒", text(row(buys, 10), R.id.tv_title));
    }

    @Test
    public void takenDownPostShownInTakenDownList() throws Exception {
        Backend.start();
        Backend.login("13911500008");
        String id = post(2, "求购奶渣");
        MyPublicActivity mine = fromMine(R.id.tv_my_buy, MyPublicActivity.class);
        RecyclerView buys = list(fragment(mine, MyPublicFragment.class, f -> "2".equals(f.getArguments().getString("type"))));
        Backend.waitFor(() -> data(buys).size() == 1);
        row(buys, 0).performClick();
        SellDetailActivity detail = open(SellDetailActivity.class);
        // The manage button appears only once the detail has loaded for the post's owner. Taking
        // the post off the shelf closes the detail and sets its status to "0".
        Backend.waitFor(() -> detail.findViewById(R.id.tv_manager).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_manager);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_off_shelf);
        Backend.waitFor(detail::isFinishing);
        assertEquals("0", Db.str(Backend.server.db.get("circlePosts", id), "status"));

        // The right-hand button of the own-posts screen opens the taken-down list, where
        // republishing removes the row and sets the status back to "1".
        click(mine, R.id.tv_right);
        DismountContentActivity down = open(DismountContentActivity.class);
        RecyclerView list = list(fragment(down, DismountContentFragment.class));
        Backend.waitFor(() -> data(list).size() == 1);
        assertEquals("求购奶渣", text(row(list, 0), R.id.tv_title));
        // 重新发布
        row(list, 0).findViewById(R.id.tv_republish).performClick();
        Backend.waitFor(() -> data(list).isEmpty());
        assertEquals("1", Db.str(Backend.server.db.get("circlePosts", id), "status"));
    }

    /** Opens the mine tab of the main screen, taps the entry and returns the screen it starts. */
    private static <A extends android.app.Activity> A fromMine(int entry, Class<A> screen) throws Exception {
        // Builds a new MainActivity each time, logged in as whoever logged in last.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(fragment(main, MineFragment.class).getView(), entry);
        return open(screen);
    }

    /**
     * Every list screen used here keeps its list under the same rvList id.
     */
    private static RecyclerView list(androidx.fragment.app.Fragment fragment) {
        return fragment.getView().findViewById(R.id.rvList);
    }
}
