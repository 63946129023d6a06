/*
 * Replaces the user's profile picture. Each button records whether the gallery or the camera was
 * chosen and then checks camera and storage permissions. After a grant, the recorded choice picks
 * the picker. A picked or captured image is cropped square with UCrop, compressed on an IO thread
 * and uploaded as base64, and the server's file name becomes profileFile. With isShowStar set, the
 * screen posts that name as a sticky event and finishes. Otherwise updateUserInfo sends it
 * together with gender and nickname and rewrites the cached "userCentre" JSON. Camera and picker
 * state is saved in onSaveInstanceState and restored in onCreate, so a result still works after
 * the activity is recreated.
 */
package com.ralvovel.xwallet.ui.my.userinfo;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.RefactorUserCentreBean;
import com.ralvovel.xwallet.bean.ResultBean;
import com.ralvovel.xwallet.bean.UpDataFileInfoBean;
import com.ralvovel.xwallet.bean.WriteUserInfoBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FileBase64Utils;
import com.ralvovel.xwallet.utils.FileUtils;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.TimerHelper;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.view.AlertDialogBuilder;
import com.ralvovel.xwallet.view.SquareImageView;
import com.yalantis.ucrop.UCrop;

import network.http.client.core.result.ApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class SettingProfileActivity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Both permissions are required by hasCameraPermissions before either the gallery or the
     * camera is opened.
     */
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    SquareImageView ivProfile;
    Button btnGallery;
    Button btnPicturey;
    /**
     * Starts as the image passed in for display, is replaced by the uploaded file name, and is
     * then sent to modifyUserInfo and cached.
     */
    private String profileFile;
    /**
     * Selects the upload success path: finish with a sticky event, or continue to updateUserInfo.
     */
    private boolean isShowStar;
    /**
     * Taken from the intent or the saved state and sent back unchanged as a string.
     */
    private int gender;
    /**
     * The cropped file, shown locally once the upload or update succeeds; it is not saved across
     * recreation.
     */
    private File imageFile;
    private String nickname;
    private RefactorUserCentreBean userCentreBean;

    /**
     * Path the camera writes to; it is kept in the saved state along with photoUri.
     */
    private String photoFileName = "";
    /**
     * Used again when the camera returns, because a capture with EXTRA_OUTPUT need not return the
     * image in its result intent.
     */
    private Uri photoUri = null;
    /**
     * true means gallery and false means camera. It is set by the buttons before the permission
     * check, so the grant callback knows which one to open.
     */
    private boolean isShowCameraOrChooseAlbum;

    private void openGallery() {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType("image/*");
        // The result comes back to onActivityResult under request code 4377.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_product_picture)), 4377);
    }

    private boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(this, CAMERA_PERMISSIONS);
    }

    private void openCamera() {
        File dirFile = FileUtils.getDir(this, "Img");
        // The name is the current millisecond count followed by the suffix, for example
        // 123Xwallet_Profile.jpg.
        String filePath = FileUtils.getFilePath(dirFile, System.currentTimeMillis() + "Xwallet_Profile" + ".jpg");
        photoFileName = filePath;
        File file = new File(photoFileName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, "com.ralvovel.xwallet.fileProvider", file);
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                );
            }
        } else {
            photoUri = Uri.fromFile(file);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Matched in onActivityResult by the same 0x7021 request code.
        startActivityForResult(intent, 0x7021);
    }


    /**
     * When the permissions are missing, an explanation dialog comes first. Its positive button
     * asks for both permissions under request code 1922, and its negative button does nothing.
     */
    public void cameraTask() {
        if (hasCameraPermissions()) {
            openImagePicker();
        } else {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
            alertDialogBuilder.setTitleMessage(getString(R.string.permission_camera_title),getString(R.string.permission_camera_msg));
            alertDialogBuilder.showWithButtons(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Joins the camera and storage labels with "、" and inserts them into the
                    // permission_content format string.
                    String rationale = String.format(getResources().getString(R.string.permission_content), getResources().getString(R.string.use_camera) + "、" + getResources().getString(R.string.storage_content));
                    EasyPermissions.requestPermissions(new PermissionRequest.Builder(SettingProfileActivity.this, 1922, CAMERA_PERMISSIONS)
                            .setNegativeButtonText(R.string.ignore)
                            .setPositiveButtonText(R.string.setting)
                            .setRationale(rationale)
                            .build());

                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
    }


    /**
     * Edit user information
     */
    public void updateUserInfo() {
        // gender is sent as its decimal string, so 1 becomes "1". The dialog opened by
        // compressImage is still up at this point, and both callbacks close it.
        ServerApi.modifyUserInfo(String.valueOf(gender), profileFile, nickname, new ErrorHandlingCallback<ApiResponse<ResultBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<ResultBean> response) {
                DialogUtils.dismissCurrentDialog();
                if (response.data.isResult()) {
                    // Shows the local cropped file rather than loading the new remote name.
                    GlideImageLoader.getInstance().loadFileImage(getApplicationContext(), imageFile, ivProfile);
                    // A plain post, unlike the sticky one in uploadImage, so only subscribers
                    // registered at this moment receive it.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new WriteUserInfoBean(profileFile, 1317));
                    // The cached "userCentre" JSON is rewritten only when the server returns true.
                    if (userCentreBean == null) {
                        userCentreBean = new RefactorUserCentreBean();
                    }
                    userCentreBean.setGender(gender);
                    userCentreBean.setHeadImgUrl(profileFile);
                    userCentreBean.setNickName(nickname);
                    String value = GsonUtils.toJson(userCentreBean);
                    AppPreferences.requireInstance().putValue("userCentre", value);
                    ToastUtils3.showToastThrottled(getString(R.string.modify_successful));
                    finish();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    /**
     * Routes according to the flag the button set before any permission prompt.
     */
    public void openImagePicker() {
        if (isShowCameraOrChooseAlbum) {
            openGallery();
        } else {
            openCamera();
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        setTitle(getString(R.string.change_picture));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_profile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and the crop error result are handled; a cancelled pick or capture
        // falls through silently.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 4377:
                        try {
                            // The work runs after a 300 ms delay on TimerHelper, and the lambda's
                            // this is the activity. On Android Q and later, a content URI is
                            // converted to a file URI when FileUtils can resolve it; otherwise the
                            // original URI goes to the cropper.
                            TimerHelper.getInstance().runAfterDelay(300L, TimeUnit.MILLISECONDS, () -> {
                                DialogUtils.showLoadingDialog(this);
                                Uri uri = data.getData();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    File realFile = FileUtils.resolveFile(uri, this);
                                    if (realFile != null) {
                                        uri = Uri.fromFile(realFile);
                                    }
                                }
                                startCrop(uri);
                            });
                        } catch (Exception e) {
                            showToast(getString(R.string.choice_profile_error));
                            e.printStackTrace();
                        }
                        break;
                    case UCrop.REQUEST_CROP:
                        // Reads the destination URI that startCrop gave UCrop back from the result
                        // intent.
                        final Uri resultUri = UCrop.getOutput(data);
                        //获取裁剪后的图片路径,判空
                        imageFile = FileUtils.resolveFile(resultUri, this);
                        // A null file shows the crop error toast, and no upload starts.
                        if (imageFile != null) {
                            compressImage(imageFile);
                        } else {
                            ToastUtils3.showToastThrottled(getString(R.string.crop_profile_error));
                        }
                        break;
                    // The result intent is ignored here; photoUri comes from the field, which may
                    // have been restored from the saved state.
                    case (0x7021):
                        try {
                            TimerHelper.getInstance().runAfterDelay(300L, TimeUnit.MILLISECONDS, () -> {
                                DialogUtils.showLoadingDialog(this);
                                if (photoUri != null) {
                                    startCrop(photoUri);
                                } else {
                                    ToastUtils3.showToastThrottled(getString(R.string.crop_profile_error));
                                }
                            });
                        } catch (Exception e) {
                            showToast(getString(R.string.choice_profile_error));
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case UCrop.RESULT_ERROR:
                // The crop error's own message is preferred, with a generic string as the
                // fallback.
                if (requestCode == UCrop.REQUEST_CROP) {
                    Throwable cropError = UCrop.getError(data);
                    if (cropError != null) {
                        ToastUtils3.showToastThrottled(cropError.getMessage());
                    } else {
                        ToastUtils3.showToastThrottled(getString(R.string.crop_profile_error));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match onSaveInstanceState. On a fresh start only the four intent extras
        // are read, and the photo fields keep their defaults.
        if(savedInstanceState!=null){
            DebugLogger.logInfo("---->>>>");
            profileFile = savedInstanceState.getString("fileProfile");
            isShowStar = savedInstanceState.getBoolean("isShowStar", false);
            gender = savedInstanceState.getInt("intGender", 0);
            nickname = savedInstanceState.getString("strNickname");

            photoFileName=savedInstanceState.getString("fileName");
            photoUri=savedInstanceState.getParcelable("photoUri");
            isShowCameraOrChooseAlbum=savedInstanceState.getBoolean("isShowCameraOrChooseAlbum",false);
        }else{
            Intent intent = getIntent();
            profileFile = intent.getStringExtra("fileProfile");
            isShowStar = intent.getBooleanExtra("isShowStar", false);
            gender = intent.getIntExtra("intGender", 0);
            nickname = intent.getStringExtra("strNickname");
        }
      
        // Shows the incoming picture until a new one is uploaded.
        GlideImageLoader.getInstance().loadUrlImageSimple(this, profileFile, ivProfile);
       
        // The bean is the cached profile, read only on the modifyUserInfo path, so updateUserInfo
        // changes its three fields and keeps the rest; updateUserInfo creates it if it is null.
        if (!isShowStar) {
            userCentreBean = GsonUtils.fromJson(AppPreferences.requireInstance().getString("userCentre", ""), RefactorUserCentreBean.class);
        }
    }


    @Override
    public void onPermissionsDenied(final int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the app-settings dialog; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setPositiveButton(getString(R.string.setting)).setNegativeButton(getString(R.string.ignore)).build().show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    @Override
    public void onPermissionsGranted(final int requestCode, @NonNull List<String> perms) {
        // Opens the gallery or the camera according to isShowCameraOrChooseAlbum.
        openImagePicker();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLogger.logInfo("数据保留---->>>>");
        // Each key here is read back under the same name in onCreate.
        outState.putString("fileProfile",profileFile);
        outState.putBoolean("isShowStar", isShowStar);
        outState.putInt("intGender", gender);
        outState.putString("strNickname",nickname);
        outState.putString("fileName",photoFileName);
        outState.putParcelable("photoUri",photoUri);
        outState.putBoolean("isShowCameraOrChooseAlbum", isShowCameraOrChooseAlbum);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_gallery:
                // The flag is set before cameraTask, because the permission callback reads it
                // later.
                isShowCameraOrChooseAlbum = true;
                cameraTask();
                break;
            case R.id.btn_picturey:
                isShowCameraOrChooseAlbum = false;
                cameraTask();
                break;
            default:
                break;
        }

    }

    /**
     * The message dialog shown here stays up through the upload and updateUserInfo. A compression
     * error only logs and closes it, and the upload is skipped.
     */
    @SuppressLint("CheckResult")
    public void compressImage(File file) {
        DialogUtils.showMessageDialog(getString(R.string.update_file_tip), this);
        // Compresses on the IO scheduler and hands the resulting file to uploadImage on the main
        // thread.
        new id.zelory.compressor.Compressor(this).compressToFileAsFlowable(file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::uploadImage, e -> {
            e.printStackTrace();
            DialogUtils.dismissCurrentDialog();
        });
    }

    /**
     * Each crop gets a new timestamped file in the ImgCrop directory. The 1:1 ratio and the
     * 600x600 limit mean, for example, that a 3000x2000 photo ends as a square at most 600 pixels
     * on a side, saved at quality 90.
     */
    public void startCrop(Uri uri) {
        File dirFile = FileUtils.getDir(this, "ImgCrop");
        String filePath = FileUtils.getFilePath(dirFile, System.currentTimeMillis() + "_CropProfile" + ".jpg");
        Uri destinationUri = Uri.fromFile(new File(filePath));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(90);
        options.setHideBottomControls(true);
        UCrop uCrop = UCrop.of(uri, destinationUri);
        uCrop.withAspectRatio(1.0F, 1.0F);//初始化比例
        uCrop.withMaxResultSize(600, 600);//设置裁剪结果最大尺寸
        uCrop.withOptions(options);
        uCrop.getIntent(this).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Launches the crop screen with UCrop.REQUEST_CROP; the loading dialog opened in the
        // delayed lambda is closed right after.
        uCrop.start(this);
        DialogUtils.dismissCurrentDialog();
    }

    /**
     * Upload avatar
     */
    public void uploadImage(File file) {
        // The compressed file is sent base64-encoded under type "10". The returned file name
        // replaces profileFile before either branch runs.
        ServerApi.uploadBase64Image("10", FileBase64Utils.fileToBase64(file.getPath()), new ErrorHandlingCallback<ApiResponse<UpDataFileInfoBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<UpDataFileInfoBean> response) {
                UpDataFileInfoBean res = response.data;
                profileFile = res.getFileName();
                if (isShowStar) {
                    DialogUtils.dismissCurrentDialog();
                    GlideImageLoader.getInstance().loadFileImage(getApplicationContext(), imageFile, ivProfile);
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new WriteUserInfoBean(profileFile, 1317));
                    ToastUtils3.showToastThrottled(getString(R.string.modify_successful));
                    finish();
                } else {
                    updateUserInfo();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                // Passes the code to ErrorConfig after the base handling, then closes the dialog
                // left open by compressImage.
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }
}
