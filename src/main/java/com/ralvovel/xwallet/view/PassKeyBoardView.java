/*
 * A custom PIN pad whose inflated layout holds a password field, a 3-column key grid and a
 * forgot-password link. Grid taps edit the field at its cursor. Once the field holds exactly six
 * characters, the text is passed to PassWordListener after 150 ms. The forgot-password link opens
 * ForgotPayPasswordActivity and asks the listener to close.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.adapter.KeyNumberAdapter;
import com.ralvovel.xwallet.ui.my.ForgotPayPasswordActivity;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PassKeyBoardView extends RelativeLayout {

    private List<String> keys;
    /**
     * The Handler binds to the looper of the thread that builds the view, normally the main
     * thread, so the delayed callback runs there.
     */
    private Handler handler = new Handler() {

    };

    /**
     * No null check guards the listener, so it must be set before the link is tapped or six digits
     * are entered.
     */
    private PassWordListener listener;

    public void setOnPassWordListener(PassWordListener listener) {
        this.listener = listener;
    }

    private CustomPasswordInputView passwordInput;

    public PassKeyBoardView(Context context) {
        super(context);
        init(context);
    }

    public PassKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PassKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void clearPassword() {
        // Clearing fires afterTextChanged with length 0, which sends nothing to the listener.
        passwordInput.getText().clear();
    }

    private void init(Context context) {
        View keyView = LayoutInflater.from(context).inflate(R.layout.view_pass_key_board, null);
        addView(keyView);

        // Twelve keys fill a 3-column grid in four rows: 1 to 9 at positions 0 to 8, then a blank
        // at position 9, 0 at position 10 and the back key at position 11.
        keys = new ArrayList<>();
        keys.add("1");
        keys.add("2");
        keys.add("3");
        keys.add("4");
        keys.add("5");
        keys.add("6");
        keys.add("7");
        keys.add("8");
        keys.add("9");
        keys.add("");//empty
        keys.add("0");
        keys.add("");
        RecyclerView recyclerView = findViewById(R.id.rv_keys);
        passwordInput = findViewById(R.id.psw_input_view);
        TextView tvForgetPass = findViewById(R.id.tv_forget_pass);
        // The field cannot take focus, so it is filled from the key grid rather than typed into
        // directly.
        passwordInput.setFocusable(false);

        //数字
        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new KeyNumberAdapter(keys);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        // The spacing is 1 dp converted to pixels for the screen's density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(3, DensityUtils.dpToPx(context, 1.0F), 6263));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: a tap on position 10 inserts "0" at the cursor, and position 9 does
                // nothing. Position 11 removes the character before the cursor, or nothing when
                // the cursor is at 0.
                if (position < 11 && position != 9) {
                    //不是返回键
                    int start = passwordInput.getSelectionStart();
                    passwordInput.getText().insert(start, keys.get(position));
                } else if (position == 11) {
                    //返回键
                    int start = passwordInput.getSelectionStart();
                    if (start > 0) {
                        passwordInput.getText().delete(start - 1, start);
                    }
                }
            }
        });

        tvForgetPass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ForgotPayPasswordActivity.class);
                context.startActivity(intent);
                // PassWordClose is called right after the activity is started.
                listener.PassWordClose();
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // This fires only when the length is exactly 6. The runnable reads the editable
                // when it runs, so it sends whatever the field holds 150 ms later.
                if (editable.toString().length() == 6) {

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.getPassWord(editable.toString());
                        }
                    }, 150);
                }

            }
        });
    }

    public interface PassWordListener {
        void getPassWord(String password);

        void PassWordClose();
    }
}
