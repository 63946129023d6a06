/*
 * Shows the user's verified identity details, fetched from the server when the screen starts and
 * again each time the error view is tapped. Three views take turns: a loading view while the
 * request runs, an error view on failure, and the info layout on success, which is filled with the
 * returned names, birthday, country and document number. reload and both callbacks set all three,
 * so only one is visible at a time.
 */
package com.ralvovel.xwallet.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.KycStatusBean;
import com.ralvovel.xwallet.utils.NetworkUtils;

import network.http.client.core.result.ApiResponse;

public class KycValidateSuccess extends BaseAppCompatActivity {

    TextView tvKycFail;
    TextView textView1;
    TextView firstName;
    TextView textView;
    TextView middleName;
    RelativeLayout middle;
    TextView lastname;
    TextView birth;
    TextView country;
    TextView tvUnsuccessfulInfo;
    Button btnSubmit;
    TextView certificates;
    View viewLoading;
    View viewNetworkError;
    LinearLayout llLayoutInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kyc_success1;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setTitle(R.string.authentication_result);

        // Tapping the error view retries through the same reload path that is used at start.
        viewNetworkError.setOnClickListener(view -> reload());
        // The submit button from the layout is never shown on this screen.
        btnSubmit.setVisibility(View.GONE);
        int networkState = NetworkUtils.getNetworkState(this);
        if (networkState > 0) {
            reload();
        } else {
            viewLoading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.VISIBLE);
            llLayoutInfo.setVisibility(View.GONE);
            reload();
        }
    }

    /**
     * Shows the loading view and hides the others before the request starts, so no old details or
     * old error stay visible while waiting.
     */
    public void reload() {
        viewLoading.setVisibility(View.VISIBLE);
        viewNetworkError.setVisibility(View.GONE);
        llLayoutInfo.setVisibility(View.GONE);
        fetchKycStatus();
    }


    public void fetchKycStatus() {
        ServerApi.getKycVerificationStatus(new ErrorHandlingCallback<ApiResponse<KycStatusBean>>(context) {

            @Override
            public void onError(int errCode, String message) {
                // The base callback's handling runs first. Then the error view replaces the
                // loading view so the user can tap it to retry.
                super.onError(errCode, message);
                viewLoading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);
                llLayoutInfo.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<KycStatusBean> response) {
                // Each text view gets the matching field from the response body. The info layout
                // is shown only after all of them are filled.
                KycStatusBean kycStatusModel = response.data;
                firstName.setText(kycStatusModel.getFirstName());
                middleName.setText(kycStatusModel.getMiddleName());
                lastname.setText(kycStatusModel.getLastName());
                birth.setText(kycStatusModel.getBirthday());
                country.setText(kycStatusModel.getCountry());
                certificates.setText(kycStatusModel.getPaperworkNum());
                viewLoading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);
                llLayoutInfo.setVisibility(View.VISIBLE);
            }
        });
    }

}
