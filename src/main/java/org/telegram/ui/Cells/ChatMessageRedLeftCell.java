/*
 * Renders an incoming red-packet chat message as a row with a bubble (rootView) holding a gift
 * icon, a wishes line, a status label, a white strip and a footer; in group mode it also shows a
 * clickable sender avatar at the bottom left. The constructors build every view once through init.
 * bindMessage then attaches a MessageObject, styles the bubble, and calls refreshRedPacketData,
 * which turns the message's map into a status string, icon and tint, and updateUserData, which
 * loads the avatar. An avatar tap resolves the sender through updateCurrentUserAndChat and reports
 * a user to the delegate.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.pay.Colors;

@Deprecated
public class ChatMessageRedLeftCell extends RelativeLayout {
    /**
     * Captured once at construction, so every controller and config lookup in this cell uses this
     * account even if the selected account changes later.
     */
    private int currentAccount = UserConfig.selectedAccount;
    /**
     * Set by bindMessage before anything reads it; refreshRedPacketData returns early while it is
     * null, and updateCurrentUserAndChat dereferences it directly.
     */
    public MessageObject messageObject;
    private ChatMessageCell.ChatMessageCellDelegate delegate;
    /**
     * Read only inside init, so it takes effect only when set by the two-argument constructor
     * before init runs.
     */
    private boolean group;
    /**
     * Recomputed on each avatar tap; each branch of updateCurrentUserAndChat sets at most one of
     * currentUser and currentChat.
     */
    private TLRPC.User currentUser;
    private TLRPC.Chat currentChat;
    private BackupImageView avatarImage;
    private AvatarDrawable avatarDrawable;
    private ImageView icon;
    private TextView wishes;
    private Paint paint;
    /**
     * String resource id chosen by refreshRedPacketData; besides the label text, it also selects
     * the icon and the bubble tint.
     */
    public int viewId;
    private TextView view;
    /**
     * The bubble itself, added to this cell with a fixed 245dp width and 100dp height; all message
     * content except the avatar lives inside it.
     */
    public RelativeLayout rootView;
    private TextView message2;
    private TextView message;


    /**
     * The only constructor that can set group, and so the only way to get an avatar.
     */
    public  ChatMessageRedLeftCell(@NonNull Context context, boolean group) {
        super(context);
        this.group = group;

        init(context);
    }


    /**
     * The two inflation constructors leave group false, so cells built this way never have an
     * avatar.
     */
    public ChatMessageRedLeftCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public ChatMessageRedLeftCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only reachable in group mode, where the avatar exists. The delegate must be set first.
     * When the sender resolves to a chat, no user is passed.
     */
    private void avatarClick(View view) {
        updateCurrentUserAndChat();
        if (currentUser != null) {
            delegate.didPressUserAvatar(null, currentUser);
        }
    }

    private void init(Context context) {
        rootView = new RelativeLayout(context);

        // Fixed 62x68dp icon box, 12dp from the bubble's left and 2dp from its top; the text
        // margins below are derived from its measured width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AndroidUtilities.dp(62), AndroidUtilities.dp(68));
        layoutParams.topMargin = AndroidUtilities.dp(2);
        layoutParams.leftMargin = AndroidUtilities.dp(12);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        icon.setImageResource(R.drawable.pic_view_crypto_gift);
        rootView.addView(icon, layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shifts the bubble 55dp right to clear the avatar, which takes 8dp margin, 40dp size and
        // 4dp margin, 52dp in all. The avatar is added to this cell rather than to rootView and is
        // pinned to the bottom.
        if(group) {
            layoutParams.width = AndroidUtilities.dp(245);
            layoutParams.leftMargin = AndroidUtilities.dp(55);
            avatarImage = new BackupImageView(context);
            // Padding is given in raw pixels, not dp.
            avatarImage.setPadding(4, 4, 4, 4);
            avatarImage.setRoundRadius(AndroidUtilities.dp(21));
            avatarImage.setOnClickListener(v -> avatarClick(v));
            RelativeLayout.LayoutParams avatarImageLayoutParams = new RelativeLayout.LayoutParams(AndroidUtilities.dp(40), AndroidUtilities.dp(40));
            avatarImageLayoutParams.leftMargin = AndroidUtilities.dp(8);
            avatarImageLayoutParams.rightMargin = AndroidUtilities.dp(4);
            avatarImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(avatarImage, avatarImageLayoutParams);
        } else {
            layoutParams.width = AndroidUtilities.dp(245);
        }

        layoutParams.height = AndroidUtilities.dp(100);
        layoutParams.topMargin = AndroidUtilities.dp(16);
        addView(rootView, layoutParams);

        wishes = new TextView(context);
        wishes.setMaxLines(1);
        wishes.setTextColor(0xFFFFFFFF);
        wishes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        rootView.addView(wishes);

        // Status label; the placeholder text is replaced by the viewId string on every
        // refreshRedPacketData call.
        view = new TextView(context);
        view.setTextColor(0xFFFFFFFF);
        view.setMaxLines(1);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        view.setText("View");
        rootView.addView(view);

        // Place the texts to the right of the icon once it has been measured
        icon.post(() -> {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // With the icon measured at 62dp, the texts start 24 + 62 = 86dp from the bubble's
            // left edge.
            params.leftMargin = AndroidUtilities.dp(24) + icon.getMeasuredWidth();
            params.topMargin = AndroidUtilities.dp(16);
            params.rightMargin = AndroidUtilities.dp(15);
            wishes.setLayoutParams(params);

            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams.leftMargin = AndroidUtilities.dp(24) + icon.getMeasuredWidth();
            // Places the status label 39dp from the top, 23dp below the wishes line.
            labelParams.topMargin = AndroidUtilities.dp(16 + 23);
            labelParams.rightMargin = AndroidUtilities.dp(15);
            view.setLayoutParams(labelParams);
        });

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);

        // message and message2 share one 22dp row at the bottom of the bubble. message holds the
        // start-aligned label on a white-tinted bubble background; message2 holds the end-aligned
        // time on a transparent background.
        message = new TextView(context);
        message2 = new TextView(context);
        message2.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        message2.setMaxLines(1);
        message2.setTextColor(0xFFA5A5A5);
        message2.setBackgroundColor(0x00000000);
        message2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,  11);
        message2.setPadding(0, 0, AndroidUtilities.dp(14), 0);

        message.setMaxLines(1);
        message.setTextColor(0xFFA5A5A5);
        message.setBackgroundColor(0xFFFFFFFF);
        message.setTextSize(TypedValue.COMPLEX_UNIT_DIP,  11);
        message.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // One params object is given to both footer texts, so they overlap over the full width and
        // are told apart only by their gravity and padding.
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerParams.height = AndroidUtilities.dp(22);
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        message.setPadding(AndroidUtilities.dp(14), 0, 0, 0);

        // A 10dp bar spanning 12dp to 22dp above the bubble's bottom. That is the upper part of
        // the footer row, and it is added first so the footer texts draw over it.
        RelativeLayout.LayoutParams stripParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        stripParams.bottomMargin = AndroidUtilities.dp(12);
        stripParams.height = AndroidUtilities.dp(10);
        stripParams.rightMargin = AndroidUtilities.dp(2);
        stripParams.leftMargin = AndroidUtilities.dp(8);
        stripParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView strip = new TextView(context);
        strip.setBackgroundColor(0xFFFFFFFF);

        rootView.addView(strip, stripParams);
        rootView.addView(message, footerParams);
        // Added last so it sits on top of message; its transparent background keeps message's
        // background visible beneath the time.
        rootView.addView(message2, footerParams);
    }

    /**
     * Precedence: a channel forward inside the user's own chat gives that chat; otherwise a
     * saved_from_peer is resolved by its kind; otherwise a user forward inside the own chat gives
     * the forwarding source; otherwise the message's own sender is used.
     */
    private void updateCurrentUserAndChat() {
        MessagesController messagesController = MessagesController.getInstance(currentAccount);
        // Both are cleared first so a sender resolved on an earlier tap cannot survive when no
        // branch matches.
        currentUser = null;
        currentChat = null;
        TLRPC.MessageFwdHeader fwd_from = messageObject.messageOwner.fwd_from;
        // The signed-in user's id, compared with the dialog id to detect the user's chat with
        // themself.
        int currentUserId = UserConfig.getInstance(this.currentAccount).getClientUserId();
        if (fwd_from != null && fwd_from.channel_id != 0 && messageObject.getDialogId() == currentUserId) {
            currentChat = MessagesController.getInstance(this.currentAccount).getChat(fwd_from.channel_id);
        } else if (fwd_from != null && fwd_from.saved_from_peer != null) {
            // For a user peer, the forward's from_id takes precedence over the peer id.
            if (fwd_from.saved_from_peer.user_id != 0) {
                if (fwd_from.from_id != 0) {
                    currentUser = messagesController.getUser(fwd_from.from_id);
                } else {
                    currentUser = messagesController.getUser(fwd_from.saved_from_peer.user_id);
                }
            } else if (fwd_from.saved_from_peer.channel_id != 0) {
                // A channel peer yields a user only when the message was saved from a megagroup
                // and carries a from_id; otherwise the channel itself.
                if (messageObject.isSavedFromMegagroup() && fwd_from.from_id != 0) {
                    currentUser = messagesController.getUser(fwd_from.from_id);
                } else {
                    currentChat = messagesController.getChat(fwd_from.saved_from_peer.channel_id);
                }
            } else if (fwd_from.saved_from_peer.chat_id != 0) {
                // A basic-chat peer yields the forward's from_id user when present, else the chat.
                if (fwd_from.from_id != 0) {
                    currentUser = messagesController.getUser(fwd_from.from_id);
                } else {
                    currentChat = messagesController.getChat(fwd_from.saved_from_peer.chat_id);
                }
            }
        } else if (fwd_from != null && fwd_from.from_id != 0 && fwd_from.channel_id == 0 && messageObject.getDialogId() == currentUserId) {
            currentUser = messagesController.getUser(fwd_from.from_id);
        } else {
            if (messageObject.isFromUser()) {
                currentUser = messagesController.getUser(messageObject.messageOwner.from_id);
            } else {
                // A negative from_id encodes a chat, so from_id -42 looks up chat 42. A channel
                // post with no negative from_id is resolved from to_id.channel_id.
                if (messageObject.messageOwner.from_id < 0) {
                    currentChat = messagesController.getChat(-messageObject.messageOwner.from_id);
                } else if (messageObject.messageOwner.post) {
                    currentChat = messagesController.getChat(messageObject.messageOwner.to_id.channel_id);
                }
            }

        }
    }

    /**
     * Clears the avatar and returns when the sender is not loaded yet. The avatar is hidden
     * while PhotoViewer is showing this user's big photo.
     */
    private void updateUserData(MessageObject messageObject) {

        // The avatar uses messageOwner.from_id directly, without the forward handling that
        // updateCurrentUserAndChat applies when the avatar is tapped.
        TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(messageObject.messageOwner.from_id);

        if (user == null) {
            if (avatarImage != null) {
                avatarImage.setImageDrawable(null);
            }
            return;
        }

        TLRPC.FileLocation photo = null;
        TLRPC.FileLocation photoBig = null;
        if (user.photo != null) {
            photo = user.photo.photo_small;
            photoBig = user.photo.photo_big;
        }

        // A fresh drawable is built on each bind; it supplies the placeholder shown until the
        // small photo loads, or for users without a photo.
        avatarDrawable = new AvatarDrawable(user, true);
        avatarDrawable.setColor(Theme.getColor("avatar_backgroundInProfileBlue"));

        if (avatarImage != null) {
            avatarImage.setImage(photo, "50_50", avatarDrawable, user);
            avatarImage.getImageReceiver().setVisible(!PhotoViewer.isShowingImage(photoBig), false);
            avatarImage.getImageReceiver().setVisible(!PhotoViewer.isShowingImage(photoBig), false);
        }

    }


    /**
     * Must run before the cell is shown; it stores the message first because refreshRedPacketData
     * reads this.messageObject rather than its argument.
     */
    public void bindMessage(MessageObject object) {
        messageObject = object;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        // Keeps the bubble at the left edge, as for incoming messages.
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rootView.setLayoutParams(rootParams);
        // mutate gives this drawable its own state, so the MULTIPLY tint does not spread to other
        // views using the same resource. refreshRedPacketData then replaces this background with
        // one tinted for the packet's state.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.msg_in).mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(Colors.VIEW_COLOR, PorterDuff.Mode.MULTIPLY));
        rootView.setBackground(drawable);
        Drawable background = getContext().getResources().getDrawable(R.drawable.msg_in).mutate();
        background.setColorFilter(new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY));
        message.setBackground(background);
        message.setText(R.string.telegram_red_packet_red_packe);

        refreshRedPacketData();
        updateUserData(object);

        // date is in seconds; casting to long before multiplying avoids int overflow, since
        // 2,000,000,000 × 1000 is far above the int maximum of 2,147,483,647.
        String formatTime = LocaleController.getInstance().formatterDay.format((long) (object.messageOwner.date) * 1000);
        message2.setText(formatTime);

    }

    /**
     * Can be called again when the message's map changes; it rebuilds the label, icon, tint and
     * wishes from the map alone. The keys mineAmount, effective, status and desc must be present,
     * since each is dereferenced without a null check.
     */
    public void refreshRedPacketData() {
        if (this.messageObject == null) {
            return;
        }
        Map extend = this.messageObject.getMap();

        if(extend == null) {
            return ;
        }

        // Values are read through toString before parsing, so the same code handles numbers stored
        // as Double or as strings; this is also why status is matched against both "1" and "1.0".
        Double mineAmount = Double.parseDouble(extend.get("mineAmount").toString());
        boolean isExpire = !(boolean) extend.get("effective");
        // The default comes from status: "1" means opened, anything else means view.
        this.viewId = !(TextUtils.equals(extend.get("status").toString(), "1") || TextUtils.equals(extend.get("status").toString(), "1.0")) ? R.string.telegram_red_packet_view : R.string.telegram_red_packet_opened;
        // A positive amount for this user always means opened, overriding status and expiry.
        if (mineAmount > 0) {
            this.viewId = R.string.telegram_red_packet_opened;
     } else if (view != null) {
            // Otherwise a packet whose effective flag is false shows as expired.
            if (isExpire) {
                this.viewId = R.string.telegram_expired;
            } else {
                if (mineAmount > 0) {
                    this.viewId = R.string.telegram_red_packet_opened;
                } else {
                    // When all shares are taken, type "1" shows opened and any other type shows
                    // none_left. For example, openNum 3.0, totalNum 3.0 and type "2" give
                    // none_left. Unequal counts keep the status-based id.
                    if (extend.containsKey("openNum") && extend.containsKey("totalNum")) {
                        int actNum = (Double.valueOf(extend.get("openNum").toString())).intValue();
                        int totalNum = (Double.valueOf(extend.get("totalNum").toString())).intValue();
                        String typeStr = extend.get("type").toString();
                        if (TextUtils.equals(typeStr, "1") && TextUtils.equals(typeStr, "1.0")) {
                            this.viewId = R.string.telegram_red_packet_opened;
                        } else {
                            if (actNum == totalNum) {
                                if (TextUtils.equals(typeStr, "1.0") || TextUtils.equals(typeStr, "1")) {
                                    this.viewId = R.string.telegram_red_packet_opened;
                                } else {
                                    this.viewId = R.string.none_left;
                                }

                            }
                        }
                    }
                }
            }
        }
        // Only the view state keeps the closed gift icon and VIEW_COLOR. Expired and every other
        // state use the open icon and OPENED_COLOR.
        if (this.viewId == R.string.telegram_red_packet_view) {
            icon.setImageResource(R.drawable.pic_view_crypto_gift);
            Drawable background = getContext().getResources().getDrawable(R.drawable.msg_in).mutate();
            background.setColorFilter(new PorterDuffColorFilter(Colors.VIEW_COLOR, PorterDuff.Mode.MULTIPLY));
            rootView.setBackground(background);
        } else if (this.viewId == R.string.telegram_expired) {
            icon.setImageResource(R.drawable.pic_open_crypto_gift);
            Drawable background = getContext().getResources().getDrawable(R.drawable.msg_in).mutate();
            background.setColorFilter(new PorterDuffColorFilter(Colors.OPENED_COLOR, PorterDuff.Mode.MULTIPLY));
            rootView.setBackground(background);
        } else {
            icon.setImageResource(R.drawable.pic_open_crypto_gift);
            Drawable background = getContext().getResources().getDrawable(R.drawable.msg_in).mutate();
            background.setColorFilter(new PorterDuffColorFilter(Colors.OPENED_COLOR, PorterDuff.Mode.MULTIPLY));
            rootView.setBackground(background);
        }
        // setText(int) resolves viewId as a string resource.
        view.setText(this.viewId);
        // An empty desc clears the wishes text.
        if(!TextUtils.isEmpty(extend.get("desc").toString())) {
            wishes.setText(extend.get("desc").toString());
        } else {
            wishes.setText("");
        }
    }

    /**
     * Must be set before the avatar can be tapped in group mode, since avatarClick calls it
     * without a null check.
     */
    public void setDelegate(ChatMessageCell.ChatMessageCellDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Updates only the field; the avatar exists only if group was already true when init ran, so
     * calling this later neither adds nor removes it.
     */
    public void setGroup(boolean group){
        this.group = group;
    }

}
