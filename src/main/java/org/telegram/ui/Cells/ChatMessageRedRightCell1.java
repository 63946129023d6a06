/*
 * Renders an outgoing red-packet chat bubble. The layout is inflated once into the cell, and
 * bindMessage attaches a MessageObject. refreshRedPacketData then reads that message's map to pick
 * a status string id into viewId. That id drives the visuals, either through a skin fetched from
 * the application's payment object when the map's skinId is above 1, or through setDefault's
 * bundled drawables. Callers must bind a message before refreshing; refreshing without one, or
 * with a message whose map is null, leaves the views unchanged.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.utils.DrawableUtils;
import org.telegram.utils.skinbean.ChatSkin;
import org.telegram.utils.skinbean.SkinList;

public class ChatMessageRedRightCell1 extends RelativeLayout {

    private ImageView ivChatBottomLogo;
    private TextView message, message2, view;
    private Paint paint;
    private Context context;
    private String desc;
    /**
     * Set only by bindMessage; refreshRedPacketData returns early while this is null.
     */
    public MessageObject messageObject;
    /**
     * String resource id of the status label. It is chosen in refreshRedPacketData and read later
     * by setDefault and the skin callback to pick the icon and the top background.
     */
    public int viewId;
    public RelativeLayout rootView;
    public RelativeLayout top, rl;
    private TextView wishes;
    private ImageView icon;
    private ImageView ivSetImg;

    public ChatMessageRedRightCell1(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ChatMessageRedRightCell1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatMessageRedRightCell1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors share this. View.inflate with this cell as root attaches the layout
     * to it and returns that root, so rootView is the cell itself and each lookup below searches
     * its inflated children.
     */
    private void init(Context context) {
        this.context = context;
        rootView = (RelativeLayout) View.inflate(context, R.layout.layout_right_msg, this);
        wishes = rootView.findViewById(R.id.wishes);
        rl = rootView.findViewById(R.id.rl);
        message = rootView.findViewById(R.id.message);
        message2 = rootView.findViewById(R.id.message2);
        view = rootView.findViewById(R.id.view);
        icon = rootView.findViewById(R.id.icon);
        top = rootView.findViewById(R.id.top);
        ivSetImg = rootView.findViewById(R.id.ivSetImg);
        ivChatBottomLogo = rootView.findViewById(R.id.ivChatBottomLogo);
    }

    private Drawable currentBackgroundDrawable = Theme.chat_msgOutDrawable;

    public void bindMessage(MessageObject messageObject) {
        this.messageObject = messageObject;
    }
    public void refreshRedPacketData(){
        if (messageObject == null) {
            return;
        }
        Map map = messageObject.getMap();
        if (map == null) {
            return;
        }
        // Map values are read through toString and then parsed, so both integer and decimal forms,
        // such as 2 or 2.0, are accepted.
        Double mineAmount = Double.parseDouble(map.get("mineAmount").toString());
        boolean isExpire = !(boolean) map.get("effective");
        // A status of "1", in either its integer or decimal form, starts the label at opened; any
        // other status starts it at the view label. The checks below may override this.
        if (!TextUtils.equals(map.get("status").toString(), "1") && !TextUtils.equals(map.get("status").toString(), "1.0")){
            viewId = R.string.telegram_red_packet_view;
        }else {
                viewId = R.string.telegram_red_packet_opened;
        }
        // Overrides apply in order: a positive mineAmount wins, then expiry, then a fully claimed
        // packet. Example: status "0", mineAmount 0, effective true, openNum 5 of totalNum 5 and
        // type "2" ends at none_left; with type "1" it ends at opened.
        if(mineAmount>0){
            viewId = R.string.telegram_red_packet_opened;
            }else {
            if (view != null) {
                if (isExpire) {
                    viewId = R.string.telegram_expired;
                } else {
                    if (mineAmount > 0) {
                        viewId = R.string.telegram_red_packet_opened;
                    } else {
                        // When either count is missing, the label keeps the value from the status
                        // check.
                        if (map.containsKey("openNum") && map.containsKey("totalNum")) {
                            int openNum = Double.valueOf(map.get("openNum").toString()).intValue();      //已领取红包个数
                            int totalNum = Double.valueOf(map.get("totalNum").toString()).intValue();      //红包总个数
                            String type = map.get("type").toString();
                            if (TextUtils.equals(type, "1") && TextUtils.equals(type, "1.0")){
                                viewId = R.string.telegram_red_packet_opened;
                            }else {
                                if (openNum == totalNum) {
                                    if (TextUtils.equals(type, "1.0") || TextUtils.equals(type, "1")){
                                        viewId = R.string.telegram_red_packet_opened;
                                    }else {
                                        viewId = R.string.none_left;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // skinId is taken only when the map holds an Integer. Any other type, including a Double,
        // leaves it at 0 and falls through to setDefault.
        int skinId = 0;
        Object skinIdObj = map.get("skinId");
        if (skinIdObj != null && skinIdObj instanceof Integer) {
            skinId = (int) skinIdObj;
        }
        // Values of 1 or below use the bundled look.
        if (skinId>1){
            final ApplicationLoader applicationContext = (ApplicationLoader) ApplicationLoader.applicationContext;
            // The callback reads viewId and the view fields at the moment it runs. A null result,
            // or a skin without chat data, falls back to setDefault.
            applicationContext.payment.getSelectSkinInfoByid(skinId, (Object skinInfo) -> {
                if (skinInfo!=null){
                    SkinList skinList = (SkinList) skinInfo;
                    ChatSkin chatSkin = skinList.getChatSkin();
                    if (chatSkin!=null){
                        String backgroundPic = chatSkin.getBackgroundPic();
                        String giftPic = chatSkin.getGiftPic();
                        String openedGiftPic = chatSkin.getOpenedGiftPic();
                        message.setText(applicationContext.getString(R.string.tl_xwallet)+" "+applicationContext.getString(R.string.telegram_red_packet_red_packe));
                        message2.setText(skinList.getBrand());
                        // The unclaimed label gets the closed gift picture and a background built
                        // with 0xff. Expired and every other label use the opened picture, 0x87,
                        // and the trailing arguments true and 140 on the brand logo.
                        if (viewId == R.string.telegram_red_packet_view) {
                            applicationContext.payment.setIvConverImage(context,icon,giftPic,0,false,false,false,false,false,0);
                            GradientDrawable backgroundDrawable = DrawableUtils.getGradientDrawableByColor(backgroundPic, DrawableUtils.chatRadus, 0xff);
                            applicationContext.payment.setIvConverImage(context,ivSetImg,skinList.getSendSkin().getBrandLogoSendPic(),0,false,false,false,false,false,0);
                            top.setBackground(backgroundDrawable);
                        } else if(viewId == R.string.telegram_expired){
                            applicationContext.payment.setIvConverImage(context,icon,openedGiftPic,0,false,false,false,false,false,0);
                            GradientDrawable backgroundDrawable = DrawableUtils.getGradientDrawableByColor(backgroundPic, DrawableUtils.chatRadus,0x87);
                            top.setBackground(backgroundDrawable);
                            applicationContext.payment.setIvConverImage(context,ivSetImg,skinList.getSendSkin().getBrandLogoSendPic(),0,false,false,false,false,true,140);
                        }else {
                            applicationContext.payment.setIvConverImage(context,icon,openedGiftPic,0,false,false,false,false,false,0);
                            GradientDrawable backgroundDrawable = DrawableUtils.getGradientDrawableByColor(backgroundPic, DrawableUtils.chatRadus,0x87);
                            top.setBackground(backgroundDrawable);
                            applicationContext.payment.setIvConverImage(context,ivSetImg,skinList.getSendSkin().getBrandLogoSendPic(),0,false,false,false,false,true,140);
                        }
                        // Skinned bubbles show the bottom logo, using the skin's empty picture
                        // when there is one and a bundled coin icon otherwise.
                        ivChatBottomLogo.setVisibility(View.VISIBLE);
                        String emptyPic = skinList.getEmptyPic();
                        if (!TextUtils.isEmpty(emptyPic)){
                            applicationContext.payment.setIvConverImage(context,ivChatBottomLogo,emptyPic,0,false,false,false,false,false,0);
                        }else {
                            ivChatBottomLogo.setImageResource(R.drawable.ic_bnb_coin_chat_12);
                        }
                    }else {
                        setDefault();
                    }
                }else {
                    setDefault();
                }
            });
        }else {
            setDefault();
        }

        // This runs right after the skin request is issued, not inside its callback.
        view.setText(viewId);
        // An empty "desc" clears the previous wishes text.
        if (!TextUtils.isEmpty(map.get("desc").toString())) {
            wishes.setText(map.get("desc").toString());
        } else {
            wishes.setText("");
        }
    }

    /**
     * Bundled look, also used as the fallback when the skin lookup yields nothing usable. It hides
     * the bottom logo that the skinned path shows. Only the unclaimed label keeps the closed gift
     * and the first top background.
     */
    public void setDefault() {
        message.setText(context.getString(R.string.tl_xwallet)+" "+context.getString(R.string.telegram_red_packet_red_packe));
        message2.setText("");
        ivSetImg.setVisibility(View.VISIBLE);
        ivChatBottomLogo.setVisibility(View.GONE);
        ivSetImg.setImageResource(R.drawable.pic_default_bg_chat);
        if (viewId == R.string.telegram_red_packet_view) {
            icon.setImageResource(R.drawable.pic_view_crypto_gift);
            top.setBackgroundResource(R.drawable.shape_redpacket_msg_top);
        } else if(viewId == R.string.telegram_expired){
            icon.setImageResource(R.drawable.pic_open_crypto_gift);
            top.setBackgroundResource(R.drawable.shape_redpacket_msg_top_u_view);
        }else {
            icon.setImageResource(R.drawable.pic_open_crypto_gift);
            top.setBackgroundResource(R.drawable.shape_redpacket_msg_top_u_view);
        }
    }
}
