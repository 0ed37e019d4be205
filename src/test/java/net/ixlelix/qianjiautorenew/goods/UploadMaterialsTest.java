package net.ixlelix.qianjiautorenew.goods;

import static net.ixlelix.qianjiautorenew.goods.GoodsBrowseTest.row;
import static net.ixlelix.qianjiautorenew.goods.GoodsBrowseTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.ui.commodity.CommodityOrderActivity;
import net.ixlelix.qianjiautorenew.ui.commodity.UploadDataOneActivity;
import net.ixlelix.qianjiautorenew.ui.commodity.UploadDataThreeActivity;
import net.ixlelix.qianjiautorenew.ui.commodity.UploadDataTwoActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The materials of a WeChat official account registration: permit, ID card sides, account; then paying. */
@RunWith(RobolectricTestRunner.class)
public class UploadMaterialsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        StandIn.loginAs("13800000001");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static void writeJpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(12, 8, BufferedImage.TYPE_INT_RGB), "jpg", f);
    }

    /** Taps an image view, picks camera (option1Btn) or album (option2Btn) and plays that app and the crop app. */
    static void pick(Activity a, int imageView, int option) throws Exception {
        StandIn.click(a.findViewById(imageView));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(option));
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        Intent answer = new Intent();
        if (option == R.id.option1Btn) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
            String name = ((Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
            writeJpeg(new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name));
        } else {
            assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
            File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/photo1.jpg");
            writeJpeg(photo);
            answer.setData(Uri.fromFile(photo));
        }
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        writeJpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        settle();
    }

    @Test
    public void permitIdCardsAccountThenPay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        View tab = GoodsBrowseTest.goodsTab();
        StandIn.click(row(tab.findViewById(R.id.recycler_view), "微信公众号注册代办").findViewById(R.id.btn_buy));
        UploadDataOneActivity one = Robolectric.buildActivity(UploadDataOneActivity.class, StandIn.nextStarted()).setup().get();
        pick(one, R.id.iv_up, R.id.option2Btn);
        assertTrue(((ImageView) one.findViewById(R.id.iv_up)).getDrawable() != null);
        StandIn.click(one.findViewById(R.id.btn_next));
        StandIn.waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        JSONObject order = backend.state.list("goods_orders").getJSONObject(4);
        assertEquals(1, order.getIntValue("rate"));
        assertEquals("app/goods/wechat_permit", backend.requests.get(backend.requests.size() - 1).path);
        assertTrue(backend.requests.get(backend.requests.size() - 1).files.get("img") > 0);

        Intent toTwo = StandIn.nextStarted();
        assertEquals(order.getIntValue("id"), toTwo.getIntExtra("orderId", 0));
        UploadDataTwoActivity two = Robolectric.buildActivity(UploadDataTwoActivity.class, toTwo).setup().get();
        assertEquals(View.GONE, two.findViewById(R.id.iv_up_t).getVisibility());
        pick(two, R.id.iv_up, R.id.option1Btn);
        StandIn.click(two.findViewById(R.id.btn_next)); // one side only: nothing is sent; with both the upload goes through
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        pick(two, R.id.iv_up_t, R.id.option2Btn);
        StandIn.click(two.findViewById(R.id.btn_next));
        StandIn.waitFor(() -> shadowOf(two).peekNextStartedActivity() != null);
        assertEquals(2, order.getIntValue("rate"));
        assertTrue(order.getString("card_front") != null && order.getString("card_other") != null);

        UploadDataThreeActivity three = Robolectric.buildActivity(UploadDataThreeActivity.class, StandIn.nextStarted()).setup().get();
        ((EditText) three.findViewById(R.id.et_phone_number)).setText("13900000009");
        ((EditText) three.findViewById(R.id.et_user)).setText("zhangsancha");
        StandIn.click(three.findViewById(R.id.btn_ok));
        StandIn.expectToast("请完善上面选项信息");
        ((EditText) three.findViewById(R.id.et_email)).setText("zs@example.com");
        StandIn.click(three.findViewById(R.id.btn_ok));
        StandIn.waitFor(() -> shadowOf(three).peekNextStartedActivity() != null);
        StandIn.expectToast("提交成功");
        assertEquals(3, order.getIntValue("rate"));
        assertEquals("zs@example.com", order.getJSONObject("account").getString("mail"));

        CommodityOrderActivity pay = Robolectric.buildActivity(CommodityOrderActivity.class, StandIn.nextStarted()).setup().get();
        settle();
        StandIn.click(pay.findViewById(R.id.btn_pay));
        GoodsOrderTest.typePin(GoodsOrderTest.payWith(R.id.walletTab), "123456");
        assertEquals(1, order.getIntValue("state"));
        assertEquals("200.00", GoodsOrderTest.user1(backend).getString("money"));
        assertEquals("app/goods/wallatPay", backend.requests.get(backend.requests.size() - 1).path);
    }

    @Test
    public void refusedPermissionsNoCardAndBadAccountFields() throws Exception {
        // as the order list opens them for order 3 (its permit uploaded): no goods id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadDataTwoActivity.class).putExtra("orderId", 3)
                .putExtra("money", 300f).putExtra("type", 4).putExtra("name", "微信公众号注册代办");
        UploadDataTwoActivity two = Robolectric.buildActivity(UploadDataTwoActivity.class, intent).setup().get();
        StandIn.click(two.findViewById(R.id.iv_up));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.option1Btn));
        two.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        StandIn.expectToast("请允许打开相机！！");
        two.onRequestPermissionsResult(4, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        StandIn.expectToast("请允许打操作SDCard！！");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        two.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        StandIn.expectToast("设备没有SD卡！");
        int sent = backend.requests.size();
        while (shadowOf(two).getNextStartedActivity() != null) continue;
        StandIn.click(two.findViewById(R.id.btn_next));
        settle();
        assertEquals(sent, backend.requests.size());
        assertNull(shadowOf(two).getNextStartedActivity());

        // order 3 still lacks its ID cards: the account is refused, and a bad phone before that
        intent.setClass(two, UploadDataThreeActivity.class);
        UploadDataThreeActivity three = Robolectric.buildActivity(UploadDataThreeActivity.class, intent).setup().get();
        ((EditText) three.findViewById(R.id.et_phone_number)).setText("12345");
        ((EditText) three.findViewById(R.id.et_user)).setText("zhangsancha");
        ((EditText) three.findViewById(R.id.et_email)).setText("zs@example.com");
        StandIn.click(three.findViewById(R.id.btn_ok));
        StandIn.waitFor(() -> "手机号码格式不正确".equals(StandIn.lastToast()));
        ((EditText) three.findViewById(R.id.et_phone_number)).setText("13900000009");
        StandIn.click(three.findViewById(R.id.btn_ok));
        StandIn.waitFor(() -> "请先上传身份证照片".equals(StandIn.lastToast()));
        assertNull(shadowOf(three).getNextStartedActivity());
        JSONObject order = backend.state.find("goods_orders", "id", 3);
        assertEquals(1, order.getIntValue("rate"));

        // with the cards in, the order screen follows and offers the goods coupon
        order.put("rate", 2);
        StandIn.click(three.findViewById(R.id.btn_ok));
        StandIn.waitFor(() -> shadowOf(three).peekNextStartedActivity() != null);
        CommodityOrderActivity pay = Robolectric.buildActivity(CommodityOrderActivity.class, StandIn.nextStarted()).setup().get();
        settle();
        assertEquals("请选择优惠券", GoodsBrowseTest.text(pay, R.id.tv_coupon));
    }
}
