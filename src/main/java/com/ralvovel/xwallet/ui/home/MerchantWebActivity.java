/*
 * Web screen for merchant pages that handles the location permission and picks, compresses and
 * uploads an image on the page's behalf, answering the page through JBCallback objects. Location:
 * setLocationCallback stores the callback and calls requestLocation, which asks LocationHelper
 * directly or first shows an explanation dialog and an EasyPermissions request;
 * onPermissionsGranted runs requestLocation again. Images: requestCameraPermissions leads to a
 * camera or gallery chooser, onActivityResult turns the result into a File, and compressImage
 * shrinks it on an IO thread. The compressed file then goes to uploadImage, which sends it under
 * uploadType and reports the JSON result to uploadCallback.
 */
package com.ralvovel.xwallet.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.ralvovel.jsbridge.module.JBCallback;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.bean.UpDataFileInfoBean;
import com.ralvovel.xwallet.bean.WebResuld;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FileBase64Utils;
import com.ralvovel.xwallet.utils.FileUtils;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.LocationHelper;
import com.ralvovel.xwallet.utils.ToastUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.AlertDialogBuilder;
import com.ralvovel.xwallet.view.ThreeButtonPopup;
import com.ralvovel.xwallet.web.WebActivity;

import network.http.client.core.result.ApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/***
 * 商户 H5 页面：处理定位权限与图片选择上传
 */
public class MerchantWebActivity extends WebActivity implements EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {

    /**
     * EasyPermissions.hasPermissions needs every permission in the array, so both coarse and fine
     * location must be granted.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * The camera and write-storage permissions must both be granted before the photo source
     * chooser appears.
     */
    private static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Kept as a field so each button's click handler can dismiss the popup that was shown; every
     * showPhotoSourceDialog call builds a new one.
     */
    private ThreeButtonPopup photoDialog = null;

    private Uri photoUri = null;
    /**
     * The capture intent writes the photo to EXTRA_OUTPUT, so onActivityResult finds the file
     * through this field rather than through the result Intent.
     */
    private String photoPath = "";
    /**
     * Request code for EasyPermissions, matched in onPermissionsGranted.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 4660;
    private static final int REQUEST_LOCATION_PERMISSION = 4694;
    private String uploadType;
    /**
     * Receives the upload outcome as JSON in both onError and onSuccess of uploadImage.
     */
    private JBCallback uploadCallback;
    /**
     * LocationHelper replies to the page through this callback, so it has to be set before
     * requestLocation runs.
     */
    private JBCallback locationCallback;

    private void pickImageFromGallery() {
        // Only openable image content is offered, through a system chooser; onActivityResult reads
        // the result under request code 1119.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.path_photo)), 1119);
    }

