/*
 * Defines the app's mobile backend as a Retrofit service interface. It covers content pages,
 * province, city and area lookup, sign-in and account changes, check-ins and points, and circle
 * posts. It also covers stores, products, banners, category management, review of store and agent
 * applications, and statistics reports. Each method pairs one HTTP verb with a path under the API
 * base URL, and Retrofit generates the implementation at runtime. Every method returns an RxJava
 * Single that yields one DataResponse or one error, and paged endpoints nest a DataPageResponse
 * holding a List inside it.
 */
package cn.tellazo.hbsj.data;

import cn.tellazo.hbsj.data.request.AddBannerReq;
import cn.tellazo.hbsj.data.request.AddCategoryReq;
import cn.tellazo.hbsj.data.request.AddCategoryStoreReq;
import cn.tellazo.hbsj.data.request.AddCommentReq;
import cn.tellazo.hbsj.data.request.BatchCancelFollowReq;
import cn.tellazo.hbsj.data.request.ChangeMobileReq;
import cn.tellazo.hbsj.data.request.ChangePasswordReq;
import cn.tellazo.hbsj.data.request.CircleChangeStatusBatchReq;
import cn.tellazo.hbsj.data.request.CircleChangeStatusReq;
import cn.tellazo.hbsj.data.request.ClickRecordReq;
import cn.tellazo.hbsj.data.request.FastGoodsChangeStatusReq;
import cn.tellazo.hbsj.data.request.FeedBackReq;
import cn.tellazo.hbsj.data.request.FollowOrCancelFollowReq;
import cn.tellazo.hbsj.data.request.FollowReq;
import cn.tellazo.hbsj.data.request.HotStoreForbidReq;
import cn.tellazo.hbsj.data.request.LoginReq;
import cn.tellazo.hbsj.data.request.MyMessageReadedIdsReq;
import cn.tellazo.hbsj.data.request.SaveFastGoodsReq;
import cn.tellazo.hbsj.data.request.SpecialStoreAddReq;
import cn.tellazo.hbsj.data.request.StoreAuditReq;
import cn.tellazo.hbsj.data.request.StoreForbitReq;
import cn.tellazo.hbsj.data.request.UpdateAvatarReq;
import cn.tellazo.hbsj.data.request.UpdateStoreInfoReq;
import cn.tellazo.hbsj.data.request.UpdateUserInfoReq;
import cn.tellazo.hbsj.data.response.AboutResponse;
import cn.tellazo.hbsj.data.response.AdResponse;
import cn.tellazo.hbsj.data.response.AgentResponse;
import cn.tellazo.hbsj.data.response.AgentStoreAuditResponse;
import cn.tellazo.hbsj.data.response.AgentStroeDetailResponse;
import cn.tellazo.hbsj.data.response.AreaResponse;
import cn.tellazo.hbsj.data.response.AuditStoreDetailResponse;
import cn.tellazo.hbsj.data.response.BannerResponse;
import cn.tellazo.hbsj.data.response.CategoryCity;
import cn.tellazo.hbsj.data.response.CategoryManageResponse;
import cn.tellazo.hbsj.data.response.CategoryResponse;
import cn.tellazo.hbsj.data.response.CategoryStoreResponse;
import cn.tellazo.hbsj.data.response.CheckInResponse;
import cn.tellazo.hbsj.data.response.CheckUserResponse;
import cn.tellazo.hbsj.data.response.CheckinRewardsResponse;
import cn.tellazo.hbsj.data.response.CircleResponse;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.data.response.CommentResponse;
import cn.tellazo.hbsj.data.response.DataManageAdReportDataResponse;
import cn.tellazo.hbsj.data.response.DataManageGoodsDataResponse;
import cn.tellazo.hbsj.data.response.DataManageStoreDataReportResponse;
import cn.tellazo.hbsj.data.response.FaqResponse;
import cn.tellazo.hbsj.data.response.FastGoodsDetailResponse;
import cn.tellazo.hbsj.data.response.FastGoodsResponse;
import cn.tellazo.hbsj.data.response.HomePageResponse;
import cn.tellazo.hbsj.data.response.IndexResponse;
import cn.tellazo.hbsj.data.response.LoginResponse;
import cn.tellazo.hbsj.data.response.MessageResponse;
import cn.tellazo.hbsj.data.response.MyFollowResponse;
import cn.tellazo.hbsj.data.response.MyViewResponse;
import cn.tellazo.hbsj.data.response.PointRecordResponse;
import cn.tellazo.hbsj.data.response.PointRuleResponse;
import cn.tellazo.hbsj.data.response.ProductCategoryResponse;
import cn.tellazo.hbsj.data.response.ProductDetailResponse;
import cn.tellazo.hbsj.data.response.ProductResponse;
import cn.tellazo.hbsj.data.response.ProductStoreResponse;
import cn.tellazo.hbsj.data.response.ProtocolResponse;
import cn.tellazo.hbsj.data.response.ProvinceResponse;
import cn.tellazo.hbsj.data.response.SearchCityResponse;
import cn.tellazo.hbsj.data.response.SkuTypeResponse;
import cn.tellazo.hbsj.data.response.StoreApplyResponse;
import cn.tellazo.hbsj.data.response.StoreDetailResponse;
import cn.tellazo.hbsj.data.response.StoreIdAndNameResponse;
import cn.tellazo.hbsj.data.response.StoreInfoResponse;
import cn.tellazo.hbsj.data.response.StoreResponse2;
import cn.tellazo.hbsj.data.response.SuggestResponse;
import cn.tellazo.hbsj.data.response.UploadResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;

