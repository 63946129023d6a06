/*
 * Horizontal strip of ad banners whose height is a fixed fraction of its width. setBannerStyle
 * keeps the ad list and rebuilds one equally weighted image child per entry. A click looks up the
 * entry by the child's id, opens its link in one of two in-app browser activities according to its
 * type, and logs an analytics event with its position and id.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.WebViewBean;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperBrowserActivity;
import com.ralvovel.xwallet.utils.AnalyticsHelper;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.web.WebActivity;

import java.util.List;

public class BannerLayoutView extends LinearLayout implements View.OnClickListener {

    /**
     * Set by setBannerStyle; onClick indexes into it by position, so it must hold the entries the
     * current children were built from.
     */
    private List<CardListInfoBean.AdListBean> adList;
    private AnalyticsHelper statisticsHelper;
    public BannerLayoutView(Context context) {
        super(context);
        initView();
    }

    public BannerLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        setOrientation(HORIZONTAL);
        statisticsHelper = new AnalyticsHelper(getContext());
    }

    public void trackBannerClick(int index, String id) {
        Bundle bundle = new Bundle();
        // Label joins index and id with underscores, e.g. index 1 and id "42" give
        // XWallerBanner_1_42.
        bundle.putString("banner","XWallerBanner_" + index + "_" + id);
        statisticsHelper.logEvent("XWalletAd", bundle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the incoming specs first; only this view's own height is
        // replaced afterwards. Example: a 1080 px width gives (int) 396.73, so 396 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //比例根据图片的比例计算
        int heightSize = (int) (widthSize * 0.3673469387755102);
        //最后测量 setMeasuredDimension(宽，高)
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setBannerStyle(List<CardListInfoBean.AdListBean> adList) {
        // adList must be non-null; an empty list just clears the strip and adds nothing.
        int count = adList.size();
        this.adList = adList;
        //移除子View
        if(getChildCount() > 0){
            removeAllViews();
        }
        int space = 0;
        for (int i = 0; i < count; i++) {
            //创建imageView
            ImageView imageView = new ImageView(getContext());
            // Added before its params are read so LinearLayout has supplied its own LayoutParams
            // type for the cast below.
            addView(imageView);
            LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            layoutParams.height =  LayoutParams.MATCH_PARENT;
            layoutParams.width = LayoutParams.MATCH_PARENT;
            // Equal weights with MATCH_PARENT widths split the row evenly between the children.
            layoutParams.weight = 1;
            String url;
            int  res;
            // With several ads each child uses the small picture, its placeholder and a 6 dp gap;
            // a single ad uses the big picture and no margins, because space stays 0.
            if (count > 1) {
                space = DensityUtils.dp2px(getContext(),6f);
                url = adList.get(i).getSmallPicUrl();
                res = R.drawable.banner_layout_view_bg_2;
            } else {
                url = adList.get(i).getBigPicUrl();
                res = R.drawable.banner_layout_view_bg;
            }
            // Only the first child gets bannerOne; every later child gets bannerTwo, which onClick
            // maps to the second list entry. With two ads the right and left margins add up to a
            // 12 dp gap.
            if (i == 0) {
                imageView.setId(R.id.bannerOne);
                layoutParams.rightMargin = space;
            } else {
                imageView.setId(R.id.bannerTwo);
                layoutParams.leftMargin = space;
            }
            imageView.setLayoutParams(layoutParams);
            imageView.setOnClickListener(this);
            GlideImageLoader.getInstance().loadCroppedUrlImage(getContext(), res, url, imageView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bannerOne:
                CardListInfoBean.AdListBean linkOne = adList.get(0);
                DebugLogger.logInfo("点击了bannerOne-->>" + linkOne.getLinkUrl() + "---->>>" + linkOne.getType());
                openBannerLink(linkOne.getType(), linkOne.getTitle(), linkOne.getLinkUrl());
                trackBannerClick(0, linkOne.getId());
                break;
            case R.id.bannerTwo:
                CardListInfoBean.AdListBean linkTwo = adList.get(1);
                DebugLogger.logInfo("点击了bannerTwo-->>" + linkTwo.getLinkUrl() + "---->>>" + linkTwo.getType());
                openBannerLink(linkTwo.getType(), linkTwo.getTitle(), linkTwo.getLinkUrl());
                trackBannerClick(1, linkTwo.getId());
                break;
            default:
                break;
        }
    }

    public void openBannerLink(int type, String title, String linkUrl) {
        // Type 0 opens WebActivity with the URL plus a JSON-serialized WebViewBean for a white bar
        // with black text and back icon; any other type opens DeveloperBrowserActivity with the
        // URL and router type 7.
        if (type == 0) {
            WebViewBean webViewBean = new WebViewBean();
            Intent intent = new Intent(getContext(), WebActivity.class);
            webViewBean.setTitle(title);
            webViewBean.setBgColor("#FFFFFF");
            webViewBean.setColor("#000000");
            webViewBean.setOpacity(1f);
            webViewBean.setBlackBackIcon(true);
            intent.putExtra("key_url", linkUrl);
            intent.putExtra("key_data", new Gson().toJson(webViewBean));
            getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), DeveloperBrowserActivity.class);
            intent.putExtra("url", linkUrl);
            intent.putExtra("routerType", 7);
            getContext().startActivity(intent);
        }
    }
}
