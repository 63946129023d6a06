/*
 * Full-screen share sheet with four targets in a four-column grid: WhatsApp, Twitter, Facebook and
 * copy link. initView reads the share text and URL from the launching intent, sets up the Facebook
 * share dialog and callback manager, fills the grid from getData and handles taps by position. A
 * tap on any target, the close button, the back key, or a touch above the sheet each finish the
 * activity with a fade-out. onActivityResult forwards results to the callback manager so the
 * Facebook SDK can report the share outcome.
 */
package com.ralvovel.xwallet.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.adapter.ShareAdapter;
import com.ralvovel.xwallet.base.BaseWebActivity;
import com.ralvovel.xwallet.bean.ShareBean;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.PackageUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CarnivalShareActivity extends BaseWebActivity {
    LinearLayout llClose;
    RelativeLayout rl_layout_window;
    RelativeLayout rl_layout_vp;
    RecyclerView rvCoinList;

    /**
     * Filled from intent extras in initView. An absent extra stays null and appears as the text
     * "null" wherever it is concatenated.
     */
    private String shareText;
    private String shareUrl;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    private ShareAdapter shareAdapter;

    /**
     * Only logs the Facebook share outcome: success, cancel, or the error text.
     */
    private FacebookCallback<Sharer.Result> facebookCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            DebugLogger.logError("Success!");
        }

        @Override
        public void onCancel() {
            DebugLogger.logError("Canceled");
        }

        @Override
        public void onError(FacebookException error) {
            DebugLogger.logError(String.format("Error: %s", error.toString()));
        }
    };
    /**
     * Order matters because the click handler picks the target by index: 0 is WhatsApp, 1 Twitter,
     * 2 Facebook, 3 copy link.
     */
    private List<ShareBean> shareList;

    /**
     * 加载分享图标数据
     */
    private void getData() {
        shareList = new ArrayList<>();

        ShareBean shareBean0 = new ShareBean();
        shareBean0.setName(getString(R.string.whatsapp));
        shareBean0.setRes(R.drawable.share_icon_whatsapp);
        shareList.add(shareBean0);

        ShareBean shareBean1 = new ShareBean();
        shareBean1.setName(getString(R.string.twitter));
        shareBean1.setRes(R.drawable.share_icon_twitter);
        shareList.add(shareBean1);

        ShareBean shareBean2 = new ShareBean();
        shareBean2.setName(getString(R.string.facebook));
        shareBean2.setRes(R.drawable.share_icon_facebook);
        shareList.add(shareBean2);

        ShareBean shareBean3 = new ShareBean();
        shareBean3.setName(getString(R.string.copylink));
        shareBean3.setRes(R.drawable.icon_share_copy_link);
        shareList.add(shareBean3);
    }

    /**
     * 根据key获取packageName
     *
     * @param shareKey packageName的唯一标示 key
     * @return packageName
     */
    private String getFullPackageName(String shareKey) {
        // Lists the apps that accept ACTION_SEND with text/plain and returns the first whose
        // lowercased package or activity name contains shareKey. For example, "whatsapp" matches
        // any activity with that word in either name. The key must be lowercase to match. It
        // returns null if nothing matches.
        Intent sharable = new Intent(
                android.content.Intent.ACTION_SEND);
        sharable.setType("text/plain");
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(sharable, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                String actPkgName = info.activityInfo.packageName.toLowerCase();
                String actName = info.activityInfo.name.toLowerCase();

                if (actPkgName.contains(shareKey) || actName.contains(shareKey)) {
                    return info.activityInfo.packageName;
                }
            }
        }
        return null;
    }

    /**
     * 活动弹窗退出
     */
    private void outAnimation() {
        // overridePendingTransition must follow finish so the fade-out applies to this exit.
        finish();
        overridePendingTransition(R.anim.xwallet_fade_out, 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        shareUrl = getIntent().getStringExtra("WebURL");
        shareText = getIntent().getStringExtra("webContent");

        shareDialog = new ShareDialog(this);
        // The callback manager must exist before onActivityResult runs, because that method
        // forwards to it.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, facebookCallback);
        //弹窗铺满屏幕
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        shareDialog = new ShareDialog(this);
        getData();
        // Four columns, so the four share targets fit in one row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvCoinList.setLayoutManager(manager);
        shareAdapter = new ShareAdapter(shareList);
        rvCoinList.setAdapter(shareAdapter);
        shareAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // If no WhatsApp activity is found, setPackage receives null, which leaves
                        // the package unset so the chooser offers every text sharer.
                        intent.setPackage(getFullPackageName("whatsapp"));
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "");
                        intent.putExtra(Intent.EXTRA_TEXT, shareText + "\n" + shareUrl);
                        startActivity(Intent.createChooser(intent, getString(R.string.app_share)));
                    } catch (NullPointerException ignored) {
                    }
                    break;
                case 1:
                    try {
                        // A null or malformed shareUrl makes URL throw MalformedURLException. It
                        // is printed and no tweet composer opens.
                        TweetComposer.Builder builder = new TweetComposer.Builder(this)
                                .url(new URL(shareUrl));
                        builder.text(shareText);
                        builder.show();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // A missing Facebook app and a dialog that cannot show link content both
                    // produce the same throttled toast.
                    if (PackageUtils.isFacebookInstalled(this)) {
                        if (ShareDialog.canShow(ShareLinkContent.class)) {
                            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                                    .setContentUrl(Uri.parse(shareUrl))
                                    .setQuote(shareText)
                                    .build();
                            shareDialog.show(shareLinkContent);
                        } else {
                            ToastUtils3.showToastThrottled(getString(R.string.facebook_not_installed));
                        }
                    } else {
                        ToastUtils3.showToastThrottled(getString(R.string.facebook_not_installed));
                    }
                    break;
                case 3:
                    ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the text and the URL on two lines.
                    clipboardManager.setText(shareText + "\n" + shareUrl);
                    Toast.makeText(view.getContext(), view.getContext().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            // Runs for every position, including unmatched ones, so any tap in the grid closes the
            // sheet.
            outAnimation();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nft_collection_share;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the Facebook SDK can deliver the share outcome to
        // facebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.close:
                outAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                outAnimation();
                break;
            default:
                break;
        }
        // After the fade-out finish, the default key handling still runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int[] outLocation = new int[2];
        // outLocation[1] is the sheet's top edge in screen pixels. Activity.onTouchEvent only
        // receives touches that no view consumed.
        rl_layout_vp.getLocationOnScreen(outLocation);

        float y = event.getY();
        int heightY = outLocation[1];
        DebugLogger.logError("heightY ===" + heightY);
        DebugLogger.logError("y ===" + y);

        // 点击弹窗上方空白区域时关闭
        if (y < heightY) {
            outAnimation();
        }
        return super.onTouchEvent(event);
    }
}
