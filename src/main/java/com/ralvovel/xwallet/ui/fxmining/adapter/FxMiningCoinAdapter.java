/*
 * Binds one mining order record per row. The order type picks the label, the icon and the sign of
 * the amount, and for some types the status also picks the status text and its color. Rows are
 * grouped by month: a month header shows only when a row's month differs from the record before it
 * in getData(). The amount line joins the sign, the amount from AmountFormatter.formatEightDigits
 * and the currency unit. Each row also shows a short date-time of the same timestamp.
 */
package com.ralvovel.xwallet.ui.fxmining.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.FxSearchCardUnitBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;

import java.util.List;

public class FxMiningCoinAdapter extends BaseQuickAdapter<FxSearchCardUnitBean.OrderOutputListBean, BaseViewHolder> {

    public FxMiningCoinAdapter(@Nullable List<FxSearchCardUnitBean.OrderOutputListBean> data) {
        super(R.layout.item_fx_mining, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FxSearchCardUnitBean.OrderOutputListBean item) {
        ImageView imgCoinType = helper.getView(R.id.item_img);
        // These are the defaults for any branch that leaves a value unset: empty type and status,
        // a plus sign and light_pink. So status 5 under types 3 and 8, and all of types 6 and 7,
        // keep light_pink.
        String coinType = "";
        String statusText = "";
        String symbol = "+";
        int color = R.color.light_pink;
        // Types 3 and 8 are handled the same way and both render as a burn with a minus sign. Type
        // 4 adds gas or coin with its own status set. Types 6 and 7 show pending whatever the
        // status. Any other type shows as a trading fee with no sign and no status text.
        switch (item.getOrderType()) {
            case 3:
                switch (item.getStatus()) {
                    case 0:
                        statusText = mContext.getString(R.string.uncomfirm);
                        //色值
                        color = R.color.red;
                        break;
                    case 1:
                        statusText = mContext.getString(R.string.processing);
                        //色值
                        color = R.color.red;
                        break;
                    case 2:
                        statusText = mContext.getString(R.string.processed);
                        //色值
                        color = R.color.red;
                        break;
                    case 3:
                        statusText = mContext.getString(R.string.expired_to_be_released);
                        //色值
                        color = R.color.red;
                        break;
                    case 4:
                        statusText = mContext.getString(R.string.invalidated);
                        //色值
                        color = R.color.red;
                        break;
                    case 6:
                        statusText = mContext.getString(R.string.succeed);
                        //色值
                        color = R.color.light_green;
                        break;
                    case 5:
                        statusText = mContext.getString(R.string.fail);
                        break;
                    // An unknown status leaves statusText empty but grays the color, so the status
                    // view is blank.
                    default:
                        //色值
                        color = R.color.text_gray_high;
                        break;
                }
                // This is set after the inner switch, so every status of type 3 gets a minus sign;
                // for example, status 6 shows succeed in light_green with a minus-prefixed amount.
                symbol = "-";
                coinType = mContext.getString(R.string.burn);
                imgCoinType.setImageResource(R.mipmap.icon_fx_mining_burn);
                break;
            case 4:
                switch (item.getStatus()) {
                    case 0:
                        statusText = mContext.getString(R.string.add_failure);
                        color = R.color.red;
                        break;
                    case 1:
                        // Pending keeps the default light_pink color.
                        statusText = mContext.getString(R.string.pending);
                        break;
                    case 2:
                        statusText = mContext.getString(R.string.succeed);
                        color = R.color.light_green;
                        break;
                    default:
                        color = R.color.text_gray_high;
                        break;
                }
                coinType = mContext.getString(R.string.add_gas_tips);
                imgCoinType.setImageResource(R.mipmap.ic_add_coin);
                break;
            case 6:
                statusText = mContext.getString(R.string.pending);
                coinType = mContext.getString(R.string.exchange_into);
                imgCoinType.setImageResource(R.mipmap.ic_exchange_into);
                break;
            case 7:
                coinType = mContext.getString(R.string.add_gas_title);
                statusText = mContext.getString(R.string.pending);
                imgCoinType.setImageResource(R.mipmap.ic_add_gas);
                break;
            case 8:
                switch (item.getStatus()) {
                    case 0:
                        statusText = mContext.getString(R.string.uncomfirm);
                        color = R.color.red;
                        break;
                    case 1:
                        statusText = mContext.getString(R.string.processing);
                        color = R.color.red;
                        break;
                    case 2:
                        statusText = mContext.getString(R.string.processed);
                        color = R.color.red;
                        break;
                    case 3:
                        statusText = mContext.getString(R.string.expired_to_be_released);
                        color = R.color.red;
                        break;
                    case 4:
                        statusText = mContext.getString(R.string.invalidated);
                        color = R.color.red;
                        break;
                    case 5:
                        statusText = mContext.getString(R.string.fail);
                        break;
                    case 6:
                        statusText = mContext.getString(R.string.succeed);
                        color = R.color.light_green;
                        break;
                    default:
                        color = R.color.text_gray_high;
                        break;
                }
                coinType = mContext.getString(R.string.burn);
                imgCoinType.setImageResource(R.mipmap.icon_fx_mining_burn);
                symbol = "-";
                break;
            default:
                // The empty symbol means trading-fee amounts carry no sign prefix, and statusText
                // stays empty.
                symbol = "";
                coinType = mContext.getString(R.string.trading_fee);
                imgCoinType.setImageResource(R.mipmap.ic_coin_logo);
                color = R.color.colorText;
                break;
        }
        // color holds a resource id, so it is resolved through ContextCompat.getColor before it is
        // applied.
        helper.setText(R.id.tv_status, statusText).setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, color));
        // For example, a type 8 row with unit U shows "-", the eight-digit amount, a space and U.
        helper.setText(R.id.tv_coin_money, symbol + AmountFormatter.formatEightDigits(item.getCurrencyMoney()) + " " + item.getCurrencyUnit());
        helper.setText(R.id.tv_coin_type, coinType);
        // The code treats adapter position p as data index p-1, so the previous record is
        // getData() index p-2. When p is 1 or less, including the -1 no-position value, the month
        // header is shown. For example, p=3 compares data index 2 with index 1 and hides
        // layout_top when both fall in the same month.
        if ((helper.getAdapterPosition() - 1) > 0) {
            String currentTime = DateFormatUtils.formatMonthYear(item.getDt());
            String preTime = DateFormatUtils.formatMonthYear(getData().get(helper.getAdapterPosition() - 2).getDt());
            // Both strings come from formatMonthYear, so grouping follows that formatted month
            // rather than raw timestamps.
            if (preTime.equals(currentTime)) {
                helper.setVisible(R.id.layout_top, false);
            } else {
                // The header is set visible here as well as hidden above, because a reused row may
                // still carry the hidden state from the record it showed before.
                helper.setVisible(R.id.layout_top, true);
                helper.setText(R.id.tv_time, DateFormatUtils.formatMonthYear(item.getDt()));
            }
        } else {
            helper.setVisible(R.id.layout_top, true);
            helper.setText(R.id.tv_time, DateFormatUtils.formatMonthYear(item.getDt()));
        }
        // The per-row time uses the short date-time format of the same dt that drives the month
        // grouping.
        helper.setText(R.id.tv_create_time, DateFormatUtils.formatDateTimeShort(item.getDt()));
    }
}
