/*
 * Builds, entirely in code, a fixed-size red packet cell aligned to the right. It holds a gift
 * icon, a one-line wish text, a status label and a footer with the packet label and the message's
 * day. init creates the views. A posted task places the texts once the icon has been measured.
 * bindMessage pins the box to the right and applies tinted bubble backgrounds and the footer
 * texts. refreshRedPacketData computes viewId and swaps the icon and bubble tint. bindMessage must
 * run first, because refreshRedPacketData returns without doing anything while messageObject is
 * null.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.pay.Colors;

@Deprecated
public class ChatMessageRedRightCell extends RelativeLayout {
    private String desc;
    private ImageView icon;
    private TextView wishes;
    private TextView view;
    /**
     * String resource id of the status label, recomputed by each refreshRedPacketData call.
     */
    public int viewId;
    public MessageObject messageObject;
    private Paint paint;
    public RelativeLayout rootView;
    private TextView message;
    private TextView message2;
    private Drawable currentBackgroundDrawable = Theme.chat_msgOutDrawable;

    private void init(Context context) {
        // The content box is a separate child of this cell. bindMessage later changes its layout
        // params to right-align it.
        rootView = new RelativeLayout(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.leftMargin = AndroidUtilities.dp(8);
        iconParams.topMargin = AndroidUtilities.dp(2);
        icon = new ImageView(context);
        icon.setImageResource(R.drawable.pic_view_crypto_gift);
        rootView.addView(icon, iconParams);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The box is fixed at 245 by 100 dp, with a 16 dp gap above it.
        rootParams.width = AndroidUtilities.dp(245);
        rootParams.height = AndroidUtilities.dp(100);
        rootParams.topMargin = AndroidUtilities.dp(16);

        addView(rootView, rootParams);

        wishes = new TextView(context);
        wishes.setTextColor(0xffffffff);
        wishes.setMaxLines(1);
        wishes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        rootView.addView(wishes);

        view = new TextView(context);
        view.setTextColor(0xffffffff);
        view.setMaxLines(1);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        view.setText("View");
        rootView.addView(view);

        // The task is posted so that it runs after a layout pass, when icon.getMeasuredWidth is
        // known. Both texts start 20 dp to the right of the icon, and the label sits below the
        // wish text at 23 dp plus the wish text's measured height.
        icon.post(() -> {
            RelativeLayout.LayoutParams wishesParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wishesParams.leftMargin = icon.getMeasuredWidth() + AndroidUtilities.dp(20);
            wishesParams.topMargin = AndroidUtilities.dp(19);
            wishesParams.rightMargin = AndroidUtilities.dp(19);
            wishes.setLayoutParams(wishesParams);

            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.leftMargin = icon.getMeasuredWidth() + AndroidUtilities.dp(20);
            labelParams.topMargin = AndroidUtilities.dp(23) + wishes.getMeasuredHeight();
            labelParams.rightMargin = AndroidUtilities.dp(19);
            view.setLayoutParams(labelParams);
        });

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);


        message = new TextView(context);
        message2 = new TextView(context);
        message2.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        message2.setMaxLines(1);
        message2.setTextColor(0xffA5A5A5);
        message2.setBackgroundColor(0);
        message2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        message2.setPadding(0, 0, AndroidUtilities.dp(14), 0);
        message.setTextColor(0xffA5A5A5);
        message.setBackgroundColor(0xffffffff);
        message.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        // Both footer views share this 22 dp bottom-aligned params object, so they overlap.
        // message shows the label on the left over a white background, and message2 shows the time
        // on the right over a transparent background.
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerParams.height = AndroidUtilities.dp(22);
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        message.setPadding(AndroidUtilities.dp(12), 0, 0, 0);
        message.setMaxLines(1);
        // A white strip 10 dp high whose bottom is 12 dp above the box's bottom. It is added
        // before the footer views, so they draw over the part of it they share.
        RelativeLayout.LayoutParams spearParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spearParams.bottomMargin = AndroidUtilities.dp(12);
        spearParams.height = AndroidUtilities.dp(10);
        spearParams.rightMargin = AndroidUtilities.dp(8);
        spearParams.leftMargin = AndroidUtilities.dp(2);
        spearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView spear = new TextView(context);
        spear.setBackgroundColor(0xffffffff);
        rootView.addView(spear, spearParams);
        rootView.addView(message, footerParams);
        rootView.addView(message2, footerParams);
    }

    public ChatMessageRedRightCell(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ChatMessageRedRightCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatMessageRedRightCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void bindMessage(MessageObject messageObject) {
        this.messageObject = messageObject;


        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        (wm.getDefaultDisplay()).getMetrics(outMetrics);

        // These are the params passed to addView in init. Adding ALIGN_PARENT_RIGHT and setting
        // them again moves the box to the right edge of the cell.
        RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootView.setLayoutParams(rootParams);

        // mutate gives this drawable its own state, so the color filter does not tint other uses
        // of msg_out.
        Drawable out = getContext().getResources().getDrawable(R.drawable.msg_out).mutate();
        out.setColorFilter(new PorterDuffColorFilter(Colors.VIEW_COLOR, PorterDuff.Mode.MULTIPLY));
        rootView.setBackground(out);

        Drawable out_right_white = getContext().getResources().getDrawable(R.drawable.msg_out).mutate();
        // A white MULTIPLY filter keeps the bubble shape's own colors for the footer background.
        out_right_white.setColorFilter(new PorterDuffColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY));
        message.setBackground(out_right_white);
        message.setText(R.string.telegram_red_packet_red_packe);

        // date is in seconds. It is cast to long before being multiplied by 1000 because a value
        // such as 2,000,000,000 times 1000 would overflow an int.
        String formatTime = LocaleController.getInstance().formatterDay.format(((long) messageObject.messageOwner.date) * 1000);
        message2.setText(formatTime);
    }


    public void refreshRedPacketData() {
        if (messageObject == null) return;

        Map msg = messageObject.getMap();
        if (msg == null) return;

        Boolean isExpire = null;
        // mineAmount, effective and status must be present, and a missing key throws here.
        // isExpire is the inverse of effective.
        Double mineAmount = Double.parseDouble(msg.get("mineAmount").toString());
        isExpire = !(Boolean) msg.get("effective");

        // A status of "1" or "1.0" starts as opened, a positive own amount always gives opened,
        // and otherwise an expired packet gives expired. With both counts present and openNum
        // equal to totalNum, type "1" or "1.0" gives opened and any other type gives none_left.
        // For example, effective false and mineAmount 0 give expired.
        viewId = R.string.telegram_red_packet_view;
        if (!TextUtils.equals(msg.get("status").toString(), "1") && !TextUtils.equals(msg.get("status").toString(), "1.0"))
            viewId = R.string.telegram_red_packet_view;
        else
            viewId = R.string.telegram_red_packet_opened;
        if (mineAmount > 0) {
            viewId = R.string.telegram_red_packet_opened;
        } else if (view != null) {
            if (isExpire) {
                viewId = R.string.telegram_expired;
            } else if (mineAmount > 0) {
                viewId = R.string.telegram_red_packet_opened;
            } else {
                if (msg.containsKey("openNum") && msg.containsKey("totalNum")) {
                    int openNum = Double.valueOf(msg.get("openNum").toString()).intValue();
                    int totalNum = Double.valueOf(msg.get("totalNum").toString()).intValue();
                    String type = msg.get("type").toString();
                    if (TextUtils.equals(type, "1") && TextUtils.equals(type, "1.0")) {
                        viewId = R.string.telegram_red_packet_opened;
                    } else if (openNum == totalNum) {
                        if (TextUtils.equals(type, "1.0") || TextUtils.equals(type, "1")) {
                            viewId = R.string.telegram_red_packet_opened;
                        } else {
                            viewId = R.string.none_left;
                        }
                    }
                }
            }
        }
        // Only the unopened state uses the view gift and the VIEW_COLOR tint. Expired and every
        // other state use the opened gift and OPENED_COLOR. Each call builds a new mutated bubble
        // drawable.
        if (viewId == R.string.telegram_red_packet_view) {
            icon.setImageResource(R.drawable.pic_view_crypto_gift);
            Drawable out = getContext().getResources().getDrawable(R.drawable.msg_out).mutate();
            out.setColorFilter(new PorterDuffColorFilter(Colors.VIEW_COLOR, PorterDuff.Mode.MULTIPLY));
            rootView.setBackground(out);
        } else {
            if (viewId == R.string.telegram_expired) {
                icon.setImageResource(R.drawable.pic_open_crypto_gift);
                Drawable out = getContext().getResources().getDrawable(R.drawable.msg_out).mutate();
                out.setColorFilter(new PorterDuffColorFilter(Colors.OPENED_COLOR, PorterDuff.Mode.MULTIPLY));
                rootView.setBackground(out);
            } else {
                icon.setImageResource(R.drawable.pic_open_crypto_gift);
                Drawable out = getContext().getResources().getDrawable(R.drawable.msg_out).mutate();
                out.setColorFilter(new PorterDuffColorFilter(Colors.OPENED_COLOR, PorterDuff.Mode.MULTIPLY));
                rootView.setBackground(out);
            }
        }
        view.setText(viewId);

        // desc must be present. An empty value clears the text from an earlier call.
        if (!TextUtils.isEmpty(msg.get("desc").toString())) {
            wishes.setText(msg.get("desc").toString());
        } else {
            wishes.setText("");
        }
    }
}
