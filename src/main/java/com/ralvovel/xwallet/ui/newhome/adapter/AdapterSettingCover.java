/*
 * List adapter for cover choices. Each row gets a selection icon, a background image and a rounded
 * panel and, when a user is set, that user's avatar and a title. Items with an id of 2 or more
 * take their image URL and panel color from the item. Other items use a built-in image and a fixed
 * color. setUser has to be called before rows are bound for the avatar and title to be filled.
 */
package com.ralvovel.xwallet.ui.newhome.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.redpacket.PreviewSkinInfo;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.GlideUtils;

import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.utils.DrawableUtils;

public class AdapterSettingCover extends BaseQuickAdapter<PreviewSkinInfo, BaseViewHolder> {

    /**
     * Set by setUser; while null, convert leaves each row's avatar and title views untouched.
     */
    TLRPC.User user;
    /**
     * Eight values, an x and a y radius for each of the four corners, all built from dp2(12f), so
     * every corner of the panel gets the same rounding.
     */
    float[] radii = new float[]{AndroidUtilities.dp2(12f), AndroidUtilities.dp2(12f),
            AndroidUtilities.dp2(12f), AndroidUtilities.dp2(12f),
            AndroidUtilities.dp2(12f), AndroidUtilities.dp2(12f),
            AndroidUtilities.dp2(12f), AndroidUtilities.dp2(12f)
    };

    public AdapterSettingCover(@Nullable List<PreviewSkinInfo> data) {
        super(R.layout.item_setting_cover, data);
    }

    /**
     * Rows already bound are not refreshed; the caller has to notify the adapter to show the new
     * user.
     */
    public void setUser(TLRPC.User user) {
        this.user = user;
    }

    @Override
    protected void convert(BaseViewHolder holder, PreviewSkinInfo item) {

        TextView tv_top_title = holder.getView(R.id.tv_top_title);
        BackupImageView backupImageView = holder.getView(R.id.backupImageView);
        // The rlParent id is read from the messenger module's R class, not the app's own.
        RelativeLayout rlParent = holder.getView(org.telegram.messenger.R.id.rlParent);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_des = holder.getView(R.id.tv_des);
        ImageView iv_bg = holder.getView(R.id.iv_bg);


        Integer id = item.getId();
        // Both branches use the same 5dp padding; selection only changes the leading icon.
        if (item.isSelect()) {
            tv_top_title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_select_border, 0, 0, 0);
            tv_top_title.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
        } else {
            tv_top_title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_select_unborder, 0, 0, 0);
            tv_top_title.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
        }

        // A null id or one of 1 or less falls to the built-in image and fixed panel color.
        if (id != null && id > 1) {
            if (item != null) {
                GlideUtils.getRequestManager(mContext).load(item.getMainPicAndroid())
                        .into(new CustomViewTarget<View, Drawable>(iv_bg) {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                iv_bg.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {

                            }

                            @Override
                            protected void onResourceCleared(@Nullable Drawable placeholder) {

                            }
                        });
                // getPreviewPicAndroid is used as the color string for the rounded panel, at full
                // alpha 255.
                rlParent.setBackground(DrawableUtils.getGradientDrawableByColor(item.getPreviewPicAndroid(), radii, 255));
            }
        } else {
            iv_bg.setImageResource(R.mipmap.icon_red_cover);
            rlParent.setBackground(DrawableUtils.getGradientDrawableByColor("#6e56de", radii, 255));
        }

        if (user != null) {
            TLRPC.FileLocation photoSmall = null;
            TLRPC.FileLocation photoBig = null;
            // With no photo, both locations stay null and setImage gets the AvatarDrawable built
            // from the user as its placeholder.
            if (user.photo != null) {
                photoSmall = user.photo.photo_small;
                photoBig = user.photo.photo_big;
            }
            backupImageView.setRoundRadius(AndroidUtilities.dp(21));
            AvatarDrawable avatarDrawable = new AvatarDrawable(user, true);
            avatarDrawable.setInfo(user);
            backupImageView.setImage(photoSmall, "50_50", avatarDrawable, user);
            // The red_packet string is appended straight after the formatted first and last name,
            // with no separator.
            tv_title.setText(ContactsController.formatName(user.first_name, user.last_name)+mContext.getString(R.string.red_packet));
        }
    }
}
