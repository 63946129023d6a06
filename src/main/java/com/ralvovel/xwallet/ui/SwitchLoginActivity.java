/*
 * Debug screen that shows the current server settings and switches them on a tap. Each handled
 * button rewrites the static fields of ServerHost, which later readers in the process see, and
 * then closes the screen. Nothing here saves the choice.
 */
package com.ralvovel.xwallet.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.config.ServerHost;

public class SwitchLoginActivity extends BaseAppCompatActivity {

    TextView tvCurrent;
    Button btnCurrent1;
    Button btnCurrent2;
    Button btnCurrent3;
    Button btnCurrent4;
    Button btnCurrent5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_switch;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Shows the values in effect when the screen opens. It is never refreshed after a switch,
        // because each switch finishes the screen at once.
        tvCurrent.setText("当前服务器地址:" + ServerHost.SERVER_URL + "\n\n" + "H5地址:" + ServerHost.SERVER_URL_H5 + "\n\n" + "环境名称" + ServerHost.SERVER_NUMBER);
    }

    /**
     * Each handled id sets the REST base, H5 base, socket address and label together, so the four
     * stay matched. An id not listed falls to default, changes nothing and leaves the screen open.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCurrent1:
                ServerHost.SERVER_URL = "http://192.168.21.81:8098/xwallet";
                ServerHost.SERVER_URL_H5 = "http://192.168.21.81:98";
                ServerHost.WEB_SOCKET_URL = "ws://192.168.21.81:8098/xwallet";
                ServerHost.SERVER_NUMBER = "81环境";
                finish();
                break;
            case R.id.btnCurrent2:
                ServerHost.SERVER_URL = "http://api.testonline.example/wallet/api";
                ServerHost.SERVER_URL_H5 = "http://h5-app.testonline.example";
                ServerHost.WEB_SOCKET_URL = "ws://api.testonline.example/wallet";
                ServerHost.SERVER_NUMBER = "testonlie";
                finish();
                break;
            case R.id.btnCurrent3:
                ServerHost.SERVER_URL = "http://api.testonline.example/wallet/api";
                ServerHost.WEB_SOCKET_URL = "wss://app-api.example/wallet/user";
                ServerHost.SERVER_URL_H5 = "https://apiuat.example";
                ServerHost.SERVER_NUMBER = "UAT";
                finish();
                break;
            default:
                break;
        }
    }
}
