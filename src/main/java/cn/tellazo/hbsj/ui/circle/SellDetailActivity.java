/*
 * Shows one circle post fetched by id, laid out as a sell, buy or recruitment post according to
 * its post type, together with its comment list and related products. initView reads the intent
 * extras and sets up the three lists, then loadData requests the post detail and loadComment
 * requests the comment page. Most actions (like, collect, comment, reply, comment like) re-run one
 * of these loads on success, so the screen shows server state rather than local guesses.
 * mCircleResponse, datas and mCommentParentId are shared between the load callbacks and the click
 * handlers. When the signed-in user is the author, the sheet built by initManager offers edit,
 * take-down and delete, and an edit that returns RESULT_OK closes this page.
 */
package cn.tellazo.hbsj.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.LeaveMsgAdapter;
import cn.tellazo.hbsj.adapter.PurchaseImageAdapter;
import cn.tellazo.hbsj.adapter.RelatedProductsAdapter3;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.request.AddCommentReq;
import cn.tellazo.hbsj.data.request.CircleChangeStatusReq;
import cn.tellazo.hbsj.data.request.FollowReq;
import cn.tellazo.hbsj.data.response.AreaResponse;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.data.response.CommentResponse;
import cn.tellazo.hbsj.data.response.ProductCategoryResponse;
import cn.tellazo.hbsj.data.response.ProductResponse;
import cn.tellazo.hbsj.data.response.ProvinceResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.ui.ImageActivity;
import cn.tellazo.hbsj.ui.ThirdShareActivity;
import cn.tellazo.hbsj.ui.home.GoodsDetailActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hyb.library.PreventKeyboardBlockUtil;
import com.ralnoria.common.data.event.DeleteCircleEvent;
import com.ralnoria.common.data.event.FlushCircleEvent;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.util.DateTimeUtils;
import com.ralnoria.common.widget.CircleImageView;
import com.ralnoria.common.widget.ImageHelper;
import com.ralnoria.common.widget.MyGridLayoutManager;
import com.ralnoria.common.widget.ToastHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子-卖出
 */
