/*
 * Wraps the app's remote endpoints behind one process-wide object. Each method turns screen-level
 * arguments into a call on a Retrofit-generated HttpApi proxy and returns the RxJava Single
 * unsubscribed. Most methods pass their arguments straight through. The rest add a fixed page
 * size, read the device language or stored coordinates, build a request object from loose values,
 * choose one of two endpoints from a boolean, or wrap local files as multipart bodies. Callers own
 * subscription, threading and error handling, and with Retrofit's Rx adapter the request is only
 * sent on subscribe, while every value read inside a method is fixed when the method is called.
 */
package cn.tellazo.hbsj.biz;

import android.content.Context;
import android.text.TextUtils;

import cn.tellazo.hbsj.MApplication;
import cn.tellazo.hbsj.data.HttpApi;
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
import com.ralnoria.common.data.local.Constant;
import com.ralnoria.common.util.CommonUtils;

import io.reactivex.Single;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Keeps no per-call state: the proxy is the only instance field, so each method call yields an
 * independent Single, and two calls with equal arguments do not share a result.
 */
public class CommonBiz {
    /**
     * Set once in the private constructor and never reassigned in this class; every public method
     * below delegates to it.
     */
    private HttpApi httpApi;
    /**
     * This is created eagerly when the class loads, which in turn runs the constructor and builds
     * the Retrofit proxy. TellaZoApiClient must therefore be ready before getInstance() is first
     * called.
     */
    private static final CommonBiz ourInstance = new CommonBiz();

    public static CommonBiz getInstance() {
        return ourInstance;
    }

