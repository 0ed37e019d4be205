/*
 * Wraps the app's server calls in one lazily created object. Each public method builds a parameter
 * map and hands it to the matching ApiService method. The resulting Observable is passed through
 * applySchedulers from the base class and mapped by a per-endpoint handler into a bean. Session
 * identity lives in the static uid, device and token fields, which are read at call time and
 * copied into most requests by createCommonParams or addCommonParams, so they must be set before
 * session calls are made. Methods that take an int type pick an Ali, WX or wallet endpoint and
 * return Observable<Object>, because each branch maps to a different result class. Most parameter
 * logging goes through maskSecrets, which hides values whose keys look like tokens, passwords or
 * signatures.
 */
package net.ixlelix.qianjiautorenew.api;

import io.reactivex.Observable;

import com.tencent.mm.opensdk.utils.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import net.ixlelix.qianjiautorenew.bean.ActivityData;
import net.ixlelix.qianjiautorenew.bean.ActivityInfoData;
import net.ixlelix.qianjiautorenew.bean.AliInfo;
import net.ixlelix.qianjiautorenew.bean.AliPayOrderData;
import net.ixlelix.qianjiautorenew.bean.AllAuthorized;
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

/**
 * The only instance field is the api proxy; everything a request needs about the session comes
 * from the static fields, so one instance serves every caller.
 */
public class DataLoader extends ApiSchedulerBase {
    /**
     * Set on the first getInstance call and returned by every later call.
     */
    private static DataLoader instance;
    /**
     * Retrofit proxy for ApiService, created once when the single instance is constructed; every
     * method below sends its request through this object.
     */
    private ApiService api = RetrofitClient.getInstance().create(ApiService.class);
    /**
     * Session user id. String maps receive it through String.valueOf, so the default 0 goes out as
     * "0". The Object-valued maps in updateUsername and sendVerification receive it as an Integer
     * instead.
     */
    public static int uid = 0;
    /**
     * Device identifier. It is sent under the key device by the common-parameter helpers but under
     * uuid by getTokenData. It starts as an empty string, so calls made before it is assigned send
     * an empty value.
     */
    public static String device = "";
    /**
     * Session token added by createCommonParams and addCommonParams. maskSecrets prints it as ***
     * because its key contains token.
     */
    public static String token = "";

    /**
     * Creates the instance only when the field is still null, then returns the same object on
     * every later call.
     */
    public static DataLoader getInstance() {

        if (instance == null) {
            instance = new DataLoader();
        }
        return instance;
    }

