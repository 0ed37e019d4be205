package net.ixlelix.qianjiautorenew.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.time.Instant;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.ui.home.EnrollCouponActivity;
import net.ixlelix.qianjiautorenew.ui.home.OnlineCouponActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Enrolling for a coupon and receiving one online, as the activity list opens them (extra id). */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        // the seed's activities run through December 2026: 10 December
        backend.state.clockOffset = Instant.parse("2026-12-10T04:00:00Z").getEpochSecond() - backend.state.now();
        StandIn.loginAs("13800000001");
    }

    /** Opens the screen as the activity list does and waits for the activity's page. */
    static <T extends android.app.Activity> T open(Class<T> c, int id, int webViewId) {
        T a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra("id", id)).setup().get();
        WebView page = a.findViewById(webViewId);
        StandIn.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        return a;
    }

    /** The message of the latest ToastDialog. */
    static String dialogText() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            TextView message = ShadowDialog.getShownDialogs().get(i).findViewById(R.id.message);
            if (message != null) return message.getText().toString();
        }
        return null;
    }

    @Test
    public void enrollWithTypedPhone() {
        EnrollCouponActivity a = open(EnrollCouponActivity.class, 2, R.id.webView);
        EditText phone = a.findViewById(R.id.phone_view);
        Button submit = a.findViewById(R.id.btn_submit);
        assertEquals("13800000001", phone.getText().toString());
        phone.setText("1390000000");
        assertFalse(submit.isEnabled());
        phone.onEditorAction(EditorInfo.IME_ACTION_GO);
        StandIn.expectToast("请车输入正确的手机号码");
        phone.setText("13900000003");
        assertTrue(submit.isEnabled());
        // the session expired meanwhile: the app renews it and sends again
        backend.state.expireToken(1);
        StandIn.click(submit);
        StandIn.waitFor(() -> dialogText() != null);
        assertEquals("报名成功", dialogText());
        assertFalse(submit.isEnabled());
        JSONObject joined = backend.state.find("activities", "id", 2).getJSONArray("joined").getJSONObject(0);
        assertEquals("13900000003", joined.getString("tel"));
        assertEquals(1, StandIn.requested("app/base/getToken"));
    }

    @Test
    public void enrolledOrEndedCannotEnrollAgain() {
        backend.state.find("activities", "id", 2).getJSONArray("joined").add(new JSONObject(java.util.Map.of("uid", 1, "tel", "13800000001")));
        EnrollCouponActivity a = open(EnrollCouponActivity.class, 2, R.id.webView);
        assertFalse(((Button) a.findViewById(R.id.btn_submit)).isEnabled());
        // the keyboard's Go key still submits: the stand-in refuses and the screen shows why
        ((EditText) a.findViewById(R.id.phone_view)).onEditorAction(EditorInfo.IME_ACTION_GO);
        StandIn.waitFor(() -> "您已报名过了".equals(StandIn.lastToast()));

        assertFalse(((Button) open(EnrollCouponActivity.class, 3, R.id.webView).findViewById(R.id.btn_submit)).isEnabled());
    }

    @Test
    public void receiveOnlineCoupon() {
        OnlineCouponActivity a = open(OnlineCouponActivity.class, 1, R.id.coupon_web_view);
        Button ok = a.findViewById(R.id.btn_ok);
        assertTrue(ok.isEnabled());
        int coupons = backend.state.list("coupons").size();
        StandIn.click(ok);
        StandIn.waitFor(() -> dialogText() != null);
        assertEquals("领取成功", dialogText());
        assertFalse(ok.isEnabled());
        JSONObject c = backend.state.list("coupons").getJSONObject(coupons);
        assertEquals(1, c.getIntValue("uid"));
        assertEquals("年终续费券", c.getString("name"));
        assertEquals("2027-01-09", c.getString("end_time"));
        assertFalse(((Button) open(OnlineCouponActivity.class, 1, R.id.coupon_web_view).findViewById(R.id.btn_ok)).isEnabled());
    }

    @Test
    public void activityEndsWhileThePageIsOpen() {
        OnlineCouponActivity a = open(OnlineCouponActivity.class, 1, R.id.coupon_web_view);
        backend.state.find("activities", "id", 1).put("end_time", "2026-12-09");
        StandIn.click(a.findViewById(R.id.btn_ok));
        StandIn.waitFor(() -> "活动已结束".equals(StandIn.lastToast()));
        assertTrue(a.findViewById(R.id.btn_ok).isEnabled());
        assertEquals(5, backend.state.list("coupons").size());
    }
}
