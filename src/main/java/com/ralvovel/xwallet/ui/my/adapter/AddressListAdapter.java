/*
 * RecyclerView adapter for saved withdrawal addresses, which marks the row whose address equals
 * selectedAddress with a selected icon. As an ItemCallback, moveItem reorders the list in place,
 * and removeItem asks the server to delete an entry and removes the row only when the reply's data
 * is true. addressList is the list passed to the constructor, which is also handed to the base
 * adapter.
 */
package com.ralvovel.xwallet.ui.my.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.ItemInterface.ItemCallback;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.bean.AddressListBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.DialogUtils;

import network.http.client.core.result.ApiResponse;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddressListBean, BaseViewHolder> implements ItemCallback {

    /**
     * Compared with each row's address by string equality; null or empty marks no row.
     */
    private String selectedAddress;
    private List<AddressListBean> addressList;
    private Context context;

    public AddressListAdapter(@Nullable List<AddressListBean> data, Context context) {
        super(R.layout.item_address, data);
        this.addressList = data;
        this.context = context;
    }

    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
        // Every row is redrawn because the previously marked row is not tracked.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean bean) {
        String address = bean.getAddress();
        helper.setText(R.id.tv_currency_unit, bean.getCurrencyUnit());
        // A null or empty value on either side never counts as selected, so an empty selection
        // cannot match an empty address.
        if (!TextUtils.isEmpty(selectedAddress) && !TextUtils.isEmpty(bean.getAddress()) && selectedAddress.equals(bean.getAddress())) {
            helper.setImageResource(R.id.iv_select, R.drawable.icon_address_selected);
        } else {
            helper.setImageResource(R.id.iv_select, R.drawable.radio);
        }
        helper.setText(R.id.tv_address, address);
        helper.setText(R.id.tv_remarks, bean.getRemarks());
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        if (addressList != null && addressList.size() > 0) {
            // Remove then insert at toPosition. For example, A,B,C moved from 0 to 2 becomes
            // B,C,A.
            addressList.add(toPosition, addressList.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void removeItem(int position) {
        // An out-of-range position is caught, so no delete request is made for it.
        try {
            if (addressList != null && addressList.size() > 0) {
                deleteAddress(position, addressList.get(position).getId());
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * The position captured here is the one removed on success, so the list must not shift while
     * the request is pending.
     */
    private void deleteAddress(int position, String addressId) {
        DialogUtils.showLoadingDialog(context);
        WithdrawApi.deleteWithdrawBalance(addressId, new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                // data is an unboxed Boolean; false leaves the row and the list unchanged.
                if (response.data) {
                    addressList.remove(position);
                    notifyItemRemoved(position);
                }
            }
        });
    }
}
