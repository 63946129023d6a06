/*
 * A bottom sheet menu whose items open a local help page in WebActivity, open ShareActivity, or
 * just close the sheet. onViewClicked decides by the clicked view's id, and the sheet dismisses
 * itself after each action.
 */
package com.ralvovel.xwallet.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.WebViewBean;
import com.ralvovel.xwallet.ui.ShareActivity;
import com.ralvovel.xwallet.web.WebActivity;

public class OptionDialog extends BottomSheetDialogFragment {

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_option, container, false);
        // The unbinder kept here is what onDestroyView releases, so onCreateView must have run
        // before the view is destroyed.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the click listeners, so the destroyed view no longer calls into this
        // fragment.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        // The bean and intent are built before the switch but used only by the two page cases.
        WebViewBean webViewBean = new WebViewBean();
        Intent intent = new Intent(getContext(), WebActivity.class);
        switch (view.getId()) {
            case R.id.tv_miningGuide:
                webViewBean.setTitle(getString(R.string.option_web_view_bean));
                webViewBean.setBgColor("#FFFFFF");
                webViewBean.setColor("#000000");
                webViewBean.setOpacity(1.0f);
                webViewBean.setBlackBackIcon(true);
                intent.putExtra("key_url", "file:///android_asset/mining/miningGuide.html");
                // The bean goes to WebActivity as JSON under key_data, with the asset page path
                // under key_url. It sets a white background, black text, full opacity and the
                // black back icon.
                intent.putExtra("key_data", new Gson().toJson(webViewBean));
                startActivity(intent);
                dismiss();
                break;
            case R.id.tv_mineEarnings:
                webViewBean.setTitle(getString(R.string.option_web_view_bean_2));
                webViewBean.setBgColor("#FFFFFF");
                webViewBean.setColor("#000000");
                webViewBean.setOpacity(1.0f);
                webViewBean.setBlackBackIcon(true);
                intent.putExtra("key_url", "file:///android_asset/mining/miningEarnings.html");
                intent.putExtra("key_data", new Gson().toJson(webViewBean));
                // Only the earnings page adds key_option_type, with the value 2.
                intent.putExtra("key_option_type", 2);
                startActivity(intent);
                dismiss();
                break;
            case R.id.tv_share:
                Intent shareIntent = new Intent(getContext(), ShareActivity.class);
                shareIntent.putExtra("WebURL", "https://app.example/staking.html");
                shareIntent.putExtra("webContent", getString(R.string.option_text));
                // ShareActivity gets a page address, the text from R.string.option_text, and
                // request set to true.
                shareIntent.putExtra("request", true);
                startActivity(shareIntent);
                dismiss();
                break;
            case R.id.tv_dismiss:
                dismiss();
                break;
            default:
                break;
        }
    }
}
