/*
 * Binds UserWriteActivity's views for Butter Knife. The constructor looks up each view by id under
 * the given root, casts it to its field type and stores it on the activity. It also routes clicks
 * on the three rows to onViewClicked. unbind can be called once; it clears those fields and
 * listeners so the activity no longer holds the views.
 */
package com.ralvovel.xwallet.ui.my.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class UserWriteActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind finds it null and throws.
     */
    private UserWriteActivity target;

    /**
     * The three row views are kept so that unbind can remove the click listeners set on them.
     */
    private View layoutHandView;
    private View layoutNicknameView;
    private View layoutGenderView;

    @UiThread
    public UserWriteActivity_ViewBinding(final UserWriteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the given description when the id is missing from the
        // layout, so every view listed here must exist in it.
        target.ivHeadArrow = Utils.findRequiredViewAsType(source, R.id.ivHeadArrow, "field 'ivHeadArrow'", ImageView.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
        // The description names both the field and onViewClicked, since this one view serves both.
        view = Utils.findRequiredView(source, R.id.rl_layout_hand, "field 'rlLayoutHand' and method 'onViewClicked'");
        target.rlLayoutHand = Utils.castView(view, R.id.rl_layout_hand, "field 'rlLayoutHand'", RelativeLayout.class);
        layoutHandView = view;
        // DebouncingOnClickListener ignores a click that follows another one too quickly, so a
        // fast double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivNicknameArrow = Utils.findRequiredViewAsType(source, R.id.ivNicknameArrow, "field 'ivNicknameArrow'", ImageView.class);
        target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_layout_nickname, "field 'rlLayoutNickname' and method 'onViewClicked'");
        target.rlLayoutNickname = Utils.castView(view, R.id.rl_layout_nickname, "field 'rlLayoutNickname'", RelativeLayout.class);
        layoutNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivGenderArrow = Utils.findRequiredViewAsType(source, R.id.ivGenderArrow, "field 'ivGenderArrow'", ImageView.class);
        target.tvUserGender = Utils.findRequiredViewAsType(source, R.id.tv_user_gender, "field 'tvUserGender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_layout_gender, "field 'rlLayoutGender' and method 'onViewClicked'");
        target.rlLayoutGender = Utils.castView(view, R.id.rl_layout_gender, "field 'rlLayoutGender'", RelativeLayout.class);
        layoutGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitleProfile = Utils.findRequiredViewAsType(source, R.id.tv_title_profile, "field 'tvTitleProfile'", TextView.class);
        target.tvStarProfile = Utils.findRequiredViewAsType(source, R.id.tv_star_profile, "field 'tvStarProfile'", TextView.class);
        target.tvTitleNickname = Utils.findRequiredViewAsType(source, R.id.tv_title_nickname, "field 'tvTitleNickname'", TextView.class);
        target.tvStarNickname = Utils.findRequiredViewAsType(source, R.id.tv_star_nickname, "field 'tvStarNickname'", TextView.class);
        target.tvTitleGender = Utils.findRequiredViewAsType(source, R.id.tv_title_gender, "field 'tvTitleGender'", TextView.class);
        target.tvStarGender = Utils.findRequiredViewAsType(source, R.id.tv_star_gender, "field 'tvStarGender'", TextView.class);
        target.tvSettingNickname = Utils.findRequiredViewAsType(source, R.id.tv_setting_nickname, "field 'tvSettingNickname'", TextView.class);
        target.tvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'tvUserTitle'", TextView.class);
        target.tvUserUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_user_info, "field 'tvUserUserInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserWriteActivity target = this.target;
        // Guards against a second unbind, because the target has already been released by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeadArrow = null;
        target.ivUserHead = null;
        target.rlLayoutHand = null;
        target.ivNicknameArrow = null;
        target.tvUserNickname = null;
        target.rlLayoutNickname = null;
        target.ivGenderArrow = null;
        target.tvUserGender = null;
        target.rlLayoutGender = null;
        target.tvTitleProfile = null;
        target.tvStarProfile = null;
        target.tvTitleNickname = null;
        target.tvStarNickname = null;
        target.tvTitleGender = null;
        target.tvStarGender = null;
        target.tvSettingNickname = null;
        target.tvUserTitle = null;
        target.tvUserUserInfo = null;

        // Clearing the listeners drops their reference to the target before the row views are
        // released.
        layoutHandView.setOnClickListener(null);
        layoutHandView = null;
        layoutNicknameView.setOnClickListener(null);
        layoutNicknameView = null;
        layoutGenderView.setOnClickListener(null);
        layoutGenderView = null;
    }
}
