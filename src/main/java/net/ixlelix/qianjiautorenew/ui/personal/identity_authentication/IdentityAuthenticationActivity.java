/*
 * Lets the user fill in a real-name identity form with name, ID number, gender and photos of the
 * card's front and back, and sends it through DataLoader. Each card side comes from the camera or
 * the gallery and then passes through a crop step. That chain runs through onActivityResult with
 * request codes 160 (gallery), 161 (camera) and 162 (crop), and the fields currentSide, photoFile,
 * cropFile, imageUri and cropUri carry the state between those calls. At start, existing identity
 * data prefills the form. Each onResume checks the verification status and moves to
 * IdentityOkActivity once the card is verified. The cropped paths stored in frontPath and
 * otherPath are what submitIdentity passes to submitRealnameAuth.
 */
package net.ixlelix.qianjiautorenew.ui.personal.identity_authentication;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BlockingBaseObserver;

import java.io.File;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.IdInfoData;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.IsIdData;
import net.ixlelix.qianjiautorenew.dialog.BottomChoiceDialog;
import net.ixlelix.qianjiautorenew.util.ImageUtils;

public class IdentityAuthenticationActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.btn_ok)
    Button btn_ok;
    /**
     * Destination of the crop step, set just before the crop is launched (cases 160 and 161) and
     * read when the crop result 162 arrives.
     */
    private Uri cropUri;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_num)
    EditText et_num;
    /**
     * 1 when rb_man is checked, 2 for rb_woman. Set by the radio listener and by the prefill in
     * loadIdInfo, and sent as-is by submitIdentity.
     */
    private int gender;
    @BindView(R.id.iv_up)
    ImageView iv_up;
    @BindView(R.id.iv_up_t)
    ImageView iv_up_t;
    /**
     * Camera output URI. It is stored in a field because the camera result (161) hands this same
     * URI to the crop step.
     */
    private Uri imageUri;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Crop output in pixels. 930 by 610 is ten times the 93:61 aspect passed alongside it, so the
     * output keeps the crop frame's proportions.
     */
    private static int cropWidth = 930;
    private static int cropHeight = 610;
    /**
     * Filled only by a finished crop (case 162) for the side in currentSide. Previously loaded
     * server images do not set these.
     */
    private String frontPath = "";
    private String otherPath = "";
    // 1 = front side of the ID card, 2 = back side
    private int currentSide = 1;
    /**
     * Swapped per side in onBindClick, so front and back use separate files: id.jpg/crop_id.jpg
     * for the front and id_2.jpg/crop_id_2.jpg for the back. That way one side's photo does not
     * overwrite the other's.
     */
    private File photoFile = null;
    private File cropFile = null;
    /**
     * Kept so onDestroy can dispose the prefill request and drop its callback.
     */
    private Disposable idInfoRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_authentication;
    }

    @Override
    protected void initData() {
        this.tv_title.setText("身份认证");
    }

    @Override
    protected void initView() {
        // Defaults to the front-side files, matching the initial currentSide of 1, before any
        // upload button is tapped.
        this.photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/id.jpg");
        this.cropFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/crop_id.jpg");
        this.radio_group.setOnCheckedChangeListener(this);
        // Prefill runs once per creation. The status check in loadAuthStatus runs on every resume
        // instead.
        loadIdInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on each resume, so returning to this screen after verification has completed
        // elsewhere redirects at once.
        loadAuthStatus();
    }

    @OnClick({R.id.iv_up, R.id.iv_up_t, R.id.btn_ok})
    public void onBindClick(View view) {
        int id = view.getId();
        // btn_ok submits. The two image views first set the side and its files, then offer camera
        // or gallery.
        if (id != R.id.btn_ok) {
            if (id == R.id.iv_up) {
                // Side and files must be set before the dialog, because the camera or gallery
                // result arrives later and relies on them to decide where the image goes.
                this.currentSide = 1;
                this.photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/id.jpg");
                this.cropFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/crop_id.jpg");
                BottomChoiceDialog bottomChoiceDialog = new BottomChoiceDialog();
                bottomChoiceDialog.show(this.context);
                bottomChoiceDialog.setListener(type -> {
                    // Choice 1 opens the camera; any other value opens the gallery.
                    if (type == 1) {
                        takePhoto();
                    } else {
                        pickFromAlbum();
                    }
                });
            } else if (id == R.id.iv_up_t) {
                this.currentSide = 2;
                this.photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/id_2.jpg");
                this.cropFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/crop_id_2.jpg");
                BottomChoiceDialog bottomChoiceDialog = new BottomChoiceDialog();
                bottomChoiceDialog.show(this.context);
                bottomChoiceDialog.setListener(type -> {
                    if (type == 1) {
                        takePhoto();
                    } else {
                        pickFromAlbum();
                    }
                });
            }
        } else {
            submitIdentity();
        }
    }

    private void takePhoto() {
        // Both camera and storage-read permission are required. If either is missing, the request
        // uses code 3, and onRequestPermissionsResult repeats the camera launch when it is
        // granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            if (isSdCardMounted()) {
                this.imageUri = Uri.fromFile(this.photoFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.imageUri = FileProvider.getUriForFile(this.context, "net.ixlelix.qianjiautorenew.fileProvider", this.photoFile);
                    Log.e("imageUri", "==" + this.imageUri);
                }
                Log.e("imageUri", "==" + this.photoFile);
                // The result returns to onActivityResult as request 161.
                ImageUtils.openCamera(this, this.imageUri, 161);
                return;
            }
            com.blankj.utilcode.util.ToastUtils.showShort("设备没有SD卡！");
            return;
        }
        ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA");
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}, 3);
    }

    public static boolean isSdCardMounted() {
        // Compares against the literal value of Environment.MEDIA_MOUNTED, so a read-only or
        // missing external storage counts as not mounted.
        return Environment.getExternalStorageState().equals("mounted");
    }

    private void pickFromAlbum() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            // The picked image returns as request 160. A missing permission is asked for with code
            // 4 instead.
            ImageUtils.openGallery(this, 160);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed camera, gallery and crop activities are ignored, leaving the current
        // image and paths unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Any exception in the chain, such as a path that cannot be resolved or a null intent, is
        // logged and swallowed, so the step is simply abandoned.
        try {
            switch (requestCode) {
                case 160:
                    if (!isSdCardMounted()) {
                        com.blankj.utilcode.util.ToastUtils.showShort("设备没有SD卡！");
                        return;
                    }
                    this.cropUri = Uri.fromFile(this.cropFile);
                    // The gallery content URI is resolved to a file path, then rebuilt as a URI.
                    // On N and later it is re-wrapped through FileProvider so the crop activity
                    // can read it.
                    String realPath = ImageUtils.getPath(this, data.getData());
                    Uri sourceUri = Uri.parse(realPath);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        sourceUri = FileProvider.getUriForFile(this, "net.ixlelix.qianjiautorenew.fileProvider", new File(sourceUri.getPath()));
                    }
                    // Both sources use the same crop: 93:61 aspect, 930x610 output, written to
                    // cropFile, with the result coming back as 162.
                    ImageUtils.cropImage(this, sourceUri, this.cropUri, 93, 61, cropWidth, cropHeight, 162);
                    return;
                case 161:
                    this.cropUri = Uri.fromFile(this.cropFile);
                    ImageUtils.cropImage(this, this.imageUri, this.cropUri, 93, 61, cropWidth, cropHeight, 162);
                    return;
                case 162:
                    Log.e("cropImageUri", "==" + this.cropUri.getPath());
                    Bitmap bitmap = ImageUtils.getBitmapFromUri(this.cropUri, this);
                    // The path is recorded even if decoding the bitmap failed, as long as no
                    // exception was thrown.
                    if (bitmap != null) {
                        showImage(bitmap);
                    }
                    // currentSide decides which path field the cropped file fills: 1 sets
                    // frontPath, and anything else sets otherPath.
                    if (this.currentSide == 1) {
                        this.frontPath = this.cropUri.getPath();
                        return;
                    } else {
                        this.otherPath = this.cropUri.getPath();
                        return;
                    }
                default:
                    return;
            }
        } catch (Exception e) {
            Log.e(getPackageName(), e.toString());
        }
    }

    private void showImage(Bitmap bitmap) {
        Log.d("imageUri", "==" + bitmap.toString());
        // The back-side picker is shown only after a front image is set. Tapping it later switches
        // currentSide to 2 for the next result.
        if (this.currentSide == 1) {
            this.iv_up.setImageBitmap(bitmap);
            this.iv_up_t.setVisibility(View.VISIBLE);
            return;
        }
        this.iv_up_t.setImageBitmap(bitmap);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the two buttons leaves gender unchanged.
        if (checkedId != R.id.rb_man) {
            if (checkedId == R.id.rb_woman) {
                this.gender = 2;
            }
        } else {
            this.gender = 1;
        }
    }

    private void submitIdentity() {
        String name = this.et_name.getText().toString();
        String idNumber = this.et_num.getText().toString();
        // The loading indicator is hidden in both onNext and onError, so it clears whether the
        // call succeeds or fails.
        showLoading(false);
        DataLoader.getInstance().submitRealnameAuth(this.frontPath, this.otherPath, name, this.gender, idNumber).subscribe(new BlockingBaseObserver<InfoData>() {
            @Override
            public void onNext(InfoData infoData) {
                IdentityAuthenticationActivity.this.hideLoading();
                int code = infoData.getCode();
                String msg = infoData.getMsg();
                // Success or failure, the server message is shown to the user as a long toast.
                if (code == 1) {
                    com.blankj.utilcode.util.ToastUtils.showLong(msg);
                } else {
                    com.blankj.utilcode.util.ToastUtils.showLong(msg);
                }
            }

            @Override
            public void onError(Throwable th) {
                IdentityAuthenticationActivity.this.hideLoading();
                Log.e("Throwable", th.toString());
            }
        });
    }

    void loadAuthStatus() {
        DataLoader.getInstance().getIsIdentity().subscribe(new BlockingBaseObserver<IsIdData>() {
            @Override
            public void onNext(IsIdData isIdData) {
                // Both the response code and is_card must equal 1. Only then does the activity
                // open the verified screen and finish itself, so Back does not return here.
                if (isIdData.getCode() == 1 && isIdData.getData().getIs_card() == 1) {
                    IdentityAuthenticationActivity.this.startActivity(new Intent(IdentityAuthenticationActivity.this.context, IdentityOkActivity.class));
                    IdentityAuthenticationActivity.this.finish();
                }
            }

            // Errors are ignored, so the form stays usable when the status cannot be fetched.
            @Override
            public void onError(Throwable th) {
            }
        });
    }

    private void loadIdInfo() {
        idInfoRequest = DataLoader.getInstance().getIdentity().subscribeWith(new BlockingBaseObserver<IdInfoData>() {
            @Override
            @SuppressLint("ResourceType")
            public void onNext(IdInfoData idInfoData) {
                if (idInfoData.getCode() == 1) {
                    IdInfoData.DataBean data = idInfoData.getData();
                    IdentityAuthenticationActivity.this.et_name.setText(data.getRealname());
                    // Only a sex value equal to that literal selects rb_man and gender 1. Any
                    // other value, including null, selects rb_woman and gender 2.
                    if ("男".equals(data.getSex())) {
                        IdentityAuthenticationActivity.this.gender = 1;
                        IdentityAuthenticationActivity.this.radio_group.check(R.id.rb_man);
                    } else {
                        IdentityAuthenticationActivity.this.gender = 2;
                        IdentityAuthenticationActivity.this.radio_group.check(R.id.rb_woman);
                    }
                    IdentityAuthenticationActivity.this.et_num.setText(data.getCard());
                    // An empty front image skips loading and leaves the button label unchanged. A
                    // null value still passes this check and is handed to Glide.
                    if (!"".equals(data.getCard_front())) {
                        com.bumptech.glide.Glide.with(IdentityAuthenticationActivity.this.context).load(data.getCard_front()).into(IdentityAuthenticationActivity.this.iv_up);
                        IdentityAuthenticationActivity.this.btn_ok.setText("修改");
                    }
                    // The front picker is made visible on every path: success, non-1 code, and
                    // error.
                    IdentityAuthenticationActivity.this.iv_up.setVisibility(View.VISIBLE);
                    if (!"".equals(data.getCard_other())) {
                        com.bumptech.glide.Glide.with(IdentityAuthenticationActivity.this.context).load(data.getCard_other()).into(IdentityAuthenticationActivity.this.iv_up_t);
                        // The back picker appears only when a back image already exists. Otherwise
                        // it waits until a front crop is shown in showImage.
                        IdentityAuthenticationActivity.this.iv_up_t.setVisibility(View.VISIBLE);
                    }
                } else {
                    IdentityAuthenticationActivity.this.iv_up.setVisibility(View.VISIBLE);
                }
                Log.d("IdentityOkActivity", idInfoData.getMsg());
            }

            @Override
            public void onError(Throwable th) {
                // iv_up is checked for null because the callback may run after the view fields
                // have been cleared.
                if (IdentityAuthenticationActivity.this.iv_up != null) {
                    IdentityAuthenticationActivity.this.iv_up.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops the observer, so a late response does not touch this finished activity's
        // views.
        idInfoRequest.dispose();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3) {
            // Only the first result, CAMERA, is checked for code 3. On success the camera is
            // opened directly instead of calling takePhoto again.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                com.blankj.utilcode.util.ToastUtils.showShort("请允许打开相机！！");
            } else if (isSdCardMounted()) {
                this.imageUri = Uri.fromFile(this.photoFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.imageUri = FileProvider.getUriForFile(this, "net.ixlelix.qianjiautorenew.fileProvider", this.photoFile);
                }
                ImageUtils.openCamera(this, this.imageUri, 161);
            } else {
                com.blankj.utilcode.util.ToastUtils.showShort("设备没有SD卡！");
            }
        } else if (requestCode == 4) {
            // Code 4 comes from pickFromAlbum. When granted, the gallery opens immediately with
            // request 160.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImageUtils.openGallery(this, 160);
            } else {
                com.blankj.utilcode.util.ToastUtils.showShort("请允许打操作SDCard！！");
            }
        }
    }
}
