/*
 * Screen where the user types or scans a wallet address and a remark, then submits both to the
 * server together with a unit taken from the launching intent. The unit also shapes the title and
 * hint text. Confirm validates both fields, opens a loading dialog and calls submitAddress(). On a
 * successful answer, the address is written to MiningAddressStore, a MiningRefreshBean is posted
 * on EventBus, and TrezorMakeMoneyActivity opens with the address. The scan row checks the camera
 * permission through EasyPermissions and starts WalletScanActivity for a result that fills the
 * address field.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.FxPrincipalBean;
import com.ralvovel.xwallet.bean.MiningAddressBean;
import com.ralvovel.xwallet.bean.MiningRefreshBean;
import com.ralvovel.xwallet.db.MiningAddressStore;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.ui.wallet.WalletScanActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.LanguageUtils;
import com.ralvovel.xwallet.utils.CameraUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.AlertDialogBuilder;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class TrezorVerifyAddressActivity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * The permission set passed to EasyPermissions when requesting the camera.
     * hasCameraPermission() checks the same permission directly.
     */
    private static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    EditText edAddress;
    TextView tvRemarks;
    EditText edRemarks;
    Button btnConfirm;
    RecyclerView rvProgress;
    TextView tvPrivateWalletTitle;
    RelativeLayout rlLayoutQrcode;
    LinearLayout llProgress;
    LinearLayout llExplain;
    LinearLayout llExplainXem;
    /**
     * Starts as an empty string. initData replaces it with the intent's "unit" extra, which is
     * null when that extra is absent.
     */
    String unit = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_trezor_verify_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the fields above through TrezorVerifyAddressActivity_ViewBinding. That binding
        // also routes confirm, scan and explain-area clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.string_connect_trezor));
        setMenu(R.mipmap.icon_course);
        llProgress.setVisibility(View.GONE);
        llExplain.setVisibility(View.VISIBLE);
        // Only ko_KR and en_US use the fixed "ERC20 " text. Every other locale inserts the unit
        // plus a space, so unit "ABC" fills the format with "ABC ".
        switch (LanguageUtils.getInstance().getLocaleTag()) {
            case "ko_KR":
            case "en_US":
                tvPrivateWalletTitle.setText(String.format(getString(R.string.string_type_in_personal_wallet), "ERC20 "));
                break;
            default:
                tvPrivateWalletTitle.setText(String.format(getString(R.string.string_type_in_personal_wallet_hans), unit + " "));
                break;
        }
        edAddress.setHint(String.format(getString(R.string.string_enter_wallet_address_fx_1), " " + unit));
        llExplainXem.setVisibility(View.GONE);
        llExplain.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            unit = intent.getStringExtra("unit");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4646: scan request started in openScan(); 161: the scanner returned a result
        if (requestCode == 4646 && resultCode == 161) {
            // The scanned text arrives in the "qr_scan_result" extra, and the cursor is then
            // placed at its end.
            String text = data.getExtras().getString("qr_scan_result");
            edAddress.setText(text);
            edAddress.setSelection(text.length());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The address is checked before the remark, so with both empty only the address
                // toast appears. TextUtils.isEmpty treats null and zero length alike.
                if (TextUtils.isEmpty(edAddress.getText())) {
                    ToastUtils3.showToastThrottled(getString(R.string.hint_address_not_null));
                } else if (TextUtils.isEmpty(edRemarks.getText())) {
                    ToastUtils3.showToastThrottled(getString(R.string.string_remark_not_null));
                } else {
                    // Both callbacks of submitAddress() close the loading dialog opened here.
                    DialogUtils.showLoadingDialog(this);
                    submitAddress();
                }
                break;
            case R.id.rl_layout_qrcode:
                openScan();
                break;
            // Clicks on the explain area are also bound to this method, but they land here and do
            // nothing.
            default:
                break;
        }
    }

    public void submitAddress() {
        // The address and remark are sent exactly as typed, without trimming. On failure,
        // MiningErrorCallback's own onError runs before the dialog is closed.
        FxApi.createChainAddress(edAddress.getText().toString(), edRemarks.getText().toString(), unit, new MiningErrorCallback<ApiResponse<FxPrincipalBean>>(this) {
            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<FxPrincipalBean> fxPrincipalBeanApiResponse) {
                DialogUtils.dismissCurrentDialog();
                // A request can succeed yet report isIsSuccess() false. In that case only a toast
                // is shown and the user stays on this screen.
                if (fxPrincipalBeanApiResponse.data.isIsSuccess()) {
                    MiningAddressBean miningAddressBean = new MiningAddressBean();
                    String address = edAddress.getText().toString();
                    miningAddressBean.setAddress(edAddress.getText().toString());
                    miningAddressBean.setUnit(unit);
                    // Entries written from here always start with fxSign false.
                    miningAddressBean.setFxSign(false);
                    // Upsert keyed on address and unit. When a stored row matches, its strId is
                    // copied so updateMiningAddress overwrites that row; otherwise a new row is
                    // saved.
                    if (MiningAddressStore.queryMiningAddresses(TrezorVerifyAddressActivity.this, address, unit).size() > 0) {
                        miningAddressBean.setStrId(((MiningAddressBean) MiningAddressStore.queryMiningAddresses(TrezorVerifyAddressActivity.this, address, unit).get(0)).getStrId());
                        MiningAddressStore.updateMiningAddress(TrezorVerifyAddressActivity.this, miningAddressBean);
                    } else {
                        MiningAddressStore.saveMiningAddress(TrezorVerifyAddressActivity.this, miningAddressBean);
                    }
                    // Posted after the store write, so a subscriber that reloads on this event
                    // sees the new row.
                    EventBus.getDefault().post(new MiningRefreshBean());
                    Intent intent = new Intent(TrezorVerifyAddressActivity.this, TrezorMakeMoneyActivity.class);
                    intent.putExtra("address", edAddress.getText().toString());
                    startActivity(intent);
                    // finish() takes this screen off the back stack, so Back from the next screen
                    // does not return here.
                    finish();
                } else {
                    ToastUtils3.showToastThrottled(getString(R.string.find_chain_address_tip));
                }
            }
        });
    }

    /**
     * EasyPermissions calls openScan() again once request 4656 is granted, so scanning starts
     * without a second tap.
     */
    @AfterPermissionGranted(4656)
    public void openScan() {
        if (hasCameraPermission()) {
            if (CameraUtils.isCameraAvailable()) {
                Intent intent = new Intent(context, WalletScanActivity.class);
                intent.putExtra("isWallet", true);
                startActivityForResult(intent, 4646);
            } else {
                Toast.makeText(context, getString(R.string.camera_disable_tips), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without the permission, a custom dialog is shown first. Only its positive button
            // triggers the system request with a rationale; the negative button does nothing.
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
            alertDialogBuilder.setTitleMessage(getString(R.string.str_camera_permission_title), getString(R.string.string_go_setting));
            alertDialogBuilder.showWithButtons(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String rationale = String.format(getResources().getString(R.string.str_camera_permission_tips), getResources().getString(R.string.str_camera));
                    EasyPermissions.requestPermissions(
                            TrezorVerifyAddressActivity.this,
                            rationale,
                            4656, cameraPermissions);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }

    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions invoke onPermissionsGranted/Denied and the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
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
        WebViewLauncher.openWebView(context, "https://agreement.example/en/wallet/bindingPersonalNPXS.html", " ");
    }
}
