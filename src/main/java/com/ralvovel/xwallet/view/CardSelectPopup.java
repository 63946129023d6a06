/*
 * A full-screen popup that lists the cards for a currency address and returns the card the user
 * taps. Building the popup inflates its layout, wires the close and outside areas to dismiss, and
 * starts an asynchronous request through ServerApi. The cards that arrive are added to the list
 * adapter. Tapping a row passes that card to the CardSelectListener and closes the popup.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.bean.FindCardBean;
import com.ralvovel.xwallet.ui.my.adapter.BalanceCardInfoListAdapter;
import com.ralvovel.xwallet.utils.DebugLogger;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.R;

public class CardSelectPopup extends PopupWindow {
    private Context context;
    private BalanceCardInfoListAdapter adapter;
    private List<FindCardBean> cards;
    private String address;
    private CardSelectListener listener;

    public CardSelectPopup(Context context,String address) {
        super(context);
        this.context = context;
        cards = new ArrayList<>();
        this.address = address;
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background is set together with focusable and outside-touchable, so taps
        // outside the content can close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.AnimationPopupWindow);
        setFocusable(true);
        setOutsideTouchable(true);
        // initView also calls loadCards, so creating the popup already starts the network request.
        initView();
    }

    public void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_card, null);
        RelativeLayout rlClose = contentView.findViewById(R.id.rlSelectClose);
        LinearLayout llWalletContent = contentView.findViewById(R.id.llWalletContent);
        RecyclerView cardList = contentView.findViewById(R.id.rvCardList);
        ImageView ivCode = contentView.findViewById(R.id.ivCode);
        TextView tvTitle = contentView.findViewById(R.id.tvSelectTitle);
        RelativeLayout top = contentView.findViewById(R.id.top);
        tvTitle.setText(R.string.add_card);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dismiss();
            }
        });
        // The no-op handler consumes taps on the content area, unlike rlClose and top, which both
        // dismiss.
        llWalletContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cardList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is given the same cards list that the item-click handler later indexes into.
        adapter = new BalanceCardInfoListAdapter(cards);
        // The address string is passed to the adapter as its currency unit.
        adapter.setCurrencyUnit(address);
        cardList.setAdapter(adapter);
        setContentView(contentView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // listener has no null check, so setListener must be called before any row can be
            // tapped.
            listener.onCardSelected(cards.get(position));
            dismiss();
        });
        loadCards();

    }

    public void loadCards() {
        // The request is asynchronous; until onSuccess runs, the list shows only what the adapter
        // already holds.
        ServerApi.findCurrencyCardList(address, new ErrorHandlingCallback<ApiResponse<List<FindCardBean>>>(context) {
            @Override
            public void onError(int code, String msg) {
                // The base callback's error handling runs first, then the message is logged.
                super.onError(code, msg);
                DebugLogger.logInfo(msg);
            }

            @Override
            public void onSuccess(ApiResponse<List<FindCardBean>> response) {
                // The response data is handed to the adapter's addData.
                adapter.addData(response.data);
            }
        });
    }

    public void setListener(CardSelectListener listener) {
        this.listener = listener;
    }

    public interface CardSelectListener {
        void onCardSelected(FindCardBean card);
    }
}
