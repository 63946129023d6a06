/*
 * Collects store details for a merchant application: store name, business type, store number,
 * address, map position and a logo photo. All of them are written into the AuthenticateBean from
 * the starting intent, which is then forwarded to MerchantVerifyActivity4 under the same "bean"
 * key. A logo photo goes from the camera to compression on an IO thread, then to upload with type
 * "C1", and the server's file name is stored in the bean. Business type and location arrive as
 * EventBus events rather than activity results. For that reason the activity registers in onStart
 * and unregisters in onDestroy. imagePath is kept in the saved instance state because the camera
 * result depends on it.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AuthenticateBean;
import com.ralvovel.xwallet.bean.LocationInfo;
import com.ralvovel.xwallet.bean.StoreTypeBean;
import com.ralvovel.xwallet.bean.UpDataFileInfoBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.GoogleMapActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.FileUtils;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.utils.ToastUtils;
import com.ralvovel.xwallet.view.ClearEditText;

import network.http.client.core.result.ApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商户入驻信息添加
 */
public class MerchantVerifyActivity3 extends BaseAppCompatActivity {


    /**
     * These view fields are assigned by MerchantVerifyActivity3_ViewBinding when ButterKnife.bind
     * runs in onCreate.
     */
    ImageView mIvAddLogo;
    ClearEditText mEtStoreName;
    TextView mTvBusinessType;
    ImageView mIvBusiness;
    ClearEditText mEtStoreNo;
    ClearEditText mEtStoreAddress;
    Button mBtNext;
    ImageView mIvStorePosition;
    ImageView mIvAddPosition;
    RelativeLayout mRlStorePosition;
    RelativeLayout mRlStoreType;
    /**
     * Read from the "bean" intent extra in initData. It is changed in place by validation, the
     * logo upload and both event handlers before being passed to the next screen.
     */
    private AuthenticateBean authBean;//商户认证信息
    /**
     * storeTypeCode is shown in the business type text and sent back to StoreTypeActivity as
     * "type_code". storeTypeId is what validateAndSaveInput writes to the bean. Both stay null
     * until a StoreTypeBean event arrives.
     */
    private String storeTypeCode;
    private String storeTypeId;

    /**
     * Reads the four text fields trimmed and returns false at the first empty one, leaving the
     * bean untouched. For example, a store name of three spaces trims to "" and blocks the next
     * step. Only when all four are non-empty are they written to the bean, with storeTypeId taken
     * from the last store type event and the store number field passed to setStoreMobile.
     */
    private boolean validateAndSaveInput() {
        String store_name = mEtStoreName.getText().toString().trim();
        String business_type = mTvBusinessType.getText().toString().trim();
        String store_address = mEtStoreAddress.getText().toString().trim();
        String store_no = mEtStoreNo.getText().toString().trim();
        if (TextUtils.isEmpty(store_name)) {
            return false;
        }
        if (TextUtils.isEmpty(business_type)) {
            return false;
        }
        if (TextUtils.isEmpty(store_no)) {
            return false;
        }
        if (TextUtils.isEmpty(store_address)) {
            return false;
        }
        authBean.setStoreName(store_name);
        authBean.setXwalletMerchantStoreTypeId(storeTypeId);
        authBean.setStoreAddress(store_address);
        authBean.setStoreMobile(store_no);
        return true;
    }

