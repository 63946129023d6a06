/*
 * A phone/email tab switcher built on an inflated RadioGroup that forwards check changes to an
 * OnTabCheckedListener. initView inflates and binds the buttons, then registers this view as the
 * group's listener, so user taps and setSeletcCheckedTab calls both reach onCheckedChanged and the
 * listener.
 */
package com.ralvovel.xwallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;

public class TabModeSelectView extends RelativeLayout implements RadioGroup.OnCheckedChangeListener {
    RadioButton rbPhone;
    RadioButton rbEmail;
    RadioGroup rgPhoneEmail;
    private OnTabCheckedListener tabListener;

    public interface OnTabCheckedListener {
        void onPhoneSelected();

        void onEmailSelected();
    }

    public TabModeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TabModeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabModeSelectView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_tab_mode_select, this, true);
        ButterKnife.bind(this, view);

        rgPhoneEmail.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only the two tab ids are handled, so -1 from a cleared group or any other id does
        // nothing; with no listener set, changes are dropped.
        switch (checkedId) {
            case R.id.rb_phone:
                if (tabListener != null) {
                    tabListener.onPhoneSelected();
                }
                break;

            case R.id.rb_email:
                if (tabListener != null) {
                    tabListener.onEmailSelected();
                }
                break;
        }
    }

    public void setOnTabCheckedChangeListener(OnTabCheckedListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * Checking a button in the group makes the group uncheck the other and report the new id, so
     * the listener hears about the chosen tab. Choosing the tab that is already checked changes
     * nothing and fires no callback.
     */
    public void setSeletcCheckedTab(boolean isSelectPhoneTab) {
        if (isSelectPhoneTab) { //选中手机tab
            rbPhone.setChecked(true);
            rbEmail.setChecked(false);
        } else { //选中邮件tab
            rbPhone.setChecked(false);
            rbEmail.setChecked(true);
        }
    }
}
