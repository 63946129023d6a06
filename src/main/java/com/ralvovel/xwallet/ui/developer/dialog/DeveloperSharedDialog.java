/*
 * Bottom-sheet list dialog that shows a vertical RecyclerView, built by DeveloperSharedAdapter
 * from the given name, above a cancel text. A tap on a row reports its position to the stored
 * listener, and a long press reports a cancel. Neither of these closes the dialog, which closes
 * only through the cancel text, a touch outside or back. Both setters store the same single
 * listener, which must be set before any row is pressed.
 */
package com.ralvovel.xwallet.ui.developer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.ui.developer.OnRecyclerItemClickListener;
import com.ralvovel.xwallet.ui.developer.adapter.DeveloperSharedAdapter;

public class DeveloperSharedDialog extends Dialog {

    private Context context;
    private String name;
    private TextView tvCancel;
    private RecyclerView recyclerView;
    private DeveloperSharedAdapter developerSharedAdapter;
    private OnClickListener onClickListener;

    /**
     * With this constructor name stays null and is handed to the adapter as null.
     */
    public DeveloperSharedDialog(@NonNull Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_developer_shared);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        //remove padding space 消除边距
        window.getDecorView().setPadding(0,0,0,0);
        //set at the bottom of the screen 设置显示在屏幕的底部
        window.setGravity(Gravity.BOTTOM);
        //底部上升动画
        window.setWindowAnimations(R.style.MyBottomDialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }

        // The divider uses a drawable resource in place of the default divider between the
        // vertical rows.
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(context.getResources().getDrawable(R.drawable.rectangle_recycleview_divider));
        tvCancel = this.findViewById(R.id.tv_dialog_cancel);
        recyclerView = this.findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(divider);
        // Fixed size tells RecyclerView that changes to the items never resize the list view
        // itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator()); // 设置 item 默认动画
        // The adapter is built only here, in onCreate, so name must already be set by the
        // constructor when the dialog is shown.
        developerSharedAdapter = new DeveloperSharedAdapter(context,name);
        recyclerView.setAdapter(developerSharedAdapter);
        developerSharedAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) { //实现接口方法，直接传position过去
                // The adapter's row index is passed on as the type argument.
                onClickListener.setItemClickListener(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press goes to the cancel callback but leaves the dialog open.
                onClickListener.setOnCancelClickListener();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel text only dismisses the dialog and does not call the listener.
                DeveloperSharedDialog.this.dismiss();
            }
        });
    }

    //set interface
    public interface OnClickListener{
        void setItemClickListener(int type);
        void setOnCancelClickListener();
    }

    /**
     * Both setters assign the same field, so the last listener passed wins.
     */
    public void setItemClickListener(OnClickListener listener){
        onClickListener = listener;
    }

    public void setOnCancelListener(OnClickListener listener){
        onClickListener = listener;
    }

    public DeveloperSharedDialog(@NonNull Context context,String name, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.name = name;
    }
}
