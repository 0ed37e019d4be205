package net.ixlelix.qianjiautorenew.mine;

import static net.ixlelix.qianjiautorenew.StandIn.lastToast;
import static net.ixlelix.qianjiautorenew.session.LoginTest.click;
import static net.ixlelix.qianjiautorenew.mine.MineTest.started;
import static net.ixlelix.qianjiautorenew.mine.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.ui.personal.identity_authentication.IdentityAuthenticationActivity;
import net.ixlelix.qianjiautorenew.ui.personal.identity_authentication.IdentityOkActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Real-name authentication with ID card pictures, and viewing it. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {
    private Backend backend;

    /** The phone's media store as the gallery sees it: the file path of picture 1 in DCIM. */
    public static class Media extends ContentProvider {
        static File picture() {
            return new File(Environment.getExternalStorageDirectory(), "DCIM/IMG_0001.jpg");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (uri.getLastPathSegment().equals("1")) c.addRow(new Object[]{picture().getPath()});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        MineTest.backend = backend;
    }

    /** Chooses camera (1) or album (2) for an ID side, answers the picker as the system would, then the crop. */
    static void picture(Activity a, int side, int source) throws Exception {
        click(a.findViewById(side));
        click(ShadowDialog.getLatestDialog().findViewById(source == 1 ? R.id.option1Btn : R.id.option2Btn));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        if (source == 1) {
            InfoTest.takePhoto(a, pick);
        } else {
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        }
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(930, crop.getIntExtra("outputX", 0));
        InfoTest.crop(a, crop);
    }

    @Test
    public void submitRealNameWithBothSidesOfTheIdCard() throws Exception {
        StandIn.loginAs("13800000002");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Media.class, "media");
        Media.picture().getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(186, 122, BufferedImage.TYPE_INT_RGB), "jpg", Media.picture());

        ActivityController<IdentityAuthenticationActivity> c = Robolectric.buildActivity(IdentityAuthenticationActivity.class).setup();
        IdentityAuthenticationActivity form = c.get();
        StandIn.waitFor(() -> StandIn.requested("app/user/realcard") == 1 && StandIn.requested("app/user/is_card") == 1);
        MineTest.shows(form, R.id.tv_title, "身份认证", R.id.btn_ok, "提交");
        assertEquals(-1, form.<android.widget.RadioGroup>findViewById(R.id.radio_group).getCheckedRadioButtonId());
        started();
        click(form.findViewById(R.id.btn_ok));
        StandIn.waitFor(() -> "请输入真实姓名".equals(lastToast()));

        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        click(form.findViewById(R.id.rb_man));
        ((EditText) form.findViewById(R.id.et_num)).setText("11010119900307");
        click(form.findViewById(R.id.btn_ok));
        StandIn.waitFor(() -> "身份证号码格式不正确".equals(lastToast()));
        ((EditText) form.findViewById(R.id.et_num)).setText("110101199003070011");
        click(form.findViewById(R.id.btn_ok));
        StandIn.waitFor(() -> "请上传身份证正反面照片".equals(lastToast()));

        picture(form, R.id.iv_up, 2);
        assertNotNull(((ImageView) form.findViewById(R.id.iv_up)).getDrawable());
        picture(form, R.id.iv_up_t, 1);
        click(form.findViewById(R.id.btn_ok));
        StandIn.waitFor(() -> "认证成功".equals(lastToast()));
        JSONObject card = backend.state.find("realnames", "uid", 2);
        assertEquals("李四", card.getString("realname"));
        assertEquals(1, card.getIntValue("sex"));
        assertEquals("110101199003070011", card.getString("card"));
        assertEquals(card.getString("card_other"), backend.state.find("uploads", "part", "card_other").getString("url"));
        assertEquals(1, backend.state.find("users", "id", 2).getIntValue("is_card"));

        // back on the screen, a verified user is shown the verification instead
        c.pause().resume();
        List<String> opened = new ArrayList<>();
        StandIn.waitFor(() -> opened.addAll(started()));
        assertEquals(Arrays.asList(".ui.personal.identity_authentication.IdentityOkActivity"), opened);
    }

    @Test
    public void verifiedUserSeesTheVerification() {
        StandIn.loginAs("13800000001");
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "userName", "小张");
        IdentityOkActivity ok = Robolectric.buildActivity(IdentityOkActivity.class).setup().get();
        StandIn.waitFor(() -> "男".equals(text(ok, R.id.tv_gender)));
        MineTest.shows(ok, R.id.tv_title, "身份认证", R.id.tv_name, "张三", R.id.tv_id_num, "44030519900101123X", R.id.tv_user_name, "小张");
    }

    @Test
    public void verifiedUserIsTakenOnToTheVerificationOnce() {
        StandIn.loginAs("13800000001");
        IdentityAuthenticationActivity form = Robolectric.buildActivity(IdentityAuthenticationActivity.class).setup().get();
        List<String> opened = new ArrayList<>();
        StandIn.waitFor(() -> opened.addAll(started()));
        assertEquals(Arrays.asList(".ui.personal.identity_authentication.IdentityOkActivity"), opened);
        // back from there the form is not shown again
        assertTrue(form.isFinishing());
    }

    /** Opens the screen and leaves it once its request has reached the stand-in, then lets the reply come. */
    private static void leaveBeforeTheReply(Class<? extends Activity> screen) throws InterruptedException {
        int before = StandIn.requested("app/user/realcard");
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).create();
        for (long end = System.currentTimeMillis() + 30000; StandIn.requested("app/user/realcard") == before && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        c.destroy();
        Thread.sleep(200);
        StandIn.waitFor(() -> !StandIn.requestsRunning());
    }

    @Test
    public void screensLeftBeforeTheirReplyLetItGo() throws Exception {
        StandIn.loginAs("13800000001");
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            leaveBeforeTheReply(IdentityOkActivity.class);
            leaveBeforeTheReply(IdentityAuthenticationActivity.class);
            assertEquals(Arrays.asList(), errors);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
