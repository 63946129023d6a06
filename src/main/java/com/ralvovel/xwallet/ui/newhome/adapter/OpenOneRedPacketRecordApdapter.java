/*
 * Shows who opened a single red packet: avatar, name, amount with unit, a crown and description
 * for the luckiest opener, and an optional USD estimate. The host supplies one USD rate through
 * setUsdRate and a skin id through setSkinId. Both are read on every bind, so rows bound before a
 * change keep the old values until they are rebound. A skin id above 1 takes title and subtitle
 * colours and the crown image from SkinManager; otherwise fixed default colours are used.
 */
package com.ralvovel.xwallet.ui.newhome.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.bean.redpacket.OpenListInfo;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.GlideUtils;
import com.ralvovel.xwallet.utils.MoneyUtils;
import com.ralvovel.xwallet.utils.SkinManager;

import java.math.BigDecimal;
import java.util.List;

import org.telegram.messenger.R;
import org.telegram.utils.skinbean.SkinList;

public class OpenOneRedPacketRecordApdapter extends BaseQuickAdapter<OpenListInfo, BaseViewHolder> {


    /**
     * Skin chosen by the host. The default 0, like 1, selects the built-in colours in convert.
     */
    int skinId;

    /**
     * Multiplier from the item's amount to USD. When it is null or empty, the USD line is hidden.
     */
    String usdRate;

    public OpenOneRedPacketRecordApdapter(@Nullable List<OpenListInfo> data) {
        super(R.layout.item_opened_one_red_packet_record, data);
    }

    public void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenListInfo item) {
        int position = helper.getAdapterPosition();
        RelativeLayout relativeLayout   = helper.getView(R.id.rlParent);
        // The row at adapter position 1 gets no top margin and every other row gets 12dp. Margins
        // are set in both branches because layout params survive view recycling.
        if(position == 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            relativeLayout.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
            params.setMargins(0, DensityUtils.dp2px(mContext, 12.0F), 0, 0);
            relativeLayout.setLayoutParams(params);
        }

        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvDesc = helper.getView(R.id.tvDesc);
        ImageView ivCrown = helper.getView(R.id.ivCrown);
        TextView tvUsd = helper.getView(R.id.tvUsd);
        TextView tvAmount = helper.getView(R.id.tvAmount);

        String amountString = item.getAmount();
        String avatarUrl = item.getAvatarUrl();
        String unit = item.getCurrencyUnit();
        String username = item.getUsername();
        boolean isLuckiest = item.isLuckiest();

        // Values starting with "http" (which also covers https) are loaded as URLs. Anything else
        // is treated as Base64-encoded image bytes.
        if(!TextUtils.isEmpty(avatarUrl) && avatarUrl.startsWith("http")){
            GlideUtils.getRequestManager(mContext)
                    .load(avatarUrl)
                    .dontAnimate()
                    .transitionOptions(DrawableTransitionOptions.withCrossFade())
                    .into(ivAvatar);
        }else{
            // Null becomes an empty string so Base64.decode gets a value, and empty input decodes
            // to an empty byte array.
            byte[] bytes = Base64.decode(avatarUrl == null ? "" : avatarUrl, Base64.NO_WRAP);
            GlideUtils.getRequestManager(mContext)
                    .loadBytes(bytes)
                    .dontAnimate()
                    .transitionOptions(DrawableTransitionOptions.withCrossFade())
                    .into(ivAvatar);
        }

        tvName.setText(username);
        tvAmount.setText(amountString + " " + unit);

        if(isLuckiest){
            tvDesc.setVisibility(View.VISIBLE);
            ivCrown.setVisibility(View.VISIBLE);
        }else{
            tvDesc.setVisibility(View.GONE);
            ivCrown.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(usdRate)) {
            tvUsd.setVisibility(View.VISIBLE);
            // Example: amount "1.23456" with rate "0.5" gives 0.61728, which ROUND_DOWN truncates
            // to "0.61" before MoneyUtils formats it. amountString must parse as a BigDecimal.
            String amountUsd = new BigDecimal(amountString).multiply(new BigDecimal(usdRate.toString())).setScale(2, BigDecimal.ROUND_DOWN).toString();
            String amountUsdFormat = MoneyUtils.formatMoney(amountUsd);
            tvUsd.setText(String.format("≈%s %s", amountUsdFormat, "USD"));
        } else {
            tvUsd.setVisibility(View.GONE);
        }

        // Skin colour strings go through Color.parseColor, which accepts forms such as "#RRGGBB".
        // The crown image is replaced by the skin's luckiest picture.
        if(skinId>1) {
            SkinList info = SkinManager.getInstance().getSkinById(skinId);
            if(info!=null) {
                String subTitleColor = info.getSubTitleColor();
                String titleColor = info.getTitleColor();
                String luckyiconUrl = info.getDetailSkin().getLuckiestPic();

                tvDesc.setTextColor(Color.parseColor(subTitleColor));
                tvUsd.setTextColor(Color.parseColor(subTitleColor));

                tvAmount.setTextColor(Color.parseColor(titleColor));
                tvName.setTextColor(Color.parseColor(titleColor));

                GlideUtils.getRequestManager(mContext)
                        .load(luckyiconUrl)
                        .into(ivCrown);
            }
        } else {
            // In the default look, the description and USD lines get a fixed ARGB colour, and the
            // name and amount take white from the agentweb library's colour resources.
            tvDesc.setTextColor(0xff80719a);
            tvUsd.setTextColor(0xff80719a);

            tvAmount.setTextColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
            tvName.setTextColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
        }

    }

    /**
     * USD rate
     * @param usdRate
     */
    public void setUsdRate(String usdRate) {
        // Only stores the rate. Nothing is rebound here, so visible rows change only after
        // notifyDataSetChanged or a fresh bind.
        this.usdRate = usdRate;
    }
}
