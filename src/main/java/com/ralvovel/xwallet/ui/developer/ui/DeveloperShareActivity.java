/*
 * Shows a full-window grid of four share actions and closes itself after any tap on one. initView
 * reads the url and text extras, sets up the Facebook dialog and its callback manager, builds the
 * entries in getData and wires a four-column grid. Item clicks branch by position: a text share
 * chooser aimed at a WhatsApp package found by getFullPackageName, the Twitter composer, a
 * Facebook link dialog, or a clipboard copy. When intentFlag is 1, each branch that reaches its
 * share action posts the developer-shared event on EventBus. Cancel, Back and taps above the panel
 * all end through outAnimation.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.bean.ShareBean;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.PackageUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 多平台分享 可扩展使用
 */
public class DeveloperShareActivity extends BaseWebActivity {
    /**
     * Intent extra keys; initView reads WEB_URL into url and WEB_CONTENT into content, and every
     * share branch combines those two values.
     */
    public final static String WEB_URL = "WebURL";
    public final static String WEB_CONTENT = "webContent";
    public final static String REQUEST = "request";
    /**
     * These view fields are assigned by DeveloperShareActivity_ViewBinding; rl_layout_vp is the
     * panel whose top edge onTouchEvent uses to detect taps above it.
     */
    LinearLayout llClose;
    RelativeLayout rl_layout_window, rl_layout_vp;
    RecyclerView rvCoinList;
    private String url, content;
    /**
     * Filled by getData; its index order is what the click switch in initView relies on.
     */
    private List<ShareBean> shareBeanList;
    private ShareAdapter transferAdapter;
    private ShareDialog shareDialog;
    /**
     * Receives the results that onActivityResult forwards and dispatches them to the callbacks
     * registered on it, here shareCallback.
     */
    private CallbackManager callbackManager;
    /**
     * Read from the "intentFlag" extra, default 0. Only the value 1 makes a share action also pass
     * new EventBean(19) to EventBus.getDefault().post.
     */
    private int intentFlag = 0;
    /**
     * Only logs the Facebook share outcome; the EventBus post in the click handler happens when
     * the dialog is shown and does not wait for this callback.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            DebugLogger.logError("Canceled");
        }

        @Override
        public void onError(FacebookException error) {
            DebugLogger.logError(String.format("Error: %s", error.toString()));
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            DebugLogger.logError("Success!");
        }
    };
    /**
     * Builds the four grid entries, each a name string and an icon resource. The click switch in
     * initView acts by index (0 chooser, 1 Twitter, 2 Facebook, 3 copy), so reordering or
     * inserting entries here changes which action a cell triggers; the local variable names decide
     * nothing.
     */
    private void getData() {
        shareBeanList = new ArrayList<>();
        ShareBean twitterBean = new ShareBean();
        twitterBean.setName(getString(R.string.activity_share_type_more));
        twitterBean.setRes(R.mipmap.icon_share_type_more);
        shareBeanList.add(twitterBean);
        ShareBean weiboBean = new ShareBean();
        weiboBean.setName(getString(R.string.txt_round));
        weiboBean.setRes(R.mipmap.icon_share_type_round);
        shareBeanList.add(weiboBean);
        ShareBean moleBean = new ShareBean();
        moleBean.setName(getString(R.string.activity_share_twitter));
        moleBean.setRes(R.mipmap.icon_share_twitter);
        shareBeanList.add(moleBean);
        ShareBean weChatFriendsBean = new ShareBean();
        weChatFriendsBean.setName(getString(R.string.activity_share_copy));
        weChatFriendsBean.setRes(R.mipmap.icon_share_address);
        shareBeanList.add(weChatFriendsBean);
    }

