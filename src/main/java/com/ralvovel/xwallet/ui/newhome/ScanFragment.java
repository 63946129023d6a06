/*
 * Lets the user scan a QR code with the camera or pick an image from the gallery, then routes the
 * decoded text. Text that looks like a WalletConnect URI goes to the wallet connect flow, which
 * uses a saved password, a password dialog, or a prompt to open the wallet screen. Any other text
 * is sent to a server lookup, and the returned type picks the payment, transfer or
 * collection-history screen. The decoded text lives in scannedText, which both flows read. Camera
 * pause and resume requests are posted 300 ms later on one handler, and each post cancels any
 * pending one. The posted tasks check fragmentVisible and resumed, which onResume, onPause and
 * setUserVisibleHint keep current.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.facebook.FacebookSdk;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ScanPayApi;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.CardInfoRefreshBean;
import com.ralvovel.xwallet.bean.ScanAddressBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.binance.BinanceWalletActivity;
import com.ralvovel.xwallet.ui.binance.BinanceWalletConnectActivity;
import com.ralvovel.xwallet.ui.my.CoinTransferActivity;
import com.ralvovel.xwallet.ui.wallet.CollectionHistoryActivity;
import com.ralvovel.xwallet.ui.wallet.PayingActivity;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.UriPathUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;
import com.ralvovel.xwallet.view.AlertDialogBuilder;
import com.ralvovel.xwallet.view.BinancePasswordDialogFragment;
import com.ralvovel.xwallet.view.dialogutils.ConfirmDialog;
import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class ScanFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    private static final int RC_PERM_PHOTO_STORAGE = 4612;
    private static final int RC_PERM_CAMERA = 4613;
    /**
     * Equals RC_PERM_CAMERA (4613); onActivityResult recognises the gallery result only by this
     * value.
     */
    private static final int REQUEST_CODE_ALBUM = RC_PERM_CAMERA;
    /**
     * Set by ScanFragment_ViewBinding and read by initView, the camera tasks and the scan
     * callback.
     */
    DecoratedBarcodeView barcodeScanner;
    /**
     * Null until showPasswordDialog first runs.
     */
    BinancePasswordDialogFragment passwordDialog;
    /**
     * Holds the last decoded text, read by both the lookup and the connect paths. Each new scan or
     * picked image overwrites it before either path runs; it is cleared when the camera resumes, so
     * only a repeat of the text while the camera is paused is skipped.
     */
    private String scannedText="";
    /**
     * Mirrors the last setUserVisibleHint value; it starts true, so a fragment that never gets the
     * hint can still start the camera from onResume.
     */
    private boolean fragmentVisible = true;
    /**
     * True only between onResume and onPause; the camera tasks require it together with
     * fragmentVisible.
     */
    private boolean resumed = false;

    /**
     * The picked image comes back in onActivityResult under REQUEST_CODE_ALBUM.
     */
    private void openGallery() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        openAlbumIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(openAlbumIntent, getString(R.string.string_select_photo)), REQUEST_CODE_ALBUM);
    }

    /**
     * Cancels both pending tasks, so only the most recent pause or resume request can run.
     */
    private void removeCameraCallbacks() {
        handler.removeCallbacks(this.pauseCameraTask);
        handler.removeCallbacks(this.resumeCameraTask);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    /**
     * Acts only when a permission was permanently denied, offering the app settings screen; an
     * ordinary denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setPositiveButton(this.getString(R.string.string_set)).setNegativeButton(this.getString(R.string.string_cancel)).build().show();
        }
    }

    /**
     * Both write and read storage must be granted for the gallery to open directly.
     */
    private boolean hasStoragePermissions() {
        return EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Runs 300 ms later. If onPause is followed by onResume within that time, the queued pause is
     * removed and only the resume runs.
     */
    private void pauseCamera() {
        this.removeCameraCallbacks();
        handler.postDelayed(pauseCameraTask, 300L);
    }

    private void resumeCamera() {
        this.removeCameraCallbacks();
        handler.postDelayed(resumeCameraTask, 300L);
    }

    /** Starts the camera again; the last text is forgotten, so the same code can be scanned again. */
    private void scanAgain() {
        scannedText = "";
        barcodeScanner.resume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ALBUM) {
                String picturePath = null;
                String[] proj = {MediaStore.Images.Media.DATA};
                if (data == null) {
                    return;
                }
                // Asks the content resolver for the DATA column of the returned URI.
                Cursor cursor = getActivity().getContentResolver().query(data.getData(), proj, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // getColumnIndex returns -1 when the provider has no DATA column, which
                        // leaves the path null.
                        picturePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;

                        // A missing or empty DATA value falls back to resolving a file path from
                        // the URI itself.
                        if (picturePath == null) {
                            picturePath = UriPathUtils.getPathFromUri(FacebookSdk.getApplicationContext(), data.getData());
                            DebugLogger.logWarn("import path  Utils" + picturePath);
                        }
                    }
                }
                // Closing is wrapped so that an exception here is only printed and decoding still
                // goes ahead.
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // picturePath is still null here if the cursor was null or had no rows.
                Result result = QrCodeUtils.decodeQrCode(picturePath);
                if (result != null) {
                    // A picked image overwrites scannedText and goes straight to the server
                    // lookup, without the WalletConnect test or the repeat check the camera
                    // callback applies.
                    scannedText = result.getText();
                    handleScanAddress();
                } else {
                    // If no QR code is found, a dialog opens, and its done action shows the same
                    // message again as a toast.
                    DialogUtils.showConfirmDialog(getContext(), R.string.is_not_qr_code, false, new DialogUtils.OnDoneListener() {
                        @Override
                        public void doDone(String str) {
                            showToast(getString(R.string.is_not_qr_code));
                        }
                    });
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops the queued tasks so neither runs against a view that is gone.
        super.onDestroyView();
        handler.removeCallbacks(this.resumeCameraTask);
        handler.removeCallbacks(this.pauseCameraTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before the pause is posted, so the task sees the fragment as not resumed and
        // really pauses the camera.
        this.resumed = false;
        pauseCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the resume is posted, because resumeCameraTask does nothing unless this is
        // true.
        this.resumed = true;
        resumeCamera();
    }

    /**
     * Only the gallery text view is handled; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_opt_photo:
                openPhoto();
                break;
        }
    }

    @AfterPermissionGranted(RC_PERM_PHOTO_STORAGE)
    public void openPhoto() {
        if (hasStoragePermissions()) {
            openGallery();
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitleMessage(getString(R.string.string_storage_permission_title), getString(R.string.string_storage_permission_message));
            builder.showWithButtons(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String rationale = String.format(getResources().getString(R.string.string_permission_rationale), getResources().getString(R.string.string_storage));
                    EasyPermissions.requestPermissions(new PermissionRequest.Builder(getActivity(), RC_PERM_PHOTO_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .setNegativeButtonText(R.string.string_cancel)
                            .setPositiveButtonText(R.string.string_set)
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

    @AfterPermissionGranted(RC_PERM_CAMERA)
    public void openScan() {
        //查看是否有摄像头权限
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitleMessage(getString(R.string.string_camera_permission_title), getString(R.string.string_camera_permission_message));
            builder.showWithButtons(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String rationale = String.format(getResources().getString(R.string.string_permission_rationale), getResources().getString(R.string.string_camera));
                    EasyPermissions.requestPermissions(new PermissionRequest.Builder(getActivity(), RC_PERM_CAMERA, Manifest.permission.CAMERA)
                            .setNegativeButtonText(R.string.string_cancel)
                            .setPositiveButtonText(R.string.string_set)
                            .setRationale(rationale)
                            .build());
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else {
            resumeCamera();
        }
    }

    /**
     * Returns early when the fragment is both visible and resumed; this covers a pause that was
     * posted but made out of date by a later state change within the 300 ms.
     */
    private Runnable pauseCameraTask = new Runnable() {
        public void run() {
            if (fragmentVisible && resumed) {
                return;
            }
            DebugLogger.logInfo("暂停相机");
            barcodeScanner.pause();
        }
    };
    /**
     * Resumes only while both flags are true; scanAgain also clears scannedText, so the code last
     * seen can be read again.
     */
    private Runnable resumeCameraTask = new Runnable() {
        public void run() {
            if (fragmentVisible && resumed) {
                DebugLogger.logInfo("恢复相机");
                scanAgain();
            }
        }
    };
    /**
     * Created with no arguments, so it posts to the looper of the thread that builds the fragment.
     */
    private Handler handler = new Handler() {
    };
    /**
     * Drops results with null text or text equal to scannedText, so one code held in front of the
     * camera is handled once. The new text is stored before routing because both routes read it
     * from the field.
     */
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result.getText() != null) {
                if (result.getText().equals(scannedText)) {
                    return;
                }
                scannedText = result.getText();
                DebugLogger.logInfo("扫码出来的内容===>>>>" + scannedText);
                // For a WalletConnect URI, an existing wallet goes to the password step; otherwise
                // the user is offered the wallet screen.
                if (isWalletConnectUri()) {
                    if (BinanceDexConfig.createDexClient(getContext()).isWalletExist()) {
                        connectWithSavedPassword();
                    } else {
                        showBinanceWalletDialog();
                    }
                } else {
                    handleScanAddress();
                }
                // Pausing stops further decodes until scanAgain runs; the server lookup is
                // asynchronous, so this runs before its answer arrives.
                barcodeScanner.pause();//防止重复扫码
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };


    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Limits decoding to QR codes only.
        List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE);
        barcodeScanner.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        // An empty intent carries no extras, so the scanner starts with its default settings.
        barcodeScanner.initializeFromIntent(new Intent());
        // Each decode is sent to barcodeCallback until the view is paused.
        barcodeScanner.decodeContinuous(barcodeCallback);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan;
    }

    /**
     * The positive button carries the cancel text, and its onConfirm calls scanAgain(). The
     * negative button, through onCancel, opens BinanceWalletActivity.
     */
    public void showBinanceWalletDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.LoadingDialog);
        confirmDialog.setPositiveText(getString(R.string.string_cancel));
        confirmDialog.setNegativeText(getString(R.string.cash_exchange));
        confirmDialog.setMessage(getString(R.string.string_binance_wallet));
        confirmDialog.setDialogTitle(getString(R.string.string_connect_to_wallet));
        confirmDialog.show();
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                scanAgain();
            }

            @Override
            public void onCancel() {
                Intent intent = new Intent(context, BinanceWalletActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.fragmentVisible = isVisibleToUser;
        if (isVisibleToUser && context != null) {
            this.openScan();
            return;
        }
        this.pauseCamera();
    }

    /**
     * Dismissing the dialog or resetting the wallet calls scanAgain(). The dialog is kept
     * in a field so connectWalletConnect can close it on success.
     */
    public void showPasswordDialog() {
        FragmentManager fm = getFragmentManager();
        passwordDialog = new BinancePasswordDialogFragment();
        passwordDialog.setResetWalletVisible(true);
        passwordDialog.show(fm, "BinancePassword");
        passwordDialog.setOnBinancePasswordListener(new BinancePasswordDialogFragment.OnBinancePasswordListener() {
            @Override
            public void onPasswordEntered(String password) {
                connectWalletConnect(password);
            }

            @Override
            public void onDismissed() {
                scanAgain();
            }

            @Override
            public void onWalletReset() {
                scanAgain();
                EventBus.getDefault().post(new CardInfoRefreshBean("Sacn"));
            }
        });
    }

    /**
     * Reads the value connectWalletConnect stored through setBaseUrl after a successful check.
     * Null means none has been stored yet, so the user is asked for it.
     */
    public void connectWithSavedPassword() {
        String password = BinanceDexConfig.getInstance().getBaseUrl();
        if (password != null) {
            connectWalletConnect(password);
        } else {
            showPasswordDialog();
        }
    }

    /**
     * Plain address text has no scheme and returns false. Both tests are substring checks, so any
     * scheme containing "wc" passes when the query holds the bridge URL.
     */
    public boolean isWalletConnectUri() {
        Uri uri = Uri.parse(scannedText);
        return uri.getScheme() != null &&
                uri.getQuery() != null &&
                uri.getScheme().contains("wc") &&
                uri.getQuery().contains("https://wallet-bridge.binance.org");
    }

    /**
     * Shows a loading dialog and looks up scannedText on the server. On error it dismisses the
     * dialog, records the error code and posts a resume so scanning can continue. On success the
     * type chooses the screen: 0 opens PayingActivity with the returned bean, 1 opens
     * CoinTransferActivity with the raw text, and 2 opens the collection history. For any other
     * type no screen opens, and a camera scan stays paused until a later resume.
     */
    public void handleScanAddress() {
        DialogUtils.showLoadingDialog(getContext());
        ScanPayApi.getScanAddress(scannedText, new ErrorHandlingCallback<ApiResponse<ScanAddressBean>>(getContext()) {
            @Override
            public void onError(int errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);
                DebugLogger.logInfo("i=" + errorInfo);
                resumeCamera();
            }

            @Override
            public void onSuccess(ApiResponse<ScanAddressBean> data) {
                DialogUtils.dismissCurrentDialog();
                ScanAddressBean addressBean = data.data;
                int type = addressBean.getType();
                switch (type) {
                    case 0:
                        Intent intent = new Intent(getContext(), PayingActivity.class);
                        intent.putExtra("ScanAddress", addressBean);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(getContext(), CoinTransferActivity.class);
                        intent1.putExtra("isScan", true);
                        intent1.putExtra("address", scannedText);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(getContext(), CollectionHistoryActivity.class);
                        startActivity(intent2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // Checks the password and opens the WalletConnect screen with the scanned text
    public void connectWalletConnect(String password) {
        // A valid password is stored for connectWithSavedPassword to reuse. If the check fails,
        // only a toast is shown, so an open password dialog stays up for another try; a failing
        // saved password likewise shows just the toast.
        if (BinanceDexConfig.createDexClient(context).isMnemonicValid(password)) {
            BinanceDexConfig.getInstance().setBaseUrl(password);
            Intent intent = new Intent(context, BinanceWalletConnectActivity.class);
            intent.putExtra("WalletConnectText", scannedText);
            startActivity(intent);
            if (passwordDialog != null) {
                passwordDialog.dismiss();
            }
        } else {
            showToast(getString(R.string.string_binance_wrong_password));
        }
    }


}
