/*
 * Shows a bottom-anchored payment dialog: the user picks a bound card, enters a password on a
 * custom keypad, and the fragment sends a verification request. If the server asks for a second
 * factor, it swaps to a second page that takes a numeric code and sends a second request. The
 * setters must run before the view is built, because onCreateView and loadCardList read title,
 * info, lastWord and the other fields. Both requests send the same caller-owned map, which gathers
 * cardNum, the password hash, the avatar and the code. On success the listener gets a string built
 * as "/id/msg".
 */
package com.ralvovel.xwallet.ui.fingerprint;

import android.app.DialogFragment;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.bean.TelegramCardList;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.setting.safetycentersetting.SafetyCenterSettingActivity;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.Md5Utils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.CardListDialog;
import com.ralvovel.xwallet.view.PassKeyBoardView;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.R;
import org.telegram.utils.AvatarUtils;

public class PassWordInputDialog extends DialogFragment implements PassKeyBoardView.PassWordListener, View.OnClickListener {

    /**
     * When this is null, each success callback returns early, leaving the fragment open and the
     * card list unfilled.
     */
    private ApplicationLoader.OnPassWordInputListener listener;
    private PassKeyBoardView keyBoard;
    private TextView infoView;
    private TextView inputView;
    private ViewGroup cardContainer;
    /**
     * Index 0 is the keypad page and index 1 is the second-factor page; currentPage is the index
     * of the visible one.
     */
    private View[] views = new View[2];
    private int currentPage = 0;

    /**
     * Filled by loadCardList; the card picker's position argument is used as an index into this
     * list.
     */
    private List<TelegramCardList.CardList> cardList = new ArrayList<>();
    private String title = "";
    /**
     * Displayed as the text of inputView by refreshCardViews.
     */
    private String password = "";
    private String info = "";
    private String cardNum = "";
    /**
     * Last space-separated token of info; it is the unit sent to the card lookup and is shown in
     * the card container's second child.
     */
    private String lastWord = "";
    private String cardName = "";
    private Bitmap avatar;

    /**
     * The caller's map, kept by reference and changed in place, so the second-factor request also
     * carries the cardNum and password hash set earlier.
     */
    private Map<String, Object> requestParams;
    private AlertDialog alertDialog;

