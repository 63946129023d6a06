/*
 * Switches a full-screen placeholder among three inflated panels (loading, error and empty), so at
 * most one is visible, or none in the SUCCESS state. Callers drive it only through setLoadState,
 * and every constructor inflates the layout and starts in the loading state. When the error panel
 * is tapped, the view goes back to loading itself before notifying the registered retry listener.
 * The listener therefore only has to restart its request and later set SUCCESS, ERROR or NODATA.
 */
package com.ralvovel.xwallet.ui.newhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvovel.xwallet.R;

public class FullScreenLoadView extends RelativeLayout {

    /**
     * Each state maps to one private show method; SUCCESS hides all three panels.
     */
    public enum LoadState {
        SUCCESS,
        LOADING,
        ERROR,
        NODATA
    }

    private RelativeLayout loadingView, errorView, emptyView;
    /**
     * Optional; while null, a tap on the error panel only switches the view back to loading.
     */
    private OnErrorClickListener errorClickListener;

    public FullScreenLoadView(Context context) {
        super(context);
        initView(context);
    }

    private void showNoData() {
        emptyView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    private void showSuccess() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    public void setErrorStateClick(OnErrorClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
    }
    /**
     * A null state throws NullPointerException, because Java switches on an enum dereference it.
     */
    public void setLoadState(LoadState state) {
        switch (state) {
            case SUCCESS:
                showSuccess();
                break;
            case LOADING:
                showLoading();
                break;
            case ERROR:
                showError();
                break;
            case NODATA:
                showNoData();
                break;
        }
    }

    /**
     * The show methods assume these three ids exist in the inflated layout; showLoading makes the
     * loading panel the first thing a new instance shows.
     */
    private void initView(Context context) {
        addView(LayoutInflater.from(context).inflate(R.layout.fullscreen_loadview, null));
        loadingView = findViewById(R.id.loading_view);
        emptyView = findViewById(R.id.empty_view);
        errorView = findViewById(R.id.error_view);
        showLoading();
    }

    private void showLoading() {
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    public FullScreenLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FullScreenLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void showError() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        // The click listener is attached again on every entry to the error state, and it reads
        // errorClickListener at tap time, so a listener set after showError still gets onRetry.
        errorView.setClickable(true);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                if (null != errorClickListener) {
                    errorClickListener.onRetry();
                }
            }
        });
    }

    public interface OnErrorClickListener {
        void onRetry();
    }
}
