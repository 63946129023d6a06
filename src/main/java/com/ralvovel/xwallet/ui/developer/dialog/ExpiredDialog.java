/*
 * Non-cancelable notice that an account (type 1) or an authorization (type 2) has expired.
 * Pressing confirm or back posts an EventBus event with id 10 for type 2 and 9 for any other type.
 * It then dismisses the dialog and finishes every open DeveloperAuthPayActivity.
 */
package com.ralvovel.xwallet.ui.developer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperAuthPayActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;

import org.greenrobot.eventbus.EventBus;

public class ExpiredDialog extends Dialog {
    private Context context;
    private TextView tvTitle;
    /**
     * Chooses both the title and the event id. A value other than 1 or 2 keeps the layout's title
     * and posts 9.
     */
    private int type;
    private Button btnConfirm;
    private OnClickListener onClickListener;

    public ExpiredDialog(@NonNull Context context, int themeResId,int type) {
        super(context, themeResId);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back still reaches onKeyDown below, which takes the same steps as confirm.
        setCancelable(false);
        setContentView(R.layout.dialog_expired);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvTitle = findViewById(R.id.tv_title);
        if (type==1){
            tvTitle.setText(context.getResources().getString(R.string.ralvovel_account_expired_desc));
        }else if (type==2){
            tvTitle.setText(context.getResources().getString(R.string.ralvovel_authorization_expired_desc));
        }

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check stops a second tap from posting the event twice.
                if (isShowing()){
                    if (type==2){
                        EventBus.getDefault().post(new EventBean(10));
                    }else {
                        EventBus.getDefault().post(new EventBean(9));
                    }
                    dismiss();
                    ActivityStackManager.getInstance().finishActivitiesOfClass(DeveloperAuthPayActivity.class);
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowing()){
                if (type==2){
                    EventBus.getDefault().post(new EventBean(10));
                }else {
                    EventBus.getDefault().post(new EventBean(9));
                }
                dismiss();
                ActivityStackManager.getInstance().finishActivitiesOfClass(DeveloperAuthPayActivity.class);
            }
        }
        // Returning true consumes every key, not only back, so no key reaches the default dialog
        // handling.
        return true;
    }

    //set interface
    public interface OnClickListener {
        void setOnConfirmlListener();

    }

    public void setOnConfirmlListener(OnClickListener listener) {
        onClickListener = listener;
    }
}
