package net.ixlelix.qianjiautorenew.mine;

import static net.ixlelix.qianjiautorenew.StandIn.lastToast;
import static net.ixlelix.qianjiautorenew.StandIn.requested;
import static net.ixlelix.qianjiautorenew.session.LoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.dialog.AppUpdateDialog;
import net.ixlelix.qianjiautorenew.ui.MainActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab: profile, rows, customer-service call, update check. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    static Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
    }

    /** Intents started since the last call. */
    static List<Intent> startedIntents() {
        List<Intent> all = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) all.add(0, i);
        return all;
    }

    /** Short names of the app's activities started since the last call. */
    static List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent i : startedIntents()) if (i.getComponent() != null) names.add(i.getComponent().getShortClassName());
        return names;
    }

    /** The first text in a view. */
    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = text(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Asserts the texts of views: id, text, id, text... */
    static void shows(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) assertEquals(idText[i + 1], text(a, (Integer) idText[i]));
    }

    /** MainActivity on its Mine tab (the tab ignores taps in its first second). */
    static ActivityController<MainActivity> openMine() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> requested("app/update/getVersion") > 0);
        Thread.sleep(1000);
        click(c.get().findViewById(R.id.fifth_tab));
        return c;
    }

    static void tapRow(Activity a, int id) throws Exception {
        click(a.findViewById(id));
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The main tab on show. */
    static String shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_layout && !f.isHidden()) return f.getClass().getSimpleName();
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void dashboardAsksForALoginThenShowsTheProfile() throws Exception {
        ActivityController<MainActivity> c = openMine();
        MainActivity main = c.get();
        assertEquals(Arrays.asList(".ui.LoginActivity", ".ui.LoginActivity"), started());
        tapRow(main, R.id.couponLayout);
        tapRow(main, R.id.identityLayout);
        assertEquals(Arrays.asList(".ui.LoginActivity", ".ui.LoginActivity"), started());
        assertEquals("版本1.0", text(main, R.id.versionText));
        // the customer-service number dials even logged out
        assertEquals("400-123-4567", text(main, R.id.servicePhoneText));
        tapRow(main, R.id.servicePhoneText);
        Intent dial = startedIntents().get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        StandIn.loginAs("13800000002");
        c.pause().resume();
        StandIn.waitFor(() -> "李四".equals(text(main, R.id.usernameText)));
        shows(main, R.id.phoneText, "13800000002", R.id.identityNameText, "普通用户", R.id.moneyText, "0.00", R.id.integralText, "0",
                R.id.nextNumText, "1");
        assertEquals(View.VISIBLE, main.findViewById(R.id.signIcon).getVisibility());
        View phone = main.findViewById(R.id.servicePhoneText);
        assertTrue("the service phone is in view", phone.getWidth() > 0 && phone.getHeight() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bindingLayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cardLayout).getVisibility());
        assertEquals(false, PreferenceUtil.get(main, "isPay", true));
        // no PIN and no real name yet: those rows lead to setting them
        tapRow(main, R.id.payManagerLayout);
        tapRow(main, R.id.identityLayout);
        assertEquals(Arrays.asList(".ui.personal.pay_manager.SetPwdActivity",
                ".ui.personal.identity_authentication.IdentityAuthenticationActivity"), started());

        // user 1: PIN, real name and a bound Alipay account; notices read
        for (Object n : backend.state.list("notices")) ((JSONObject) n).put("read_by", Arrays.asList(1));
        StandIn.loginAs("13800000001");
        c.pause().resume();
        StandIn.waitFor(() -> "张三".equals(text(main, R.id.usernameText)));
        shows(main, R.id.moneyText, "500.00", R.id.integralText, "1200");
        assertEquals(View.GONE, main.findViewById(R.id.signIcon).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bindingLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cardLayout).getVisibility());
        tapRow(main, R.id.payManagerLayout);
        tapRow(main, R.id.identityLayout);
        assertEquals(Arrays.asList(".ui.personal.pay_manager.PayManagerActivity",
                ".ui.personal.identity_authentication.IdentityOkActivity"), started());
    }

    @Test
    public void menuRowsOpenTheirScreens() throws Exception {
        StandIn.loginAs("13800000001");
        ActivityController<MainActivity> c = openMine();
        MainActivity main = c.get();
        StandIn.waitFor(() -> "张三".equals(text(main, R.id.usernameText)));
        int[] rows = {R.id.keyLayout, R.id.smallProgramLayout, R.id.integralEntryLayout, R.id.joinInLayout, R.id.invitationLayout,
                R.id.businessOrderLayout, R.id.deviceLayout, R.id.couponLayout, R.id.commodityOrderLayout, R.id.avatarImage,
                R.id.walletLayoutB, R.id.partnerLayoutB};
        for (int row : rows) tapRow(main, row);
        assertEquals(Arrays.asList(".ui.personal.key.KeyActivity", ".ui.personal.small_program.SmallProgramActivity",
                ".ui.personal.integral.IntegralActivity", ".ui.personal.join.JoinInActivity", ".ui.personal.InvitationActivity",
                ".ui.personal.business_order.BusinessOrderActivity", ".ui.personal.DeviceManagementActivity",
                ".ui.personal.CouponActivity", ".ui.personal.commodity_order.CommodityOrderActivity",
                ".ui.personal.info.PersonalInfoActivity", ".ui.personal.wallet.WalletActivity",
                ".ui.personal.partner.PartnerNewActivity"), started());

        // without an activated mini program there is no applying to be an agent
        backend.state.find("activation_codes", "id", 4).put("state", 0);
        c.pause().resume();
        StandIn.waitFor(() -> "2".equals(text(main, R.id.nextNumText)));
        tapRow(main, R.id.joinInLayout);
        assertEquals(Arrays.asList(), started());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()
                .startsWith("未成功激活小程序的用户无法申请代理！"));
    }

    @Test
    public void aProfileReplyAfterTheScreenClosedIsLeftAlone() throws Exception {
        StandIn.loginAs("13800000001");
        ActivityController<MainActivity> c = openMine();
        StandIn.waitFor(() -> "张三".equals(text(c.get(), R.id.usernameText)));
        int asked = requested("app/user/userInfo");
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            synchronized (backend.state) { // the reply is slow to come: the user leaves meanwhile
                c.pause().resume();
                StandIn.waitFor(() -> requested("app/user/userInfo") > asked);
                c.pause().stop().destroy();
            }
            StandIn.waitFor(() -> !StandIn.requestsRunning());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void updateCheckOffersANewerVersionAndDownloadsIt() throws Exception {
        StandIn.loginAs("13800000001");
        MainActivity main = openMine().get();
        assertEquals(null, ShadowDialog.getLatestDialog());
        tapRow(main, R.id.walletEntryLayout);
        StandIn.waitFor(() -> "已是最新版本".equals(lastToast()));

        JSONObject v = backend.state.db.getJSONObject("app_version");
        v.put("versionNum", 2);
        v.put("version", "1.1");
        v.put("content", "修复问题\\n提升速度");
        tapRow(main, R.id.walletEntryLayout);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("V1.1", ((TextView) offer.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals("修复问题\n提升速度", ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
        click(offer.findViewById(R.id.tv_cancel));
        assertFalse(offer.isShowing());

        v.put("must", true);
        tapRow(main, R.id.walletEntryLayout);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        Dialog must = ShadowDialog.getLatestDialog();
        click(must.findViewById(R.id.tv_cancel));
        StandIn.expectToast("当前版本必须更新");
        assertTrue(must.isShowing());
        started();
        click(must.findViewById(R.id.tv_update));
        assertFalse(must.isShowing());
        List<Intent> install = new ArrayList<>();
        StandIn.waitFor(() -> install.addAll(startedIntents()));
        assertEquals(Intent.ACTION_VIEW, install.get(0).getAction());
        assertEquals("application/vnd.android.package-archive", install.get(0).getType());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_progress)).getText().toString());
        ProgressBar bar = progress.findViewById(R.id.pb_progressbar);
        assertEquals(bar.getMax(), bar.getProgress());
        assertFalse(progress.isShowing());
        assertEquals(bar.getMax(), new File(main.getExternalFilesDir("Download"), "app_qj.apk").length());
    }

    /** The geocoder's answer for any place. */
    @Implements(Geocoder.class)
    public static class GeocoderAnswer {
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    @Test
    @Config(shadows = GeocoderAnswer.class)
    public void mineTabHandsTheLocatedRegionToTheBackend() throws Exception {
        StandIn.loginAs("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.66);
        here.setLongitude(104.06);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("四川省");
        address.setLocality("成都市");
        address.setSubLocality("锦江区");
        GeocoderAnswer.addresses = Arrays.asList(address);
        openMine();
        StandIn.waitFor(() -> requested("app/Region/index") == 1 && (Long) PreferenceUtil.get(app, "locatingTime", 0L) > 0);
        JSONObject user = backend.state.find("users", "id", 1);
        assertEquals("四川省 成都市 锦江区", user.getString("province_name") + " " + user.getString("city_name") + " " + user.getString("area_name"));
    }
}
