/*
 * Shows and edits the user's avatar, nickname and gender in one of two modes, chosen by the
 * "isShowStar" intent extra. In mandatory mode the user must fill all three fields and press the
 * menu button to submit, cannot leave with back, and goes on to NewMainActivity after a successful
 * save. In edit mode the screen first shows the JSON cached under "userCentre", then refreshes it
 * with ServerApi.getUserCentre, and a gender pick is saved at once. The nickname, profileFile and
 * gender fields hold the working values: the picker, sticky WriteUserInfoBean events and server
 * replies write them, and saveUserInfo sends them.
 */
package com.ralvovel.xwallet.ui.my.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.RefactorUserCentreBean;
import com.ralvovel.xwallet.bean.ResultBean;
import com.ralvovel.xwallet.bean.WriteUserInfoBean;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.MessageDialog2;

import network.http.client.core.result.ApiResponse;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class UserWriteActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.tv_user_gender)
    TextView tvUserGender;
    @BindView(R.id.ivHeadArrow)
    ImageView ivHeadArrow;
    @BindView(R.id.ivNicknameArrow)
    ImageView ivNicknameArrow;
    @BindView(R.id.ivGenderArrow)
    ImageView ivGenderArrow;
    @BindView(R.id.tv_setting_nickname)
    TextView tvSettingNickname;



    @BindView(R.id.rl_layout_hand)
    RelativeLayout rlLayoutHand;
    @BindView(R.id.rl_layout_nickname)
    RelativeLayout rlLayoutNickname;
    @BindView(R.id.rl_layout_gender)
    RelativeLayout rlLayoutGender;
    @BindView(R.id.tv_title_profile)
    TextView tvTitleProfile;
    @BindView(R.id.tv_star_profile)
    TextView tvStarProfile;
    @BindView(R.id.tv_title_nickname)
    TextView tvTitleNickname;
    @BindView(R.id.tv_star_nickname)
    TextView tvStarNickname;
    @BindView(R.id.tv_title_gender)
    TextView tvTitleGender;
    @BindView(R.id.tv_star_gender)
    TextView tvStarGender;

    @BindView(R.id.tv_user_title)
    TextView tvUserTitle;
    @BindView(R.id.tv_user_user_info)
    TextView tvUserUserInfo;

    /**
     * Gender labels in the order male, female, unknown, filled in onCreate. A gender value is an
     * index into this list, so 0 is male, 1 female and 2 unknown.
     */
    List<String> genderList=new LinkedList<>();
    private OptionsPickerView pickerView;
    private String nickname="";
    private String profileFile="";
    /**
     * -1 means no gender has been chosen yet; isInfoIncomplete and the saved-state restore both
     * test for it.
     */
    private int gender = -1;
    /**
     * Last user record from the cache or the server. saveUserInfo copies the working values into
     * it before caching it as JSON, and a rejected edit-mode save refills the screen from it.
     */
    private RefactorUserCentreBean userCentreBean;
    /**
     * True when the screen is launched with "isShowStar"; it selects mandatory-completion mode for
     * the whole lifetime of the screen.
     */
    private boolean showStar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_write;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * In mandatory mode the navigation button shows the leave prompt instead of closing the
     * screen; in edit mode it simply finishes.
     */
    public void initToolbar() {
        Toolbar toolbar = mToolbar;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showStar) {
                        MessageDialog2 dialog = new MessageDialog2(UserWriteActivity.this);
                        dialog.build();
                        dialog.setTitle(getString(R.string.legal_leave));
                        dialog.setMessage(R.string.user_title_hint);
                        dialog.setConfirmButton(getString(R.string.stay_exchange), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        dialog.show();
                    } else {

                        finish();
                    }
                }
            });
        }
    }

    /**
     * Builds the single-column gender picker over genderList with a custom header layout. The
     * local builder hides the pickerView field. The header buttons use the field, which is
     * assigned from build() before the picker can be shown.
     */
    public void initGenderPicker(){
        OptionsPickerBuilder pickerView= new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the row index: picking the second row gives gender 1 and the female
                // label.
                gender =options1;
                tvUserGender.setText(genderList.get(options1));
                // In edit mode a pick is saved straight away; in mandatory mode it waits for the
                // submit button.
                if (!showStar) {

                    DialogUtils.showLoadingDialog(UserWriteActivity.this);
                    saveUserInfo();
                }
            }
        });
        pickerView.setLayoutRes(R.layout.wallet_import_account_type_pickview, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView titleTv =  v.findViewById(R.id.tvTitle);
                titleTv.setText(R.string.user_gender);
                final TextView cancelTv = (TextView) v.findViewById(R.id.tvNo);
                final TextView confirmTv = (TextView) v.findViewById(R.id.tvOk);
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserWriteActivity.this.pickerView.dismiss();
                    }
                });
                confirmTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current row to the select listener above, and that
                        // listener is what stores the gender; dismissing alone would drop the
                        // pick.
                        UserWriteActivity.this.pickerView.returnData();
                        UserWriteActivity.this.pickerView.dismiss();
                    }
                });
            }
        });
        pickerView.setDividerColor(ContextCompat.getColor(context, R.color.black_3C3C43_60));
        pickerView.setTextColorCenter(Color.BLACK);
        pickerView.setContentTextSize(18);
        pickerView.setLineSpacingMultiplier(1.8F);
        this.pickerView = pickerView.build();
        // genderList must already hold its three labels, which is why onCreate fills it before
        // calling this.
        this.pickerView.setPicker(genderList);
    }

    public boolean isInfoIncomplete() {
        // An empty nickname, an empty avatar or an unset gender counts as incomplete. Gender -1
        // becomes "-1" and matches, while 0, 1 or 2 do not.
        return TextUtils.isEmpty(nickname) || TextUtils.isEmpty(profileFile) || String.valueOf(gender).contains("-1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These adds must come before initGenderPicker and before any fillUserInfo call, since
        // both index into the list.
        genderList.add(getString(R.string.user_gender_male));
        genderList.add(getString(R.string.user_gender_female));
        genderList.add(getString(R.string.user_gender_unknown));
        showStar = getIntent().getBooleanExtra("isShowStar", false);
        if (showStar) {

            setTitle(getString(R.string.welcome_for_pundixwallet));
        } else {

            setTitle(getString(R.string.user_edit_info));
        }
        // The picker must exist before fillUserInfo runs, because fillUserInfo calls
        // pickerView.setSelectOptions.
        initGenderPicker();
        initToolbar();

        // The bound views are used from here on, so they must be in place once super.onCreate has
        // returned.
        if (showStar) {
            tvStarProfile.setVisibility(View.VISIBLE);
            tvStarNickname.setVisibility(View.VISIBLE);
            tvStarGender.setVisibility(View.VISIBLE);
            // Starts from an empty record so that a successful save has something to fill and
            // cache.
            userCentreBean = new RefactorUserCentreBean();
            if (mToolbar != null) {

                mToolbar.setNavigationIcon(null);
            }
            setMenu(getString(R.string.user_commit));
            setMenuColor(R.color.blue_fill_bg);
            tvUserTitle.setVisibility(View.VISIBLE);
            tvUserUserInfo.setVisibility(View.VISIBLE);

            // Restores the working values written by onSaveInstanceState when the activity is
            // recreated. Only mandatory mode does this; edit mode refills from the cache and the
            // server instead.
            if (savedInstanceState != null) {
                nickname = savedInstanceState.getString("nickname");
                profileFile = savedInstanceState.getString("fileProfile");
                int intGender = savedInstanceState.getInt("intGender", -1);
                // A stored -1 means no gender was picked, so the label keeps its layout text.
                if (intGender != -1) {
                    tvUserGender.setText(genderList.get(intGender));
                    gender = intGender;
                }
                GlideImageLoader.getInstance().loadBorderedUrlImageAlt(this, profileFile, ivUserHead);

                if (!TextUtils.isEmpty(nickname))
                    tvUserNickname.setText(nickname);
            }

        } else {
            ivNicknameArrow.setVisibility(View.GONE);
            tvUserNickname.setVisibility(View.GONE);
            tvSettingNickname.setVisibility(View.VISIBLE);
            String exUserInfo = AppPreferences.requireInstance().getString("userCentre", "");

            // With no cache, a loading dialog covers the fetch. With a cache, the screen is filled
            // from it at once and then refreshed by the same fetch without a dialog.
            if (TextUtils.isEmpty(exUserInfo)) {

                DialogUtils.showLoadingDialog(this);
                loadUserInfo();
            } else {
                RefactorUserCentreBean exUserCentreBean = GsonUtils.fromJson(exUserInfo, RefactorUserCentreBean.class);

                userCentreBean = exUserCentreBean;
                fillUserInfo(exUserCentreBean);
                loadUserInfo();
            }
        }

    }

    /**
     * Submit in mandatory mode. An incomplete form shows the leave prompt and returns without
     * sending; a complete one is sent behind a loading dialog. In edit mode nothing runs here
     * beyond the base behaviour.
     */
    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        if (showStar) {

            if (isInfoIncomplete()) {
                MessageDialog2 dialog = new MessageDialog2(UserWriteActivity.this);
                dialog.build();
                dialog.setTitle(getString(R.string.legal_leave));
                dialog.setMessage(R.string.user_title_hint);
                dialog.setConfirmButton(getString(R.string.stay_exchange), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.show();
                return;
            }
            DialogUtils.showLoadingDialog(this);
            saveUserInfo();
        }
    }

    public void saveUserInfo() {
        // gender goes out as its decimal text, so 2 becomes "2".
        ServerApi.modifyUserInfo(String.valueOf(gender), profileFile, nickname, new ErrorHandlingCallback<ApiResponse<ResultBean>>(this) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                // The loading dialog is dismissed on both outcomes, so a failed request does not
                // leave it on screen.
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<ResultBean> result) {
                DialogUtils.dismissCurrentDialog();

                // The cache under "userCentre" is overwritten with the submitted values only once
                // result.data.isResult() confirms the change.
                if (result.data.isResult()) {
                    // In edit mode the record can still be null if the first load has not returned
                    // yet, so one is created before it is filled.
                    if (userCentreBean == null) {
                        userCentreBean = new RefactorUserCentreBean();
                    }
                    userCentreBean.setGender(gender);
                    userCentreBean.setHeadImgUrl(profileFile);
                    userCentreBean.setNickName(nickname);
                    String json = GsonUtils.toJson(userCentreBean);

                    AppPreferences.requireInstance().putValue("userCentre", json);
                    ToastUtils3.showToastThrottled(getString(R.string.modify_sucess));
                    if (showStar) {

                        // Stores "0" under write_user_info_state, then replaces this screen with
                        // NewMainActivity.
                        AppPreferences.requireInstance().putStringCommit("write_user_info_state", "0");
                        Intent intent = new Intent(UserWriteActivity.this, NewMainActivity.class);
                        intent.putExtra("collapse_key", "");
                        intent.putExtra("route_page", "");
                        intent.putExtra("orderNo", "");
                        startActivity(intent);
                        finish();
                    }
                } else if (!showStar && userCentreBean != null) {
                    fillUserInfo(userCentreBean);
                }
            }
        });
    }

    /**
     * Fetches the user record, replaces the "userCentre" cache with it and redraws the screen. In
     * edit mode with a cache, this is the second fill after the cached one.
     */
    public void loadUserInfo() {
        ServerApi.getUserCentre(new ErrorHandlingCallback<ApiResponse<RefactorUserCentreBean>>(this) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<RefactorUserCentreBean> result) {
                DialogUtils.dismissCurrentDialog();

                userCentreBean = result.data;
                String json = GsonUtils.toJson(userCentreBean);

                AppPreferences.requireInstance().putValue("userCentre", json);
                fillUserInfo(userCentreBean);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in mandatory mode, which keeps the user on the form. Every other key,
        // and back in edit mode, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && showStar) {

            MessageDialog2 dialog = new MessageDialog2(UserWriteActivity.this);
            dialog.build();
            dialog.setTitle(getString(R.string.legal_leave));
            dialog.setMessage(R.string.user_title_hint);
            dialog.setConfirmButton(getString(R.string.stay_exchange), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            dialog.show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match the ones onCreate reads back; gender is stored as -1 when unset.
        outState.putString("nickname", nickname);
        outState.putString("fileProfile", profileFile);
        outState.putInt("intGender", gender);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the check stops a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.rl_layout_hand, R.id.rl_layout_nickname, R.id.rl_layout_gender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_layout_hand:

                // Passes the current working values so the avatar screen starts from them.
                Intent intent = new Intent(UserWriteActivity.this, SettingProfileActivity.class);
                intent.putExtra("isShowStar", showStar);
                intent.putExtra("intGender", gender);
                intent.putExtra("strNickname", nickname);
                intent.putExtra("fileProfile", profileFile);
                startActivity(intent);
                break;
            case R.id.rl_layout_nickname:
                // The nickname row opens the editor only in mandatory mode; edit mode hides its
                // arrow and shows the nickname as plain text instead.
                if (showStar) {

                    Intent intent1 = new Intent(UserWriteActivity.this, SettingNickNameActivity.class);
                    intent1.putExtra("nickName", nickname);
                    intent1.putExtra("isShowStar", showStar);
                    startActivity(intent1);
                }
                break;
            case R.id.rl_layout_gender:

                pickerView.show();
                break;
            default:
                break;
        }
    }

    /**
     * Sticky delivery hands over an event that was posted while this subscriber was not
     * registered. Removing it afterwards stops it being handed over again at the next
     * registration. userType picks which working value the String payload replaces, and MAIN
     * delivery lets it touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void userInfoCallback(WriteUserInfoBean writeUserInfoBean) {
        int userType = writeUserInfoBean.getUserType();
        switch (userType) {
            // new profile image
            case 1317:
                DebugLogger.logInfo("进入了----->>>>>");
                profileFile = (String) writeUserInfoBean.getUserInfo();
                GlideImageLoader.getInstance().loadBorderedUrlImageAlt(UserWriteActivity.this, profileFile, ivUserHead);
                break;
            // new nickname
            case 1318:
                nickname = (String) writeUserInfoBean.getUserInfo();
                tvUserNickname.setText(nickname);
                break;
            default:
                break;
        }
        EventBus.getDefault().removeStickyEvent(writeUserInfoBean);
    }

    /**
     * Copies a user record into the working fields and the views. The record's gender is used as
     * an index into genderList and the picker, so it must be 0, 1 or 2.
     */
    public void fillUserInfo(RefactorUserCentreBean userInfo) {
        nickname = userInfo.getNickName();
        tvUserNickname.setText(nickname);
        tvSettingNickname.setText(nickname);
        profileFile = userInfo.getHeadImgUrl();
        GlideImageLoader.getInstance().loadBorderedUrlImageAlt(getApplicationContext(), profileFile, ivUserHead);
        gender = userInfo.getGender();
        tvUserGender.setText(genderList.get(gender));
        pickerView.setSelectOptions(gender);
    }
}
