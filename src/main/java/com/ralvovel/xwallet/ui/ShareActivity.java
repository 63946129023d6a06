/*
 * Full-screen share sheet offering four targets in a grid: a plain-text send through a chosen
 * messaging app, a tweet, a Facebook link share and copying to the clipboard. The link and text
 * come from the "WebURL" and "webContent" intent extras. Any tap on a target first reports the
 * share to the server, which on success broadcasts SHARE_SUCCESS over EventBus, then performs the
 * share and closes the sheet. The back key, the rlBack view and touches above the content panel
 * all close it the same way.
 */
package com.ralvovel.xwallet.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.adapter.ShareAdapter;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseWebActivity;
import com.ralvovel.xwallet.bean.BooleanBean;
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.bean.ShareBean;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.PackageUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseWebActivity {

    RecyclerView rvCoinList;
    RelativeLayout rl_layout_vp;
    RelativeLayout rl_layout_window;
    LinearLayout llClose;
    private List<ShareBean> shareItems;
    private ShareAdapter shareAdapter;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    private String shareUrl;
    private String shareContent;

    /**
     * Order matters: the click handler switches on adapter position, so index 0 is the app send, 1
     * the tweet, 2 Facebook and 3 copy link. Reordering these items requires changing that switch
     * too.
     */
    private void getData() {
        shareItems = new ArrayList<>();
        ShareBean shareBean = new ShareBean();
        shareBean.setName(getString(R.string.share_text_7));
        shareBean.setRes(R.drawable.share_bg_4);
        shareItems.add(shareBean);
        ShareBean shareBean1 = new ShareBean();
        shareBean1.setName(getString(R.string.twitter));
        shareBean1.setRes(R.drawable.share_icon_twitter);
        shareItems.add(shareBean1);
        ShareBean shareBean2 = new ShareBean();
        shareBean2.setName(getString(R.string.facebook));
        shareBean2.setRes(R.drawable.share_icon_facebook);
        shareItems.add(shareBean2);
        ShareBean shareBean3 = new ShareBean();
        shareBean3.setName(getString(R.string.copylink));
        shareBean3.setRes(R.drawable.icon_share_copy_link);
        shareItems.add(shareBean3);
    }


    /**
     * Queries every activity that accepts a text/plain ACTION_SEND and returns the package of the
     * first whose lowercased package or activity name contains the fragment. The fragment itself
     * is not lowercased, so it must be passed in lower case; null is returned when nothing
     * matches.
     */
    private String getFullPackageName(String simplePackageName) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        PackageManager pm = this.getPackageManager();
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(sendIntent, 0);
        if (!resInfoList.isEmpty()) {
            for (ResolveInfo resInfo : resInfoList) {
                String packageName = resInfo.activityInfo.packageName;
                if (packageName.toLowerCase().contains(simplePackageName) || resInfo.activityInfo.name.toLowerCase().contains(simplePackageName)) {
                    return packageName;
                }
            }
        }
        return null;
    }

    @Override
    protected void initView() {
        shareUrl = getIntent().getStringExtra("WebURL");
        shareContent = getIntent().getStringExtra("webContent");
        shareDialog = new ShareDialog(this);
        // The callback manager has to exist before registerCallback, because Facebook dialog
        // results are delivered through it from onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window fills the whole screen, so the area around the panel belongs to this
        // activity.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);
        getData();
        // Four columns, so the four targets sit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvCoinList.setLayoutManager(gridLayoutManager);
        shareAdapter = new ShareAdapter(shareItems);
        rvCoinList.setAdapter(shareAdapter);
        shareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reported on every tap, before the share runs and regardless of its outcome.
                reportShare();
                switch (position) {
                    case 0:
                        try {
                            Intent sendIntent = new Intent("android.intent.action.SEND");
                            String fullPackageName = getFullPackageName("whatsapp");
                            // When no app matches, setPackage(null) removes the restriction and
                            // the chooser lists every app that handles text sends.
                            sendIntent.setPackage(fullPackageName);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent + "\n" + shareUrl);
                            // A chooser is used so the user still confirms the target.
                            startActivity(Intent.createChooser(sendIntent, getString(R.string.app_share)));
                        } catch (NullPointerException e) {
                        }
                        break;
                    case 1:
                        try {
                            TweetComposer.Builder builder = new TweetComposer.Builder(ShareActivity.this)
                                    .url(new URL(shareUrl));
                            builder.text(shareContent);
                            builder.show();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        // A missing app and a dialog that cannot show link content both lead to
                        // the same throttled toast.
                        if (PackageUtils.isFacebookInstalled(ShareActivity.this)) {
                            if (ShareDialog.canShow(ShareLinkContent.class)) {
                                ShareLinkContent content = new ShareLinkContent.Builder()
                                        .setContentUrl(Uri.parse(shareUrl))
                                        .setQuote(shareContent)
                                        .build();
                                // The outcome comes back through shareCallback once
                                // onActivityResult forwards it to callbackManager.
                                shareDialog.show(content);
                            } else {
                                ToastUtils3.showToastThrottled(getString(R.string.share_toast_2));
                            }
                        } else {
                            ToastUtils3.showToastThrottled(getString(R.string.share_toast_2));
                        }
                        break;
                    case 3:
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) view.getContext().
                                getSystemService(Context.CLIPBOARD_SERVICE);

                        // Copies the same text, newline and link that the app send uses.
                        clipboard.setText(shareContent + "\n" + shareUrl);
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.share_toast), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
                // Runs after each branch, failed ones included, so the sheet closes after a tap.
                outAnimation();
            }
        });
    }

    /**
     * Results are only logged; the SHARE_SUCCESS event does not depend on them, since it comes
     * from reportShare.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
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
            String message = String.format("Error: %s", error.toString());
            DebugLogger.logError(message);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here is what delivers the Facebook dialog result to shareCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initData() {

    }

    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                outAnimation();
                break;
            default:
                break;
        }

    }

    /**
     * Back closes the sheet with the exit transition and still returns the default key handling's
     * result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            outAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }


    private void outAnimation() {
        finish();
        // Must follow finish immediately so that this animation is used for the closing
        // transition.
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Compares the panel's top edge, in screen coordinates, with the touch's y. For example,
        // with the panel top at 900 px, a touch at y 400 closes the sheet and one at 1000 does
        // not.
        int[] heightPix = new int[2];
        rl_layout_vp.getLocationOnScreen(heightPix);//获取头部View的位置
        int heightY = heightPix[1];//取出Y轴坐标
        float y = event.getY();//获取点击事件坐标Y

        DebugLogger.logError("heightY ===" + heightY);
        DebugLogger.logError("y ===" + y);
        if (y < heightY) {//当点击位置超过头部屏幕掉

            outAnimation();
        }
        // onTouchEvent sees only touches no child view consumed, so taps on the grid items never
        // reach this check.
        return super.onTouchEvent(event);
    }

    private void reportShare() {
        // The request is fired and not awaited; errors are ignored, so the share goes ahead
        // whatever the server answers.
        FxApi.modifyPeriodTaskStatus(new MiningErrorCallback<ApiResponse<BooleanBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<BooleanBean> booleanBeanApiResponse) {
                // Other screens learn about the share from this event only after the server
                // accepts the report.
                EventBus.getDefault().post(new EventBean(EventBean.SHARE_SUCCESS));
            }

            @Override
            public void onError(int errorCode, String error) {

            }
        });
    }
}
