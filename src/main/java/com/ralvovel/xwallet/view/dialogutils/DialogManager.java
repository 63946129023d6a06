/*
 * Keeps one shared one-button dialog, reused within a screen and rebuilt when a different screen
 * asks for it. getInstance derives a key from the caller's class, and a key not seen before tears
 * down the current instance. The dialog stack counts show calls, so a dialog already on screen is
 * not shown a second time. Any dismissal, by the button or otherwise, runs dismissAll, which
 * empties the stack and drops the shared instance. The next getInstance then builds a new one.
 */
package com.ralvovel.xwallet.view.dialogutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;

import java.util.HashMap;
import java.util.Stack;

public class DialogManager {
    private Context context;
    private Dialog dialog;
    private TextView contentView;
    private Button confirmButton;
    private static DialogManager instance;
    private Stack<Dialog> dialogStack;
    /**
     * Keyed by activity class name. Only the presence of a key is checked here; the stored time is
     * never read. The map is static, so it outlives any single instance.
     */
    private static HashMap<String, Long> lastShownTimes = new HashMap<>();

    public DialogManager(Context context) {
        this.context = context;
        dialogStack = new Stack<Dialog>();
    }

    public static DialogManager getInstance(Context context) {
        // An AppCompatActivity is keyed by its class name and the application by its own class.
        // Any other context shares the DialogManager key.
        String activityName = "";
        if (context instanceof AppCompatActivity) {
            activityName = ((Activity) context).getClass().getName();
        } else if (context instanceof XWalletApplication) {
            activityName = XWalletApplication.class.getName();
        } else {
            activityName = DialogManager.class.getName();
        }

        // First request for this key. For example, if a dialog built for screen A is still held
        // when screen B calls, B's new key closes A's dialog and forces a rebuild with B's
        // context.
        if (!lastShownTimes.containsKey(activityName)) {
            lastShownTimes.put(activityName, System.currentTimeMillis());
            // 这是一个新的 Activity，先关闭已有的对话框
            if (instance != null) {
                instance.dismissAll();
                instance = null;
            }
        }

        // 检查是否已经创建
        if (instance == null) {
            // Double-checked creation: the shared instance is assigned only after initView has
            // built its views.
            synchronized (DialogManager.class) {
                if (instance == null) {
                    DialogManager dialogManager = new DialogManager(context);
                    dialogManager.initView();
                    instance = dialogManager;
                }
            }
        }
        return instance;
    }

    public void dismissAll() {
        // The shared instance is cleared only when something was shown; a dialog that was never
        // shown keeps it.
        if (dialogStack.size() > 0) {
            dialogStack.clear();
            instance = null;
        }

        // This dismissal fires the dismiss listener, which calls dismissAll again. By then the
        // stack is empty, so that second call only checks isShowing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show(){
        // A further show while the stack is non-empty only records the call and leaves the visible
        // dialog as it is.
        if(dialogStack.size() > 0){
            dialogStack.push(dialog);
        }else{
            dialogStack.add(dialog);
            dialog.show();
        }
    }

    public DialogManager initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.toast_confirm_dialog, null);
        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.ll_dialog);
        TextView titleView = (TextView) v.findViewById(R.id.tv_tile_dialog);
        contentView = (TextView) v.findViewById(R.id.tv_content_dialog);
        confirmButton = (Button) v.findViewById(R.id.bt_confirm);
        dialog = new Dialog(context, R.style.dialog_font_hei);
        dialog.setContentView(v);
        // Any dismissal, including the back key or an outside touch when the dialog is cancelable,
        // resets the shared state.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dismissAll();
            }
        });

        return this;
    }

    public DialogManager setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            contentView.setText("内容");
        } else {
            contentView.setText(content);
        }
        return this;
    }

    public DialogManager setContentRes(int contentId) {
        // contentId must be a string resource id.
        contentView.setText(contentId);
        return this;
    }

    public DialogManager setCancelable(boolean b) {
        dialog.setCancelable(b);
        return this;
    }
    public DialogManager setConfirmButton(String buttonText, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(buttonText)) {
            confirmButton.setText(buttonText);
        }
        // The caller's listener runs before the shared state is reset.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
                if (lastShownTimes != null) {
                    lastShownTimes.clear(); // 清除上一次的时间戳
                }
                // Clearing every key above makes the next getInstance from any screen count as
                // new, so the dialog is rebuilt.
                dismissAll();
            }
        });
        return this;
    }
}
