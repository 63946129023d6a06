/*
 * Scans a QR code with the camera or from a gallery image and passes the text on in one of three
 * ways. When the launching intent's WalletScanType is 100001, the scan is accepted only if it
 * parses as a URI whose scheme contains "wc" and whose query contains a fixed bridge URL, and it
 * is then returned to the caller with result code 161. When isWallet is set, the text is returned
 * under "qr_scan_result" with the same code. Otherwise the text goes to ScanPayApi, and the type
 * in the reply picks the next screen. isActive, set in onResume and cleared in onPause, stops a
 * delayed resume from restarting the camera once the activity has left the foreground.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ScanPayApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.ScanAddressBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.my.CoinTransferActivity;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.TimerHelper;
import com.ralvovel.xwallet.utils.UriPathUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;
import com.ralvovel.xwallet.view.AlertDialogBuilder;

import network.http.client.core.result.ApiResponse;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class WalletScanActivity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    DecoratedBarcodeView barcodeScanner;
    LinearLayout llWelletConnectInfo;
    TextView tvGallery;
    /**
     * The last text decoded from the camera or a gallery image; isWalletConnectUri and
     * resolveScannedAddress both read it instead of taking it as an argument.
     */
    private String scanResult = "";
    private boolean isActive = false;
    private boolean walletMode = false;
    /**
     * Read from the "WalletScanType" extra with a default of 0; the value 100001 switches the
     * screen into the connection flow both in initView and in barcodeCallback.
     */
    private int scanType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_scan;
    }

    @Override
    protected void initView() {
        // Limiting the decoder to QR_CODE keeps other barcode formats from producing results.
        List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE);
        barcodeScanner.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        barcodeScanner.initializeFromIntent(getIntent());
        // decodeContinuous calls barcodeCallback for every decode until the view is paused, which
        // is why the callback pauses it after acting.
        barcodeScanner.decodeContinuous(barcodeCallback);
        BeepManager beepManager = new BeepManager(this);
        setStatusBarColor(R.color.black);
        setSwitchMode(false);
        setToolbarColor(R.color.black);
        setNavigationIcon(R.drawable.ic_close_white);
        setTitleColor(R.color.tv_nav_title);
        setMenuColor(R.color.tv_nav_title);
        setTitle(getString(R.string.myqr_scanqrcode));
        Intent intent = getIntent();

        if (intent != null) {
            walletMode = intent.getBooleanExtra("isWallet", false);
            String label = intent.getStringExtra("Label");
            if (!TextUtils.isEmpty(label)) {
                barcodeScanner.setStatusText(label);
            }
            scanType = intent.getIntExtra("WalletScanType", 0);
            // In this mode the connection info panel is shown and the gallery entry hidden, so
            // only camera scans reach the connection check.
            if (scanType == 100001) {
                llWelletConnectInfo.setVisibility(View.VISIBLE);
                tvGallery.setVisibility(View.GONE);
            }
        }
        // Resumes the camera 300 ms after setup, in addition to onResume; isActive is checked so
        // that a pause within those 300 ms is not undone.
        TimerHelper.getInstance().runAfterDelay(300, TimeUnit.MILLISECONDS, () -> {
            if (isActive) {
                barcodeScanner.resume();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult barcodeResult) {
            // Null or empty decodes are ignored and the scanner keeps running.
            if (barcodeResult.getText() == null || barcodeResult.getText().isEmpty()) {
                return;
            }
            scanResult = barcodeResult.getText();
            if (scanType == 100001) {
                // A valid connection URI is returned under "WalletConnectText" and the activity
                // closes; anything else resumes scanning so the user can try again, possibly after
                // isWalletConnectUri has shown an error toast.
                if (isWalletConnectUri()) {
                    Intent intent = new Intent();
                    intent.putExtra("WalletConnectText", scanResult);
                    setResult(161, intent);
                    finish();
                    barcodeScanner.pause();
                } else {
                    barcodeScanner.resume();
                }
            } else {
                if (walletMode) {
                    // replaceAll treats its first argument as a regex, but it holds no special
                    // characters, so every "ethereum:" is removed, e.g. "ethereum:0xabc" becomes
                    // "0xabc".
                    scanResult = scanResult.replaceAll("ethereum:", "");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("qr_scan_result", scanResult);
                    intent.putExtras(bundle);
                    setResult(161, intent);
                    finish();
                } else {
                    resolveScannedAddress();
                }
                // Pausing stops further decodes while the activity finishes or the server lookup
                // runs; the lookup's onError resumes the scanner.
                barcodeScanner.pause();
            }

        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };


    /**
     * Parses scanResult and returns true only when it has both a scheme and a query, the scheme
     * contains "wc" and the query contains the fixed bridge URL. A missing scheme or query also
     * shows an error toast, while any other mismatch returns false without a message.
     */
    public boolean isWalletConnectUri() {
        Uri uri = Uri.parse(scanResult);
        if (uri.getScheme() == null || uri.getQuery() == null) {
            showToast(getString(R.string.scanqrcode_error));
            return false;
        } else if (uri.getScheme().contains("wc") && uri.getQuery().contains("https://wallet-bridge.binance.org")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Shows a loading dialog, asks ScanPayApi to resolve scanResult, and dismisses the dialog in
     * both the success and the error callback.
     */
    public void resolveScannedAddress() {
        DialogUtils.showLoadingDialog(this);
        ScanPayApi.getScanAddress(scanResult, new ErrorHandlingCallback<ApiResponse<ScanAddressBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<ScanAddressBean> response) {
                DialogUtils.dismissCurrentDialog();
                ScanAddressBean scanAddressBean = response.data;
                int type = scanAddressBean.getType();
                // Type 0 opens PayingActivity with the whole bean and type 1 opens
                // CoinTransferActivity with the raw scanned text, and both finish this screen.
                // Type 2 opens CollectionHistoryActivity but keeps this screen on the back stack,
                // and any other type does nothing, leaving the scanner paused.
                switch (type) {
                    case 0:
                        Intent intent = new Intent(WalletScanActivity.this, PayingActivity.class);
                        intent.putExtra("ScanAddress", scanAddressBean);
                        startActivity(intent);
                        finish();
                        break;
                    case 1:
                        Intent intent1 = new Intent(WalletScanActivity.this, CoinTransferActivity.class);
                        intent1.putExtra("isScan", true);
                        intent1.putExtra("address", scanResult);
                        startActivity(intent1);
                        finish();
                        break;
                    case 2:
                        Intent intent2 = new Intent(WalletScanActivity.this, CollectionHistoryActivity.class);
                        startActivity(intent2);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Resuming here lets the user scan again after a failed lookup, because
                // barcodeCallback paused the scanner before calling resolveScannedAddress.
                barcodeScanner.resume();
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
                DebugLogger.logInfo("i="+error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //gallery result
        if (resultCode == RESULT_OK && requestCode == 4613) {
            String path = null;
            String[] projection = {MediaStore.Images.Media.DATA};
            if (data == null) {
                return;
            }
            // Asks the content provider for the file path column of the picked image; if the
            // column is absent or its value is null, UriPathUtils derives a path from the URI
            // instead.
            Cursor cursor = getContentResolver().query(data.getData(), projection, null, null, null);
            try {
                // moveToFirst selects the row for the picked item; if there is no row, path stays
                // null.
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    path = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    if (path == null) {
                        path = UriPathUtils.getPathFromUri(getApplicationContext(), data.getData());
                        DebugLogger.logWarn("import path  Utils" + path);
                    }
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The file is decoded synchronously on the main thread. Unlike the camera path, wallet
            // mode here returns the text as decoded, without removing "ethereum:".
            Result decodeResult = QrCodeUtils.decodeQrCode(path);
            if (decodeResult != null) {
                if (walletMode) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("qr_scan_result", decodeResult.getText());
                    intent.putExtras(bundle);
                    setResult(161, intent);
                    finish();
                } else {
                    scanResult = decodeResult.getText();
                    resolveScannedAddress();
                }
            } else {
                // An image with no readable QR code shows a confirm dialog; confirming repeats the
                // message as a toast and closes the screen.
                DialogUtils.showConfirmDialog(context, R.string.qr_error, false, new DialogUtils.OnDoneListener() {
                    @Override
                    public void doDone(String password) {
                        showToast(getString(R.string.qr_error));
                        finish();
                    }
                });
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing isActive before pausing stops the delayed resume from initView from restarting
        // the camera while the activity is in the background.
        isActive = false;
        barcodeScanner.pause();
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Shown only when a permission was permanently denied, since the system will no longer
            // prompt and the settings screen is then the only way to grant it.
            new AppSettingsDialog.Builder(this)
                    .setPositiveButton(getString(R.string.ok))
                    .setNegativeButton(getString(R.string.cancel))
                    .build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions lets it call onPermissionsGranted or onPermissionsDenied
        // and rerun any method annotated with the matching request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before resuming so that a pending delayed resume from initView is also allowed to
        // run.
        isActive = true;
        barcodeScanner.resume();
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    public void onViewClicked(View view) {
        // Only the gallery label is bound to this handler, so any other id falls through without
        // action.
        switch (view.getId()) {
            case R.id.tv_gallery:
                openPhoto();
                break;
        }
    }

    private boolean hasStoragePermissions(){
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Once request code 4612 is granted, EasyPermissions calls openPhoto again, which then finds
     * the permissions and opens the picker.
     */
    @AfterPermissionGranted(4612)
    public void openPhoto() {
        if(hasStoragePermissions()) {
            openImagePicker();
        } else {
            // Without storage permissions an explanatory dialog comes first: its positive button
            // starts the system request with a rationale, and its negative button only closes it.
            AlertDialogBuilder ala = new AlertDialogBuilder(this);
            ala.setTitleMessage(getString(R.string.title_storage_access_dialog), getString(R.string.message_storage_access_dialog));
            ala.showWithButtons(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String permissionMessage = String.format(getResources().getString(R.string.permission_dialog_rationale), getResources().getString(R.string.permission_dialog_nativeStorage));
                            EasyPermissions.requestPermissions(
                                    new PermissionRequest
                                            .Builder(WalletScanActivity.this, 4612, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .setNegativeButtonText(R.string.cancel)
                                            .setPositiveButtonText(R.string.ok)
                                            .setRationale(permissionMessage)
                                            .build());
                        }
                    }, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }
            );
        }
    }

    private void openImagePicker(){
        // The chooser's result comes back with request code 4613, which onActivityResult checks
        // before reading the image.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.scan_choose)), 4613);
    }
}
