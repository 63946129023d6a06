/*
 * Lets the user pick a start day and an end day on a date wheel embedded in the screen, and
 * returns them to the caller. timeType records which of the two tabs is active, and tab taps in
 * onViewClicked switch it. Every wheel selection, whether from a finger lift on the wheel area or
 * an explicit returnData call, is written into the start or end fields according to timeType. The
 * submit menu runs confirmSelection, which commits the wheel's current day, sets result code 5
 * with the chosen days and closes the screen.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.DebugLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectionTimeActivity extends BaseAppCompatActivity {

    TextView tv_startTime;
    View order_startLine;

    TextView tv_endTime;
    View order_endLine;

    FrameLayout wheelLayout;
    RelativeLayout rl_show;

    private TimePickerView pickerView;

    /**
     * -1 marks a day not yet chosen. The millis and the string for each side are only set
     * together, in the selection callback.
     */
    private long startTimeMillis = -1;
    private String startTimeStr = "";

    private long endTimeMillis = -1;
    private String endTimeStr = "";


    private int timeType = 0;   //timeType    0默认  1起始时间   2 结束时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selection_time;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.year_month_day));
        setMenu(getString(R.string.submit));
        setMenuColor(R.color.black_2d2d2f);

        // Start is the active tab on entry, and this must happen before initTimePicker runs.
        timeType = 1;


        // The active tab uses color_7B8599 for its text and underline and the inactive one uses
        // color_bebebe; onViewClicked swaps these.
        tv_startTime.setTextColor(context.getResources().getColor(R.color.color_7B8599));
        order_startLine.setBackgroundColor(context.getResources().getColor(R.color.color_7B8599));
        tv_endTime.setTextColor(context.getResources().getColor(R.color.color_bebebe));
        order_endLine.setBackgroundColor(context.getResources().getColor(R.color.color_bebebe));


        initTimePicker();

    }

    /**
     * Switches which day the next wheel selection fills. A day already chosen is kept and shown on
     * the wheel; a day not yet chosen takes the wheel's day.
     */
    public void onViewClicked(View view) {
        // Taps on views other than the two tabs fall through the switch and change nothing.
        switch (view.getId()) {
            case R.id.tv_startTime:
                timeType = 1;
                DebugLogger.logDebug("开始时间 timeSwitch ==" + timeType);
                tv_startTime.setTextColor(context.getResources().getColor(R.color.color_7B8599));
                order_startLine.setBackgroundColor(context.getResources().getColor(R.color.color_7B8599));
                tv_endTime.setTextColor(context.getResources().getColor(R.color.color_bebebe));
                order_endLine.setBackgroundColor(context.getResources().getColor(R.color.color_bebebe));

                tv_startTime.getPaint().setFakeBoldText(true);
                tv_endTime.postInvalidate();
                showOnWheel(startTimeMillis);
                break;
            case R.id.tv_endTime:
                timeType = 2;
                DebugLogger.logDebug("开始时间 timeSwitch ==" + timeType);

                tv_startTime.setTextColor(context.getResources().getColor(R.color.color_bebebe));
                order_startLine.setBackgroundColor(context.getResources().getColor(R.color.color_bebebe));
                tv_endTime.setTextColor(context.getResources().getColor(R.color.color_7B8599));
                order_endLine.setBackgroundColor(context.getResources().getColor(R.color.color_7B8599));
                tv_endTime.getPaint().setFakeBoldText(true);

                tv_startTime.postInvalidate();
                // Switching to end for the first time leaves endTimeMillis at -1, so returnData
                // copies the wheel's current day, which is the start day just chosen, into the end
                // field.
                showOnWheel(endTimeMillis);
                break;
        }
    }

    /** A chosen day (not -1) is shown on the wheel; otherwise the wheel's day becomes the tab's. */
    private void showOnWheel(long dayMillis) {
        if (dayMillis == -1) {
            pickerView.returnData();
        } else {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(dayMillis);
            pickerView.setDate(day);
        }
    }




    private void initTimePicker() {
        // selectedDate is the current moment. It is both the wheel's first position and the top of
        // the selectable range, so days after today cannot be picked.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // 注意：月份需要-1
        startDate.set(2013, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2019, 11, 28);
        //时间选择器
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // 选中事件回调
                if (timeType == 1) {        //起始时间
                    startTimeMillis = (date.getTime());
                    startTimeStr = formatDate(date);
                    tv_startTime.setText(formatDate(date));
                    DebugLogger.logDebug("选择时间 开始时间   ===" + startTimeStr);
                    DebugLogger.logDebug("选择时间 开始时间  ===" + startTimeMillis);
                } else if (timeType == 2) {      //结束时间
                    endTimeMillis = (date.getTime());
                    endTimeStr = formatDate(date);
                    tv_endTime.setText(formatDate(date));
                    DebugLogger.logDebug("选择时间 结束时间   ===" + endTimeStr);
                    DebugLogger.logDebug("选择时间 结束时间  ===" + endTimeMillis);
                }

            }
        });

        pvTime.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                WheelView wv_year = (WheelView) v.findViewById(R.id.year);
            }

        });


        pvTime.setType(new boolean[]{true, true, true, false, false, false}); //年月日时分秒的显示与否

        pvTime.setLabel("", "", "", ""
                , "", "");
        pvTime.setDividerColor(getResources().getColor(R.color.selection_time_color));
        pvTime.setContentTextSize(20);
        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate, selectedDate);
        // setDecorView and show(rl_show, false) place the picker inside this screen's own layout
        // rather than a separate dialog, and the outside-tap and back-key settings keep it from
        // being closed.
        pvTime.setDecorView(wheelLayout);
        pvTime.setOutSideColor(0);

        pvTime.setOutSideCancelable(false);
        pickerView = pvTime.build();
        pickerView.setKeyBackCancelable(false);
        pickerView.show(rl_show, false);
        // This first returnData runs while timeType is 1, so the start day holds today from the
        // moment the screen opens.
        pickerView.returnData();

        // Returning false leaves touch events to the wheel views, so scrolling works normally.
        // Only the finger lift adds a returnData call, which stores the day under the wheel.
        wheelLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        DebugLogger.logDebug("customLayout    ACTION_MOVE ");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        DebugLogger.logDebug("customLayout    ACTION_MOVE ");
                        break;
                    case MotionEvent.ACTION_UP:
                        DebugLogger.logDebug("customLayout    ACTION_UP ");
                        pickerView.returnData();
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
    }


    @Override
    public void setMenuOnClickListener() {
        // The base handling runs first, then the current selection is confirmed and the screen
        // closes.
        super.setMenuOnClickListener();
        confirmSelection();
    }

    private void confirmSelection() {
        //选择点击确定时间执行
        pickerView.returnData();
        // Any non-empty day leads to returnResult. When neither is set, the screen closes without
        // setting a result, so the caller receives the default cancelled result.
        if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
            returnResult(startTimeStr, endTimeStr);
        } else if (!TextUtils.isEmpty(endTimeStr)) {
            returnResult(startTimeStr, endTimeStr);
        } else if (!TextUtils.isEmpty(startTimeStr)) {
            returnResult(startTimeStr, endTimeStr);
        }
        finish();
    }


    private void returnResult(String startTime, String endTime) {
        DebugLogger.logDebug("开始时间   startTime  ==" + startTime);
        DebugLogger.logDebug("结束时间   endTime    ==" + endTime);
        // Equal millis mean both sides hold the same picked moment, as when the end tab copied the
        // start day; both days are returned.
        if (startTimeMillis == endTimeMillis) {
            Intent intent = new Intent();
            // The long extras are parsed back from the yyyy-MM-dd strings by DateFormatUtils, not
            // taken from the stored millis.
            intent.putExtra("startTimeLong", DateFormatUtils.parseDate(startTime).getTime());
            intent.putExtra("endTimeLong", DateFormatUtils.parseDate(endTime).getTime());
            intent.putExtra("startTimeStr", startTimeStr);
            intent.putExtra("endTimeStr", endTimeStr);
            setResult(5, intent);
        } else if (endTimeMillis != -1 && startTimeMillis != -1) {
            Intent intent = new Intent();
            intent.putExtra("startTimeLong", DateFormatUtils.parseDate(startTime).getTime());
            intent.putExtra("endTimeLong", DateFormatUtils.parseDate(endTime).getTime());
            intent.putExtra("startTimeStr", startTimeStr);
            intent.putExtra("endTimeStr", endTimeStr);
            setResult(5, intent);
        } else if (startTimeMillis != -1) {                  //只有开始时间
            Intent intent = new Intent();
            intent.putExtra("startTimeLong", DateFormatUtils.parseDate(startTime).getTime());
            intent.putExtra("endTimeLong", -1);
            intent.putExtra("startTimeStr", startTimeStr);
            intent.putExtra("endTimeStr", endTimeStr);
            setResult(5, intent);
        }
    }

    private String formatDate(Date date) {
        // The pattern gives a four-digit year, a two-digit month and a two-digit day joined by
        // dashes. This is the same text shown on the tabs and returned as startTimeStr and
        // endTimeStr.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
