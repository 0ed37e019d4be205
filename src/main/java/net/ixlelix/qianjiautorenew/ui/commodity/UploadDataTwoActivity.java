/*
 * Collects two cropped images for the order, one per image view, and uploads them together before
 * moving to UploadDataThreeActivity. imageIndex records which slot the current pick is for.
 * Tapping a view sets it and points photoFile and cropFile at that slot's own files, then the
 * camera or gallery route runs through the permission checks, cropping and decoding. When the crop
 * returns, the image is shown in the matching view and its path is stored in frontImagePath or
 * backImagePath. The next button uploads only when both paths are set.
 */
package net.ixlelix.qianjiautorenew.ui.commodity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.dialog.BottomChoiceDialog;
import net.ixlelix.qianjiautorenew.util.ActivityStack;
import net.ixlelix.qianjiautorenew.util.ImageUtils;

public class UploadDataTwoActivity extends BaseActivity
{
    @BindView(R.id.tv_title) TextView     tv_title;
    @BindView(R.id.iv_up) ImageView iv_up;
    @BindView(R.id.iv_up_t) ImageView iv_up_t;
    @BindView(R.id.btn_next) Button       btn_next;
    
    /**
     * An empty string means the slot has no image yet; submit tests for exactly that.
     */
    private String frontImagePath = ""; // 第一张照片路径
    private String backImagePath  = ""; // 第二张照片路径
    /**
     * Set by onBindClick before the picker opens and read when the crop returns, so it must not
     * change while a pick is in progress.
     */
    private int    imageIndex     = 1;  // 第几张图片（1：第一张  2：第二张）
    /**
     * 930 by 610 matches the 93:61 aspect passed to the cropper, a width to height ratio of about
     * 1.52.
     */
    private static int cropWidth   = 930; // 裁剪图片宽高
    private static int cropHeight  = 610;
    /**
     * Points to photo.jpg and crop_photo.jpg for slot 1, and to photo_2.jpg and crop_photo_2.jpg
     * for slot 2, so cropping the second image does not overwrite the file already recorded for
     * the first.
     */
    private File       photoFile; // 照相图片路径
    private File       cropFile;  // 裁剪图片保存路径
    
