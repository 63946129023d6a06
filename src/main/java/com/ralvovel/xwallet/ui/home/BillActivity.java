/*
 * Lists the user's transaction records in a paged RecyclerView that can be filtered by order type
 * and, when opened with a card_id extra, by card. Every filter change, swipe refresh or scroll to
 * the end goes through loadOrders, which sends the lastOrderId cursor, orderTypeFilter, cardId and
 * cardType. The refreshing flag decides whether the reply replaces or extends orders. Cards come
 * from the CardIdStore cache or the server, and buildCardOptions turns them into picker labels
 * plus a trailing all-transactions entry.
 */
package com.ralvovel.xwallet.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardIdBean;
import com.ralvovel.xwallet.bean.FindAllOrderBean;
import com.ralvovel.xwallet.bean.FindCardBean;
import com.ralvovel.xwallet.bean.annotationsbean.BillOrderType;
import com.ralvovel.xwallet.db.CardIdStore;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.home.adapter.BilAdapter;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.view.LoadMoreFooterView;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseAppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView rvBill;
    SwipeRefreshLayout swfLayoutRefresh;
    TextView tvOrderType;
    TextView tvCardType;

    /**
     * Paging cursor: empty asks for the first page; otherwise it holds the id of the last loaded
     * order.
     */
    private String lastOrderId = "";
    private com.bigkoo.pickerview.view.OptionsPickerView orderTypePicker, cardPicker;
    private BilAdapter orderAdapter;
    private List<FindAllOrderBean> orders;
    private String orderTypeFilter = "";

    private List<String> orderTypeNames;
    /**
     * True when the next reply should replace the list (first load, refresh, new filter); false
     * when a load-more reply should be appended.
     */
    private boolean refreshing = true;
    private View emptyView;
    private ArrayList<CardIdBean> cards;
    private ArrayList<String> cardNames;
    /**
     * Set when load-more was switched off, so the next reply knows to switch it back on.
     */
    private boolean loadMoreDisabled = false;
    /**
     * Together with cardType this is the card filter; an empty cardId with cardType -1 means all
     * cards.
     */
    private String cardId = "";
    private int cardType = -1;
    /**
     * Position in cards and cardNames that the card picker starts on.
     */
    private int selectedCardIndex = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.Record));

        orders = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvBill.setLayoutManager(linearLayoutManager);
        orderAdapter = new BilAdapter(orders);
        orderAdapter.setOnLoadMoreListener(this, rvBill);
        orderAdapter.setLoadMoreView(new LoadMoreFooterView());
        rvBill.setAdapter(orderAdapter);
        swfLayoutRefresh.setOnRefreshListener(this);
        swfLayoutRefresh.setColorSchemeResources(R.color.color_5d5bd3);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // BillOrderType maps the order type to a detail activity class; a null class means
                // the row has no detail screen and the tap is ignored.
                BillOrderType.getInstance().setmOrderType(orders.get(position).getOrderType());
                Class mClass = BillOrderType.getInstance().getmOrderType();
                if (mClass != null) {
                    Intent intent = new Intent(BillActivity.this, mClass);
                    intent.putExtra("orderId", orders.get(position).getOrderId());
                    startActivity(intent);
                }
            }
        });
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_view_fail_empty, (ViewGroup) rvBill.getParent(), false);
        // A loading placeholder shows until the first reply and is swapped for emptyView on
        // failure or when there is no network.
        orderAdapter.setEmptyView(R.layout.layout_view_loading, (ViewGroup) rvBill.getParent());
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading placeholder again and reloads only if a network is
                // reported; otherwise it goes straight back to the failure view.
                orderAdapter.setEmptyView(R.layout.layout_view_loading, (ViewGroup) rvBill.getParent());
                if (NetworkUtils.getNetworkType(BillActivity.this) > 0) {
                    loadOrders();
                } else {
                    orderAdapter.setEmptyView(emptyView);
                }
            }
        });
        Intent intent = getIntent();
        // The card filter and card list are set up only when the caller passed card_id; otherwise
        // cards and cardNames stay null.
        if (intent.getStringExtra("card_id") != null) {
            tvCardType.setVisibility(View.VISIBLE);
            cardId = intent.getStringExtra("card_id");
            cardType = intent.getIntExtra("card_type", -1);
            Log.d(TAG, "initData() calledcard_id------" + cardId + "-----card_type------" + cardType + "-----mCardNum" + intent.getStringExtra("cardNum"));

            cardNames = new ArrayList<>();
            cards = new ArrayList<>();

            // Cached cards are used when present; with an empty cache the picker is built later by
            // loadCards on the first tap.
            if (CardIdStore.getCardIds(this) != null && CardIdStore.getCardIds(this).size() > 0) {
                cards.addAll(CardIdStore.getCardIds(this));
                buildCardOptions();
            }
        }

        // A NetworkUtils.getNetworkType value above zero is taken as connected.
        if (NetworkUtils.getNetworkType(this) > 0) {
            loadOrders();
        } else {
            orderAdapter.setEmptyView(emptyView);
        }

        // Order matters: showOrderTypePicker maps picker positions to server codes, and index 11
        // must stay the all entry.
        orderTypeNames = new ArrayList<>();
        orderTypeNames.add(getString(R.string.total_mining_orders));
        orderTypeNames.add(getString(R.string.provide_liquidity));
        orderTypeNames.add(getString(R.string.initiate_the_mining_order));
        orderTypeNames.add(getString(R.string.Transferfromwallet));
        orderTypeNames.add(getString(R.string.card_recharge));
        orderTypeNames.add(getString(R.string.card_rechargefailed));
        orderTypeNames.add(getString(R.string.deductcard));
        orderTypeNames.add(getString(R.string.Apply_for_redemption));
        orderTypeNames.add(getString(R.string.nullifying_mining));
        orderTypeNames.add(getString(R.string.card_unfreeze));
        orderTypeNames.add(getString(R.string.card_transferto));
        orderTypeNames.add(getString(R.string.all));
        //initialize the order type picker
        showOrderTypePicker();
    }


    @Override
    public void onLoadMoreRequested() {
        refreshing = false;
        // Assumes orders is non-empty; the last order's id becomes the cursor, so the server
        // returns the page after it. Swipe refresh stays disabled until a loadOrders callback
        // re-enables it, so a refresh cannot reset the cursor mid-page.
        lastOrderId = orders.get(orders.size() - 1).getOrderId() + "";
        swfLayoutRefresh.setEnabled(false);
        loadOrders();
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // An empty cursor requests the first page again.
        lastOrderId = "";
        // Load more stays off until the reply arrives so the two requests cannot overlap.
        orderAdapter.setEnableLoadMore(false);
        loadMoreDisabled = true;
        loadOrders();
    }

    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tvOrderType:
                orderTypePicker.show();
                break;
            case R.id.tvCardType:
                //If the card list is not empty, show the picker directly
                if (cards.size() > 0) {
                    cardPicker.show();
                } else {
                    DialogUtils.showLoadingDialog(this);
                    loadCards();
                }
                break;
        }
    }

    /**
     * Labels type-3 cards by name alone and other cards as name plus "(**** " and the digits from
     * MaskUtils.getLastFourDigits, notes the index whose card equals cardId, then appends a
     * sentinel entry. Example: card A of type 3 and card B of another type, with cardId equal to
     * B's number, give cardNames A, B with masked digits, all transactions, and selectedCardIndex
     * 1. If no card matches, selectedCardIndex keeps its earlier value.
     */
    public void buildCardOptions() {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getCardType() == 3) {
                cardNames.add(cards.get(i).getCardName());
            } else
                cardNames.add(String.format("%1$s(%2$s)", cards.get(i).getCardName(), "**** " + MaskUtils.getLastFourDigits(cards.get(i).getCard())));

            if (cardId.equals(cards.get(i).getCard())) {
                selectedCardIndex = i;
            }
        }
        CardIdBean mCardBean = new CardIdBean();
        mCardBean.setCard(getString(R.string.all_transactions));
        // The sentinel must stay last, because the picker listener treats index cards.size() - 1
        // as clearing the card filter.
        cards.add(mCardBean);
        cardNames.add(getString(R.string.all_transactions));
        if (cardId.equals("")) {
            tvCardType.setText(String.valueOf(getString(R.string.all_transactions)));
            selectedCardIndex = cards.size() - 1;
        } else {
            if (cards.get(selectedCardIndex).getCardType() == 3) {
                tvCardType.setText(cards.get(selectedCardIndex).getCardName());
            } else
                tvCardType.setText(String.format("%1$s(%2$s)", cards.get(selectedCardIndex).getCardName(), "**** " + MaskUtils.getLastFourDigits(cardId)));
        }
        // The picker is rebuilt here so it reflects the current cardNames and selectedCardIndex.
        showCardPicker();
    }

    public void loadCards() {
        //Get a list of cards
        ServerApi.findCardListNew(new ErrorHandlingCallback<ApiResponse<List<FindCardBean>>>(this) {


            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<List<FindCardBean>> response) {
                List<FindCardBean> data = response.data;
                DebugLogger.logInfo("data.size()" + data.size());
                for (int i = 0; i < data.size(); i++) {
                    FindCardBean item = data.get(i);
                    CardIdBean mBBean = new CardIdBean();
                    mBBean.setCardName(item.getCardAppName());
                    mBBean.setCard(item.getCardNum());
                    // The server's isBalance value becomes cardType, which is compared with 3 to
                    // choose between the two label forms.
                    mBBean.setCardType(item.getIsBalance());
                    cards.add(mBBean);
                }
                // The cache is emptied before saving so it holds just this server list.
                if (CardIdStore.getCardIds(BillActivity.this) != null && CardIdStore.getCardIds(BillActivity.this).size() > 0) {
                    CardIdStore.clearCardIds(BillActivity.this);
                }
                CardIdStore.saveCardIds(BillActivity.this, cards);
                buildCardOptions();
                // The picker opens right away because this request was triggered by a tap on
                // tvCardType.
                cardPicker.show();
                DialogUtils.dismissCurrentDialog();
            }
        });

    }

    public void loadOrders() {
        // cardType is sent as text, so no card filter goes out as "-1".
        ServerApi.findAllOrder(lastOrderId, orderTypeFilter, cardId, String.valueOf(cardType), new ErrorHandlingCallback<ApiResponse<List<FindAllOrderBean>>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DebugLogger.logInfo(message);
                swfLayoutRefresh.setRefreshing(false);
                swfLayoutRefresh.setEnabled(true);
                // A failed refresh or first load shows the retry view and turns load-more back on
                // if onRefresh or a short list switched it off; a failed page only marks the
                // footer as failed.
                if (refreshing) {
                    orderAdapter.setEmptyView(emptyView);
                    if (loadMoreDisabled) {
                        orderAdapter.setEnableLoadMore(true);
                        orderAdapter.disableLoadMoreIfNotFullPage(rvBill);
                    }
                } else {
                    orderAdapter.loadMoreFail();
                }
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<List<FindAllOrderBean>> orderResponse) {
                swfLayoutRefresh.setRefreshing(false);
                swfLayoutRefresh.setEnabled(true);
                // Replace on refresh or filter change; append on load-more.
                if (refreshing) {
                    orders.clear();
                    orders.addAll(orderResponse.data);
                } else {
                    orders.addAll(orderResponse.data);
                }
                orderAdapter.loadMoreComplete();
                if (orders.size() <= 0) {
                    orderAdapter.setEmptyView(R.layout.empty_order_transactions, (ViewGroup) rvBill.getParent());
                }

                // An empty page means nothing follows, so the footer shows its end state and stops
                // asking.
                if (orderResponse.data.size() <= 0) {
                    orderAdapter.loadMoreEnd();
                }

                orderAdapter.notifyDataSetChanged();
                if (loadMoreDisabled) {
                    orderAdapter.setEnableLoadMore(true);
                }
                // With fewer than five orders in total the list may not fill the screen, so
                // load-more is dropped when the page is not full and the flag makes the next reply
                // turn it back on. Example: a refresh returning 3 orders sets the flag; a later
                // one returning 20 re-enables load-more and clears the flag.
                if (orders.size() < 5) {
                    loadMoreDisabled = true;
                    orderAdapter.disableLoadMoreIfNotFullPage(rvBill);
                } else {
                    loadMoreDisabled = false;
                }

            }
        });
    }

    /**
     * Card selection
     **/
    public void showCardPicker() {
        com.bigkoo.pickerview.builder.OptionsPickerBuilder cardPickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picking a card restarts paging from the first page under the new filter.
                refreshing = true;
                lastOrderId = "";
                // The last option is the sentinel added by buildCardOptions, so choosing it
                // removes the card filter.
                if (options1 == cards.size() - 1) {
                    cardType = -1;
                    cardId = "";
                    tvCardType.setText(R.string.all_transactions);
                } else {
                    cardId = cards.get(options1).getCard();
                    cardType = cards.get(options1).getCardType();
                    if (cardType == 3)
                        tvCardType.setText(cards.get(options1).getCardName());
                    else
                        tvCardType.setText(String.format("%1$s(%2$s)", cards.get(options1).getCardName(), "**** " + MaskUtils.getLastFourDigits(cardId)));
                }
                loadOrders();
            }
        });
        cardPickerBuilder.setLayoutRes(R.layout.custom_picker_view, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvTitle = (TextView) v.findViewById(R.id.spinner_title);
                tvTitle.setText(R.string.spinner_title_cards);
                TextView tvCancel = (TextView) v.findViewById(R.id.btn_spinner_cancel);
                TextView tvSubmit = (TextView) v.findViewById(R.id.btn_spinner_ok);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cardPicker.dismiss();
                    }
                });
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel position to the
                        // OnOptionsSelectListener above, which reloads the orders; Cancel only
                        // closes the picker.
                        cardPicker.returnData();
                        cardPicker.dismiss();
                    }
                });
            }
        });
        cardPickerBuilder.setDividerColor(ContextCompat.getColor(context, R.color.picker_view_title_bg_color));
        cardPickerBuilder.setTextColorCenter(Color.BLACK);
        cardPickerBuilder.setContentTextSize(18);
        cardPickerBuilder.setLineSpacingMultiplier(1.8f);
        // Taps outside do not close the picker, so it closes only through its two buttons.
        cardPickerBuilder.setOutSideCancelable(false);
        cardPickerBuilder.setTextColorOut(ContextCompat.getColor(context, R.color.color_333333));
        cardPicker = cardPickerBuilder.build();
        cardPicker.setPicker(cardNames);
        cardPicker.setSelectOptions(selectedCardIndex);
    }

    /**
     * Display the transaction type selection box
     */
    public void showOrderTypePicker() {
        com.bigkoo.pickerview.builder.OptionsPickerBuilder orderTypePickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                refreshing = true;
                lastOrderId = "";
                // Positions 4-9 map to codes 5, 7, 9, 18, 19 and 20; position 11 removes the
                // filter; positions 0-3 and 10 send their own index as the code.
                switch (options1) {
                    case 4:
                        orderTypeFilter = "5";
                        tvOrderType.setText(orderTypeNames.get(options1));
                        break;
                    case 5:
                        orderTypeFilter = "7";
                        tvOrderType.setText(orderTypeNames.get(options1));
                        break;
                    case 6:
                        orderTypeFilter = "9";
                        tvOrderType.setText(orderTypeNames.get(options1));
                        break;
                    case 7://Apply for redemption
                        orderTypeFilter = "18";
                        tvOrderType.setText(getString(R.string.Apply_for_redemption));
                        break;
                    case 8://nullifying mining
                        orderTypeFilter = "19";
                        tvOrderType.setText(getString(R.string.nullifying_mining));
                        break;
                    case 9://card unfreeze
                        orderTypeFilter = "20";
                        tvOrderType.setText(getString(R.string.card_unfreeze));
                        break;
                    case 11:
                        orderTypeFilter = "";
                        tvOrderType.setText(getString(R.string.all));
                        break;
                    default:
                        orderTypeFilter = options1 + "";
                        tvOrderType.setText(orderTypeNames.get(options1));
                        break;
                }

                loadOrders();
            }
        });

        orderTypePickerBuilder.setLayoutRes(R.layout.custom_picker_view, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvCancel = (TextView) v.findViewById(R.id.btn_spinner_cancel);
                TextView tvSubmit = (TextView) v.findViewById(R.id.btn_spinner_ok);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderTypePicker.dismiss();
                    }
                });
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderTypePicker.returnData();
                        orderTypePicker.dismiss();
                    }
                });

            }
        });
        orderTypePickerBuilder.setDividerColor(ContextCompat.getColor(context, R.color.picker_view_title_bg_color));
        orderTypePickerBuilder.setTextColorCenter(Color.BLACK);
        orderTypePickerBuilder.setContentTextSize(18);
        orderTypePickerBuilder.setLineSpacingMultiplier(1.8f);
        orderTypePickerBuilder.setTextColorOut(ContextCompat.getColor(context, R.color.color_333333));
        orderTypePickerBuilder.setOutSideCancelable(false);
        orderTypePicker = orderTypePickerBuilder.build();
        orderTypePicker.setPicker(orderTypeNames);//Set the list of options for one level
        // Starts on index 11, the all entry, matching the initial empty orderTypeFilter.
        orderTypePicker.setSelectOptions(11);
    }
}