    /**
     * 照相权限
     */
    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };

    /**
     * True only when both the camera and the external storage write permission are held.
     */
    private boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(this, requiredPermissions);
    }

    /**
     * imageUri is handed to the camera app as its output target. imagePath is the same file's
     * path, which onActivityResult reads back to find the photo.
     */
    private Uri imageUri = null;
    private String imagePath;

    private void launchCamera() {
        // Each capture gets a new timestamped file name in the "Img" directory, so an earlier
        // photo is not overwritten.
        String takePhotoFilePath = FileUtils.getDirPath(this, "Img");
        imagePath = FileUtils.getFilePath(takePhotoFilePath, System.currentTimeMillis() + "_kyc.jpg");
        // 系统版本号
        int version = Build.VERSION.SDK_INT;
        File file = new File(imagePath);
        if (version >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.ralvovel.xwallet.fileProvider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        // 创建照相机的Intent
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // This request code must match the case in onActivityResult, which is the only place the
        // captured file is processed.
        startActivityForResult(takePhotoIntent, 28705);

    }

    /**
     * EasyPermissions calls this method again once every permission for request code 123 is
     * granted. It must therefore stay public, take no arguments and keep the same code as the
     * requestPermissions call below.
     */
    @AfterPermissionGranted(123)
    public void cameraTask() {
        if (hasCameraPermissions()) {
            launchCamera();
        } else {
            // The rationale text is the permission_desc pattern filled in with the storage label.
            EasyPermissions.requestPermissions(this, String.format(getResources().getString(R.string.permission_desc), getResources().getString(R.string.Common_Storage)), 123, requiredPermissions);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_verify3;
    }

    @Override
    protected void initData() {
        // Every later write to authBean depends on this extra being present.
        authBean = (AuthenticateBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.Common_SetStoreInfo));
        // The next button follows only the address field: one typed character enables it and
        // clearing the field disables it. The other fields are checked on click by
        // validateAndSaveInput.
        mEtStoreAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mBtNext.setEnabled(true);
                } else {
                    mBtNext.setEnabled(false);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and wires clicks to onViewClicked through
        // MerchantVerifyActivity3_ViewBinding.
        ButterKnife.bind(this);
        // The activity can be recreated while the camera app is in front. Restoring imagePath lets
        // onActivityResult still find the photo file.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart. Because unregistering happens only here, the
        // subscribers keep receiving events while the activity is stopped, for instance while
        // GoogleMapActivity or StoreTypeActivity is in front.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted(123) method
        // once everything is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored, and the logo stays unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 28705:
                    final File file = new File(imagePath);
                    DebugLogger.logInfo(imagePath);
                    // The loading dialog stays up through both compression and upload. It is
                    // dismissed on compression failure below or in either upload callback.
                    DialogUtils.showLoadingDialog(this);
                    // Compression runs on an IO thread and its result is delivered on the main
                    // thread. There the compressed file, not the original, is uploaded with type
                    // "C1".
                    new id.zelory.compressor.Compressor(this).compressToFileAsFlowable(file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) {
                            DebugLogger.logInfo(file.getPath());
                            uploadImage(file, "C1");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                            DialogUtils.dismissCurrentDialog();
                            ToastUtils.showToast(getString(R.string.picture_failure), MerchantVerifyActivity3.this);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity comes back to the foreground. The check avoids
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Single click entry for the four bound clickable views, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // When validation fails, nothing is shown and the user stays on this screen.
                if (validateAndSaveInput()) {
                    Intent intent = new Intent(this, MerchantVerifyActivity4.class);
                    intent.putExtra("bean", authBean);
                    startActivity(intent);
                }
                break;
            case R.id.iv_add_logo:
                cameraTask();
                break;
            case R.id.rl_store_position:
                // Started without a request code, and this activity reads no result from it.
                // Address and position are filled only through setLocationInfo.
                Intent intent = new Intent(this, GoogleMapActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_store_type:
                Intent intent2 = new Intent(this, StoreTypeActivity.class);
                // The current code is sent only when one was already chosen, so the first visit
                // carries no "type_code" extra.
                if (!TextUtils.isEmpty(storeTypeCode)) {
                    intent2.putExtra("type_code", storeTypeCode);
                }
                startActivity(intent2);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationInfo(LocationInfo locationInfo) {
        if (null != locationInfo) {
            // Setting the address text fires the watcher from initView, so a non-empty address
            // enables the next button.
            mEtStoreAddress.setText(locationInfo.getAddress());
            // Latitude and longitude are stored as decimal strings: for example, 1.5 and 103.8
            // become "1.5" and "103.8". The same strings feed the static map.
            authBean.setLat(String.valueOf(locationInfo.getCurrLatLng().latitude));
            authBean.setLng(String.valueOf(locationInfo.getCurrLatLng().longitude));
            showStaticMap(String.valueOf(locationInfo.getCurrLatLng().latitude), String.valueOf(locationInfo.getCurrLatLng().longitude));
            // Hiding the add-position icon leaves the map image to show that a position was
            // picked.
            mIvAddPosition.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setStroeTypeInfo(StoreTypeBean bean) {
        if (null != bean) {
            // The code is what the user sees and what is sent back to StoreTypeActivity. The
            // numeric id is turned into a string for the bean.
            storeTypeCode = bean.getCode();
            storeTypeId = String.valueOf(bean.getId());
            mTvBusinessType.setText(storeTypeCode);
        }
    }

    /**
     * The type string goes to the server and also decides what onSuccess does. Only "C1" updates
     * the logo; any other type just closes the dialog.
     */
    public void uploadImage(final File file, final String type) {
        ServerApi.uploadFileV2(file, type, new ErrorHandlingCallback<ApiResponse<UpDataFileInfoBean>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // After the base class handling, the error code is passed to ErrorConfig and the
                // dialog opened in onActivityResult is closed.
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<UpDataFileInfoBean> response) {
                DialogUtils.dismissCurrentDialog();
                if ("C1".equals(type)) {
                    // The local compressed file is shown rather than a download of the uploaded
                    // one. The bean keeps the server-side file name from the response.
                    GlideImageLoader.getInstance().loadRoundedFileImage(MerchantVerifyActivity3.this.context, file, mIvAddLogo);
                    authBean.setStoreLogo(response.data.getFileName());
                }
            }
        });
    }

    private void showStaticMap(String lat, String lng) {
        // Builds a Google Static Maps URL at zoom 12 and 400x100 pixels. For lat 1.5 and lng
        // 103.8, the center becomes "1.5%2c%20103.8", with a percent-encoded comma and space. The
        // marker becomes "color:blue%7Clabel:S%7C1.5,103.8", where %7C is an encoded "|".
        StringBuffer positionUrl = new StringBuffer();
        positionUrl.append("https://maps.googleapis.com/maps/api/staticmap?");
        positionUrl.append("center=");
        positionUrl.append(lat);
        positionUrl.append("%2c%20");
        positionUrl.append(lng);
        positionUrl.append("&zoom=12");
        positionUrl.append("&size=400x100");
        positionUrl.append("&markers=color:blue%7Clabel:S%7C");
        positionUrl.append(lat);
        positionUrl.append(",");
        positionUrl.append(lng);
        positionUrl.append("&key=");
        positionUrl.append(getString(R.string.google_maps_key));
        // 日志中不输出 API key
        DebugLogger.logDebug("缩略图地址:" + positionUrl.substring(0, positionUrl.lastIndexOf("&key=")));
        // Glide downloads the image from the full URL, key included, into the position preview.
        Glide.with(this)
                .load(positionUrl.toString())
                .into(mIvStorePosition);
    }

}
