/*
 * Runs the last step of merchant verification: the user photographs five documents, and each photo
 * is compressed and uploaded under its own slot code. The server file name that comes back is
 * written into the AuthenticateBean passed in by the previous screen, and the bean is submitted
 * once all five names are known. A slot tap records its index, and cameraTask checks permissions
 * before launchCamera hands a file URI to the system camera. onActivityResult compresses that file
 * and calls uploadVoucherImage, whose callbacks drive the slot's progress views and then
 * refreshSubmitState. photoPath and voucherIndex carry the state across the camera round trip.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AuthenticateBean;
import com.ralvovel.xwallet.bean.RefreshMyUserInfo;
import com.ralvovel.xwallet.bean.UpDataFileInfoBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FileUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.ToastUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MerchantVerifyActivity4 extends BaseAppCompatActivity {

    ImageView mIvVoucher0;
    TextView mTvVoucher0;
    TextView mTvProgress0;
    ProgressBar mProgesss0;
    RelativeLayout mRlProgress0;
    RelativeLayout mRlVoucher0;
    ImageView mIvVoucher1;
    TextView mTvVoucher1;
    TextView mTvProgress1;
    ProgressBar mProgesss1;
    RelativeLayout mRlProgress1;
    RelativeLayout mRlVoucher1;
    ImageView mIvVoucher2;
    TextView mTvVoucher2;
    TextView mTvProgress2;
    ProgressBar mProgesss2;
    RelativeLayout mRlProgress2;
    RelativeLayout mRlVoucher2;
    ImageView mIvVoucher3;
    TextView mTvVoucher3;
    TextView mTvProgress3;
    ProgressBar mProgesss3;
    RelativeLayout mRlProgress3;
    RelativeLayout mRlVoucher3;
    ImageView mIvVoucher4;
    TextView mTvVoucher4;
    TextView mTvProgress4;
    ProgressBar mProgesss4;
    RelativeLayout mRlProgress4;
    RelativeLayout mRlVoucher4;
    Button mBtFinish;
    LinearLayout mLlVoucher0;
    LinearLayout mLlVoucher1;
    LinearLayout mLlVoucher2;
    LinearLayout mLlVoucher3;
    LinearLayout mLlVoucher4;
    /**
     * Links the camera launch in launchCamera to the result branch in onActivityResult; results
     * with any other request code are ignored there.
     */
    private static final int REQUEST_TAKE_PHOTO = 28705;
    private static final int ACTION_REQUEST_CAMERA = 123;
    /**
     * hasCameraPermissions requires every entry here to be granted before the camera opens.
     */
    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Record read from the "bean" extra; each successful upload writes a file name into it, the
     * finish tap checks its five fields for null, and submitAuthentication sends it whole.
     */
    AuthenticateBean authBean;
    /**
     * Path of the file the camera writes to, set in launchCamera and read in onActivityResult;
     * saved with the instance state because the activity can be recreated while the camera app is
     * in front.
     */
    private String photoPath;
    /**
     * Content URI on API 24 and above, file URI below; handed to the camera as EXTRA_OUTPUT.
     */
    private Uri photoUri = null;
    private String pictureTogetherName;
    /**
     * These fields, with pictureTogetherName above, hold the server file names per slot (B0
     * license, B1 front, B2 left, B3 right, B4 together); refreshSubmitState checks all five.
     */
    private String merchantLicenseName;
    private String pictureFrontName;
    private String pictureLeftName;
    private String pictureRightName;

    private boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(this, cameraPermissions);
    }

    /**
     * Runs from a slot tap and, through the annotation, again when EasyPermissions reports the
     * grant, so a first-time user reaches the camera without tapping twice. If a permission is
     * missing it only asks and returns; voucherIndex already holds the tapped slot for the rerun.
     */
    @AfterPermissionGranted(ACTION_REQUEST_CAMERA)
    public void cameraTask() {
        if (hasCameraPermissions()) {
            launchCamera();
        } else {
            // The rationale text is the permission tip string with the camera permission name
            // filled into its format placeholder.
            EasyPermissions.requestPermissions(this, String.format(getResources().getString(R.string.request_permission_tip), getResources().getString(R.string.camera_permission)), ACTION_REQUEST_CAMERA,
                    cameraPermissions);
        }
    }

    @Override
    protected void initData() {
        // The rest of the screen reads and fills this object, so it has to be set before any slot
        // or finish tap is handled.
        authBean = (AuthenticateBean) getIntent().getSerializableExtra("bean");

    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.merchant_verification));
    }

    /**
     * Slot chosen by the last tap, 0 to 4. It is captured when the camera returns, so the
     * processed file goes to that slot even if another slot is tapped meanwhile.
     */
    private int voucherIndex = 0;


    /**
     * Called after each successful upload. Enables the finish button only when all five local name
     * fields are non-empty; for example, after B0 to B3 succeed it stays disabled until B4 returns
     * a name. The log prints the bean's five values, which the finish tap checks separately.
     */
    private void refreshSubmitState() {

        DebugLogger.logInfo(authBean.getStoreMerchantLicense() + "," + authBean.getStorePictureFront() + "," +
                authBean.getStorePictureLeft() + "," + authBean.getStorePictureRight() + "," + authBean.getStorePictureTogether());
        if (!TextUtils.isEmpty(pictureTogetherName) && !TextUtils.isEmpty(merchantLicenseName) && !TextUtils.isEmpty(pictureFrontName) &&
                !TextUtils.isEmpty(pictureLeftName) && !TextUtils.isEmpty(pictureRightName)) {
            mBtFinish.setEnabled(true);
        } else {
            mBtFinish.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is handled; a cancelled camera leaves the slot untouched and
        // the file at photoPath unread.
        if (resultCode == RESULT_OK && requestCode == REQUEST_TAKE_PHOTO) {
            // Final so the anonymous Consumer below can read it after compression finishes.
            final int index = voucherIndex;
            File imageFile = new File(photoPath);
            DebugLogger.logInfo(photoPath);
            // Compression does its file work on the io scheduler and delivers on the main thread,
            // because the subscriber changes views; the upload starts only after a compressed file
            // exists.
            new id.zelory.compressor.Compressor(this).compressToFileAsFlowable(imageFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {

                        @Override
                        public void accept(File file) {
                            DebugLogger.logInfo(file.getPath());
                            // Hide the chosen slot's placeholder, show its progress overlay, then
                            // upload under that slot's code; an index outside 0..4 does nothing.
                            switch (index) {
                                case 0:
                                    mLlVoucher0.setVisibility(View.GONE);
                                    mRlProgress0.setVisibility(View.VISIBLE);
                                    uploadVoucherImage(file, "B0");
                                    break;
                                case 1:
                                    mLlVoucher1.setVisibility(View.GONE);
                                    mRlProgress1.setVisibility(View.VISIBLE);
                                    uploadVoucherImage(file, "B1");
                                    break;
                                case 2:
                                    mLlVoucher2.setVisibility(View.GONE);
                                    mRlProgress2.setVisibility(View.VISIBLE);
                                    uploadVoucherImage(file, "B2");
                                    break;
                                case 3:
                                    mLlVoucher3.setVisibility(View.GONE);
                                    mRlProgress3.setVisibility(View.VISIBLE);
                                    uploadVoucherImage(file, "B3");
                                    break;
                                case 4:
                                    mLlVoucher4.setVisibility(View.GONE);
                                    mRlProgress4.setVisibility(View.VISIBLE);
                                    uploadVoucherImage(file, "B4");
                                    break;
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // On compression failure the slot keeps its placeholder, since views
                            // change only on success, and the user can tap it again.
                            throwable.printStackTrace();
                            DialogUtils.dismissCurrentDialog();
                            ToastUtils.showToast(getString(R.string.error_tips_file_not_found), MerchantVerifyActivity4.this);
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_verify4;
    }


    private void launchCamera() {
        //create a file to write bitmap data
        String fileName = System.currentTimeMillis() + "_kyc.jpg";
        // Each capture gets a fresh millisecond-timestamp name in the app's "Img" directory, so
        // earlier photos are not overwritten.
        File photoDir = FileUtils.getDir(this, "Img");
        photoPath = FileUtils.getFilePath(photoDir, fileName);
        File imageFile = new File(photoPath);
        //获取当前系统的android版本号
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= 24) {
            photoUri = FileProvider.getUriForFile(this, "com.ralvovel.xwallet.fileProvider", imageFile);
        } else {
            photoUri = Uri.fromFile(imageFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to photoPath, and onActivityResult
        // reads that file rather than the returned Intent data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        this.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Restoring these lets onActivityResult find the photo and its slot when the activity was
        // destroyed while the camera was open; a fresh start leaves photoPath null and the slot at
        // 0.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            voucherIndex = savedInstanceState.getInt("voucherIndex", 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
        outState.putInt("voucherIndex", voucherIndex);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding here is what lets EasyPermissions call cameraTask, the
        // @AfterPermissionGranted method, after the user grants.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Handles the five slot containers and the finish button. Each slot case sets voucherIndex
     * before cameraTask, because cameraTask may open the camera at once or later via the
     * permission callback, and both paths read the index.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_voucher_0:
                voucherIndex = 0;
                cameraTask();
                break;
            case R.id.rl_voucher_1:
                voucherIndex = 1;
                cameraTask();
                break;
            case R.id.rl_voucher_2:
                voucherIndex = 2;
                cameraTask();
                break;
            case R.id.rl_voucher_3:
                voucherIndex = 3;
                cameraTask();
                break;
            case R.id.rl_voucher_4:
                voucherIndex = 4;
                cameraTask();
                break;
            case R.id.bt_finish:
                // Submission needs all five bean fields non-null; otherwise a throttled toast asks
                // for the missing uploads and nothing is sent. Either callback of
                // submitAuthentication dismisses the loading dialog shown here.
                if (authBean.getStoreMerchantLicense() == null || authBean.getStorePictureFront() == null ||
                        authBean.getStorePictureLeft() == null || authBean.getStorePictureRight() == null || authBean.getStorePictureTogether() == null) {
                    ToastUtils3.showToastThrottled(getString(R.string.menory_missing_upload));
                } else {
                    DialogUtils.showLoadingDialog(this);
                    submitAuthentication();
                }
                break;
            default:
                break;
        }
    }

    public void submitAuthentication() {
        ServerApi.authenticateMerchant(authBean, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DialogUtils.dismissCurrentDialog();
                // Posted sticky, so subscribers that register later with sticky delivery still
                // receive the refresh.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RefreshMyUserInfo());
                Intent intent = new Intent(MerchantVerifyActivity4.this, MerchantWaitAuditActivity.class);
                // "dt" passes the submission time in milliseconds to the waiting screen.
                intent.putExtra("dt", System.currentTimeMillis());
                startActivity(intent);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                DebugLogger.logInfo(errorMsg);
                ErrorConfig.setResultInfo(errorCode);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }


    // model "B0".."B4" identifies the voucher slot the uploaded file belongs to
    public void uploadVoucherImage(File file, String model) {
        ServerApi.uploadFileV2(file, model, new ErrorHandlingCallback<ApiResponse<UpDataFileInfoBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<UpDataFileInfoBean> result) {
                // Store the returned name in both the local field and the matching bean field,
                // then recheck whether all five names are present.
                switch (model) {
                    case "B0":
                        merchantLicenseName = result.data.getFileName();
                        authBean.setStoreMerchantLicense(merchantLicenseName);
                        refreshSubmitState();
                        break;
                    case "B1":
                        pictureFrontName = result.data.getFileName();
                        authBean.setStorePictureFront(pictureFrontName);
                        refreshSubmitState();
                        break;
                    case "B2":
                        pictureLeftName = result.data.getFileName();
                        authBean.setStorePictureLeft(pictureLeftName);
                        refreshSubmitState();
                        break;
                    case "B3":
                        pictureRightName = result.data.getFileName();
                        authBean.setStorePictureRight(pictureRightName);
                        refreshSubmitState();
                        break;
                    case "B4":
                        pictureTogetherName = result.data.getFileName();
                        authBean.setStorePictureTogether(pictureTogetherName);
                        refreshSubmitState();
                        break;
                }
            }

            @Override
            public void inProgress(float percent, long total, int id) {
                super.inProgress(percent, total, id);
                // percent is scaled and truncated: 0.456 becomes 45 and shows "45%"; only a full
                // 1.0 reaches 100.
                int currentProgress = (int) (percent * 100);
                switch (model) {
                    case "B0":
                        updateProgress(currentProgress, mTvProgress0, mProgesss0);
                        break;
                    case "B1":
                        updateProgress(currentProgress, mTvProgress1, mProgesss1);
                        break;
                    case "B2":
                        updateProgress(currentProgress, mTvProgress2, mProgesss2);
                        break;
                    case "B3":
                        updateProgress(currentProgress, mTvProgress3, mProgesss3);
                        break;
                    case "B4":
                        updateProgress(currentProgress, mTvProgress4, mProgesss4);
                        break;
                }
                // At 100 the slot shows the local compressed file and hides its overlay; this is
                // driven by transfer progress, independently of onSuccess storing the server name.
                if (currentProgress == 100) {
                    switch (model) {
                        case "B0":
                            showVoucherImage(file, mIvVoucher0, mRlProgress0);
                            break;
                        case "B1":
                            showVoucherImage(file, mIvVoucher1, mRlProgress1);
                            break;
                        case "B2":
                            showVoucherImage(file, mIvVoucher2, mRlProgress2);
                            break;
                        case "B3":
                            showVoucherImage(file, mIvVoucher3, mRlProgress3);
                            break;
                        case "B4":
                            showVoucherImage(file, mIvVoucher4, mRlProgress4);
                            break;
                    }

                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // No file name is stored on failure, so refreshSubmitState is not called and the
                // finish button keeps its state until that slot uploads successfully.
                ErrorConfig.setResultInfo(errorCode);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }


    private void updateProgress(int progress, TextView textView, ProgressBar progressBar) {
        textView.setText(new StringBuffer().append(String.valueOf(progress)).append("%"));
        progressBar.setProgress(progress);

    }

    private void showVoucherImage(File file, ImageView imageView, View progressView) {
        // Glide is given the application context, so the load is not tied to this activity's
        // lifecycle.
        Glide.with(XWalletApplication.sAppContext).load(file).into(imageView);
        progressView.setVisibility(View.GONE);
    }

}
