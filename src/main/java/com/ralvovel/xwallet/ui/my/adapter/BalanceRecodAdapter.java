/*
 * Binds each balance record row. It maps the order type and status code to a status label, a label
 * color, an amount sign, a type label and an icon, then prints the formatted amount with its
 * currency unit and the row's time. Rows are grouped by month: a row shows its month header only
 * when its month differs from the row before it, which it finds by reading the adapter's data
 * list.
 */
package com.ralvovel.xwallet.ui.my.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.BalanceOrderBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;

public class BalanceRecodAdapter extends BaseQuickAdapter<BalanceOrderBean.OrderOutputListBean, BaseViewHolder> {

    protected BalanceRecodAdapter() {
        super(0);
    }
    @Override
    protected void convert(BaseViewHolder helper, BalanceOrderBean.OrderOutputListBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // These defaults hold wherever a type or status has no branch of its own: empty labels,
        // the neutral record color and a plus sign. Only the type 1 and type 2 branches switch the
        // sign to minus.
        String statusStr = "";
        String typeStr = "";
        int statusColor = R.color.balance_recod_color;
        String moneyStr = "+";
        // Order types 0 and 4 share the top-up branch. In each branch the status code picks the
        // label and color, and the type picks the type label and icon.
        switch (item.getOrderType()){
            case 0:
            case 4:
                switch (item.getStatus()){
                    case 0:
                        statusStr = mContext.getString(R.string.balance_filed);
                        statusColor = R.color.bb7791;
                        break;
                    case 1:
                        statusStr = mContext.getString(R.string.balance_processing);
                        break;
                    case 2:
                        statusStr = mContext.getString(R.string.balance_completed);
                        statusColor = R.color.orange_FF502E;
                        break;
                    default:
                        statusColor = R.color.balance_recod_color;
                        break;
                }
                typeStr = mContext.getString(R.string.balance_top_up);
                iv_icon.setImageResource(R.drawable.icon_transaction_recharge);
                break;
            case 1:
                switch (item.getStatus()){
                    case 0:
                        statusStr = mContext.getString(R.string.cheques_info_recod_status_3);
                        statusColor = R.color.bb7791;
                        break;
                    case 1:
                        statusStr = mContext.getString(R.string.balance_processing);
                        break;
                    case 2:
                        statusStr = mContext.getString(R.string.balance_completed);
                        statusColor = R.color.orange_FF502E;
                        break;
                    default:
                        statusColor = R.color.balance_recod_color;
                        break;
                }
                moneyStr = "-";
                typeStr = mContext.getString(R.string.balance_order);
                iv_icon.setImageResource(R.drawable.icon_transaction_payment);
                break;
            // Type 2 has its own status table with five codes. Codes 0 and 4 both use the
            // balance_filed string and the bb7791 color, and code 2 keeps the neutral color.
            case 2:
                switch (item.getStatus()){
                    case 0:
                        statusStr = mContext.getString(R.string.balance_filed);
                        statusColor = R.color.bb7791;
                        break;
                    case 1:
                        statusStr = mContext.getString(R.string.lead_back_dis_in);
                        statusColor = R.color.bb7791;
                        break;
                    case 2:
                        statusStr = mContext.getString(R.string.balance_returned);
                        break;
                    case 3:
                        statusStr = mContext.getString(R.string.balance_completed);
                        statusColor = R.color.orange_FF502E;
                        break;
                    case 4:
                        statusStr = mContext.getString(R.string.balance_filed);
                        statusColor = R.color.bb7791;
                        break;
                    default:
                        statusColor = R.color.balance_recod_color;
                        break;
                }
                moneyStr = "-";
                typeStr = mContext.getString(R.string.lead_back);
                iv_icon.setImageResource(R.drawable.activities_bill_icon);
                break;
            // Type 5 ignores the status code. It always shows the processing label with the
            // neutral color and a plus sign.
            case 5:
                statusStr = mContext.getString(R.string.balance_processing);
                typeStr = mContext.getString(R.string.balance_tip_detail);
                iv_icon.setImageResource(R.drawable.icon_tip);
                break;
            // Type 3 reads status 0 as completed, while the other types use a different string for
            // 0. It reuses the top-up icon.
            case 3:
                switch (item.getStatus()){
                    case 0:
                        statusStr = mContext.getString(R.string.balance_completed);
                        statusColor = R.color.orange_FF502E;
                        break;
                    case 1:
                        statusStr = mContext.getString(R.string.balance_processing);
                        break;
                    default:
                        statusColor = R.color.balance_recod_color;
                        break;
                }
                typeStr = mContext.getString(R.string.balance_transfer_time);
                iv_icon.setImageResource(R.drawable.icon_transaction_recharge);
                break;
            // Unknown types leave both labels empty, drop the sign and use the orange color.
            default:
                moneyStr = "";
                statusColor = R.color.orange_FF502E;
                break;
        }
        helper.setText(R.id.tv_trans_type,statusStr);
        helper.setTextColor(R.id.tv_trans_type, ContextCompat.getColor(mContext,statusColor));
        // The amount text is the sign, the eight-digit formatted amount, a space and the currency
        // unit. For example, a type 1 row in unit USD starts with "-" and ends with " USD".
        helper.setText(R.id.tv_trans_num,moneyStr+ AmountFormatter.formatEightDigits(item.getCurrencyMoney())+" "+item.getCurrencyUnit());
        helper.setText(R.id.tv_type,typeStr);
        // The arithmetic treats adapter position minus one as this row's index in getData(), so
        // index position-2 is the previous row. The test holds only from the second data row on.
        // For example, position 3 compares its month with data item 1, while position 1 always
        // shows its header.
        if(helper.getAdapterPosition()-1 > 0){
            String date = DateFormatUtils.formatMonthYear(item.getDt());
            String date2 = DateFormatUtils.formatMonthYear(getData().get(helper.getAdapterPosition() - 2).getDt());
            if(date2.equals(date)){
                helper.setVisible(R.id.rl_layout_date,false);
            }else {
                helper.setVisible(R.id.rl_layout_date,true);
                helper.setText(R.id.tv_date, DateFormatUtils.formatMonthYear(item.getDt()));
            }
        }else {
            helper.setVisible(R.id.rl_layout_date,true);
            helper.setText(R.id.tv_date, DateFormatUtils.formatMonthYear(item.getDt()));
        }
        // The time line is set on every row, whether or not the month header is visible.
        helper.setText(R.id.tv_time, DateFormatUtils.formatDateTimeShort(item.getDt()));
        // Registers the item layout as a clickable child view, so taps on it are delivered through
        // the adapter's child-click listener.
        helper.addOnClickListener(R.id.item_layout);
    }
}
