/*
 * Binds card order rows in a BaseQuickAdapter list. For each row, BillOrderType gives a type name,
 * an icon and a signed amount, bindStatus picks a status label and colour by order type, and a
 * month header appears only when the month differs from the row above. convert drives the work for
 * each row. bindStatus routes to one of several status helpers, each of which maps status integers
 * to string and colour resources on tv_status.
 */
package com.ralvovel.xwallet.ui.card.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.CardOrderBean;
import com.ralvovel.xwallet.bean.annotationsbean.BillOrderType;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;

import java.util.List;

public class CardBalanceAdapter extends BaseQuickAdapter<CardOrderBean.OrderOutputListBean, BaseViewHolder> {
    /**
     * Used for every string and colour lookup in the status helpers.
     */
    private Context context;

    public CardBalanceAdapter(@Nullable List<CardOrderBean.OrderOutputListBean> data, Context context) {
        super(R.layout.item_fragment_card_order_balance, data);
        this.context = context;
    }

    /**
     * Statuses 0 to 3 set both text and colour; any other value leaves tv_status untouched, so a
     * recycled view keeps what an earlier row set.
     */
    private void setStatusTextStyle(BaseViewHolder helper, int status) {
        if (status == 0) {
            helper.setText(R.id.tv_status, context.getString(R.string.bill_money_unknown));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_FFBC31));
        } else if (status == 1) {
            helper.setText(R.id.tv_status, context.getString(R.string.bill_money_processing));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_2973D7));
        } else if (status == 2) {
            helper.setText(R.id.tv_status, context.getString(R.string.bill_money_res_failed));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_FA3335));
        } else if (status == 3) {
            helper.setText(R.id.tv_status, context.getString(R.string.successfull_text));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_EED433));
        }
    }

    /**
     * Sets text only, for statuses 0 to 2; bindStatus follows it with setStatusTextStyle, which
     * sets the same text again, adds colour and also covers status 3.
     */
    private void setShortStatusText(BaseViewHolder helper, int status) {
        if (status == 0) {
            helper.setText(R.id.tv_status, context.getString(R.string.bill_money_unknown));
        } else if (status == 1) {
            helper.setText(R.id.tv_status, context.getString(R.string.bill_money_processing));
        } else if (status == 2) {
            helper.setText(R.id.tv_status, context.getString(R.string.bill_money_res_failed));
        }
    }

    /**
     * 设置退款的状态
     */
    private void setRefundStatusText(BaseViewHolder helper, int status) {
        // Statuses 0 and 3 share the color_EED433 colour but show different texts; values outside
        // 0 to 3 change nothing.
        if (status == 0) {
            helper.setText(R.id.tv_status, context.getString(R.string.bill_money_process));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_EED433));
        } else if (status == 1) {
            helper.setText(R.id.tv_status, context.getString(R.string.bill_money_processing));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_2973D7));
        } else if (status == 2) {
            helper.setText(R.id.tv_status, context.getString(R.string.bill_money_res_failed));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_FA3335));
        } else if (status == 3) {
            helper.setText(R.id.tv_status, R.string.bill_finish);
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_EED433));
        }
    }

    /**
     * Transfer statuses run from 0 to 4, and 0 and 4 both show the bill_money_process text in
     * color_EED433; values outside that range change nothing.
     */
    private void setTransferStatusText(BaseViewHolder helper, int status) {
        if (status == 0) {
            helper.setText(R.id.tv_status, context.getString(R.string.bill_money_process));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_EED433));
        } else if (status == 1) {
            helper.setText(R.id.tv_status, context.getString(R.string.waiting_confirm));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_EED433));
        } else if (status == 2) {
            helper.setText(R.id.tv_status, context.getString(R.string.bill_money_be_refuesed));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_2973D7));
        } else if (status == 3) {
            helper.setText(R.id.tv_status, context.getString(R.string.bill_money_res_failed));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_FA3335));
        } else if (status == 4) {
            helper.setText(R.id.tv_status, context.getString(R.string.bill_money_process));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_EED433));
        }
    }

    /**
     * The result is the symbol string followed directly by amount, with no separator between them.
     */
    public String formatAmount(BillOrderType billOrderType, String amount) {
        return billOrderType.getSymbol() + amount;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CardOrderBean.OrderOutputListBean item) {
        int orderType = item.getOrderType();
        long dt = item.getDt();
        int status = item.getStatus();
        // A new BillOrderType for each row turns the integer order type into a name, an icon and a
        // symbol.
        BillOrderType billOrderType = new BillOrderType();
        billOrderType.setmOrderType(orderType);
        baseViewHolder.setText(R.id.tv_order_type, billOrderType.getTypeName());
        // Default money text: the type symbol, the amount from formatEightDigits and the currency
        // unit. The two checks below overwrite it for special cases.
        baseViewHolder.setText(R.id.tv_money, formatAmount(billOrderType, AmountFormatter.formatEightDigits(item.getCurrencyMoney()) + " " + item.getCurrencyUnit()));
        baseViewHolder.setImageResource(R.id.iv_icon, billOrderType.getIcon());
        // Type 9 replaces the type symbol with one chosen by refund type: refundType 1 gives "-",
        // and any other value gives "+".
        if (orderType == 9) {
            if (item.getRefundType() == 1) {
                baseViewHolder.setText(R.id.tv_money, "-" + AmountFormatter.formatEightDigits(item.getCurrencyMoney()) + " " + item.getCurrencyUnit());
            } else {
                baseViewHolder.setText(R.id.tv_money, "+" + AmountFormatter.formatEightDigits(item.getCurrencyMoney()) + " " + item.getCurrencyUnit());
            }
        }
        // Type 17 with status 3 shows the amount and unit with no sign at all.
        if (orderType == 17 && item.getStatus() == 3) {
            baseViewHolder.setText(R.id.tv_money, AmountFormatter.formatEightDigits(item.getCurrencyMoney()) + " " + item.getCurrencyUnit());
        }
        bindStatus(baseViewHolder, status, orderType);
        String month;
        // Adapter position p is treated as data index p - 1, so data index p - 2 is the row above.
        // Positions 0 and 1 always show the month header. Example: position 3 compares its month
        // with getData().get(1); equal months hide the header and show the divider, and different
        // months show the header with this row's month.
        if ((baseViewHolder.getAdapterPosition() - 1) > 0) {
            month = DateFormatUtils.formatMonthYear(dt);
            String preMonthYear = DateFormatUtils.formatMonthYear(getData().get(baseViewHolder.getAdapterPosition() - 2).getDt());
            if (preMonthYear.equals(month)) {
                baseViewHolder.setVisible(R.id.ll_year, false);
                baseViewHolder.setVisible(R.id.divider, true);
            } else {
                baseViewHolder.setVisible(R.id.ll_year, true);
                baseViewHolder.setVisible(R.id.divider, false);
                baseViewHolder.setText(R.id.tv_month, DateFormatUtils.formatMonthYear(item.getDt()));
            }
        } else {
            baseViewHolder.setVisible(R.id.ll_year, true);
            baseViewHolder.setVisible(R.id.divider, false);
            baseViewHolder.setText(R.id.tv_month, DateFormatUtils.formatMonthYear(item.getDt()));
        }
        baseViewHolder.setText(R.id.tv_time, DateFormatUtils.formatDateTimeShort(dt));
    }

    /**
     * Routes to a status helper by order type. Types not listed use the default style. Types 5,
     * 10, 14, 15, 18, 19 and 20 show the processing text whatever the status. Types 8 and 9 apply
     * the short style and then the full style. Type 3 uses setStatusByIndex, types 0 and 4 use the
     * refund mapping, and types 2 and 11 use the transfer mapping.
     */
    public void bindStatus(BaseViewHolder helper, int status, int orderType) {
        switch (orderType) {
            //其他类型
            default:
                setStatusTextStyle(helper, status);
                break;
            case 5:
            case 10:
            case 18:
            case 14:
            case 15:
            case 19:
            case 20:
                setDefaultStatus(helper);
                break;
            //线下消费    线上消费
            case 8:
            case 9:
                setShortStatusText(helper, status);
                // continues with the general status style as well
                setStatusTextStyle(helper, status);
                break;
            case 3:
                setStatusByIndex(helper, status);
                break;
            case 0:
            case 4:
                //退款类
                setRefundStatusText(helper, status);
                break;
            case 2:
            case 11:
                //转账
                setTransferStatusText(helper, status);
                break;
        }
    }

    /**
     * Sets the processing text and color_2973D7, ignoring the row's status.
     */
    private void setDefaultStatus(BaseViewHolder viewHolder) {
        viewHolder.setText(R.id.tv_status, context.getString(R.string.bill_money_processing));
        viewHolder.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_2973D7));
    }

    /**
     * Here status 0 shows the failed text and status 1 the processing text; other values leave
     * tv_status unchanged.
     */
    private void setStatusByIndex(BaseViewHolder helper, int status) {
        if (status == 0) {
            helper.setText(R.id.tv_status, context.getString(R.string.bill_money_res_failed));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_FA3335));
        } else if (status == 1) {
            helper.setText(R.id.tv_status, context.getString(R.string.bill_money_processing));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.color_2973D7));
        }
    }

}
