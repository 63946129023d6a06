/*
 * Binds each bill record into an item_bill row. A switch on the order type picks the tag label,
 * icon, tag background and colour, detail text and the sign put in front of the amounts. The
 * shared code after the switch then writes the amounts, the time and the tag label. The user's ID
 * number is read once, from the stored login in the constructor, and only the gift-info branch
 * uses it. Rows are recycled, so convert resets the state badge and detail text before the switch
 * fills them.
 */
package com.ralvovel.xwallet.ui.home.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.FindAllOrderBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.annotationsbean.BillOrderType;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.MaskUtils;

import java.util.List;

public class BilAdapter extends BaseQuickAdapter<FindAllOrderBean, BaseViewHolder> {
    /**
     * Holds the logged-in user's ID number, or "" when no login is stored. It is set only in the
     * constructor, so a later login change is not picked up by this adapter.
     */
    String idNumber;

    public BilAdapter(@Nullable List<FindAllOrderBean> data) {
        super(R.layout.item_bill, data);
        LoginBean bean = AppPreferences.requireInstance().getLoginBean();
        if (bean != null) {
            idNumber = bean.getIdNum();
        } else {
            idNumber = "";
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, FindAllOrderBean item) {
        // Views are recycled, so these resets are needed. Without them, a "Refunded" badge or
        // detail text from an earlier row would stay visible on a row whose branch does not set
        // them.
        helper.setVisible(R.id.tv_state, false);
        helper.setText(R.id.tv_detail, "");
        ImageView imageView = (ImageView) helper.getView(R.id.iv_icon);
        // This is the default sign. It stays "+" for recharge, gift-info, airdrop, cheques, bonus,
        // received, refund-packet and code 100 rows, because those branches never change it.
        String money = "+";
        // Every branch, the default included, assigns this, so it is always set when it is written
        // to iv_tag after the switch.
        String type;

        switch (item.getOrderType()) {
            case BillOrderType.ORDER_TYPE_RECHARGE:
            case BillOrderType.ORDER_TYPE_RECHARGEPOS:
            case BillOrderType.ORDER_TYPE_NEWS_RECHARGE:
                type = mContext.getString(R.string.bil_title);
                imageView.setImageResource(R.drawable.bil_image_view_2);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.activities_bill_bg);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_075a47));
                // With no card number, the detail is the card name alone. Otherwise it is the name
                // plus the last four digits in parentheses. When the card name is empty, tv_detail
                // keeps the empty text set above.
                if (!TextUtils.isEmpty(item.getCardName())) {
                    if (TextUtils.isEmpty(item.getCardNum())) {
                        helper.setText(R.id.tv_detail, item.getCardName());
                    } else {
                        helper.setText(R.id.tv_detail, String.format("%1$s(%2$s)", item.getCardName(), MaskUtils.getLastFourDigits(item.getCardNum())));
                    }
                }
                break;
            case BillOrderType.ORDER_TYPE_CONSUME:
            case BillOrderType.ORDER_TYPE_NEWS_OUT_CONSUME:
                type = mContext.getString(R.string.wxs_tx_pay);
                imageView.setImageResource(R.drawable.ic_bill_paypoints);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.icon_tag_duihuan);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_3a75d2));
                helper.setText(R.id.tv_detail, item.getStoreName());

                // Status 3 shows the tv_state badge that was hidden at the top. Any other status
                // gives a minus sign.
                if (item.getStatus() == 3) {
                    helper.setText(R.id.tv_state, "Refunded");
                    helper.setVisible(R.id.tv_state, true);
                    // refunded orders are shown without a sign
                    money = "";
                } else {
                    money = "-";
                }
                break;
            case BillOrderType.ORDER_TYPE_WITHDRAW:
            case BillOrderType.ORDER_TYPE_MERCHANT_WITHDRAW:
            case BillOrderType.ORDER_TYPE_NEWS_WITHDRAW:
                money = "-";
                type = mContext.getString(R.string.wxs_whlorder);
                imageView.setImageResource(R.drawable.activities_bill_icon);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.icon_tag_blue);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_055ce));
                helper.setText(R.id.tv_detail, item.getToAddress());
                break;
            case BillOrderType.ORDER_TYPE_GIVEINFO:
                type = mContext.getString(R.string.wxs_xsample66);
                imageView.setImageResource(R.drawable.bil_image_view);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.icon_tag_cn);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_f48f38));
                // A nonzero card type, or card type 0 with type 0, shows the word9 text with the
                // last four digits of the user's own ID number. Only card type 0 with a nonzero
                // type uses word3 with the record's card number. For example, cardType 0 and type
                // 2 give word3 with the last four digits of cardNum.
                if (item.getCardType() != 0) {
                    helper.setText(R.id.tv_detail, String.format(mContext.getString(R.string.wxs_tuijian_word9), MaskUtils.getLastFourDigits(idNumber)));
                } else {
                    if (item.getType() == 0) {
                        helper.setText(R.id.tv_detail, String.format(mContext.getString(R.string.wxs_tuijian_word9), MaskUtils.getLastFourDigits(idNumber)));
                    } else {
                        helper.setText(R.id.tv_detail, String.format(mContext.getString(R.string.wxs_tuijian_word3), MaskUtils.getLastFourDigits(item.getCardNum())));
                    }
                }
                break;
            case BillOrderType.ORDER_TYPE_AIRDROP:
                type = mContext.getString(R.string.wxs_txtransfer);
                imageView.setImageResource(R.drawable.ic_bill_zhuanz);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.icon_tag_duihuan);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_3a75d2));
                // This passes a string resource id, so the row shows the same fixed text as the
                // tag label rather than record data.
                helper.setText(R.id.tv_detail, R.string.wxs_txtransfer);
                break;
            case BillOrderType.ORDER_TYPE_USER_CONSUME:
                money = "-";
                type = mContext.getString(R.string.wxs_tx_pay);
                imageView.setImageResource(R.drawable.ic_bill_paypoints);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.icon_tag_duihuan);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_3a75d2));
                helper.setText(R.id.tv_detail, item.getStoreName());
                break;
            case BillOrderType.ORDER_TYPE_CHEQUES:
                type = mContext.getString(R.string.wxs_tx_paywithpoints);
                imageView.setImageResource(R.drawable.ic_bill_paywithpoints);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.activities_bill_bg);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_075a47));
                helper.setText(R.id.tv_detail, item.getStoreName());

                break;
            case BillOrderType.ORDER_TYPE_BONUS:
            case BillOrderType.SHARE_INVITE_REWARD:
                type = mContext.getString(R.string.wxs_tx_npxs);
                imageView.setImageResource(R.drawable.bil_image_view);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.icon_tag_cn);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_f48f38));
                if (!TextUtils.isEmpty(item.getCardName())) {
                    if (TextUtils.isEmpty(item.getCardNum())) {
                        helper.setText(R.id.tv_detail, item.getCardName());
                    } else {
                        helper.setText(R.id.tv_detail, String.format("%1$s(%2$s)", item.getCardName(), MaskUtils.getLastFourDigits(item.getCardNum())));
                    }
                }
                break;
            case BillOrderType.ORDER_TYPE_REFUND:
                // A refund type of 1 gives "-". Every other value, 0 included, gives "+".
                money = item.getRefundType() == 1 ? "-" : "+";
                type = mContext.getString(R.string.wxs_tx_refund);
                imageView.setImageResource(R.drawable.ic_bill_transfer);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.icon_tag_duihuan);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_3a75d2));

                if (!TextUtils.isEmpty(item.getCardName())) {
                    if (TextUtils.isEmpty(item.getCardNum())) {
                        helper.setText(R.id.tv_detail, item.getCardName());
                    } else {
                        helper.setText(R.id.tv_detail, String.format("%1$s(%2$s)", item.getCardName(), MaskUtils.getLastFourDigits(item.getCardNum())));
                    }
                }
                break;
            case BillOrderType.ORDER_TYPE_TRANSF:
                // An empty sign means the amount shows with no prefix.
                money = "";
                type = mContext.getString(R.string.wxs_whlorder);
                imageView.setImageResource(R.drawable.ic_bill_duihan);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.icon_tag_blue);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_055ce));
                helper.setText(R.id.tv_detail, R.string.wxs_chg11);
                break;
            case BillOrderType.ORDER_TYPE_NEWS_TELEGRAM_SEND_PACKET:
                money = "-";
                type = mContext.getString(R.string.wxs_bill_flowfill3);
                imageView.setImageResource(R.drawable.ic_bill_charge);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.icon_tag_cn);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_f48f38));
                helper.setText(R.id.tv_detail, mContext.getString(R.string.wxs_bill_flowfill3));
                break;
            case BillOrderType.ORDER_TYPE_TELEGRAM_RECEIVED:
                type = mContext.getString(R.string.wxs_bill_flowfill);
                imageView.setImageResource(R.drawable.ic_bill_charge);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.icon_tag_cn);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_f48f38));
                helper.setText(R.id.tv_detail, mContext.getString(R.string.wxs_bill_flowfill));
                break;
            case BillOrderType.ORDER_TYPE_NEWS_TELEGRAM_REFUND_PACKET:
                type = mContext.getString(R.string.wxs_frezon18);
                imageView.setImageResource(R.drawable.ic_bill_charge);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.icon_tag_cn);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_f48f38));
                helper.setText(R.id.tv_detail, mContext.getString(R.string.wxs_frezon18));
                break;
            // Raw code 100 has no named constant. It fills the detail by the same card-name rule
            // as the recharge branch and keeps the "+" sign.
            case 100:
                type = mContext.getString(R.string.wxs_tx_convert6);
                imageView.setImageResource(R.drawable.ic_bill_pay);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.icon_tag_cn);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_f48f38));
                if (!TextUtils.isEmpty(item.getCardName())) {
                    if (TextUtils.isEmpty(item.getCardNum())) {
                        helper.setText(R.id.tv_detail, item.getCardName());
                    } else {
                        helper.setText(R.id.tv_detail, String.format("%1$s(%2$s)", item.getCardName(), MaskUtils.getLastFourDigits(item.getCardNum())));
                    }
                }
                break;
            // Raw code 101 uses the same card-name detail rule but shows a "-" sign.
            case 101:
                money = "-";
                type = mContext.getString(R.string.wxs_tx_transfer);
                imageView.setImageResource(R.drawable.ic_bill_pay);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.icon_tag_cn);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_f48f38));
                if (!TextUtils.isEmpty(item.getCardName())) {
                    if (TextUtils.isEmpty(item.getCardNum())) {
                        helper.setText(R.id.tv_detail, item.getCardName());
                    } else {
                        helper.setText(R.id.tv_detail, String.format("%1$s(%2$s)", item.getCardName(), MaskUtils.getLastFourDigits(item.getCardNum())));
                    }
                }
                break;
            // Any unlisted order type gets a generic label and icon, no sign and an empty detail.
            default:
                money = "";
                type = mContext.getString(R.string.bil_text);
                imageView.setImageResource(R.drawable.bill_icon_type);
                helper.setBackgroundRes(R.id.iv_tag, R.drawable.icon_tag_blue);
                helper.setTextColor(R.id.iv_tag, ContextCompat.getColor(mContext, R.color.color_055ce));
                helper.setText(R.id.tv_detail, "");
                break;
        }

        // Without a legal unit, only the crypto amount is shown and the fiat line is hidden. With
        // money "-" and unit ETH, tv_num reads "-", then the eight-digit amount, then " ETH".
        if (TextUtils.isEmpty(item.getLegalUnit())) {
            helper.setText(R.id.tv_num, money + AmountFormatter.formatEightDigits(item.getCurrencyMoney()) + " " + item.getCurrencyUnit());
            helper.setVisible(R.id.tv_currency_num,false);
        } else {
            // Both lines take the same sign prefix, so a debit shows "-" on the crypto and the
            // fiat amounts alike.
            helper.setVisible(R.id.tv_currency_num,true);
            helper.setText(R.id.tv_currency_num, money + AmountFormatter.formatTwoDigits(item.getLegalMoney()) + " " + item.getLegalUnit());
            helper.setText(R.id.tv_num, money + AmountFormatter.formatEightDigits(item.getCurrencyMoney()) + " " + item.getCurrencyUnit());
        }
        helper.setText(R.id.tv_time, DateFormatUtils.formatDateTimeNoZone(item.getDt()));
        // The tag label is written only after the switch, because each branch only chooses its
        // text.
        helper.setText(R.id.iv_tag, type);

        // Taps on ll_first_out reach the host through the adapter's child-click listener.
        helper.addOnClickListener(R.id.ll_first_out);

    }
}
