/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps one POST request to a path
 * relative to the Retrofit base URL and returns an RxJava Observable that emits the reply
 * converted into the declared bean type. Most calls take a caller-built map whose entries become
 * form fields. A few upload multipart parts or send a single named field. Several paths are
 * declared more than once with different return types, so the caller picks the variant whose bean
 * matches the reply it expects.
 */
package net.ixlelix.qianjiautorenew.api;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

import net.ixlelix.qianjiautorenew.bean.ActivityData;
import net.ixlelix.qianjiautorenew.bean.ActivityInfoData;
import net.ixlelix.qianjiautorenew.bean.AliInfo;
import net.ixlelix.qianjiautorenew.bean.AliPayOrderData;
import net.ixlelix.qianjiautorenew.bean.AllAuthorized;
import net.ixlelix.qianjiautorenew.bean.AppAliPay;
import net.ixlelix.qianjiautorenew.bean.AppWXPay;
import net.ixlelix.qianjiautorenew.bean.AppWalletPay;
import net.ixlelix.qianjiautorenew.bean.AppletClassify;
import net.ixlelix.qianjiautorenew.bean.AppletList;
import net.ixlelix.qianjiautorenew.bean.BannersData;
import net.ixlelix.qianjiautorenew.bean.BindData;
import net.ixlelix.qianjiautorenew.bean.BusinessOrderData;
import net.ixlelix.qianjiautorenew.bean.BusinessOrderDetailData;
import net.ixlelix.qianjiautorenew.bean.CommentAddData;
import net.ixlelix.qianjiautorenew.bean.CommentData;
import net.ixlelix.qianjiautorenew.bean.CommodityBannerData;
import net.ixlelix.qianjiautorenew.bean.CommodityDetailData;
import net.ixlelix.qianjiautorenew.bean.CommodityListData;
import net.ixlelix.qianjiautorenew.bean.CommodityOrderData;
import net.ixlelix.qianjiautorenew.bean.CommodityOrderDetailData;
import net.ixlelix.qianjiautorenew.bean.CouponData;
import net.ixlelix.qianjiautorenew.bean.CouponListData;
import net.ixlelix.qianjiautorenew.bean.DetailData;
import net.ixlelix.qianjiautorenew.bean.DetailInfoData;
import net.ixlelix.qianjiautorenew.bean.DeviceList;
import net.ixlelix.qianjiautorenew.bean.DistributionRecordData;
import net.ixlelix.qianjiautorenew.bean.EmailData;
import net.ixlelix.qianjiautorenew.bean.IdInfoData;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.InfoList;
import net.ixlelix.qianjiautorenew.bean.IntegralDetails;
import net.ixlelix.qianjiautorenew.bean.IsDialog;
import net.ixlelix.qianjiautorenew.bean.IsIdData;
import net.ixlelix.qianjiautorenew.bean.IsServerData;
import net.ixlelix.qianjiautorenew.bean.JoinInfoData;
import net.ixlelix.qianjiautorenew.bean.JoinInfoThis;
import net.ixlelix.qianjiautorenew.bean.JoinNameData;
import net.ixlelix.qianjiautorenew.bean.KeyDetailsData;
import net.ixlelix.qianjiautorenew.bean.KeyInfoData;
import net.ixlelix.qianjiautorenew.bean.KeyListData;
import net.ixlelix.qianjiautorenew.bean.LVData;
import net.ixlelix.qianjiautorenew.bean.LoginData;
import net.ixlelix.qianjiautorenew.bean.MoneyData;
import net.ixlelix.qianjiautorenew.bean.NewsDetailsData;
import net.ixlelix.qianjiautorenew.bean.NewsListData;
import net.ixlelix.qianjiautorenew.bean.PartnerAmountData;
import net.ixlelix.qianjiautorenew.bean.PartnerInfoData;
import net.ixlelix.qianjiautorenew.bean.PartnerIntegralData;
import net.ixlelix.qianjiautorenew.bean.PartnerRegionData;
import net.ixlelix.qianjiautorenew.bean.PartnerSearchData;
import net.ixlelix.qianjiautorenew.bean.PartnerTotalData;
import net.ixlelix.qianjiautorenew.bean.PartnerUserData;
import net.ixlelix.qianjiautorenew.bean.PointsPayVisibility;
import net.ixlelix.qianjiautorenew.bean.ProblemData;
import net.ixlelix.qianjiautorenew.bean.ProgressAil;
import net.ixlelix.qianjiautorenew.bean.RemarksData;
import net.ixlelix.qianjiautorenew.bean.SearchData;
import net.ixlelix.qianjiautorenew.bean.SearchProgress;
import net.ixlelix.qianjiautorenew.bean.SelfHelpData;
import net.ixlelix.qianjiautorenew.bean.ServerList;
import net.ixlelix.qianjiautorenew.bean.ServerParameters;
import net.ixlelix.qianjiautorenew.bean.ShareInfo;
import net.ixlelix.qianjiautorenew.bean.SignsData;
import net.ixlelix.qianjiautorenew.bean.SwitchUserData;
import net.ixlelix.qianjiautorenew.bean.TemplateActivationData;
import net.ixlelix.qianjiautorenew.bean.TemplateSelectData;
import net.ixlelix.qianjiautorenew.bean.TokenData;
import net.ixlelix.qianjiautorenew.bean.UpData;
import net.ixlelix.qianjiautorenew.bean.UpdateData;
import net.ixlelix.qianjiautorenew.bean.UserInfoData;
import net.ixlelix.qianjiautorenew.bean.UserListData;
import net.ixlelix.qianjiautorenew.bean.VerificationData;
import net.ixlelix.qianjiautorenew.bean.WXAccountData;
import net.ixlelix.qianjiautorenew.bean.WXPayOrder;
import net.ixlelix.qianjiautorenew.bean.WXUPData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit builds the implementation from this interface. Because every method returns Observable,
 * the Retrofit instance needs an RxJava 2 call adapter factory, or calling any method fails.
 * Nothing is posted until the Observable is subscribed, and each subscription issues a fresh
 * request, so subscribing twice posts twice. A non-2xx reply arrives as an error, not as a bean.
 */
