/*
 * Builds a form for sending a coin payment ("red packet") into a user, group or encrypted chat,
 * with rows for coin, amount, group quantity, wishes, cover, a send button and a tips line. Each
 * amount or rate change runs refreshUSD, which recomputes the USD estimate, relabels the button,
 * refills packetParams and calls changeSendStatus to enable or disable sending. A send click goes
 * through a server verify for groups, then sendRedPacket hands off to the application's payment
 * object for password entry. On success it builds a link from reflected server settings, the
 * password and an encrypted JSON payload, sends it as a linked message into the dialog and closes
 * the fragment. The fields currency, rate, usdValue and packetParams are written by callbacks and
 * read at send time, and all views must exist (createView) before any of them run.
 */
package org.telegram.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.DataQuery;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.URLSpanReplacement;
import org.telegram.ui.pay.RedPacketInput;
import org.telegram.utils.AESUtilsTel;
import org.telegram.utils.AvatarUtils;
import org.telegram.utils.skinbean.SendSkin;
import org.telegram.utils.skinbean.SkinList;

/**
 * Implements OnClickListener for the send button and RedPacketViewInput, whose viewSet* methods
 * each build one row of the form.
 */
public class RedPacketActivity extends BaseFragment implements View.OnClickListener, RedPacketInput.RedPacketViewInput {
    private LinearLayout rootView;
    private PacketView amount;
    private PacketView coin;
    private PacketView quantity;
    private PacketView wishes;
    private Button sendPacket;

    private boolean isGroup;
    /**
     * Starts non-empty, so changeSendStatus's currency check passes before any pick; each
     * coin-selection callback overwrites it.
     */
    private String currency = "NPXS";
    private Context context;
    /**
     * Set only by refreshUSD's non-empty branch; sendRedPacket calls refreshUSD before reading it
     * for the payment dialog's USD line.
     */
    private BigDecimal usdValue;
    /**
     * USD rate for the selected coin as text, set by loadFindRate callbacks; while empty,
     * refreshUSD shows zero and changeSendStatus keeps sending disabled.
     */
    private CharSequence rate;
    /**
     * Request parameters passed to the payment call; refreshUSD fills them, but its empty branch
     * rewrites only "amount", so other keys keep their earlier values.
     */
    private HashMap<String, Object> packetParams = new HashMap();
    String groupUserName = null;
    private ImageView ivConverLogo;
    private TextView tvBrandName;
    private View converView = null;
    private int userId;

    private int chatId;
    private int encId;
    private Bundle arguments;
    private long dialog_id;

    protected TLRPC.User currentUser;

    /**
     * Derives dialog_id from whichever id the Bundle carries, checked in order chat, user,
     * encrypted; a positive chat 123 gives -123, user 77 gives 77, and with all three zero
     * dialog_id stays 0.
     */
    public RedPacketActivity(Bundle args, boolean isGroup) {
        this.isGroup = isGroup;
        arguments = args;
        chatId = args.getInt("chat_id", 0);
        userId = args.getInt("user_id", 0);
        encId = args.getInt("enc_id", 0);
        groupUserName = args.getString("groupUserName");

        if (chatId != 0) {
            if (chatId > 0) {
                // Positive chat ids are stored negated, the sign telling group dialogs apart from
                // user dialogs.
                dialog_id = -chatId;
            } else {
                dialog_id = AndroidUtilities.makeBroadcastId(chatId);
            }
        } else if (userId != 0) {
            // Only the user branch fills currentUser; for chats and encrypted chats it stays null.
            currentUser = MessagesController.getInstance(currentAccount).getUser(userId);
            dialog_id = userId;
        } else if (encId != 0) {
            // The cast to long must come before the shift, since an int shifted by 32 is unchanged
            // in Java; enc 5 gives 5 << 32 = 21474836480.
            dialog_id = ((long) encId) << 32;
        }
    }

    /** The typed amount with a decimal comma read as a point, the form the send and its checks use. */
    private String typedAmount() {
        return amount.input.getText().toString().replace(',', '.');
    }

    /**
     * Sending is enabled only when amount is non-empty, currency and rate are set, the amount is
     * not a lone "." and parses above zero, and for groups the quantity parses above zero. The
     * isEmpty and "." tests come first so Double.valueOf never sees "" or "." and throws. Quantity
     * is read only when isGroup, which matters because that row is built only for groups. Example:
     * "0.5" with a rate set enables, "0" disables.
     */
    private void changeSendStatus() {
        boolean status = !TextUtils.isEmpty(amount.input.getText().toString()) &&
                !TextUtils.isEmpty(currency) &&
                !TextUtils.isEmpty(rate) &&
                !TextUtils.equals(typedAmount(), ".") &&
                Double.valueOf(typedAmount()) > 0 &&
                (!isGroup ||
                        (!TextUtils.isEmpty(quantity.input.getText().toString()) &&
                                Double.valueOf(quantity.input.getText().toString()) > 0
                        )
                );
        if (status) {
            sendPacket.setEnabled(true);
            Drawable drawableClear = sendPacket.getBackground();
            // Multiplies a color over the rounded background made in viewSetSendButton; the
            // disabled branch below applies the other tint, so the look always follows the enabled
            // flag.
            drawableClear.setColorFilter(new PorterDuffColorFilter(-15330046, PorterDuff.Mode.MULTIPLY));
            sendPacket.setBackground(drawableClear);
        } else {
            sendPacket.setEnabled(false);
            Drawable drawableClear = sendPacket.getBackground();
            drawableClear.setColorFilter(new PorterDuffColorFilter(-4605517, PorterDuff.Mode.MULTIPLY));
            sendPacket.setBackground(drawableClear);
        }
    }

