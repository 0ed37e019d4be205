/*
 * Lets the user replace their avatar with a photo from the camera or the gallery, cropped to a 600
 * by 600 square and then uploaded. Tapping the avatar or the camera button opens a bottom sheet.
 * Each path first checks runtime permissions, and when they are missing,
 * onRequestPermissionsResult (codes 3 and 4) resumes the same step. Activity results chain the
 * steps by request code: 160 (gallery) and 161 (camera) both start a crop with code 162, whose
 * result is previewed and uploaded. cameraUri and cropUri are fields because they must survive
 * between these separate callbacks.
 */
package net.ixlelix.qianjiautorenew.ui.personal.info;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import io.reactivex.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;

import java.io.File;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.UpData;
import net.ixlelix.qianjiautorenew.dialog.BottomChoiceDialog;
import net.ixlelix.qianjiautorenew.my_view.SelectableRoundedImageView;
import net.ixlelix.qianjiautorenew.util.ImageUtils;
import net.ixlelix.qianjiautorenew.util.PreferenceUtil;

/**
 * //修改头像
 */

public class EditPicturesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set just before the camera or the crop is launched, so the later onActivityResult finds the
     * same input and output locations.
     */
    private Uri cameraUri, cropUri;
    private File cameraFile, cropFile;

    /**
     * Pixel size of the crop output; with the 1:1 aspect passed to cropImage, each crop comes out
     * 600 by 600.
     */
    private static int outputWidth = 600;
    private static int outputHeight = 600;

    private SelectableRoundedImageView avatarView;
    private ImageButton backButton;
    private ImageView cameraButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_pictures;
    }

    @Override
    protected void initView() {
        backButton = findViewById(R.id.back_button);
        TextView titleText = findViewById(R.id.title_text);
        cameraButton = findViewById(R.id.camera_button);
        avatarView = findViewById(R.id.iv_personal);

        backButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        StatusBarUtil.setColor(activity, ContextCompat.getColor(activity, R.color.white), 0);
    }

    @Override
    protected void initData() {
        String photoUrl = (String) PreferenceUtil.get(activity, "userIcon", "");
        Glide.with(activity).load(photoUrl).error(ContextCompat.getDrawable(activity, R.drawable.corner_35white)).into(avatarView);
        // Both files sit in the app's own external pictures directory. The same two paths are
        // reused on every attempt, so each new photo or crop overwrites the previous one.
        cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/photo.jpg");
        cropFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/crop_photo.jpg");
    }


    @Override
    protected void setStatusBarTranslucent() {
        StatusBarUtil.setDarkMode(activity);
    }

    //打开相机
    private void openCamera() {
        int permissionCode = ContextCompat.checkSelfPermission(EditPicturesActivity.this, Manifest.permission.CAMERA);
        int permissionStorageCode = ContextCompat.checkSelfPermission(EditPicturesActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // If either permission is missing, both are requested together with code 3, and the camera
        // is then opened from onRequestPermissionsResult rather than here.
        if (permissionCode != PackageManager.PERMISSION_GRANTED
                || permissionStorageCode != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(EditPicturesActivity.this, Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(EditPicturesActivity.this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        } else {
            if (isSdCardMounted()) {
                cameraUri = Uri.fromFile(cameraFile);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cameraUri = FileProvider.getUriForFile(activity, "net.ixlelix.qianjiautorenew.fileProvider", cameraFile);
                    Log.e("imageUri", "==" + cameraUri);
                }
                Log.e("imageUri", "==" + cameraFile);
                // Code 161 is matched in onActivityResult, which starts cropping the captured
                // photo.
                ImageUtils.openCamera(EditPicturesActivity.this, cameraUri, 161);
            } else {
                ToastUtils.showShort("设备没有SD卡！");
            }
        }
    }

    //打开相册
    private void openAlbum() {
        int permissionCode = ContextCompat.checkSelfPermission(EditPicturesActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionCode != PackageManager.PERMISSION_GRANTED) {
            // Code 4 is handled in onRequestPermissionsResult, which opens the gallery once access
            // is granted.
            ActivityCompat.requestPermissions(EditPicturesActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
        } else {
            ImageUtils.openGallery(EditPicturesActivity.this, 160);
        }
    }

    /**
     * 判断sd卡是否被挂载
     */
    public static boolean isSdCardMounted() {
        // True only when external storage is mounted read-write; a read-only mount does not count.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private void showAvatar(Bitmap bitmap) {
        Log.d("imageUri", "==" + bitmap.toString());
        avatarView.setImageBitmap(bitmap);
    }

    //上传头像
    private void uploadAvatar() {
        // Each showLoading is paired with hideLoading in both onNext and onError, so the indicator
        // clears whether the request succeeds or fails.
        showLoading(false);
        // Uploads the file at cropUri's path, so it must run after a crop has set cropUri.
        new DataLoader().uploadImage(cropUri.getPath())
                .subscribe(new Observer<UpData>() {
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        Log.e("Throwable", e.toString());
                        showNetworkError();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(UpData body) {
                        hideLoading();
                        ToastUtils.showLong(body.getMsg());
                        // Code 1 stores the returned image URL as "userIcon"; PersonalInfoActivity
                        // compares that value on resume to decide whether to reload its avatar.
                        // Code 3 calls checkToken, and the onTokenReady override below starts the
                        // upload again. Other codes only show the message.
                        switch (body.getCode()) {
                            case 1:
                                PreferenceUtil.put(activity, "userIcon", body.getData().getImgUrl());

                                break;
                            case 3:
                                checkToken();

                                break;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_button:
            case R.id.iv_personal:
                // Listener type 1 opens the camera; any other type opens the gallery.
                BottomChoiceDialog dialog = new BottomChoiceDialog();
                dialog.show(activity);
                dialog.setListener(type -> {
                    if (type == 1) {
                        openCamera();
                    } else {
                        openAlbum();
                    }
                });
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onTokenReady(int type) {
        // Repeats the upload with the current cropUri, so the cropped file must still be on disk.
        uploadAvatar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //两种方式处理获得的图像
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results fall through untouched, leaving the current avatar as it
        // was.
        if (resultCode == RESULT_OK) {                    //RESULT_OK = -1
            switch (requestCode) {
                case 160:
                    try {
                        if (isSdCardMounted()) {
                            // The crop output always goes to cropFile as a file URI, while the
                            // picked input becomes a content URI on N and later.
                            cropUri = Uri.fromFile(cropFile);
                            // The gallery result is turned into a file path and then back into a
                            // URI. Any exception here, such as one from a null data intent, is
                            // only logged and the crop does not start.
                            String filePath = ImageUtils.getPath(this, data.getData());
                            Uri fileUri = Uri.parse(filePath);
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                fileUri = FileProvider.getUriForFile(this, "net.ixlelix.qianjiautorenew.fileProvider", new File(fileUri.getPath()));
                            }
                            ImageUtils.cropImage(EditPicturesActivity.this, fileUri, cropUri, 1, 1, outputWidth, outputHeight, 162);
                        } else {
                            ToastUtils.showShort("设备没有SD卡！");
                        }
                    } catch (Exception e) {
                        Log.e(getPackageName(), e.toString());
                    }
                    break;
                case 161:
                    try {
                        cropUri = Uri.fromFile(cropFile);
                        // Crops the photo the camera wrote to cameraUri; the 1,1 arguments fix a
                        // square aspect, and code 162 returns the result here.
                        ImageUtils.cropImage(EditPicturesActivity.this, cameraUri, cropUri, 1, 1, outputWidth, outputHeight, 162);
                    } catch (Exception e) {
                        Log.e(getPackageName(), e.toString());
                    }
                    break;
                case 162:
                    try {
                        Log.e("cropImageUri", "==" + cropUri.getPath());
                        Bitmap imageBitmap = ImageUtils.getBitmapFromUri(cropUri, EditPicturesActivity.this);
                        // If the bitmap is null the preview is skipped, but the upload still runs
                        // with the cropped file.
                        if (imageBitmap != null) {
                            showAvatar(imageBitmap);
                        }
                        uploadAvatar();
                    } catch (Exception e) {
                        Log.e(getPackageName(), e.toString());
                    }
                    break;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // Only the first result is checked, which is CAMERA, the first permission
                // requested in openCamera.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isSdCardMounted()) {
                        cameraUri = Uri.fromFile(cameraFile);
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            cameraUri = FileProvider.getUriForFile(this, "net.ixlelix.qianjiautorenew.fileProvider", cameraFile);
                        }
                        ImageUtils.openCamera(EditPicturesActivity.this, cameraUri, 161);
                    } else {
                        ToastUtils.showShort("设备没有SD卡！");
                    }
                } else {
                    ToastUtils.showShort("请允许打开相机！！");
                }
                break;
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageUtils.openGallery(this, 160);
                } else {
                    ToastUtils.showShort("请允许打操作SDCard！！");
                }
                break;
        }
    }
}
