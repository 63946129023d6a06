/*
 * Collects pictures of the front and back of an identity document, uploads each one, and then
 * submits the verification record passed in the launching intent. A tap on a camera icon sets
 * which side is being captured and checks camera and storage permissions. It then opens a bottom
 * popup that offers the camera, the gallery, a view of the last image, or cancel. The chosen file
 * comes back in onActivityResult. It is compressed off the main thread and uploaded as Base64, and
 * the file name the server returns is stored on the record for that side. Submit goes ahead only
 * when both sides have a stored name; on success it opens the auditing screen and closes the
 * tracked activity stack.
 */
package com.ralvovel.xwallet.ui.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AuditTypeBean;
import com.ralvovel.xwallet.bean.KycVerifyBean;
import com.ralvovel.xwallet.bean.UpDataFileInfoBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FileBase64Utils;
import com.ralvovel.xwallet.utils.FileUtils;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.AlertDialogBuilder;
import com.ralvovel.xwallet.view.PopupManager;

import network.http.client.core.result.ApiResponse;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class KYC2Activity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks , PopupManager.ViewInflatedListener {

    /**
     * Camera and external-storage write permission are checked and requested together. The capture
     * popup opens only when hasPermissions reports both as held.
     */
    private static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    TextView tvTitlePromptName;
    TextView tvLookSample;
    LinearLayout rlHeadLayout;
    ImageView ivCameraFront;
    TextView tvTitleFront;
    ImageView ivPictureFront;
    RelativeLayout rlLayoutFront;
    ImageView ivCameraBack;
    TextView tvTitleBack;
    ImageView ivPictureBack;
    Button btnSubmit;

    /**
     * This URI is given to the camera app as its output target. photoPath is the matching file
     * path, which is read back when the capture returns.
     */
    private Uri photoUri = null;
    private String photoPath = "";
    /**
     * Sent with each upload and read by onInflated to choose which side's stored name decides the
     * view option. Only the camera taps in onViewClicked set it.
     */
    private String paperworkType; //1 front 2 back
    /**
     * Decides which path field, image view and record field a compression or upload result
     * updates. It is read when the asynchronous result arrives, so it reflects the side tapped
     * most recently.
     */
    private boolean isFrontSide;
    /**
     * These hold the local paths of the compressed images and are opened by the popup's view
     * option. Each is set as soon as compression finishes, before the upload result is known.
     */
    private String frontPhotoPath = null;
    private String backPhotoPath = null;
    /**
     * The record from the launching intent. Successful uploads fill in its front and back picture
     * names, and submitKyc sends the whole record.
     */
    private KycVerifyBean kycVerifyInfo;

    /**
     * Offers a chooser for any openable image. The request code 1119 is the one onActivityResult
     * handles as a gallery pick.
     */
    private void openImagePicker() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        photoPickerIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_picture)),
                1119);
    }

    private boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(this, CAMERA_PERMISSIONS);
    }

    /**
     * Builds a new file path named after the current time in the directory FileUtils gives for
     * Img; for example, a time of 12345 gives 12345_kyc.jpg. The camera app writes the picture
     * there, and request code 28705 sends the result to the capture branch of onActivityResult.
     */
    private void launchCamera() {
        photoPath = FileUtils.getFilePath(FileUtils.getDir(this, "Img"), System.currentTimeMillis() + "_kyc.jpg");
        File photoCacheFile = new File(photoPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this,
                    "com.ralvovel.xwallet.fileProvider", photoCacheFile);
        } else {
            photoUri = Uri.fromFile(photoCacheFile);
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(takePictureIntent, 28705);
    }

    /**
     * If both permissions are already held, the popup opens at once. Otherwise an explanation
     * dialog appears, and only its positive button starts the EasyPermissions request with code
     * 1922. A grant then arrives in onPermissionsGranted, which opens the popup. The negative
     * button does nothing.
     */
    public void cameraTask() {
        if (hasCameraPermissions()) {
            showBottomPopClick(mTvTitle);
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitleMessage(this.getString(R.string.storage_permission_rejected_title),
                    this.getString(R.string.storage_permission_rejected_desc));
            builder.showWithButtons((dialog, which) -> {
                // The rationale is built by putting the localized camera permission name into the
                // localized rationale format string.
                String rationale = String.format(getResources().getString(R.string.permission_rationale),
                        getResources().getString(R.string.permission_camera));
                EasyPermissions.requestPermissions(new PermissionRequest.Builder(KYC2Activity.this, 1922,
                        CAMERA_PERMISSIONS)
                        .setNegativeButtonText(R.string.permission_not_now)
                        .setPositiveButtonText(R.string.settings)
                        .setRationale(rationale)
                        .build());
            }, (dialog, which) -> {

            });
        }
    }

    /**
     * Sends the filled record. Success opens the auditing screen, posts an AuditTypeBean with
     * value 0 on EventBus, finishes the activities tracked by ActivityStackManager, and then
     * finishes this one. On error the code is only recorded and the dialog closed, so the user
     * stays here and can submit again.
     */
    public void submitKyc() {
        ServerApi.submitKycVerify(kycVerifyInfo, new ErrorHandlingCallback<ApiResponse<String>>(KYC2Activity.this) {
            @Override
            public void onSuccess(ApiResponse<String> response) {
                // Closes the loading dialog that onViewClicked opened just before calling this
                // method.
                DialogUtils.dismissCurrentDialog();
                Intent intent = new Intent(KYC2Activity.this.context, KycAuditingActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(new AuditTypeBean(0));
                ActivityStackManager.getInstance().finishStackActivities();
                KYC2Activity.this.finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DebugLogger.logInfo(message);
                ErrorConfig.setResultInfo(errorCode);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    @Override
    protected void initData() {
        // The extra is cast to KycVerifyBean. Several later methods read kycVerifyInfo without
        // checking for null, so the launching screen has to supply it.
        kycVerifyInfo = (KycVerifyBean) getIntent().getSerializableExtra("verifyInfo");
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.kyc_verification_management));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kyc;
    }

    /**
     * Results that are not RESULT_OK are ignored. Both handled request codes pass a file to
     * compressAndUpload, and any exception thrown there shows the same failed-photo toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 28705:
                    try {
                        if (TextUtils.isEmpty(photoPath)) {
                            photoPath = "";
                        }
                        compressAndUpload(this, new File(photoPath));
                    } catch (Exception e) {
                        showToast(getString(R.string.failed_take_photo));
                        e.printStackTrace();
                    }
                    break;
                case 1119:
                    try {
                        // The gallery returns a URI, which FileUtils.resolveFile turns into a
                        // File. A null file is skipped and no message is shown.
                        File imgFile = FileUtils.resolveFile(data.getData(), this);
                        if (imgFile != null) {
                            compressAndUpload(this,imgFile);
                        }
                    } catch (Exception e) {
                        showToast(getString(R.string.failed_take_photo));
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Handle permission results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // After the results are forwarded, EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied on this activity with the matching permissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        DebugLogger.logWarn("onPermissionsGranted:" + requestCode + ":" + perms.size());
        // The popup is anchored to the title view inherited from the base activity, the same
        // anchor cameraTask uses.
        showBottomPopClick(mTvTitle);
    }

    /**
     * Respond to feature permission denials
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        DebugLogger.logWarn("onPermissionsDenied:" + requestCode + ":" + perms.size());

        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setPositiveButton(getString(R.string.settings))
                    .setNegativeButton(getString(R.string.permission_not_now))
                    .build()
                    .show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        DebugLogger.logWarn("onRationaleAccepted:" + requestCode);
    }


    @Override
    public void onRationaleDenied(int requestCode) {
        DebugLogger.logWarn("onRationaleDenied:" + requestCode);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

        DebugLogger.logWarn("onPointerCaptureChanged:" + hasCapture);
    }

    /**
     * Each camera tap sets the side before calling cameraTask, because the popup and the later
     * compression and upload all read paperworkType and isFrontSide. Submit is held back with a
     * throttled toast until successful uploads have stored both picture names on the record.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_camera_back:
                isFrontSide = false;
                paperworkType = "2";
                cameraTask();
                break;
            case R.id.iv_camera_front:
                isFrontSide = true;
                paperworkType = "1";
                cameraTask();
                break;
            case R.id.btn_submit:
                if (kycVerifyInfo.getPaperworkPictureFront() == null || kycVerifyInfo.getPaperworkPictureBack() == null) {
                    ToastUtils3.showToastThrottled(getString(R.string.please_upload_jd));
                } else {
                    DialogUtils.showLoadingDialog(this);
                    submitKyc();
                }
                break;
            case R.id.tv_look_sample:
                String url = "https://docs.example/en/wallet/kycViewSample.html";
                // Opens a fixed sample page in the app's web view, with a localized title.
                WebViewLauncher.openWebView(this, url, getString(R.string.view_a_sample));
                break;
        }
    }

    public void showBottomPopClick(View view) {
        // Posting to the anchor view's queue delays building and showing the popup until that view
        // has run its pending layout work.
        view.post(new Runnable() {
            @Override
            public void run() {
                PopupManager.Builder builder = PopupManager.getBuilder();
                // The height is a fixed value and the width matches the parent, so the sheet spans
                // the screen width.
                int height = 700;
                builder.setLayout(R.layout.layout_camera_view);
                builder.setAnimationStyle(R.style.PopupTheme);
                builder.setBackground(new ColorDrawable(Color.TRANSPARENT));
                builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, height);
                // This activity receives onInflated once the popup layout exists, and that is
                // where the four options get their click handlers.
                builder.setInflateListener(KYC2Activity.this);
                builder.setDimBackground(true);
                builder.setDimAmount(0.4f);
                builder.build(KYC2Activity.this).show(view);
            }
        });
    }

    /**
     * Sets up the camera popup's options. The view option and its divider show only when the
     * current side already has a file name from the server. For example, after a front upload
     * succeeds, a front tap shows the option, but a back tap still hides it until the back upload
     * succeeds.
     */
    @Override
    public void onInflated(PopupWindow popupWindow, View view, int layoutId) {
        if (layoutId == R.layout.layout_camera_view) {
            TextView tvTakePhoto = view.findViewById(R.id.tv_take_photo);
            TextView tvChooseFromGallery = view.findViewById(R.id.tv_choose_from_gallery);
            // This local variable hides the activity's tvLookSample field. It refers to the
            // popup's view option, not the sample link on the screen.
            TextView tvLookSample = view.findViewById(R.id.tv_see_photo);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            View lineView = view.findViewById(R.id.line_view);

            // paperworkType is compared to the constant string values set in onViewClicked: "1"
            // means front, and anything else is treated as back.
            if (paperworkType.equals("1")) {
                if (kycVerifyInfo.getPaperworkPictureFront() == null) {
                    tvLookSample.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                }else {
                    tvLookSample.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                }
            } else {
                if (kycVerifyInfo.getPaperworkPictureBack() == null) {
                    tvLookSample.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                }else {
                    tvLookSample.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                }
            }

            // Every option dismisses the popup first. The camera and gallery options then start an
            // activity whose result comes back to onActivityResult.
            tvTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    launchCamera();
                }
            });

            tvChooseFromGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    openImagePicker();
                }
            });

            tvLookSample.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(KYC2Activity.this, LookKycActivity.class);
                    // The viewer gets the local compressed path for the side chosen last, not the
                    // file name returned by the server.
                    if (isFrontSide) {
                        intent.putExtra("filePath", frontPhotoPath);
                    } else {
                        intent.putExtra("filePath", backPhotoPath);
                    }
                    startActivity(intent);
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Shows the loading dialog, compresses the file on the io scheduler and delivers the result on
     * the main thread. On success the compressed path is stored for the current side and
     * uploadPaperwork takes over closing the dialog. On failure the dialog is closed here and a
     * toast is shown.
     */
    @SuppressLint("CheckResult")
    public void compressAndUpload(Context context, File file) {
        DialogUtils.showLoadingDialog(this);
        new Compressor(context)
                .compressToFileAsFlowable(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        if (isFrontSide) {
                            frontPhotoPath = file.getPath();
                        } else {
                            backPhotoPath = file.getPath();
                        }

                        // The compressed file is uploaded, not the original file, and the local
                        // image view is later filled from this same file.
                        uploadPaperwork(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        DialogUtils.dismissCurrentDialog();
                        showToast(context.getString(R.string.compress_upload_error));
                    }
                });
    }

    /**
     * Sends the side code and the file contents as Base64. On success the local file is shown in
     * that side's image view, the title prompt for that side is hidden, and the returned file name
     * is stored on the record, which counts toward unlocking submit.
     */
    public void uploadPaperwork(File file) {
        ServerApi.uploadPicture(paperworkType,
                FileBase64Utils.fileToBase64(file.getPath()),
                new ErrorHandlingCallback<ApiResponse<UpDataFileInfoBean>>(KYC2Activity.this) {
            @Override
            public void onSuccess(ApiResponse<UpDataFileInfoBean> response) {
                DialogUtils.dismissCurrentDialog();
                if (isFrontSide) {
                    GlideImageLoader.getInstance().loadFileImageFaded(XWalletApplication.sAppContext, file, ivPictureFront);
                    // response.data is read without a null check, so a success response is
                    // expected to carry the uploaded file's information.
                    kycVerifyInfo.setPaperworkPictureFront(response.data.getFileName());
                    tvTitleFront.setVisibility(View.GONE);
                } else {
                    GlideImageLoader.getInstance().loadFileImageFaded(XWalletApplication.sAppContext, file, ivPictureBack);
                    kycVerifyInfo.setPaperworkPictureBack(response.data.getFileName());
                    tvTitleBack.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                // On error the record stays unchanged, so submit remains blocked for that side
                // until a later upload succeeds.
                ErrorConfig.setResultInfo(errorCode);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }
}