    /**
     * Truncates to two decimals before formatting, and the formatter also rounds down, so
     * "1234.567" becomes 1234.56 and prints "1,234.56" in English or "1.234,56" in German. Minimum
     * fraction digits 0 turns "5.00" into "5". Empty input gives "0". A non-numeric string throws
     * from the BigDecimal constructor, which sits outside the try.
     */
    private static String formatMon(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        BigDecimal bigDecimal = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_DOWN);
        String value;
        try {
            NumberFormat numberInstance = NumberFormat.getNumberInstance(getLocale());
            numberInstance.setRoundingMode(RoundingMode.DOWN);
            numberInstance.setMinimumFractionDigits(0);
            numberInstance.setMaximumFractionDigits(2);
            value = numberInstance.format(bigDecimal);
        } catch (Exception e) {
            e.printStackTrace();
            value = bigDecimal.toPlainString();
        }
        return value;
    }

    /**
     * Same as formatMon but keeps up to eight decimals, the precision allowed for coin amounts;
     * "0.123456789" prints "0.12345678".
     */
    private static String formatMon8(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        BigDecimal bigDecimal = new BigDecimal(amount).setScale(8, BigDecimal.ROUND_DOWN);
        String value;
        try {
            NumberFormat numberInstance = NumberFormat.getNumberInstance(getLocale());
            numberInstance.setRoundingMode(RoundingMode.DOWN);
            numberInstance.setMinimumFractionDigits(0);
            numberInstance.setMaximumFractionDigits(8);
            value = numberInstance.format(bigDecimal);
        } catch (Exception e) {
            e.printStackTrace();
            value = bigDecimal.toPlainString();
        }
        return value;
    }

    /**
     * Maps the app's current language to a formatting locale: only "pt_br" and "de" get their own
     * separators, and every other language formats the English way.
     */
    public static Locale getLocale() {
        Locale locale = null;
        switch (LocaleController.getInstance().getCurrentLocaleInfo().shortName) {
            case "pt_br":
                locale = new Locale("pt", "BR");
                break;
            case "de":
                locale = new Locale("de", "");
                break;
            default:
                locale = new Locale("en", "");
                break;
        }
        return locale;
    }

    public static void main(String[] args) {
        try {
            String s1 = "0012490.123123"; // 输入的数字
            DecimalFormat df = new DecimalFormat(",##0.00######"); // 带上千分位转换模板的定义
            NumberFormat nf = NumberFormat.getNumberInstance(); // 用于string到Number的转换
            System.out.println(df.format(nf.parse(s1)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Normalizes a decimal comma to a point and prefixes "0" to a leading point, so ".5" becomes
     * "0.5" before BigDecimal parses it. The USD value is amount times rate, for example "2.5" ×
     * "0.4" = 1.00, shown as "1" on the button and in the amount row. The same branch rebuilds
     * packetParams from the current form. A lone ".", an empty amount or a missing rate take the
     * else branch and show zero.
     */
    private void refreshUSD(String amountText) {
        ApplicationLoader application = (ApplicationLoader) ApplicationLoader.applicationContext;
        if (amountText != null) {
            amountText = amountText.replace(',', '.');
        }
        if (!TextUtils.isEmpty(amountText) && !TextUtils.isEmpty(rate) && !TextUtils.equals(amountText, ".")) {
            if (amountText.charAt(0) == '.') {
                amountText = "0" + amountText;
            }
            usdValue = new BigDecimal(amountText).multiply(new BigDecimal(rate.toString()));
            sendPacket.setText(String.format(application.getResources().getString(R.string.telegram_send_red_packet),
                    formatMon(usdValue.setScale(2, BigDecimal.ROUND_DOWN).toString())));
            amount.setShowMessageText(String.format("≈%s %s",
                    formatMon(usdValue.setScale(2, BigDecimal.ROUND_DOWN).toString()),
                    "USD"));

            packetParams.put("amount", amountText);
            packetParams.put("currencyUnit", currency);
            // Type 1 is a single-recipient packet and 2 a group packet, the same codes
            // generateEncryptStr writes.
            packetParams.put("type", !isGroup ? 1 : 2);
            packetParams.put("desc", TextUtils.isEmpty(wishes.input.getText().toString()) ? wishes.getResources().getString(R.string.telegram_red_packet_wishes) : wishes.input.getText().toString());
            // Groups send the typed quantity as text; private packets always send the integer 1.
            packetParams.put("number", isGroup ? quantity.input.getText().toString() : 1);
            // Looks up the account's own user for the sender fields; the same lookup appears in
            // generateEncryptStr.
            TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(UserConfig.getInstance(currentAccount).getClientUserId());
            packetParams.put("sendTelegramUserId", user.id);
            // Taken from the Bundle on every refresh; the key may be absent, giving null.
            packetParams.put("receiveTelegramId", arguments.getString("telegram_red_packet_id"));
            if (TextUtils.isEmpty(user.last_name)) {
                packetParams.put("sendTelegramUserName", user.first_name);
            } else {
                // First and last name are joined with no separator, matching tgName in
                // generateEncryptStr.
                packetParams.put("sendTelegramUserName", user.first_name + user.last_name);
            }
            if (!TextUtils.isEmpty(groupUserName))
                packetParams.put("groupUserName", groupUserName);
        } else {
            Resources resources = application.getResources();
            sendPacket.setText(String.format(resources.getString(R.string.telegram_send_red_packet), "0"));
            amount.setShowMessageText(String.format("≈%s %s",
                    0,
                    "USD"));
            // Only "amount" is reset here; the other keys keep values from the last valid refresh.
            packetParams.put("amount", 0);
        }
        // Runs on both branches so the button state always matches the text just processed.
        changeSendStatus();
    }

    /**
     * Shows a toast and stops on a missing amount, group quantity or currency. It then reruns
     * refreshUSD so packetParams holds the current wishes and quantity, whose watchers only call
     * changeSendStatus. Finally it opens the payment flow with the display strings and the avatar
     * bitmap.
     */
    private void sendRedPacket(View view, Bitmap bitmap) {
        if (TextUtils.isEmpty(amount.input.getText().toString())) {
            showToast(amount.getResources().getString(R.string.telegram_red_packet_amount));
            return;
        }
        if (isGroup && TextUtils.isEmpty(quantity.input.getText().toString())) {
            showToast(amount.getResources().getString(R.string.telegram_red_packet_quantity));
            return;
        }
        if (TextUtils.isEmpty(currency)) {
            showToast(amount.getResources().getString(R.string.telegram_red_packet_select_coin));
            return;
        }
        ApplicationLoader application = (ApplicationLoader) view.getContext().getApplicationContext();
        refreshUSD(amount.input.getText().toString());
        // Called before each payment request, and again in onFragmentDestroy.
        application.payment.paymentEmpty();
        // The first callback follows a coin change made in the payment UI; the arguments after the
        // listener are the coin line, for example "-1.5" plus the coin code, the USD line,
        // packetParams and the avatar.
        application.payment.payment(getParentActivity().getFragmentManager(),
                (pass, currency) -> {
                    RedPacketActivity.this.currency = currency;
                    amount.setShowActionText(RedPacketActivity.this.currency);
                },
                new ApplicationLoader.OnPassWordInputListener() {
                    @Override
                    public void OnPassWordInputSuccess(String pass) {
                        // Both strings start empty, so any reflection failure below leaves them
                        // empty and the link is built from what remains.
                        String serverUrl = "";
                        String serverVersion = "";
                        try {
                            Class<?> serverHost = Class.forName("com.ralvovel.xwallet.config.ServerHost");
                            Field urlField = serverHost.getDeclaredField("TELEGRAM_RED_PACKET");
                            urlField.setAccessible(true);
                            // For a static field Field.get ignores its argument, so passing the
                            // Class object works.
                            serverUrl = (String) urlField.get(serverHost);

                            Field versionField = serverHost.getDeclaredField("TELEGRAM_RED_PACKET_VERSION");
                            versionField.setAccessible(true);
                            serverVersion = (String) versionField.get(serverHost);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        // Builds the link as url, then "/" and the version only if a version was
                        // read, then the password, then the "?v=" query from generateEncryptStr;
                        // url "U", version "2", pass "P" gives "U/2P?v=...".
                        StringBuffer sBuffer = new StringBuffer();
                        sBuffer.append(serverUrl);
                        if (!TextUtils.isEmpty(serverVersion)) {
                            sBuffer.append("/");
                            sBuffer.append(serverVersion);
                        }
                        sBuffer.append(pass);
                        String message = generateEncryptStr();
                        if (!TextUtils.isEmpty(message)) {
                            sBuffer.append(message);
                        }
                        String content = ApplicationLoader.applicationContext.getString(R.string.send_red_packet_det);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);

                        // A single span covers the whole message text, so tapping anywhere in it
                        // opens the built link.
                        URLSpanReplacement span = new URLSpanReplacement(sBuffer.toString());
                        spannableStringBuilder.setSpan(
                                span,
                                0,
                                spannableStringBuilder.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The message goes to dialog_id from the constructor; the fragment closes
                        // right after, without waiting on the send.
                        processSendingText(spannableStringBuilder);
                        finishFragment();
                    }

                    @Override
                    public void onCancle() {
                    }
                },
                String.format("-%s %s",
                        formatMon8(typedAmount()),
                        currency),
                String.format("≈%s USD",
                        formatMon(usdValue.setScale(2, BigDecimal.ROUND_DOWN).toString())),
                packetParams,
                bitmap);
    }

    /**
     * Limits digits after the first '.' or ',' in the current text. A second separator is
     * rejected, and edits ending at or before the separator pass. Otherwise the existing fraction
     * digits plus the inserted length must not exceed the limit. With limit 8, "1.1234567" (7
     * digits) accepts one more digit but not a ninth. Returning "" drops the insert; null keeps it
     * unchanged.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        private final int decimalDigits;

        public DecimalDigitsInputFilter(int decimalDigits) {
            this.decimalDigits = decimalDigits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int dotPos = -1;
            int len = dest.length();
            for (int i = 0; i < len; i++) {
                char c = dest.charAt(i);
                if (c == '.' || c == ',') {
                    dotPos = i;
                    break;
                }
            }
            if (dotPos >= 0) {
                // protects against many dots
                if (TextUtils.equals(source, ".") || TextUtils.equals(source, ","))
                    return "";

                // An edit that ends before or on the separator changes only the integer part,
                // which has no limit.
                if (dend <= dotPos) {
                    return null;
                }
                if (len - dotPos - 1 + (end - start) > decimalDigits) {
                    return "";
                } else
                    return null;
            }
            return null;
        }
    }

    /**
     * Shows a toast through a helper class loaded by name; any reflection failure is only printed,
     * so no toast appears and the caller still returns.
     */
    private void showToast(String content) {
        try {
            Class<?> toastUtils = Class.forName("com.ralvovel.xwallet.utils.ToastUtils3");
            Method showToast = toastUtils.getDeclaredMethod("showToast", String.class);
            showToast.setAccessible(true);
            showToast.invoke(toastUtils, content);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows appear in call order: coin, amount, optional quantity, wishes, cover, button, then the
     * tips line, which is posted and added last. The quantity row exists only for groups, which
     * the isGroup checks elsewhere rely on before touching quantity.
     */
    @Override
    public View createView(Context context) {
        this.context = context;
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        rootView = new LinearLayout(context);
        scrollView.addView(rootView);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(-1249806);
        viewSetActionBar(R.drawable.ic_ab_back,
                context.getResources().getString(R.string.telegram_send_title_red_packet));
        viewSetCoin(R.string.telegram_red_packet_coin,
                R.drawable.rectangle
        );
        viewSetAmount();
        if (isGroup) {
            viewSetQuantity();
        }
        viewSetWishes();
        viewSetConverLayout();
        viewSetSendButton();
        viewSetTipsMessage();
        scrollView.setBackgroundColor(16777215);
        fragmentView = scrollView;
        return fragmentView;
    }

    /**
     * Serializes type, wishes (or the default wish text), own user id and name, and optionally a
     * theme id into JSON. The JSON is encrypted with AESUtilsTel and returned as "?v=" plus the
     * ciphertext. Any exception or empty result gives null, and the caller then appends nothing.
     */
    public String generateEncryptStr() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", isGroup ? 2 : 1);
            json.put("desc", TextUtils.isEmpty(wishes.input.getText().toString()) ? wishes.getResources().getString(R.string.telegram_red_packet_wishes) : wishes.input.getText().toString());
            TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(UserConfig.getInstance(currentAccount).getClientUserId());
            json.put("tgUid", user.id);
            if (TextUtils.isEmpty(user.last_name)) {
                json.put("tgName", user.first_name);
            } else {
                json.put("tgName", user.first_name + user.last_name);
            }
            ((ApplicationLoader) ApplicationLoader.applicationContext).payment.getSelectSkinId(id -> {
                int themeID = (Integer) id;
                try {
                    json.put("theme", themeID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });

            String payload = json.toString();

            Log.i("generateEncryptStr_json", "json=" + payload);

            if (!TextUtils.isEmpty(payload)) {
                String encryptCBC = AESUtilsTel.Encrypt(payload, "YOUR_AES_KEY_16B");
                Log.i("generateEncryptStr", "encrypt=" + encryptCBC);
                if (!TextUtils.isEmpty(encryptCBC)) {
                    return "?v=" + encryptCBC;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the avatar bitmap first so both paths pass the same one. Group sends go through
     * beforeSendRedPacketVerify, which answers with a Map whose Boolean "result" decides whether
     * sendRedPacket runs. Private sends skip the check.
     */
    @Override
    public void onClick(View v) {
        Bitmap avatar = AvatarUtils.getAvatarBitmap(currentAccount, context);
        if (isGroup) {
            ApplicationLoader application = (ApplicationLoader) v.getContext().getApplicationContext();
            application.payment.beforeSendRedPacketVerify(
                    v.getContext(),
                    typedAmount(),
                    currency,
                    quantity.input.getText().toString(),
                    isGroup ? "2" : "1",
                    response -> {
                        boolean verified = (Boolean) ((Map) response).get("result");
                        if (verified) sendRedPacket(v, avatar);
                    }
            );
        } else {
            sendRedPacket(v, avatar);
        }
    }

    /**
     * Clears the payment object's state before the base class tears the fragment down.
     */
    @Override
    public void onFragmentDestroy() {
        ((ApplicationLoader) ApplicationLoader.applicationContext).payment.paymentEmpty();
        super.onFragmentDestroy();
    }

    /**
     * Rereads the chosen cover on each resume, so a change made in the cover settings screen
     * opened from converView shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshSkin();
    }

    /**
     * Trims the text and sends it in chunks of at most maxMessageLength characters, each with its
     * own entities. With 5000 characters and a limit of 4096, ceil(5000/4096) = 2 chunks cover
     * [0,4096) and [4096,5000). Returns false only when the trimmed text is empty.
     */
    public boolean processSendingText(CharSequence text) {
        text = AndroidUtilities.getTrimmedString(text);
        int maxMessageLength = MessagesController.getInstance(currentAccount).maxMessageLength;
        if (text.length() != 0) {
            int count = (int) Math.ceil(text.length() / (float) maxMessageLength);
            for (int a = 0; a < count; a++) {
                CharSequence[] message = new CharSequence[]{text.subSequence(a * maxMessageLength, Math.min((a + 1) * maxMessageLength, text.length()))};
                ArrayList<TLRPC.MessageEntity> entities = DataQuery.getInstance(currentAccount).getEntities(message);
                SendMessagesHelper.getInstance(currentAccount).sendMessage(message[0].toString(),
                        dialog_id, null, null, true, entities, null, null);

            }
            return true;
        }
        return false;
    }

    /**
     * Updates the cover row from the selected skin: the brand logo when a send skin exists and the
     * brand name, or an empty name when no skin is selected. It needs ivConverLogo and tvBrandName
     * from viewSetConverLayout, so it runs only after createView.
     */
    public void refreshSkin() {
        ApplicationLoader application = (ApplicationLoader) ApplicationLoader.applicationContext;
        application.payment.getCurrentSelectSkinInfo(skinObj -> {
            if (skinObj != null) {
                SkinList item = (SkinList) skinObj;
                String skinName = item.getBrand();
                SendSkin sendSkin = item.getSendSkin();
                if (sendSkin != null) {
                    String sendSelectImg = sendSkin.getBrandLogoSendPic();
                    application.payment.setIvConverImage(context, ivConverLogo, sendSelectImg, 0, false, false, false, false, false, 0);
                }
                tvBrandName.setText(skinName);
            } else {
                tvBrandName.setText("");
            }
        });
    }

    //region 酬金金额
    @Override
    public void viewSetAmount() {
        // The amount row accepts decimals with at most eight fraction digits; every change reruns
        // refreshUSD, which updates the "≈ USD" line under the field and the send button.
        amount = new PacketView(context);
        amount.setInputHintText(context.getResources().getString(R.string.telegram_red_packet_amount));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(AndroidUtilities.dp(16), AndroidUtilities.dp(20), AndroidUtilities.dp(16), 0);
        amount.setInputHintColor(-3092013);
        amount.setInputSize(14);
        amount.setShowActionSize(14);
        amount.setShowActionColor(-15330046);
        amount.setTopViewHeight(56);
        amount.setInputTYpe(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amount.setShowMessageColor(-5921371);
        amount.setShowMessageSize(14);
        // Starts at zero so the message line and its top margin exist before any typing.
        amount.setShowMessageText(String.format("≈%s %s", 0, "USD"));
        amount.input.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(8)});
        amount.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String amountStr = s.toString();
                if (TextUtils.isEmpty(amountStr)) {
                    // Empty text is passed as null; refreshUSD treats null and "" the same and
                    // shows zero.
                    refreshUSD(null);
                } else {
                    refreshUSD(amountStr);
                }
            }
        });
        rootView.addView(amount, layoutParams);
    }
    //endregion

    //region 选择币种
    @Override
    public void viewSetCoin(int title, int arrow) {
        // Makes the coin row act as a button: its input shows the title text and takes no focus or
        // clicks, so taps go to the row. Each selection sets currency, shows it beside the amount,
        // then loads the USD rate and recomputes when an amount is already typed. The picker is
        // also opened once while building the view, with the last flag true instead of false.
        coin = new PacketView(context);
        Drawable arrowDrawable = ContextCompat.getDrawable(context, arrow).mutate();
        arrowDrawable.setColorFilter(new PorterDuffColorFilter(-8816263, PorterDuff.Mode.MULTIPLY));
        coin.showAction.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
        coin.showAction.setCompoundDrawablePadding(AndroidUtilities.dp(8));

        coin.setInputText(context.getResources().getString(title));
        coin.input.setClickable(false);
        coin.input.setFocusable(false);
        coin.setInputHintColor(-3092013);
        coin.setInputSize(14);
        coin.setShowActionSize(14);
        coin.setShowActionColor(-15330046);
        coin.setTopViewHeight(56);
        coin.setInputTYpe(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        coin.setClickable(true);
        coin.setOnClickListener(v -> {
            ApplicationLoader application = (ApplicationLoader) ApplicationLoader.applicationContext;
            application.payment.showSelectCurrency(
                    v,
                    (pass, currency) -> {
                        RedPacketActivity.this.currency = currency;
                        amount.setShowActionText(RedPacketActivity.this.currency);
                        // The rate is requested from "USD" to the chosen coin, and refreshUSD
                        // multiplies the coin amount by it.
                        application.payment.loadFindRate(v, "USD", currency, s -> {
                            RedPacketActivity.this.rate = s;
                            // Without an amount there is nothing to convert; the rate is kept for
                            // the next keystroke.
                            if (!TextUtils.isEmpty(amount.input.getText()))
                                refreshUSD(amount.input.getText().toString());
                        });
                    },
                    context.getString(R.string.telegram_red_packet_coin),
                    false
            );
        });
        ApplicationLoader application = (ApplicationLoader) ApplicationLoader.applicationContext;
        application.payment.showSelectCurrency(
                coin,
                (pass, currency) -> {
                    RedPacketActivity.this.currency = currency;
                    amount.setShowActionText(RedPacketActivity.this.currency);
                    application.payment.loadFindRate(coin, "USD", currency, s -> {
                        RedPacketActivity.this.rate = s;
                        if (!TextUtils.isEmpty(amount.input.getText()))
                            refreshUSD(amount.input.getText().toString());
                    });
                },
                context.getString(R.string.telegram_red_packet_coin),
                true
        );
        // Only group packets carry the extra note under the coin row.
        if (isGroup) {
            coin.setShowMessageColor(-5921371);
            coin.setShowMessageSize(14);
            coin.setShowMessageText(context.getResources().getString(R.string.telegram_red_packet_coin_message));
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(AndroidUtilities.dp(16), AndroidUtilities.dp(16), AndroidUtilities.dp(16), 0);
        rootView.addView(coin, layoutParams);
    }
    //endregion

    //region 自定义红包封面
    public void viewSetConverLayout() {
        // Starts hidden; isHaveSettingSkin shows it only when its callback returns Boolean true,
        // and null or false keep it hidden.
        converView = View.inflate(context, R.layout.layout_send_redpacket_set_conver, null);
        converView.setVisibility(View.GONE);
        ivConverLogo = (ImageView) converView.findViewById(R.id.ivSetImg);
        tvBrandName = (TextView) converView.findViewById(R.id.tvBrandName);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(AndroidUtilities.dp(16), AndroidUtilities.dp(0), AndroidUtilities.dp(16), AndroidUtilities.dp(16));
        converView.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The target activity is named by a string and started through this fragment's
            // context.
            intent.setComponent(new ComponentName(context, "com.ralvovel.xwallet.ui.newhome.ActivitySettingConver"));
            context.startActivity(intent);
        });
        rootView.addView(converView, layoutParams);

        ApplicationLoader application = (ApplicationLoader) ApplicationLoader.applicationContext;
        application.payment.isHaveSettingSkin(context, skinObj -> {
            if (skinObj != null) {
                boolean isExist = (Boolean) skinObj;
                if (isExist) {
                    converView.setVisibility(View.VISIBLE);
                } else {
                    converView.setVisibility(View.GONE);
                }
            } else {
                converView.setVisibility(View.GONE);
            }
        });
    }
    //endregion

    //region 红包数量
    @Override
    public void viewSetQuantity() {
        // Digits only, with no decimal flag, so the parse in changeSendStatus sees whole numbers.
        // Its watcher only re-checks the button, and sendRedPacket's refreshUSD copies the
        // quantity into packetParams.
        quantity = new PacketView(context);
        quantity.setInputHintText(context.getResources().getString(R.string.telegram_red_packet_quantity));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(AndroidUtilities.dp(16), AndroidUtilities.dp(20), AndroidUtilities.dp(16), 0);
        quantity.setInputHintColor(-3092013);
        quantity.setInputSize(14);
        quantity.setInputTYpe(InputType.TYPE_CLASS_NUMBER);
        quantity.setTopViewHeight(56);
        quantity.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeSendStatus();
            }
        });
        rootView.addView(quantity, layoutParams);
    }
    //endregion

    //region 发送红包
    @Override
    public void viewSetSendButton() {
        // The button starts disabled, labelled with "0", on a rounded background that
        // changeSendStatus later tints; only changeSendStatus enables it.
        sendPacket = new Button(context);
        sendPacket.setTextColor(Color.WHITE);
        sendPacket.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        sendPacket.setGravity(Gravity.CENTER);
        sendPacket.setOnClickListener(this);
        sendPacket.setPadding(0, 0, 0, 0);
        sendPacket.setBackgroundDrawable(Theme.createSimpleSelectorRoundRectDrawable2(AndroidUtilities.dp(4), -4605517));
        sendPacket.setEnabled(false);
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sendParams.gravity = Gravity.CENTER_HORIZONTAL;
        sendParams.height = AndroidUtilities.dp(48);
        sendParams.topMargin = AndroidUtilities.dp(32);
        sendParams.leftMargin = AndroidUtilities.dp(16);
        sendParams.rightMargin = AndroidUtilities.dp(16);
        Resources resources = context.getResources();
        sendPacket.setText(String.format(resources.getString(R.string.telegram_send_red_packet), "0"));
        sendPacket.setAllCaps(false);
        rootView.addView(sendPacket, sendParams);
    }
    //endregion

    //region 提示信息
    @Override
    public void viewSetTipsMessage() {
        // Posted so rootView has been measured with all rows added. The tips text fills the space
        // left: screen height minus root height minus 96dp. For example, 1920 − 1400 − 288 (96dp
        // at 3x) = 232 px, with the text set to sit at the bottom of that space.
        rootView.post(() -> {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            int height = metrics.heightPixels;
            int h = rootView.getMeasuredHeight();
            LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height - h - AndroidUtilities.dp(96));
            detailParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            detailParams.weight = 1;
            detailParams.bottomMargin = AndroidUtilities.dp(30);
            TextView messageDetail = new TextView(context);
            messageDetail.setTextColor(-8816263);
            messageDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            messageDetail.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            messageDetail.setText(context.getResources().getString(R.string.telegram_red_packet_message));
            rootView.addView(messageDetail, detailParams);
        });
    }
    //endregion

    //region 祝福
    @Override
    public void viewSetWishes() {
        // Wishes are optional text of up to 20 characters over at most four lines; when empty,
        // refreshUSD and generateEncryptStr fall back to the default wish string.
        wishes = new PacketView(context);
        wishes.setInputHintText(context.getResources().getString(R.string.telegram_red_packet_wishes));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(AndroidUtilities.dp(16), AndroidUtilities.dp(0), AndroidUtilities.dp(16), 0);
        wishes.setInputHintColor(-3092013);
        wishes.setInputSize(14);
        InputFilter.LengthFilter filters = new InputFilter.LengthFilter(20);
        wishes.input.setFilters(new InputFilter[]{filters});
        wishes.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeSendStatus();
            }
        });
        wishes.setInputTYpe(EditorInfo.TYPE_CLASS_TEXT);
        wishes.input.setMaxLines(4);
        wishes.setTopViewHeight(56);
        rootView.addView(wishes, layoutParams);

    }
    //endregion


    //region 顶部
    @Override
    public void viewSetActionBar(int rId, int label) {
        // The back item closes the fragment only when onBackPressed allows it; createView uses the
        // CharSequence overload instead.
        actionBar.setTitleGravity(actionBar.getContext().getString(label));
        actionBar.setBackgroundColor(-1249806);
        actionBar.setBackButtonImage(rId);
        parentLayout.setOnDrawLine(true);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (RedPacketActivity.this.onBackPressed()) {
                    RedPacketActivity.this.finishFragment();
                }
            }
        });
    }
    //endregion

    //region 顶部
    @Override
    public void viewSetActionBar(int rId, CharSequence label) {
        // Same back handling as the int overload, plus a right title margin and a help icon at the
        // bottom right of the action bar that opens the payment help.
        actionBar.setTitleGravity(label);
        actionBar.setTitleRightMargin(AndroidUtilities.dp2(70));
        actionBar.setBackgroundColor(-1249806);
        actionBar.setBackButtonImage(rId);
        parentLayout.setOnDrawLine(true);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (RedPacketActivity.this.onBackPressed()) {
                    RedPacketActivity.this.finishFragment();
                }
            }
        });
        ImageView helpView = new ImageView(context);
        helpView.setPadding(AndroidUtilities.dp2(5), AndroidUtilities.dp2(5), AndroidUtilities.dp2(5), AndroidUtilities.dp2(5));
        helpView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        helpView.setImageResource(R.drawable.ic_help_black_20);
        helpView.setOnClickListener(v ->
                ((ApplicationLoader) ApplicationLoader.applicationContext).payment.setHelp(null, getParentActivity())
        );
        actionBar.addView(helpView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 20, 12));
    }
    //endregion

    //region 卡片封装
    private class PacketView extends LinearLayout {

        private EditTextBoldCursor input;
        private TextView showAction;
        private Drawable indicator;
        private LinearLayout topView;
        private TextView showMessage;

        /**
         * Defaults applied in init; the setters called from the viewSet* methods override them
         * afterwards.
         */
        private int inputHintColor = -3092013;
        private int inputColor = Color.BLACK;
        private int inputSize = 16;

        private int showActionSize = 16;
        private int showActionColor = Color.BLACK;

        private int showMessageSize = 16;
        private int showMessageColor = Color.BLACK;


        public PacketView(Context context) {
            super(context);
            init(context);
        }

        public PacketView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public PacketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        private void init(Context context) {
            setOrientation(VERTICAL);
            topView = new LinearLayout(context);
            topView.setOrientation(HORIZONTAL);
            // indicator is still null here; the real rounded background is applied by setIndicator
            // at the end of init.
            topView.setBackground(indicator);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(AndroidUtilities.dp(16), 0, 0, 0);
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            input = new EditTextBoldCursor(context);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setCursorColor(inputHintColor);
            // Hides the field's own underline so only the card background shows.
            input.setLineColors(Color.WHITE, Color.WHITE, Color.WHITE);
            input.setCursorSize(AndroidUtilities.dp(20));
            input.setCursorWidth(1.5f);
            input.setMaxLines(1);
            Drawable drawableClear = Theme.createEditTextDrawable(context, false).mutate();
            drawableClear.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
            input.setBackgroundDrawable(drawableClear);
            input.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            input.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            input.setHintTextColor(inputHintColor);
            input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, inputSize);
            input.setTextColor(inputColor);
            topView.addView(input, layoutParams);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, AndroidUtilities.dp(16), 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            showAction = new TextView(context);
            showAction.setTextColor(showActionColor);
            showAction.setTextSize(TypedValue.COMPLEX_UNIT_DIP, showActionSize);
            topView.addView(showAction, layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            addView(topView, layoutParams);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            showMessage = new TextView(context);
            showMessage.setTextColor(showMessageColor);
            showMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, showMessageSize);
            addView(showMessage, layoutParams);
            // RoundRectShape takes eight values, an x and y radius for each of the four corners,
            // here 10 px each.
            ShapeDrawable bg = new ShapeDrawable(new RoundRectShape(new float[]{10, 10, 10, 10, 10, 10, 10, 10}, null, null));
            bg.getPaint().setColor(Color.WHITE);
            setIndicator(bg);

        }

        public void setIndicator(Drawable indicator) {
            this.indicator = indicator;
            topView.setBackground(indicator);
        }

        public void setInputColor(int inputColor) {
            this.inputColor = inputColor;
            input.setTextColor(inputColor);
        }

        public void setInputHintColor(int inputHintColor) {
            this.inputHintColor = inputHintColor;
            input.setHintTextColor(inputHintColor);
        }

        public void setInputHintText(CharSequence hint) {
            input.setHint(hint);
        }

        /**
         * Uses SP units, while init set the starting size in DIP.
         */
        public void setInputSize(int inputSize) {
            this.inputSize = inputSize;
            input.setTextSize(TypedValue.COMPLEX_UNIT_SP, inputSize);
        }

        public void setInputTYpe(int type) {
            input.setInputType(type);
        }

        public void setInputText(CharSequence value) {
            input.setText(value);
        }

        public void setShowActionColor(int showActionColor) {
            this.showActionColor = showActionColor;
            showAction.setTextColor(showActionColor);
        }

        public void setShowActionSize(int showActionSize) {
            this.showActionSize = showActionSize;
            showAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, showActionSize);
        }

        public void setShowActionText(CharSequence showActionText) {
            this.showAction.setText(showActionText);
        }

        public void setShowMessageColor(int showMessageColor) {
            this.showMessageColor = showMessageColor;
            showMessage.setTextColor(showMessageColor);
        }

        public void setShowMessageSize(int showMessageSize) {
            this.showMessageSize = showMessageSize;
            // The single-argument setTextSize interprets the value as SP.
            showMessage.setTextSize(showMessageSize);
        }

        /**
         * Adds a 4dp top margin the first time a message is shown; after that the margin is at
         * least 4 px on any density of 1 or more, so it is not added again (at density 2: 0 → 8,
         * then skipped).
         */
        public void setShowMessageText(CharSequence showMessageText) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) showMessage.getLayoutParams();
            if (layoutParams.topMargin < 4) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + AndroidUtilities.dp(4), layoutParams.rightMargin, layoutParams.bottomMargin);
            }
            showMessage.setText(showMessageText);
        }

        /**
         * Converts dp to pixels, so 56 becomes 56dp; it works only after init, because topView
         * gets its layout params when added to the card.
         */
        public void setTopViewHeight(int height) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
            layoutParams.height = AndroidUtilities.dp(height);
            topView.setLayoutParams(layoutParams);
        }
    }
    //endregion
}