    @Override
    protected void initData() {
        intentFlag = getIntent().getIntExtra("intentFlag", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.transfer_share;
    }

    @Override
    protected void initView() {
        // Either extra may be absent and leave its field null; string concatenation in the share
        // branches then inserts the text "null".
        url = getIntent().getStringExtra(WEB_URL);
        content = getIntent().getStringExtra(WEB_CONTENT);
        shareDialog = new ShareDialog(DeveloperShareActivity.this);
        // Created before registerCallback so the callback has a manager that onActivityResult can
        // dispatch through.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(DeveloperShareActivity.this);
        shareDialog.registerCallback(callbackManager, shareCallback);
        // Stretches the window to the screen in both directions, so touches outside the share
        // panel still land in this activity and reach onTouchEvent.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        shareDialog = new ShareDialog(DeveloperShareActivity.this);
        getData();
        // Four columns give one row for the four entries from getData.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvCoinList.setLayoutManager(layoutManager);
        transferAdapter = new ShareAdapter(shareBeanList);
        rvCoinList.setAdapter(transferAdapter);
        transferAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the index into shareBeanList of the cell whose child view was
                // clicked.
                switch (position) {
                    case 0:
                        try {
                            // ACTION_SEND with text/plain targets apps that accept shared text;
                            // the chooser wraps it so the user confirms the target.
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            // getFullPackageName returns null when no installed handler matches;
                            // setPackage(null) then leaves the intent unrestricted, so the chooser
                            // lists every text handler.
                            String name = getFullPackageName("whatsapp");
                            shareIntent.setPackage(name);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                            // The shared text is the content, a line break, then the url; for
                            // example content "Join me" and url u give "Join me", newline, u. Case
                            // 3 copies the same format.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, content + "\n" + (url));
                            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
                            // The event is posted as soon as the chooser is launched, not when a
                            // share completes, since startActivity returns no result here.
                            if (intentFlag == 1) {
                                Log.d("ad", "sharedAll called with: adapter = [" + adapter + "], view = [" + view + "], position = [" + position + "]");
                                EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_SHARED_RESULT));
                            }
                        } catch (NullPointerException e) {
                        }
                        break;
                    case 1:

                        try {
                            // If url is not a valid URL, the constructor throws
                            // MalformedURLException, which skips both the composer and the event
                            // post; the activity still closes below.
                            TweetComposer.Builder builder = new TweetComposer.Builder(DeveloperShareActivity.this)
                                    .url(new URL(url));
                            builder.text(content);
                            builder.show();
                            if (intentFlag == 1) {
                                EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_SHARED_RESULT));
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        // Both checks must pass before the link dialog opens; otherwise a
                        // throttled toast reports the failure and no event is posted.
                        if (PackageUtils.isFacebookInstalled(DeveloperShareActivity.this)) {
                            if (ShareDialog.canShow(ShareLinkContent.class)) {
                                // The link content carries url as the shared link and content as
                                // the quote text.
                                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                        .setContentUrl(Uri.parse(url))
                                        .setQuote(content)
                                        .build();
                                shareDialog.show(linkContent);
                                if (intentFlag == 1) {
                                    EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_SHARED_RESULT));
                                }
                            } else {
                                ToastUtils3.showToastThrottled(getString(R.string.share_to_facebook_error));
                            }
                        } else {
                            ToastUtils3.showToastThrottled(getString(R.string.share_to_facebook_error));
                        }
                        break;
                    case 3:
                        // Uses the clicked view's context both for the system clipboard service
                        // and for the toast text.
                        ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

                        cm.setText(content + "\n" + url);
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.txt_copied), Toast.LENGTH_SHORT).show();
                        if (intentFlag == 1) {
                            EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_SHARED_RESULT));
                        }
                        break;
                    default:
                        break;
                }
                // Runs after every branch, including failed shares and unknown positions, so a tap
                // on any cell closes the activity.
                outAnimation();
            }
        });
    }

    /**
     * Asks PackageManager for every activity that handles a text/plain ACTION_SEND and returns the
     * package of the first whose package name or activity class name, lowercased, contains the
     * given fragment; for example a package named x.whatsapp.y matches "whatsapp". Returns null
     * when nothing matches or the query finds no activities. The fragment itself is not
     * lowercased, so it must already be lowercase to match.
     */
    private String getFullPackageName(String packageName) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // Find the package name using a partial match
        PackageManager pm = getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
        if (!activityList.isEmpty()) {
            for (ResolveInfo app : activityList) {
                if ((app.activityInfo.packageName.toLowerCase().contains(packageName)) || (app.activityInfo.name.toLowerCase().contains(packageName))) {
                    return app.activityInfo.packageName;
                }
            }
        }
        return null;
    }


    /**
     * Forwards every result to callbackManager after the base handling, so the Facebook share flow
     * can report its outcome to shareCallback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bound to the tvCancel click by DeveloperShareActivity_ViewBinding; other ids fall through
     * without action.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                outAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through outAnimation first, then the default handling still runs and its
        // return value is passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            outAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes and replaces the window transition with no_anim for the entering screen and 0, no
     * animation, for this one; overridePendingTransition must follow finish to apply to this exit.
     */
    private void outAnimation() {
        finish();
        overridePendingTransition(R.anim.no_anim, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach here. The touch y is compared with the
        // screen top of rl_layout_vp: with the panel top at 1200, a tap at y 800 closes the
        // activity while a tap at 1300 does not. Every event still goes on to the superclass.
        int[] location = new int[2];
        rl_layout_vp.getLocationOnScreen(location);//获取在当前窗口内的绝对坐标
        float y = event.getY();//点击位置Y轴坐标
        int heightY = location[1];//区域顶部坐标
        DebugLogger.logError("heightY ===" + heightY);
        DebugLogger.logError("y ===" + y);

        if (y < heightY) {
            outAnimation();
        }
        return super.onTouchEvent(event);
    }

    public void setBackgroundAlpha(float alpha) {
        // Sets the whole window's opacity, where 0 is fully transparent and 1 fully opaque; the
        // change applies only through setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

}
