package net.ixlelix.qianjiautorenew.api;

import c.a.l;

import com.tencent.mm.opensdk.utils.Log;

import java.io.File;
import java.util.HashMap;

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

public class DataLoader extends ApiSchedulerBase {
    private static DataLoader instance;
    private ApiService api = RetrofitClient.getInstance().create(ApiService.class);
    public static int uid = 0;
    public static String device = "";
    public static String token = "";

    public static DataLoader getInstance() {

        if (instance == null) {
            instance = new DataLoader();
        }
        return instance;
    }

    public l<TokenData> getTokenData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(uid));
        map.put("uuid", device);
        return applySchedulers(api.getToken(map))
                .map(TokenDataHandler.instance);
    }


    public l<UserInfoData> getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(uid));
        map.put("device", device);
        map.put("token", token);
        Log.d("hashMap", maskSecrets(map));
        return applySchedulers(api.getUserInfo(map))
                .map(UserInfoDataHandler.instance);
    }

    public l<InfoData> updateUsername(String username) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("device", device);
        map.put("token", token);
        map.put("username", username);

        return applySchedulers(api.saveUserInfo(map)).map(InfoDataHandlerG.instance);
    }

    // 发送短信验证码
    public l<VerificationData> getVerificationWithCode(String s) {

        return applySchedulers(api.sendRegisterSms(s).map(VerificationDataHandlerAlt.instance));
    }

    // 发送短信验证码
    public l<VerificationData> getLoginVerificationCode(String s) {

        return applySchedulers(api.sendLoginSms(s)).map(VerificationDataHandlerB.instance);
    }

    // 发送短信验证码
    public l<VerificationData> sendVerification(String s) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("tel", s);
        params.put("uid", uid);

        return applySchedulers(api.sendPasswordSms(params)).map(VerificationDataHandler.instance);
    }

    public l<LoginData> login(HashMap<String, String> hashMap) {

        return applySchedulers(api.register(hashMap)).map(LoginDataHandler.instance);
    }

    public l<LoginData> loginWithParams(HashMap<String, String> hashMap) {

        return applySchedulers(api.login(hashMap)).map(LoginParamsDataTap.INSTANCE);
    }

    public l<AliInfo> getAliInfo() {

        return applySchedulers(api.bindAlipay(createCommonParams())).map(AliInfoHandler.instance);
    }

    public l<InfoData> getInfoByType(int type) {

        HashMap<String, String > hashMap = createCommonParams();
        hashMap.put("type", String.valueOf(type));
        return applySchedulers(api.relieveAlipay(hashMap)).map(InfoTypeDataTap.INSTANCE);
    }

    public l<JoinNameData> getJoinName() {


        return applySchedulers(api.getIdentityIndex(createCommonParams()))
                .map(JoinNameDataHandler.instance);
    }

    public l<JoinInfoData> getJoinInfo(int identity) {

        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("identity", String.valueOf(identity));
        return applySchedulers(api.getIdentityMeans(hashMap)).map(JoinInfoDataTap.INSTANCE);
    }

    public l<JoinInfoThis> getJoinInfoThis() {
        HashMap<String, String> hashMap = createCommonParams();

        logParams(hashMap, "joinInfoThis");

        return applySchedulers(api.getIdentityAmount(hashMap)).map(JoinInfoThisTap.INSTANCE);

    }


    public l<Object> joinOrder(HashMap<String, String> hashMap, int type) {

        addCommonParams(hashMap);

        logParams(hashMap, "joinOrder");

        if (type == 0) {
            return applySchedulers(api.addIdentityOrderAli(hashMap)).map(AppAliPayTap2.INSTANCE);
        } else if (type == 1) {
            return applySchedulers(api.addIdentityOrderWX(hashMap)).map(JoinOrderWXTap.INSTANCE);
        } else if (type == 2){
            return applySchedulers(api.addIdentityOrderWallet(hashMap)).map(JoinOrderWalletTap.INSTANCE);
        }

        return null;
    }

    public l<InfoData> joinWalletPwd(HashMap<String, String> hashMap) {

        addCommonParams(hashMap);

        logParams(hashMap, "joinWalletPwd");

        return applySchedulers(api.joinWalletPwd(hashMap)).map(JoinWalletPwdDataTap.INSTANCE);
    }


    public l<InfoData> giveCapacity(HashMap<String, String> hashMap) {

        addCommonParams(hashMap);

        logParams(hashMap, "giveCapacity");

        return applySchedulers(api.giveCanalCapacity(hashMap)).map(InfoDataTap12.INSTANCE);

    }

    public l<InfoData> getInfoById(int id) {

        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("id", String.valueOf(id));

        return applySchedulers(api.relieveDevice(hashMap)).map(InfoDataTap2.INSTANCE);
    }

    public l<IsIdData> getIsIdentity() {
        HashMap<String, String> hashMap = createCommonParams();

        logParams(hashMap, "getIdentity");

        return  applySchedulers(api.checkUserCard(hashMap)).map(IsIdDataHandler.instance);
    }

    public l<InfoData> relieveInfo() {

        HashMap<String, String> hashMap = createCommonParams();


        return applySchedulers(api.relieveWechat(hashMap)).map(InfoDataTap1.INSTANCE);
    }

    public l<InfoData> giveBonus(float amount, String pwd) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("bonus", String.valueOf(amount));
        hashMap.put("pwd", pwd);

        return applySchedulers(api.getCanalBonusIntegral(hashMap)).map(InfoDataTap3.INSTANCE);
    }

    public l<InfoData> transfer(HashMap<String, String> hashMap) {

        addCommonParams(hashMap);

        logParams(hashMap, "transfer");

        return applySchedulers(api.transferIntegral(hashMap)).map(InfoDataHandlerAlt.instance);

    }

    public l<PartnerInfoData> getPartnerInfo() {

        HashMap<String, String> hashMap = createCommonParams();


        return applySchedulers(api.getCanalInfo(hashMap)).map(PartnerInfoDataHandler.instance);
    }

    public l<PartnerAmountData> getPartnerAmount() {

        HashMap<String, String> hashMap = createCommonParams();


        return applySchedulers(api.getCanalAmount(hashMap)).map(PartnerAmountMapper.INSTANCE);
    }

    public l<InfoData> sendHash(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);

        Log.d("hash", maskSecrets(hashMap));

        return applySchedulers(api.getCanalUserCode(hashMap)).map(InfoDataInfoDataTap.INSTANCE);
    }

    public l<RemarksData> getRemarksList(int p, int limit, int id) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", String.valueOf(limit));
        hashMap.put("id", String.valueOf(id));

        logParams(hashMap, "remarksList");

        return applySchedulers(api.listCanalRemarks(hashMap)).map(RemarksDataTap.INSTANCE);
    }

    public l<InfoData> saveRemarks(HashMap<String, String> hashMap) {

        addCommonParams(hashMap);

        logParams(hashMap, "remarks");


        return applySchedulers(api.addCanalRemarks(hashMap)).map(SaveRemarksDataTap.INSTANCE);
    }

    public l<DistributionRecordData> getDistributionRecords(HashMap<String, String> hashMap, int type) {

        addCommonParams(hashMap);
        Log.d("hash", maskSecrets(hashMap));

        if (type == 0) {
            return applySchedulers(api.listCanalCodes(hashMap)).map(DistributionRecordDataTap.INSTANCE);
        } else {
            return applySchedulers(api.listCanalQuota(hashMap)).map(DistributionRecordDataTap2.INSTANCE);
        }
    }

    public l<InfoData> getInfoResult(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);
        Log.d("hash", maskSecrets(hashMap));


        return applySchedulers(api.grantCanalQuota(hashMap)).map(InfoDataHandlerD.instance);
    }

    public l<InfoData> getInfoByIdAndFlag(int id, int flag) {

        HashMap<String, String > hashMap = createCommonParams();

        hashMap.put("id", String.valueOf(id));
        Log.d("hash", maskSecrets(hashMap));


        if (flag == 0) {
            return applySchedulers(api.recallCanalCode(hashMap)).map(InfoDataHandlerC.instance);
        }

        return applySchedulers(api.recallCanalQuota(hashMap)).map(AppWalletPayTap2.INSTANCE);



    }

    public l<SearchData> searchKeyword(String keyword) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("keyword", "" + keyword);

        logParams(hashMap, "search");


        return applySchedulers(api.searchIntegral(hashMap)).map(SearchDataTap.INSTANCE);
    }

    public l<IdInfoData> getIdentity() {

        HashMap<String, String> hashMap = createCommonParams();

        logParams(hashMap, "getIdentity");

        return applySchedulers(api.getUserRealCard(hashMap)).map(IdInfoDataTap.INSTANCE);
    }

    public l<InfoData> submitRealnameAuth(String pathA, String pathB, String name, int sex, String cardNum) {
        HashMap<String, d.h0> hashMap = new HashMap<>();

        hashMap.put("uid", d.h0.create(null, String.valueOf(uid)));
        hashMap.put("device", d.h0.create(null, device));
        hashMap.put("token", d.h0.create(null, token));

        hashMap.put("realname", d.h0.create(null, name));
        hashMap.put("sex", d.h0.create(null, String.valueOf(sex)));
        hashMap.put("card", d.h0.create(null, cardNum));

        File fileA = new File(pathA);//生成文件
        d.h0 imgBody = d.h0.create(d.b0.d("image/jpg"), fileA);//生成类型为img的requestBody
        d.c0.b_2 frontImage = d.c0.b_2.b("card_front", fileA.getName(), imgBody);//创建多部件的数据

        File fileB = new File(pathB);//生成文件

        d.h0 imgBodyB = d.h0.create(d.b0.d("image/jpg"), fileB);//生成类型为img的requestBody
        d.c0.b_2 backImage = d.c0.b_2.b("card_other", fileB.getName(), imgBodyB);//创建多部件的数据


        return applySchedulers(api.submitRealname(hashMap, "".equals(pathA) ? null : frontImage, "".equals(pathB) ? null : backImage)).map(InfoDataHandler.instance);
    }

    public l<SelfHelpData> getSelfHelp(String tel) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("tel", tel);

        return applySchedulers(api.listIndexXf(hashMap)).map(SelfHelpDataTap.INSTANCE);
    }

    public l<ServerList> getServerList() {
        HashMap<String, String > hashMap = createCommonParams();

        logParams(hashMap, "serverList");

        return applySchedulers(api.getOpenGoods(hashMap)).map(ServerListTap.INSTANCE);
    }

    public l<ServerParameters> getServerParameters(String id) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("id", id);
        return applySchedulers(api.getServerParameters(hashMap)).map(ServerParametersHandler.instance);
    }

    public l<SearchProgress> getSearchProgressByTel(String tel) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("tel", tel);
        return applySchedulers(api.getSearchProgress(hashMap)).map(SearchProgressTap.INSTANCE);
    }

    public l<InfoData> submitWeChatAccount(int id, String phone, String WeChatId, String mail) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("order_id", String.valueOf(id));
        hashMap.put("tel", phone);
        hashMap.put("account", WeChatId);
        hashMap.put("mail", mail);
        android.util.Log.d("weChatAccount", maskSecrets(hashMap));

        return applySchedulers(api.getGoodsWechatAccount(hashMap)).map(UploadGoodsDataTap.INSTANCE);
    }

    public l<WXAccountData> getWeChatAccount() {
        HashMap<String, String> hashMap = createCommonParams();

        android.util.Log.d("weChatAccount", maskSecrets(hashMap));

        return applySchedulers(api.getWechatAccount(hashMap)).map(WXAccountDataTap.INSTANCE);
    }

    public l<InfoData> uploadSideCards(String filePath, String backPath, int id) {
        HashMap<String, d.h0> hashMap = new HashMap<>();

        hashMap.put("uid", d.h0.create(null, String.valueOf(uid)));
        hashMap.put("device", d.h0.create(null, device));
        hashMap.put("token", d.h0.create(null, token));
        hashMap.put("order_id", d.h0.create(null, String.valueOf(id)));

        File fileA = new File(filePath);//生成文件
        d.h0 imgBody = d.h0.create(d.b0.d("multipart/form-data"), fileA);//生成类型为img的requestBody
        d.c0.b_2 frontImage = d.c0.b_2.b("img", fileA.getName(), imgBody);//创建多部件的数据

        File fileB = new File(backPath);//生成文件

        d.h0 imgBodyB = d.h0.create(d.b0.d("multipart/form-data"), fileB);//生成类型为img的requestBody
        d.c0.b_2 backImage = d.c0.b_2.b("side", fileB.getName(), imgBodyB);//创建多部件的数据


        return applySchedulers(api.submitGoodsWechatIdentity(hashMap, frontImage, backImage)).map(UploadSideCardsDataTap.INSTANCE);
    }

    public l<WXUPData> getWXUPData() {

        HashMap<String, String> hashMap = createCommonParams();

        return applySchedulers(api.checkAccount(hashMap)).map(WXUPDataTap.INSTANCE);
    }

    public l<WXUPData> getWXUp() {

        HashMap<String, String> hashMap = createCommonParams();

        return applySchedulers(api.getAccountGoodsId(hashMap)).map(WXUPDataTap2.INSTANCE);
    }

    public l<WXUPData> uploadGoodsImage(String filePath, String goodsId, float price, int id) {
        HashMap<String, d.h0> hashMap = new HashMap<>();

        hashMap.put("uid", d.h0.create(null, String.valueOf(uid)));
        hashMap.put("device", d.h0.create(null, device));
        hashMap.put("token", d.h0.create(null, token));

        hashMap.put("goods_id", d.h0.create(null, goodsId));
        hashMap.put("price", d.h0.create(null, String.valueOf(price)));
        hashMap.put("order_id", d.h0.create(null, String.valueOf(id)));


        File fileA = new File(filePath);//生成文件
        d.h0 imgBody = d.h0.create(d.b0.d("multipart/form-data"), fileA);//生成类型为img的requestBody
        d.c0.b_2 frontImage = d.c0.b_2.b("img", fileA.getName(), imgBody);//创建多部件的数据

        android.util.Log.d("uid", hashMap.toString());

        return applySchedulers(api.uploadGoodsImage(hashMap, frontImage)).
                map(WXUPDataHandlerAlt.instance);
    }


    public l<WXUPData> getWXUPList() {
        HashMap<String, String> hashMap = createCommonParams();

        return applySchedulers(api.getUserUpCount(hashMap)).map(WXUPDataHandler.instance);
    }

    public l<ShareInfo> getShareInfo(String id) {
        if (id == null) {
            android.util.Log.d("id", "-----");
            return applySchedulers(api.getShareInfo(createCommonParams())).map(ShareInfoTap.INSTANCE);
        }
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("id", id);

        return applySchedulers(api.getShareInfoById(hashMap)).map(ShareInfoByIdTap.INSTANCE);
    }

    public l<CommodityBannerData> getCommodityBanners() {
        HashMap<String, String > hashMap = createCommonParams();

        return applySchedulers(api.getGoodsBanners(hashMap)).map(CommodityBannerTap.INSTANCE);
    }

    public l<CommodityListData> getCommodityList(int p, int limit) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", String.valueOf(limit));

        return applySchedulers(api.listGoods(hashMap)).map(CommodityListDataTap.INSTANCE);
    }

    public l<CommodityDetailData> getCommodityDetail(String id) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("id", id);

        return applySchedulers(api.getGoodsDetails(hashMap)).map(CommodityDetailDataHandler.instance);
    }

    public l<Object> postByTypeA(HashMap<String, String> hashMap, int type) {
        addCommonParams(hashMap);

        Log.d("hashMap", maskSecrets(hashMap));

        if (type == 0) {
            return applySchedulers(api.retryIndexPayAli(hashMap)).map(AppAliPayHandlerAlt.instance);
        } else if (type == 1) {
            return applySchedulers(api.retryIndexPayWX(hashMap)).map(AppWXPayHandler.instance);
        } else if (type == 2) {
            return applySchedulers(api.retryIndexPayWallet(hashMap)).map(AppWalletPayHandlerC.instance);
        }

        return null;
    }

    public l<Object> postByTypeB(HashMap<String, String> hashMap, int type) {
        addCommonParams(hashMap);

        Log.d("hashMap", maskSecrets(hashMap));


        if (type == 0) {
            return applySchedulers(api.payIndexTypeAli(hashMap)).map(AppAliPayHandlerB.instance);
        } else if (type == 1) {
            return applySchedulers(api.payIndexTypeWX(hashMap)).map(PayIndexTypeWXTap.INSTANCE);
        } else if (type == 2) {
            return applySchedulers(api.payIndexTypeWallet(hashMap)).map(AppWalletPayHandler.instance);
        }

        return null;
    }

    public l<Object> postByTypeC(HashMap<String, String> hashMap, int type, boolean isMy) {
        addCommonParams(hashMap);

        Log.d("hashMap", maskSecrets(hashMap));


        if (!isMy) {
            if (type == 0) {
                return applySchedulers(api.createGoodsOrderAli(hashMap)).map(PostByTypeCZeroTap.INSTANCE);
            } else if (type == 1) {
                return applySchedulers(api.createGoodsOrderWX(hashMap)).map(AppWXPayTap.INSTANCE);
            } else if (type == 2) {
                return applySchedulers(api.createGoodsOrderWallet(hashMap)).map(AppWalletPayHandlerB.instance);
            }
        } else {

            if (type == 0) {
                return applySchedulers(api.createGoodsWechatOrderAli(hashMap)).map(PostByTypeCZeroAltTap.INSTANCE);
            } else if (type == 1) {
                return applySchedulers(api.createGoodsWechatOrderWX(hashMap)).map(PostByTypeCOneAltTap.INSTANCE);
            } else if (type == 2) {
                return applySchedulers(api.createGoodsWechatOrderWallet(hashMap)).map(AppWalletPayTap.INSTANCE);
            }
        }



        return null;
    }

    public l<Object> postByTypeD(HashMap<String, String> hashMap, int type) {
        addCommonParams(hashMap);

        Log.d("hashMap", maskSecrets(hashMap));


        if (type == 0) {
            return applySchedulers(api.addIndexOrderAli(hashMap)).map(AliPayMapper.INSTANCE);
        } else if (type == 1) {
            return applySchedulers(api.addIndexOrderWX(hashMap)).map(AppWXPayHandlerAlt.instance);
        } else if (type == 2) {
            return applySchedulers(api.addIndexOrderWallet(hashMap)).map(PostByTypeDTwoTap.INSTANCE);
        }

        return null;
    }

    public l<Object> postByTypeE(HashMap<String, String> hashMap, int type) {
        addCommonParams(hashMap);

        Log.d("hashMap", maskSecrets(hashMap));


        if (type == 0) {
            return applySchedulers(api.payGoodsOrderAli(hashMap)).map(AppAliPayTap.INSTANCE);
        } else if (type == 1) {
            return applySchedulers(api.payGoodsOrderWX(hashMap)).map(PostByTypeEOneTap.INSTANCE);
        } else if (type == 2) {
            return applySchedulers(api.payGoodsOrderWallet(hashMap)).map(WalletPayMapper.INSTANCE);
        }

        return null;
    }

    public l<InfoData> getInfoByIdStr(String id) {
        HashMap<String, String > hashMap = createCommonParams();

        hashMap.put("id", String.valueOf(id));

        return applySchedulers(api.getActivationNum(hashMap)).map(InfoByIdStrDataTap.INSTANCE);
    }

    public l<InfoList> getInfoList() {
        HashMap<String, String> hashMap = createCommonParams();

        return applySchedulers(api.listPushMessages(hashMap)).map(InfoListHandler.instance);
    }

    public l<SignsData> getSigns() {
        HashMap<String, String> hashMap = createCommonParams();

        return applySchedulers(api.getActivationSigns(hashMap)).map(SignsDataHandler.instance);
    }

    public l<InfoData> setPassword(int id, String password) {

        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("id", String.valueOf(id));
        hashMap.put("pwd", password);
        Log.d("hashMap", maskSecrets(hashMap));

        return applySchedulers(api.getActivationIntegral(hashMap)).map(InfoDataTap10.INSTANCE);
    }

    public l<IntegralDetails> getIntegralDetails(int year, int month, int p) {
        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("year", String.valueOf(year));
        hashMap.put("month", String.valueOf(month));
        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", "20");
        Log.d("hashMap", maskSecrets(hashMap));
        return applySchedulers(api.getIntegralIndex(hashMap)).map(IntegralDetailsDataTap.INSTANCE);
    }

    public  l<InfoData> setDefaultEmail(String email, int isDefault) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("mail", email);
        hashMap.put("email_default", String.valueOf(isDefault));

        return applySchedulers(api.setMailbox(hashMap)).map(SetDefaultEmailDataTap.INSTANCE);
    }

    public l<SwitchUserData> switchUser(int newUid) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("newUid", String.valueOf(newUid));
        return  applySchedulers(api.switchUser(hashMap)).map(SwitchUserDataTap.INSTANCE);
    }

    public l<ActivityData> getActivities(int p, int size) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", String.valueOf(size));

        return applySchedulers(api.listActivities(hashMap)).map(ActivityDataTap.INSTANCE);

    }

    public l<ActivityInfoData> getActivityInfo(int id) {
        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("id", String.valueOf(id));

        return  applySchedulers(api.getActivityInfo(hashMap)).map(ActivityInfoDataHandler.instance);

    }

    public l<Object> postByType(HashMap<String, String> hashMap, int type) {
        addCommonParams(hashMap);

        Log.d("hashMap", maskSecrets(hashMap));

        if (type == 0) {
            return applySchedulers(api.addActivationOrderAli(hashMap)).map(AppAliPayHandler.instance);
        } else if (type == 1) {
            return applySchedulers(api.addActivationOrderWX(hashMap)).map(PostByTypeOneTap.INSTANCE);
        } else if (type == 2) {
            return applySchedulers(api.addActivationOrderWallet(hashMap)).map(AppWalletPayHandlerAlt.instance);
        } else if (type == 3) {
            return applySchedulers(api.addActivationOrderWallet(hashMap)).map(PostByTypeThreeTap.INSTANCE);
        }

        return null;
    }
    public l<IsDialog> getIsDialog(int type) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("type", String.valueOf(type));
        return applySchedulers(api.getUserPopup(hashMap)).map(IsDialogTap.INSTANCE);
    }


    public l<NewsDetailsData> getNewsDetailsById(int id) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("id", String.valueOf(id));
        return applySchedulers(api.getNewsDetails(hashMap)).map(NewsDetailsDataTap.INSTANCE);
    }

    public l<NewsListData> getNewsList(int p, int limit) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", String.valueOf(limit));

        return applySchedulers(api.listHomeNews(hashMap)).map(NewsListDataTap.INSTANCE);
    }

    public l<ProblemData> getProblems(int p, int limit) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", String.valueOf(limit));

        return applySchedulers(api.getHomeProblems(hashMap)).map(ProblemsDataTap.INSTANCE);
    }

    public l<NewsDetailsData> getNewsDetails(int id) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("id", String.valueOf(id));

        return applySchedulers(api.getHomeProblemDetails(hashMap)).map(NewsDetailsDataHandler.instance);
    }

    public  l<BannersData> getBanners() {
        HashMap<String, String> hashMap = createCommonParams();

        return applySchedulers(api.getHomeBanners(hashMap)).map(BannersDataHandler.instance);
    }

    public l<AppletList> getAppletList(int type, int p) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("type", String.valueOf(type));
        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", "10");

        return applySchedulers(api.useActivationCode(hashMap)).map(AppletListHandler.instance);
    }

    public l<UpData> uploadImage(String path) {

        HashMap<String, d.h0> hashMap = new HashMap<>();

        hashMap.put("uid", d.h0.create(null, String.valueOf(uid)));
        hashMap.put("device", d.h0.create(null, device));
        hashMap.put("token", d.h0.create(null, token));




        File file = new File(path);//生成文件
        d.h0 imgBody = d.h0.create(d.b0.d("multipart/form-data"), file);//生成类型为img的requestBody
        d.c0.b_2 image = d.c0.b_2.b("img", file.getName(), imgBody);//创建多部件的数据

        return applySchedulers(api.saveUserInfoMultipart(hashMap, image)).map(UpDataTap.INSTANCE);
    }


    public l<KeyListData> getKeyList(int p, int status) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", "10");
        hashMap.put("type", String.valueOf(status));

        return applySchedulers(api.listActivationGroups(hashMap)).map(KeyListDataTap.INSTANCE);

    }

    public l<KeyDetailsData> getKeyDetailsList() {
        HashMap<String, String> hashMap = createCommonParams();
        return applySchedulers(api.listActivationDetails(hashMap)).map(KeyDetailsListDataTap.INSTANCE);
    }

    public l<KeyDetailsData> getKeyDetails(String id) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("id", String.valueOf(id));

        return applySchedulers(api.listActivationKeys(hashMap)).map(KeyDetailsDataTap.INSTANCE);
    }

    public l<KeyInfoData> getKeyInfo(String keyBranchId) {
        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("oid", String.valueOf(keyBranchId));
        return applySchedulers(api.getActivationInfo(hashMap)).map(KeyInfoDataHandler.instance);
    }


    public l<TemplateSelectData> getTemplateList(int p, int categoryId) {
        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("p", String.valueOf(p));
        hashMap.put("category_id", String.valueOf(categoryId));
        hashMap.put("limit", "10");

        return applySchedulers(api.listTemplets(hashMap)).map(TemplateSelectDataHandler.instance);
    }

    public l<AppletClassify> getAppletClassify() {
        HashMap<String, String> hashMap = createCommonParams();

        android.util.Log.d("weChatAccount", maskSecrets(hashMap));

        return applySchedulers(api.getTempletCategories(hashMap)).map(AppletClassifyHandler.instance);
    }


    public l<TemplateActivationData> activateTemplate(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);

        return applySchedulers(api.activateTemplate(hashMap)).map(TemplateActivationDataHandler.instance);
    }


    public l<AllAuthorized> getAuthorized(String code) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("code", code);

        return applySchedulers(api.getUserWechatAuth(hashMap)).map(AllAuthorizedHandlerAlt.instance);
    }

    public l<IsServerData> getIsServer(int id, int status){

        HashMap<String, String > hashMap = createCommonParams();

        hashMap.put("id", String.valueOf(id));
        hashMap.put("norm", String.valueOf(status));

        return applySchedulers(api.checkActivationNo(hashMap)).map(IsServerDataTap.INSTANCE);
    }

    public l<UpdateData> checkUpdate() {
        return applySchedulers(api.update()).map(UpdateDataHandler.instance);
    }

    public l<InfoData> verifyIDCode(HashMap<String, String> hashMap) {

        return applySchedulers(api.verifyUser(hashMap)).map(InfoWithMapDataTap.INSTANCE);
    }

    public l<AllAuthorized> getAuthorizedByCode(String code) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("code", code);

        return applySchedulers(api.getUserWechatAuthByCode(hashMap)).map(AllAuthorizedHandler.instance);
    }


    public l<WXPayOrder> getWXPayOrder(float integral) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("total", String.valueOf(integral));
        hashMap.put("pay_way", String.valueOf(2));

        return applySchedulers(api.unifiedOrderWxpay(hashMap)).map(WXPayOrderTap.INSTANCE);
    }

    public l<PointsPayVisibility> getPointsPayVisibility() {

        HashMap<String, String> hashMap = createCommonParams();

        logParams(hashMap, "serverList");

        return applySchedulers(api.getPointsPayVisibility(hashMap)).map(PointsPayVisibilityHandler.instance);
    }


    public l<CommentData> getCommentList(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);
        return applySchedulers(api.listComments(hashMap)).map(CommentDataHandler.instance);
    }

    public l<InfoData> getCommentDetail(String id) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("comment_id", id);

        return applySchedulers(api.likeComment(hashMap)).map(InfoDataTap5.INSTANCE);
    }



    public l<CommentAddData> addComment(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);

        android.util.Log.d("hashMap", maskSecrets(hashMap));
        return applySchedulers(api.addComment(hashMap)).map(CommentAddDataHandler.instance);
    }


    public l<EmailData> getEmail() {

        return applySchedulers(api.getEmail(createCommonParams())).map(EmailDataHandler.instance);
    }

    public l<InfoData> setPwdInfo(String password) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("pwd", password);

        return applySchedulers(api.verifyUserPassword(hashMap)).map(InfoDataHandlerB.instance);
    }

    public l<InfoData> uploadSuggestionsAndEmail(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);

        logParams(hashMap, "sendMail");

        return applySchedulers(api.getIndexEmail(hashMap)).map(InfoDataTap11.INSTANCE);
    }

    public l<InfoData> updatePassword(int id, String password) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("id", String.valueOf(id));
        hashMap.put("pwd", password);

        Log.d("hashMap", maskSecrets(hashMap));

        return applySchedulers(api.payActivationWallet(hashMap)).map(InfoDataHandlerF.instance);
    }

    public l<InfoData> changePassword(String s) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("pwd", s);

        return applySchedulers(api.setPassword(hashMap)).map(ChangePasswordDataTap.INSTANCE);
    }

    public l<MoneyData> getMoney() {
        return applySchedulers(api.getWalletBalance(createCommonParams())).map(MoneyDataTap.INSTANCE);
    }

    public l<ProgressAil> getProgressByCrmId(int id) {
        HashMap<String,String> hashMap = createCommonParams();
        hashMap.put("crm_id", String.valueOf(id));

        return applySchedulers(api.getProgress(hashMap)).map(ProgressAilTap.INSTANCE);
    }

    private HashMap<String, String> createCommonParams() {

        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("uid", String.valueOf(uid));
        hashMap.put("device", device);
        hashMap.put("token", token);

        return hashMap;
    }

    private void addCommonParams(HashMap<String, String> hashMap) {

        hashMap.put("uid", String.valueOf(uid));
        hashMap.put("device", device);
        hashMap.put("token", token);

    }

    private void logParams(HashMap<String, String> hashMap, String s){
        Log.d("DataLoader-" + s , maskSecrets(hashMap));
    }

    // 日志中隐去令牌和密码
    private static String maskSecrets(HashMap<String, String> hashMap) {
        HashMap<String, String> copy = new HashMap<>(hashMap);
        if (copy.containsKey("token")) {
            copy.put("token", "***");
        }
        if (copy.containsKey("pwd")) {
            copy.put("pwd", "***");
        }
        return copy.toString();
    }


    public l<PartnerTotalData> getPartnerTotal() {
        HashMap<String, String> hashMap = createCommonParams();

        return  applySchedulers(api.getCanalIssueInfo(hashMap)).map(PartnerTotalDataHandler.instance);
    }

    public l<PartnerIntegralData> getPartnerIntegral(int p, int isToday, int limit) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("p", String.valueOf(p));
        hashMap.put("today", String.valueOf(isToday));
        hashMap.put("limit", String.valueOf(limit));

        return applySchedulers(api.getCanalIntegral(hashMap)).map(PartnerIntegralDataTap.INSTANCE);
    }

    public l<PartnerRegionData> getPartnerRegions(int p, int limit, int type, String keyword) {
        return getPartnerRegionsPage(p, limit, type, keyword, 0);
    }



    public l<PartnerRegionData> getPartnerRegionsPage(int p, int limit, int type, String keyword, int isOwn) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("p", String.valueOf(p));
        hashMap.put("limit", String.valueOf(limit));
        hashMap.put("type", String.valueOf(type));
        hashMap.put("keyword", keyword);
        hashMap.put("is_own", String.valueOf(isOwn));

        return applySchedulers(api.getCanalRegion(hashMap)).map(PartnerRegionDataTap.INSTANCE);
    }

    public l<PartnerSearchData> getPartnerSearch(HashMap<String, String> hashMap) {

        addCommonParams(hashMap);

        Log.d("hash", maskSecrets(hashMap));

        return applySchedulers(api.searchPartnerUser(hashMap)).map(PartnerSearchDataHandler.instance);
    }

    public l<PartnerUserData> getPartnerUsers(HashMap<String, String> hashMap) {

        addCommonParams(hashMap);

        return applySchedulers(api.searchCanalRegion(hashMap)).map(PartnerUserDataHandler.instance);
    }

    public l<AliPayOrderData> getAliPayOrder(float integral) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("total", String.valueOf(integral));
        hashMap.put("pay_way", String.valueOf(2));

        return applySchedulers(api.getWalletAlipay(hashMap)).map(AliPayOrderDataHandler.instance);
    }


    public l<InfoData> setIntegral(int type, float transform, String password) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("type", String.valueOf(type));
        hashMap.put("integral", String.valueOf(transform));
        hashMap.put("pwd", password);

        return applySchedulers(api.cashIntegral(hashMap)).map(SetIntegralDataTap.INSTANCE);
    }


    public l<DetailData> getDetail(int p) {
        HashMap<String, String > hashMap = createCommonParams();
        hashMap.put("p", String.valueOf(p));

        return applySchedulers(api.getWalletCapital(hashMap)).map(DetailDataMapper.INSTANCE);
    }

    public l<BusinessOrderData> getBusinessOrders(int status, int p) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("p", String.valueOf(p));

        if (status >= 0) {
            hashMap.put("type", String.valueOf(status));
        }

        return applySchedulers(api.createRenewOrder(hashMap)).map(BusinessOrdersDataTap.INSTANCE);
    }

    public l<BusinessOrderDetailData> getBusinessOrderDetail(String id) {
        HashMap<String, String> params = createCommonParams();
        params.put("id", id);
        return applySchedulers(api.getRenewDetail(params)).map(BusinessOrderDetailDataTap.INSTANCE);
    }

    public l<InfoData> getOrderInfo(int id) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("id", String.valueOf(id));

        return applySchedulers(api.recallRenew(hashMap)).map(InfoDataHandlerJ.instance);
    }

    public l<CommodityOrderData> getCommodityOrders(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);

        return applySchedulers(api.listGoodsOrders(hashMap)).map(CommodityOrdersDataTap.INSTANCE);
    }

    public l<InfoData> getInfoByStr(String id) {

        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("id", id);


        return applySchedulers(api.recallGoodsOrder(hashMap)).map(InfoDataTap8.INSTANCE);
    }

    public l<CommodityOrderDetailData> getCommodityOrderDetail(String id) {
        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("id", id);

        return applySchedulers(api.getGoodsOrderDetail(hashMap)).map(CommodityOrderDetailDataTap.INSTANCE);
    }

    public l<DeviceList> getDeviceList() {
        HashMap<String, String> hashMap = createCommonParams();

        return applySchedulers(api.listDevices(hashMap)).map(DeviceListTap.INSTANCE);
    }

    public l<UserListData> getUserList() {

        HashMap<String, String> hashMap = createCommonParams();

        return applySchedulers(api.listUsers(hashMap)).map(UserListMapper.INSTANCE);
    }

    public l<DetailInfoData> getDetailInfo(String id, int base, int type) {
        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("id", id);
        hashMap.put("source", String.valueOf(type));
        hashMap.put("type", String.valueOf(base));

        android.util.Log.d("hashMap", maskSecrets(hashMap));
        return applySchedulers(api.getWalletCapitalInfo(hashMap)).map(DetailInfoDataTap.INSTANCE);
    }

    public l<InfoData> queryInfo(int id) {
        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("id", String.valueOf(id));


        return applySchedulers(api.receiveActivity(hashMap)).map(InfoDataTap4.INSTANCE);
    }

    public l<InfoData> walletPay(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);

        logParams(hashMap, "walletPay");

        return  applySchedulers(api.payIndexWallet(hashMap)).map(InfoDataHandlerE.instance);
    }

    public l<InfoData> updateNumber(int id, int region) {
        HashMap<String, String> hashMap =  createCommonParams();

        hashMap.put("id", String.valueOf(id));
        hashMap.put("number", String.valueOf(region));

        return applySchedulers(api.getIndexNian(hashMap)).map(InfoDataRefreshMapper.INSTANCE);
    }

    public l<InfoData> bindPhone(int id, String s) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("id", String.valueOf(id));
        hashMap.put("tel", s);

        return applySchedulers(api.applyActivity(hashMap)).map(BindPhoneDataTap.INSTANCE);
    }

    public l<InfoData> bind(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);

        android.util.Log.d("binding", maskSecrets(hashMap));

        return applySchedulers(api.bind(hashMap)).map(BindInfoDataTap.INSTANCE);
    }

    public l<InfoData> loadInfo(HashMap<String, String > hashMap) {
        addCommonParams(hashMap);

        Log.d("hashMap", maskSecrets(hashMap));

        return applySchedulers(api.payGoodsWallet(hashMap)).map(InfoDataHandlerH.instance);
    }

    public l<LVData> getPower(int id) {

        HashMap<String, String> hashMap = createCommonParams();
        hashMap.put("appuser_id", id + "");

        logParams(hashMap, "getPower");

        return applySchedulers(api.getCanalCapacity(hashMap)).map(LVDataTap.INSTANCE);

    }

    public l<InfoData> payGoods(HashMap<String, String> hashMap) {

        addCommonParams(hashMap);
        return applySchedulers(api.payGoods(hashMap)).map(PayGoodsDataTap.INSTANCE);
    }

    public l<CouponListData> loadCoupons(HashMap<String, String> hashMap) {
        addCommonParams(hashMap);

        return applySchedulers(api.listCoupons(hashMap)).map(CouponListDataTap.INSTANCE);
    }

    public l<CouponData> buyCoupon(String goodsId, float orderMoney) {

        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("goods_id", goodsId);
        hashMap.put("money", String.valueOf(orderMoney));

        return applySchedulers(api.getGoodsCoupon(hashMap)).map(CouponDataTap.INSTANCE);
    }


    public l<CouponData> getCouponByXfid(String xfid) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("xfid", xfid);

        return applySchedulers(api.getNewCoupon(hashMap)).map(CouponDataTap2.INSTANCE);
    }

    public l<InfoData> locate(HashMap<String, String> hashMap) {

        addCommonParams(hashMap);

        logParams(hashMap, "locate");

        return applySchedulers(api.getRegionIndex(hashMap)).map(InfoDataTap9.INSTANCE);
    }

    public l<InfoData> orderSelect(String s) {
        HashMap<String, String> hashMap = createCommonParams();

        hashMap.put("xuan", s);

        logParams(hashMap, "orderSelect");


        return applySchedulers(api.getIndexXuan(hashMap)).map(InfoDataHandlerI.instance);
    }


    public l<BindData> getBindData() {
        return applySchedulers(api.bindIntegral(createCommonParams())).map(BindDataTap.INSTANCE);
    }

}