    /**
     * Private so that ourInstance stays the only instance; Retrofit.create returns a dynamic proxy
     * implementing HttpApi, and any exception thrown while obtaining it is raised during static
     * initialisation of CommonBiz rather than from a later method call.
     */
    private CommonBiz() {
        httpApi = TellaZoApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    /**
     * Plain pass-through: the city id goes to the API unchanged, with no null or empty check here.
     */
    public Single<DataResponse<IndexResponse>> index(String cityId) {
        return httpApi.index(cityId);
    }

    public Single<DataResponse<BannerResponse>> bannerDetail(String id) {
        return httpApi.banners(id);
    }

    /**
     * Returns a bare list, unlike storecategorysAll below, which wraps its result in a
     * DataPageResponse and filters by exceptSelected where this one filters by cityId.
     */
    public Single<DataResponse<List<CategoryResponse>>> storecategorys(int pageNo, int pageSize, String cityId, String parentId) {
        return httpApi.storecategorys(pageNo, pageSize, cityId, parentId);
    }
    public Single<DataResponse<DataPageResponse<List<CategoryResponse>>>> storecategorysAll(int pageNo, int pageSize, String exceptSelected, String parentId) {
        return httpApi.storecategorysAll(pageNo, pageSize, exceptSelected, parentId);
    }

    /**
     * Both coordinates are read from the application object now and passed as values, so a Single
     * kept and subscribed later still sends this position; calling locate() again is the way to
     * send a newer fix.
     */
    public Single<DataResponse<CityResponse>> locate() {
        double longitude = MApplication.getInstance().longitude;
        double latitude = MApplication.getInstance().latitude;

        return httpApi.locate(longitude, latitude);
    }

    public Single<DataResponse<LoginResponse>> login(LoginReq req) {
        return httpApi.login(req);
    }

    public Single<DataResponse<HomePageResponse>> homePage(String userId) {
        return httpApi.homePage(userId);
    }

    public Single<DataResponse<UserInfoResponse>> myInfo() {
        return httpApi.myInfo();
    }

    /**
     * The API method takes allCountry first, so the arguments are reordered here; all three are
     * Strings, so a swapped position would still compile and only the request would change.
     */
    public Single<DataResponse<List<SearchCityResponse>>> searchCities(String cityFirstLetter, String searchKey, String allCountry) {
        return httpApi.searchCities(allCountry, cityFirstLetter, searchKey);
    }

    /**
     * Page size is a literal 10 here rather than Constant.PAGE_SIZE, and the language is read from
     * the given Context on each call; stores2 below is the same in every step except the endpoint
     * it calls.
     */
    public Single<DataResponse<DataPageResponse<List<StoreResponse2>>>> stores(Context context, int pageNo, String searchKey, String order, String cityId, String thirdCategory) {
        String language = CommonUtils.getLanguage(context);
        int pageSize = 10;
        return httpApi.stores(pageNo, pageSize, searchKey, cityId, order, language, thirdCategory);
    }

    public Single<DataResponse<DataPageResponse<List<StoreResponse2>>>> stores2(Context context, int pageNo, String searchKey, String order, String cityId, String thirdCategory) {
        String language = CommonUtils.getLanguage(context);
        int pageSize = 10;
        return httpApi.stores2(pageNo, pageSize, searchKey, cityId, order, language, thirdCategory);
    }

    public Single<DataResponse<StoreDetailResponse>> storesDetail(String storeId) {
        return httpApi.storesDetail(storeId);
    }

    /**
     * Sixteen values reach the API in the same order they arrive here, with page size fixed at 10;
     * because the five order flags and the time bounds are all Strings, only their position tells
     * them apart.
     */
    public Single<DataResponse<DataPageResponse<List<CircleResponse>>>> circlePosts(int pageNo, String title, String status, String postType, String provinceId, String cityId, String storeId, String userId, String createdTimeStart, String createdTimeEnd, String likeOrder, String viewOrder, String shareOrder, String commentOrder, String createOrder) {
        int pageSize = 10;
        return httpApi.circlePosts(pageNo, pageSize, title, status, postType, provinceId, cityId, storeId, userId, createdTimeStart, createdTimeEnd, likeOrder, viewOrder, shareOrder, commentOrder, createOrder);
    }

    public Single<DataResponse<List<BannerResponse>>> getBannerByCityId(String cityId, String storeCategoryId) {
        return httpApi.getBannerByCityId(cityId, storeCategoryId);
    }

    public Single<DataResponse<DataPageResponse<List<ProductCategoryResponse>>>> prdouctCategorys(int pageNo, int pageSize, String parentId, String storeId) {
        return httpApi.prdouctCategorys(pageNo, pageSize, parentId, storeId);
    }

    /**
     * This overload uses Constant.PAGE_SIZE and the next one takes the page size from the caller;
     * apart from that both read the language from the Context and pass the ten filters through in
     * the same order.
     */
    public Single<DataResponse<DataPageResponse<List<ProductResponse>>>> products(Context context, int pageNo, String searchKey, String cityId, String storeId, String viewOrder, String collectOrder, String priceOrder, String complexOrder, String firstCategoryId, String secondCategoryId) {
        String language = CommonUtils.getLanguage(context);
        return httpApi.products(pageNo, Constant.PAGE_SIZE, searchKey, cityId, storeId, viewOrder, collectOrder, priceOrder, complexOrder, language, firstCategoryId, secondCategoryId);
    }

    public Single<DataResponse<DataPageResponse<List<ProductResponse>>>> products(Context context, int pageNo, int pageSize, String searchKey, String cityId, String storeId, String viewOrder, String collectOrder, String priceOrder, String complexOrder, String firstCategoryId, String secondCategoryId) {
        String language = CommonUtils.getLanguage(context);
        return httpApi.products(pageNo, pageSize, searchKey, cityId, storeId, viewOrder, collectOrder, priceOrder, complexOrder, language, firstCategoryId, secondCategoryId);
    }

    public Single<DataResponse<ProductDetailResponse>> productDetail(String productId) {
        return httpApi.productDetail(productId);
    }

    public Single<DataResponse<List<SkuTypeResponse>>> getSkuTypeDetail(String productId) {
        return httpApi.getSkuTypeDetail(productId);
    }

    /**
     * Uses the same literal page size of 10 as stores and circlePosts, not Constant.PAGE_SIZE.
     */
    public Single<DataResponse<DataPageResponse<List<StoreResponse2>>>> todayHotStore(int pageNo, String cityId, String thirdCategory) {
        int pageSize = 10;
        return httpApi.todayHotStore(pageNo, pageSize, cityId, thirdCategory);
    }


    /**
     * Unlike most list methods here, the caller chooses the page size.
     */
    public Single<DataResponse<DataPageResponse<List<SuggestResponse>>>> searchSuggests(int pageNo, int pageSize, String suggestType) {
        return httpApi.searchSuggests(pageNo, pageSize, suggestType);
    }

    /**
     * Builds the request body from two strings before the call; the overload further down instead
     * sends a FollowReq the caller has built, to an API method of the same name.
     */
    public Single<DataResponse<Object>> followOrCancelFollow(String followObjectId, String followType) {
        FollowOrCancelFollowReq req = new FollowOrCancelFollowReq();
        req.setFollowObjectId(followObjectId);
        req.setFollowType(followType);
        return httpApi.followOrCancelFollow(req);
    }

    /**
     * Shares its name with the paged circlePosts query above but sends a whole CircleResponse as
     * the body; circlePostsUpdate below sends the same type to the update endpoint.
     */
    public Single<DataResponse<Object>> circlePosts(CircleResponse req) {
        return httpApi.circlePosts(req);
    }

    public Single<DataResponse<Object>> circlePostsUpdate(CircleResponse req) {
        return httpApi.circlePostUpdate(req);
    }
    /**
     * Uses Constant.PAGE_SIZE and reads the language from the Context on each call, like the
     * products overloads.
     */
    public Single<DataResponse<DataPageResponse<List<ProductStoreResponse>>>> productsStores(Context context, int pageNo, String searchKey, String cityId) {
        String language = CommonUtils.getLanguage(context);
        return httpApi.productsStores(pageNo, Constant.PAGE_SIZE, searchKey, cityId, language);
    }

    /**
     * Sends one local file as a single multipart entry whose map key also carries the file name.
     */
    public Single<DataResponse<UploadResponse>> upload(String filePath) {
        Map<String, RequestBody> map = new LinkedHashMap<>();

        // new File does not check the path, so a missing or unreadable file only fails once OkHttp
        // reads the file while writing the request body.
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The key embeds the filename in the part header: for a path ending in photo.jpg the key
        // is file"; filename="photo.jpg, and when it is placed inside name="..." as Retrofit does
        // for part map keys the header reads name="file"; filename="photo.jpg".
        map.put("file\"; filename=\"" + file.getName(), requestBody);
        return httpApi.upload(map);
    }

    public Single<DataResponse<AboutResponse>> aboutDetail() {
        return httpApi.aboutDetail();
    }

    public Single<DataResponse<Object>> feedbacks(FeedBackReq req) {
        return httpApi.feedbacks(req);
    }

    /**
     * Only the page number is caller-controlled; the size comes from Constant.PAGE_SIZE, as in the
     * other one-argument paged methods below.
     */
    public Single<DataResponse<DataPageResponse<List<FaqResponse>>>> faqs(int pageNo) {
        return httpApi.faqs(pageNo, Constant.PAGE_SIZE);
    }

    public Single<DataResponse<FaqResponse>> faqsDetail(String faqId) {
        return httpApi.faqsDetail(faqId);
    }
    public Single<DataResponse<DataPageResponse<List<PointRecordResponse>>>> pointRecord(int pageNo) {
        return httpApi.pointRecord(pageNo, Constant.PAGE_SIZE);
    }
    public Single<DataResponse<DataPageResponse<List<CircleResponse>>>> myPosts(int pageNo, String postType, String status) {
        return httpApi.myPosts(pageNo, Constant.PAGE_SIZE, postType, status);
    }

    public Single<DataResponse<Object>> storeApply(StoreApplyResponse req) {
        return httpApi.storeApply(req);
    }

    public Single<DataResponse<CircleResponse>> circleDetail(String circlePostId) {
        return httpApi.circleDetail(circlePostId);
    }

    public Single<DataResponse<CommentResponse>> comments(AddCommentReq req) {
        return httpApi.comments(req);
    }

    /**
     * Both page size and the int commentType come from the caller and are passed without any range
     * check.
     */
    public Single<DataResponse<DataPageResponse<List<CommentResponse>>>> getCommentPage(int pageNo, int pageSize, int commentType, String objectId) {
        return httpApi.getCommentPage(pageNo,pageSize,commentType, objectId);
    }

    /**
     * Second follow entry point: the caller fills the FollowReq, whereas the two-string overload
     * above builds a FollowOrCancelFollowReq itself.
     */
    public Single<DataResponse<Object>> followOrCancelFollow(FollowReq req) {
        return httpApi.followOrCancelFollow(req);
    }

    public Single<DataResponse<DataPageResponse<List<CircleResponse>>>> userPublish(int pageNo, String userId) {
        return httpApi.userPublish(pageNo, Constant.PAGE_SIZE, userId);
    }
    public Single<DataResponse<Object>> sendLoginMessage(String phoneNo) {
        return httpApi.sendLoginMessage(phoneNo);
    }
    public Single<DataResponse<Object>> logout() {
        return httpApi.logout();
    }

    public Single<DataResponse<DataPageResponse<List<MyFollowResponse>>>> myFollow(int pageNo, String followType, String postType) {
        return httpApi.myFollow(pageNo,Constant.PAGE_SIZE,followType,postType);
    }

    /**
     * The ids travel as one String exactly as given; this class does no splitting, joining or
     * empty check.
     */
    public Single<DataResponse<Object>> delCircleposts(String circlepostIds) {
        return httpApi.delCircleposts(circlepostIds);
    }

    public Single<DataResponse<List<PointRuleResponse>>> listPointRuleByType(String ruleType) {
        return httpApi.listPointRuleByType(ruleType);
    }

    public Single<DataResponse<Object>> updateAvatar(UpdateAvatarReq req) {
        return httpApi.updateAvatar(req);
    }

    /**
     * Takes no phone number, unlike the other send...Message methods, which each forward one.
     */
    public Single<DataResponse<Object>> sendPasswordChangeMessage() {
        return  httpApi.sendPasswordChangeMessage();
    }

    public Single<DataResponse<Object>> changePassword(ChangePasswordReq req) {
        return httpApi.changePassword(req);
    }

    public Single<DataResponse<Object>> sendRealnameCertificationMessage(String phoneNo) {
        return httpApi.sendRealnameCertificationMessage(phoneNo);
    }

    /**
     * The payload is a Boolean inside DataResponse.
     */
    public Single<DataResponse<Boolean>> isChecked() {
        return httpApi.isChecked();
    }

    public Single<DataResponse<Object>> checkin() {
        return httpApi.checkin();
    }

    public Single<DataResponse<CheckinRewardsResponse>> checkinRewards() {
        return httpApi.checkinRewards();
    }

    /**
     * Year and month are forwarded as ints with no range check here.
     */
    public Single<DataResponse<CheckInResponse>> checkinList(int year, int month) {
        return httpApi.checkinList(year,month);
    }

    public Single<DataResponse<CheckUserResponse>> checkUser(String userName) {
        return httpApi.checkUser(userName);
    }
    public Single<DataResponse<Object>> clickRecords(ClickRecordReq req) {
        return httpApi.clickRecords(req);
    }

    public Single<DataResponse<Object>> canCommentStore() {
        return httpApi.canCommentStore();
    }

    public Single<DataResponse<DataPageResponse<List<MyFollowResponse>>>> myFans(int pageNo) {
        return httpApi.myFans(pageNo,Constant.PAGE_SIZE);
    }

    /**
     * This overload filters by int read state and int message type; the next one takes only a
     * String message type and calls a different API overload.
     */
    public Single<DataResponse<DataPageResponse<List<MessageResponse>>>> myMessages(int pageNo, int hasRead, int msgType) {
        return httpApi.myMessages(pageNo, Constant.PAGE_SIZE ,hasRead,msgType);
    }
    public Single<DataResponse<DataPageResponse<List<MessageResponse>>>> myMessages(int pageNo, String msgType) {
        return httpApi.myMessages(pageNo, Constant.PAGE_SIZE ,msgType);
    }

    public Single<DataResponse<DataPageResponse<List<MyViewResponse>>>> myViews(int pageNo, int viewType, String createdTimeStart, String createdTimeEnd) {
        return httpApi.myViews(pageNo, Constant.PAGE_SIZE, viewType, createdTimeStart, createdTimeEnd);
    }

    public Single<DataResponse<DataPageResponse<List<CommentResponse>>>> myComments(int pageNo) {
        return httpApi.myComments(pageNo, Constant.PAGE_SIZE);
    }

    public Single<DataResponse<CategoryCity>> categoryCities(String cityId, String thirdCategoryId) {
        return httpApi.categoryCities(cityId,thirdCategoryId);
    }

    /**
     * This count and notReadMessageCount below return an Integer payload inside DataResponse.
     */
    public Single<DataResponse<Integer>> notReadCommentsCount() {
        return httpApi.notReadCommentsCount();
    }
    public Single<DataResponse<Integer>> notReadMessageCount() {
        return httpApi.notReadMessageCount();
    }
    /**
     * The public name differs from the API method it calls, myMessageReaded; the request object is
     * passed through untouched.
     */
    public Single<DataResponse<Object>> readMyMessages(MyMessageReadedIdsReq req) {
        return httpApi.myMessageReaded(req);
    }
    public Single<DataResponse<Object>> readAllComments() {
        return httpApi.readAllComments();
    }
    /**
     * The two changeStatus overloads are chosen at compile time by request type, single or batch,
     * and each calls the API overload that matches that type.
     */
    public Single<DataResponse<Object>> changeStatus(CircleChangeStatusReq req) {
        return httpApi.changeStatus(req);
    }
    public Single<DataResponse<Object>> changeStatus(CircleChangeStatusBatchReq req) {
        return httpApi.changeStatus(req);
    }

    /**
     * The code is requested here and doChangeMobile below sends the ChangeMobileReq; this class
     * itself does not link the two calls.
     */
    public Single<DataResponse<Object>> sendChangeMobileMessage(String phoneNo) {
        return httpApi.sendChangeMobileMessage(phoneNo);
    }

    public Single<DataResponse<Object>> doChangeMobile(ChangeMobileReq req) {
        return httpApi.doChangeMobile(req);
    }

    public Single<DataResponse<Object>> sendStoreOrAgentApplyMessage(String phoneNo) {
        return httpApi.sendStoreOrAgentApplyMessage(phoneNo);
    }

    public Single<DataResponse<StoreApplyResponse>> myApply() {
        return httpApi.myApply();
    }

    public Single<DataResponse<Object>> agentApply(AgentResponse agentResponse) {
        return httpApi.agentApply(agentResponse);
    }

    public Single<DataResponse<AgentResponse>> myAgentApply() {
        return httpApi.myAgentApply();
    }

    /**
     * Builds the multipart upload for real-name certification from two image paths and four
     * optional text fields.
     */
    public Single<DataResponse<Object>> realNameCertification(
            String idCardFrontFilePath,
            String idCardBackFilePath,

            String name,
            String idCard,
            String mobile,
            String captcha) {

        // LinkedHashMap keeps insertion order, so the front image entry is always put before the
        // back image entry.
        Map<String, RequestBody> map = new LinkedHashMap<>();

        // Both image paths are required: new File throws NullPointerException on a null path,
        // before any request object exists.
        File idCardFrontFile = new File(idCardFrontFilePath);
        RequestBody idCardFrontFileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), idCardFrontFile);
        // Same header trick as upload, with the part name idCardFrontFile; the back image below
        // uses idCardBackFile.
        map.put("idCardFrontFile\"; filename=\"" + idCardFrontFile.getName(), idCardFrontFileRequestBody);

