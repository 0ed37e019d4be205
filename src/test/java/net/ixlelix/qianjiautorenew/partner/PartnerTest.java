package net.ixlelix.qianjiautorenew.partner;

import static net.ixlelix.qianjiautorenew.partner.IntegralTest.IS_PWD_KEYS;
import static net.ixlelix.qianjiautorenew.partner.IntegralTest.click;
import static net.ixlelix.qianjiautorenew.partner.IntegralTest.follow;
import static net.ixlelix.qianjiautorenew.partner.IntegralTest.pin;
import static net.ixlelix.qianjiautorenew.partner.IntegralTest.row;
import static net.ixlelix.qianjiautorenew.partner.IntegralTest.text;
import static net.ixlelix.qianjiautorenew.partner.IntegralTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.wx.wheelview.widget.WheelView;

import java.time.Duration;
import java.util.ArrayList;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.dialog.SearchDialog;
import net.ixlelix.qianjiautorenew.fragment.PartnerIntegralFragment;
import net.ixlelix.qianjiautorenew.fragment.PartnerRegionFragment;
import net.ixlelix.qianjiautorenew.home.HomeTabTest;
import net.ixlelix.qianjiautorenew.ui.personal.integral.SuccessActivity;
import net.ixlelix.qianjiautorenew.ui.personal.partner.DistributionRecordActivity;
import net.ixlelix.qianjiautorenew.ui.personal.partner.DividendExchangeActivity;
import net.ixlelix.qianjiautorenew.ui.personal.partner.IdentityManagerActivity;
import net.ixlelix.qianjiautorenew.ui.personal.partner.KeySendActivity;
import net.ixlelix.qianjiautorenew.ui.personal.partner.KeySendDetailsActivity;
import net.ixlelix.qianjiautorenew.ui.personal.partner.KeyTotalActivity;
import net.ixlelix.qianjiautorenew.ui.personal.partner.PartnerActivity;
import net.ixlelix.qianjiautorenew.ui.personal.partner.PartnerClientsActivity;
import net.ixlelix.qianjiautorenew.ui.personal.partner.PartnerClientsOneActivity;
import net.ixlelix.qianjiautorenew.ui.personal.partner.PartnerNewActivity;
import net.ixlelix.qianjiautorenew.ui.personal.partner.PointRecordActivity;
import net.ixlelix.qianjiautorenew.ui.personal.partner.RemarksActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Partner centre: code quota, sending codes, records and recall, dividends, clients, remarks, identities. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        StandIn.loginAs("13800000001");
    }

    private PartnerNewActivity centre() {
        PartnerNewActivity centre = Robolectric.buildActivity(PartnerNewActivity.class).setup().get();
        StandIn.waitFor(() -> text(centre, R.id.tv_user_name).length() > 0);
        return centre;
    }

    private <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from.findViewById(id));
        return follow(from, cls);
    }

    private JSONObject partner(int uid) {
        return backend.state.find("partners", "uid", uid);
    }

    /** Searches by the screen's search box and picks the first user of the search dialog. */
    private static void pickUser(Activity screen, String keyword) {
        type(screen, R.id.et_search, keyword);
        click(screen.findViewById(R.id.tv_search));
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SearchDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView rows = search.findViewById(R.id.rv_context);
        click(row(rows, 0).findViewById(R.id.background));
        assertFalse(search.isShowing());
    }

    /** A search by the screen's search box that finds nobody. */
    private static void searchNobody(Activity screen) {
        ShadowToast.reset();
        type(screen, R.id.et_search, "13900");
        click(screen.findViewById(R.id.tv_search));
        StandIn.waitFor(() -> "搜索不到该用户".equals(StandIn.lastToast()));
    }

    /** How many rows the list shows once the screen has drawn its next frames. */
    private static int shown(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.getChildCount();
    }

    /** A pull-up while the network is down, then one with it back: the next page comes, none is skipped. */
    private static void pageOnAfterANetworkDrop(Activity screen, String path, int all) throws Exception {
        RecyclerView list = screen.findViewById(R.id.rv_context);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        StandIn.offline();
        refresh.autoLoadMore();
        StandIn.expectToast("网络出错了！");
        StandIn.online();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadMore();
        StandIn.waitFor(() -> StandIn.requested(path) == 2 && !StandIn.requestsRunning());
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == all);
    }

    /** A pull-down while the network is down: the list emptied for the reload shows no rows of the old one. */
    private static void refreshWhileOffline(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_context);
        assertTrue(shown(list) > 0);
        StandIn.offline();
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoRefresh();
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, shown(list));
    }

    /** Copies of a row of the stand-in's list, with ids of their own. */
    private void copies(String list, JSONObject row, int n) {
        for (int i = 0; i < n; i++) {
            JSONObject copy = (JSONObject) row.clone();
            copy.put("id", 100 + i);
            backend.state.list(list).add(copy);
        }
    }

    @Test
    public void centreShowsTheFiguresAndOpensItsScreens() {
        PartnerNewActivity centre = centre();
        assertEquals("深圳南山区合作商", text(centre, R.id.tv_user_name));
        assertEquals("580", text(centre, R.id.tv_integral_all));
        assertEquals("320", text(centre, R.id.tv_integral_surplus));
        assertEquals("100", text(centre, R.id.tv_key_all));
        assertEquals("88", text(centre, R.id.tv_key_surplus));
        // each row's screen is opened from here by the tests below
        open(centre, R.id.ll_key_all, KeySendActivity.class);
    }

    @Test
    public void grantQuotaToAUserOfTheRegion() {
        KeyTotalActivity grant = open(centre(), R.id.ll_quota, KeyTotalActivity.class);
        StandIn.waitFor(() -> text(grant, R.id.tv_num).equals("88/100"));
        click(grant.findViewById(R.id.tv_search));
        StandIn.expectToast("搜索不能为空");
        searchNobody(grant);

        pickUser(grant, "李四");
        assertEquals("13800000002", text(grant, R.id.tv_phone));
        assertEquals("13800000001", text(grant, R.id.tv_recommend));
        assertFalse(grant.findViewById(R.id.btn_ok).isEnabled());
        RecyclerView qty = grant.findViewById(R.id.rv_context);
        click(row(qty, 1).findViewById(R.id.key_num));
        assertEquals("10", text(grant, R.id.et_num));
        // a later search that finds nobody leaves the picked user to confirm
        searchNobody(grant);
        click(grant.findViewById(R.id.btn_ok));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否给13800000002用户\n发送10张激活码?", text(ask, R.id.message));
        click(ask.findViewById(R.id.okBtn));
        StandIn.waitFor(() -> text(grant, R.id.tv_num).equals("78/100"));
        StandIn.expectToast("发放成功，剩余额度78");
        assertEquals(20, partner(2).getIntValue("quota"));
        assertEquals(View.GONE, grant.findViewById(R.id.ll_item).getVisibility());
        assertFalse(grant.findViewById(R.id.btn_ok).isEnabled());
        DistributionRecordActivity records = open(grant, R.id.tv_record, DistributionRecordActivity.class);
        assertEquals(1, records.getIntent().getIntExtra("type", -1));
    }

    @Test
    public void sendCodesToAnyUserWithinTheQuota() {
        KeySendDetailsActivity send = open(centre(), R.id.ll_key, KeySendDetailsActivity.class);
        StandIn.waitFor(() -> text(send, R.id.tv_num).equals("88/100"));
        pickUser(send, "13800000002");
        RecyclerView qty = send.findViewById(R.id.rv_context);
        click(row(qty, 6).findViewById(R.id.key_num));
        searchNobody(send);
        click(send.findViewById(R.id.btn_ok));
        assertEquals("是否给13800000002用户\n发送200张激活码?", text(ShadowDialog.getLatestDialog(), R.id.message));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        StandIn.waitFor(() -> "激活码额度不足，剩余88张".equals(StandIn.lastToast()));

        click(row(qty, 7).findViewById(R.id.key_num));
        assertEquals("", text(send, R.id.et_num));
        type(send, R.id.et_num, "3");
        click(send.findViewById(R.id.btn_ok));
        assertEquals("是否给13800000002用户\n发送3张激活码?", text(ShadowDialog.getLatestDialog(), R.id.message));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        StandIn.waitFor(() -> text(send, R.id.tv_num).equals("85/100"));
        StandIn.expectToast("发送成功");
        int codes = 0;
        for (Object c : backend.state.list("activation_codes")) if (((JSONObject) c).getIntValue("uid") == 2) codes++;
        assertEquals(5, codes);
        assertEquals(0, open(send, R.id.tv_record, DistributionRecordActivity.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void recordsByMonthAndRecall() {
        DistributionRecordActivity quota = Robolectric.buildActivity(DistributionRecordActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        RecyclerView list = quota.findViewById(R.id.rv_context);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("总发放 10张", text(quota, R.id.tv_num));
        click(quota.findViewById(R.id.ll_item));
        Dialog time = ShadowDialog.getLatestDialog();
        ((WheelView<?>) time.findViewById(R.id.wv_time_month)).setSelection(9);
        click(time.findViewById(R.id.tv_ok));
        assertEquals("2026年10月", text(quota, R.id.tv_time));
        StandIn.waitFor(() -> text(quota, R.id.tv_num).equals("总发放 0张"));
        assertEquals(0, list.getAdapter().getItemCount());
        click(quota.findViewById(R.id.ll_item));
        ((WheelView<?>) time.findViewById(R.id.wv_time_month)).setSelection(10);
        click(time.findViewById(R.id.tv_ok));
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View line = row(list, 0);
        assertEquals("10", text(line, R.id.unused_number));
        click(line.findViewById(R.id.recall));
        Dialog recall = ShadowDialog.getLatestDialog();
        assertEquals("您将撤回13800000002/李四剩余的激活码\n操作立即生效，是否继续操作？", text(recall, R.id.tv_user));
        assertEquals("可撤回：10张", text(recall, R.id.tv_no_ues));
        click(recall.findViewById(R.id.tv_ok));
        StandIn.waitFor(() -> "已撤回".equals(text(row(list, 0), R.id.recall)));
        StandIn.expectToast("撤回成功，退回10张");
        assertFalse(row(list, 0).findViewById(R.id.recall).isEnabled());
        assertEquals(98, partner(1).getIntValue("quota"));
        assertEquals(0, partner(2).getIntValue("quota"));

        // codes: only the unused one comes back
        DistributionRecordActivity codes = Robolectric.buildActivity(DistributionRecordActivity.class).setup().get();
        RecyclerView codeList = codes.findViewById(R.id.rv_context);
        StandIn.waitFor(() -> codeList.getAdapter().getItemCount() == 1);
        assertEquals("1", text(row(codeList, 0), R.id.used_number));
        click(row(codeList, 0).findViewById(R.id.recall));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        StandIn.waitFor(() -> "撤回成功，退回1张".equals(StandIn.lastToast()));
        assertEquals(99, partner(1).getIntValue("quota"));
    }

    @Test
    public void recordsPageOnAfterANetworkDrop() throws Exception {
        copies("canal_records", backend.state.find("canal_records", "id", 2), 20);
        DistributionRecordActivity quota = Robolectric.buildActivity(DistributionRecordActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        RecyclerView list = quota.findViewById(R.id.rv_context);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 20);
        pageOnAfterANetworkDrop(quota, "app/Canal/quota_list", 21);
        refreshWhileOffline(quota);

        // a month picked while the network is down
        StandIn.online();
        DistributionRecordActivity again = Robolectric.buildActivity(DistributionRecordActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        RecyclerView lines = again.findViewById(R.id.rv_context);
        StandIn.waitFor(() -> lines.getAdapter().getItemCount() == 20);
        assertTrue(shown(lines) > 0);
        StandIn.offline();
        click(again.findViewById(R.id.ll_item));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        StandIn.waitFor(() -> lines.getAdapter().getItemCount() == 0);
        assertEquals(0, shown(lines));
    }

    @Test
    public void dividendRecordsOfTodayAndInAll() {
        // the clock of the stand-in on the day of the latest dividend
        backend.state.clockOffset = 1796732100L + 3600 - System.currentTimeMillis() / 1000;
        PartnerNewActivity centre = centre();
        PointRecordActivity today = open(centre, R.id.ll_integral, PointRecordActivity.class);
        RecyclerView list = today.findViewById(R.id.rv_context);
        StandIn.waitFor(() -> text(today, R.id.tv_money_all).equals("80.00"));
        assertEquals("今日分红", text(today, R.id.tv_title));
        assertEquals(1, list.getAdapter().getItemCount());
        PointRecordActivity all = open(centre, R.id.ll_integral_cumulative, PointRecordActivity.class);
        RecyclerView allList = all.findViewById(R.id.rv_context);
        StandIn.waitFor(() -> text(all, R.id.tv_money_all).equals("580.00"));
        assertEquals(3, allList.getAdapter().getItemCount());
        View first = row(allList, 0);
        assertEquals("云服务器费用(￥800.00)", text(first, R.id.distance));
        click(first.findViewById(R.id.phone));
        ClipboardManager clip = (ClipboardManager) all.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800000002", clip.getPrimaryClip().getItemAt(0).getText().toString());

        backend.state.clockOffset = 0;
        PointRecordActivity none = open(centre, R.id.ll_integral, PointRecordActivity.class);
        StandIn.waitFor(() -> text(none, R.id.tv_money_all).equals("0"));
        ArrayList<View> empty = new ArrayList<>();
        row(none.findViewById(R.id.rv_context), 0).findViewsWithText(empty, "暂无今日分红", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, empty.size());
    }

    @Test
    public void dividendToIntegralWithinTheUsableDividend() {
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "isPay", true);
        DividendExchangeActivity exchange = open(centre(), R.id.ll_extract, DividendExchangeActivity.class);
        StandIn.waitFor(() -> text(exchange, R.id.tv_money_all).equals("总分红余额 320.00"));
        assertEquals("可用分红余额 240.00", text(exchange, R.id.tv_money_min));
        assertEquals("不可用分红余额 80.00", text(exchange, R.id.tv_money_not));
        EditText money = exchange.findViewById(R.id.et_money);
        money.setText("300");
        StandIn.expectToast("提取不能大于240.0");
        assertEquals("30", money.getText().toString());
        money.setText("200");
        click(exchange.findViewById(R.id.btn_ok));
        Dialog pwd = ShadowDialog.getLatestDialog();
        assertEquals("分红兑换积分", text(pwd, R.id.tv_title));
        pin(pwd, "111111", IS_PWD_KEYS);
        StandIn.waitFor(() -> "支付密码错误".equals(text(pwd, R.id.tv_forget_password)));
        pin(pwd, "123456", IS_PWD_KEYS);
        StandIn.waitFor(exchange::isFinishing);
        StandIn.expectToast("兑换成功");
        assertEquals("120.00", partner(1).getString("bonus"));
        assertEquals("1400.00", backend.state.find("users", "id", 1).getString("integral"));
        assertEquals("立即到账", text(follow(exchange, SuccessActivity.class), R.id.tv_content));
    }

    private static View fragmentView(Activity a, Class<?> cls) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls.getSimpleName());
    }

    @Test
    public void legacyPartnerPageWithDividendsAndRegionClients() {
        PartnerActivity page = open(centre(), R.id.ll_integral_all, PartnerActivity.class);
        StandIn.waitFor(() -> text(page, R.id.tv_integral).equals("320/580"));
        assertEquals("88/100", text(page, R.id.tv_key_num));
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals("分红明细", tabs.getTabAt(0).getText());
        RecyclerView dividends = fragmentView(page, PartnerIntegralFragment.class).findViewById(R.id.rv_context);
        StandIn.waitFor(() -> dividends.getAdapter().getItemCount() == 3);

        tabs.getTabAt(1).select();
        StandIn.waitFor(() -> fragmentView(page, PartnerRegionFragment.class) != null);
        View region = fragmentView(page, PartnerRegionFragment.class);
        RecyclerView clients = region.findViewById(R.id.rv_context);
        StandIn.waitFor(() -> clients.getAdapter().getItemCount() == 1);
        assertEquals("已发布", text(row(clients, 0), R.id.status));
        click(region.findViewById(R.id.rb_verified));
        StandIn.waitFor(() -> clients.getAdapter().getItemCount() == 0);
        click(region.findViewById(R.id.rb_rejected));
        StandIn.waitFor(() -> clients.getAdapter().getItemCount() == 1);
        ((EditText) region.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.expectToast("搜索不能为空");
        type(region, R.id.et_search, "王五");
        ((EditText) region.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitFor(() -> clients.getAdapter().getItemCount() == 0);
        click(region.findViewById(R.id.iv_delete));
        StandIn.waitFor(() -> clients.getAdapter().getItemCount() == 1);
        click(row(clients, 0).findViewById(R.id.background));
        assertEquals(2, follow(page, RemarksActivity.class).getIntent().getIntExtra("id", 0));
        assertEquals(KeySendActivity.class.getName(), open(page, R.id.ll_key, KeySendActivity.class).getClass().getName());
    }

    /** Pulls the list up once it is still. */
    private static void pullUp(SmartRefreshLayout pull) {
        HomeTabTest.until(() -> pull.getState() == RefreshState.None);
        assertTrue(pull.autoLoadMore());
    }

    @Test
    public void dividendsKeepTheirPlaceWhenAPullFails() throws Exception {
        for (int i = 0; i < 30; i++) backend.state.list("canal_dividends").add(((JSONObject) backend.state.find("canal_dividends", "id", 3).clone()).fluentPut("id", 100 + i));
        PartnerActivity page = open(centre(), R.id.ll_integral_all, PartnerActivity.class);
        View dividends = fragmentView(page, PartnerIntegralFragment.class);
        RecyclerView list = dividends.findViewById(R.id.rv_context);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 30);
        HomeTabTest.tapWhileReloading(backend, dividends.findViewById(R.id.refresh_layout), row(list, 0).findViewById(R.id.phone), "app/Canal/integral");
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 30);
        HomeTabTest.pullUpAfterAFailure(dividends.findViewById(R.id.refresh_layout));
        HomeTabTest.until(() -> list.getAdapter().getItemCount() == 33);
    }

    @Test
    public void regionClientsStartOverOnEachFilterOrSearch() throws Exception {
        for (int i = 0; i < 30; i++) {
            JSONObject u = (JSONObject) backend.state.find("users", "id", 2).clone();
            backend.state.list("users").add(u.fluentPut("id", 100 + i).fluentPut("tel", "139" + (10000000 + i)).fluentPut("username", "客户" + i));
        }
        PartnerActivity page = open(centre(), R.id.ll_integral_all, PartnerActivity.class);
        ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(1).select();
        StandIn.waitFor(() -> fragmentView(page, PartnerRegionFragment.class) != null);
        View region = fragmentView(page, PartnerRegionFragment.class);
        RecyclerView clients = region.findViewById(R.id.rv_context);
        SmartRefreshLayout pull = region.findViewById(R.id.refresh_layout);
        StandIn.waitFor(() -> clients.getAdapter().getItemCount() == 30);
        // scrolled while a pull-down is slow to come
        HomeTabTest.whileAsking(backend, "app/Canal/region", pull::autoRefresh, () -> clients.scrollBy(0, 5000));
        StandIn.waitFor(() -> clients.getAdapter().getItemCount() == 30);
        HomeTabTest.pullUpAfterAFailure(pull);
        HomeTabTest.until(() -> clients.getAdapter().getItemCount() == 31);
        // ... or while another filter is slow to come
        HomeTabTest.whileAsking(backend, "app/Canal/region", () -> click(region.findViewById(R.id.rb_rejected)), () -> clients.scrollBy(0, 5000));
        StandIn.waitFor(() -> clients.getAdapter().getItemCount() == 1);
        click(region.findViewById(R.id.rb_all));
        StandIn.waitFor(() -> clients.getAdapter().getItemCount() == 30);
        pullUp(pull);
        HomeTabTest.until(() -> clients.getAdapter().getItemCount() == 31);
        type(region, R.id.et_search, "李四");
        click(region.findViewById(R.id.tv_search));
        StandIn.waitFor(() -> clients.getAdapter().getItemCount() == 1);
        click(region.findViewById(R.id.iv_delete));
        StandIn.waitFor(() -> clients.getAdapter().getItemCount() == 30);
        pullUp(pull);
        HomeTabTest.until(() -> clients.getAdapter().getItemCount() == 31);
        type(region, R.id.et_search, "李四");
        ((EditText) region.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitFor(() -> clients.getAdapter().getItemCount() == 1);
    }

    @Test
    public void clientInfoAndRemarks() {
        RemarksActivity info = Robolectric.buildActivity(RemarksActivity.class, new Intent().putExtra("id", 2)).setup().get();
        RecyclerView remarks = info.findViewById(R.id.rv_context);
        StandIn.waitFor(() -> text(info, R.id.tv_name).equals("李四"));
        assertEquals("用户信息", text(info, R.id.tv_title));
        assertEquals("13800000002", text(info, R.id.tv_phone));
        assertEquals("推荐人 张三", text(info, R.id.tv_lv));
        assertEquals("张三\n白银代理", text(info, R.id.tv_id_3));
        assertEquals("已发布", text(info, R.id.tv_type));
        assertEquals(1, remarks.getAdapter().getItemCount());
        click(info.findViewById(R.id.btn_ok));
        Dialog note = ShadowDialog.getLatestDialog();
        type(note, R.id.et_name, "已开通花店小程序");
        click(note.findViewById(R.id.tv_ok));
        StandIn.waitFor(() -> remarks.getAdapter().getItemCount() == 2);
        assertEquals("已开通花店小程序", backend.state.list("canal_remarks").getJSONObject(0).getString("content"));
        // an empty remark is not kept
        click(info.findViewById(R.id.btn_ok));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        StandIn.waitFor(() -> StandIn.requested("app/Canal/remarks") == 2);
        assertEquals(2, backend.state.list("canal_remarks").size());
        click(info.findViewById(R.id.tv_lv));
        assertEquals(1, follow(info, RemarksActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void remarksPageOnAndStartOverAfterANewRemark() throws Exception {
        copies("canal_remarks", backend.state.find("canal_remarks", "id", 1), 11);
        RemarksActivity info = Robolectric.buildActivity(RemarksActivity.class, new Intent().putExtra("id", 2)).setup().get();
        RecyclerView remarks = info.findViewById(R.id.rv_context);
        StandIn.waitFor(() -> remarks.getAdapter().getItemCount() == 10);
        pageOnAfterANetworkDrop(info, "app/Canal/remarks_list", 12);

        click(info.findViewById(R.id.btn_ok));
        Dialog note = ShadowDialog.getLatestDialog();
        type(note, R.id.et_name, "已续费");
        click(note.findViewById(R.id.tv_ok));
        StandIn.waitFor(() -> StandIn.requested("app/Canal/remarks_list") == 3 && remarks.getAdapter().getItemCount() > 0);
        assertEquals(10, remarks.getAdapter().getItemCount());
        assertEquals("已续费", text(row(remarks, 0), R.id.detail));
        refreshWhileOffline(info);
    }

    @Test
    public void codesHeldClientListsAndIdentityManager() {
        PartnerNewActivity centre = centre();
        KeySendActivity held = open(centre, R.id.ll_key_surplus, KeySendActivity.class);
        StandIn.waitFor(() -> text(held, R.id.tv_num).equals("持有激活码 1张"));
        assertEquals("微信小程序激活码", text(row(held.findViewById(R.id.rv_context), 0), R.id.name));
        assertEquals(KeySendDetailsActivity.class.getName(), open(held, R.id.btn_ok, KeySendDetailsActivity.class).getClass().getName());

        PartnerClientsOneActivity direct = open(centre, R.id.ll_my_clients, PartnerClientsOneActivity.class);
        StandIn.waitFor(() -> text(direct, R.id.tv_num).equals("共 1 人"));
        assertEquals("一级用户", text(direct, R.id.tv_title));
        click(row(direct.findViewById(R.id.rv_context), 0).findViewById(R.id.get));
        assertEquals(2, follow(direct, RemarksActivity.class).getIntent().getIntExtra("id", 0));
        PartnerClientsActivity all = open(centre, R.id.ll_my_clients_j, PartnerClientsActivity.class);
        StandIn.waitFor(() -> text(all, R.id.tv_num).equals("共 1 人"));
        type(all, R.id.et_search, "王五");
        click(all.findViewById(R.id.tv_search));
        StandIn.waitFor(() -> text(all, R.id.tv_num).equals("共 0 人"));

        IdentityManagerActivity ids = open(centre, R.id.ll_id_manager, IdentityManagerActivity.class);
        StandIn.waitFor(() -> text(ids, R.id.rb_five).equals("普通代理（剩余名额 5）"));
        assertEquals("黄金代理（剩余名额 1）", text(ids, R.id.rb_two));
        pickUser(ids, "李四");
        assertFalse(ids.findViewById(R.id.btn_ok).isEnabled());
        click(ids.findViewById(R.id.rb_five));
        click(ids.findViewById(R.id.btn_ok));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否将13800000002用户\n设为普通代理?", text(ask, R.id.message));
        click(ask.findViewById(R.id.okBtn));
        StandIn.waitFor(() -> text(ids, R.id.rb_five).equals("普通代理（剩余名额 4）"));
        StandIn.expectToast("设置成功");
        assertEquals(5, backend.state.find("users", "id", 2).getIntValue("identity"));
        // the same level again is refused
        click(ids.findViewById(R.id.rb_five));
        click(ids.findViewById(R.id.btn_ok));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        StandIn.waitFor(() -> "该用户等级已不低于该等级".equals(StandIn.lastToast()));
        assertEquals(4, partner(1).getJSONObject("capacity").getIntValue("five"));
        assertTrue(ids.findViewById(R.id.rb_five).isEnabled());
    }
}
