package net.ixlelix.qianjiautorenew.api;

import static net.ixlelix.qianjiautorenew.StandIn.await;
import static net.ixlelix.qianjiautorenew.StandIn.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.HashMap;

import backend.Backend;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.bean.LoginData;
import net.ixlelix.qianjiautorenew.bean.TokenData;
import net.ixlelix.qianjiautorenew.bean.UserInfoData;
import net.ixlelix.qianjiautorenew.bean.VerificationData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session as the app drives it through DataLoader, over HTTP to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        DataLoader.device = "device-1";
    }

    private HashMap<String, String> loginParams(String tel, VerificationData sms, String code) {
        HashMap<String, String> p = new HashMap<>();
        p.put("tel", tel);
        p.put("send_tel", sms.getData().getTel());
        p.put("send_code", String.valueOf(sms.getData().getNum()));
        p.put("expire", String.valueOf(sms.getData().getExpire()));
        p.put("code", code);
        p.put("device", "Android 15");
        p.put("device_name", "robolectric");
        p.put("uuid", DataLoader.device);
        return p;
    }

    @Test
    public void codeLoginTokenRefreshAndProfile() {
        DataLoader dl = DataLoader.getInstance();
        VerificationData sms = await(dl.sendVerification("13800000001"));
        assertEquals(1, sms.getCode());

        LoginData login = await(dl.loginWithParams(loginParams("13800000001", sms, smsCode(sms.getData().getNum()))));
        assertEquals(1, login.getCode());
        DataLoader.uid = Integer.valueOf(login.getData().getUid());
        DataLoader.token = login.getData().getAccess_token();

        TokenData token = await(dl.getTokenData());
        assertEquals(1, token.getCode());
        assertNotEquals(DataLoader.token, token.getData().getAccess_token());
        DataLoader.token = token.getData().getAccess_token();

        UserInfoData info = await(dl.getUserInfo());
        assertEquals(1, info.getCode());
        assertEquals("张三", info.getData().getUsername());
        assertEquals("app/user/userInfo", backend.requests.get(backend.requests.size() - 1).path);
    }

    @Test
    public void wrongCodeAndUnknownPhoneAreRefused() {
        DataLoader dl = DataLoader.getInstance();
        VerificationData sms = await(dl.sendVerification("13800000001"));
        String good = smsCode(sms.getData().getNum());
        String wrong = good.equals("000000") ? "111111" : "000000";
        LoginData refused = await(dl.loginWithParams(loginParams("13800000001", sms, wrong)));
        assertEquals(2, refused.getCode());
        assertEquals("验证码错误", refused.getMsg());

        // the code is good only for the phone it was sent to
        LoginData otherPhone = await(dl.loginWithParams(loginParams("13800000002", sms, good)));
        assertEquals("验证码错误", otherPhone.getMsg());

        VerificationData unknown = await(dl.sendVerification("13900000009"));
        assertEquals(2, unknown.getCode());
        assertEquals("您还未成为我司客户", unknown.getMsg());
    }

    @Test
    public void expiredTokenAnswersCodeThree() {
        DataLoader dl = DataLoader.getInstance();
        VerificationData sms = await(dl.sendVerification("13800000001"));
        LoginData login = await(dl.loginWithParams(loginParams("13800000001", sms, smsCode(sms.getData().getNum()))));
        DataLoader.uid = Integer.valueOf(login.getData().getUid());
        DataLoader.token = login.getData().getAccess_token();
        backend.state.expireToken(DataLoader.uid);
        assertEquals(3, await(dl.getUserInfo()).getCode());
        DataLoader.token = await(dl.getTokenData()).getData().getAccess_token();
        assertEquals(1, await(dl.getUserInfo()).getCode());
    }
}
