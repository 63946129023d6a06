/*
 * Collects a withdrawal address and a remark for the currency in the "currencyUnit" extra, checks
 * the address with a server and then opens the next verification screen. InputWatcher keeps the
 * submit button enabled only while both fields hold text, and the scan icon can fill the address
 * from WalletScanActivity once camera permission is held. submitWithdraw picks one of two remote
 * checks by currency. Each check calls goNextStep only on a positive answer, and goNextStep picks
 * the email step or the SMS step from the stored login data.
 */
package com.ralvovel.xwallet.ui.my;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.BooleanBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.wallet.WalletScanActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.CameraUtils;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.view.AlertDialogBuilder;

import network.http.client.core.result.ApiResponse;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class AddAddressActivity1 extends BaseAppCompatActivity {


    /**
     * Assigned from the layout by AddAddressActivity1_ViewBinding and set back to null by its
     * unbind; InputWatcher and submitWithdraw read the two EditTexts.
     */
    EditText etWithdrawAddress;
    RelativeLayout ivIconScan;
    EditText etWithdrawRemarksInfo;
    Button btn_addWithdrawAddress;
    /**
     * Read from the launching intent in initView; it fills the address hint, picks the check API
     * in submitWithdraw and is passed on to the next screen. A switch on a null String throws
     * NullPointerException, so the launcher has to supply this extra.
     */
    private String currencyUnit;
    /**
     * Request code for the scan screen; onActivityResult only accepts results that carry it.
     */
    private static final int REQUEST_CODE_ID_ADDRESS = 2;
    private LoginBean loginBean;
    private static final int RC_CAMERA_AND_LOCATION = 123;
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_withdraw_address_step1;
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        loginBean = AppPreferences.requireInstance().getLoginBean();
        currencyUnit = getIntent().getStringExtra("currencyUnit");
        setTitle(getString(R.string.allow_withdraw_address));
        showSoftInputFromWindow(etWithdrawAddress);
        String hintInfo = String.format(getResources().getString(R.string.add_address_amount_hint_info), currencyUnit);
        etWithdrawAddress.setHint(hintInfo);
        // Each field gets its own InputWatcher, and each watcher reads both fields, so editing
        // either one re-evaluates the button.
        etWithdrawAddress.addTextChangedListener(new InputWatcher());
        etWithdrawRemarksInfo.addTextChangedListener(new InputWatcher());
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request with result code 161 is taken. The text in the "qr_scan_result"
        // extra replaces the address and the cursor moves to its end; any other request or result
        // code leaves the field unchanged.
        if (requestCode == REQUEST_CODE_ID_ADDRESS && resultCode == 161) {
            String idAddress = data.getStringExtra("qr_scan_result");
            etWithdrawAddress.setText(idAddress);
            etWithdrawAddress.setSelection(idAddress.length());
        }
    }

    /**
     * Enables submit only while the address and the remark both have text. The remark is not
     * trimmed here, so a remark of only spaces enables the button, and submitWithdraw then stops
     * with the hint toast.
     */
    private class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String amount = etWithdrawAddress.getText().toString();
            String remarks = etWithdrawRemarksInfo.getText().toString();
            if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(remarks)) {
                setSubmitEnabled(true);
            } else {
                setSubmitEnabled(false);
            }
        }
    }


    /**
     * Click target for both the scan icon and the submit button, reached through the listeners the
     * ViewBinding sets; any other id does nothing.
     */
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_addWithdrawAddress:
                submitWithdraw();
                break;
            case R.id.iv_icon_scan:
                openScan();
                break;
        }
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, CAMERA_PERMISSIONS);
    }

    /**
     * The annotation marks openScan as the method EasyPermissions reruns once the request with
     * RC_CAMERA_AND_LOCATION is granted, so the scan can start without a second tap. With
     * permission but no usable camera, only a toast is shown.
     */
    @AfterPermissionGranted(RC_CAMERA_AND_LOCATION)
    public void openScan() {
        if (hasCameraPermission()) {
            if (CameraUtils.isCameraAvailable()) {
                Intent intent = new Intent(context, WalletScanActivity.class);
                intent.putExtra("isWallet", true);
                startActivityForResult(intent, REQUEST_CODE_ID_ADDRESS);
            } else {
                Toast.makeText(context, getString(R.string.camera_unavailable), Toast.LENGTH_SHORT).show();
            }

        } else {
            // Without permission an explanatory dialog comes first; only its positive button
            // starts the system request, and the negative button's handler does nothing.
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
            alertDialogBuilder.setTitleMessage(getString(R.string.camera_permission_request_not_granted), getString(R.string.xem_verify_address_title));
            alertDialogBuilder.showWithButtons((dialog, which) -> {
                String rationale = String.format(getResources().getString(R.string.request_permission), getResources().getString(R.string.permission_camera));
                EasyPermissions.requestPermissions(
                        new PermissionRequest.Builder(AddAddressActivity1.this, RC_CAMERA_AND_LOCATION, CAMERA_PERMISSIONS)
                                .setNegativeButtonText(R.string.cancel)
                                .setPositiveButtonText(R.string.ok)
                                .setRationale(rationale)
                                .build());
            }, (dialog, which) -> {
            });
        }
    }

    /**
     * An empty address returns with no message, while an empty or all-space remark shows a hint
     * toast. The remark is trimmed before it is checked and passed on, but the address goes on
     * exactly as typed.
     */
    private void submitWithdraw() {
        String address = etWithdrawAddress.getText().toString();
        String remarks = etWithdrawRemarksInfo.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            return;
        }
        if (TextUtils.isEmpty(remarks)) {
            showToast(getString(R.string.input_remarks_info_hint_info));
            return;
        }
        // FX and NPXSXEM addresses are checked through the FX API, all others through the withdraw API
        switch (currencyUnit) {
            case "NPXSXEM":
            case "FX":
                checkAddressRemote(address, currencyUnit, remarks);
                break;
            default:
                checkAddressOnServer(address, currencyUnit, remarks);
                break;
        }
    }

    public void checkAddressOnServer(String address, String type, String remarks) {
        // A response body of true moves on to the next step. Errors dismiss the current dialog and
        // record the error code.
        WithdrawApi.verifyAddress(currencyUnit, address, new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
            @Override
            public void onError(int err, String errMsg) {
                super.onError(err, errMsg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(err);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                // Boolean.TRUE.equals treats a null body value as false, so only an explicit true
                // moves on; otherwise the not-found toast shows, the current dialog is dismissed
                // and the user stays here to edit the address.
                if (Boolean.TRUE.equals(data.data)) {
                    goNextStep(address, remarks);
                } else {
                    Toast.makeText(AddAddressActivity1.this.context, R.string.withdraw_const_not_founds, Toast.LENGTH_SHORT).show();
                    DialogUtils.dismissCurrentDialog();
                }
            }
        });
    }

    /**
     * Verifies NPXSXEM and FX addresses with FxApi, passing the currency as the type; the step
     * advances only when the body's BooleanBean reports isSuccess(), and otherwise shows the same
     * not-found toast as checkAddressOnServer.
     */
    public void checkAddressRemote(String address, String type, String remarks) {
        FxApi.checkEarnWithdrawAddress(address, type, new MiningErrorCallback<ApiResponse<BooleanBean>>(context) {
            @Override
            public void onError(int err, String errMsg) {
                super.onError(err, errMsg);
                ErrorConfig.setResultInfo(err);
            }

            @Override
            public void onSuccess(ApiResponse<BooleanBean> data) {
                if (data.data.isSuccess()) {
                    goNextStep(address, remarks);
                } else {
                    Toast.makeText(AddAddressActivity1.this.context, R.string.withdraw_const_not_founds, Toast.LENGTH_SHORT).show();
                    DialogUtils.dismissCurrentDialog();
                }
            }
        });
    }

    /**
     * Email with or without a mobile goes to the email-code step AddAddressActivity2, a mobile
     * alone goes straight to the SMS step AddAddressActivity3, and with neither nothing is
     * started. Every branch puts address, remarks and currencyUnit under the extra keys those
     * screens read.
     */
    private void goNextStep(String address, String remarks) {
        if (!TextUtils.isEmpty(loginBean.getEmail()) && !TextUtils.isEmpty(loginBean.getMobile())) {
            Intent intent = new Intent(context, AddAddressActivity2.class);
            intent.putExtra("address", address);
            intent.putExtra("remarks", remarks);
            intent.putExtra("currencyUnit", currencyUnit);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(loginBean.getEmail())) {
            Intent intent = new Intent(context, AddAddressActivity2.class);
            intent.putExtra("address", address);
            intent.putExtra("remarks", remarks);
            intent.putExtra("currencyUnit", currencyUnit);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(loginBean.getMobile())) {
            Intent intent = new Intent(context, AddAddressActivity3.class);
            intent.putExtra("address", address);
            intent.putExtra("remarks", remarks);
            intent.putExtra("currencyUnit", currencyUnit);
            startActivity(intent);
        }
    }

    private void setSubmitEnabled(boolean canBeSubmit) {
        if (canBeSubmit) {
            btn_addWithdrawAddress.setEnabled(true);
        } else {
            btn_addWithdrawAddress.setEnabled(false);
        }
    }
}
