/*
 * Shows a bottom share panel with four targets for the link passed in the "WebURL" extra: a
 * plain-text send intent, a tweet composer, a Facebook link dialog and the clipboard. getData
 * builds the item list, initView fills a four-column grid with it, and one child-click listener
 * branches on the tapped position. Each branch builds its text from the link. The activity then
 * closes through outAnimation. Taps above the panel, taps on view_other and the back key close it
 * the same way.
 */
package com.ralvovel.xwallet.ui.bonus;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ralvovel.xwallet.R;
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

public class ShareActivity extends BaseWebActivity {

    /**
     * Assigned by ShareActivity_ViewBinding. The top edge of rl_layout_vp on screen is the
     * boundary onTouchEvent uses to decide that a tap fell outside the panel.
     */
    LinearLayout llClose;
    RelativeLayout rl_layout_window, rl_layout_vp;
    RecyclerView rvCoinList;
    private ShareAdapter shareAdapter;
    private List<ShareBean> shareBeans;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    /**
     * May be null or empty. Every branch checks whether it contains "merchantEntry.html" to choose
     * share_text_4 over share_text_5.
     */
    private String webUrl;

    /**
     * Only logs the outcome of a Facebook share. Nothing on screen reacts to success, cancel or
     * error.
     */
    private FacebookCallback<Sharer.Result> facebookCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result postResult) {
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
     * The order of the items here fixes the positions the click switch relies on: 0 is the
     * plain-text send, 1 is Twitter, 2 is Facebook and 3 is copy link. Reordering the list without
     * changing the switch sends taps to the wrong branch.
     */
    private void getData() {
        shareBeans = new ArrayList<>();
        ShareBean shareBean;
        shareBean = new ShareBean();
        shareBean.setName(getString(R.string.share_text_7));
        shareBean.setRes(R.drawable.share_bg_4);
        shareBeans.add(shareBean);
        shareBean = new ShareBean();
        shareBean.setName(getString(R.string.twitter));
        shareBean.setRes(R.drawable.share_icon_twitter);
        shareBeans.add(shareBean);
        shareBean = new ShareBean();
        shareBean.setName(getString(R.string.facebook));
        shareBean.setRes(R.drawable.share_icon_facebook);
        shareBeans.add(shareBean);
        shareBean = new ShareBean();
        shareBean.setName(getString(R.string.copylink));
        shareBean.setRes(R.drawable.icon_share_copy_link);
        shareBeans.add(shareBean);

    }


    /**
     * 遍历所有目标应用
     */
    private String getFullPackageName(String key) {
        // Lists every activity that accepts a plain-text ACTION_SEND. It returns the package of
        // the first one whose lowercased package name or class name contains key, so key must
        // itself be lowercase to match. It returns null when the list is empty or nothing matches.
        Intent shareintent = new Intent("android.intent.action.SEND");
        shareintent.setType("text/plain");
        PackageManager pm = getPackageManager();
        List<ResolveInfo> resolveinfo = pm.queryIntentActivities(shareintent, 0);
        if (!resolveinfo.isEmpty()) {
            for (ResolveInfo info : resolveinfo) {
                if (info.activityInfo.packageName.toLowerCase().contains(key) || info.activityInfo.name.toLowerCase().contains(key)) {
                    return info.activityInfo.packageName;
                }
            }
        }
        return null;
    }

    /**
     * overridePendingTransition has to follow finish so that the given animation applies to this
     * exit transition.
     */
    private void outAnimation() {
        finish();
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The Facebook dialog is registered with callbackManager so that results forwarded in
        // onActivityResult can reach facebookCallback.
        webUrl = getIntent().getStringExtra("WebURL");
        shareDialog = new ShareDialog(this);
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, facebookCallback);

        // Stretches the window to the full width and height of the screen.
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        shareDialog = new ShareDialog(this);
        // Must run before the adapter is built, because ShareAdapter receives shareBeans directly.
        getData();
        // With four columns and four items, all targets sit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvCoinList.setLayoutManager(gridLayoutManager);
        shareAdapter = new ShareAdapter(shareBeans);
        rvCoinList.setAdapter(shareAdapter);
        shareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position, not item name, selects the branch, so this must stay in step with
                // getData.
                switch (position) {
                    case 0:
                        // A link containing "merchantEntry.html" gives share_text_4 plus a space
                        // plus the link. Any other non-empty link gives share_text_5 plus a space
                        // plus the link. An empty link gives share_text_5 alone.
                        String content1="";
                        if (!TextUtils.isEmpty(webUrl) && webUrl.contains("merchantEntry.html")){
                            content1 = getString(R.string.share_text_4) + " " + webUrl;
                        } else {
                            content1 = TextUtils.isEmpty(webUrl) ? getString(R.string.share_text_5) : getString(R.string.share_text_5) + " " + webUrl;
                        }
                        try {   //避免目标应用不存在出现错误而崩溃
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            // The package comes from getFullPackageName("whatsapp"). The intent is
                            // wrapped in a chooser titled app_share.
                            intent.setPackage(getFullPackageName("whatsapp"));
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "");
                            intent.putExtra(Intent.EXTRA_TEXT, content1);
                            startActivity(Intent.createChooser(intent, getString(R.string.app_share)));
                        } catch (NullPointerException e) {   //空指针异常
                        }
                        break;
                    case 2:
                        // Unlike case 0, the link is not appended to the text here. It goes
                        // separately as the content URL, and the text becomes the quote.
                        String content2="";
                        if (!TextUtils.isEmpty(webUrl) && webUrl.contains("merchantEntry.html")){
                            content2 = getString(R.string.share_text_4);
                        } else {
                            content2 = getString(R.string.share_text_5);
                        }
                        // The same share_toast_2 message appears both when the Facebook app is
                        // missing and when the dialog cannot show link content.
                        if (PackageUtils.isFacebookInstalled(ShareActivity.this)) {
                            if (ShareDialog.canShow(ShareLinkContent.class)) {
                                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                        .setContentUrl(Uri.parse(webUrl))
                                        .setQuote(content2)
                                        .build();
                                shareDialog.show(linkContent);
                            } else {
                                ToastUtils3.showToastThrottled(getString(R.string.share_toast_2));
                            }
                        } else {
                            ToastUtils3.showToastThrottled(getString(R.string.share_toast_2));
                        }

                        break;
                    case 1:
                        // The text is chosen as in case 2. The link is passed through the
                        // builder's url after being parsed into a java.net.URL.
                        String content3="";
                        if (!TextUtils.isEmpty(webUrl) && webUrl.contains("merchantEntry.html")){
                            content3 = getString(R.string.share_text_4);
                        } else {
                            content3 = getString(R.string.share_text_5);
                        }

                        try {
                            TweetComposer.Builder builder = new TweetComposer.Builder(ShareActivity.this)
                                    .url(new URL(webUrl));
                            builder.text(content3);
                            builder.show();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        // Builds the same text as case 0, so the copied text includes the link
                        // whenever one is present.
                        String copyText = "";
                        if (!TextUtils.isEmpty(webUrl) && webUrl.contains("merchantEntry.html")){
                             copyText = getString(R.string.share_text_4) + " " + webUrl;
                        } else {
                             copyText = TextUtils.isEmpty(webUrl) ? getString(R.string.share_text_5) : getString(R.string.share_text_5) + " " + webUrl;
                        }
                        ClipboardManager clipboard =
                                (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(copyText);
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.share_toast), Toast.LENGTH_SHORT).show();
                        break;
                }
                // Runs after every branch, including those that only showed a toast or logged an
                // error, so each tap closes the panel.
                outAnimation();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to callbackManager, which dispatches it to the callbacks registered
        // with it.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onClickView(View view) {
        // Only view_other is wired to this method by the binding. Tapping it dismisses the panel.
        if (view.getId() == R.id.view_other) {
            outAnimation();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes through outAnimation to get the custom exit animation. The event is still
        // passed on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            outAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch y is compared with the top of rl_layout_vp taken from getLocationOnScreen. If
        // the touch lies above the panel's top, the panel is closed. The event is still passed on
        // to super.
        int[] location = new int[2];
        rl_layout_vp.getLocationOnScreen(location);
        float y = event.getY();
        int heightY = location[1];
        DebugLogger.logError("heightY ===" + heightY);
        DebugLogger.logError("y ===" + y);
        if (y < heightY) {
            outAnimation();
        }
        return super.onTouchEvent(event);
    }
}
