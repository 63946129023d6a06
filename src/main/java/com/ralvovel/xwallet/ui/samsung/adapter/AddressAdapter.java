/*
 * Binds each address item to one rv_item_address row: a row number starting at one, the address,
 * and its balance followed by the coin symbol given at construction, or a lowercased loading label
 * while the balance is still empty.
 */
package com.ralvovel.xwallet.ui.samsung.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.ui.samsung.SelectAddressActivity;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<SelectAddressActivity.AddressItem, BaseViewHolder> {

    private Context context;
    private String symbol;

    public AddressAdapter(Context context, @Nullable List<SelectAddressActivity.AddressItem> data, String symbol) {
        super(R.layout.rv_item_address, data);
        this.context = context;
        this.symbol = symbol;

    }

    @Override
    protected void convert(BaseViewHolder helper, SelectAddressActivity.AddressItem item) {
        // Appending "" turns the position into text, so the CharSequence overload of setText is
        // picked instead of the one that takes a string resource id; position 0 shows "1".
        helper.setText(R.id.tv_accountName, helper.getAdapterPosition() + 1 + "");
        helper.setText(R.id.tv_address, item.getAddress());
        // isEmpty covers both null and "", and either one shows the loading label.
        if (!TextUtils.isEmpty(item.getBalance())) {
            helper.setText(R.id.tv_balance, item.getBalance() + " " + symbol);
        } else {
            helper.setText(R.id.tv_balance, context.getString(R.string.loadingTitle).toLowerCase());
        }
    }
}