public interface ApiService {
    //登录
    @FormUrlEncoded
    @POST("app/login/login")
    Observable<LoginData> login(@FieldMap HashMap<String, String> map);

    @POST("app/update/getVersion")
    Observable<UpdateData> update();

    /**
     * Retrofit URL-encodes field map entries itself, so values must be passed raw. For example, a
     * value of a&b goes out as a%26b, and an already-encoded value would be encoded twice. A null
     * key or null value in the map makes Retrofit throw IllegalArgumentException while building
     * the request, before anything is sent.
     */
    @FormUrlEncoded
    @POST("app/base/getToken")
    Observable<TokenData> getToken(@FieldMap HashMap<String, String> map);

    //首页banner（轮播）
    @FormUrlEncoded
    @POST("app/home/banners")
    Observable<BannersData> getHomeBanners(@FieldMap HashMap<String, String> map);

    //首页新闻
    @FormUrlEncoded
    @POST("app/home/news")
    Observable<NewsListData> listHomeNews(@FieldMap HashMap<String, String> map);

    //新闻详情
    @FormUrlEncoded
    @POST("app/home/news_details")
    Observable<NewsDetailsData> getNewsDetails(@FieldMap HashMap<String, String> map);

    /**
     * Shares the ShareInfo return type with getActivationShareRelation, so both routes' replies
     * are parsed into one bean shape, and a change to that bean affects both calls.
     */
    @FormUrlEncoded
    @POST("app/activation/share_activation")
    Observable<ShareInfo> getActivationShareInfo(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/signs")
    Observable<SignsData> getActivationSigns(@FieldMap HashMap<String, String> map);

    /**
     * Returns the generic InfoData bean, which many calls in this interface share. Any data a
     * route sends back must fit that one shape.
     */
    @FormUrlEncoded
    @POST("app/activation/num")
    Observable<InfoData> getActivationNum(@FieldMap HashMap<String, String> map);

    /**
     * Retrofit appends the relative path as written to the base URL, so the capitalisation of
     * Yesval is part of the request address.
     */
    @FormUrlEncoded
    @POST("app/activation/Yesval")
    Observable<ServerParameters> getActivationYesVal(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/share_relation")
    Observable<ShareInfo> getActivationShareRelation(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/activation")
    Observable<TemplateActivationData> activateTemplate(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/integral")
    Observable<InfoData> getActivationIntegral(@FieldMap HashMap<String, String> map);

    /**
     * Lists and activationList are separate routes that both parse into KeyDetailsData. Editing
     * that bean changes what both listActivations and listActivationKeys can read.
     */
    @FormUrlEncoded
    @POST("app/activation/Lists")
    Observable<KeyDetailsData> listActivations(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/code_use")
    Observable<AppletList> useActivationCode(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/wallatPay")
    Observable<InfoData> payActivationWallet(@FieldMap HashMap<String, String> map);

    /**
     * First of three declarations on app/index/typePay, with payIndexTypeWallet and
     * payIndexTypeAli. The request form is the same for all three; only the bean the reply is
     * parsed into differs. The caller must choose the variant that matches the reply for the
     * fields it sends.
     */
    @FormUrlEncoded
    @POST("app/index/typePay")
    Observable<AppWXPay> payIndexTypeWX(@FieldMap HashMap<String, String> map);

    /**
     * app/index/again follows the same split as typePay: AppWXPay here, with AppWalletPay and
     * AppAliPay declared further down.
     */
    @FormUrlEncoded
    @POST("app/index/again")
    Observable<AppWXPay> retryIndexPayWX(@FieldMap HashMap<String, String> map);

    /**
     * As with every map-based call, field order in the body follows HashMap iteration, which is
     * unspecified. For example, keys page and uid may be sent in either order, so nothing may
     * depend on that order.
     */
    @FormUrlEncoded
    @POST("app/index/xf_list")
    Observable<SelfHelpData> listIndexXf(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/xuan")
    Observable<InfoData> getIndexXuan(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/nian")
    Observable<InfoData> getIndexNian(@FieldMap HashMap<String, String> map);

    /**
     * Posts to the route with the _v2 suffix exactly as written. No method in this interface
     * reaches a route without the suffix.
     */
    @FormUrlEncoded
    @POST("app/index/youjian_v2")
    Observable<InfoData> getIndexEmail(@FieldMap HashMap<String, String> map);

    //进度信息
    @FormUrlEncoded
    @POST("app/jindu/progress")
    Observable<ProgressAil> getProgress(@FieldMap Map<String, String> map);

    /**
     * Same path as getProgress, but the reply is parsed into SearchProgress instead of
     * ProgressAil. Both take Map rather than HashMap, so any Map implementation can be passed. A
     * LinkedHashMap, for instance, would fix the field order.
     */
    @FormUrlEncoded
    @POST("app/jindu/progress")
    Observable<SearchProgress> getSearchProgress(@FieldMap Map<String, String> map);

    //login  注册
    @FormUrlEncoded
    @POST("app/login/reg")
    Observable<LoginData> register(@FieldMap HashMap<String, String> map);

    //  获取email信息
    @FormUrlEncoded
    @POST("app/base/getEmail")
    Observable<EmailData> getEmail(@FieldMap HashMap<String, String> map);

    //获取问题列表
    @FormUrlEncoded
    @POST("app/home/problem")
    Observable<ProblemData> getHomeProblems(@FieldMap HashMap<String, String> map);

    //获取问题详情
    @FormUrlEncoded
    @POST("app/home/problem_details")
    Observable<NewsDetailsData> getHomeProblemDetails(@FieldMap HashMap<String, String> map);

    /**
     * Posts to app/index/wallatPay and returns only InfoData. This differs from
     * payIndexTypeWallet, which posts to typePay and parses into AppWalletPay.
     */
    @FormUrlEncoded
    @POST("app/index/wallatPay")
    Observable<InfoData> payIndexWallet(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/typePay")
    Observable<AppWalletPay> payIndexTypeWallet(@FieldMap HashMap<String, String> map);

    /**
     * Alipay variant of typePay. The converter chooses how to parse from the declared AppAliPay
     * type, not from anything in the reply.
     */
    @FormUrlEncoded
    @POST("app/index/typePay")
    Observable<AppAliPay> payIndexTypeAli(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/again")
    Observable<AppWalletPay> retryIndexPayWallet(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/again")
    Observable<AppAliPay> retryIndexPayAli(@FieldMap HashMap<String, String> map);

    /**
     * app/index/xd_add is declared three times, for AppWalletPay, AppAliPay and AppWXPay. Use one
     * variant per call, because subscribing to two of them would submit the order form twice.
     */
    @FormUrlEncoded
    @POST("app/index/xd_add")
    Observable<AppWalletPay> addIndexOrderWallet(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/xd_add")
    Observable<AppAliPay> addIndexOrderAli(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/xd_add")
    Observable<AppWXPay> addIndexOrderWX(@FieldMap HashMap<String, String> map);

    /**
     * isYes returns InfoData, while the similarly named isNo.html route below parses into
     * IsServerData.
     */
    @FormUrlEncoded
    @POST("app/activation/isYes")
    Observable<InfoData> isYes(@FieldMap HashMap<String, String> map);

    //修改邮箱
    @FormUrlEncoded
    @POST("app/index/setMailbox")
    Observable<InfoData> setMailbox(@FieldMap HashMap<String, String> map);

    /**
     * The only path here ending in .html. Retrofit appends it verbatim, so the suffix is part of
     * the route and must be kept.
     */
    @FormUrlEncoded
    @POST("app/activation/isNo.html")
    Observable<IsServerData> checkActivationNo(@FieldMap HashMap<String, String> map);

    //微信支付
    @FormUrlEncoded
    @POST("app/wxpay/unifiedorder")
    Observable<WXPayOrder> unifiedOrderWxpay(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/push/pushlist")
    Observable<InfoList> listPushMessages(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/device/deviceList")
    Observable<DeviceList> listDevices(@FieldMap HashMap<String, String> map);

    //解绑设备
    @FormUrlEncoded
    @POST("app/device/relieve")
    Observable<InfoData> relieveDevice(@FieldMap HashMap<String, String> map);

    @POST("app/user/saveInfo")
    @Multipart
    Observable<UpData> saveUserInfoMultipart(@PartMap HashMap<String, RequestBody> params, @Part MultipartBody.Part user);

    /**
     * Form-encoded variant of the same saveInfo path. Values are Object, and Retrofit turns each
     * into text with the converter's string conversion, which by default is toString(). For
     * example, an Integer 3 is sent as 3.
     */
    @FormUrlEncoded
    @POST("app/user/saveInfo")
    Observable<InfoData> saveUserInfo(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("app/user/userInfo")
    Observable<UserInfoData> getUserInfo(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("app/user/userList")
    Observable<UserListData> listUsers(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("app/user/is_card")
    Observable<IsIdData> checkUserCard(@FieldMap HashMap<String, String> params);

    /**
     * WXUPData is the result type here and also for getAccountGoodsId, checkAccount and
     * submitGoodsWechatPermit, so a change to that bean affects all four calls.
     */
    @FormUrlEncoded
    @POST("app/user/up_count")
    Observable<WXUPData> getUserUpCount(@FieldMap HashMap<String, String> params);

    //账号列表
    @FormUrlEncoded
    @POST("app/Account/Accountlist")
    Observable<WXAccountData> listAccounts(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/Account/goodsid")
    Observable<WXUPData> getAccountGoodsId(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/Account/is_account")
    Observable<WXUPData> checkAccount(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/Account/binding")
    Observable<InfoData> bindAccount(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/Region/index")
    Observable<InfoData> getRegionIndex(@FieldMap HashMap<String, String> data);

    //活动列表
    @FormUrlEncoded
    @POST("app/activity/activityList")
    Observable<ActivityData> listActivities(@FieldMap HashMap<String, String> data);

    //活动详情
    @FormUrlEncoded
    @POST("app/activity/activityInfo")
    Observable<ActivityInfoData> getActivityInfo(@FieldMap HashMap<String, String> data);

    //领取活动
    @FormUrlEncoded
    @POST("app/activity/receive")
    Observable<InfoData> receiveActivity(@FieldMap HashMap<String, String> data);

    /**
     * apply and receive are distinct activity routes that both report through InfoData.
     */
    @FormUrlEncoded
    @POST("app/activity/apply")
    Observable<InfoData> applyActivity(@FieldMap HashMap<String, String> data);

    //我的优惠券
    @FormUrlEncoded
    @POST("app/coupon/couponList")
    Observable<CouponListData> listCoupons(@FieldMap HashMap<String, String> data);

    /**
     * The reply is parsed into AliInfo, whereas the matching unbind call, relieveAlipay, returns
     * only InfoData.
     */
    @FormUrlEncoded
    @POST("app/user/bind_alipay")
    Observable<AliInfo> bindAlipay(@FieldMap HashMap<String, String> data);

    // 提交实名认证
    @POST("app/user/realname")
    @Multipart
    Observable<InfoData> submitRealname(@PartMap HashMap<String, RequestBody> params, @Part MultipartBody.Part body, @Part MultipartBody.Part back);

    //商品列表
    @FormUrlEncoded
    @POST("app/goods/index")
    Observable<CommodityListData> listGoods(@FieldMap HashMap<String, String> data);

    //商品详情
    @FormUrlEncoded
    @POST("app/goods/details")
    Observable<CommodityDetailData> getGoodsDetails(@FieldMap HashMap<String, String> map);

    //商品轮播图
    @FormUrlEncoded
    @POST("app/goods/banners")
    Observable<CommodityBannerData> getGoodsBanners(@FieldMap HashMap<String, String> map);

    //下单获取支付宝数据
    @FormUrlEncoded
    @POST("app/goods/orderAdd")
    Observable<AppAliPay> createGoodsOrderAli(@FieldMap HashMap<String, String> data);

    //下单获取微信支付数据
    @FormUrlEncoded
    @POST("app/goods/orderAdd")
    Observable<AppWXPay> createGoodsOrderWX(@FieldMap HashMap<String, String> data);

    /**
     * Wallet variant of app/goods/orderAdd, next to the Ali and WX variants above. The three send
     * the same kind of form and differ only in the bean the reply is parsed into.
     */
    @FormUrlEncoded
    @POST("app/goods/orderAdd")
    Observable<AppWalletPay> createGoodsOrderWallet(@FieldMap HashMap<String, String> data);

    /**
     * app/goods/orderPay repeats the orderAdd pattern: one path with three result beans, chosen
     * per call.
     */
    @FormUrlEncoded
    @POST("app/goods/orderPay")
    Observable<AppAliPay> payGoodsOrderAli(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/goods/orderPay")
    Observable<AppWXPay> payGoodsOrderWX(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/goods/orderPay")
    Observable<AppWalletPay> payGoodsOrderWallet(@FieldMap HashMap<String, String> data);

    /**
     * A separate goods wallet route that returns InfoData, distinct from the orderPay wallet
     * variant that parses into AppWalletPay.
     */
    @FormUrlEncoded
    @POST("app/goods/wallatPay")
    Observable<InfoData> payGoodsWallet(@FieldMap HashMap<String, String> data);

    //订单列表
    @FormUrlEncoded
    @POST("app/goods/orderList")
    Observable<CommodityOrderData> listGoodsOrders(@FieldMap HashMap<String, String> data);

    //订单详情
    @FormUrlEncoded
    @POST("app/goods/orderDetail")
    Observable<CommodityOrderDetailData> getGoodsOrderDetail(@FieldMap HashMap<String, String> data);

    //撤回订单
    @FormUrlEncoded
    @POST("app/goods/orderRecall")
    Observable<InfoData> recallGoodsOrder(@FieldMap HashMap<String, String> data);

    @POST("app/goods/wechat_identity")
    @Multipart
    Observable<InfoData> submitGoodsWechatIdentity(@PartMap HashMap<String, RequestBody> params, @Part MultipartBody.Part body, @Part MultipartBody.Part back);

    //微信提交授权书
    @POST("app/goods/wechat_permit")
    @Multipart
    Observable<WXUPData> submitGoodsWechatPermit(@PartMap HashMap<String, RequestBody> params, @Part MultipartBody.Part body);

    //提交微信账号
    @FormUrlEncoded
    @POST("app/goods/wechat_account")
    Observable<InfoData> submitGoodsWechatAccount(@FieldMap HashMap<String, String> data);

    //下单获取微信支付数据
    @FormUrlEncoded
    @POST("app/goods/wechat_orderAdd")
    Observable<AppWXPay> createGoodsWechatOrderWX(@FieldMap HashMap<String, String> data);

    //下单获取支付宝数据
    @FormUrlEncoded
    @POST("app/goods/wechat_orderAdd")
    Observable<AppAliPay> createGoodsWechatOrderAli(@FieldMap HashMap<String, String> data);

    /**
     * Wallet variant of wechat_orderAdd. The WX and Ali variants are declared just above on the
     * same path.
     */
    @FormUrlEncoded
    @POST("app/goods/wechat_orderAdd")
    Observable<AppWalletPay> createGoodsWechatOrderWallet(@FieldMap HashMap<String, String> data);

    /**
     * Wallet variant of app/Identity/add_order. Its WX and Ali siblings are declared near the end
     * of the interface, so all three need updating together if the route changes.
     */
    @FormUrlEncoded
    @POST("app/Identity/add_order")
    Observable<AppWalletPay> addIdentityOrderWallet(@FieldMap HashMap<String, String> data);

    //获取优惠金
    @FormUrlEncoded
    @POST("app/Coupon/getgoodsCoupon")
    Observable<CouponData> getGoodsCoupon(@FieldMap HashMap<String, String> data);

    //获取优惠金
    @FormUrlEncoded
    @POST("app/index/new_getCoupon")
    Observable<CouponData> getNewCoupon(@FieldMap HashMap<String, String> data);

    //钱包流水
    @FormUrlEncoded
    @POST("app/wallet/capital")
    Observable<DetailData> getWalletCapital(@FieldMap HashMap<String, String> data);

    //钱包余额
    @FormUrlEncoded
    @POST("app/wallet/getBalance")
    Observable<MoneyData> getWalletBalance(@FieldMap HashMap<String, String> data);

    //钱包流水详情
    @FormUrlEncoded
    @POST("app/wallet/capitalinfo")
    Observable<DetailInfoData> getWalletCapitalInfo(@FieldMap HashMap<String, String> data);

    /**
     * Posts to app/wallet/alipay and parses the reply into AliPayOrderData, a bean no other method
     * here uses.
     */
    @FormUrlEncoded
    @POST("app/wallet/alipay")
    Observable<AliPayOrderData> getWalletAlipay(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/user/relieve_alipay")
    Observable<InfoData> relieveAlipay(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/user/popup")
    Observable<IsDialog> getUserPopup(@FieldMap HashMap<String, String> data);

    /**
     * verify and verifypwd are separate user routes, and both report only through InfoData.
     */
    @FormUrlEncoded
    @POST("app/user/verify")
    Observable<InfoData> verifyUser(@FieldMap HashMap<String, String> data);

    /**
     * The reply is parsed into SwitchUserData, the one method here returning that bean.
     */
    @FormUrlEncoded
    @POST("app/user/switchuser")
    Observable<SwitchUserData> switchUser(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/user/verifypwd")
    Observable<InfoData> verifyUserPassword(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/user/setpwd")
    Observable<InfoData> setPassword(@FieldMap HashMap<String, String> data);

    /**
     * Template categories come from app/templet/category. listTemplets below fetches templets
     * through a separate route.
     */
    @FormUrlEncoded
    @POST("app/templet/category")
    Observable<AppletClassify> getTempletCategories(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/templet/templetList")
    Observable<TemplateSelectData> listTemplets(@FieldMap HashMap<String, String> map);

    //  获取发送验证码
    @FormUrlEncoded
    @POST("app/login/sendsms")
    Observable<VerificationData> sendLoginSms(@Field("tel") String value);

    //  获取发送验证码
    @FormUrlEncoded
    @POST("app/login/sendsmsReg")
    Observable<VerificationData> sendRegisterSms(@Field("tel") String value);

    //  获取发送密码
    @FormUrlEncoded
    @POST("app/login/sendpwd")
    Observable<VerificationData> sendPasswordSms(@FieldMap HashMap<String, Object> value);

    /**
     * Posts to app/open/index and parses into PointsPayVisibility. getOpenGoods, under the same
     * app/open prefix, returns ServerList instead.
     */
    @FormUrlEncoded
    @POST("app/open/index")
    Observable<PointsPayVisibility> getPointsPayVisibility(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/activation/activationList")
    Observable<KeyDetailsData> listActivationKeys(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/info")
    Observable<KeyInfoData> getActivationInfo(@FieldMap HashMap<String, String> map);

    /**
     * The activationGroup reply is parsed into KeyListData, unlike the two activation list routes,
     * which use KeyDetailsData.
     */
    @FormUrlEncoded
    @POST("app/activation/activationGroup")
    Observable<KeyListData> listActivationGroups(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/open/goods")
    Observable<ServerList> getOpenGoods(@FieldMap HashMap<String, String> data);

    /**
     * app/activation/addOrder follows the same three-bean pattern: AppWXPay here, with AppAliPay
     * and AppWalletPay just below. Only one variant should be subscribed per order.
     */
    @FormUrlEncoded
    @POST("app/activation/addOrder")
    Observable<AppWXPay> addActivationOrderWX(@FieldMap HashMap<String, String> map);

    //支付宝支付方式添加订单
    @FormUrlEncoded
    @POST("app/activation/addOrder")
    Observable<AppAliPay> addActivationOrderAli(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/addOrder")
    Observable<AppWalletPay> addActivationOrderWallet(@FieldMap HashMap<String, String> map);

    /**
     * First of the app/Canal routes. Each takes the caller's map and parses into its own declared
     * bean, and most Partner beans appear on exactly one of these routes.
     */
    @FormUrlEncoded
    @POST("app/Canal/region")
    Observable<PartnerRegionData> getCanalRegion(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/capacity")
    Observable<LVData> getCanalCapacity(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/amount")
    Observable<PartnerAmountData> getCanalAmount(@FieldMap HashMap<String, String> map);

    /**
     * give_capacity reports only through InfoData. Any updated figures have to be fetched again,
     * for example through getCanalCapacity.
     */
    @FormUrlEncoded
    @POST("app/Canal/give_capacity")
    Observable<InfoData> giveCanalCapacity(@FieldMap HashMap<String, String> map);

    //授权额度
    @FormUrlEncoded
    @POST("app/Canal/grant_quota")
    Observable<InfoData> grantCanalQuota(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/bonus_integral")
    Observable<InfoData> getCanalBonusIntegral(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/user_code")
    Observable<InfoData> getCanalUserCode(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/integral")
    Observable<PartnerIntegralData> getCanalIntegral(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/issueinfo")
    Observable<PartnerTotalData> getCanalIssueInfo(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/info")
    Observable<PartnerInfoData> getCanalInfo(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/search_user")
    Observable<PartnerSearchData> searchPartnerUser(@FieldMap HashMap<String, String> map);

    /**
     * code_list and quota_list both parse into DistributionRecordData, so one bean serves both
     * record lists.
     */
    @FormUrlEncoded
    @POST("app/Canal/code_list")
    Observable<DistributionRecordData> listCanalCodes(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/quota_list")
    Observable<DistributionRecordData> listCanalQuota(@FieldMap HashMap<String, String> map);

    //回收码
    @FormUrlEncoded
    @POST("app/Canal/recall_code")
    Observable<InfoData> recallCanalCode(@FieldMap HashMap<String, String> map);

    //回收额度
    @FormUrlEncoded
    @POST("app/Canal/recall_quota")
    Observable<InfoData> recallCanalQuota(@FieldMap HashMap<String, String> map);

    //添加备注
    @FormUrlEncoded
    @POST("app/Canal/remarks")
    Observable<InfoData> addCanalRemarks(@FieldMap HashMap<String, String> map);

    /**
     * search_region returns PartnerUserData, not the PartnerRegionData that getCanalRegion
     * returns.
     */
    @FormUrlEncoded
    @POST("app/Canal/search_region")
    Observable<PartnerUserData> searchCanalRegion(@FieldMap HashMap<String, String> map);

    //备注列表
    @FormUrlEncoded
    @POST("app/Canal/remarks_list")
    Observable<RemarksData> listCanalRemarks(@FieldMap HashMap<String, String> map);

    /**
     * user_wechat and user_alipay share the AllAuthorized bean, so its fields must cover both
     * replies.
     */
    @FormUrlEncoded
    @POST("app/user/user_wechat")
    Observable<AllAuthorized> getUserWechatAuth(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/user/user_alipay")
    Observable<AllAuthorized> getUserAlipayAuth(@FieldMap HashMap<String, String> map);

    //实名认证
    @FormUrlEncoded
    @POST("app/user/realcard")
    Observable<IdInfoData> getUserRealCard(@FieldMap HashMap<String, String> map);

    //解绑微信号
    @FormUrlEncoded
    @POST("app/user/relieve_wechat")
    Observable<InfoData> relieveWechat(@FieldMap HashMap<String, String> map);

    //获取积分明细列表
    @FormUrlEncoded
    @POST("app/integral/index")
    Observable<IntegralDetails> getIntegralIndex(@FieldMap HashMap<String, String> map);

    //积分搜索
    @FormUrlEncoded
    @POST("app/integral/search")
    Observable<SearchData> searchIntegral(@FieldMap HashMap<String, String> map);

    //积分转账
    @FormUrlEncoded
    @POST("app/integral/transfer")
    Observable<InfoData> transferIntegral(@FieldMap HashMap<String, String> map);

    //绑定
    @FormUrlEncoded
    @POST("app/integral/bind")
    Observable<BindData> bindIntegral(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/renew/order")
    Observable<BusinessOrderData> listRenewOrders(@FieldMap HashMap<String, String> data);

    //续费详情
    @FormUrlEncoded
    @POST("app/renew/detail")
    Observable<BusinessOrderDetailData> getRenewDetail(@FieldMap HashMap<String, String> data);

    //撤回
    @FormUrlEncoded
    @POST("app/renew/recall")
    Observable<InfoData> recallRenew(@FieldMap HashMap<String, String> data);

    /**
     * Each call posts the like form again. No state is kept in this interface, so repeated
     * subscriptions send repeated requests.
     */
    @FormUrlEncoded
    @POST("app/comment/like")
    Observable<InfoData> likeComment(@FieldMap HashMap<String, String> data);

    //评论列表
    @FormUrlEncoded
    @POST("app/comment/commentList")
    Observable<CommentData> listComments(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/integral/cash")
    Observable<InfoData> cashIntegral(@FieldMap HashMap<String, String> data);

    //评论
    @FormUrlEncoded
    @POST("app/comment/addComment")
    Observable<CommentAddData> addComment(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/Identity/means")
    Observable<JoinInfoData> getIdentityMeans(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Identity/amount")
    Observable<JoinInfoThis> getIdentityAmount(@FieldMap HashMap<String, String> map);

    /**
     * WX variant of app/Identity/add_order. The Ali variant follows, and the wallet variant is
     * declared earlier. All three parse the same route's reply into different beans.
     */
    @FormUrlEncoded
    @POST("app/Identity/add_order")
    Observable<AppWXPay> addIdentityOrderWX(@FieldMap HashMap<String, String> map);

    //支付宝支付方式添加订单
    @FormUrlEncoded
    @POST("app/Identity/add_order")
    Observable<AppAliPay> addIdentityOrderAli(@FieldMap HashMap<String, String> map);

    /**
     * Wallet payment for identity uses its own wallatPay route and returns InfoData, separate from
     * the add_order wallet variant, which returns AppWalletPay.
     */
    @FormUrlEncoded
    @POST("app/identity/wallatPay")
    Observable<InfoData> payIdentityWallet(@FieldMap HashMap<String, String> map);

    /**
     * The reply is parsed into JoinNameData. The Identity index, means and amount routes each map
     * to a different bean.
     */
    @FormUrlEncoded
    @POST("app/Identity/index")
    Observable<JoinNameData> getIdentityIndex(@FieldMap HashMap<String, String> map);

}
