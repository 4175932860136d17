/*
 * Robolectric tests of the circle feature from end to end. Each test starts the shared server with
 * Backend.start and logs users in by SMS code. It then drives real activities and fragments by
 * clicks and typed text, and checks both the screens and the rows stored in the server's Db.
 * Requests run off the main thread, so every check that depends on a reply goes through
 * Backend.waitFor, which idles the main looper until the condition holds or ten seconds pass.
 * post() publishes as whoever logged in last, so tests log in as the poster before calling it and
 * as another user after.
 */
package cn.tellazo.hbsj;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.ui.MainActivity;
import cn.tellazo.hbsj.ui.circle.*;
import cn.tellazo.hbsj.ui.home.*;
import cn.tellazo.hbsj.data.response.CommentResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import jiguang.chat.activity.ChatActivity;
import server.Db;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    @Test
    public void publishSellPostWithPictureAndProductsThenSeeItInFeed() throws Exception {
        Backend.start();
        Backend.login("13900000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = fragment(main, CircleFragment.class);
        click(circle.getView(), R.id.tv_publish_sell);
        GoodsPublicActivity pub = open(GoodsPublicActivity.class);
        // System.nanoTime keeps the title unique, because the Db keeps posts from earlier tests
        // and later lookups match posts by title.
        String title = "出售牦牛 " + System.nanoTime();
        type(pub, R.id.et_title, title);
        type(pub, R.id.et_num, "5");
        // 相册里选一张图
        RecyclerView pics = pub.findViewById(R.id.rv_data);
        // Row 0 of the picture list holds the add cell. Its click shows a dialog whose 相册 option
        // starts a picker for result.
        row(pics, 0).findViewById(R.id.layout_add).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
        File png = File.createTempFile("pic", ".png");
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        // Answers that picker request as a gallery would, with the file URI of a three-byte
        // temporary PNG. The stored post is later expected to carry a path containing /files/.
        shadowOf(pub).receiveResult(shadowOf(pub).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // 产品类别
        click(pub, R.id.tv_category);
        // The category dialog appears only after the category request returns, so the test waits
        // for it instead of reading getLatestDialog at once.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // With the default choice confirmed, the field shows 牦牛肉, and the stored post is later
        // expected to carry category id pc1.
        assertEquals("牦牛肉", text(pub, R.id.tv_category));
        // 关联商品：第一个类别下的第一个商品
        click(pub, R.id.tv_related_products);
        Intent pick = shadowOf(pub).getNextStartedActivityForResult().intent;
        // The related-products screen is built from the exact intent that GoodsPublicActivity
        // started, so it gets that intent's extras.
        RelatedProductsActivity related = Robolectric.buildActivity(RelatedProductsActivity.class, pick).setup().get();
        RecyclerView products = related.findViewById(R.id.rvList);
        Backend.waitFor(() -> !data(products).isEmpty());
        row(products, 0).performClick();
        click(related, R.id.tv_confirm);
        // Robolectric does not link the two activities, so the result is handed over by hand with
        // an empty Intent. The test still expects the product picked on the related screen to
        // appear in rv_related_product.
        shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertEquals(1, ((RecyclerView) pub.findViewById(R.id.rv_related_product)).getAdapter().getItemCount());

        click(pub, R.id.tv_submit);
        // The activity finishes only after the publish succeeds, so isFinishing marks the request
        // as done.
        Backend.waitFor(pub::isFinishing);
        JsonObject post = Backend.server.db.first("circlePosts", o -> title.equals(Db.str(o, "title")));
        assertEquals("1", Db.str(post, "postType"));
        assertTrue(Db.str(post, "pics").contains("/files/"));
        assertEquals("pc1", Db.str(post, "prdouctCategoryId"));
        assertEquals("p1", Db.str(post, "productIds"));
        // 圈子收到刷新事件，新帖在最前
        RecyclerView feed = circle.getView().findViewById(R.id.rvList);
        Backend.waitFor(() -> title.equals(first(feed).getTitle()));
        assertEquals(title, text(row(feed, 0), R.id.tv_description));
        // 店铺页的"圈子"标签（PurchaseFragment）也列出这家店的新帖
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, ShopDetailActivity.newIntent(main, "s1")).setup().get();
        RecyclerView storePosts = fragment(shop, PurchaseFragment.class).getView().findViewById(R.id.rvList);
        Backend.waitFor(() -> title.equals(first(storePosts).getTitle()));
    }

    @Test
    public void publishBuyAndRecruitPosts() throws Exception {
        Backend.start();
        // The user id limits the Db query below to posts made in this test.
        String uid = Backend.login("13911300001").getUserInfo().getId();
        CircleFragment circle = fragment(Robolectric.buildActivity(MainActivity.class).setup().get(), CircleFragment.class);
        click(circle.getView(), R.id.tv_publish_buy);
        BuyPublicActivity buy = open(BuyPublicActivity.class);
        // Submitting with no title shows the please_input_title toast and leaves the screen open.
        click(buy, R.id.tv_submit);
        assertEquals(buy.getString(R.string.please_input_title), ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
        type(buy, R.id.et_title, "求购青稞");
        type(buy, R.id.et_num, "200");
        click(buy, R.id.tv_submit);
        Backend.waitFor(buy::isFinishing);
        click(circle.getView(), R.id.tv_publish_recruit);
        RecruitPublicActivity recruit = open(RecruitPublicActivity.class);
        type(recruit, R.id.et_title, "招聘牧工");
        type(recruit, R.id.et_recruitment, "3");
        // Ticking negotiable should make the server store salaryNegotiable "2" and make the feed
        // show discuss_personally instead of a number.
        click(recruit, R.id.cb_negotiable);
        click(recruit, R.id.tv_submit);
        Backend.waitFor(recruit::isFinishing);

        // The test relies on where returning rows in insertion order, so index 0 is the buy post
        // and index 1 the recruit post made after it.
        java.util.List<JsonObject> mine = Backend.server.db.where("circlePosts", o -> uid.equals(Db.str(o, "userId")));
        assertEquals("求购青稞", Db.str(mine.get(0), "title"));
        assertEquals("2", Db.str(mine.get(0), "postType"));
        assertEquals("3", Db.str(mine.get(1), "postType"));
        assertEquals("2", Db.str(mine.get(1), "salaryNegotiable"));
        RecyclerView feed = circle.getView().findViewById(R.id.rvList);
        Backend.waitFor(() -> "招聘牧工".equals(first(feed).getTitle()));
        assertEquals(circle.getString(R.string.discuss_personally), text(row(feed, 0), R.id.tv_salary));
        // "求购"标签只列求购帖
        ((ViewGroup) ((ViewGroup) circle.getView().findViewById(R.id.tab)).getChildAt(0)).getChildAt(2).performClick();
        Backend.waitFor(() -> "求购青稞".equals(first(feed).getTitle()));
    }

    @Test
    public void editOwnPost() throws Exception {
        Backend.start();
        Backend.login("13911300002");
        // post() publishes as the user who just logged in, so the detail screen treats the post as
        // the viewer's own and offers tv_manager.
        String id = post(2, "求购酥油");
        SellDetailActivity detail = detail(id);
        click(detail, R.id.tv_manager);
        // tv_manager opens a dialog, and its tv_edit starts a publish screen for result. Here that
        // is BuyPublicActivity, matching post type 2.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_edit);
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        // Built from the edit intent, the screen fills et_title with the stored title before the
        // test changes it.
        BuyPublicActivity buy = Robolectric.buildActivity(BuyPublicActivity.class, edit).setup().get();
        EditText title = buy.findViewById(R.id.et_title);
        assertEquals("求购酥油", title.getText().toString());
        title.setText("求购酥油十斤");
        click(buy, R.id.tv_submit);
        Backend.waitFor(buy::isFinishing);
        // db.get looks the post up by id, which shows the edit changed the same row and added no
        // new post.
        assertEquals("求购酥油十斤", Db.str(Backend.server.db.get("circlePosts", id), "title"));
        // Returning RESULT_OK to the detail screen is expected to make it finish.
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void openPostCommentReplyAndLike() throws Exception {
        Backend.start();
        Backend.login("13911300003");
        // One user publishes and a second user views, so the detail screen shows the actions of
        // someone who is not the owner.
        String id = post(1, "出售酸奶");
        Backend.login("13911300004");
        CircleFragment circle = fragment(Robolectric.buildActivity(MainActivity.class).setup().get(), CircleFragment.class);
        RecyclerView feed = circle.getView().findViewById(R.id.rvList);
        // The post is compared by the id the Db gave it. The feed may need several looper turns
        // before the new post is first.
        Backend.waitFor(() -> id.equals(first(feed).getId()));
        row(feed, 0).performClick();
        SellDetailActivity detail = open(SellDetailActivity.class);
        Backend.waitFor(() -> "出售酸奶".equals(text(detail, R.id.tv_title2)));
        // 留言
        click(detail, R.id.layout_msg);
        type(detail, R.id.et_content, "多少钱一斤？");
        click(detail, R.id.tv_send);
        RecyclerView comments = detail.findViewById(R.id.rv_data);
        Backend.waitFor(() -> data(comments).size() == 1);
        assertEquals("多少钱一斤？", text(row(comments, 0), R.id.tv_content));
        // 点留言回复它
        row(comments, 0).performClick();
        type(detail, R.id.et_content, "二十元");
        click(detail, R.id.tv_send);
        // Kept before the reply lands so its id can be compared with the parentId stored for the
        // reply.
        CommentResponse comment = (CommentResponse) data(comments).get(0);
        Backend.waitFor(() -> ((CommentResponse) data(comments).get(0)).getChildren().size() == 1);
        assertEquals(comment.getId(), Db.str(Backend.server.db.first("comments", o -> "二十元".equals(Db.str(o, "content"))), "parentId"));
        // 点赞
        click(detail, R.id.layout_praise);
        Backend.waitFor(() -> detail.findViewById(R.id.layout_praise).isSelected());
        assertEquals(detail.getString(R.string.like_count, 1), text(detail, R.id.tv_like_count));
        // The like must also be recorded in the server's likes table against this post's id.
        assertNotNull(Backend.server.db.first("likes", o -> id.equals(Db.str(o, "objectId")) && "5".equals(Db.str(o, "likeType"))));
    }

    @Test
    public void collectPost() throws Exception {
        Backend.start();
        Backend.login("13911300005");
        String id = post(2, "求购牛粪");
        // Logging in again switches the current user. The returned uid checks that the follows row
        // belongs to the collector and not to the poster.
        String uid = Backend.login("13911300006").getUserInfo().getId();
        SellDetailActivity detail = detail(id);
        click(detail, R.id.layout_collect);
        Backend.waitFor(() -> detail.findViewById(R.id.layout_collect).isSelected());
        assertNotNull(Backend.server.db.first("follows", o -> id.equals(Db.str(o, "objectId")) && "5".equals(Db.str(o, "followType")) && uid.equals(Db.str(o, "userId"))));
    }

    @Test
    public void homePageOfPosterAndFollowThem() throws Exception {
        Backend.start();
        String poster = Backend.login("13911300007").getUserInfo().getId();
        String id = post(2, "求购草料");
        String me = Backend.login("13911300008").getUserInfo().getId();
        SellDetailActivity detail = detail(id);
        click(detail, R.id.iv_avatar);
        HeHomePageActivity home = open(HeHomePageActivity.class);
        TextView fans = home.findViewById(R.id.tv_fans);
        // tv_fans stays empty until the profile request returns, so any text there marks the page
        // as loaded.
        Backend.waitFor(() -> fans.getText().length() > 0);
        assertEquals("用户0007", text(home, R.id.tv_nickname));
        assertEquals(home.getString(R.string.fans_count, "0"), fans.getText().toString());
        RecyclerView posts = home.findViewById(R.id.rvList);
        Backend.waitFor(() -> id.equals(first(posts).getId()));
        click(home, R.id.tv_attention);
        // Following is expected to change tv_attention to has_attention and raise the fan count
        // from 0 to 1.
        Backend.waitFor(() -> home.getString(R.string.has_attention).equals(text(home, R.id.tv_attention)));
        assertEquals(home.getString(R.string.fans_count, "1"), fans.getText().toString());
        // The follows row must name the poster as objectId and the viewer as userId.
        assertNotNull(Backend.server.db.first("follows", o -> poster.equals(Db.str(o, "objectId")) && "3".equals(Db.str(o, "followType")) && me.equals(Db.str(o, "userId"))));
    }

    @Test
    public void talkToPosterFromTheirHomePage() throws Exception {
        Backend.start();
        String poster = Backend.login("13911300010").getUserInfo().getId();
        String id = post(1, "出售酥油");
        Backend.login("13911300011");
        // Tapping the poster's avatar on the detail screen opens their home page, where each post
        // row has a tv_talk_to_him button.
        click(detail(id), R.id.iv_avatar);
        HeHomePageActivity home = open(HeHomePageActivity.class);
        RecyclerView posts = home.findViewById(R.id.rvList);
        Backend.waitFor(() -> id.equals(first(posts).getId()));
        row(posts, 0).findViewById(R.id.tv_talk_to_him).performClick();
        ChatActivity chat = open(ChatActivity.class);
        // The chat is expected to be opened with the poster's user id as TARGET_ID.
        assertEquals(poster, chat.getIntent().getStringExtra(ChatActivity.TARGET_ID));
    }

    @Test
    public void reportReasonChosen() throws Exception {
        Backend.start();
        Backend.login("13911300009");
        post(2, "求购羊毛");
        CircleFragment circle = fragment(Robolectric.buildActivity(MainActivity.class).setup().get(), CircleFragment.class);
        RecyclerView feed = circle.getView().findViewById(R.id.rvList);
        Backend.waitFor(() -> "求购羊毛".equals(first(feed).getTitle()));
        // iv_menu on a feed row opens the screen for picking a report reason.
        row(feed, 0).findViewById(R.id.iv_menu).performClick();
        PostReportResonSelectActivity report = open(PostReportResonSelectActivity.class);
        // reasonOne starts out selected. Choosing reasonFour clears it, so the selection moves
        // instead of adding a second reason.
        assertTrue(report.findViewById(R.id.reasonOne).isSelected());
        click(report, R.id.reasonFour);
        assertTrue(report.findViewById(R.id.reasonFour).isSelected());
        assertFalse(report.findViewById(R.id.reasonOne).isSelected());
        click(report, R.id.submit);
        // This is checked straight after the click, with no waitFor.
        assertTrue(report.isFinishing());
    }

    // ---- helpers ----

    /** Publishes a post of the signed-in user through the app's call and returns its id. */
    static String post(int type, String title) {
        // The CircleResponse carries only a type and a title. blockingGet waits for the server's
        // reply on the calling thread, so the row already exists when it is looked up.
        CircleResponse post = new CircleResponse();
        post.setPostType(type);
        post.setTitle(title);
        CommonBiz.getInstance().circlePosts(post).blockingGet();
        // The lookup is by title and returns the first match, so each test must use a title no
        // other test uses.
        return Db.str(Backend.server.db.first("circlePosts", o -> title.equals(Db.str(o, "title"))), "id");
    }

    static SellDetailActivity detail(String id) throws InterruptedException {
        // Opens the detail screen for a circle post and waits until tv_title2 has text, which
        // marks the post as loaded.
        SellDetailActivity detail = Robolectric.buildActivity(SellDetailActivity.class,
                SellDetailActivity.newIntent(RuntimeEnvironment.getApplication(), SellDetailActivity.TYPE_CIRCLE, id)).setup().get();
        Backend.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title2)).getText().length() > 0);
        return detail;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws InterruptedException {
        return fragment(activity, type, f -> true);
    }

    /** A fragment of this type with a view (searched in child fragments too) that the test accepts. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, java.util.function.Predicate<T> which) throws InterruptedException {
        // Fragments attach and get their views over several looper turns, so the search repeats
        // until a match exists, and then one more search returns it.
        Backend.waitFor(() -> find(activity.getSupportFragmentManager().getFragments(), type, which) != null);
        return find(activity.getSupportFragmentManager().getFragments(), type, which);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type, java.util.function.Predicate<T> which) {
        for (Fragment f : fragments) {
            // Only a fragment with a view is accepted, which skips ones not yet created or already
            // torn down. Child managers are searched only while the parent is added, because
            // getChildFragmentManager throws for a fragment that is not attached.
            if (type.isInstance(f) && f.getView() != null && which.test((T) f)) return (T) f;
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type, which) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The next started activity of this type (others started meanwhile are skipped), set up. */
    static <A extends Activity> A open(Class<A> type) {
        Intent intent;
        // Drains the application's queue of started activities in order and throws away the ones
        // of other types. Intents used up here are gone for later calls, and a type never found
        // fails the test.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) return Robolectric.buildActivity(type, intent).setup().get();
        }
        fail("not started: " + type.getSimpleName());
        // fail throws, so this return is never reached.
        return null;
    }

    /**
     * ButterKnife ignores a click until the one before it has been posted through the main looper;
     * the looper of an earlier test is cleared, so the flag is set back first.
     */
    static void click(Object in, int id) throws Exception {
        // The flag is static, so one reset covers every ButterKnife-bound view.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        (in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id)).performClick();
        // Running the queued main-thread tasks makes the click's effects visible before the next
        // step, such as dialogs and started activities.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView rv, int position) {
        // Robolectric does not lay views out unless asked, so without this
        // findViewHolderForAdapterPosition returns null. A position outside what fits in 1080 by
        // 1920 still gives null, and this method then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static java.util.List<?> data(RecyclerView rv) {
        // Every list checked here is expected to use a BaseQuickAdapter. Any other adapter fails
        // the cast.
        return ((BaseQuickAdapter) rv.getAdapter()).getData();
    }

    static CircleResponse first(RecyclerView rv) {
        // For an empty list it returns a blank CircleResponse, so wait conditions can compare its
        // title or id without a size or null check.
        return data(rv).isEmpty() ? new CircleResponse() : (CircleResponse) data(rv).get(0);
    }

    static String text(Object in, int id) {
        // in must be an Activity or a View. Anything else fails the cast to View.
        return ((TextView) (in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id))).getText().toString();
    }

    static void type(Activity in, int id, String text) {
        ((EditText) in.findViewById(id)).setText(text);
    }

    static boolean clickText(View view, String text) {
        // A depth-first search for a TextView whose text matches exactly. Only the first match is
        // clicked, and its performClick result is returned, which is true when a listener ran.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