import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.data.entity.DataResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HttpApi {

    /**
     * 关于我们详情
     */
    @GET("mobile-api/content/abouts/aboutDetail")
    Single<DataResponse<AboutResponse>> aboutDetail();

    /**
     * 营销数据统计 根据条件查询各个轮播图的浏览量
     */
    @GET("mobile-api/report/banners")
    Single<DataResponse<DataPageResponse<List<DataManageAdReportDataResponse>>>> adDataReport(@Query("pageNo") int pageNo,
                                                                                              @Query("pageSize") int pageSize,
                                                                                              @Query("beginTime") String beginTime,
                                                                                              @Query("endTime") String endTime);
    /**
     * 添加城市店铺分类
     */
    @POST("mobile-api/store/citystorecategorys")
    Single<DataResponse<CategoryManageResponse>> addStoreCategory(@Body AddCategoryReq beans);
    /**
     * 城市合伙人或代理商
     *
     */
    @POST("mobile-api/review/agentapplys/apply")
    Single<DataResponse<Object>> agentApply(@Body AgentResponse agentResponse);
    /**
     * 快捷商品删除
     *
     */
    @DELETE("mobile-api/product/fastproducts")
    Single<DataResponse<Object>> agentFastGoodsDel(@Query("fastProductIds") String fastProductIds);
    /**
     * 获取快捷商品列表，可根据商品标题或商品内容模糊查询
     *
     */
    @GET("mobile-api/product/fastproducts")
    Single<DataResponse<DataPageResponse<List<FastGoodsResponse>>>> agentFastGoodsList(@Query("pageNo") int pageNo,
                                                                                       @Query("pageSize") int pageSize,
                                                                                       @Query("storeId") String storeId,
                                                                                       @Query("status") String status,
                                                                                       @Query("createBeginTime") String createBeginTime,
                                                                                       @Query("createEndTime") String createEndTime,
                                                                                       @Query("priceLow") String priceLow,
                                                                                       @Query("priceHigh") String priceHigh,
                                                                                       @Query("firstCategory") String firstCategory,
                                                                                       @Query("productDetail") String productDetail,
                                                                                       @Query("cityId") String cityId);

    /**
     * 快捷商品解禁
     *
     */
    @POST("mobile-api/product/fastproducts/unForbid")
    Single<DataResponse<Object>> agentFastGoodsPass(@Body FastGoodsChangeStatusReq beans);
    /**
     * 快捷商品禁用
     *
     */
    @POST("mobile-api/product/fastproducts/forbid")
    Single<DataResponse<Object>> agentFastGoodsUnPass(@Body FastGoodsChangeStatusReq beans);

    /**
     * APP首页广告弹窗
     */
    @GET("mobile-api/content/appadvertisings")
    Single<DataResponse<DataPageResponse<List<AdResponse>>>> appadvertisings(@Query("pageNo") int pageNo,
                                                                             @Query("pageSize") int pageSize);

    /**
     * 获取区域信息
     *
     * @param cityId cityId
     */
    @GET("mobile-api/pca/areas")
    Single<DataResponse<List<AreaResponse>>> areas(@Query("cityId") String cityId);

    /**
     * 轮播图详情
     */
    @GET("mobile-api/banners/{id}")
    Single<DataResponse<BannerResponse>> banners(@Path("id") String id);

    /**
     * Sends a multipart/form-data POST in which every map entry becomes one part named by its key,
     * with that part's media type and bytes taken from its RequestBody. The caller therefore
     * decides how many files or fields go up in one request. realNameCertification builds its
     * request the same way, adding four fixed text parts alongside its map.
     */
    @Multipart
    @POST("mobile-api/file/upload")
    Single<DataResponse<UploadResponse>> upload(@PartMap Map<String, RequestBody> body);

    /**
     * 我的关注-编辑-删除
     */
    @POST("mobile-api/followrecords/batchCancelFollow")
    Single<DataResponse<Object>> batchCancelFollow(@Body BatchCancelFollowReq beans);

    /**
     * 校验用户是否能写点评 (true是可以写，反之则不可以写)
     */
    @GET("mobile-api/content/comments/canCommentStore")
    Single<DataResponse<Object>> canCommentStore();

    /**
     * 获取三级城市列表
     */
    @GET("mobile-api/pca/category-cities")
    Single<DataResponse<CategoryCity>> categoryCities(@Query("cityId") String cityId, @Query("thirdCategoryId") String thirdCategoryId);

    /**
     * 修改密码
     *
     */
    @POST("mobile-api/user/users/changePassword")
    Single<DataResponse<Object>> changePassword(@Body ChangePasswordReq beans);
    /**
     * 圈子贴子审核（非管理员或提交人不能查看到）批量
     *
     */
    @POST("mobile-api/circleposts/batch-change-status")
    Single<DataResponse<Object>> changeStatus(@Body CircleChangeStatusBatchReq beans);
    /**
     * 圈子贴子审核（非管理员或提交人不能查看到）
     *
     */
    @POST("mobile-api/circleposts/change-status")
    Single<DataResponse<Object>> changeStatus(@Body CircleChangeStatusReq beans);

    /**
     * 检测用户名是否注册过 (true是可用，反之则不可用)
     */
    @GET("mobile-api/user/users/checkUser")
    Single<DataResponse<CheckUserResponse>> checkUser(@Query("userName") String userName);

    /**
     * 用户签到
     *
     */
    @POST("mobile-api/user/users/checkin")
    Single<DataResponse<Object>> checkin();
    /**
     * 查看签到表
     * @param year 年
     * @param month 月
     */
    @GET("mobile-api/user/users/checkin-list")
    Single<DataResponse<CheckInResponse>> checkinList(@Query("year") int year,
                                                      @Query("month") int month);
    /**
     * 签到有奖
     *
     */
    @GET("mobile-api/user/users/checkin-rewards")
    Single<DataResponse<CheckinRewardsResponse>> checkinRewards();
    /**
     * 圈子详情
     *
     */
    @GET("mobile-api/circleposts/{circlepostId}")
    Single<DataResponse<CircleResponse>> circleDetail(@Path("circlepostId") String circlepostId);

    /**
     * 圈子编辑
     *
     */
    @PUT("mobile-api/circleposts")
    Single<DataResponse<Object>> circlePostUpdate(@Body CircleResponse beans);
    /**
     * 活动帖列表
     *
     */
    @GET("mobile-api/circleposts")
    Single<DataResponse<DataPageResponse<List<CircleResponse>>>> circlePosts(@Query("pageNo") int pageNo,
                                                                             @Query("pageSize") int pageSize,
                                                                             @Query("title") String title,
                                                                             @Query("status") String status,
                                                                             @Query("postType") String postType,
                                                                             @Query("provinceId") String provinceId,
                                                                             @Query("cityId") String cityId,
                                                                             @Query("storeId") String storeId,
                                                                             @Query("userId") String userId,
                                                                             @Query("createdTimeStart") String createdTimeStart,
                                                                             @Query("createdTimeEnd") String createdTimeEnd,
                                                                             @Query("likeOrder") String likeOrder,
                                                                             @Query("viewOrder") String viewOrder,
                                                                             @Query("shareOrder") String shareOrder,
                                                                             @Query("commentOrder") String commentOrder,
                                                                             @Query("createOrder") String createOrder);
    /**
     * 发帖
     *
     */
    @POST("mobile-api/circleposts")
    Single<DataResponse<Object>> circlePosts(@Body CircleResponse beans);
    /**
     * 获取城市列表
     */
    @GET("mobile-api/pca/cities")
    Single<DataResponse<List<CityResponse>>> cities(@Query("provinceId") String provinceId);

    /**
     * 数据统计-点击跳转
     *
     */
    @POST("mobile/config/clickrecords")
    Single<DataResponse<Object>> clickRecords(@Body ClickRecordReq beans);
    /**
     * 写点评 type=0，只传标签的评论，type=1，只传文字 type=2，又传标签也传文字替换所写评论内容
     *
     */
    @POST("mobile-api/content/comments")
    Single<DataResponse<CommentResponse>> comments(@Body AddCommentReq beans);

    /**
     * 创建店铺
     *
     */
    @POST("mobile-api/stores/new")
    Single<DataResponse<Object>> createStoreInfo(@Body UpdateStoreInfoReq beans);

    /**
     * 圈子删除
     *
     */
    @DELETE("mobile-api/circleposts")
    Single<DataResponse<Object>> delCircleposts(@Query("circlepostIds") String circlepostIds);

    /**
     * 删除轮播图
     */
    @DELETE("mobile-api/banners")
    Single<DataResponse<Object>> deleteBanner(@Query("bannerIds") String bannerIds);

    /**
     * 删除店铺轮播图
     *
     */
    @DELETE("mobile-api/categorystore/categorystores")
    Single<DataResponse<Object>> deleteCategoryStores(@Query("categorystoreId") String categorystoreId);
    /**
     * 删除城市轮播图品类
     *
     */
    @DELETE("mobile-api/store/citystorecategorys")
    Single<DataResponse<Object>> deleteStoreCategory(@Query("citystorecategoryIds") String citystorecategoryIds);
    /**
     * 修改手机号码
     *
     */
    @POST("mobile-api/user/users/doChangeMobile")
    Single<DataResponse<Object>> doChangeMobile(@Body ChangeMobileReq beans);
    /**
     * 常见问题
     */
    @GET("mobile-api/content/faqs")
    Single<DataResponse<DataPageResponse<List<FaqResponse>>>> faqs(@Query("pageNo") int pageNo,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 常见问题详情
     */
    @GET("mobile-api/content/faqs/{faqId}")
    Single<DataResponse<FaqResponse>> faqsDetail(@Path("faqId") String faqId);

    /**
     * 获取快捷商品详情
     *
     */
    @GET("mobile-api/product/fastproducts/{fastproductId}")
    Single<DataResponse<FastGoodsDetailResponse>> fastGoodsDetail(@Path("fastproductId") String fastproductId);
    /**
     * 提交反馈
     */
    @POST("mobile-api/content/feedbacks")
    Single<DataResponse<Object>> feedbacks(@Body FeedBackReq feedBackReq);

    /**
     * 我的关注（关注的分类编辑）
     */
    @POST("mobile-api/followrecords/followOrCancelFollow")
    Single<DataResponse<Object>> followOrCancelFollow(@Body FollowOrCancelFollowReq beans);

    /**
     * 精选近期热文，关注点赞，1 关注，2 点赞
     *
     */
    @POST("mobile-api/content/likerecords/followOrCancelFollow")
    Single<DataResponse<Object>> followOrCancelFollow(@Body FollowReq beans);
    /**
     * 代理商管理- 特色店铺申请列表
     *
     */
    @GET("/mobile-api/review/hotactionapplys")
    Single<DataResponse<DataPageResponse<List<StoreInfoResponse>>>> getAgentManageSpecialStores(@Query("pageNo") int pageNo,
                                                                                                @Query("pageSize") int pageSize,
                                                                                                @Query("hotActionApplyId") String hotActionApplyId,
                                                                                                @Query("beginTime") String beginTime,
                                                                                                @Query("endTime") String endTime,
                                                                                                @Query("applyBeginTime") String applyBeginTime,
                                                                                                @Query("applyEndTime") String applyEndTime,
                                                                                                @Query("status") String status,
                                                                                                @Query("reviewStatus") String reviewStatus,
                                                                                                @Query("condition1") String condition1,
                                                                                                @Query("condition2") String condition2,
                                                                                                @Query("cityId") String cityId,
                                                                                                @Query("storeId") String storeId);
    /**
     * 店铺管理
     *
     */
    @GET("mobile-api/stores/admin")
    Single<DataResponse<DataPageResponse<List<StoreInfoResponse>>>> getAgentManageStores(@Query("pageNo") int pageNo,
                                                                                         @Query("pageSize") int pageSize,
                                                                                         @Query("searchKey") String searchKey,
                                                                                         @Query("provinceId") String provinceId,
                                                                                         @Query("cityId") String cityId,
                                                                                         @Query("firstCategory") String firstCategory,
                                                                                         @Query("thirdCategory") String thirdCategory,
                                                                                         @Query("status") String status,
                                                                                         @Query("viewOrder") String viewOrder,
                                                                                         @Query("commentOrder") String commentOrder,
                                                                                         @Query("fansOrder") String fansOrder);
    /**
     * 根据城市ID获取轮播图
     */
    @GET("mobile-api/banners/getBannerByCityId")
    Single<DataResponse<List<BannerResponse>>> getBannerByCityId(@Query("cityId") String cityId, @Query("storeCategoryId") String storeCategoryId);

    /**
     * 城市轮播图管理
     *
     */
    @GET("mobile-api/categorystore/categorystores")
    Single<DataResponse<DataPageResponse<List<CategoryStoreResponse>>>> getCategoryStores(@Query("pageNo") int pageNo,
                                                                                          @Query("pageSize") int pageSize,
                                                                                          @Query("storeCategoryId") String storeCategoryId);

    /**
     * 获取点评列表
     */
    @GET("mobile-api/content/comments/getCommentPage")
    Single<DataResponse<DataPageResponse<List<CommentResponse>>>> getCommentPage(@Query("pageNo") int pageNo,
                                                                                 @Query("pageSize") int pageSize,
                                                                                 @Query("commentType") int commentType,
                                                                                 @Query("objectId") String objectId);

    /**
     * 获取大门营销
     *
     */
    @GET("mobile-api/store/citystorecategorys")
    Single<DataResponse<String>> getGateNo();

    /**
     * 获取品类列表
     *
     */
    @GET("mobile-api/prdouctcategorys")
    Single<DataResponse<DataPageResponse<List<ProductCategoryResponse>>>> getPublishGoodsCategorys(@Query("pageNo") int pageNo,
                                                                                                   @Query("pageSize") int pageSize,
                                                                                                   @Query("parentId") String parentId);
    /**
     * 获取商品信息
     *
     */
    @GET("mobile-api/products/getSkuTypeDetail")
    Single<DataResponse<List<SkuTypeResponse>>> getSkuTypeDetail(@Query("productId") String productId);
    /**
     * 获取店铺分类
     *
     */
    @GET("mobile-api/store/citystorecategorys")
    Single<DataResponse<DataPageResponse<List<CategoryManageResponse>>>> getStoreCategorys(@Query("pageNo") int pageNo,
                                                                                            @Query("pageSize") int pageSize,
                                                                                            @Query("parentId") String parentId);
    /**
     * 获取城市轮播图品类
     *
     */
    @GET("mobile-api/store/citystorecategorys")
    Single<DataResponse<DataPageResponse<List<CategoryResponse>>>> getStoreCategorysByCityId(@Query("pageNo") int pageNo,
                                                                                              @Query("pageSize") int pageSize,
                                                                                              @Query("parentId") String parentId,
                                                                                              @Query("cityId") String cityId);
    /**
     * 根据城市获取所有店铺ID和名称
     *
     */
    @GET("mobile-api/products/storeIdNames")
    Single<DataResponse<List<StoreIdAndNameResponse>>> getStoresIdsName(@Query("cityId") String cityId,
                                                                        @Query("status") String status,
                                                                        @Query("storeName") String storeName);
    /**
     * 商品数据统计 根据条件查询该城市下的商品列表以及相关信息（点击量、销售额和返点）
     *
     */
    @GET("mobile-api/report/productReport")
    Single<DataResponse<DataPageResponse<List<DataManageGoodsDataResponse>>>> goodsDataReport(@Query("pageNo") int pageNo,
                                                                                              @Query("pageSize") int pageSize,
                                                                                              @Query("beginTime") String beginTime,
                                                                                              @Query("endTime") String endTime,
                                                                                              @Query("condition") String condition);
    /**
     * 获取个人主页
     *
     */
    @GET("mobile-api/user/users/home-page")
    Single<DataResponse<HomePageResponse>> homePage(@Query("userId") String userId);

    /**
     * Fetches the home index payload for one city in a single request. When cityId is null,
     * Retrofit leaves the parameter out and the URL is just mobile-api/index, so what comes back
     * in that case is decided by the server.
     */
    @GET("mobile-api/index")
    Single<DataResponse<IndexResponse>> index(@Query("cityId") String cityId);
    /**
     * 校验用户今日是否签到授理（true是可以签到，反之则代表已经签到）
     *
     */
    @GET("mobile-api/user/users/isChecked")
    Single<DataResponse<Boolean>> isChecked();

    /**
     * 根据积分规则类型获取积分相关规则
     *
     * @param ruleType 积分规则类型
     */
    @GET("mobile-api/content/pointrules/listPointRuleByType")
    Single<DataResponse<List<PointRuleResponse>>> listPointRuleByType(@Query("ruleType") String ruleType);

    /**
     * 定位
     */
    @GET("mobile-api/pca/locate")
    Single<DataResponse<CityResponse>> locate(@Query("longitude") double longitude, @Query("latitude") double latitude);

    /**
     * Posts the LoginReq object as the request body, serialised by the converter the Retrofit
     * instance was built with, and reads a LoginResponse from the reply. Its path is
     * mobile-api/users/login, without the user/ segment that the other account endpoints here use,
     * such as logout and sendLoginMessage. sendLoginMessage only asks for the SMS to be sent; this
     * is the call whose reply carries the login result.
     */
    @POST("mobile-api/users/login")
    Single<DataResponse<LoginResponse>> login(@Body LoginReq loginReq);

    /**
     * Takes no arguments, so the request itself names no user and carries no body of its own. The
     * reply payload is typed as Object, so only the DataResponse wrapper is read in a typed way.
     * As with every method here, nothing goes over the network until the returned Single is
     * subscribed, and each new subscription makes a new request.
     */
    @POST("mobile-api/user/users/logout")
    Single<DataResponse<Object>> logout();


    /**
     * 营销数据统计 根据条件查询商户维度下的点击量、销售额和返券
     *
     */
    @GET("mobile-api/report/storeReport")
    Single<DataResponse<DataPageResponse<List<DataManageStoreDataReportResponse>>>> merchantDataReport(@Query("pageNo") int pageNo,
                                                                                                       @Query("pageSize") int pageSize,
                                                                                                       @Query("beginTime") String beginTime,
                                                                                                       @Query("endTime") String endTime,
                                                                                                       @Query("storeName") String storeName);
    /**
     * 营销数据统计 根据条件查询商户维度下的点击量、销售额和返券
     * 商户获取自己店铺的点击量、销售额和返券等信息
     *
     */
    @GET("mobile-api/report/storeReport")
    Single<DataResponse<DataPageResponse<List<DataManageStoreDataReportResponse>>>> merchantDataReport4Merchant(@Query("pageNo") int pageNo,
                                                                                                                 @Query("pageSize") int pageSize,
                                                                                                                 @Query("beginTime") String beginTime,
                                                                                                                 @Query("endTime") String endTime,
                                                                                                                 @Query("storeName") String storeName,
                                                                                                                 @Query("storeId") String storeId);
    /**
     * 查询用户代理申请信息
     *
     */
    @POST("mobile-api/review/agentapplys/myApply")
    Single<DataResponse<AgentResponse>> myAgentApply();
    /**
     * 查询用户店铺申请信息
     *
     */
    @POST("mobile-api/review/storeapplys/myApply")
    Single<DataResponse<StoreApplyResponse>> myApply();
    /**
     * 我的点评
     *
     */
    @GET("mobile-api/content/comments/myComments")
    Single<DataResponse<DataPageResponse<List<CommentResponse>>>> myComments(@Query("pageNo") int pageNo,
                                                                             @Query("pageSize") int pageSize);

    /**
     * 获取粉丝列表
     */
    @GET("mobile-api/user/users/myFans")
    Single<DataResponse<DataPageResponse<List<MyFollowResponse>>>> myFans(@Query("pageNo") int pageNo,
                                                                          @Query("pageSize") int pageSize);
    /**
     * 我的关注-关注的分类
     *
     */
    @GET("mobile-api/followrecords/my-follow")
    Single<DataResponse<DataPageResponse<List<MyFollowResponse>>>> myFollow(@Query("pageNo") int pageNo,
                                                                            @Query("pageSize") int pageSize,
                                                                            @Query("followType") String followType,
                                                                            @Query("postType") String postType);

    /**
     * 获取用户信息
     */
    @GET("mobile-api/user/users/myInfo")
    Single<DataResponse<UserInfoResponse>> myInfo();

    /**
     * 客户消息-读取消息
     *
     */
    @POST("mobile-api/user/mymessages/readSelectedMessages")
    Single<DataResponse<Object>> myMessageReaded(@Body MyMessageReadedIdsReq beans);

    /**
     * 查询用户消息
     *
     */
    @GET("mobile-api/user/mymessages")
    Single<DataResponse<DataPageResponse<List<MessageResponse>>>> myMessages(@Query("pageNo") int pageNo,
                                                                             @Query("pageSize") int pageSize,
                                                                             @Query("hasRead") int hasRead,
                                                                             @Query("msgType") int msgType);


    /**
     * 查询用户消息
     *
     */
    @GET("mobile-api/user/mymessages")
    Single<DataResponse<DataPageResponse<List<MessageResponse>>>> myMessages(@Query("pageNo") int pageNo,
                                                                             @Query("pageSize") int pageSize,
                                                                             @Query("msgType") String msgType);

    /**
     * 我的-精选动态
     */
    @GET("mobile-api/my-posts")
    Single<DataResponse<DataPageResponse<List<CircleResponse>>>> myPosts(@Query("pageNo") int pageNo,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("postType") String postType,
                                                                         @Query("status") String status);

    /**
     * 我的-我的浏览（店铺，商品，动态收藏浏览统一接口）
     */
    @GET("mobile-api/my-views")
    Single<DataResponse<DataPageResponse<List<MyViewResponse>>>> myViews(@Query("pageNo") int pageNo,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("viewType") int viewType,
                                                                         @Query("createdTimeStart") String createdTimeStart,
                                                                         @Query("createdTimeEnd") String createdTimeEnd);

    /**
     * 我的-我的浏览-清空
     */
    @GET("mobile-api/my-views/remove")
    Single<DataResponse<Object>> myViewsRemove(@Query("viewType") int viewType);

    /**
     * 校验用户是否有未读的评论消息
     */
    @GET("mobile-api/content/comments/notReadCommentsCount")
    Single<DataResponse<Integer>> notReadCommentsCount();

    /**
     * 检验用户是否有未读消息
     */
    @GET("mobile-api/user/mymessages/notReadMessageCount")
    Single<DataResponse<Integer>> notReadMessageCount();

    /**
     * 积分记录
     */
    @GET("mobile-api/user/users/point-record")
    Single<DataResponse<DataPageResponse<List<PointRecordResponse>>>> pointRecord(@Query("pageNo") int pageNo,
                                                                                  @Query("pageSize") int pageSize);

    /**
     * 获取我的金币记录
     */
    @GET("mobile-api/user/users/pointrecords")
    Single<DataResponse<DataPageResponse<List<PointRecordResponse>>>> pointrecords(@Query("pageNo") int pageNo,
                                                                                   @Query("pageSize") int pageSize,
                                                                                   @Query("pointType") int pointType);
    /**
     * 获取品类列表
     *
     */
    @GET("mobile-api/prdouctcategorys")
    Single<DataResponse<DataPageResponse<List<ProductCategoryResponse>>>> prdouctCategorys(@Query("pageNo") int pageNo,
                                                                                           @Query("pageSize") int pageSize,
                                                                                           @Query("parentId") String parentId,
                                                                                           @Query("storeId") String storeId);

    /**
     * 获取产品详情
     */
    @GET("mobile-api/products/{productId}")
    Single<DataResponse<ProductDetailResponse>> productDetail(@Path("productId") String productId);

    /**
     * 搜索-商品列表查询
     *
     */
    @GET("mobile-api/products")
    Single<DataResponse<DataPageResponse<List<ProductResponse>>>> products(@Query("pageNo") int pageNo,
                                                                           @Query("pageSize") int pageSize,
                                                                           @Query("searchKey") String searchKey,
                                                                           @Query("cityId") String cityId,
                                                                           @Query("storeId") String storeId,
                                                                           @Query("viewOrder") String viewOrder,
                                                                           @Query("collectOrder") String collectOrder,
                                                                           @Query("priceOrder") String priceOrder,
                                                                           @Query("complexOrder") String complexOrder,
                                                                           @Query("language") String language,
                                                                           @Query("firstCategoryId") String firstCategoryId,
                                                                           @Query("secondCategoryId") String secondCategoryId);

    /**
     * 顾问-商品列表查询
     *
     */
    @GET("mobile-api/products-stores")
    Single<DataResponse<DataPageResponse<List<ProductStoreResponse>>>> productsStores(@Query("pageNo") int pageNo,
                                                                                      @Query("pageSize") int pageSize,
                                                                                      @Query("searchKey") String searchKey,
                                                                                      @Query("cityId") String cityId,
                                                                                      @Query("language") String language);

    /**
     * 获取协议
     */
    @GET("mobile-api/content/protocols/{protocolId}")
    Single<DataResponse<ProtocolResponse>> protocols(@Path("protocolId") int protocolId);

    /**
     * 获取省级列表
     */
    @GET("mobile-api/pca/provinces")
    Single<DataResponse<List<ProvinceResponse>>> provinces();

    /**
     * 获取所有分类：已入住和新增
     *
     */
    @GET("mobile-api/store/storecategorys/all")
    Single<DataResponse<DataPageResponse<List<ProductCategoryResponse>>>> publicPrdouctCategorys(@Query("pageNo") int pageNo,
                                                                                                 @Query("pageSize") int pageSize,
                                                                                                 @Query("exceptSelected") String exceptSelected,
                                                                                                 @Query("parentId") String parentId);
    /**
     * 将用户所有的评论设置为已读状态
     */
    @POST("mobile-api/content/comments/readAllComments")
    Single<DataResponse<Object>> readAllComments();

    /**
     * 实名认证
     *
     */
    @Multipart
    @POST("mobile-api/user/users/realNameCertification")
    Single<DataResponse<Object>> realNameCertification(@PartMap Map<String, RequestBody> parts,
                                                       @Part("name") RequestBody name,
                                                       @Part("idCard") RequestBody idCard,
                                                       @Part("mobile") RequestBody mobile,
                                                       @Part("captcha") RequestBody smsCode);

    /**
     * 保存轮播图
     *
     */
    @POST("mobile-api/banners")
    Single<DataResponse<BannerResponse>> saveBanner(@Body AddBannerReq beans);
    /**
     * 保存店铺轮播
     *
     */
    @POST("mobile-api/categorystore/categorystores")
    Single<DataResponse<Object>> saveCategoryStores(@Body AddCategoryStoreReq beans);

    /**
     * 创建快捷商品
     *
     */
    @POST("mobile-api/product/fastproducts")
    Single<DataResponse<Object>> saveFastGoods(@Body SaveFastGoodsReq beans);

    /**
     * 搜索轮播图
     */
    @GET("mobile-api/banners")
    Single<DataResponse<DataPageResponse<List<BannerResponse>>>> searchBanners(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                                               @Query("linkType") String linkType,
                                                                               @Query("status") String status,
                                                                               @Query("provinceId") String provinceId,
                                                                               @Query("cityId") String cityId,
                                                                               @Query("storeCategoryId") String storeCategoryId,
                                                                               @Query("bannerType") String bannerType,
                                                                               @Query("beginTime") String beginTime,
                                                                               @Query("endTime") String endTime);

    /**
     * 搜索城市
     */
    @GET("mobile-api/pca/search/cities")
    Single<DataResponse<List<SearchCityResponse>>> searchCities(@Query("allCountry") String allCountry, @Query("cityFirstLetter") String cityFirstLetter, @Query("searchKey") String searchKey);

    /**
     * 搜索提示词
     *
     */
    @GET("mobile-api/content/searchsuggests")
    Single<DataResponse<DataPageResponse<List<SuggestResponse>>>> searchSuggests(@Query("pageNo") int pageNo,
                                                                                 @Query("pageSize") int pageSize,
                                                                                 @Query("suggestType") String suggestType);

    /**
     * 修改手机发送短信
     *
     */
    @POST("mobile-api/user/users/sendChangeMobileMessage")
    Single<DataResponse<Object>> sendChangeMobileMessage(@Query("phoneNo") String phoneNo);
    /**
     * 使用短信登陆
     */
    @POST("mobile-api/user/users/sendLoginMessage")
    Single<DataResponse<Object>> sendLoginMessage(@Query("phoneNo") String phone);

    /**
     * 修改密码发送短信
     *
     */
    @POST("mobile-api/user/users/sendPasswordChangeMessage")
    Single<DataResponse<Object>> sendPasswordChangeMessage();
    /**
     * 实名认证发送短信
     *
     */
    @POST("mobile-api/user/users/sendRealnameCertificationMessage")
    Single<DataResponse<Object>> sendRealnameCertificationMessage(@Query("phoneNo") String phoneNo);

    /**
     * 申请店铺或合伙人发送短信
     *
     */
    @POST("mobile-api/user/users/sendStoreOrAgentApplyMessage")
    Single<DataResponse<Object>> sendStoreOrAgentApplyMessage(@Query("phoneNo") String phoneNo);

    /**
     * 代理商管理- 特色店铺申请-申请特色店铺
     *
     */
    @POST("mobile-api/review/hotactionapplys")
    Single<DataResponse<Object>> specialStoreAdd(@Body SpecialStoreAddReq beans);
    /**
     * 代理商管理- 特色店铺申请详情
     *
     */
    @GET("mobile-api/review/hotactionapplys/{hotactionapplyId}")
    Single<DataResponse<StoreInfoResponse>> specialStoreApplayDetail(@Path("hotactionapplyId") String hotactionapplyId);
    /**
     * 代理商管理- 特色店铺审核-审核通过
     *
     */
    @POST("mobile-api/review/hotactionapplys/reviewPassApply")
    Single<DataResponse<Object>> specialStoreAuditPass(@Body StoreAuditReq beans);
    /**
     * 代理商管理- 特色店铺审核-审核不通过
     *
     */
    @POST("mobile-api/review/hotactionapplys/reviewNoPass")
    Single<DataResponse<Object>> specialStoreAuditReject(@Body StoreAuditReq beans);
    /**
     * 代理商管理- 特色店铺禁用
     *
     */
    @POST("mobile-api/review/hotactionapplys/forbidHotAction")
    Single<DataResponse<Object>> specialStoreForbid(@Body HotStoreForbidReq beans);
    /**
     * 代理商管理- 特色店铺解禁
     *
     */
    @POST("mobile-api/review/hotactionapplys/unForbidHotAction")
    Single<DataResponse<Object>> specialStoreUnForbid(@Body HotStoreForbidReq beans);

    /**
     * 商户管理-店铺申请详情
     *
     */
    @GET("mobile-api/review/storeapplys/{storeapplyId}")
    Single<DataResponse<AuditStoreDetailResponse>> storeApplayDetail(@Path("storeapplyId") String storeapplyId);

    /**
     * 店铺申请列表
     *
     */
    @GET("mobile-api/review/storeapplys")
    Single<DataResponse<DataPageResponse<List<AgentStoreAuditResponse>>>> storeApplayList(@Query("pageNo") int pageNo,
                                                                                          @Query("pageSize") int pageSize,
                                                                                          @Query("condition") String condition,
                                                                                          @Query("reviewStatus") String reviewStatus,
                                                                                          @Query("applyBeginTime") String applyBeginTime,
                                                                                          @Query("applyEndTime") String applyEndTime,
                                                                                          @Query("gender") String gender);
    /**
     * 申请店铺-创建申请
     *
     */
    @POST("mobile-api/review/storeapplys/apply")
    Single<DataResponse<Object>> storeApply(@Body StoreApplyResponse beans);

    /**
     * 商户管理-审核通过申请
     *
     */
    @POST("mobile-api/review/storeapplys/reviewPassStoreApply")
    Single<DataResponse<Object>> storeAuditPass(@Body StoreAuditReq beans);
    /**
     * 商户管理-审核不通过
     *
     */
    @POST("mobile-api/review/storeapplys/reviewNoPass")
    Single<DataResponse<Object>> storeAuditReject(@Body StoreAuditReq beans);
    /**
     * 获取店铺详情
     *
     */
    @GET("mobile-api/stores/{storeId}")
    Single<DataResponse<AgentStroeDetailResponse>> storeDetail(@Path("storeId") String storeId);
    /**
     * 代理商管理- 店铺管理-禁用
     *
     */
    @POST("mobile-api/store/batchForbid")
    Single<DataResponse<Object>> storeForbid(@Body StoreForbitReq beans);
    /**
     * 代理商管理- 店铺管理-解禁
     *
     */
    @POST("mobile-api/store/un-forbid")
    Single<DataResponse<Object>> storeUnForbid(@Body StoreForbitReq beans);

    /**
     * 获取店铺分类 （分页）
     *
     */
    @GET("mobile-api/store/storecategorys")
    Single<DataResponse<List<CategoryResponse>>> storecategorys(@Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("cityId") String cityId,
                                                                 @Query("parentId") String parentId);

    /**
     * 获取所有分类：已入住和新增
     *
     */
    @GET("mobile-api/store/storecategorys/all")
    Single<DataResponse<DataPageResponse<List<CategoryResponse>>>> storecategorysAll(@Query("pageNo") int pageNo,
                                                                                     @Query("pageSize") int pageSize,
                                                                                     @Query("exceptSelected") String exceptSelected,
                                                                                     @Query("parentId") String parentId);

    /**
     * 获取店铺列表
     */
    @GET("mobile-api/stores")
    Single<DataResponse<DataPageResponse<List<StoreResponse2>>>> stores(@Query("pageNo") int pageNo,
                                                                        @Query("pageSize") int pageSize,
                                                                        @Query("searchKey") String searchKey,
                                                                        @Query("cityId") String cityId,
                                                                        @Query("order") String order,
                                                                        @Query("language") String language,
                                                                        @Query("thirdCategory") String thirdCategory);

    /**
     * 获取店铺列表（stores2 接口）
     */
    @GET("mobile-api/stores2")
    Single<DataResponse<DataPageResponse<List<StoreResponse2>>>> stores2(@Query("pageNo") int pageNo,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("searchKey") String searchKey,
                                                                         @Query("cityId") String cityId,
                                                                         @Query("order") String order,
                                                                         @Query("language") String language,
                                                                         @Query("thirdCategory") String thirdCategory);

    /**
     * 获取店铺详情
     */
    @GET("mobile-api/stores/{storeId}")
    Single<DataResponse<StoreDetailResponse>> storesDetail(@Path("storeId") String storeId);

    /**
     * 获取今日之店
     */
    @GET("mobile-api/stores/todayHotStore")
    Single<DataResponse<DataPageResponse<List<StoreResponse2>>>> todayHotStore(@Query("pageNo") int pageNo,
                                                                               @Query("pageSize") int pageSize,
                                                                               @Query("cityId") String cityId,
                                                                               @Query("thirdCategory") String thirdCategory);

    /**
     * 上传头像
     *
     */
    @POST("mobile-api/user/users/updateAvatar")
    Single<DataResponse<Object>> updateAvatar(@Body UpdateAvatarReq beans);

    /**
     * 编辑快捷商品
     *
     */
    @PUT("mobile-api/product/fastproducts")
    Single<DataResponse<Object>> updateFastGoods(@Body SaveFastGoodsReq beans);

    /**
     * 编辑店铺信息
     *
     */
    @PUT("mobile-api/stores/update")
    Single<DataResponse<Object>> updateStoreInfo(@Body UpdateStoreInfoReq beans);
    /**
     * 更新用户信息
     */
    @POST("mobile-api/user/users/updateUserInfo")
    Single<DataResponse<UserInfoResponse>> updateUserInfo(@Body UpdateUserInfoReq req);

    /**
     * 我的动态
     */
    @GET("mobile-api/user/users/user-publish")
    Single<DataResponse<DataPageResponse<List<CircleResponse>>>> userPublish(@Query("pageNo") int pageNo,
                                                                             @Query("pageSize") int pageSize,
                                                                             @Query("userId") String userId);


}
