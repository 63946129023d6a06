/*
 * Shows a compact inline loader made of a progress bar and a tappable error text, driven by
 * setLoadState. Construction inflates the layout and shows the progress bar with the error text
 * hidden. In the error state, tapping the text switches back to loading and then calls the retry
 * listener. SUCCESS hides both children, and NODATA is accepted but changes nothing.
 */
package com.ralvovel.xwallet.ui.newhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

public class SmallLoadView extends RelativeLayout {

    /**
     * NODATA has no case in setLoadState and falls to the empty default branch.
     */
    public enum LoadState{
        SUCCESS,LOADING,ERROR,NODATA
    }
    private ProgressBar progressBar;
    private TextView errorText;
    private OnErrorClickListener errorClickListener;
    public SmallLoadView(Context context) {
        super(context);
        initView(context);
    }
    private void showSuccess(){
        progressBar.setVisibility(GONE);
        errorText.setVisibility(GONE);
        // The error text is disabled whenever it is hidden, and showError is the only place that
        // enables it.
        errorText.setEnabled(false);
    }

    public void setErrorStateClick(OnErrorClickListener errorClickListener){
        this.errorClickListener = errorClickListener;
    }

    public void setLoadState(LoadState state){
        switch (state){
            case SUCCESS:
                showSuccess();
                break;
            case LOADING:
                showLoading();
                break;
            case ERROR:
                showError();
                break;
            // NODATA ends up here and leaves the display as it was; a null state throws
            // NullPointerException.
            default:
        }
    }

    private void initView(Context context){
        addView(LayoutInflater.from(context).inflate(R.layout.small_loadview, null));
        progressBar = findViewById(R.id.pounding);
        errorText = findViewById(R.id.error_text);
        progressBar.setVisibility(VISIBLE);
        // Matches showLoading, except that the error text keeps whatever enabled flag the layout
        // gives it.
        errorText.setVisibility(GONE);
    }

    private void showLoading(){
        progressBar.setVisibility(VISIBLE);
        errorText.setVisibility(GONE);
        errorText.setEnabled(false);
    }

    public SmallLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SmallLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void showError(){
        progressBar.setVisibility(GONE);
        errorText.setVisibility(VISIBLE);
        errorText.setEnabled(true);
        // Attached again on each error; if no retry listener is registered, a tap only returns the
        // view to loading.
        errorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                if(null != errorClickListener){
                    errorClickListener.onRetry();
                }
            }
        });
    }

    public interface OnErrorClickListener{
        void onRetry();
    }
}
