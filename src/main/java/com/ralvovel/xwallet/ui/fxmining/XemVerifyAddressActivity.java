/*
 * Collects an address and a remark, optionally filling the address from a QR scan, and submits
 * them with FxApi.createChainAddress. On a successful reply, the address is saved to or updated in
 * MiningAddressStore under the unit taken from the launching intent. A MiningRefreshBean event is
 * then posted, and XemMakeMoneyActivity is started with the address before this screen closes.
 * Camera access for scanning goes through EasyPermissions: an explanatory dialog comes before the
 * system request, and an app settings dialog appears when the permission is permanently denied.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.FxPrincipalBean;
import com.ralvovel.xwallet.bean.MiningAddressBean;
import com.ralvovel.xwallet.bean.MiningRefreshBean;
import com.ralvovel.xwallet.db.MiningAddressStore;
import com.ralvovel.xwallet.ui.wallet.WalletScanActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.CameraUtils;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.LanguageUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.AlertDialogBuilder;

import network.http.client.core.result.ApiResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class XemVerifyAddressActivity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * These fields are package-private because XemVerifyAddressActivity_ViewBinding assigns them
     * when ButterKnife.bind runs in onCreate.
     */
    TextView tvPrivateWalletTitle;
    EditText edAddress;
    TextView tvRemarks;
    EditText edRemarks;
    Button btnConfirm;
    RecyclerView rvProgress;
    LinearLayout llExplain;
    LinearLayout llProgress;
    LinearLayout llExplainXem;

    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Starts empty and is replaced in initData by the intent's unit extra, which is null if the
     * launching intent lacks that extra.
     */
    String unit = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xem_verify_address;
    }

    /**
     * The annotation's code matches the one passed to requestPermissions below, so EasyPermissions
     * calls this method again once the camera permission is granted, and that call takes the scan
     * branch.
     */
    @AfterPermissionGranted(4656)
    public void openScan() {
        if (hasCameraPermission()) {
            // Even with permission, the scan screen opens only if the camera reports itself
            // available; otherwise a short toast appears.
            if (CameraUtils.isCameraAvailable()) {
                Intent intent = new Intent(context, WalletScanActivity.class);
                intent.putExtra("isWallet",true);
                // 4646 is the request code that onActivityResult checks before it reads the
                // scanned text.
                startActivityForResult(intent,4646);
            } else {
                Toast.makeText(context, getString(R.string.xem_verify_address_toast_4), Toast.LENGTH_SHORT).show();
            }
        } else{
            // Without permission, a dialog comes first. The first listener starts the system
            // request, and the second does nothing, so the user must tap again to retry.
            AlertDialogBuilder builder =new AlertDialogBuilder(this);
            builder.setTitleMessage(getString(R.string.xem_verify_address_title_2),
                    getString(R.string.xem_verify_address_title));
            builder.showWithButtons(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // The rationale is built by inserting one string resource into another with
                    // String.format.
                    String rationale = String.format(getResources().getString(R.string.xem_verify_address_text_2),
                            getResources().getString(R.string.xem_verify_address_text));
                    EasyPermissions.requestPermissions(XemVerifyAddressActivity.this, rationale, 4656, CAMERA_PERMISSIONS);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {

                }
            });

        }
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.xem_verify_address_title_3));
        setMenu(R.drawable.kyc_web_bg);
        llExplainXem.setVisibility(View.VISIBLE);
        llExplain.setVisibility(View.GONE);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Checks run in order: an empty address is reported first, then an empty remark,
                // and the request goes out only when both are non-empty. Whitespace-only text
                // passes, because TextUtils.isEmpty checks only length.
                if (TextUtils.isEmpty(edAddress.getText().toString())) {
                    ToastUtils3.showToastThrottled(getString(R.string.xem_verify_address_toast_2));
                } else if (TextUtils.isEmpty(edRemarks.getText().toString())) {
                    ToastUtils3.showToastThrottled(getString(R.string.xem_verify_address_toast_3));
                } else {
                    // The loading dialog opened here is dismissed in both callback paths of
                    // submitAddress.
                    DialogUtils.showLoadingDialog(this);
                    submitAddress();
                }
                break;
            case R.id.rl_layout_qrcode:
                openScan();
                break;
        }
    }

    public void submitAddress() {
        // Field values are read at send time, and unit is whatever initData stored.
        FxApi.createChainAddress(edAddress.getText().toString(), edRemarks.getText().toString(), unit, new MiningErrorCallback<ApiResponse<FxPrincipalBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<FxPrincipalBean> response) {
                DialogUtils.dismissCurrentDialog();
                // A reply whose isIsSuccess is false shows a toast and leaves the user on the
                // form.
                if (response.data.isIsSuccess()) {
                    MiningAddressBean bean = new MiningAddressBean();
                    String address = edAddress.getText().toString();
                    bean.setAddress(edAddress.getText().toString());
                    bean.setUnit(unit);
                    bean.setFxSign(false);
                    // An existing record for the same address and unit is updated under its strId
                    // rather than duplicated. The query runs twice: once to test for a match and
                    // once to read the first one.
                    if(MiningAddressStore.queryMiningAddresses(XemVerifyAddressActivity.this, address, unit).size() > 0){
                        bean.setStrId(MiningAddressStore.queryMiningAddresses(XemVerifyAddressActivity.this, address, unit).get(0).getStrId());
                        MiningAddressStore.updateMiningAddress(XemVerifyAddressActivity.this,bean);
                    }else {
                        MiningAddressStore.saveMiningAddress(XemVerifyAddressActivity.this, bean);
                    }
                    // Notifies EventBus subscribers for MiningRefreshBean before this activity
                    // finishes.
                    EventBus.getDefault().post(new MiningRefreshBean());
                    // The next screen receives the address under the extra key "address", and
                    // finish removes this form from the back stack.
                    Intent intent = new Intent(XemVerifyAddressActivity.this, XemMakeMoneyActivity.class);
                    intent.putExtra("address", edAddress.getText().toString());
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils3.showToastThrottled(getString(R.string.xem_verify_address_toast));
                }
            }

            @Override
            public void onError(int error, String errorMessage) {
                super.onError(error, errorMessage);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request 4646 with result code 161 is handled; the scanned text fills the
        // address field and the cursor moves to its end.
        if (requestCode == 4646 && resultCode == 161) { // QR scan result
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            edAddress.setText(scanResult);
            edAddress.setSelection(scanResult.length());
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // unit stays empty if there is no intent, and becomes null if the intent has no unit
            // extra.
            unit = intent.getStringExtra("unit");
        }
        llProgress.setVisibility(View.GONE);
        llExplain.setVisibility(View.VISIBLE);
        String lang = LanguageUtils.getInstance().getLocaleTag();
        // The ko_KR and en_US locale tags use the title resource ending in _2, and every other tag
        // uses the other one; both get the same prefix string.
        switch (lang) {
            case "ko_KR":
            case "en_US":
                tvPrivateWalletTitle.setText(String.format(getString(R.string.xem_verify_address_private_wallet_title_2), "NEM "));
                break;
            default:
                tvPrivateWalletTitle.setText(String.format(getString(R.string.xem_verify_address_private_wallet_title), "NEM "));
                break;
        }
        // The unit is prefixed with a space before it is inserted into the hint text.
        edAddress.setHint(String.format(getString(R.string.xem_verify_address_address), " " + unit));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until this bind call, which comes after super.onCreate.
        ButterKnife.bind(this);
    }
    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the callbacks below and the annotated
        // rerun of openScan.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Once the user has chosen not to be asked again, only the system settings screen can
        // grant the permission, so that dialog is offered; an ordinary denial shows nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        // The menu action opens WebViewLauncher's bindingNpxsxemUrl, passing a single space as the
        // second argument.
        WebViewLauncher.openWebView(context,new WebViewLauncher().bindingNpxsxemUrl," ");
    }
}
