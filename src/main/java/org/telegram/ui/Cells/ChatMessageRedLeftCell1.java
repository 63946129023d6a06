/*
 * Shows an incoming red packet message as a chat cell: it inflates its layout, sets a status label
 * and skin images from the packet's map, and shows the sender's avatar, which can be tapped.
 * bindMessage stores the message, runs refreshRedPacketData and then loads the avatar.
 * refreshRedPacketData computes viewId first. It then either asks the payment object for skin info
 * or calls setDefault, and both paths read viewId to choose their images. A tap on the avatar
 * resolves the sender again through updateCurrentUserAndChat and passes a resolved user to the
 * delegate. refreshRedPacketData needs a message from bindMessage, and a tap on the avatar needs
 * both a message and a delegate.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Paint;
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

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.PhotoViewer;
import org.telegram.utils.DrawableUtils;
import org.telegram.utils.skinbean.ChatSkin;
import org.telegram.utils.skinbean.SkinList;

public class ChatMessageRedLeftCell1 extends RelativeLayout {
    public RelativeLayout rootView;
    private Context context;
    private ImageView icon;
    private TextView wishes;
    private TextView view;
    /**
     * String resource id of the status label. refreshRedPacketData sets it, and setDefault and the
     * skin callback read it to pick the icon and top background.
     */
    public int viewId;
    /**
     * Null until bindMessage runs, and while it is null refreshRedPacketData returns at once.
     */
    public MessageObject messageObject;
    private Paint paint;
    private ImageView ivSetImg;
    private ImageView ivChatBottomLogo;

    public RelativeLayout rl;
    private TextView message;
    private TextView message2;

    public RelativeLayout top;
    private BackupImageView avatarImage;
    private boolean group;
    /**
     * Taps on the avatar are reported here. avatarClick calls it without a null check.
     */
    private ChatMessageCell.ChatMessageCellDelegate delegate;
    private AvatarDrawable avatarDrawable;
    /**
     * updateCurrentUserAndChat rewrites this field and currentChat on every avatar tap.
     */
    private TLRPC.User currentUser;
    private TLRPC.Chat currentChat;
    /**
     * Read once when the cell is built, so the cell keeps this account even if
     * UserConfig.selectedAccount changes later.
     */
    private int currentAccount = UserConfig.selectedAccount;


    /**
     * Only this constructor stores group. The attribute constructors leave it false until setGroup
     * is called.
     */
    public ChatMessageRedLeftCell1(@NonNull Context context, boolean group) {
        super(context);
        this.group = group;
        init(context);
    }

    /**
     * The sender is resolved again at tap time. delegate must be set through setDelegate before
     * the first tap. When this message resolves to a chat, no user is passed.
     */
    private void avatarClick(View v) {
        //对头像进行点击回调
        updateCurrentUserAndChat();
        if (currentUser != null) {
            delegate.didPressUserAvatar(null, currentUser);
        }
    }

    private void init(Context context) {
        this.context = context;
        // With this cell as the root, View.inflate attaches the layout to the cell and returns the
        // cell itself, which is why the cast to RelativeLayout holds.
        rootView = (RelativeLayout) View.inflate(context, R.layout.layout_left_msg, this);
        wishes = rootView.findViewById(R.id.wishes);
        rl = rootView.findViewById(R.id.rlLeftContent);
        message = rootView.findViewById(R.id.message);
        message2 = rootView.findViewById(R.id.message2);
        view = rootView.findViewById(R.id.view);
        icon = rootView.findViewById(R.id.icon);
        this.top = rootView.findViewById(R.id.top);
        ivSetImg = rootView.findViewById(R.id.ivSetImg);
        ivChatBottomLogo = rootView.findViewById(R.id.ivChatBottomLogo);
        avatarImage = rootView.findViewById(R.id.ivAvatar);
        // The padding is 4 raw pixels, not dp, while the round radius is converted from 21 dp.
        avatarImage.setPadding(4, 4, 4, 4);
        avatarImage.setRoundRadius(AndroidUtilities.dp(21));
        avatarImage.setOnClickListener(v -> avatarClick(v));
    }

    /**
     * Branch order decides the avatar owner. A channel forwarded into the own dialog resolves to a
     * chat. Saved-from peers prefer the original author's from_id. A user forwarded into the own
     * dialog resolves to that user. Then come plain user senders, then chats. Both fields are
     * cleared first, so a field that no branch assigns stays null.
     */
    private void updateCurrentUserAndChat() {

        MessagesController messagesController = MessagesController.getInstance(currentAccount);
        currentUser = null;
        currentChat = null;
        TLRPC.MessageFwdHeader fwd_from = messageObject.messageOwner.fwd_from;
        int currentUserId = UserConfig.getInstance(currentAccount).getClientUserId();
        // Comparing the dialog id with the client's own user id restricts this branch to the
        // account's own dialog.
        if (fwd_from != null && fwd_from.channel_id != 0 && messageObject.getDialogId() == currentUserId) {
            currentChat = MessagesController.getInstance(currentAccount).getChat(fwd_from.channel_id);
        } else if (fwd_from != null && fwd_from.saved_from_peer != null) {
            if (fwd_from.saved_from_peer.user_id != 0) {
                if (fwd_from.from_id != 0) {
                    currentUser = messagesController.getUser(fwd_from.from_id);
                } else {
                    currentUser = messagesController.getUser(fwd_from.saved_from_peer.user_id);
                }
            } else if (fwd_from.saved_from_peer.channel_id != 0) {
                // For a channel saved-from peer, the author from from_id is used only when the
                // message was saved from a megagroup and from_id is set. Otherwise the channel
                // itself is used.
                if (messageObject.isSavedFromMegagroup() && fwd_from.from_id != 0) {
                    currentUser = messagesController.getUser(fwd_from.from_id);
                } else {
                    currentChat = messagesController.getChat(fwd_from.saved_from_peer.channel_id);
                }
            } else if (fwd_from.saved_from_peer.chat_id != 0) {
                if (fwd_from.from_id != 0) {
                    currentUser = messagesController.getUser(fwd_from.from_id);
                } else {
                    currentChat = messagesController.getChat(fwd_from.saved_from_peer.chat_id);
                }
            }
        } else if (fwd_from != null && fwd_from.from_id != 0 && fwd_from.channel_id == 0 && messageObject.getDialogId() == currentUserId) {
            currentUser = MessagesController.getInstance(currentAccount).getUser(fwd_from.from_id);
        } else if (messageObject.isFromUser()) {
            currentUser = messagesController.getUser(messageObject.messageOwner.from_id);
        } else {
            // A negative from_id holds a chat id, so it is negated before the lookup. For example,
            // from_id -120 looks up chat 120.
            if (messageObject.messageOwner.from_id < 0) {
                currentChat = messagesController.getChat(-messageObject.messageOwner.from_id);
            } else if (messageObject.messageOwner.post) {
                currentChat = messagesController.getChat(messageObject.messageOwner.to_id.channel_id);
            }
        }
    }

    /**
     * Looks up the avatar from from_id only, not from the forwarding resolution. An uncached user
     * clears the previously bound avatar and returns early.
     */
    private void updateUserData(MessageObject messageObject) {
        MessagesController messagesController = MessagesController.getInstance(currentAccount);
        // getUser reads the controller's user cache, so a sender who is not loaded yet gets no
        // avatar on this bind.
        TLRPC.User user = messagesController.getUser(messageObject.messageOwner.from_id);

        if (user == null) {
            if (avatarImage != null) {
                avatarImage.setImageDrawable(null);
            }
            return;
        }

        TLRPC.FileLocation photo = null;
        TLRPC.FileLocation photoBig = null;

        // When the user has no photo, both locations stay null and setImage shows avatarDrawable
        // as the placeholder.
        if (user.photo != null) {
            photo = user.photo.photo_small;
            photoBig = user.photo.photo_big;
        }

        avatarDrawable = new AvatarDrawable(user, true);
        avatarDrawable.setColor(Theme.getColor("avatar_backgroundInProfileBlue"));

        if (avatarImage != null) {
            avatarImage.setImage(photo, "50_50", avatarDrawable, user);
            // The small avatar is hidden while PhotoViewer is showing this user's big photo.
            avatarImage.getImageReceiver().setVisible(!PhotoViewer.isShowingImage(photoBig), false);

        }

        if (avatarImage != null) {
            avatarImage.getImageReceiver().setVisible(!PhotoViewer.isShowingImage(photoBig), false);
        }
    }

    public void bindMessage(MessageObject messageObject) {
        // The field is stored before refreshRedPacketData runs because that method reads the
        // field, not an argument.
        this.messageObject = messageObject;
        refreshRedPacketData();
        updateUserData(messageObject);
    }

    /**
     * Picks the status label from the message map and applies the skin images,
     * falling back to the default look when no skin is available.
     */
    public void refreshRedPacketData() {
        if (messageObject == null) return;

        // When the message has no map, the views keep whatever an earlier bind put in them.
        Map msg = messageObject.getMap();
        if (msg == null) return;

        Boolean isExpire = null;
        // mineAmount, effective, status and desc must be present. toString on a missing key
        // throws, and a non-numeric mineAmount throws NumberFormatException. isExpire holds the
        // inverse of the map flag, so a false flag gives the expired label.
        Double mineAmount = Double.parseDouble(msg.get("mineAmount").toString());
        isExpire = !(Boolean) msg.get("effective");

        // A status of "1" or "1.0" (the text of a number that may be stored as a double) starts as
        // opened. Any other status starts as view. Later branches can override this. For example,
        // status "1" with mineAmount 0 and effective false ends as expired.
        viewId = R.string.telegram_red_packet_view;
        if (!TextUtils.equals(msg.get("status").toString(), "1") && !TextUtils.equals(msg.get("status").toString(), "1.0"))
            viewId = R.string.telegram_red_packet_view;
        else
            viewId = R.string.telegram_red_packet_opened;
        // A positive own amount always shows opened, whatever the status or expiry.
        if (mineAmount > 0) {
            viewId = R.string.telegram_red_packet_opened;
        } else if (view != null) {
            if (isExpire) {
                viewId = R.string.telegram_expired;
            } else if (mineAmount > 0) {
                viewId = R.string.telegram_red_packet_opened;
            } else {
                // Both counts must be present before they are read, and type is then also
                // required. For example, mineAmount 0, effective true, openNum 5, totalNum 5 and
                // type "2" give none_left, while type "1" gives opened.
                if (msg.containsKey("openNum") && msg.containsKey("totalNum")) {
                    // Counts go through Double first, so text such as "5.0" becomes 5.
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
        // skinId is used only when the map holds a boxed Integer. Any other type, or a missing
        // key, leaves 0 and so the default look.
        final Object skinId = msg.get("skinId");
        int skinIdInt = 0;
        if (skinId != null && skinId instanceof Integer) {
            skinIdInt = (int) skinId;
        }
        // Skin ids 0 and 1 skip the lookup and use the default look straight away.
        if (skinIdInt > 1) {
            final ApplicationLoader app = (ApplicationLoader) ApplicationLoader.applicationContext;
            app.payment.getSelectSkinInfoByid(skinIdInt, skinInfo -> {
                boolean isDefault = true;
                // A null result, or a skin list without a chat skin, leaves isDefault true, so the
                // callback falls back to setDefault.
                if (skinInfo != null) {
                    final SkinList skinList = (SkinList) skinInfo;
                    final ChatSkin chatSkin = skinList.getChatSkin();
                    if (chatSkin != null) {
                        isDefault = false;
                        String backgroundPic = chatSkin.getBackgroundPic();
                        String brandLogoPendingPic = chatSkin.getGiftPic();
                        final String brandLogoOpenedPic = chatSkin.getOpenedGiftPic();
                        // The skin look puts the brand in message2. setDefault later clears
                        // message2, so the brand does not stay when the cell is rebound without a
                        // skin.
                        message.setText(app.getString(R.string.tl_xwallet) + " " + app.getString(R.string.telegram_red_packet_red_packe));
                        message2.setText(skinList.getBrand());
                        // An unopened packet uses the pending gift picture, a background built
                        // with 255 and plain arguments for the send logo. The other states use the
                        // opened gift picture, a background built with 130, and true and 140 as
                        // the last arguments for the send logo.
                        if (viewId == R.string.telegram_red_packet_view) {
                            app.payment.setIvConverImage(context, icon, brandLogoPendingPic, 0, false, false, false, false, false, 0);
                            GradientDrawable gradientDrawableByColor = DrawableUtils.getGradientDrawableByColor(backgroundPic, DrawableUtils.chatRadus, 255);
                            top.setBackground(gradientDrawableByColor);
                            app.payment.setIvConverImage(context, ivSetImg, skinList.getSendSkin().getBrandLogoSendPic(), 0, false, false, false, false, false, 0);
                        } else {
                            if (viewId == R.string.telegram_expired) {
                                app.payment.setIvConverImage(context, icon, brandLogoOpenedPic, 0, false, false, false, false, false, 0);
                                GradientDrawable gradientDrawableByColor = DrawableUtils.getGradientDrawableByColor(backgroundPic, DrawableUtils.chatRadus, 130);
                                top.setBackground(gradientDrawableByColor);
                                app.payment.setIvConverImage(context, ivSetImg, skinList.getSendSkin().getBrandLogoSendPic(), 0, false, false, false, false, true, 140);
                            } else {
                                app.payment.setIvConverImage(context, icon, brandLogoOpenedPic, 0, false, false, false, false, false, 0);
                                GradientDrawable gradientDrawableByColor = DrawableUtils.getGradientDrawableByColor(backgroundPic, DrawableUtils.chatRadus, 130);
                                top.setBackground(gradientDrawableByColor);
                                app.payment.setIvConverImage(context, ivSetImg, skinList.getSendSkin().getBrandLogoSendPic(), 0, false, false, false, false, true, 140);
                            }
                        }
                        // A skinned cell always shows the bottom logo. An empty emptyPic falls
                        // back to the bundled coin icon.
                        String emptyPic = skinList.getEmptyPic();
                        ivChatBottomLogo.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(emptyPic)) {
                            app.payment.setIvConverImage(context, ivChatBottomLogo, emptyPic, 0, false, false, false, false, false, 0);
                        } else {
                            ivChatBottomLogo.setImageResource(R.drawable.ic_bnb_coin_chat_12);
                        }
                    }
                }
                if (isDefault) {
                    setDefault();
                }
            });
        } else {
            // Without a skin id the default look is applied at once, before the label text below
            // is set.
            setDefault();
        }
        // The label is set here after the skin request is made, not inside the callback, so its
        // text does not wait for the skin lookup.
        view.setText(viewId);

        // An empty desc clears the text from an earlier bind.
        if (!TextUtils.isEmpty(msg.get("desc").toString())) {
            wishes.setText(msg.get("desc").toString());
        } else {
            wishes.setText("");
        }


    }

    /**
     * Hides the bottom logo and clears message2 so that nothing from an earlier skinned bind
     * remains. It then picks the icon and top background from viewId. Only the view state gets the
     * view gift and the plain top shape, and every other state gets the opened gift and the opened
     * top shape.
     */
    public void setDefault() {
        ivChatBottomLogo.setVisibility(View.GONE);
        message.setText(context.getString(R.string.tl_xwallet) + " " + context.getString(R.string.telegram_red_packet_red_packe));
        message2.setText("");
        ivSetImg.setVisibility(VISIBLE);
        ivSetImg.setImageResource(R.drawable.pic_default_bg_chat);
        if (viewId == R.string.telegram_red_packet_view) {
            icon.setImageResource(R.drawable.pic_view_crypto_gift);
            top.setBackgroundResource(R.drawable.shape_redpacket_msg_top);
        } else {
            if (viewId == R.string.telegram_expired) {
                icon.setImageResource(R.drawable.pic_open_crypto_gift);
                top.setBackgroundResource(R.drawable.shape_redpacket_msg_top_u_view);
            } else {
                icon.setImageResource(R.drawable.pic_open_crypto_gift);
                top.setBackgroundResource(R.drawable.shape_redpacket_msg_top_u_view);
            }
        }
    }


    public void setDelegate(ChatMessageCell.ChatMessageCellDelegate delegate) {
        this.delegate = delegate;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    /**
     * Attribute constructors do not take a group flag, so group stays false unless setGroup is
     * called.
     */
    public ChatMessageRedLeftCell1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ChatMessageRedLeftCell1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
}