public class SellDetailActivity extends ThirdShareActivity {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Comment input bar; leaveMsg toggles it and a successful send hides it again.
     */
    @BindView(R.id.layout_bottom)
    View layoutBottom;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_all_comment_count)
    TextView tvAllCommentCount;
    @BindView(R.id.layout_praise)
    LinearLayout layoutPraise;
    @BindView(R.id.layout_msg)
    LinearLayout layoutMsg;
    @BindView(R.id.layout_collect)
    LinearLayout layoutCollect;
    @BindView(R.id.tv_view_count)
    TextView tvViewCount;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_talk_to_him)
    TextView tvTalkToHim;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * layoutSell and layoutRecruitment are switched by loadData so that only one is visible: the
     * sell layout for post types 1 and 2, the recruitment layout for type 3.
     */
    @BindView(R.id.layout_sell)
    View layoutSell;
    @BindView(R.id.layout_recruitment)
    View layoutRecruitment;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    /**
     * Holds the recruitment tags built in loadData; it is only filled for post type 3.
     */
    @BindView(R.id.tag)
    TagFlowLayout tag;
    @BindView(R.id.tv_job_address)
    TextView tvJobAddress;

    @BindView(R.id.tv_job_description)
    TextView tvJobDescription;
    @BindView(R.id.layout_related_product)
    View layoutRelatedProduct;
    @BindView(R.id.rv_related_product)
    RecyclerView rvRelatedProduct;
    private LeaveMsgAdapter mLeaveMsgAdapter;
    /**
     * Image grid adapter; loadData feeds it the same list stored in datas.
     */
    private PurchaseImageAdapter adapter;
    private RelatedProductsAdapter3 mRelatedProductsAdapter3;
    /**
     * 公开类型：1.公共圈
     *
     * @see #TYPE_CIRCLE
     * @see #TYPE_MY
     */
    private int mType;
    /**
     * 帖子id
     */
    private String mCirclePostId;
    /**
     * The intent default for "type" in initView is 1, the same value as TYPE_CIRCLE.
     */
    public final static int TYPE_CIRCLE = 1;
    public final static int TYPE_MY = 2;
    /**
     * Null until a detail load succeeds, and set back to null if a later load returns no data; the
     * share, avatar, chat and edit handlers check it before use.
     */
    private CircleResponse mCircleResponse;
    /**
     * Created only in initManager, which runs only after a detail load shows the current user is
     * the author.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Parent comment id for the next send; set each time leaveMsg opens the input bar, where null
     * means a top-level comment.
     */
    private String mCommentParentId;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    /**
     * Image URLs from the post's pics, set only for post types 1 and 2; used by the grid, the
     * image viewer and the share thumbnail.
     */
    private List<String> datas;

    /**
     * The extra keys "type" and "id" must match the ones read back in initView.
     */
    public static Intent newIntent(Context context, int type, String circlePostId) {
        Intent intent = new Intent(context, SellDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", circlePostId);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sell_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing "type" falls back to 1. A missing "id" leaves mCirclePostId null, and it is
        // then passed unchanged to every request.
        mType = getIntent().getIntExtra("type", 1);
        mCirclePostId = getIntent().getStringExtra("id");
        super.initView(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_share_black);
        // The adapters must exist before loadData, because its callbacks call setNewData on all
        // three.
        initImg();
        initRv();
        initRelatedProductsRv();
        loadData();
    }

    /**
     * Three-column image grid that stays empty until loadData supplies the URLs.
     */
    private void initImg() {
        adapter = new PurchaseImageAdapter(null);
        rvImg.setAdapter(adapter);
        MyGridLayoutManager manager = new MyGridLayoutManager(this, 3);
        rvImg.setLayoutManager(manager);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Guards against datas being null (recruitment post or not yet loaded) and against
            // stale positions. The viewer gets the full list plus the tapped index, e.g. tapping
            // the third image passes position 2.
            if (!CommonUtils.isEmpty(datas) && datas.size() > position)
                startActivity(ImageActivity.newIntent(SellDetailActivity.this, datas,position));
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the keyboard-avoidance helper that leaveMsg registers on the input bar, before
        // the base teardown runs.
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.layout_praise, R.id.layout_msg, R.id.layout_collect,
            R.id.tv_send, R.id.iv_right, R.id.tv_manager, R.id.tv_talk_to_him, R.id.iv_avatar})
    public void onClick(View view) {
        // Each login-gated case calls authLogin and breaks without sending any request when no
        // user is signed in.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Sharing needs a loaded detail. The first post image becomes the thumbnail when
                // there is one, otherwise the fixed default URL is used.
                if (mCircleResponse != null) {
                    String pic = "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2534506313,1688529724&fm=26&gp=0.jpg";
                    if (datas != null && datas.size() > 0)
                        pic = datas.get(0);
                    // Passes title, link, description, image, a type tag and the post id to
                    // setShareData from ThirdShareActivity, then shows its shareDialog.
                    setShareData(mCircleResponse.getTitle(),
                            "http://www.baidu.com", mCircleResponse.getDescription(),
                            pic, "cricle", mCirclePostId);
                    shareDialog.show();
                }
                break;
            case R.id.iv_avatar:
                // The author's page opens only when the detail and its user info have loaded.
                if (mCircleResponse == null || mCircleResponse.getUserDetail() == null)
                    break;
                startActivity(HeHomePageActivity.newIntent(this, mCircleResponse.getUserDetail().getId()));
                break;
            case R.id.layout_praise://点赞
                if (!UserManager.getInstance().isLogin(this)) {
                    authLogin();
                    break;
                }
                // Likes or unlikes the post with like type 5. On success the detail is reloaded so
                // the like count and the praise selection update, and FlushCircleEvent is posted
                // so any EventBus subscriber can refresh.
                FollowReq req = new FollowReq();
                req.setLikeType(Integer.parseInt("5"));
                req.setLikeObjectId(mCirclePostId);
                startTask(CommonBiz.getInstance().followOrCancelFollow(req), response -> {
                    loadData();
                    EventBus.getDefault().post(new FlushCircleEvent());
                });
                break;
            case R.id.layout_msg://留言输入
                leaveMsg(null);
                break;
            case R.id.layout_collect://收藏
                if (!UserManager.getInstance().isLogin(this)) {
                    authLogin();
                    break;
                }
                // Collect uses the two-argument overload with the same type "5". On success the
                // detail is reloaded so layoutCollect's selected state follows the server.
                showRunningDialog();
                startTask(CommonBiz.getInstance().followOrCancelFollow(mCirclePostId, "5"), response -> {
                    dismissRunningDialog();
                    loadData();
                });
                break;
            case R.id.tv_send://发表评论
                if (!UserManager.getInstance().isLogin(this)) {
                    authLogin();
                    break;
                }
                // Content is trimmed, so input made only of whitespace counts as empty and gets
                // the toast.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastHelper.show(this, R.string.please_input_content);
                    break;
                }
                showRunningDialog();
                AddCommentReq addCommentReq = new AddCommentReq();
                // Comment type 3 matches the type passed to getCommentPage in loadComment, so new
                // comments appear in that list.
                addCommentReq.setCommentType(3);//圈子
                addCommentReq.setContent(content);
                addCommentReq.setObjectId(mCirclePostId);
                // parentId is only sent when replying to a comment; top-level comments omit it.
                if (!TextUtils.isEmpty(mCommentParentId))
                    addCommentReq.setParentId(mCommentParentId);
                UserInfoResponse userInfoResponse = UserManager.getInstance().getUserInfo(this);
                addCommentReq.setTitle(userInfoResponse.getNickName());
                // On success only the comment list is reloaded, not the post detail, and the input
                // bar is hidden.
                startTask(CommonBiz.getInstance().comments(addCommentReq), response -> {
                    dismissRunningDialog();
                    ToastHelper.show(SellDetailActivity.this,
                            getResources().getString(R.string.comment_send_success));
                    layoutBottom.setVisibility(View.GONE);
                    loadComment();
                });
                break;
            case R.id.tv_talk_to_him://发消息
                if (!UserManager.getInstance().isLogin(this)) {
                    authLogin();
                    break;
                }
                if (mCircleResponse == null) {
                    break;
                }
                // Opens a chat with the post author, using the author's id and nickname.
                UserInfoResponse userInfoResponse1 = mCircleResponse.getUserDetail();
                jiguang.chat.utils.CommonUtils.startChat(this,
                        userInfoResponse1.getId(), userInfoResponse1.getNickName());
                break;
            case R.id.tv_manager://管理
                if (!UserManager.getInstance().isLogin(this)) {
                    authLogin();
                    break;
                }
                // tv_manager is only made visible by loadData after initManager has built this
                // dialog.
                bottomSheetDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 留言
     *
     * @param parentId 父评论的id,回复评论时使用
     */
    private void leaveMsg(String parentId) {
        // Acts as a toggle. If the bar is already visible it is only hidden and mCommentParentId
        // keeps its old value. Otherwise the parent id is recorded, the bar is shown with the
        // keyboard helper registered, and the text is cleared and focused with the keyboard shown.
        // For example, tapping comment A opens a reply to A, and tapping any row again while the
        // bar is open just closes it.
        if (!UserManager.getInstance().isLogin(this)) {
            authLogin();
            return;
        }
        if (layoutBottom.getVisibility() == View.VISIBLE) {
            layoutBottom.setVisibility(View.GONE);
        } else {
            mCommentParentId = parentId;
            layoutBottom.setVisibility(View.VISIBLE);
            PreventKeyboardBlockUtil.getInstance(this).setBtnView(layoutBottom).register();
            etContent.setText("");
            etContent.requestFocus();
            CommonUtils.showSoftInput(this, etContent);
        }
    }

    /**
     * Single-column comment list; rows and their child views trigger likes, author pages and
     * replies.
     */
    private void initRv() {
        LinearLayoutManager manager = new MyGridLayoutManager(this, 1);
        rvData.setLayoutManager(manager);
        mLeaveMsgAdapter = new LeaveMsgAdapter(null);
        rvData.setAdapter(mLeaveMsgAdapter);
        mLeaveMsgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommentResponse commentResponse = (CommentResponse) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.layout_praise:
                    FollowReq followReq = new FollowReq();
                    followReq.setLikeObjectId(commentResponse.getId());
                    // Like type 4 targets a comment by its id. On success only the comment list is
                    // reloaded so that comment's like state refreshes.
                    followReq.setLikeType(4);
                    showRunningDialog();
                    startTask(CommonBiz.getInstance().followOrCancelFollow(followReq), response -> {
                        dismissRunningDialog();
                        loadComment();
                    });
                    break;
                case R.id.iv_avatar:
                    startActivity(HeHomePageActivity.newIntent(this,
                            commentResponse.getUserId()));
                    break;
                default:
                    break;
            }
        });
        // Tapping a comment row opens the input bar as a reply, with that comment's id as the
        // parent.
        mLeaveMsgAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommentResponse commentResponse = (CommentResponse) adapter.getData().get(position);
            leaveMsg(commentResponse.getId());
        });
    }

    /**
     * Related product list; tapping a row opens the goods detail for that product id.
     */
    private void initRelatedProductsRv() {
        MyGridLayoutManager manager = new MyGridLayoutManager(this, 1);
        rvRelatedProduct.setLayoutManager(manager);
        mRelatedProductsAdapter3 = new RelatedProductsAdapter3(null);
        rvRelatedProduct.setAdapter(mRelatedProductsAdapter3);
        mRelatedProductsAdapter3.setOnItemClickListener(((adapter, view, position) -> {
            ProductResponse productResponse = (ProductResponse) adapter.getData().get(position);
            startActivity(GoodsDetailActivity.newIntent(this, productResponse.getId()));
        }));
    }

    /**
     * 加载圈子数据详情
     */
    private void loadData() {
        // The comment load at the end starts right away, in parallel with this request, not after
        // it returns.
        showRunningDialog();
        startTask(CommonBiz.getInstance().circleDetail(mCirclePostId), response -> {
            dismissRunningDialog();
            mCircleResponse = response.data;
            // With no data the views keep whatever they showed before, but mCircleResponse is now
            // null, so the share, avatar, chat and edit actions do nothing.
            if (mCircleResponse == null) {
                return;
            }

            tvTime.setText(DateTimeUtils.timeToNew(this, mCircleResponse.getPublishTime()));
            // Province, city and area names are joined with no separator, each in the language
            // chosen by getLanguageContent. Missing parts are skipped, e.g. a province and city
            // with no area give just province+city.
            String publicAddress = "";
            ProvinceResponse provinceResponse = mCircleResponse.getProvinceDetail();
            if (provinceResponse != null) {
                String province = CommonUtils.getLanguageContent(this,
                        provinceResponse.getProvinceNameCn(),
                        provinceResponse.getProvinceNameTc(),
                        provinceResponse.getProvinceNameEn());
                publicAddress += province;
            }
            CityResponse cityResponse = mCircleResponse.getCityDetail();
            if (cityResponse != null) {
                String city = CommonUtils.getLanguageContent(this,
                        cityResponse.getCityNameCn(),
                        cityResponse.getCityNameTc(),
                        cityResponse.getCityNameEn());
                publicAddress += city;
            }
            AreaResponse areaResponse = mCircleResponse.getAreaDetail();
            if (areaResponse != null) {
                String area = CommonUtils.getLanguageContent(this,
                        areaResponse.getAreaNameCn(),
                        areaResponse.getAreaNameTc(),
                        areaResponse.getAreaNameEn());
                publicAddress += area;
            }
            tvAddress.setText(getString(R.string.public_address, publicAddress));
            tvTitle2.setText(mCircleResponse.getTitle());
            tvDescription.setText(mCircleResponse.getDescription());
            UserInfoResponse userInfoResponse = mCircleResponse.getUserDetail();
            if (userInfoResponse != null) {
                ImageHelper.load(ivAvatar, userInfoResponse.getAvatar());
                tvTitle.setText(userInfoResponse.getNickName());

            }
            // The category line shows the localized category name, or an empty value when the post
            // has no category.
            if (mCircleResponse.getPrdouctCategoryDetail() != null) {
                ProductCategoryResponse productCategoryResponse = mCircleResponse.getPrdouctCategoryDetail();
                tvCategoryName.setText(getString(R.string.product_category_,
                        CommonUtils.getLanguageContent(this, productCategoryResponse.getCategoryNameCn(),
                                productCategoryResponse.getCategoryNameTc(), productCategoryResponse.getCategoryNameEn())));

            } else {
                tvCategoryName.setText(getString(R.string.product_category_, ""));
            }
            // Types 1 and 2 share the sell layout and the image grid and differ only in the title
            // and count strings; type 3 uses the recruitment layout. Any other value leaves the
            // layout visibility and the title unchanged.
            if (1 == mCircleResponse.getPostType()) {
                tvTitleName.setText(R.string.cell_detail);
                tvNum.setText(getString(R.string.sell_count2, mCircleResponse.getNum()));
                layoutSell.setVisibility(View.VISIBLE);
                layoutRecruitment.setVisibility(View.GONE);
                datas = CommonUtils.urlsToList(mCircleResponse.getPics());
                adapter.setNewData(datas);
            } else if (2 == mCircleResponse.getPostType()) {
                tvTitleName.setText(R.string.buy_detail);
                tvNum.setText(getString(R.string.buy_count2, mCircleResponse.getNum()));
                layoutSell.setVisibility(View.VISIBLE);
                layoutRecruitment.setVisibility(View.GONE);
                datas = CommonUtils.urlsToList(mCircleResponse.getPics());
                adapter.setNewData(datas);
            } else if (3 == mCircleResponse.getPostType()) {
                tvTitleName.setText(R.string.recruitment_detail);
                layoutSell.setVisibility(View.GONE);
                layoutRecruitment.setVisibility(View.VISIBLE);
                tvTitle3.setText(mCircleResponse.getTitle());
                // A salary-negotiable value of "2" shows the negotiable text. Otherwise a range is
                // built, e.g. limits 3000 and 5000 give "3000-5000" followed by the yuan_month
                // string.
                if ("2".equals(mCircleResponse.getSalaryNegotiable()))
                    tvSalary.setText(R.string.discuss_personally);
                else {
                    tvSalary.setText(mCircleResponse.getSalaryLowerLimit() + "-" +
                            mCircleResponse.getSalaryUpperLimit() + getString(R.string.yuan_month));
                }
                // Tags are added in a fixed order (education, experience, num, recruitment,
                // gender, age), and empty values are skipped.
                List<String> tagDatas = new ArrayList<>();
                if (!TextUtils.isEmpty(mCircleResponse.getEducation()))
                    tagDatas.add(mCircleResponse.getEducation());
                if (!TextUtils.isEmpty(mCircleResponse.getExperience()))
                    tagDatas.add(mCircleResponse.getExperience());
                if (!TextUtils.isEmpty(mCircleResponse.getNum()))
                    tagDatas.add(mCircleResponse.getNum());
                if (!TextUtils.isEmpty(mCircleResponse.getRecruitment()))
                    tagDatas.add(mCircleResponse.getRecruitment());
                if (!TextUtils.isEmpty(mCircleResponse.getGender()))
                    tagDatas.add(mCircleResponse.getGender());
                if (!TextUtils.isEmpty(mCircleResponse.getAge()))
                    tagDatas.add(mCircleResponse.getAge());
                // Each tag is inflated from item_tag2 using the flow layout as parent for layout
                // params, without attaching it; the flow layout adds the returned view itself.
                TagAdapter<String> tagAdapter = new TagAdapter<String>(tagDatas) {
                    @Override
                    public View getView(FlowLayout parent, int position, String response) {
                        TextView tv = (TextView) LayoutInflater.from(SellDetailActivity.this).
                                inflate(R.layout.item_tag2, tag, false);
                        tv.setText(response);
                        return tv;
                    }
                };
                tag.setAdapter(tagAdapter);
                tvJobAddress.setText(mCircleResponse.getJobAddress());
                tvJobDescription.setText(mCircleResponse.getJobDescription());
            }

            // The related products section is hidden when the post has no product list.
            if (CommonUtils.isEmpty(mCircleResponse.getProductList())) {
                layoutRelatedProduct.setVisibility(View.GONE);
            } else {
                layoutRelatedProduct.setVisibility(View.VISIBLE);
                mRelatedProductsAdapter3.setNewData(mCircleResponse.getProductList());
            }

            tvViewCount.setText(getString(R.string.view_count, mCircleResponse.getViewCount()));
            tvLikeCount.setText(getString(R.string.like_count, mCircleResponse.getLikeCount()));
            // The selected state drives the praise and collect appearance, and each reload after a
            // like or collect keeps it in step with the server.
            layoutPraise.setSelected(mCircleResponse.isLiked());
            layoutCollect.setSelected(mCircleResponse.isCollected());
            UserInfoResponse response2 = UserManager.getInstance().getUserInfo(this);
            // The manage button appears only when both the signed-in user id and the author id are
            // non-empty and equal; every other case shows the chat button. Each such load calls
            // initManager again, which builds a fresh sheet.
            if (response2 != null && userInfoResponse != null && !TextUtils.isEmpty(response2.getId()) && !TextUtils.isEmpty(userInfoResponse.getId()) && response2.getId().equals(userInfoResponse.getId())) {
                tvTalkToHim.setVisibility(View.GONE);
                tvManager.setVisibility(View.VISIBLE);
                initManager();
            } else {
                tvTalkToHim.setVisibility(View.VISIBLE);
                tvManager.setVisibility(View.GONE);
            }
        });
        loadComment();
    }

    /**
     * 获取评论数据
     */
    private void loadComment() {
        // Requests page 1 with 100 comments per page for comment type 3 and this post, so at most
        // 100 comments are listed, while the count shows the server total. The keyboard is hidden
        // once the list arrives.
        startTask(CommonBiz.getInstance().getCommentPage(1, 100, 3, mCirclePostId), response -> {
            tvAllCommentCount.setText(getString(R.string.all_comment_count, response.data.getTotal()));
            mLeaveMsgAdapter.setNewData(response.data.getRecords());
            CommonUtils.hideSoftInput(this, etContent);
        });
    }

    /**
     * 管理弹窗
     */
    private void initManager() {
        // Each call replaces bottomSheetDialog with a new sheet whose handlers read
        // mCircleResponse and mCirclePostId at click time.
        bottomSheetDialog = new BottomSheetDialog(this);
        View bottomView = View.inflate(this, R.layout.dialog_manager, null);
        bottomView.findViewById(R.id.tv_edit).setOnClickListener(view -> {
            if (mCircleResponse == null) {
                return;
            }
            // Edit opens the publish screen that matches the post type, passing the current
            // response, with request code 1000; onActivityResult closes this page when that screen
            // returns RESULT_OK.
            switch (mCircleResponse.getPostType()) {
                case 1:
                    startActivityForResult(GoodsPublicActivity.newIntent(this, mCircleResponse), 1000);
                    break;
                case 2:
                    startActivityForResult(BuyPublicActivity.newIntent(this, mCircleResponse), 1000);
                    break;
                case 3:
                    startActivityForResult(RecruitPublicActivity.newIntent(this, mCircleResponse), 1000);
                    break;
                default:
                    break;
            }
            bottomSheetDialog.dismiss();
        });
        // Take-down sends status "0" for this post and closes the page on success. The sheet is
        // dismissed right away, without waiting for the response.
        bottomView.findViewById(R.id.tv_off_shelf).setOnClickListener(view -> {
            showRunningDialog();
            CircleChangeStatusReq req = new CircleChangeStatusReq();
            req.setId(mCirclePostId);
            req.setStatus("0");
            startTask(CommonBiz.getInstance().changeStatus(req), object -> {
                dismissRunningDialog();
                finish();
            });

            bottomSheetDialog.dismiss();
        });
        // Delete posts DeleteCircleEvent with the post id before finishing, so EventBus
        // subscribers can drop the post.
        bottomView.findViewById(R.id.tv_del).setOnClickListener(view -> {
            showRunningDialog();
            startTask(CommonBiz.getInstance().delCircleposts(mCirclePostId), object -> {
                dismissRunningDialog();
                EventBus.getDefault().post(new DeleteCircleEvent(mCirclePostId));
                finish();
            });
            bottomSheetDialog.dismiss();
        });
        bottomView.findViewById(R.id.tv_cancel).setOnClickListener(view -> bottomSheetDialog.dismiss());
        bottomSheetDialog.setContentView(bottomView);
        // Makes the sheet's container transparent, so only the inflated layout's own background
        // shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK finishes this page; 1000 is the only code started here,
        // by the edit action.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
