package net.ixlelix.qianjiautorenew.mine;

import static net.ixlelix.qianjiautorenew.StandIn.lastToast;
import static net.ixlelix.qianjiautorenew.session.LoginTest.click;
import static net.ixlelix.qianjiautorenew.mine.MineTest.row;
import static net.ixlelix.qianjiautorenew.mine.MineTest.started;
import static net.ixlelix.qianjiautorenew.mine.MineTest.startedIntents;
import static net.ixlelix.qianjiautorenew.mine.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;
import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.StandIn;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.ui.MainActivity;
import net.ixlelix.qianjiautorenew.ui.personal.CouponActivity;
import net.ixlelix.qianjiautorenew.ui.personal.DeviceManagementActivity;
import net.ixlelix.qianjiautorenew.ui.personal.InvitationActivity;
import net.ixlelix.qianjiautorenew.ui.personal.info.AddAccountActivity;
import net.ixlelix.qianjiautorenew.ui.personal.info.EditPicturesActivity;
import net.ixlelix.qianjiautorenew.ui.personal.info.PersonalInfoActivity;
import net.ixlelix.qianjiautorenew.ui.personal.info.SetNameActivity;
import net.ixlelix.qianjiautorenew.ui.personal.info.SwitchAccountActivity;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Personal info, avatar, nickname, accounts, devices, coupons and invitations. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.fresh();
        MineTest.backend = backend;
    }

    /** The file behind a Uri the app hands out (file: or its FileProvider's); provider streams can't close on this JVM. */
    static File file(Activity a, Uri uri) {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        List<String> p = uri.getPathSegments();
        File root = p.get(0).equals("pictures") ? a.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : Environment.getExternalStorageDirectory();
        File f = new File(root, String.join("/", p.subList(1, p.size())));
        assertEquals(uri, FileProvider.getUriForFile(a, "net.ixlelix.qianjiautorenew.fileProvider", f));
        return f;
    }

    /** Answers the camera intent as the camera app would: a small JPEG written to the Uri the app gave. */
    static void takePhoto(Activity a, Intent camera) throws Exception {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file(a, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Answers the crop intent as the crop app would: the picture read from its input, cropped to the output Uri. */
    static void crop(Activity a, Intent crop) throws Exception {
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        BufferedImage in = ImageIO.read(file(a, crop.getData()));
        ImageIO.write(in.getSubimage(0, 0, in.getWidth() / 2, in.getHeight() / 2), "jpg", file(a, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
    }

    @Test
    public void personalInfoAndANewAvatarFromTheCamera() throws Exception {
        StandIn.loginAs("13800000001");
        MainActivity main = MineTest.openMine().get();
        StandIn.waitFor(() -> "张三".equals(text(main, R.id.usernameText)));
        MineTest.tapRow(main, R.id.avatarImage);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, startedIntents().get(0)).setup().get();
        MineTest.shows(info, R.id.title_text, "个人信息", R.id.name_text, "张三", R.id.phone_text, "13800000001");
        click(info.findViewById(R.id.set_name_row));
        click(info.findViewById(R.id.switch_account_row));
        click(info.findViewById(R.id.avatar_row));
        assertEquals(Arrays.asList(".ui.personal.info.SetNameActivity", ".ui.personal.info.SwitchAccountActivity",
                ".ui.personal.info.EditPicturesActivity"), started());
        EditPicturesActivity edit = Robolectric.buildActivity(EditPicturesActivity.class).setup().get();

        // the phone has storage; the camera permission is asked for first
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(edit.findViewById(R.id.camera_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.option1Btn));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(edit).getNextStartedActivityForResult().intent.getAction());
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(edit.getApplication()).grantPermissions(asked);
        edit.onRequestPermissionsResult(3, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        takePhoto(edit, shadowOf(edit).getNextStartedActivityForResult().intent);
        Intent cropping = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(600, cropping.getIntExtra("outputX", 0));
        crop(edit, cropping);
        StandIn.waitFor(() -> "头像修改成功".equals(lastToast()));
        JSONObject upload = backend.state.find("uploads", "part", "img");
        assertEquals(new File(edit.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "crop_photo.jpg").length(), upload.getLongValue("size"));
        assertEquals(upload.getString("url"), backend.state.find("users", "id", 1).getString("img"));
        assertEquals(upload.getString("url"), PreferenceUtil.get(edit, "userIcon", ""));
    }

    @Test
    public void nicknameNeedsText() throws Exception {
        StandIn.loginAs("13800000001");
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "userName", "张三");
        SetNameActivity set = Robolectric.buildActivity(SetNameActivity.class).setup().get();
        EditText name = set.findViewById(R.id.name_input);
        assertEquals("张三", name.getText().toString());
        click(set.findViewById(R.id.clear_button));
        assertFalse(set.findViewById(R.id.confirm_button).isEnabled());
        name.setText("  ");
        click(set.findViewById(R.id.confirm_button));
        StandIn.waitFor(() -> "昵称不能为空".equals(lastToast()));
        assertFalse(set.isFinishing());

        name.setText("张小三");
        click(set.findViewById(R.id.confirm_button));
        StandIn.waitFor(() -> set.isFinishing());
        StandIn.expectToast("昵称修改成功");
        assertEquals("张小三", backend.state.find("users", "id", 1).getString("username"));
        StandIn.waitFor(() -> "张小三".equals(PreferenceUtil.get(set, "userName", "")));
    }

    @Test
    public void switchToAnotherAccountOfThisPhoneOrAddOne() throws Exception {
        StandIn.loginAs("13800000002");
        StandIn.loginAs("13800000001");
        PushServiceFactory.aliases.clear();
        SwitchAccountActivity switcher = Robolectric.buildActivity(SwitchAccountActivity.class).setup().get();
        RecyclerView list = switcher.findViewById(R.id.recycler);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(row(list, 0).findViewById(R.id.addClick));
        assertEquals(0, StandIn.requested("app/user/switchuser"));
        click(row(list, 1).findViewById(R.id.addClick));
        StandIn.waitFor(() -> "李四".equals(PreferenceUtil.get(switcher, "userName", "")));
        StandIn.expectToast("切换账号成功");
        assertEquals(2, DataLoader.uid);
        assertEquals("2", PreferenceUtil.get(switcher, "userId", ""));
        StandIn.waitFor(() -> backend.state.find("users", "id", 2).getString("token").equals(DataLoader.token));
        assertEquals(false, PreferenceUtil.get(switcher, "isPay", true));
        assertTrue(PushServiceFactory.aliases.contains("2"));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.current_account).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.current_account).getVisibility());

        // the footer adds an account: a phone number is needed, then the SMS login of type 1
        click(((ViewGroup) row(list, 2)).getChildAt(0));
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class, startedIntents().get(0)).setup().get();
        assertEquals("添加账号", text(add, R.id.title_text));
        click(add.findViewById(R.id.save_button));
        StandIn.expectToast("手机号码不能为空！");
        ((EditText) add.findViewById(R.id.account_input)).setText("13800000003");
        click(add.findViewById(R.id.save_button));
        Intent login = startedIntents().get(0);
        assertEquals(".ui.LoginActivity", login.getComponent().getShortClassName());
        assertEquals(1, login.getIntExtra("type", 0));
        assertEquals("13800000003", PreferenceUtil.get(add, "phoneNumber", ""));
    }

    @Test
    public void devicesListAndUnbindAnotherOne() {
        StandIn.loginAs("13800000001");
        backend.state.find("users", "id", 1).getJSONArray("devices").add(new JSONObject(Backend.map("id", 9, "uuid", "old-phone",
                "device_name", "华为 Mate 40", "device", "Android 12")));
        DeviceManagementActivity devices = Robolectric.buildActivity(DeviceManagementActivity.class).setup().get();
        RecyclerView list = devices.findViewById(R.id.rv_content);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("robolectric", text(row(list, 0).findViewById(R.id.device_name)));
        click(row(list, 0).findViewById(R.id.bg));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        StandIn.waitFor(() -> "不能解除当前设备".equals(lastToast()));

        click(row(list, 1).findViewById(R.id.bg));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否解除设备\n华为 Mate 40\n的绑定？", text(ask.findViewById(R.id.message)));
        click(ask.findViewById(R.id.cancelBtn));
        assertEquals(1, StandIn.requested("app/device/relieve"));
        click(row(list, 1).findViewById(R.id.bg));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        StandIn.expectToast("解除成功");
        assertEquals(1, backend.state.find("users", "id", 1).getJSONArray("devices").size());
    }

    @Test
    public void couponsListAndGoToUseThem() throws Exception {
        StandIn.loginAs("13800000002");
        CouponActivity none = Robolectric.buildActivity(CouponActivity.class).setup().get();
        StandIn.waitFor(() -> none.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);

        StandIn.loginAs("13800000001");
        MainActivity main = MineTest.openMine().get();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertEquals("优惠券", text(coupons, R.id.title_text));
        RecyclerView list = coupons.findViewById(R.id.rv_content);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, coupons.findViewById(R.id.empty_text).getVisibility());
        View first = row(list, 0), second = row(list, 1);
        assertEquals("续费满减券", text(first.findViewById(R.id.name)));
        assertEquals("￥20", text(first.findViewById(R.id.price)));
        assertEquals("满100可用", text(first.findViewById(R.id.title)));
        assertEquals("9折", text(second.findViewById(R.id.price)));
        click(first.findViewById(R.id.bg));
        assertTrue(coupons.isFinishing());
        assertEquals("SelfHelpFragment", MineTest.shown(main));
    }

    @Test
    public void invitationShowsItsThreeLetters() {
        StandIn.loginAs("13800000001");
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        assertEquals("好友邀请", text(invitation, R.id.title_text));
        RecyclerView list = invitation.findViewById(R.id.rv_content);
        assertEquals(3, list.getAdapter().getItemCount());
        list.getViewTreeObserver().dispatchOnPreDraw();
        for (int i = 0; i < 3; i++) {
            ImageView image = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.invitation);
            assertEquals(R.mipmap.invitation_1 + i, shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals((int) (image.getWidth() * 0.3), image.getLayoutParams().height);
        }
        assertEquals(2, backend.requests.size());
    }
}
