package com.ralvovel.xwallet.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * currentDialog holds the latest loading or message dialog, and actionDialog holds the one with a
 * listener. Showing a new one overwrites the field without dismissing the old one. Every shown
 * dialog is also kept in dialogRefs so dismissAllDialogs can close it.
 */
public class DialogUtils {

    private static Dialog currentDialog;
    private static Dialog actionDialog;
    private static LinkedList<SoftReference<Dialog>> dialogRefs = new LinkedList<>();
    private static ReferenceQueue<Context> refQueue = new ReferenceQueue<>();

    public interface OnDialogActionListener {
        void onDismiss();

        void onBack();
    }

    /**
     * 显示加载 Dialog
     */
    public static void showLoadingDialog(Context context) {
        // Nothing is shown for a null context or a finishing Activity. Showing a dialog on a
        // finishing Activity can throw a window token error.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        Context dialogContext = new WeakReference<Context>(context, refQueue).get();
        if (dialogContext == null) {
            return;
        }
        currentDialog = new Dialog(dialogContext, R.style.MyDialogStyle);
        currentDialog.setContentView(R.layout.dailog_loading);
        // Outside touches do not close it, but the back key still does.
        currentDialog.setCanceledOnTouchOutside(false);

        currentDialog.show();
        // A soft reference keeps the list from holding dialogs in memory. Entries already
        // collected are skipped when dismissing all.
        SoftReference<Dialog> dialogRef = new SoftReference<>(currentDialog);
        dialogRefs.add(dialogRef);
    }

    public static void showBlockingDialog(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        Context dialogContext = new WeakReference<Context>(context, refQueue).get();
        if (dialogContext == null) {
            return;
        }
        currentDialog = new Dialog(dialogContext, R.style.MyDialogStyle);
        currentDialog.setContentView(R.layout.dailog_loading);
        currentDialog.setCanceledOnTouchOutside(false);
        // With outside touch and back both disabled, only dismissCurrentDialog or
        // dismissAllDialogs closes this one.
        currentDialog.setCancelable(false);

        currentDialog.show();
        SoftReference<Dialog> dialogRef = new SoftReference<>(currentDialog);
        dialogRefs.add(dialogRef);
    }

    public static void showActionDialog(Context context, OnDialogActionListener listener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        Context dialogContext = new WeakReference<Context>(context, refQueue).get();
        if (dialogContext == null) {
            return;
        }
        actionDialog = new Dialog(dialogContext, R.style.MyDialogStyle);
        actionDialog.setContentView(R.layout.dailog_loading);
        actionDialog.setCanceledOnTouchOutside(false);
        actionDialog.setCancelable(false);

        actionDialog.show();

        // This fires on every dismissal, including dismissActionDialog and dismissAllDialogs.
        actionDialog.setOnDismissListener(v -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        // Back is consumed, so the dialog stays open and the caller decides in onBack. Other keys
        // pass through.
        actionDialog.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (listener != null) {
                    listener.onBack();
                }
                return true;
            }
            return false;
        });

        SoftReference<Dialog> dialogRef = new SoftReference<>(actionDialog);
        dialogRefs.add(dialogRef);
    }

    public static void showMessageDialog(String message, Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        Context dialogContext = new WeakReference<Context>(context, refQueue).get();
        if (dialogContext == null) {
            return;
        }
        currentDialog = new Dialog(dialogContext, R.style.MyDialogStyle);
        currentDialog.setContentView(R.layout.dailog_loading);
        // This relies on dailog_loading containing tipTextView; otherwise setText throws.
        TextView tvMessage = (TextView) currentDialog.findViewById(R.id.tipTextView);
        tvMessage.setText(message);

        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.show();
        SoftReference<Dialog> dialogRef = new SoftReference<>(currentDialog);
        dialogRefs.add(dialogRef);
    }

    public static void showDismissibleDialog(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        Context dialogContext = new WeakReference<Context>(context, refQueue).get();
        if (dialogContext == null) {
            return;
        }
        currentDialog = new Dialog(dialogContext, R.style.MyDialogStyle);
        currentDialog.setContentView(R.layout.dailog_loading);
        // Unlike the other loaders, a touch outside closes this one.
        currentDialog.setCanceledOnTouchOutside(true);
        currentDialog.show();
        SoftReference<Dialog> dialogRef = new SoftReference<>(currentDialog);
        dialogRefs.add(dialogRef);
    }

    /**
     * 隐藏 操作 Dialog
     */
    public static void dismissActionDialog() {
        // dismiss can throw once the owning window is gone. The error is caught and the field is
        // cleared either way.
        try {
            if (actionDialog != null && actionDialog.isShowing()) {
                actionDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            actionDialog = null;
        }
    }

    /**
     * 隐藏 加载 Dialog
     */
    public static void dismissCurrentDialog() {
        try {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            currentDialog = null;
        }
    }

    /**
     * 隐藏 所有 Dialog
     */
    public static void dismissAllDialogs() {
        // This also closes currentDialog and actionDialog, but those fields keep their references.
        // Their own dismiss methods then see isShowing false.
        for (int i = 0; i < dialogRefs.size(); i++) {
            try {
                Dialog dialog = dialogRefs.get(i).get();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The list is cleared only after the loop, so every entry is tried once.
        dialogRefs.clear();
    }

    /**
     * context and listener must be non-null; neither is checked here. This dialog is not added to
     * dialogRefs, so dismissAllDialogs does not close it.
     */
    public static void showConfirmDialog(Context context, int dialogTitle, final boolean cancelable, final OnDoneListener listener) {
        final Dialog dialog = new Dialog(context, R.style.app_dialog);
        try {
            // show() comes before setContentView; the views are looked up after the content is
            // set.
            dialog.show();
            dialog.setContentView(R.layout.dailog_confirm);
            TextView textView = (TextView) dialog.findViewById(R.id.txt_title);
            textView.setText(context.getString(dialogTitle));
            LinearLayout layoutBtn = (LinearLayout) dialog.findViewById(R.id.layout_btn1);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true swallows every key, including back, so a non-cancelable
                    // dialog stays open.
                    if (cancelable) {
                        return false;
                    }
                    return true;
                }
            });
            layoutBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.doDone("");
                    dialog.cancel();
                }
            });

            dialog.setCanceledOnTouchOutside(cancelable);
        } catch (Exception e) {
            // If any setup step fails, the half-built dialog is closed.
            dialog.cancel();
        }

    }

    public static interface OnDoneListener {
        public void doDone(String msg);
    }

}