    private boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(this, CAMERA_PERMISSIONS);
    }

    private boolean hasLocationPermissions() {
        return EasyPermissions.hasPermissions(this, LOCATION_PERMISSIONS);
    }

    private void takePhoto() {
        File directory = FileUtils.getDir(this, "Img");
        // File name built from the current time in milliseconds, as <millis>_kyc.jpg, so each
        // capture gets a separate file in the Img directory.
        photoPath = FileUtils.getFilePath(directory, System.currentTimeMillis() + "_kyc.jpg");
        File photo = new File(photoPath);
        // 适配7.0及以上的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, "com.ralvovel.xwallet.fileProvider", photo);
        } else {
            photoUri = Uri.fromFile(photo);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The camera result returns under request code 28705, handled in onActivityResult.
        startActivityForResult(intent, 28705);
    }

    public void requestLocation() {
        if (hasLocationPermissions()) {
            // With both permissions held, LocationHelper gets the location and reports it to
            // locationCallback.
            LocationHelper.create(this).requestLocation(locationCallback);
        } else {
            // Without permission an explanation dialog comes first. Only its positive button
            // starts the system request; the negative button does nothing, and locationCallback
            // gets no reply.
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitleMessage(getString(R.string.permission_location_title), getString(R.string.permission_location_message));
            builder.showWithButtons(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Fills the rationale template with the permission's display name, and
                    // EasyPermissions shows it if it needs to explain the request.
                    String rationale = String.format(getResources().getString(R.string.permission_rationale_message),
                            getResources().getString(R.string.permission_location));
                    EasyPermissions.requestPermissions(MerchantWebActivity.this, rationale,
                            REQUEST_LOCATION_PERMISSION, LOCATION_PERMISSIONS);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            });
        }
    }

    public void requestCameraPermissions() {
        if (hasCameraPermissions()) {
            // With permission already held, the chooser opens straight away.
            showPhotoSourceDialog();
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitleMessage(getString(R.string.permission_camera_title), getString(R.string.mine_information_photo_permission));
            builder.showWithButtons(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    String rationale = String.format(getResources().getString(R.string.permission_rationale_message),
                            getResources().getString(R.string.permission_camera));
                    // After a grant, onPermissionsGranted calls requestCameraPermissions again,
                    // which checks again. Example: if only CAMERA is granted, hasCameraPermissions
                    // stays false and the explanation dialog appears again.
                    EasyPermissions.requestPermissions(MerchantWebActivity.this, rationale,
                            REQUEST_CAMERA_PERMISSION, CAMERA_PERMISSIONS);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            });
        }
    }

    public void showPhotoSourceDialog() {
        photoDialog = new ThreeButtonPopup(this);
        photoDialog.reset();
        photoDialog.setFirstText(getString(R.string.str_dialog_Shot_Photo));
        photoDialog.setSecondText(getString(R.string.str_dialog_PhotoGallery));
        // The popup is anchored to the title view from WebActivity. The three handlers are take
        // photo, pick from gallery and cancel, and each dismisses the popup first.
        photoDialog.showAt(title, new View.OnClickListener() {
            // 拍照
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
                takePhoto();
            }
        }, new View.OnClickListener() {
            // 相册获取
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
                pickImageFromGallery();
            }
        }, new View.OnClickListener() {
            // 取消
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Calls super first so WebActivity still gets results under its own request codes.
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the page gets no reply for them.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1119:
                    //通过相册
                    try {
                        // resolveFile turns the content URI into a File. A null Intent throws
                        // here, which the catch block turns into a load-failure toast; a null file
                        // is skipped without a message.
                        File file = FileUtils.resolveFile(data.getData(), this);
                        if (file != null) {
                            //开始压缩并上传
                            compressImage(this, file);
                        }
                    } catch (Exception e) {
                        ToastUtils3.showToastThrottled(getString(R.string.load_file_fail));
                        e.printStackTrace();
                    }

                    break;
                case 28705:
                    try {
                        // Turns a null path into "" so new File does not throw
                        // NullPointerException.
                        if (TextUtils.isEmpty(photoPath)) {
                            photoPath = "";
                        }
                        //开始压缩并上传
                        compressImage(this, new File(photoPath));
                    } catch (Exception e) {
                        ToastUtils3.showToastThrottled(getString(R.string.load_file_fail));
                        e.printStackTrace();
                    }

                    break;
                case 1129:
                    // A result under 1129 runs requestLocation again, which re-checks the location
                    // permissions.
                    requestLocation();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The code tells which flow asked for permission; that flow's entry method runs again and
        // re-checks the full permission set.
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                requestCameraPermissions();
                break;
            case REQUEST_LOCATION_PERMISSION:
                requestLocation();
                break;
            default:
                break;
        }
    }

    /**
     * Denial is not handled, so the page's pending callback is never answered.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    public void setLocationCallback(JBCallback locationCallback) {
        this.locationCallback = locationCallback;
        // Stores the callback before requesting, because requestLocation and the later grant path
        // both reply through this field.
        requestLocation();
    }

    public void uploadImage(Context context, File file) {
        // Shown before the upload starts and dismissed in both onError and onSuccess.
        DialogUtils.showLoadingDialog(context);
        ServerApi.uploadFileToUrl(uploadType, file, "",
                new ErrorHandlingCallback<ApiResponse<UpDataFileInfoBean>>(context) {
                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // On error the page gets a WebResuld built from the error code and
                        // message, as JSON.
                        uploadCallback.apply(new WebResuld(code, error).toJson());
                        ErrorConfig.setResultInfo(code);
                        DialogUtils.dismissCurrentDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<UpDataFileInfoBean> upDataFileInfoBeanApiResponse) {
                        DialogUtils.dismissCurrentDialog();
                        // Success needs a response, its data and a non-empty fileName; otherwise
                        // the dialog closes but nothing is sent to the page.
                        if (upDataFileInfoBeanApiResponse != null &&
                                upDataFileInfoBeanApiResponse.data != null &&
                                !TextUtils.isEmpty(upDataFileInfoBeanApiResponse.data.getFileName())) {
                            //回调给js
                            upDataFileInfoBeanApiResponse.data.setImage("data:image/jpeg;base64," +
                                    FileBase64Utils.fileToBase64(file.getAbsolutePath()));
                            // image holds the uploaded file as a base64 JPEG data URI and value
                            // repeats fileName; the whole response is then serialized and wrapped
                            // in a WebResuld for the page.
                            upDataFileInfoBeanApiResponse.data.setValue(upDataFileInfoBeanApiResponse.data.getFileName());
                            uploadCallback.apply(new WebResuld(GsonUtils.toJson(upDataFileInfoBeanApiResponse)).toJson());
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void compressImage(Context context, File file) {
        // Compression runs on the IO scheduler and its result is observed on the main thread, so
        // uploadImage shows its dialog and makes its network call from the UI thread.
        new id.zelory.compressor.Compressor(context).compressToFileAsFlowable(file).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                uploadImage(context, file);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // 当压缩过程出现问题时调用
                                throwable.printStackTrace();
                                // On a compression failure the upload never starts: any current
                                // dialog is closed and a generic error toast is shown, with no
                                // reply to uploadCallback.
                                DialogUtils.dismissCurrentDialog();
                                ToastUtils.showToast(context.getString(R.string.common_error), context);
                            }
                        });
    }
}