        File idCardBackFile = new File(idCardBackFilePath);
        RequestBody idCardBackFileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), idCardBackFile);
        map.put("idCardBackFile\"; filename=\"" + idCardBackFile.getName(), idCardBackFileRequestBody);


        // TextUtils.isEmpty treats null and "" alike, so a blank name, for example "", yields a
        // null body instead of an empty part; the four text checks are independent, so any mix of
        // blank fields gets this far.
        RequestBody nameRequestBody = null;
        if (!TextUtils.isEmpty(name)) {
            nameRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        }

        RequestBody idCardRequestBody = null;
        if (!TextUtils.isEmpty(idCard)) {
            idCardRequestBody =  RequestBody.create(MediaType.parse("multipart/form-data"), idCard);
        }

        RequestBody mobileRequestBody = null;
        if (!TextUtils.isEmpty(mobile)) {
            mobileRequestBody =  RequestBody.create(MediaType.parse("multipart/form-data"), mobile);
        }

        RequestBody captchaRequestBody = null;
        if (!TextUtils.isEmpty(captcha)) {
            captchaRequestBody = RequestBody .create(MediaType.parse("multipart/form-data"), captcha);
        }
        // Files go in the map and each text field as its own body; the order name, idCard, mobile,
        // captcha has to match the API method's parameters, since all four share one type.
        return httpApi.realNameCertification(
                map,
                nameRequestBody,
                idCardRequestBody,
                mobileRequestBody,
                captchaRequestBody
        );
    }

    /**
     * Takes only the view type, with none of the date bounds that myViews accepts.
     */
    public Single<DataResponse<Object>> myViewsRemove(int viewType) {
        return httpApi.myViewsRemove(viewType);
    }

    public Single<DataResponse<List<ProvinceResponse>>> provinces() {
        return httpApi.provinces();
    }

    /**
     * Expects a province id from provinces() and returns the list of cities; areas below takes a
     * city id in the same way.
     */
    public Single<DataResponse<List<CityResponse>>> cities(String provinceId) {
        return httpApi.cities(provinceId);
    }

    public Single<DataResponse<List<AreaResponse>>> areas(String cityId) {
        return httpApi.areas(cityId);
    }

    public Single<DataResponse<DataPageResponse<List<PointRecordResponse>>>> pointrecords(int pageNo, int pointType) {
        return httpApi.pointrecords(pageNo,Constant.PAGE_SIZE,pointType);
    }

    /**
     * The protocol id is an int, unlike most ids in this class, which are Strings.
     */
    public Single<DataResponse<ProtocolResponse>> protocols(int protocolId) {
        return httpApi.protocols(protocolId);
    }

    public Single<DataResponse<Object>> batchCancelFollow(BatchCancelFollowReq req) {
        return httpApi.batchCancelFollow(req);
    }

    /**
     * Unlike most update calls here, returns the updated UserInfoResponse rather than Object.
     */
    public Single<DataResponse<UserInfoResponse>> updateUserInfo(UpdateUserInfoReq req) {
        return httpApi.updateUserInfo(req);
    }
    public Single<DataResponse<DataPageResponse<List<AdResponse>>>> appadvertisings(int pageNo) {
        return httpApi.appadvertisings(pageNo, Constant.PAGE_SIZE);
    }

    /**
     * Requests pages of 100000 rows, so a call with pageNo 1 can return up to that many categories
     * in one response.
     */
    public Single<DataResponse<DataPageResponse<List<CategoryManageResponse>>>> getStoreCategorys(int pageNo, String parentId) {
        return httpApi.getStoreCategorys(pageNo, 100000, parentId);
    }
    /**
     * Same 100000 page size as above, but also filtered by city, and the result is typed as
     * CategoryResponse instead of CategoryManageResponse.
     */
    public Single<DataResponse<DataPageResponse<List<CategoryResponse>>>> getStoreCategorysByCityId(int pageNo, String parentId, String cityId) {
        return httpApi.getStoreCategorysByCityId(pageNo, 100000, parentId, cityId);
    }

    public Single<DataResponse<CategoryManageResponse>> addCategory(AddCategoryReq req) {
        return httpApi.addStoreCategory(req);
    }

    public Single<DataResponse<Object>> deleteCategory(String id) {
        return httpApi.deleteStoreCategory(id);
    }

    /**
     * Eight filters follow the page arguments in a fixed order; all are Strings, so callers must
     * keep to it.
     */
    public Single<DataResponse<DataPageResponse<List<BannerResponse>>>> searchBanners(int pageNo, String linkType, String status, String provinceId, String cityId, String storeCategoryId, String bannerType, String beginTime, String endTime) {
        return httpApi.searchBanners(pageNo, Constant.PAGE_SIZE, linkType, status, provinceId, cityId, storeCategoryId, bannerType, beginTime, endTime);
    }

    /**
     * Ids are sent as one String exactly as given, as in delCircleposts.
     */
    public Single<DataResponse<Object>> deleteBanner(String bannerIds) {
        return httpApi.deleteBanner(bannerIds);
    }

    public Single<DataResponse<List<StoreIdAndNameResponse>>> getStoresIdsName(String cityId, String status, String keyWord) {
        return httpApi.getStoresIdsName(cityId,status,keyWord);
    }

    public Single<DataResponse<BannerResponse>> saveBanner(AddBannerReq req) {
        return httpApi.saveBanner(req);
    }

    /**
     * The caller chooses the page size here, unlike getStoreCategorys, which fixes it at 100000.
     */
    public Single<DataResponse<DataPageResponse<List<CategoryStoreResponse>>>> getCategoryStores(int pageNo, int pageSize, String storeCategoryId) {
        return httpApi.getCategoryStores(pageNo,pageSize,storeCategoryId);
    }

    public Single<DataResponse<Object>> saveCategoryStores(AddCategoryStoreReq req) {
        return httpApi.saveCategoryStores(req);
    }

    public Single<DataResponse<Object>> deleteCategoryStores(String categorystoreId) {
        return httpApi.deleteCategoryStores(categorystoreId);
    }

    /**
     * Uses Constant.PAGE_SIZE, and the nine String filters reach the API in the same order they
     * arrive here.
     */
    public Single<DataResponse<DataPageResponse<List<StoreInfoResponse>>>> getAgentManageStores(int pageNo, String searchKey, String provinceId, String cityId, String firstCategory, String thirdCategory, String status, String viewOrder, String commentOrder, String fansOrder) {
        return httpApi.getAgentManageStores(pageNo, Constant.PAGE_SIZE, searchKey, provinceId, cityId, firstCategory, thirdCategory, status, viewOrder, commentOrder, fansOrder);
    }

    /**
     * Eleven String filters are forwarded after the page arguments, with the two time ranges
     * before status and the two condition values.
     */
    public Single<DataResponse<DataPageResponse<List<StoreInfoResponse>>>> getAgentManageSpecialStores(int pageNo, String hotActionApplyId, String beginTime, String endTime, String applyBeginTime, String applyEndTime, String status, String reviewStatus, String condition1, String condition2, String cityId, String storeId) {
        return httpApi.getAgentManageSpecialStores(pageNo, Constant.PAGE_SIZE, hotActionApplyId,
                beginTime,endTime,applyBeginTime,applyEndTime,status
                ,reviewStatus,condition1,condition2,cityId,storeId);
    }

    /**
     * Forbid and unforbid take the same request type, and only the method called chooses the
     * endpoint; the special-store pair below works the same way with HotStoreForbidReq.
     */
    public Single<DataResponse<Object>> storeForbid(StoreForbitReq req) {
        return httpApi.storeForbid(req);
    }
    public Single<DataResponse<Object>> storeUnForbid(StoreForbitReq req) {
        return httpApi.storeUnForbid(req);
    }
    public Single<DataResponse<Object>> specialStoreForbid(HotStoreForbidReq req) {
        return httpApi.specialStoreForbid(req);
    }
    public Single<DataResponse<Object>> specialStoreUnForbid(HotStoreForbidReq req) {
        return httpApi.specialStoreUnForbid(req);
    }

    public Single<DataResponse<AgentStroeDetailResponse>> storeDetail(String storeId) {
        return httpApi.storeDetail(storeId);
    }

    /**
     * Update and create send the same UpdateStoreInfoReq type to different endpoints.
     */
    public Single<DataResponse<Object>> updateStoreInfo(UpdateStoreInfoReq req) {
        return httpApi.updateStoreInfo(req);
    }

    public Single<DataResponse<Object>> createStoreInfo(UpdateStoreInfoReq req) {
        return httpApi.createStoreInfo(req);
    }

    public Single<DataResponse<DataPageResponse<List<AgentStoreAuditResponse>>>> storeApplayList(int pageNo, String condition, String reviewStatus, String applyBeginTime, String applyEndTime, String gender) {
        return httpApi.storeApplayList(pageNo,Constant.PAGE_SIZE,condition,reviewStatus,applyBeginTime,applyEndTime,gender);
    }

    /**
     * The boolean chooses the endpoint and the same StoreAuditReq is sent either way: true calls
     * storeAuditPass, false calls storeAuditReject.
     */
    public Single<DataResponse<Object>> storeAudit(boolean passAudit, StoreAuditReq req) {
        if (passAudit) {
            return httpApi.storeAuditPass(req);
        } else {
            return httpApi.storeAuditReject(req);
        }
    }

    public Single<DataResponse<AuditStoreDetailResponse>> storeApplayDetail(String storeapplyId) {
        return httpApi.storeApplayDetail(storeapplyId);
    }

    /**
     * Same pass or reject switch as storeAudit, on the special-store endpoints.
     */
    public Single<DataResponse<Object>> specialStoreAudit(boolean passAudit, StoreAuditReq req) {
        if (passAudit) {
            return httpApi.specialStoreAuditPass(req);
        } else {
            return httpApi.specialStoreAuditReject(req);
        }
    }

    public Single<DataResponse<StoreInfoResponse>> specialStoreApplayDetail(String hotactionapplyId) {
        return httpApi.specialStoreApplayDetail(hotactionapplyId);
    }

    /**
     * Page size is 10000, as in both merchant reports below; adDataReport uses Constant.PAGE_SIZE
     * instead.
     */
    public Single<DataResponse<DataPageResponse<List<DataManageGoodsDataResponse>>>> goodsDataReport(int pageNo, String beginTime, String endTime, String condition) {
        return httpApi.goodsDataReport(pageNo,10000,beginTime,endTime,condition);
    }

    public Single<DataResponse<DataPageResponse<List<DataManageStoreDataReportResponse>>>> merchantDataReport(int pageNo, String beginTime,String endTime, String storeName) {
        return httpApi.merchantDataReport(pageNo,10000,beginTime,endTime,storeName);
    }

    /**
     * Same as merchantDataReport with an added storeId filter, passed last.
     */
    public Single<DataResponse<DataPageResponse<List<DataManageStoreDataReportResponse>>>> merchantDataReport4Merchant(int pageNo, String beginTime, String endTime, String storeName, String storeId) {
        return httpApi.merchantDataReport4Merchant(pageNo,10000,beginTime,endTime,storeName, storeId);
    }

    public Single<DataResponse<DataPageResponse<List<DataManageAdReportDataResponse>>>> adDataReport(int pageNo, String beginTime,String endTime) {
        return httpApi.adDataReport(pageNo,Constant.PAGE_SIZE,beginTime,endTime);
    }

    /**
     * Ten filters reach the API in the order given here, after Constant.PAGE_SIZE; price bounds
     * travel as Strings, so no numeric parsing happens in this class.
     */
    public Single<DataResponse<DataPageResponse<List<FastGoodsResponse>>>> agentFastGoodsList(
            int pageNo, String storeId, String status, String createBeginTime, String createEndTime,
            String priceLow, String priceHigh,  String firstCategory, String productDetail, String cityId
    ) {
        return httpApi.agentFastGoodsList(
                pageNo, Constant.PAGE_SIZE, storeId, status, createBeginTime, createEndTime, priceLow,
                priceHigh, firstCategory, productDetail, cityId
        );
    }

    /**
     * The id string is put into fastProductIds unchanged, and the request is built before the
     * branch, so both endpoints get the same body: true calls agentFastGoodsPass, false calls
     * agentFastGoodsUnPass.
     */
    public Single<DataResponse<Object>> agentFastGoodsChangeStatus(boolean onSale, String id) {
        FastGoodsChangeStatusReq fastGoodsChangeStatusReq = new FastGoodsChangeStatusReq();
        fastGoodsChangeStatusReq.fastProductIds = id;
        if (onSale) {
            return httpApi.agentFastGoodsPass(fastGoodsChangeStatusReq);
        } else {
            return httpApi.agentFastGoodsUnPass(fastGoodsChangeStatusReq);
        }
    }

    public Single<DataResponse<Object>> agentFastGoodsDel(String fastProductIds) {
        return httpApi.agentFastGoodsDel(fastProductIds);
    }

    /**
     * Save and update share the SaveFastGoodsReq type and differ only in the endpoint called.
     */
    public Single<DataResponse<Object>> saveFastGoods(SaveFastGoodsReq req) {
        return httpApi.saveFastGoods(req);
    }

    public Single<DataResponse<Object>> updateFastGoods(SaveFastGoodsReq req) {
        return httpApi.updateFastGoods(req);
    }

    public Single<DataResponse<FastGoodsDetailResponse>> fastGoodsDetail(String fastproductId) {
        return httpApi.fastGoodsDetail(fastproductId);
    }

    public Single<DataResponse<Object>> specialStoreAdd(SpecialStoreAddReq req) {
        return httpApi.specialStoreAdd(req);
    }

    /**
     * Always asks for page 1 with size 10000, so the caller cannot request any page beyond the
     * first.
     */
    public Single<DataResponse<DataPageResponse<List<ProductCategoryResponse>>>> getPublishGoodsCategorys(String parentId) {
        return httpApi.getPublishGoodsCategorys(1,10000,parentId);
    }

    /**
     * The payload is a String inside DataResponse.
     */
    public Single<DataResponse<String>> getGateNo() {
        return httpApi.getGateNo();
    }

    /**
     * The last two API arguments are fixed at "false" and "-1", so callers control only paging.
     */
    public Single<DataResponse<DataPageResponse<List<ProductCategoryResponse>>>> publicPrdouctCategorys(int pageNo, int pageSize) {
        return httpApi.publicPrdouctCategorys(pageNo,pageSize,"false","-1");
    }
}