    private Uri    imageUri; // 拍照原图路径
    private Uri    cropUri;  // 裁剪图路径
    private String id;
    private String image;
    private String name;
    private float money;
    private int orderId;
    private int type;
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_upload_data_two;
    }
    
    // 拍照
    private void takePhoto()
    {
        // Needs both camera and storage read permission. Missing either requests both under code
        // 3, and onRequestPermissionsResult then opens the camera for the slot still held in
        // imageIndex.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {
            if (isSdCardMounted())
            {
                imageUri = Uri.fromFile(photoFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    imageUri = FileProvider.getUriForFile(activity, "net.ixlelix.qianjiautorenew.fileProvider", photoFile);
                    Log.e("imageUri", "==" + imageUri);
                }
                Log.e("imageUri", "==" + photoFile);
                ImageUtils.openCamera(this, imageUri, 161);
            }
            else
            {
                ToastUtils.showShort("设备没有SD卡！");
            }
        }
        else
        {
            // Its result is not used; the request below runs in every case.
            ActivityCompat.shouldShowRequestPermissionRationale(UploadDataTwoActivity.this, Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(UploadDataTwoActivity.this,
                    new String[] { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE },
                    3);
        }
    }
    
    // 从相册中选择图片
    private void pickFromGallery()
    {
        // Without storage permission the request goes out under code 4, and the gallery opens from
        // onRequestPermissionsResult once it is granted.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this,
                    new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 4);
        }
        else
        {
            ImageUtils.openGallery(this, 160);
        }
    }
    
    public static boolean isSdCardMounted()
    {
        // True only for a read-write mount; a read-only mount counts as no card.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    
    // 设置图像
    private void showImage(Bitmap bitmap)
    {
        Log.d("imageUri", "==" + bitmap.toString());
        // Slot 1 also makes iv_up_t visible; slot 2 only replaces its bitmap.
        if (imageIndex == 1) {
            iv_up.setImageBitmap(bitmap);
            iv_up_t.setVisibility(View.VISIBLE);
        } else {
            iv_up_t.setImageBitmap(bitmap);
        }
    }
    
    private void submit()
    {
        // Both slots must hold a path; if either is still empty, the tap does nothing and shows no
        // message.
        if (frontImagePath.equals("") || backImagePath.equals(""))
        {
        
        }
        else
        {
            showLoading(false);
            
            // This upload goes through DataLoader.getInstance() and sends the two local file paths
            // with the orderId received from the previous step.
            DataLoader.getInstance().uploadSideCards(frontImagePath, backImagePath, orderId).subscribe(new BlockingBaseObserver<InfoData>()
            {
            
                @Override
                public void onNext(InfoData result)
                {
                    hideLoading();
                    // Only code 1 moves on; any other code hides the indicator and leaves both
                    // images in place for another try.
                    if (result.getCode() == 1)
                    {
                        startActivity(new Intent(activity, UploadDataThreeActivity.class)
                                .putExtra("id", id)
                                .putExtra("image", image)
                                .putExtra("money", money)
                                .putExtra("name", name)
                                .putExtra("orderId", orderId)
                                .putExtra("type", type));
                    }
                }
            
                @Override
                public void onError(Throwable e)
                {
                    hideLoading();
                    Log.e("Throwable", e.toString());
                    showNetworkError();
                }
            });
        }
    }
    
    @Override
    protected void initData()
    {
        // Keys match the extras put by UploadDataOneActivity, including the orderId returned by
        // the first upload; missing numbers default to 0.
        id = getIntent().getStringExtra("id");
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        money = getIntent().getFloatExtra("money",0);
        orderId = getIntent().getIntExtra("orderId",0);
        type = getIntent().getIntExtra("type",0);
        // These default to the slot 1 files; onBindClick sets them again for whichever slot is
        // tapped.
        photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/photo.jpg");
        cropFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/crop_photo.jpg");
        ActivityStack.activities.add(activity);
    }
    
    @Override
    protected void initView()
    {
        tv_title.setText("上传资料");
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results that are not OK are skipped, so cancelling keeps both recorded paths and
        // imageIndex as they were.
        super.onActivityResult(requestCode, resultCode, data);
        
        // 161: 拍照, 160: 相册, 162: 裁剪
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                // Camera result: crops the photo at imageUri into the current slot's cropFile.
                case 161:
                    try
                    {
                        // 设置裁剪图像的存放位置
                        cropUri = Uri.fromFile(cropFile);
                        // 裁剪图像
                        ImageUtils.cropImage(this, imageUri, cropUri, 93, 61, cropWidth, cropHeight,
                                162);
                    }
                    catch (Exception e)
                    {
                        Log.e(getPackageName(), e.toString());
                    }
                    break;
                // Gallery result: the picked URI is resolved to a file path, exposed through the
                // FileProvider on Android 7.0 and later, and cropped into the current slot's
                // cropFile.
                case 160:
                    try
                    {
                        // 判断手机是否有SD卡
                        if (isSdCardMounted())
                        {
                            cropUri = Uri.fromFile(cropFile);
                            Uri originalUri = Uri.parse(ImageUtils.getPath(this, data.getData()));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            {
                                originalUri = FileProvider.getUriForFile(this, "net.ixlelix.qianjiautorenew.fileProvider",
                                        new File(originalUri.getPath()));
                                
                            }
                            ImageUtils.cropImage(this, originalUri, cropUri, 93, 61, cropWidth, cropHeight,
                                    162);
                        }
                        else
                        {
                            ToastUtils.showShort("设备没有SD卡！");
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e(getPackageName(), e.toString());
                    }
                    break;
                // Crop result: decodes the file at cropUri for display, then records its path for
                // the slot in imageIndex.
                case 162:
                    try
                    {
                        Log.e("cropImageUri", "==" + cropUri.getPath());
                        // 显示图像前先处理图片
                        Bitmap cropImage = ImageUtils.getBitmapFromUri(cropUri, this);
                        // 显示图像
                        if (null != cropImage)
                        {
                            showImage(cropImage);
                        }
                        // The path is stored after the display step whatever the decode returned;
                        // only an exception skips it.
                        if (imageIndex == 1)
                        {
                            frontImagePath = cropUri.getPath();
                        }
                        else
                        {
                            // Example: after a crop for slot 2, backImagePath becomes the path of
                            // crop_photo_2.jpg while frontImagePath keeps crop_photo.jpg.
                            backImagePath = cropUri.getPath();
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e(getPackageName(), e.toString());
                    }
                    break;
            }
        }
    }
    
    /**
     * All three views share one handler; the two image views differ only in imageIndex and the
     * file names they select.
     */
    @OnClick({ R.id.iv_up, R.id.btn_next, R.id.iv_up_t })
    public void onBindClick(View view)
    {
        
        switch (view.getId())
        {
            case R.id.btn_next:
                submit();
                break;
            case R.id.iv_up:
                // The slot 1 files match the defaults from initData, so retaking the front image
                // overwrites photo.jpg and crop_photo.jpg.
                imageIndex = 1;
                photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/photo.jpg");
                cropFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/crop_photo.jpg");
                BottomChoiceDialog frontDialog = new BottomChoiceDialog();
                frontDialog.show(activity);
                frontDialog.setListener(option -> {
                    if (option == 1)
                    {
                        takePhoto();
                    } else {
                        pickFromGallery();
                    }
                });
                break;
            case R.id.iv_up_t:
                // Slot 2 uses its own files, so the front image's crop file stays intact while the
                // back image is picked.
                imageIndex = 2;
                photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/photo_2.jpg");
                cropFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/crop_photo_2.jpg");
                BottomChoiceDialog backDialog = new BottomChoiceDialog();
                backDialog.show(activity);
                backDialog.setListener(option -> {
                    // Option 1 means camera; any other value goes to the gallery, the same as for
                    // slot 1.
                    if (option == 1)
                    {
                        takePhoto();
                    }
                    else
                    {
                        pickFromGallery();
                    }
                });
                break;
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 3: 相机权限, 4: 存储权限
        switch (requestCode)
        {
            case 3:
                // The camera grant is the first entry of the code 3 request, and only that entry
                // is tested here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    
                    if (isSdCardMounted())
                    {
                        // photoFile still points at the file of the slot that was tapped, so the
                        // granted retry writes into the right slot.
                        imageUri = Uri.fromFile(photoFile);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        {
                            imageUri = FileProvider.getUriForFile(this, "net.ixlelix.qianjiautorenew.fileProvider", photoFile);
                        }
                        ImageUtils.openCamera(this, imageUri, 161);
                    }
                    else
                    {
                        ToastUtils.showShort("设备没有SD卡！");
                        
                    }
                }
                else
                {
                    ToastUtils.showShort("请允许打开相机！！");
                }
                break;
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // Code 4 comes only from pickFromGallery, so a grant resumes that pick for the
                    // current imageIndex.
                    ImageUtils.openGallery(this, 160);
                }
                else
                {
                    ToastUtils.showShort("请允许打操作SDCard！！");
                }
                
        }
    }
}
