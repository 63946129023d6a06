/*
 * Lets the user edit a nickname, prefilled from the launching intent, and check it with the server
 * before handing it back. The confirm button is enabled only while the text has at least 4
 * characters. A click validates the text locally and then calls verifyNickName. A true result
 * posts the name as a sticky WriteUserInfoBean and closes the screen. Error code 200002 shows the
 * duplicate label, and the next edit hides it again.
 */
package com.ralvovel.xwallet.ui.my.userinfo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.ResultBean;
import com.ralvovel.xwallet.bean.WriteUserInfoBean;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

public class SettingNickNameActivity extends BaseAppCompatActivity {
    /**
     * Assigned by SettingNickNameActivity_ViewBinding and set back to null by its unbind.
     */
    EditText edNickname;
    TextView tvDuplicateNickname;
    Button btnConfirm;
    /**
     * Used only as the initial text of the field and not read afterwards.
     */
    private String nickName;
    /**
     * Only chooses the title; it does not change how the nickname is saved.
     */
    private boolean isShowStar;


    /**
     * Both callbacks dismiss the loading dialog shown here. The field is read again when the
     * response arrives, so the posted name is whatever the field holds at that moment.
     */
    public void updateNickname() {
        DialogUtils.showLoadingDialog(this);
        ServerApi.verifyNickName(edNickname.getText().toString(), new ErrorHandlingCallback<ApiResponse<ResultBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<ResultBean> response) {
                DialogUtils.dismissCurrentDialog();
                // A false result only dismisses the dialog, and the screen stays open with no
                // message.
                if (response.data.isResult()) {
                    // Posted sticky, so a subscriber that registers after this screen finishes
                    // still receives it.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new WriteUserInfoBean(edNickname.getText().toString(), 1318));
                    finish();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // The base callback's handling runs before the code-specific check below.
                super.onError(code, errorMsg);
                DialogUtils.dismissCurrentDialog();
                // Only this code reveals the duplicate label; any other error leaves it hidden.
                if (code == 200002) {
                    tvDuplicateNickname.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        btnConfirm.setEnabled(false);
        edNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the duplicate warning, because it described the text the server
                // rejected.
                if (tvDuplicateNickname.getVisibility() == View.VISIBLE) {
                    tvDuplicateNickname.setVisibility(View.GONE);
                }
                // Counts characters of the current text: "abc" has 3 and disables the button,
                // "abcd" has 4 and enables it.
                if (s.length() >= 4) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // If the extra is missing this is null, and setText(null) leaves the field empty.
        nickName = intent.getStringExtra("nickName");
        isShowStar = intent.getBooleanExtra("isShowStar", false);
        edNickname.setText(nickName);
        tvDuplicateNickname.setVisibility(View.GONE);
        if (isShowStar) {
            setTitle(getString(R.string.attribute_nickname));
        } else {
            setTitle(getString(R.string.setting_nickname));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_nickname;
    }


    /**
     * Reached through the binding's debounced click listener. Both local checks show the same
     * toast and stop before any network call.
     */
    public void onViewClicked() {
        if (TextUtils.isEmpty(edNickname.getText())) {
            ToastUtils3.showToastThrottled(getString(R.string.nickname_error2));
            return;
        }
        if (!EmailUtils.isValidInput(edNickname.getText().toString())) {
            ToastUtils3.showToastThrottled(getString(R.string.nickname_error2));
            return;
        }
        updateNickname();
    }
}
