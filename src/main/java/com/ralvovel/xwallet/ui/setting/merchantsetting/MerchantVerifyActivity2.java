/*
 * Second step of merchant verification: takes two document photos with the camera, compresses and
 * uploads each, and stores the returned file names in the AuthenticateBean from step one before
 * sending it to MerchantVerifyActivity3. A slot tap sets photoIndex and goes through cameraTask,
 * which asks for camera and storage permission and then calls launchCamera. onActivityResult
 * compresses the saved photo and calls uploadPhoto with tag "x1" or "x2", which drives that slot's
 * progress bar, preview and bean field. currentPhotoPath and photoIndex are saved across
 * recreation, so a result that arrives after the activity is rebuilt still finds its file and
 * slot.
 */
package com.ralvovel.xwallet.ui.setting.merchantsetting;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AuthenticateBean;
import com.ralvovel.xwallet.bean.UpDataFileInfoBean;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FileUtils;
import com.ralvovel.xwallet.utils.ToastUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MerchantVerifyActivity2 extends BaseAppCompatActivity {
    RelativeLayout mRlVoucher1;
    TextView mTvVoucher1;
    ImageView mIvVoucher1;
    RelativeLayout mRlProgress1;
    ProgressBar mProgesss1;
    TextView mTvProgress1;
    RelativeLayout mRlVoucher2;
    TextView mTvVoucher2;
    ImageView mIvVoucher2;
    RelativeLayout mRlProgress2;
    ProgressBar mProgesss2;
    TextView mTvProgress2;
    Button mBtNext;

    /**
     * Server file names of the two uploads; updateNextButton enables Next only when both are
     * non-empty.
     */
    private String paperworkPictureUrl;
    private String paperworkHandPictureUrl;
    /**
     * File the camera writes to; set in launchCamera and read back in onActivityResult.
     */
    private String currentPhotoPath;
    /**
     * 0 selects the first photo slot and tag x1; 1 selects the second slot and x2.
     */
    private int photoIndex = 0;
    private Uri photoUri = null;

    AuthenticateBean authenticateBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_verify2;
    }

    @Override
    protected void initData() {

        // The same object step one filled; this screen adds the two picture fields and forwards
        // it.
        authenticateBean = (AuthenticateBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initView() {

        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.merchant_authentication));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture returns another result code and leaves both slots as they
        // were.
        if (resultCode == RESULT_OK) {
            // 28705 is the request code launchCamera passes to startActivityForResult.
            if (requestCode == 28705) {
                final int index = photoIndex;
                // currentPhotoPath may come from the saved state if the activity was recreated
                // while the camera was open.
                File mFile = new File(currentPhotoPath);
                DebugLogger.logInfo(currentPhotoPath);
                // compress the captured photo, then upload it
                new id.zelory.compressor.Compressor(this).compressToFileAsFlowable(mFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                DebugLogger.logInfo(file.getPath());
                                // photoIndex is captured when the photo returns, so it decides
                                // which slot and tag the upload uses.
                                if (index == 0) {
                                    mTvVoucher1.setVisibility(View.GONE);
                                    mRlProgress1.setVisibility(View.VISIBLE);
                                    uploadPhoto(file, "x1");
                                } else {
                                    mTvVoucher2.setVisibility(View.GONE);
                                    mRlProgress2.setVisibility(View.VISIBLE);
                                    uploadPhoto(file, "x2");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Compression failure shows a toast; no upload starts, and the
                                // slot keeps its placeholder text.
                                throwable.printStackTrace();
                                DialogUtils.dismissCurrentDialog();
                                ToastUtils.showToast(getString(R.string.picture_compression_failed), MerchantVerifyActivity2.this);
                            }
                        });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Restores the values saved in onSaveInstanceState, so onActivityResult after recreation
        // still has a file path and slot.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
            photoIndex = savedInstanceState.getInt("photoIndex", 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
        outState.putInt("photoIndex", photoIndex);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handing the results to EasyPermissions lets it call the @AfterPermissionGranted(123)
        // method, cameraTask, once both permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // Checks the bean fields for null only; they are set only in uploadPhoto's success
                // path, so Next proceeds once both uploads have succeeded.
                if (authenticateBean.getPaperworkPicture() == null || authenticateBean.getPaperworkPictureHand() == null) {
                    ToastUtils3.showToastThrottled(getString(R.string.please_upload_files));
                    return;
                }
                Intent intent = new Intent(this, MerchantVerifyActivity3.class);
                intent.putExtra("bean", authenticateBean);
                startActivity(intent);
                break;
            case R.id.rl_voucher1:
                // photoIndex is set before cameraTask so the capture result is routed to this
                // slot.
                photoIndex = 0;
                cameraTask();
                break;
            case R.id.rl_voucher2:
                photoIndex = 1;
                cameraTask();
                break;
        }
    }

    /**
     * Both permissions must be held before the camera opens; the same array is checked and
     * requested.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(this, PERMISSIONS);
    }

    /**
     * The request code 123 here must equal the one passed to requestPermissions, or the method is
     * not run again after the grant.
     */
    @AfterPermissionGranted(123)
    public void cameraTask() {
        if (hasCameraPermissions()) {
            launchCamera();
        } else {
            EasyPermissions.requestPermissions(this,
                    String.format(getResources().getString(R.string.Permission_request_hint),
                            getResources().getString(R.string.The_call)),
                    123, PERMISSIONS);
        }
    }

    private void launchCamera() {
        // The name is the current time in milliseconds plus _kyc.jpg, so each capture writes a new
        // file in the Img directory.
        currentPhotoPath = FileUtils.getFilePath(FileUtils.getDirPath(this, "Img"), System.currentTimeMillis() + "_kyc.jpg");
        File imageFile = new File(currentPhotoPath);
        // From Android N on, passing a file URI to another app throws FileUriExposedException, so
        // a FileProvider content URI is used; its authority must match the provider declared for
        // the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this,
                    "com.ralvovel.xwallet.fileProvider", imageFile);
        } else {
            photoUri = Uri.fromFile(imageFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The camera writes the full image to photoUri, so onActivityResult reads currentPhotoPath
        // rather than the returned intent.
        startActivityForResult(intent, 28705);
    }

    /**
     * The tag is sent with the file and also picks which slot's views and bean field the callbacks
     * update; other tags update nothing.
     */
    public void uploadPhoto(File uploadFile, final String tag) {
        ServerApi.uploadFileV2(uploadFile, tag, new ErrorHandlingCallback<ApiResponse<UpDataFileInfoBean>>(this) {
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // progress is a fraction; for example 0.456 becomes 45, since the cast truncates.
                int posVal = (int) (progress * 100);
                DebugLogger.logInfo("tag：" + tag + ",当前进度progress>:" + posVal);
                if ("x1".equals(tag)) {
                    mTvProgress1.setText(new StringBuffer().append(String.valueOf(posVal)).append("%"));
                    mProgesss1.setProgress(posVal);
                } else if ("x2".equals(tag)) {
                    mTvProgress2.setText(new StringBuffer().append(String.valueOf(posVal)).append("%"));
                    mProgesss2.setProgress(posVal);
                }

                // At 100 percent the progress overlay hides and the local compressed file is shown
                // as the preview, before the server confirms the upload in onSuccess.
                if (posVal == 100) {
                    if ("x1".equals(tag)) {
                        mRlProgress1.setVisibility(View.GONE);
                        // Loading through the application context ties Glide's request to the
                        // application rather than to this activity.
                        Glide.with(XWalletApplication.sAppContext).load(uploadFile).into(mIvVoucher1);
                    } else if ("x2".equals(tag)) {
                        mRlProgress2.setVisibility(View.GONE);
                        Glide.with(XWalletApplication.sAppContext).load(uploadFile).into(mIvVoucher2);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onSuccess(ApiResponse<UpDataFileInfoBean> upDataImgBeanApiResponse) {
                DebugLogger.logInfo("onSuccess   tag:" + tag);
                if ("x1".equals(tag)) {
                    // The server's file name goes both into the field read by updateNextButton and
                    // into the bean sent to step three.
                    paperworkPictureUrl = upDataImgBeanApiResponse.data.getFileName();
                    authenticateBean.setPaperworkPicture(paperworkPictureUrl);
                    DebugLogger.logInfo("onSuccess000");
                    updateNextButton();
                } else if ("x2".equals(tag)) {
                    paperworkHandPictureUrl = upDataImgBeanApiResponse.data.getFileName();
                    authenticateBean.setPaperworkPictureHand(paperworkHandPictureUrl);
                    DebugLogger.logInfo("onSuccess111");
                    updateNextButton();
                }
            }
        });
    }

    private void updateNextButton() {
        DebugLogger.logInfo(">:" + authenticateBean.getPaperworkPicture() + ",>:" + authenticateBean.getPaperworkPictureHand());
        // Example: after only the x1 upload succeeds, paperworkHandPictureUrl is still null, so
        // Next stays disabled.
        if (TextUtils.isEmpty(paperworkPictureUrl) ||
                TextUtils.isEmpty(paperworkHandPictureUrl)) {
            mBtNext.setEnabled(false);
        } else {
            mBtNext.setEnabled(true);
        }
    }
}
