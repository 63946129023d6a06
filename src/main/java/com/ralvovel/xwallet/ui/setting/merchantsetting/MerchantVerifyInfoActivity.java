/*
 * Shows a merchant's submitted verification details as read-only text. initData reads the
 * serializable "bean" extra from the launching intent, and showMerchantInfo writes the bean's
 * name, ID number, store name, type, address and phone into the text views. The bean's coordinates
 * become a static map image loaded into mIvPosition. ButterKnife.bind fills the view fields
 * through the companion binding class.
 */
package com.ralvovel.xwallet.ui.setting.merchantsetting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.MerchantInfoBean;
import com.ralvovel.xwallet.utils.DebugLogger;

public class MerchantVerifyInfoActivity extends BaseAppCompatActivity {
    MerchantInfoBean merchantInfo;

    TextView mTvLastName;
    TextView mTvFirstName;
    TextView mTvIdNumber;
    TextView mTvStoreName;
    TextView mTvStoreClassification;
    TextView mTvStoreTel;
    TextView mTvStoreAddress;
    ImageView mIvPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_verify_info;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.txt_store_information));
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which showMerchantInfo ignores; an extra of another type
        // would fail the cast.
        merchantInfo = (MerchantInfoBean) getIntent().getSerializableExtra("bean");
        showMerchantInfo(merchantInfo);
    }

    private void showMerchantInfo(MerchantInfoBean bean) {
        // With no bean the views keep their layout defaults and no map is requested.
        if (bean == null) {
            return;
        }
        mTvLastName.setText(bean.getLastName());
        mTvFirstName.setText(bean.getFirstName());
        mTvIdNumber.setText(bean.getPaperworkNumber());
        mTvStoreName.setText(bean.getStoreName());
        mTvStoreClassification.setText(bean.getXwalletMerchantStoreType());
        mTvStoreAddress.setText(bean.getStoreAddress());
        mTvStoreTel.setText(bean.getStoreMobile());
        loadStaticMap(bean.getLat(), bean.getLng());
    }


    /**
     * Builds a static map request centred on the point, with one blue marker labelled S. %2c%20 is
     * an encoded comma and space, and %7C is an encoded pipe. For lat "22.3" and lng "114.1" the
     * centre becomes 22.3%2c%20114.1 and the marker 22.3,114.1. A null coordinate is appended as
     * the text "null".
     */
    private void loadStaticMap(String lat, String lng) {
        StringBuffer url = new StringBuffer();
        url.append("https://maps.googleapis.com/maps/api/staticmap?center=")
                .append(lat)
                .append("%2c%20")
                .append(lng)
                .append("&zoom=12&size=400x100&markers=color:blue%7Clabel:S%7C")
                .append(lat)
                .append(",")
                .append(lng)
                .append("&key=")
                .append(getString(R.string.google_maps_key));
        // the API key is left out of the log
        DebugLogger.logDebug("缩略图地址:" + url.substring(0, url.lastIndexOf("&key=")));
        // Using this activity ties the load to its lifecycle, so it is cancelled
        // when this activity is destroyed.
        Glide.with(this).load(url.toString()).into(mIvPosition);

    }

}
