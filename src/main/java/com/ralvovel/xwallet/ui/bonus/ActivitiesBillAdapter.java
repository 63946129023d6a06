/*
 * Binds each FindAllOrderBean to a red_item_bill row. For every bind, convert branches on the
 * order type to pick an icon, a status-pill background and text colour, a label, a detail line and
 * a "+" or "-" sign. It then writes one or two amount lines and the time. The label ends up in
 * tv_status. The logged-in user's ID number is read once when the adapter is built, and it feeds
 * the card-tail detail of the deposit-like types.
 */
package com.ralvovel.xwallet.ui.bonus;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.FindAllOrderBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.MaskUtils;

import java.util.List;

/**
 * The super constructor sets red_item_bill as the row layout. BaseQuickAdapter calls convert on
 * every bind, and rows are recycled, so every branch below resets the icon, the status background
 * and colour, and the detail text. This keeps values from a previous order from carrying over.
 */
public class ActivitiesBillAdapter extends BaseQuickAdapter<FindAllOrderBean, BaseViewHolder> {

    /**
     * Evaluated once at construction, so a later change of logged-in user is not seen until a new
     * adapter is built. getLoginBean() must be non-null at that moment, or construction throws.
     */
    String userIdNum = AppPreferences.requireInstance().getLoginBean().getIdNum();

