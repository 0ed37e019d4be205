package net.ixlelix.qianjiautorenew.api;

import java.util.HashMap;
import java.util.Map;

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

public interface ApiService {
    //登录
    @FormUrlEncoded
    @POST("app/login/login")
    c.a.l<LoginData> login(@FieldMap HashMap<String, String> map);

    @POST("app/update/getVersion")
    c.a.l<UpdateData> update();

    @FormUrlEncoded
    @POST("app/base/getToken")
    c.a.l<TokenData> getToken(@FieldMap HashMap<String, String> map);

    //首页banner（轮播）
    @FormUrlEncoded
    @POST("app/home/banners")
    c.a.l<BannersData> getHomeBanners(@FieldMap HashMap<String, String> map);

    //首页新闻
    @FormUrlEncoded
    @POST("app/home/news")
    c.a.l<NewsListData> listHomeNews(@FieldMap HashMap<String, String> map);

    //新闻详情
    @FormUrlEncoded
    @POST("app/home/news_details")
    c.a.l<NewsDetailsData> getNewsDetails(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/share_activation")
    c.a.l<ShareInfo> getActivationShareInfo(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/signs")
    c.a.l<SignsData> getActivationSigns(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/num")
    c.a.l<InfoData> getActivationNum(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/Yesval")
    c.a.l<ServerParameters> getActivationYesVal(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/share_relation")
    c.a.l<ShareInfo> getActivationShareRelation(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/activation")
    c.a.l<TemplateActivationData> activateTemplate(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/integral")
    c.a.l<InfoData> getActivationIntegral(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/Lists")
    c.a.l<KeyDetailsData> listActivations(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/code_use")
    c.a.l<AppletList> useActivationCode(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/wallatPay")
    c.a.l<InfoData> payActivationWallet(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/typePay")
    c.a.l<AppWXPay> payIndexTypeWX(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/again")
    c.a.l<AppWXPay> retryIndexPayWX(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/xf_list")
    c.a.l<SelfHelpData> listIndexXf(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/xuan")
    c.a.l<InfoData> getIndexXuan(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/nian")
    c.a.l<InfoData> getIndexNian(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/youjian_v2")
    c.a.l<InfoData> getIndexEmail(@FieldMap HashMap<String, String> map);

    //进度信息
    @FormUrlEncoded
    @POST("app/jindu/progress")
    c.a.l<ProgressAil> getProgress(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("app/jindu/progress")
    c.a.l<SearchProgress> getSearchProgress(@FieldMap Map<String, String> map);

    //login  注册
    @FormUrlEncoded
    @POST("app/login/reg")
    c.a.l<LoginData> register(@FieldMap HashMap<String, String> map);

    //  获取email信息
    @FormUrlEncoded
    @POST("app/base/getEmail")
    c.a.l<EmailData> getEmail(@FieldMap HashMap<String, String> map);

    //获取问题列表
    @FormUrlEncoded
    @POST("app/home/problem")
    c.a.l<ProblemData> getHomeProblems(@FieldMap HashMap<String, String> map);

    //获取问题详情
    @FormUrlEncoded
    @POST("app/home/problem_details")
    c.a.l<NewsDetailsData> getHomeProblemDetails(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/wallatPay")
    c.a.l<InfoData> payIndexWallet(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/typePay")
    c.a.l<AppWalletPay> payIndexTypeWallet(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/typePay")
    c.a.l<AppAliPay> payIndexTypeAli(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/again")
    c.a.l<AppWalletPay> retryIndexPayWallet(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/again")
    c.a.l<AppAliPay> retryIndexPayAli(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/xd_add")
    c.a.l<AppWalletPay> addIndexOrderWallet(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/xd_add")
    c.a.l<AppAliPay> addIndexOrderAli(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/index/xd_add")
    c.a.l<AppWXPay> addIndexOrderWX(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/isYes")
    c.a.l<InfoData> isYes(@FieldMap HashMap<String, String> map);

    //修改邮箱
    @FormUrlEncoded
    @POST("app/index/setMailbox")
    c.a.l<InfoData> setMailbox(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/isNo.html")
    c.a.l<IsServerData> checkActivationNo(@FieldMap HashMap<String, String> map);

    //微信支付
    @FormUrlEncoded
    @POST("app/wxpay/unifiedorder")
    c.a.l<WXPayOrder> unifiedOrderWxpay(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/push/pushlist")
    c.a.l<InfoList> listPushMessages(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/device/deviceList")
    c.a.l<DeviceList> listDevices(@FieldMap HashMap<String, String> map);

    //解绑设备
    @FormUrlEncoded
    @POST("app/device/relieve")
    c.a.l<InfoData> relieveDevice(@FieldMap HashMap<String, String> map);

    @POST("app/user/saveInfo")
    @Multipart
    c.a.l<UpData> saveUserInfoMultipart(@PartMap HashMap<String, RequestBody> params, @Part MultipartBody.Part user);

    @FormUrlEncoded
    @POST("app/user/saveInfo")
    c.a.l<InfoData> saveUserInfo(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("app/user/userInfo")
    c.a.l<UserInfoData> getUserInfo(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("app/user/userList")
    c.a.l<UserListData> listUsers(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("app/user/is_card")
    c.a.l<IsIdData> checkUserCard(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("app/user/up_count")
    c.a.l<WXUPData> getUserUpCount(@FieldMap HashMap<String, String> params);

    //账号列表
    @FormUrlEncoded
    @POST("app/Account/Accountlist")
    c.a.l<WXAccountData> listAccounts(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/Account/goodsid")
    c.a.l<WXUPData> getAccountGoodsId(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/Account/is_account")
    c.a.l<WXUPData> checkAccount(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/Account/binding")
    c.a.l<InfoData> bindAccount(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/Region/index")
    c.a.l<InfoData> getRegionIndex(@FieldMap HashMap<String, String> data);

    //活动列表
    @FormUrlEncoded
    @POST("app/activity/activityList")
    c.a.l<ActivityData> listActivities(@FieldMap HashMap<String, String> data);

    //活动详情
    @FormUrlEncoded
    @POST("app/activity/activityInfo")
    c.a.l<ActivityInfoData> getActivityInfo(@FieldMap HashMap<String, String> data);

    //领取活动
    @FormUrlEncoded
    @POST("app/activity/receive")
    c.a.l<InfoData> receiveActivity(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/activity/apply")
    c.a.l<InfoData> applyActivity(@FieldMap HashMap<String, String> data);

    //我的优惠券
    @FormUrlEncoded
    @POST("app/coupon/couponList")
    c.a.l<CouponListData> listCoupons(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/user/bind_alipay")
    c.a.l<AliInfo> bindAlipay1(@FieldMap HashMap<String, String> data);

    // 提交实名认证
    @POST("app/user/realname")
    @Multipart
    c.a.l<InfoData> submitRealname(@PartMap HashMap<String, RequestBody> params, @Part MultipartBody.Part body, @Part MultipartBody.Part back);

    //商品列表
    @FormUrlEncoded
    @POST("app/goods/index")
    c.a.l<CommodityListData> listGoods(@FieldMap HashMap<String, String> data);

    //商品详情
    @FormUrlEncoded
    @POST("app/goods/details")
    c.a.l<CommodityDetailData> getGoodsDetails(@FieldMap HashMap<String, String> map);

    //商品轮播图
    @FormUrlEncoded
    @POST("app/goods/banners")
    c.a.l<CommodityBannerData> getGoodsBanners(@FieldMap HashMap<String, String> map);

    //下单获取支付宝数据
    @FormUrlEncoded
    @POST("app/goods/orderAdd")
    c.a.l<AppAliPay> createGoodsOrderAli(@FieldMap HashMap<String, String> data);

    //下单获取微信支付数据
    @FormUrlEncoded
    @POST("app/goods/orderAdd")
    c.a.l<AppWXPay> createGoodsOrderWX(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/goods/orderAdd")
    c.a.l<AppWalletPay> createGoodsOrderWallet(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/goods/orderPay")
    c.a.l<AppAliPay> payGoodsOrderAli(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/goods/orderPay")
    c.a.l<AppWXPay> payGoodsOrderWX(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/goods/orderPay")
    c.a.l<AppWalletPay> payGoodsOrderWallet(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/goods/wallatPay")
    c.a.l<InfoData> payGoodsWallet(@FieldMap HashMap<String, String> data);

    //订单列表
    @FormUrlEncoded
    @POST("app/goods/orderList")
    c.a.l<CommodityOrderData> listGoodsOrders(@FieldMap HashMap<String, String> data);

    //订单详情
    @FormUrlEncoded
    @POST("app/goods/orderDetail")
    c.a.l<CommodityOrderDetailData> getGoodsOrderDetail(@FieldMap HashMap<String, String> data);

    //撤回订单
    @FormUrlEncoded
    @POST("app/goods/orderRecall")
    c.a.l<InfoData> recallGoodsOrder(@FieldMap HashMap<String, String> data);

    @POST("app/goods/wechat_identity")
    @Multipart
    c.a.l<InfoData> submitGoodsWechatIdentity(@PartMap HashMap<String, RequestBody> params, @Part MultipartBody.Part body, @Part MultipartBody.Part back);

    //微信提交授权书
    @POST("app/goods/wechat_permit")
    @Multipart
    c.a.l<WXUPData> submitGoodsWechatPermit(@PartMap HashMap<String, RequestBody> params, @Part MultipartBody.Part body);

    //提交微信账号
    @FormUrlEncoded
    @POST("app/goods/wechat_account")
    c.a.l<InfoData> getGoodsWechatAccount(@FieldMap HashMap<String, String> data);

    //下单获取微信支付数据
    @FormUrlEncoded
    @POST("app/goods/wechat_orderAdd")
    c.a.l<AppWXPay> createGoodsWechatOrderWX(@FieldMap HashMap<String, String> data);

    //下单获取支付宝数据
    @FormUrlEncoded
    @POST("app/goods/wechat_orderAdd")
    c.a.l<AppAliPay> createGoodsWechatOrderAli(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/goods/wechat_orderAdd")
    c.a.l<AppWalletPay> createGoodsWechatOrderWallet(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/Identity/add_order")
    c.a.l<AppWalletPay> addIdentityOrderWallet(@FieldMap HashMap<String, String> data);

    //获取优惠金
    @FormUrlEncoded
    @POST("app/Coupon/getgoodsCoupon")
    c.a.l<CouponData> getGoodsCoupon(@FieldMap HashMap<String, String> data);

    //获取优惠金
    @FormUrlEncoded
    @POST("app/index/new_getCoupon")
    c.a.l<CouponData> getNewCoupon(@FieldMap HashMap<String, String> data);

    //钱包流水
    @FormUrlEncoded
    @POST("app/wallet/capital")
    c.a.l<DetailData> getWalletCapital(@FieldMap HashMap<String, String> data);

    //钱包余额
    @FormUrlEncoded
    @POST("app/wallet/getBalance")
    c.a.l<MoneyData> getWalletBalance(@FieldMap HashMap<String, String> data);

    //钱包流水详情
    @FormUrlEncoded
    @POST("app/wallet/capitalinfo")
    c.a.l<DetailInfoData> getWalletCapitalInfo(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/wallet/alipay")
    c.a.l<AliPayOrderData> getWalletAlipay(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/user/relieve_alipay")
    c.a.l<InfoData> relieveAlipay(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/user/popup")
    c.a.l<IsDialog> getUserPopup(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/user/verify")
    c.a.l<InfoData> verifyUser(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/user/switchuser")
    c.a.l<SwitchUserData> switchUser(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/user/verifypwd")
    c.a.l<InfoData> verifyUserPassword(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/user/setpwd")
    c.a.l<InfoData> setPassword(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/templet/category")
    c.a.l<AppletClassify> getTempletCategories(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/templet/templetList")
    c.a.l<TemplateSelectData> listTemplets(@FieldMap HashMap<String, String> map);

    //  获取发送验证码
    @FormUrlEncoded
    @POST("app/login/sendsms")
    c.a.l<VerificationData> sendLoginSms(@Field("tel") String value);

    //  获取发送验证码
    @FormUrlEncoded
    @POST("app/login/sendsmsReg")
    c.a.l<VerificationData> sendRegisterSms(@Field("tel") String value);

    //  获取发送密码
    @FormUrlEncoded
    @POST("app/login/sendpwd")
    c.a.l<VerificationData> sendPasswordSms(@FieldMap HashMap<String, Object> value);

    @FormUrlEncoded
    @POST("app/open/index")
    c.a.l<PointsPayVisibility> getPointsPayVisibility(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/activation/activationList")
    c.a.l<KeyDetailsData> listActivationKeys(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/info")
    c.a.l<KeyInfoData> getActivationInfo(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/activationGroup")
    c.a.l<KeyListData> listActivationGroups(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/open/goods")
    c.a.l<ServerList> getOpenGoods(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/activation/addOrder")
    c.a.l<AppWXPay> addActivationOrderWX(@FieldMap HashMap<String, String> map);

    //支付宝支付方式添加订单
    @FormUrlEncoded
    @POST("app/activation/addOrder")
    c.a.l<AppAliPay> addActivationOrderAli(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/activation/addOrder")
    c.a.l<AppWalletPay> addActivationOrderWallet(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/region")
    c.a.l<PartnerRegionData> getCanalRegion(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/capacity")
    c.a.l<LVData> getCanalCapacity(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/amount")
    c.a.l<PartnerAmountData> getCanalAmount(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/give_capacity")
    c.a.l<InfoData> giveCanalCapacity(@FieldMap HashMap<String, String> map);

    //授权额度
    @FormUrlEncoded
    @POST("app/Canal/grant_quota")
    c.a.l<InfoData> grantCanalQuota(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/bonus_integral")
    c.a.l<InfoData> getCanalBonusIntegral(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/user_code")
    c.a.l<InfoData> getCanalUserCode(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/integral")
    c.a.l<PartnerIntegralData> getCanalIntegral(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/issueinfo")
    c.a.l<PartnerTotalData> getCanalIssueInfo(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/info")
    c.a.l<PartnerInfoData> getCanalInfo(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/search_user")
    c.a.l<PartnerSearchData> searchPartnerUser(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/code_list")
    c.a.l<DistributionRecordData> listCanalCodes(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/quota_list")
    c.a.l<DistributionRecordData> listCanalQuota(@FieldMap HashMap<String, String> map);

    //回收码
    @FormUrlEncoded
    @POST("app/Canal/recall_code")
    c.a.l<InfoData> recallCanalCode(@FieldMap HashMap<String, String> map);

    //回收额度
    @FormUrlEncoded
    @POST("app/Canal/recall_quota")
    c.a.l<InfoData> recallCanalQuota(@FieldMap HashMap<String, String> map);

    //添加备注
    @FormUrlEncoded
    @POST("app/Canal/remarks")
    c.a.l<InfoData> addCanalRemarks(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Canal/search_region")
    c.a.l<PartnerUserData> searchCanalRegion(@FieldMap HashMap<String, String> map);

    //备注列表
    @FormUrlEncoded
    @POST("app/Canal/remarks_list")
    c.a.l<RemarksData> listCanalRemarks(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/user/user_wechat")
    c.a.l<AllAuthorized> getUserWechatAuth(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/user/user_alipay")
    c.a.l<AllAuthorized> getUserAlipayAuth(@FieldMap HashMap<String, String> map);

    //实名认证
    @FormUrlEncoded
    @POST("app/user/realcard")
    c.a.l<IdInfoData> getUserRealCard(@FieldMap HashMap<String, String> map);

    //解绑微信号
    @FormUrlEncoded
    @POST("app/user/relieve_wechat")
    c.a.l<InfoData> relieveWechat(@FieldMap HashMap<String, String> map);

    //获取积分明细列表
    @FormUrlEncoded
    @POST("app/integral/index")
    c.a.l<IntegralDetails> getIntegralIndex(@FieldMap HashMap<String, String> map);

    //积分搜索
    @FormUrlEncoded
    @POST("app/integral/search")
    c.a.l<SearchData> searchIntegral(@FieldMap HashMap<String, String> map);

    //积分转账
    @FormUrlEncoded
    @POST("app/integral/transfer")
    c.a.l<InfoData> transferIntegral(@FieldMap HashMap<String, String> map);

    //绑定
    @FormUrlEncoded
    @POST("app/integral/bind")
    c.a.l<BindData> bindIntegral(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/renew/order")
    c.a.l<BusinessOrderData> createRenewOrder(@FieldMap HashMap<String, String> data);

    //续费详情
    @FormUrlEncoded
    @POST("app/renew/detail")
    c.a.l<BusinessOrderDetailData> getRenewDetail(@FieldMap HashMap<String, String> data);

    //撤回
    @FormUrlEncoded
    @POST("app/renew/recall")
    c.a.l<InfoData> recallRenew(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/comment/like")
    c.a.l<InfoData> likeComment(@FieldMap HashMap<String, String> data);

    //评论列表
    @FormUrlEncoded
    @POST("app/comment/commentList")
    c.a.l<CommentData> listComments(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/integral/cash")
    c.a.l<InfoData> cashIntegral(@FieldMap HashMap<String, String> data);

    //评论
    @FormUrlEncoded
    @POST("app/comment/addComment")
    c.a.l<CommentAddData> addComment(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("app/Identity/means")
    c.a.l<JoinInfoData> getIdentityMeans(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Identity/amount")
    c.a.l<JoinInfoThis> getIdentityAmount(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Identity/add_order")
    c.a.l<AppWXPay> addIdentityOrderWX(@FieldMap HashMap<String, String> map);

    //支付宝支付方式添加订单
    @FormUrlEncoded
    @POST("app/Identity/add_order")
    c.a.l<AppAliPay> addIdentityOrderAli(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/identity/wallatPay")
    c.a.l<InfoData> payIdentityWallet(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("app/Identity/index")
    c.a.l<JoinNameData> getIdentityIndex(@FieldMap HashMap<String, String> map);

}