    /**
     * Builds its own map instead of using createCommonParams. It sends uid plus the device value
     * under uuid and never reads the token field, so this request does not depend on a token being
     * present.
     */
    public Observable<TokenData> getTokenData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(uid));
        map.put("uuid", device);
        return applySchedulers(api.getToken(map))
                .map(TokenDataHandler.instance);
    }


    /**
     * Sends the three session values and logs them through maskSecrets under the hashMap tag, so
     * the log shows token=*** rather than the real token.
     */
    public Observable<UserInfoData> getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(uid));
        map.put("device", device);
        map.put("token", token);
        Log.d("hashMap", maskSecrets(map));
        return applySchedulers(api.getUserInfo(map))
                .map(UserInfoDataHandler.instance);
    }

    /**
     * Uses an Object-valued map, so uid is passed as an Integer rather than the string form the
     * helpers produce. The username is sent exactly as given.
     */
    public Observable<InfoData> updateUsername(String username) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("device", device);
        map.put("token", token);
        map.put("username", username);

        return applySchedulers(api.saveUserInfo(map)).map(InfoDataTap.INSTANCE);
    }

    // 发送短信验证码
    public Observable<VerificationData> getRegisterVerificationCode(String tel) {

        // Here the handler is applied inside the applySchedulers call, whereas the login and
        // password variants apply their handler to the already wrapped Observable.
        return applySchedulers(api.sendRegisterSms(tel).map(RegisterVerificationDataHandler.instance));
    }

    // 发送短信验证码
    public Observable<VerificationData> getLoginVerificationCode(String tel) {

        // Sends only the phone number; no uid, device or token is attached.
        return applySchedulers(api.sendLoginSms(tel)).map(LoginVerificationDataHandler.instance);
    }

    // 发送短信验证码
    public Observable<VerificationData> sendVerification(String tel) {

        // Sends the phone number and uid, as an Integer, but neither device nor token.
        HashMap<String, Object> params = new HashMap<>();
        params.put("tel", tel);
        params.put("uid", uid);

        return applySchedulers(api.sendPasswordSms(params)).map(PasswordVerificationDataHandler.instance);
    }

    public Observable<LoginData> register(HashMap<String, String> hashMap) {

        // Forwards the caller's map unchanged: no session values are added and nothing is logged.
        return applySchedulers(api.register(hashMap)).map(LoginDataHandler.instance);
    }

    public Observable<LoginData> loginWithParams(HashMap<String, String> hashMap) {

        // Like register, the caller's map goes out exactly as supplied, without session values.
        return applySchedulers(api.login(hashMap)).map(LoginParamsDataTap.INSTANCE);
    }

    public Observable<AliInfo> getAliInfo() {

        // The request carries only the three session values.
        return applySchedulers(api.bindAlipay(createCommonParams())).map(AliInfoHandler.instance);
    }

    public Observable<InfoData> relieveAlipay(int type) {

        HashMap<String, String > hashMap = createCommonParams();
        // The int type is sent as its decimal string, so 1 becomes "1".
        hashMap.put("type", String.valueOf(type));
        return applySchedulers(api.relieveAlipay(hashMap)).map(InfoDataTap.INSTANCE);
    }

    public Observable<JoinNameData> getJoinName() {


        // The request carries only the session values; the reply is mapped to JoinNameData.
        return applySchedulers(api.getIdentityIndex(createCommonParams()))
                .map(JoinNameDataHandler.instance);
    }

    public Observable<JoinInfoData> getJoinInfo(int identity) {

        HashMap<String, String> hashMap = createCommonParams();
        // identity travels as a string next to the session values, for example 3 becomes "3".
        hashMap.put("identity", String.valueOf(identity));
        return applySchedulers(api.getIdentityMeans(hashMap)).map(JoinInfoDataTap.INSTANCE);
    }

    public Observable<JoinInfoThis> getJoinInfoThis() {
        HashMap<String, String> hashMap = createCommonParams();

        // Logs under the tag DataLoader-joinInfoThis with secret values masked.
        logParams(hashMap, "joinInfoThis");

        return applySchedulers(api.getIdentityAmount(hashMap)).map(JoinInfoThisTap.INSTANCE);

    }


    /**
     * Writes uid, device and token into the caller's map, overwriting any keys of those names it
     * already had. type 0 calls the Ali order endpoint, 1 the WX endpoint and 2 the wallet
     * endpoint; each branch maps to a different result class, hence the Object return type. Any
     * other type value returns null instead of an Observable, so callers pass only 0 to 2.
     */
    public Observable<Object> joinOrder(HashMap<String, String> hashMap, int type) {

        addCommonParams(hashMap);

        logParams(hashMap, "joinOrder");

        if (type == 0) {
            return applySchedulers(api.addIdentityOrderAli(hashMap)).map(JoinOrderAliPayTap.INSTANCE);
        } else if (type == 1) {
            return applySchedulers(api.addIdentityOrderWX(hashMap)).map(AppWXPayTap.INSTANCE);
        } else if (type == 2){
            return applySchedulers(api.addIdentityOrderWallet(hashMap)).map(AppWalletPayTap.INSTANCE);
        }

        return null;
    }

    public Observable<InfoData> joinWalletPwd(HashMap<String, String> hashMap) {

        // The caller's map is changed in place; after this call it holds the session keys as well.
        addCommonParams(hashMap);

        // logParams masks any key containing pwd, password, token, sign or secret, so a pwd entry
        // in this map is logged as ***.
        logParams(hashMap, "joinWalletPwd");

        return applySchedulers(api.payIdentityWallet(hashMap)).map(InfoDataTap.INSTANCE);
    }


    public Observable<InfoData> giveCapacity(HashMap<String, String> hashMap) {

        // Adds the session values to the caller's map before the request and the
        // DataLoader-giveCapacity log line.
        addCommonParams(hashMap);

        logParams(hashMap, "giveCapacity");

        return applySchedulers(api.giveCanalCapacity(hashMap)).map(GiveCapacityTap.INSTANCE);

    }

    public Observable<InfoData> relieveDevice(int id) {

        HashMap<String, String> hashMap = createCommonParams();
        // The device record id goes out as its decimal string under id.
        hashMap.put("id", String.valueOf(id));

        return applySchedulers(api.relieveDevice(hashMap)).map(RelieveDeviceTap.INSTANCE);
    }

    public Observable<IsIdData> getIsIdentity() {
        HashMap<String, String> hashMap = createCommonParams();

        // Shares the DataLoader-getIdentity log tag with getIdentity, so the two requests log
        // under the same name.
        logParams(hashMap, "getIdentity");

        return  applySchedulers(api.checkUserCard(hashMap)).map(IsIdDataHandler.instance);
    }

    public Observable<InfoData> relieveWechat() {

        HashMap<String, String> hashMap = createCommonParams();


        // The request carries only the session values; RelieveWechatTap handles the reply.
        return applySchedulers(api.relieveWechat(hashMap)).map(RelieveWechatTap.INSTANCE);
    }

    public Observable<InfoData> giveBonus(float amount, String pwd) {

        HashMap<String, String> hashMap = createCommonParams();

        // String.valueOf(float) always prints a decimal point, so an amount of 5 is sent as "5.0"
        // and 0.5f as "0.5".
        hashMap.put("bonus", String.valueOf(amount));
        // Password is sent under pwd; nothing is logged in this method.
        hashMap.put("pwd", pwd);

        return applySchedulers(api.getCanalBonusIntegral(hashMap)).map(BonusIntegralTap.INSTANCE);
    }

    public Observable<InfoData> transfer(HashMap<String, String> hashMap) {

        // Session values are merged into the caller's transfer parameters, overwriting any
        // same-named keys.
        addCommonParams(hashMap);

        logParams(hashMap, "transfer");

        return applySchedulers(api.transferIntegral(hashMap)).map(InfoDataTap.INSTANCE);

    }

    public Observable<PartnerInfoData> getPartnerInfo() {

        HashMap<String, String> hashMap = createCommonParams();


        // Only the session values are sent; PartnerInfoDataHandler builds the result.
        return applySchedulers(api.getCanalInfo(hashMap)).map(PartnerInfoDataHandler.instance);
    }

    public Observable<PartnerAmountData> getPartnerAmount() {

        HashMap<String, String> hashMap = createCommonParams();


        // Only the session values are sent; PartnerAmountMapper builds the result.
        return applySchedulers(api.getCanalAmount(hashMap)).map(PartnerAmountMapper.INSTANCE);
    }

    public Observable<InfoData> sendActivationCodes(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);

        // Logged under the short tag hash, with token and any pwd-like keys masked.
        Log.d("hash", maskSecrets(hashMap));

        return applySchedulers(api.getCanalUserCode(hashMap)).map(InfoDataTap.INSTANCE);
    }

    public Observable<RemarksData> getRemarksList(int p, int limit, int id) {
        HashMap<String, String> hashMap = createCommonParams();

        // p, limit and id are sent as decimal strings, for example page 1 with limit 10 gives
        // p="1", limit="10".
        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", String.valueOf(limit));
        hashMap.put("id", String.valueOf(id));

        logParams(hashMap, "remarksList");

        return applySchedulers(api.listCanalRemarks(hashMap)).map(RemarksDataTap.INSTANCE);
    }

    public Observable<InfoData> saveRemarks(HashMap<String, String> hashMap) {

        addCommonParams(hashMap);

        // Logged under DataLoader-remarks; secret-looking keys are masked.
        logParams(hashMap, "remarks");


        return applySchedulers(api.addCanalRemarks(hashMap)).map(InfoDataTap.INSTANCE);
    }

    public Observable<DistributionRecordData> getDistributionRecords(HashMap<String, String> hashMap, int type) {

        addCommonParams(hashMap);
        Log.d("hash", maskSecrets(hashMap));

        // type 0 lists code records through CodeRecordDataTap. Every other value, negatives
        // included, lists quota records, so this method never returns null.
        if (type == 0) {
            return applySchedulers(api.listCanalCodes(hashMap)).map(CodeRecordDataTap.INSTANCE);
        } else {
            return applySchedulers(api.listCanalQuota(hashMap)).map(QuotaRecordDataTap.INSTANCE);
        }
    }

    public Observable<InfoData> grantQuota(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);
        Log.d("hash", maskSecrets(hashMap));


        return applySchedulers(api.grantCanalQuota(hashMap)).map(InfoDataTap.INSTANCE);
    }

    public Observable<InfoData> recallCodeOrQuota(int id, int flag) {

        HashMap<String, String > hashMap = createCommonParams();

        hashMap.put("id", String.valueOf(id));
        Log.d("hash", maskSecrets(hashMap));


        // flag 0 recalls a code; any other flag, such as 1 or -1, falls through to the quota
        // recall below.
        if (flag == 0) {
            return applySchedulers(api.recallCanalCode(hashMap)).map(InfoDataTap.INSTANCE);
        }

        return applySchedulers(api.recallCanalQuota(hashMap)).map(InfoDataTap.INSTANCE);



    }

    public Observable<SearchData> searchKeyword(String keyword) {

        HashMap<String, String> hashMap = createCommonParams();

        // Concatenating with an empty string turns a null keyword into the literal text "null"
        // rather than leaving the value missing.
        hashMap.put("keyword", "" + keyword);

        logParams(hashMap, "search");


        return applySchedulers(api.searchIntegral(hashMap)).map(SearchDataTap.INSTANCE);
    }

    public Observable<IdInfoData> getIdentity() {

        HashMap<String, String> hashMap = createCommonParams();

        logParams(hashMap, "getIdentity");

        // Logs under DataLoader-getIdentity, the same tag getIsIdentity uses.
        return applySchedulers(api.getUserRealCard(hashMap)).map(IdInfoDataTap.INSTANCE);
    }

    /**
     * Builds a multipart request. The session values and the text fields become plain RequestBody
     * parts created without a media type, and each image path becomes a file part typed image/jpg
     * under card_front or card_other. Both file parts are built even when a path is empty; the
     * final call then passes null in place of the part whose path equals "". For example, pathA ""
     * with pathB "/b.jpg" passes null for card_front and the file part for card_other.
     */
    public Observable<InfoData> submitRealnameAuth(String pathA, String pathB, String name, int sex, String cardNum) {
        HashMap<String, RequestBody> hashMap = new HashMap<>();

        hashMap.put("uid", RequestBody.create(null, String.valueOf(uid)));
        hashMap.put("device", RequestBody.create(null, device));
        hashMap.put("token", RequestBody.create(null, token));

        hashMap.put("realname", RequestBody.create(null, name));
        hashMap.put("sex", RequestBody.create(null, String.valueOf(sex)));
        hashMap.put("card", RequestBody.create(null, cardNum));

        // Constructing a File does not read the disk, and OkHttp reads a file body only when it is
        // written, so a missing file surfaces during sending rather than here.
        File fileA = new File(pathA);//生成文件
        RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpg"), fileA);//生成类型为img的requestBody
        // The part's filename is the last path segment; for "/sdcard/a.jpg" it is "a.jpg".
        MultipartBody.Part frontImage = MultipartBody.Part.createFormData("card_front", fileA.getName(), imgBody);//创建多部件的数据

        File fileB = new File(pathB);//生成文件

        RequestBody imgBodyB = RequestBody.create(MediaType.parse("image/jpg"), fileB);//生成类型为img的requestBody
        MultipartBody.Part backImage = MultipartBody.Part.createFormData("card_other", fileB.getName(), imgBodyB);//创建多部件的数据


        // Only the exact empty string is replaced by null; a null path would already have failed
        // at new File above.
        return applySchedulers(api.submitRealname(hashMap, "".equals(pathA) ? null : frontImage, "".equals(pathB) ? null : backImage)).map(InfoDataTap.INSTANCE);
    }

    public Observable<SelfHelpData> getSelfHelp(String tel) {
        HashMap<String, String> hashMap = createCommonParams();

        // The phone number is sent under tel alongside the session values.
        hashMap.put("tel", tel);

        return applySchedulers(api.listIndexXf(hashMap)).map(SelfHelpDataTap.INSTANCE);
    }

    public Observable<ServerList> getServerList() {
        HashMap<String, String > hashMap = createCommonParams();

        // Logged under DataLoader-serverList, a tag getPointsPayVisibility reuses.
        logParams(hashMap, "serverList");

        return applySchedulers(api.getOpenGoods(hashMap)).map(ServerListTap.INSTANCE);
    }

    public Observable<ServerParameters> getServerParameters(String id) {
        HashMap<String, String> hashMap = createCommonParams();

        // The id string is sent unchanged.
        hashMap.put("id", id);
        return applySchedulers(api.getActivationYesVal(hashMap)).map(ServerParametersHandler.instance);
    }

    // 提交服务器参数
    public Observable<InfoData> submitServerParameters(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);

        // The caller's map is logged under DataLoader-updateInfo after the session values have
        // been merged in.
        logParams(hashMap, "updateInfo");

        return applySchedulers(api.isYes(hashMap)).map(SubmitServerParametersTap.INSTANCE);
    }

    public Observable<SearchProgress> getSearchProgressByTel(String tel) {
        HashMap<String, String> hashMap = createCommonParams();

        // The phone number is sent under tel.
        hashMap.put("tel", tel);
        return applySchedulers(api.getSearchProgress(hashMap)).map(SearchProgressTap.INSTANCE);
    }

    public Observable<InfoData> submitWeChatAccount(int id, String phone, String weChatId, String mail) {
        HashMap<String, String> hashMap = createCommonParams();

        // The int id is sent as order_id, the phone as tel, the WeChat id as account and the
        // address as mail.
        hashMap.put("order_id", String.valueOf(id));
        hashMap.put("tel", phone);
        hashMap.put("account", weChatId);
        hashMap.put("mail", mail);
        // Uses android.util.Log instead of the SDK Log class used elsewhere, still masking
        // secret-looking keys.
        android.util.Log.d("weChatAccount", maskSecrets(hashMap));

        return applySchedulers(api.submitGoodsWechatAccount(hashMap)).map(InfoDataTap.INSTANCE);
    }

    public Observable<WXAccountData> getWeChatAccount() {
        HashMap<String, String> hashMap = createCommonParams();

        // Shares the weChatAccount log tag with submitWeChatAccount and getAppletClassify.
        android.util.Log.d("weChatAccount", maskSecrets(hashMap));

        return applySchedulers(api.listAccounts(hashMap)).map(WXAccountDataTap.INSTANCE);
    }

    /**
     * Differs from submitRealnameAuth in three ways: there is no empty-path check, so both file
     * parts are always sent; the parts are named img and side; and the file bodies are typed
     * multipart/form-data instead of image/jpg. The int id goes out as order_id.
     */
    public Observable<InfoData> uploadSideCards(String filePath, String backPath, int id) {
        HashMap<String, RequestBody> hashMap = new HashMap<>();

        hashMap.put("uid", RequestBody.create(null, String.valueOf(uid)));
        hashMap.put("device", RequestBody.create(null, device));
        hashMap.put("token", RequestBody.create(null, token));
        hashMap.put("order_id", RequestBody.create(null, String.valueOf(id)));

        File fileA = new File(filePath);//生成文件
        RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileA);//生成类型为img的requestBody
        MultipartBody.Part frontImage = MultipartBody.Part.createFormData("img", fileA.getName(), imgBody);//创建多部件的数据

        File fileB = new File(backPath);//生成文件

        RequestBody imgBodyB = RequestBody.create(MediaType.parse("multipart/form-data"), fileB);//生成类型为img的requestBody
        MultipartBody.Part backImage = MultipartBody.Part.createFormData("side", fileB.getName(), imgBodyB);//创建多部件的数据


        return applySchedulers(api.submitGoodsWechatIdentity(hashMap, frontImage, backImage)).map(InfoDataTap.INSTANCE);
    }

    public Observable<WXUPData> getWXUPData() {

        HashMap<String, String> hashMap = createCommonParams();

        // The reply is mapped with WXUPDataTap, the same handler getWXUPList and uploadGoodsImage
        // use.
        return applySchedulers(api.checkAccount(hashMap)).map(WXUPDataTap.INSTANCE);
    }

    public Observable<WXUPData> getAccountGoodsId() {

        HashMap<String, String> hashMap = createCommonParams();

        // Returns the same WXUPData type as getWXUPData but maps the reply through
        // AccountGoodsIdTap.
        return applySchedulers(api.getAccountGoodsId(hashMap)).map(AccountGoodsIdTap.INSTANCE);
    }

    /**
     * Sends one image part named img plus goods_id, price and order_id as text parts. The price
     * goes through String.valueOf(float), so 12 becomes "12.0" and 12.5f becomes "12.5".
     */
    public Observable<WXUPData> uploadGoodsImage(String filePath, String goodsId, float price, int id) {
        HashMap<String, RequestBody> hashMap = new HashMap<>();

        hashMap.put("uid", RequestBody.create(null, String.valueOf(uid)));
        hashMap.put("device", RequestBody.create(null, device));
        hashMap.put("token", RequestBody.create(null, token));

        hashMap.put("goods_id", RequestBody.create(null, goodsId));
        hashMap.put("price", RequestBody.create(null, String.valueOf(price)));
        hashMap.put("order_id", RequestBody.create(null, String.valueOf(id)));


        File fileA = new File(filePath);//生成文件
        RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileA);//生成类型为img的requestBody
        MultipartBody.Part frontImage = MultipartBody.Part.createFormData("img", fileA.getName(), imgBody);//创建多部件的数据

        android.util.Log.d("uid", hashMap.toString());

        return applySchedulers(api.submitGoodsWechatPermit(hashMap, frontImage)).
                map(WXUPDataTap.INSTANCE);
    }


    /**
     * Reuses WXUPDataTap, so its result has the same shape as getWXUPData.
     */
    public Observable<WXUPData> getWXUPList() {
        HashMap<String, String> hashMap = createCommonParams();

        return applySchedulers(api.getUserUpCount(hashMap)).map(WXUPDataTap.INSTANCE);
    }

    /**
     * A null id selects the share-relation endpoint with only session values and ShareInfoTap. Any
     * non-null id, including "", goes to the share-info endpoint with that id and
     * ShareInfoByIdTap.
     */
    public Observable<ShareInfo> getShareInfo(String id) {
        if (id == null) {
            android.util.Log.d("id", "-----");
            return applySchedulers(api.getActivationShareRelation(createCommonParams())).map(ShareInfoTap.INSTANCE);
        }
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("id", id);

        return applySchedulers(api.getActivationShareInfo(hashMap)).map(ShareInfoByIdTap.INSTANCE);
    }

    public Observable<CommodityBannerData> getCommodityBanners() {
        HashMap<String, String > hashMap = createCommonParams();

        // The request carries only the session values.
        return applySchedulers(api.getGoodsBanners(hashMap)).map(CommodityBannerTap.INSTANCE);
    }

    public Observable<CommodityListData> getCommodityList(int p, int limit) {
        HashMap<String, String> hashMap = createCommonParams();

        // Paging values are sent as strings; p=2 with limit=20 sends "2" and "20".
        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", String.valueOf(limit));

        return applySchedulers(api.listGoods(hashMap)).map(CommodityListDataTap.INSTANCE);
    }

    public Observable<CommodityDetailData> getCommodityDetail(String id) {

        HashMap<String, String> hashMap = createCommonParams();

        // The commodity id is passed through as the given string.
        hashMap.put("id", id);

        return applySchedulers(api.getGoodsDetails(hashMap)).map(CommodityDetailDataHandler.instance);
    }

    /**
     * Uses the same type mapping as joinOrder: 0 Ali, 1 WX, 2 wallet, otherwise null. The caller's
     * map receives the session values in place.
     */
    public Observable<Object> retryBusinessOrderPay(HashMap<String, String> hashMap, int type) {
        addCommonParams(hashMap);

        Log.d("hashMap", maskSecrets(hashMap));

        if (type == 0) {
            return applySchedulers(api.retryIndexPayAli(hashMap)).map(AppAliPayTap.INSTANCE);
        } else if (type == 1) {
            return applySchedulers(api.retryIndexPayWX(hashMap)).map(AppWXPayTap.INSTANCE);
        } else if (type == 2) {
            return applySchedulers(api.retryIndexPayWallet(hashMap)).map(AppWalletPayTap.INSTANCE);
        }

        return null;
    }

    /**
     * Same 0, 1, 2 dispatch to the pay endpoints. Any other type returns null, and the caller's
     * map keeps the added session keys.
     */
    public Observable<Object> payBusinessOrder(HashMap<String, String> hashMap, int type) {
        addCommonParams(hashMap);

        Log.d("hashMap", maskSecrets(hashMap));


        if (type == 0) {
            return applySchedulers(api.payIndexTypeAli(hashMap)).map(AppAliPayTap.INSTANCE);
        } else if (type == 1) {
            return applySchedulers(api.payIndexTypeWX(hashMap)).map(AppWXPayTap.INSTANCE);
        } else if (type == 2) {
            return applySchedulers(api.payIndexTypeWallet(hashMap)).map(AppWalletPayTap.INSTANCE);
        }

        return null;
    }

    /**
     * isMy chooses the endpoint family: false uses the goods order endpoints and true the goods
     * WeChat order endpoints. Inside each family type 0, 1 and 2 pick Ali, WX or wallet. Any other
     * type in either family reaches the final return null.
     */
    public Observable<Object> createCommodityOrder(HashMap<String, String> hashMap, int type, boolean isMy) {
        addCommonParams(hashMap);

        Log.d("hashMap", maskSecrets(hashMap));


        if (!isMy) {
            if (type == 0) {
                return applySchedulers(api.createGoodsOrderAli(hashMap)).map(AppAliPayTap.INSTANCE);
            } else if (type == 1) {
                return applySchedulers(api.createGoodsOrderWX(hashMap)).map(AppWXPayTap.INSTANCE);
            } else if (type == 2) {
                return applySchedulers(api.createGoodsOrderWallet(hashMap)).map(AppWalletPayTap.INSTANCE);
            }
        } else {

            if (type == 0) {
                return applySchedulers(api.createGoodsWechatOrderAli(hashMap)).map(AppAliPayTap.INSTANCE);
            } else if (type == 1) {
                return applySchedulers(api.createGoodsWechatOrderWX(hashMap)).map(AppWXPayTap.INSTANCE);
            } else if (type == 2) {
                return applySchedulers(api.createGoodsWechatOrderWallet(hashMap)).map(AppWalletPayTap.INSTANCE);
            }
        }



        return null;
    }

    /**
     * Same 0, 1, 2 dispatch, except that the Ali branch maps with AliPayMapper rather than
     * AppAliPayTap.
     */
    public Observable<Object> addSelfHelpOrder(HashMap<String, String> hashMap, int type) {
        addCommonParams(hashMap);

        Log.d("hashMap", maskSecrets(hashMap));


        if (type == 0) {
            return applySchedulers(api.addIndexOrderAli(hashMap)).map(AliPayMapper.INSTANCE);
        } else if (type == 1) {
            return applySchedulers(api.addIndexOrderWX(hashMap)).map(AppWXPayTap.INSTANCE);
        } else if (type == 2) {
            return applySchedulers(api.addIndexOrderWallet(hashMap)).map(AppWalletPayTap.INSTANCE);
        }

        return null;
    }

    /**
     * Same 0, 1, 2 dispatch, except that the wallet branch maps with WalletPayMapper rather than
     * AppWalletPayTap.
     */
    public Observable<Object> payCommodityOrder(HashMap<String, String> hashMap, int type) {
        addCommonParams(hashMap);

        Log.d("hashMap", maskSecrets(hashMap));


        if (type == 0) {
            return applySchedulers(api.payGoodsOrderAli(hashMap)).map(AppAliPayTap.INSTANCE);
        } else if (type == 1) {
            return applySchedulers(api.payGoodsOrderWX(hashMap)).map(AppWXPayTap.INSTANCE);
        } else if (type == 2) {
            return applySchedulers(api.payGoodsOrderWallet(hashMap)).map(WalletPayMapper.INSTANCE);
        }

        return null;
    }

    public Observable<InfoData> reportActivationShare(String id) {
        HashMap<String, String > hashMap = createCommonParams();

        // String.valueOf on a String returns it unchanged, or the text "null" when id is null.
        hashMap.put("id", String.valueOf(id));

        return applySchedulers(api.getActivationNum(hashMap)).map(InfoDataTap.INSTANCE);
    }

    public Observable<InfoList> getInfoList() {
        HashMap<String, String> hashMap = createCommonParams();

        // The request carries only the session values.
        return applySchedulers(api.listPushMessages(hashMap)).map(InfoListHandler.instance);
    }

    public Observable<SignsData> getSigns() {
        HashMap<String, String> hashMap = createCommonParams();

        // The request carries only the session values.
        return applySchedulers(api.getActivationSigns(hashMap)).map(SignsDataHandler.instance);
    }

    public Observable<InfoData> payActivationWithIntegral(int id, String password) {

        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("id", String.valueOf(id));
        hashMap.put("pwd", password);
        // pwd is printed as *** by maskSecrets, so the password does not reach the log.
        Log.d("hashMap", maskSecrets(hashMap));

        return applySchedulers(api.getActivationIntegral(hashMap)).map(ActivationIntegralPayTap.INSTANCE);
    }

    public Observable<IntegralDetails> getIntegralDetails(int year, int month, int p) {
        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("year", String.valueOf(year));
        hashMap.put("month", String.valueOf(month));
        hashMap.put("p", String.valueOf(p));
        // Page size is fixed at 20 here; year, month and page come from the caller as integers.
        hashMap.put("limit", "20");
        Log.d("hashMap", maskSecrets(hashMap));
        return applySchedulers(api.getIntegralIndex(hashMap)).map(IntegralDetailsDataTap.INSTANCE);
    }

    public  Observable<InfoData> setDefaultEmail(String email, int isDefault) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("mail", email);
        // isDefault is sent as email_default in decimal form, for example 1 becomes "1".
        hashMap.put("email_default", String.valueOf(isDefault));

        return applySchedulers(api.setMailbox(hashMap)).map(InfoDataTap.INSTANCE);
    }

    /**
     * The current session values identify the caller and newUid names the target account. Nothing
     * in this method's own code changes the static uid, device or token.
     */
    public Observable<SwitchUserData> switchUser(int newUid) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("newUid", String.valueOf(newUid));
        return  applySchedulers(api.switchUser(hashMap)).map(SwitchUserDataTap.INSTANCE);
    }

    public Observable<ActivityData> getActivities(int p, int size) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("p", String.valueOf(p));
        // The size argument is sent under the limit key.
        hashMap.put("limit", String.valueOf(size));

        return applySchedulers(api.listActivities(hashMap)).map(ActivityDataTap.INSTANCE);

    }

    public Observable<ActivityInfoData> getActivityInfo(int id) {
        HashMap<String, String> hashMap = createCommonParams();
        // The activity id is sent as its decimal string.
        hashMap.put("id", String.valueOf(id));

        return  applySchedulers(api.getActivityInfo(hashMap)).map(ActivityInfoDataHandler.instance);

    }

    /**
     * Types 0 and 1 pick the Ali and WX endpoints. Types 2 and 3 both call the same wallet
     * endpoint with the same handler, so they send identical requests. Other values return null.
     */
    public Observable<Object> addActivationOrder(HashMap<String, String> hashMap, int type) {
        addCommonParams(hashMap);

        Log.d("hashMap", maskSecrets(hashMap));

        if (type == 0) {
            return applySchedulers(api.addActivationOrderAli(hashMap)).map(AppAliPayTap.INSTANCE);
        } else if (type == 1) {
            return applySchedulers(api.addActivationOrderWX(hashMap)).map(AppWXPayTap.INSTANCE);
        } else if (type == 2) {
            return applySchedulers(api.addActivationOrderWallet(hashMap)).map(AppWalletPayTap.INSTANCE);
        } else if (type == 3) {
            return applySchedulers(api.addActivationOrderWallet(hashMap)).map(AppWalletPayTap.INSTANCE);
        }

        return null;
    }
    public Observable<IsDialog> getIsDialog(int type) {
        HashMap<String, String> hashMap = createCommonParams();

        // The int type is sent as its decimal string.
        hashMap.put("type", String.valueOf(type));
        return applySchedulers(api.getUserPopup(hashMap)).map(IsDialogTap.INSTANCE);
    }


    public Observable<NewsDetailsData> getNewsDetailsById(int id) {
        HashMap<String, String> hashMap = createCommonParams();

        // Hits the news details endpoint; getNewsDetails below maps a different endpoint into the
        // same result type.
        hashMap.put("id", String.valueOf(id));
        return applySchedulers(api.getNewsDetails(hashMap)).map(NewsDetailsDataTap.INSTANCE);
    }

    public Observable<NewsListData> getNewsList(int p, int limit) {
        HashMap<String, String> hashMap = createCommonParams();

        // Paging values are sent as strings.
        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", String.valueOf(limit));

        return applySchedulers(api.listHomeNews(hashMap)).map(NewsListDataTap.INSTANCE);
    }

    public Observable<ProblemData> getProblems(int p, int limit) {
        HashMap<String, String> hashMap = createCommonParams();

        // Paging values are sent as strings.
        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", String.valueOf(limit));

        return applySchedulers(api.getHomeProblems(hashMap)).map(ProblemsDataTap.INSTANCE);
    }

    /**
     * Despite the similar name, this calls the problem-details endpoint and maps its reply with
     * NewsDetailsDataTap, the same handler getNewsDetailsById uses.
     */
    public Observable<NewsDetailsData> getNewsDetails(int id) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("id", String.valueOf(id));

        return applySchedulers(api.getHomeProblemDetails(hashMap)).map(NewsDetailsDataTap.INSTANCE);
    }

    public  Observable<BannersData> getBanners() {
        HashMap<String, String> hashMap = createCommonParams();

        // The request carries only the session values.
        return applySchedulers(api.getHomeBanners(hashMap)).map(BannersDataHandler.instance);
    }

    /**
     * Sends type and page with a fixed limit of 10 to the useActivationCode endpoint and maps the
     * reply with AppletListHandler.
     */
    public Observable<AppletList> getAppletList(int type, int p) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("type", String.valueOf(type));
        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", "10");

        return applySchedulers(api.useActivationCode(hashMap)).map(AppletListHandler.instance);
    }

    /**
     * Multipart upload with the session values as text parts and one file part named img, typed
     * multipart/form-data. It goes through saveUserInfoMultipart, the multipart sibling of the
     * endpoint updateUsername uses.
     */
    public Observable<UpData> uploadImage(String path) {

        HashMap<String, RequestBody> hashMap = new HashMap<>();

        hashMap.put("uid", RequestBody.create(null, String.valueOf(uid)));
        hashMap.put("device", RequestBody.create(null, device));
        hashMap.put("token", RequestBody.create(null, token));




        // As in the other uploads, the File is only a path here; its contents are read when OkHttp
        // writes the body.
        File file = new File(path);//生成文件
        RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);//生成类型为img的requestBody
        MultipartBody.Part image = MultipartBody.Part.createFormData("img", file.getName(), imgBody);//创建多部件的数据

        return applySchedulers(api.saveUserInfoMultipart(hashMap, image)).map(UpDataTap.INSTANCE);
    }


    public Observable<KeyListData> getKeyList(int p, int status) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", "10");
        // The status argument is sent under the key type, with the page size fixed at 10.
        hashMap.put("type", String.valueOf(status));

        return applySchedulers(api.listActivationGroups(hashMap)).map(KeyListDataTap.INSTANCE);

    }

    public Observable<KeyDetailsData> getKeyDetailsList() {
        HashMap<String, String> hashMap = createCommonParams();
        // Sends no id; getKeyDetails below adds one and calls a different endpoint but maps into
        // the same result type.
        return applySchedulers(api.listActivations(hashMap)).map(KeyDetailsDataTap.INSTANCE);
    }

    public Observable<KeyDetailsData> getKeyDetails(String id) {
        HashMap<String, String> hashMap = createCommonParams();

        // String.valueOf leaves a non-null id unchanged and turns null into "null".
        hashMap.put("id", String.valueOf(id));

        return applySchedulers(api.listActivationKeys(hashMap)).map(KeyDetailsDataTap.INSTANCE);
    }

    public Observable<KeyInfoData> getKeyInfo(String keyBranchId) {
        HashMap<String, String> hashMap = createCommonParams();
        // The branch id is sent under the key oid.
        hashMap.put("oid", String.valueOf(keyBranchId));
        return applySchedulers(api.getActivationInfo(hashMap)).map(KeyInfoDataHandler.instance);
    }


    public Observable<TemplateSelectData> getTemplateList(int p, int categoryId) {
        HashMap<String, String> hashMap = createCommonParams();
        // Page and category go out as strings with a fixed limit of 10.
        hashMap.put("p", String.valueOf(p));
        hashMap.put("category_id", String.valueOf(categoryId));
        hashMap.put("limit", "10");

        return applySchedulers(api.listTemplets(hashMap)).map(TemplateSelectDataHandler.instance);
    }

    public Observable<AppletClassify> getAppletClassify() {
        HashMap<String, String> hashMap = createCommonParams();

        // Logs under the weChatAccount tag even though the request lists template categories.
        android.util.Log.d("weChatAccount", maskSecrets(hashMap));

        return applySchedulers(api.getTempletCategories(hashMap)).map(AppletClassifyHandler.instance);
    }


    public Observable<TemplateActivationData> activateTemplate(HashMap<String, String> hashMap) {
        // The caller's map is extended in place with the session values; nothing is logged.
        addCommonParams(hashMap);

        return applySchedulers(api.activateTemplate(hashMap)).map(TemplateActivationDataHandler.instance);
    }


    public Observable<AllAuthorized> getWechatAuthorized(String code) {

        HashMap<String, String> hashMap = createCommonParams();

        // The authorization code is sent under code next to the session values.
        hashMap.put("code", code);

        return applySchedulers(api.getUserWechatAuth(hashMap)).map(WechatAuthorizedHandler.instance);
    }

    public Observable<IsServerData> getIsServer(int id, int status){

        HashMap<String, String > hashMap = createCommonParams();

        // id goes out as id and status as norm, both decimal strings.
        hashMap.put("id", String.valueOf(id));
        hashMap.put("norm", String.valueOf(status));

        return applySchedulers(api.checkActivationNo(hashMap)).map(IsServerDataTap.INSTANCE);
    }

    public Observable<UpdateData> checkUpdate() {
        // The only call besides register, login and verifyIDCode that sends no session values; the
        // endpoint takes no parameter map.
        return applySchedulers(api.update()).map(UpdateDataHandler.instance);
    }

    public Observable<InfoData> verifyIDCode(HashMap<String, String> hashMap) {

        // The caller's map is sent as supplied, without uid, device or token being added.
        return applySchedulers(api.verifyUser(hashMap)).map(InfoDataTap.INSTANCE);
    }

    public Observable<AllAuthorized> getAlipayAuthorized(String code) {

        HashMap<String, String> hashMap = createCommonParams();

        // The authorization code is sent under code.
        hashMap.put("code", code);

        return applySchedulers(api.getUserAlipayAuth(hashMap)).map(AlipayAuthorizedHandler.instance);
    }


    public Observable<WXPayOrder> getWXPayOrder(float integral) {

        HashMap<String, String> hashMap = createCommonParams();

        // The float is formatted by String.valueOf, so 10 becomes "10.0". pay_way is always the
        // string "2".
        hashMap.put("total", String.valueOf(integral));
        hashMap.put("pay_way", String.valueOf(2));

        return applySchedulers(api.unifiedOrderWxpay(hashMap)).map(WXPayOrderTap.INSTANCE);
    }

    public Observable<PointsPayVisibility> getPointsPayVisibility() {

        HashMap<String, String> hashMap = createCommonParams();

        // Logs under DataLoader-serverList, the same tag getServerList uses.
        logParams(hashMap, "serverList");

        return applySchedulers(api.getPointsPayVisibility(hashMap)).map(PointsPayVisibilityHandler.instance);
    }


    public Observable<CommentData> getCommentList(HashMap<String, String> hashMap) {
        // The caller's filter map gets the session values merged in before the request.
        addCommonParams(hashMap);
        return applySchedulers(api.listComments(hashMap)).map(CommentDataHandler.instance);
    }

    public Observable<InfoData> likeComment(String id) {
        HashMap<String, String> hashMap = createCommonParams();

        // The id is sent under comment_id.
        hashMap.put("comment_id", id);

        return applySchedulers(api.likeComment(hashMap)).map(LikeCommentTap.INSTANCE);
    }



    public Observable<CommentAddData> addComment(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);

        // Uses android.util.Log under the hashMap tag, with secret-looking keys masked.
        android.util.Log.d("hashMap", maskSecrets(hashMap));
        return applySchedulers(api.addComment(hashMap)).map(CommentAddDataHandler.instance);
    }


    public Observable<EmailData> getEmail() {

        // The request carries only the session values.
        return applySchedulers(api.getEmail(createCommonParams())).map(EmailDataHandler.instance);
    }

    public Observable<InfoData> verifyPassword(String password) {
        HashMap<String, String> hashMap = createCommonParams();

        // The password is sent under pwd and is not logged here.
        hashMap.put("pwd", password);

        return applySchedulers(api.verifyUserPassword(hashMap)).map(InfoDataTap.INSTANCE);
    }

    public Observable<InfoData> uploadSuggestionsAndEmail(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);

        // Logged under DataLoader-sendMail after the session values have been merged in.
        logParams(hashMap, "sendMail");

        return applySchedulers(api.getIndexEmail(hashMap)).map(SendMailTap.INSTANCE);
    }

    public Observable<InfoData> payActivationWithWallet(int id, String password) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("id", String.valueOf(id));
        hashMap.put("pwd", password);

        // pwd is masked to *** in this log line.
        Log.d("hashMap", maskSecrets(hashMap));

        return applySchedulers(api.payActivationWallet(hashMap)).map(InfoDataTap.INSTANCE);
    }

    public Observable<InfoData> changePassword(String password) {
        HashMap<String, String> hashMap = createCommonParams();

        // The new password goes under pwd together with the current session values.
        hashMap.put("pwd", password);

        return applySchedulers(api.setPassword(hashMap)).map(InfoDataTap.INSTANCE);
    }

    public Observable<MoneyData> getMoney() {
        // The request carries only the session values.
        return applySchedulers(api.getWalletBalance(createCommonParams())).map(MoneyDataTap.INSTANCE);
    }

    public Observable<ProgressAil> getProgressByCrmId(int id) {
        HashMap<String,String> hashMap = createCommonParams();
        // The int id is sent under crm_id.
        hashMap.put("crm_id", String.valueOf(id));

        return applySchedulers(api.getProgress(hashMap)).map(ProgressAilTap.INSTANCE);
    }

    /**
     * Returns a fresh map on every call, so callers can add keys without affecting other requests.
     * The values are read from the static fields at the moment of the call, so a token set later
     * is picked up by later requests.
     */
    private HashMap<String, String> createCommonParams() {

        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("uid", String.valueOf(uid));
        hashMap.put("device", device);
        hashMap.put("token", token);

        return hashMap;
    }

    /**
     * Writes the same three keys into the caller's map instead of creating one. Any existing uid,
     * device or token entries are overwritten, and the map keeps them after the request.
     */
    private void addCommonParams(HashMap<String, String> hashMap) {

        hashMap.put("uid", String.valueOf(uid));
        hashMap.put("device", device);
        hashMap.put("token", token);

    }

    /**
     * Prefixes the tag with DataLoader-, so a tag of locate logs as DataLoader-locate, with values
     * masked by maskSecrets.
     */
    private void logParams(HashMap<String, String> hashMap, String tag){
        Log.d("DataLoader-" + tag , maskSecrets(hashMap));
    }

    // 日志中隐去令牌和密码
    private static String maskSecrets(Map<String, ?> hashMap) {
        // Masking writes into this copy, so the map that is about to be sent keeps its real
        // values.
        HashMap<String, Object> copy = new HashMap<>(hashMap);
        for (String key : hashMap.keySet()) {
            // Lower-casing makes the test case-insensitive, and contains matches substrings:
            // Token, user_pwd, newPassword and sign_str are all masked, and so is a key such as
            // design because it contains sign.
            String k = String.valueOf(key).toLowerCase();
            if (k.contains("token") || k.contains("pwd") || k.contains("password") || k.contains("sign") || k.contains("secret")) {
                copy.put(key, "***");
            }
        }
        // The copy is a HashMap, so the printed order follows hash order rather than insertion
        // order.
        return copy.toString();
    }

    // 所有接口响应经过的统一钩子：记录日志
    static void onResponse(Object response) {
        Log.d("DataLoader-response", String.valueOf(response));
    }


    public Observable<PartnerTotalData> getPartnerTotal() {
        HashMap<String, String> hashMap = createCommonParams();

        // The request carries only the session values.
        return  applySchedulers(api.getCanalIssueInfo(hashMap)).map(PartnerTotalDataHandler.instance);
    }

    public Observable<PartnerIntegralData> getPartnerIntegral(int p, int isToday, int limit) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("p", String.valueOf(p));
        // The isToday flag is sent under today as a decimal string, for example 1 becomes "1".
        hashMap.put("today", String.valueOf(isToday));
        hashMap.put("limit", String.valueOf(limit));

        return applySchedulers(api.getCanalIntegral(hashMap)).map(PartnerIntegralDataTap.INSTANCE);
    }

    public Observable<PartnerRegionData> getPartnerRegions(int p, int limit, int type, String keyword) {
        // Shorthand for getPartnerRegionsPage with isOwn fixed at 0.
        return getPartnerRegionsPage(p, limit, type, keyword, 0);
    }



    public Observable<PartnerRegionData> getPartnerRegionsPage(int p, int limit, int type, String keyword, int isOwn) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", String.valueOf(limit));
        hashMap.put("type", String.valueOf(type));
        // keyword is put into the map unchanged, unlike searchKeyword, which turns null into
        // "null".
        hashMap.put("keyword", keyword);
        // isOwn goes out as is_own; getPartnerRegions always sends "0".
        hashMap.put("is_own", String.valueOf(isOwn));

        return applySchedulers(api.getCanalRegion(hashMap)).map(PartnerRegionDataTap.INSTANCE);
    }

    public Observable<PartnerSearchData> getPartnerSearch(HashMap<String, String> hashMap) {

        addCommonParams(hashMap);

        // Logged under the tag hash with secret-looking keys masked.
        Log.d("hash", maskSecrets(hashMap));

        return applySchedulers(api.searchPartnerUser(hashMap)).map(PartnerSearchDataHandler.instance);
    }

    public Observable<PartnerUserData> getPartnerUsers(HashMap<String, String> hashMap) {

        addCommonParams(hashMap);

        // Calls the searchCanalRegion endpoint with the caller's map after the session values have
        // been added.
        return applySchedulers(api.searchCanalRegion(hashMap)).map(PartnerUserDataHandler.instance);
    }

    public Observable<AliPayOrderData> getAliPayOrder(float integral) {
        HashMap<String, String> hashMap = createCommonParams();

        // Formatted like getWXPayOrder: 25 becomes "25.0", and pay_way is always "2".
        hashMap.put("total", String.valueOf(integral));
        hashMap.put("pay_way", String.valueOf(2));

        return applySchedulers(api.getWalletAlipay(hashMap)).map(AliPayOrderDataHandler.instance);
    }


    public Observable<InfoData> setIntegral(int type, float transform, String password) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("type", String.valueOf(type));
        // transform is sent under integral via String.valueOf(float), so 100 becomes "100.0". The
        // password goes under pwd.
        hashMap.put("integral", String.valueOf(transform));
        hashMap.put("pwd", password);

        return applySchedulers(api.cashIntegral(hashMap)).map(InfoDataTap.INSTANCE);
    }


    public Observable<DetailData> getDetail(int p) {
        HashMap<String, String > hashMap = createCommonParams();
        // Only the page is sent; no limit key is added here.
        hashMap.put("p", String.valueOf(p));

        return applySchedulers(api.getWalletCapital(hashMap)).map(DetailDataMapper.INSTANCE);
    }

    public Observable<BusinessOrderData> getBusinessOrders(int status, int p) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("p", String.valueOf(p));

        // A negative status leaves out the type key entirely: status -1 with page 1 sends only
        // p="1", while status 0 sends type="0".
        if (status >= 0) {
            hashMap.put("type", String.valueOf(status));
        }

        return applySchedulers(api.listRenewOrders(hashMap)).map(BusinessOrdersDataTap.INSTANCE);
    }

    public Observable<BusinessOrderDetailData> getBusinessOrderDetail(String id) {
        HashMap<String, String> params = createCommonParams();
        // The id string is sent unchanged.
        params.put("id", id);
        return applySchedulers(api.getRenewDetail(params)).map(BusinessOrderDetailDataTap.INSTANCE);
    }

    public Observable<InfoData> recallBusinessOrder(int id) {

        HashMap<String, String> hashMap = createCommonParams();

        // The int id is sent as its decimal string.
        hashMap.put("id", String.valueOf(id));

        return applySchedulers(api.recallRenew(hashMap)).map(InfoDataTap.INSTANCE);
    }

    public Observable<CommodityOrderData> getCommodityOrders(HashMap<String, String> hashMap) {
        // The caller's filter map receives the session values in place.
        addCommonParams(hashMap);

        return applySchedulers(api.listGoodsOrders(hashMap)).map(CommodityOrdersDataTap.INSTANCE);
    }

    public Observable<InfoData> recallCommodityOrder(String id) {

        HashMap<String, String> hashMap = createCommonParams();
        // The id string is sent unchanged, and RecallCommodityOrderTap handles the reply.
        hashMap.put("id", id);


        return applySchedulers(api.recallGoodsOrder(hashMap)).map(RecallCommodityOrderTap.INSTANCE);
    }

    public Observable<CommodityOrderDetailData> getCommodityOrderDetail(String id) {
        // The id string is sent unchanged.
        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("id", id);

        return applySchedulers(api.getGoodsOrderDetail(hashMap)).map(CommodityOrderDetailDataTap.INSTANCE);
    }

    public Observable<DeviceList> getDeviceList() {
        HashMap<String, String> hashMap = createCommonParams();

        // The request carries only the session values.
        return applySchedulers(api.listDevices(hashMap)).map(DeviceListTap.INSTANCE);
    }

    public Observable<UserListData> getUserList() {

        HashMap<String, String> hashMap = createCommonParams();

        // The request carries only the session values.
        return applySchedulers(api.listUsers(hashMap)).map(UserListMapper.INSTANCE);
    }

    public Observable<DetailInfoData> getDetailInfo(String id, int base, int type) {
        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("id", id);
        // The parameter named type is sent under source, and base is sent under type on the next
        // line. For example, base 1 with type 2 sends source="2" and type="1".
        hashMap.put("source", String.valueOf(type));
        hashMap.put("type", String.valueOf(base));

        android.util.Log.d("hashMap", maskSecrets(hashMap));
        return applySchedulers(api.getWalletCapitalInfo(hashMap)).map(DetailInfoDataTap.INSTANCE);
    }

    public Observable<InfoData> receiveActivity(int id) {
        HashMap<String, String> hashMap = createCommonParams();
        // The int id is sent as its decimal string.
        hashMap.put("id", String.valueOf(id));


        return applySchedulers(api.receiveActivity(hashMap)).map(ReceiveActivityTap.INSTANCE);
    }

    public Observable<InfoData> walletPay(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);

        // Logged under DataLoader-walletPay with any pwd-like key masked.
        logParams(hashMap, "walletPay");

        return  applySchedulers(api.payIndexWallet(hashMap)).map(InfoDataTap.INSTANCE);
    }

    public Observable<InfoData> updateNumber(int id, int number) {
        HashMap<String, String> hashMap =  createCommonParams();

        // Both integers are sent as decimal strings, and the reply is mapped with
        // InfoDataRefreshMapper rather than InfoDataTap.
        hashMap.put("id", String.valueOf(id));
        hashMap.put("number", String.valueOf(number));

        return applySchedulers(api.getIndexNian(hashMap)).map(InfoDataRefreshMapper.INSTANCE);
    }

    public Observable<InfoData> bindPhone(int id, String tel) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("id", String.valueOf(id));
        // id and tel are sent to the applyActivity endpoint.
        hashMap.put("tel", tel);

        return applySchedulers(api.applyActivity(hashMap)).map(InfoDataTap.INSTANCE);
    }

    public Observable<InfoData> bind(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);

        // Uses android.util.Log under the binding tag with secret-looking keys masked.
        android.util.Log.d("binding", maskSecrets(hashMap));

        return applySchedulers(api.bindAccount(hashMap)).map(InfoDataTap.INSTANCE);
    }

    /**
     * Calls the same endpoint and handler as payGoods below; the only difference is that this one
     * logs the masked map.
     */
    public Observable<InfoData> payGoodsWallet(HashMap<String, String > hashMap) {
        addCommonParams(hashMap);

        Log.d("hashMap", maskSecrets(hashMap));

        return applySchedulers(api.payGoodsWallet(hashMap)).map(InfoDataTap.INSTANCE);
    }

    public Observable<LVData> getPower(int id) {

        HashMap<String, String> hashMap = createCommonParams();
        // Concatenation with an empty string gives the decimal form, so 42 becomes "42".
        hashMap.put("appuser_id", id + "");

        // Logged under DataLoader-getPower.
        logParams(hashMap, "getPower");

        return applySchedulers(api.getCanalCapacity(hashMap)).map(LVDataTap.INSTANCE);

    }

    /**
     * Same request as payGoodsWallet, without the log line.
     */
    public Observable<InfoData> payGoods(HashMap<String, String> hashMap) {

        addCommonParams(hashMap);
        return applySchedulers(api.payGoodsWallet(hashMap)).map(InfoDataTap.INSTANCE);
    }

    public Observable<CouponListData> loadCoupons(HashMap<String, String> hashMap) {
        // The caller's map receives the session values in place before listing coupons.
        addCommonParams(hashMap);

        return applySchedulers(api.listCoupons(hashMap)).map(CouponListDataTap.INSTANCE);
    }

    public Observable<CouponData> buyCoupon(String goodsId, float orderMoney) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("goods_id", goodsId);
        // The amount is formatted by String.valueOf(float), so 30 becomes "30.0".
        hashMap.put("money", String.valueOf(orderMoney));

        return applySchedulers(api.getGoodsCoupon(hashMap)).map(GoodsCouponDataTap.INSTANCE);
    }


    public Observable<CouponData> getCouponByXfid(String xfid) {
        HashMap<String, String> hashMap = createCommonParams();

        // The xfid string is sent unchanged.
        hashMap.put("xfid", xfid);

        return applySchedulers(api.getNewCoupon(hashMap)).map(NewCouponDataTap.INSTANCE);
    }

    public Observable<InfoData> locate(HashMap<String, String> hashMap) {

        addCommonParams(hashMap);

        // Logged under DataLoader-locate after the session values are merged into the caller's
        // map.
        logParams(hashMap, "locate");

        return applySchedulers(api.getRegionIndex(hashMap)).map(LocateTap.INSTANCE);
    }

    public Observable<InfoData> orderSelect(String s) {
        HashMap<String, String> hashMap = createCommonParams();

        // The string s is sent under xuan and logged under DataLoader-orderSelect.
        hashMap.put("xuan", s);

        logParams(hashMap, "orderSelect");


        return applySchedulers(api.getIndexXuan(hashMap)).map(InfoDataTap.INSTANCE);
    }


    public Observable<BindData> getBindData() {
        // The request carries only the session values.
        return applySchedulers(api.bindIntegral(createCommonParams())).map(BindDataTap.INSTANCE);
    }

}
