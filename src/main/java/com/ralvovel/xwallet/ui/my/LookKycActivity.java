/*
 * Shows a full-screen zoomable image loaded from a file path passed in the intent. The screen has
 * no toolbar and no coloured status bar, and it closes when the close area is tapped.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.utils.StatusBarUtils;

import java.io.File;

public class LookKycActivity extends BaseAppCompatActivity {
    PhotoView photoView;
    RelativeLayout rlClose;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_kyc;
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String filePath = intent.getStringExtra("filePath");
            // A missing path is replaced so the File constructor never receives null, which would
            // throw.
            if (TextUtils.isEmpty(filePath)) {
                filePath = "";
            }
            GlideImageLoader.getInstance().loadFileImageFaded(this, new File(filePath), photoView);
        }
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

    @Override
    protected void initView() {
        // Because isShowToolBar returns false, the close area is the only on-screen way out, so it
        // is adjusted for the status bar here.
        StatusBarUtils.setStatusBarPadding(this, rlClose);
    }

    public void onViewClicked() {
        finish();
    }
}