    @Override
    public void getPassWord(String password) {
        // Called by the keypad once a password is entered; only its MD5 hash goes into the
        // request, and setParams must already have supplied the map.
        requestParams.put("password", Md5Utils.md5(password));
        // The avatar is sent as base64 only when encoding gives a non-empty string.
        if (avatar != null) {
            String avatarBase64 = AvatarUtils.bitmapToBase64(avatar);
            if (!TextUtils.isEmpty(avatarBase64)) {
                requestParams.put("sendTelegramAvatarUrl", avatarBase64);
            }
        }
        // Both callbacks dismiss this loading dialog before doing anything else.
        DialogUtils.showLoadingDialog(keyBoard.getContext());
        ServerApi.smallAmountVerify(requestParams, new ErrorHandlingCallback<ApiResponse<Map>>(keyBoard.getContext()) {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On error the code goes to ErrorConfig and the whole fragment closes.
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(ApiResponse<Map> response) {
                DialogUtils.dismissCurrentDialog();
                if (listener == null) return;
                Object needTo2faVerify = response.data.get("needTo2faVerify");
                Object verifyResult = response.data.get("verifyResult");
                Object twoFaBining = response.data.get("twoFaBining");
                // A missing binding flag counts as false, so such a reply takes the "not bound"
                // branch.
                if (twoFaBining == null) {
                    twoFaBining = false;
                }
                // verifyResult true with no second factor reports success and closes. If a second
                // factor is needed and twoFaBining is true, either result goes to page 1. If it is
                // needed but not bound, a true result shows a toast and closes, and a false result
                // shows the binding prompt. A false result with no second factor shows a failure
                // toast and closes.
                if (Boolean.valueOf(verifyResult.toString())) {
                    if (Boolean.valueOf(needTo2faVerify.toString())) {
                        if (Boolean.valueOf(twoFaBining.toString())) {
                            showPage(1, false);
                        } else {
                            ToastUtils3.showToastThrottled(getString(R.string.please_bining_google_2fa_code));
                            try {
                                dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (listener != null) {
                            // The id goes through Double, so a value rendered as "12.0" becomes 12
                            // and, with msg "ok", produces "/12/ok".
                            Double idDouble = Double.parseDouble(response.data.get("id").toString());
                            int id = idDouble.intValue();
                            StringBuffer sb = new StringBuffer();
                            sb.append("/").append(id)
                                    .append("/").append(response.data.get("msg").toString());
                            listener.OnPassWordInputSuccess(sb.toString());
                            DialogUtils.dismissCurrentDialog();
                        }
                        try {
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (Boolean.valueOf(needTo2faVerify.toString())) {
                        if (Boolean.valueOf(twoFaBining.toString())) {
                            showPage(1, false);
                        } else {
                            // The prompt is built once and reused on later failures.
                            if (alertDialog == null) {
                                alertDialog = new AlertDialog.Builder(keyBoard.getContext())
                                        .setTitle(R.string.bind_two_fac_system)
                                        .setMessage(R.string.please_2fa_verify)
                                        .setNegativeButton(R.string.dialog_cancel,
                                                (dialogInterface, i) -> {
                                                    alertDialog.dismiss();
                                                    dismiss();
                                                }).setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                                            //启动绑定
                                            Intent twoFacSystem = new Intent(keyBoard.getContext(), SafetyCenterSettingActivity.class);
                                            // The fragment stays open and the keypad is cleared,
                                            // so the user can enter the password again after
                                            // binding.
                                            startActivity(twoFacSystem);
                                            keyBoard.clearPassword();
                                        }).create();
                            }
                            alertDialog.show();
                        }
                    } else {
                        ToastUtils3.showToastThrottled(keyBoard.getContext().getString(R.string.send_red_packet_fail));
                        try {
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void PassWordClose() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this point, so its animation style can be set here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;//设置dialog 的动画
    }

    @Override
    public void onClick(View view) {
        // Both pages register this handler on their close icons, so closing from either page
        // notifies onCancle and dismisses.
        if (view.getId() == R.id.image_close) {
            if (listener != null) {
                listener.onCancle();
            }
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This local variable hides the inputView field, which is assigned a few lines below from
        // the same layout.
        View inputView = inflater.inflate(R.layout.view_inputpass, container, false);
        keyBoard = (PassKeyBoardView) inputView.findViewById(R.id.password_keyboard);
        // keyBoard must be assigned first, because loadCardList builds its callback from the
        // keyboard's context.
        loadCardList();
        cardContainer = (ViewGroup) inputView.findViewById(R.id.card_container);
        this.infoView = (TextView) inputView.findViewById(R.id.text_phone);
        this.inputView = (TextView) inputView.findViewById(R.id.input_pass);
        keyBoard.setOnPassWordListener(this);
        inputView.findViewById(R.id.image_close).setOnClickListener(this);
        ((TextView) inputView.findViewById(R.id.text_name)).setText(title);
        cardContainer.setOnClickListener(v -> showCardPicker(v));
        ((TextView) cardContainer.getChildAt(1)).setText(lastWord);
        refreshCardViews();
        views[0] = inputView;
        views[1] = inflater.inflate(R.layout.view_twofa_inputpass, container, false);
        views[1].setVisibility(View.GONE);
        // A FrameLayout stacks both pages: the keypad page fills it and page 1 is pinned to the
        // bottom, starting hidden.
        FrameLayout decorView = new FrameLayout(inflater.getContext());
        decorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decorView.addView(inputView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        views[1].findViewById(R.id.image_close).setOnClickListener(this);
        views[1].findViewById(R.id.password_paste).setOnClickListener(v -> {
            pasteFromClipboard(v);
        });
        decorView.addView(views[1], layoutParams);
        confirmButton = (Button) views[1].findViewById(R.id.password_confrim);
        // Stays disabled until the text watcher attached in showPage sees a non-empty code.
        confirmButton.setEnabled(false);
        return decorView;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = getDialog().getWindow();
            ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
            // Alpha 204 is out of 255.
            drawable.setAlpha(204);
            window.setBackgroundDrawable(drawable);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            // Anchors the dialog window to the bottom of the screen at full width and content
            // height.
            p.gravity = Gravity.BOTTOM;
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(p);     //设置生效
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnPassWordInputListener(ApplicationLoader.OnPassWordInputListener listener) {
        this.listener = listener;
    }

    public void setPassword(String string) {
        this.password = string;
    }

    private void refreshCardViews() {
        // Redraws the amount, info text and card label (card name plus masked tail), then copies
        // the current cardNum into the request map when one is set. Runs after the card list loads
        // and after each picker choice.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputView.setText(password);
        infoView.setText(info);
        ((TextView) cardContainer.getChildAt(0)).setText(String.format(getString(R.string.pay_red_packet_tips4),
                cardName, "(" + MaskUtils.maskCardTail(cardNum) + ")"));
        if (requestParams != null) {
            requestParams.put("cardNum", cardNum);
        }
    }

    private void showCardPicker(View view) {
        CardListDialog dialog = new CardListDialog(view.getContext(),
                cardList, getString(R.string.input_card_password_err2), true, null);
        // The picker returns the card number and its position; the name is read from cardList at
        // that position.
        dialog.setListener((card, position, is2FaBind) -> {
            this.cardNum = card;
            this.cardName = cardList.get(position).getCardName();
            refreshCardViews();
        });
        dialog.show();
    }


    private Button confirmButton;
    // 验证谷歌2FA验证码
    public void showPage(int position, boolean moveRight) {
        // Swaps which page is visible and records the new index, so a later call knows which view
        // to hide.
        View old = views[currentPage];
        View newPage = views[position];
        currentPage = position;
        newPage.setVisibility(View.VISIBLE);
        old.setVisibility(View.GONE);
        // The title is the first child of the first child of page 1's root layout.
        TextView title = (TextView) ((ViewGroup) ((ViewGroup) views[1]).getChildAt(0)).getChildAt(0);
        title.setText("Verify Google 2FA code");
        // Each call sets the confirm action and adds a watcher on the code field.
        views[1].findViewById(R.id.password_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyTwoFaCode(v);
            }
        });
        EditText editText = (EditText) views[1].findViewById(R.id.input_pass_vertify);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables confirm only for non-empty text: "123" enables it, and clearing the
                // field disables it again.
                if (TextUtils.isEmpty(s.toString())) {
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }
            }
        });
    }

    public void setTitle2(String title) {
        this.title = title;
    }

    private void pasteFromClipboard(View view) {
        // Pastes only plain-text clips, and clips of any other type are ignored silently. Because
        // the pattern [0-9]* also matches an empty string, emptiness is checked separately:
        // "123456" is pasted, while "12 34" or "" shows a toast.
        EditText editText = (EditText) views[1].findViewById(R.id.input_pass_vertify);
        ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager.getPrimaryClipDescription() != null && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            if (clipboardManager.hasPrimaryClip()) {
                CharSequence clipboardText = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher isNum = pattern.matcher(clipboardText.toString());
                if (isNum.matches() && !TextUtils.isEmpty(clipboardText.toString())) {
                    editText.setText(clipboardText);
                    editText.setSelection(editText.length());
                } else {
                    ToastUtils3.showToastThrottled(getString(R.string.no_valid_2fa_code));
                }
            } else {
                ToastUtils3.showToastThrottled(getString(R.string.no_valid_2fa_code));
            }
        }
    }

    /**
     * Stores the bitmap for both requests and returns the same object.
     */
    public Bitmap setAvatar(Bitmap avatar) {
        this.avatar = avatar;
        return avatar;
    }


    /**
     * 验证2fa验证码
     */
    private void verifyTwoFaCode(View v) {
        EditText editText = (EditText) views[1].findViewById(R.id.input_pass_vertify);
        // The code is sent as typed, unlike the password, which is hashed; the map still holds the
        // earlier password hash and cardNum.
        requestParams.put("twoFaPassword", editText.getText().toString());
        if (avatar != null) {
            String avatarBase64 = AvatarUtils.bitmapToBase64(avatar);
            if (!TextUtils.isEmpty(avatarBase64)) {
                requestParams.put("sendTelegramAvatarUrl", avatarBase64);
            }
        }
        DialogUtils.showLoadingDialog(keyBoard.getContext());
        // Unlike the first request, every non-early-return path here ends by dismissing, so a
        // wrong code offers no retry.
        ServerApi.largeAmountVerify(requestParams, new ErrorHandlingCallback<ApiResponse<Map>>(keyBoard.getContext()) {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(ApiResponse<Map> response) {
                DialogUtils.dismissCurrentDialog();
                if (listener == null) return;
                Object verifyResult = response.data.get("verifyResult");
                // The success string is built the same way as in getPassWord.
                if (Boolean.valueOf(verifyResult.toString())) {
                    if (listener != null) {
                        if (listener != null) {
                            Double idDouble = Double.parseDouble(response.data.get("id").toString());
                            int id = idDouble.intValue();
                            StringBuffer sb = new StringBuffer();
                            sb.append("/").append(id)
                                    .append("/").append(response.data.get("msg").toString());
                            listener.OnPassWordInputSuccess(sb.toString());
                            DialogUtils.dismissCurrentDialog();
                        }
                    }
                } else {
                    ToastUtils3.showToastThrottled(keyBoard.getContext().getString(R.string.send_red_packet_fail));
                }
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setInfo(String info) {
        this.info = info;
        // For "Pay 10 USDT", lastWord becomes "USDT"; an empty info gives an empty lastWord. This
        // must be called before the view is created so that loadCardList sends the right unit.
        lastWord = info.split(" ")[info.split(" ").length - 1];

    }

    public void loadCardList() {
        // Asynchronous lookup of the cards bound for the lastWord unit; it runs from onCreateView.
        ServerApi.findCardListByUnit(lastWord, new ErrorHandlingCallback<ApiResponse<TelegramCardList>>(keyBoard.getContext()) {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<TelegramCardList> response) {
                DialogUtils.dismissCurrentDialog();
                if (listener == null) return;
                // The list is replaced in place, so the picker's reference to it sees the new
                // contents.
                cardList.clear();
                cardList.addAll(response.data.cardList);
                if (cardList.size() <= 0) {
                    // With no cards, a toast is shown and cardNum and cardName keep their previous
                    // values.
                    ToastUtils3.showToastThrottled(getString(R.string.no_bind_card));
                } else {
                    if (cardList.size() > 0) {
                        // The first card is preselected and written into the views and the request
                        // map.
                        TelegramCardList.CardList item = cardList.get(0);
                        cardNum = cardList.get(0).getCardNum();
                        cardName = cardList.get(0).getCardName();
                        refreshCardViews();
                    } else {
                        refreshCardViews();
                    }
                }
            }
        });
    }

    public void setParams(Map params) {
        // Keeps the caller's map itself; later puts change that map.
        requestParams = params;
    }

}
