/*
 * Lists sent red packet records with the packet title, an amount prefixed "- ", the formatted time
 * and a USD estimate. Rates come from a per-unit cache. A missing unit hides the USD line and
 * calls ServerApi.findRate. The answer is stored for later binds, and this row is updated only if
 * its view still carries the same record tag.
 */
package com.ralvovel.xwallet.ui.newhome.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.bean.redpacket.SendRecordInfo;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.MoneyUtils;

import network.http.client.core.result.ApiResponse;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.telegram.messenger.R;

public class RedPacketSendAdapter extends BaseQuickAdapter<SendRecordInfo, BaseViewHolder> {

    /**
     * Maps a currency unit to its USD rate string. Shared by all rows and filled from findRate
     * responses.
     */
    HashMap<String, String> rates;

    public RedPacketSendAdapter(@Nullable List<SendRecordInfo> data) {
        super(R.layout.item_all_red_packet_record, data);
        rates = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, SendRecordInfo item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvUsd = helper.getView(R.id.tvUsd);
        TextView tvAmount = helper.getView(R.id.tvAmount);
        TextView tvTime = helper.getView(R.id.tvTime);

        String amountString = item.getAmount();
        String unit = item.getCurrencyUnit();
        String title = item.getTitle();
        Long dt = item.getDt();

        // If date formatting throws, the error is printed and the time is cleared. Sent amounts carry a
        // leading "- ".
        try {
            tvName.setText(title);
            tvAmount.setText("- " + amountString + " " + unit);
            String time = DateFormatUtils.formatDateTimeIso(dt);
            tvTime.setText(time);
        } catch (Exception e) {
            tvTime.setText("");
            e.printStackTrace();
        }
        // Tagging the view with this record lets the callback below tell, by identity, whether the
        // view was rebound to another record meanwhile.
        tvUsd.setTag(item);

        String rate = rates.get(unit);

        // Example: amount "2.5" at cached rate "3" gives 7.5, scaled to "7.50" with ROUND_DOWN
        // before formatting. A formatted result of exactly "0" hides the line.
        if(!TextUtils.isEmpty(rate)) {
            tvUsd.setVisibility(View.VISIBLE);

            String amountUsd = new BigDecimal(amountString).multiply(new BigDecimal(rate)).setScale(2, BigDecimal.ROUND_DOWN).toString();
            String amountUsdFormat = MoneyUtils.formatMoney(amountUsd);
            if(!TextUtils.isEmpty(amountUsdFormat) && "0".equals(amountUsdFormat)) {
                tvUsd.setVisibility(View.GONE);
            } else {
                tvUsd.setVisibility(View.VISIBLE);
            }
            tvUsd.setText(String.format("≈%s %s", amountUsdFormat, "USD"));
        } else {
            tvUsd.setVisibility(View.GONE);
            // Each bind that misses the cache issues its own request, so several rows with one
            // unit may each query before the first answer arrives.
            ServerApi.findRate("USD", unit, new ErrorHandlingCallback<ApiResponse<Map>>(mContext) {

                @Override
                public void onSuccess(ApiResponse<Map> response) {
                    String rate = String.valueOf(response.data.get("rate"));
                    // The rate is cached before the stale-row check, so a recycled view still adds
                    // its rate for later binds.
                    rates.put(unit, rate);
                    if (tvUsd.getTag() != item) {
                        return;
                    }
                    tvUsd.setVisibility(View.VISIBLE);


                    String amountUsd = new BigDecimal(amountString).multiply(new BigDecimal(rate.toString())).setScale(2, BigDecimal.ROUND_DOWN).toString();
                    String amountUsdFormat = MoneyUtils.formatMoney(amountUsd);
                    if(!TextUtils.isEmpty(amountUsdFormat) && "0".equals(amountUsdFormat)) {
                        tvUsd.setVisibility(View.GONE);
                    } else {
                        tvUsd.setVisibility(View.VISIBLE);
                    }
                    String amountUsdText = String.format("≈%s %s", amountUsdFormat, "USD");

                    tvUsd.setText(amountUsdText);
                }
            });
        }
    }
}