    /**
     * data may be null; it is passed straight to BaseQuickAdapter.
     */
    public ActivitiesBillAdapter(@Nullable List<FindAllOrderBean> data) {
        super(R.layout.red_item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindAllOrderBean item) {
        // text_1 becomes the tv_status label, text_2 the detail line for card-based types, and
        // isPlus the sign placed before both amounts. Types that never assign them keep these
        // empty defaults; for example, case 10 and default show amounts with no sign.
        String text_1 = "";
        String text_2 = "";
        String miningText = "";
        String isPlus = "";

        ImageView icon = helper.getView(R.id.iv_icon);
        int orderType = item.getOrderType();
        // 0 and 4 share one branch, 1 and 6 set identical views, and any value without a case,
        // such as 8, falls to default.
        switch (orderType) {
            case 0:
            case 4:
            {
                // Status strings differ per order type; here 0 gives status_2, 1 gives status_3
                // and 2 gives status. Any other status leaves miningText empty.
                switch (item.getStatus()) {
                    case 0:
                        miningText = mContext.getString(R.string.activities_bill_status_2);
                        break;
                    case 1:
                        miningText = mContext.getString(R.string.activities_bill_status_3);
                        break;
                    case 2:
                        miningText = mContext.getString(R.string.activities_bill_status);
                        break;
                }

                text_1 = mContext.getString(R.string.txt_deposit);
                icon.setImageResource(R.mipmap.ic_red_add);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.activities_bill_bg);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.activities_bill_color));

                // A non-zero cardType, or a type of 0, formats the tail from the user's ID number.
                // Only cardType 0 with a non-zero type uses the order's own card number; for
                // example, cardType 0 and type 1 use getCardNum().
                if (item.getCardType() != 0) {
                    text_2 = String.format(mContext.getString(R.string.red_txt_bank_tailed_codes), MaskUtils.getLastFourDigits(userIdNum));
                } else {
                    if (item.getType() == 0) {
                        text_2 = String.format(mContext.getString(R.string.red_txt_bank_tailed_codes), MaskUtils.getLastFourDigits(userIdNum));
                    } else {
                        text_2 = String.format(mContext.getString(R.string.red_txt_bank_tailed_codes), MaskUtils.getLastFourDigits(item.getCardNum()));
                    }
                }

                helper.setText(R.id.tv_detail, text_2);
                isPlus = "+";
            }
            break;
            case 1:
            {
                switch (item.getStatus()) {
                    case 0:
                        miningText = mContext.getString(R.string.txt_dealing_1);
                        break;
                    case 1:
                        miningText = mContext.getString(R.string.activities_bill_status_3);
                        break;
                    case 2:
                        miningText = mContext.getString(R.string.activities_bill_status);
                        break;
                }

                text_1 = mContext.getString(R.string.txt_withdraw);
                icon.setImageResource(R.drawable.activities_bill_icon_2);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.red_il_card_bg);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.blue6));
                // Withdrawals show the store name in place of a card tail.
                helper.setText(R.id.tv_detail, item.getStoreName());
                isPlus = "-";
            }
            break;
            case 2:
            {
                // Shopping orders accept status codes 0 to 4, a wider range than the other types,
                // and 4 maps to the timeout text.
                switch (item.getStatus()) {
                    case 0:
                        miningText = mContext.getString(R.string.txt_dealing_2);
                        break;
                    case 1:
                        miningText = mContext.getString(R.string.activities_bill_status_2);
                        break;
                    case 2:
                        miningText = mContext.getString(R.string.activities_bill_status_3);
                        break;
                    case 3:
                        miningText = mContext.getString(R.string.activities_bill_status);
                        break;
                    case 4:
                        miningText = mContext.getString(R.string.txt_timeout);
                        break;
                }
                text_1 = mContext.getString(R.string.txt_shopping);
                icon.setImageResource(R.drawable.activities_bill_icon);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.purple_il_card_bg);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.purple6));

                // The destination address is shown exactly as getToAddress() returns it.
                helper.setText(R.id.tv_detail, item.getToAddress());
                isPlus = "-";
            }
            break;
            case 3:
            {
                // Here status 0 maps to activities_bill_status and 1 to status_3, the reverse of
                // the deposit branch; other values leave miningText empty.
                switch (item.getStatus()) {
                    case 0:
                        miningText = mContext.getString(R.string.activities_bill_status);
                        break;
                    case 1:
                        miningText = mContext.getString(R.string.activities_bill_status_3);
                        break;
                }
                text_1 = mContext.getString(R.string.txt_deposit_pay);
                icon.setImageResource(R.mipmap.ic_red_card);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.activities_bill_bg_2);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.activities_bill_color_2));

                // Same tail rule as the deposit branch: the order's card number is used only for
                // cardType 0 with a non-zero type.
                if (item.getCardType() != 0) {
                    text_2 = String.format(mContext.getString(R.string.red_txt_bank_tailed_codes), MaskUtils.getLastFourDigits(userIdNum));
                } else {
                    if (item.getType() == 0) {
                        text_2 = String.format(mContext.getString(R.string.red_txt_bank_tailed_codes), MaskUtils.getLastFourDigits(userIdNum));
                    } else {
                        text_2 = String.format(mContext.getString(R.string.red_txt_bank_tailed_codes), MaskUtils.getLastFourDigits(item.getCardNum()));
                    }
                }

                helper.setText(R.id.tv_detail, text_2);
                isPlus = "+";

            }
            break;
            case 5:
            {
                text_1 = mContext.getString(R.string.activities_bill_text);
                icon.setImageResource(R.drawable.activities_bill_icon_3);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.red_il_card_bg);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.blue6));
                // The resource-id overload of setText resolves the string, so the label and the
                // detail both read activities_bill_text.
                helper.setText(R.id.tv_detail, R.string.activities_bill_text);
                isPlus = "+";
            }
            break;
            case 6:
            {
                switch (item.getStatus()) {
                    case 0:
                        miningText = mContext.getString(R.string.txt_dealing_1);
                        break;
                    case 1:
                        miningText = mContext.getString(R.string.activities_bill_status_3);
                        break;
                    case 2:
                        miningText = mContext.getString(R.string.activities_bill_status);
                        break;
                }
                text_1 = mContext.getString(R.string.txt_withdraw);
                icon.setImageResource(R.drawable.activities_bill_icon_2);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.red_il_card_bg);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.blue6));
                helper.setText(R.id.tv_detail, item.getStoreName());
                isPlus = "-";
            }
            break;
            case 7:
            {
                // Airdrop rows use a fixed status text whatever getStatus() returns. The detail is
                // cleared explicitly so a recycled row drops its old text.
                miningText = mContext.getString(R.string.activities_bill_status_3);
                text_1 = mContext.getString(R.string.txt_airdrop);
                icon.setImageResource(R.mipmap.ic_red_add);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.activities_bill_bg);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.activities_bill_color));
                helper.setText(R.id.tv_detail, "");
                isPlus = "+";
            }
            break;
            // Refund rows reuse the deposit styling and the card-tail rule but take a literal
            // label instead of a string resource.
            case 9:
                miningText = mContext.getString(R.string.activities_bill_status_3);
                icon.setImageResource(R.mipmap.ic_red_add);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.activities_bill_bg);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.activities_bill_color));


                if (item.getCardType() != 0) {
                    text_2 = String.format(mContext.getString(R.string.red_txt_bank_tailed_codes), MaskUtils.getLastFourDigits(userIdNum));
                } else {
                    if (item.getType() == 0) {
                        text_2 = String.format(mContext.getString(R.string.red_txt_bank_tailed_codes), MaskUtils.getLastFourDigits(userIdNum));
                    } else {
                        text_2 = String.format(mContext.getString(R.string.red_txt_bank_tailed_codes), MaskUtils.getLastFourDigits(item.getCardNum()));
                    }
                }


                helper.setText(R.id.tv_detail, text_2);
                text_1 = "退款";
                isPlus = "+";
                break;
            // Transfer rows set neither miningText nor a sign, so isPlus stays empty and both
            // amount lines start with the digits.
            case 10:
                icon.setImageResource(R.drawable.activities_bill_icon);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.purple_il_card_bg);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.purple6));
                helper.setText(R.id.tv_detail, R.string.activities_bill_title);
                text_1 = "转账";
                break;
            // Any order type without its own case gets a generic label, the ic_bill_other icon, an
            // empty detail and no sign.
            default:
                text_1 = mContext.getString(R.string.txt_order_type_none);
                icon.setImageResource(R.mipmap.ic_bill_other);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.purple_il_card_bg);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.purple6));
                helper.setText(R.id.tv_detail, "");
                break;
        }


        // TextUtils.isEmpty treats both null and "" as empty. Orders without a legal unit
        // therefore show only the currency amount and hide tv_otc_money_num; otherwise both lines
        // are filled. Example: isPlus "-", legal money 12.5 and unit X give "-" +
        // formatTwoDigits(12.5) + " X".
        if (TextUtils.isEmpty(item.getLegalUnit())) {
            helper.setText(R.id.tv_money_num, isPlus + AmountFormatter.formatEightDigits(item.getCurrencyMoney()) + " " + item.getCurrencyUnit());
            helper.setVisible(R.id.tv_otc_money_num, false);

        } else {
            helper.setVisible(R.id.tv_otc_money_num, true);
            helper.setText(R.id.tv_otc_money_num, isPlus + AmountFormatter.formatTwoDigits(item.getLegalMoney()) + " " + item.getLegalUnit());
            helper.setText(R.id.tv_money_num, isPlus + AmountFormatter.formatEightDigits(item.getCurrencyMoney()) + " " + item.getCurrencyUnit());

        }

        // The time text comes from DateFormatUtils.formatDateTimeNoZone applied to the order's dt
        // value.
        helper.setText(R.id.tv_time, DateFormatUtils.formatDateTimeNoZone(item.getDt()));
        // 状态栏显示订单类型文字，状态文字只被读取
        helper.setText(R.id.tv_status, text_1);
        // Makes ll_layout a child-click view, so taps on it reach whatever item-child click
        // listener the host sets on this adapter.
        helper.addOnClickListener(R.id.ll_layout);
    }
}
