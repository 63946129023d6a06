/*
 * A bottom-sheet date picker. onCreateView binds the container, tvDate and the two buttons through
 * ButterKnife. onViewCreated then shows dateText and builds an OptionsPickerView inside the
 * container. The picker uses custom year, month and day wheels driven by DatePickerHelper and
 * starts on today's date. Confirm calls returnData, which fires onOptionsSelect. That handler
 * turns the three selected indices into a Date through dateHelper and passes it to the callback
 * before the sheet closes. setDate must be called before the view is created, while setCallback
 * only has to come before confirm.
 */
package com.ralvovel.xwallet.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.utils.DatePickerHelper;

import java.util.Calendar;
import java.util.Date;

public class WheelTimeDialog extends BottomSheetDialogFragment {
    FrameLayout container;
    TextView tvDate;
    Unbinder unbinder;
    private OptionsPickerView pickerView;
    DateCallback callback;
    WheelView yearWheel, monthWheel, dayWheel;
    DatePickerHelper dateHelper;
    /**
     * Read only in onViewCreated and initPicker, so setting it after the view exists does not
     * change the label.
     */
    String dateText;


    private void initPicker() {
        // Called when pickerView.returnData() runs. The indices are converted by the dateHelper
        // built in customLayout.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (callback != null) {
                    Date date = dateHelper.toDate(options1, option2, options3);
                    callback.onData(date);

                }
            }
        });

        // dateHelper is created here and then used right after build(), so initPicker depends on
        // build() having already run this callback.
        builder.setLayoutRes(R.layout.pickerview_time, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                yearWheel = v.findViewById(R.id.year);
                monthWheel = v.findViewById(R.id.month);
                dayWheel = v.findViewById(R.id.day);
                dateHelper = new DatePickerHelper(dayWheel, yearWheel, monthWheel);


            }
        });
        builder.setDividerColor(Color.DKGRAY);

        builder.setContentTextSize(20);

        // Places the picker inside the sheet's FrameLayout instead of the activity's decor view.
        builder.setDecorView(container);
        pickerView = builder.build();
        // The back key does not cancel the picker view.
        pickerView.setKeyBackCancelable(false);
        tvDate.setText(dateText);
        dateHelper.applyItems(pickerView);
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is passed as 0.
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        dateHelper.setSelectedDate(year, month, day);
        pickerView.show(false);
    }

    public void setDate(String date) {
        this.dateText = date;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_wheel_time, container, false);
        unbinder = ButterKnife.bind(this, v);


        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the click listeners. A second unbind would throw, because the
        // binding clears its target.
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // Runs on every resume, so these flags are applied again each time the sheet comes back to
        // the foreground.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

    }

    /**
     * Called through the binding's debounced click listeners for the cancel and confirm ids.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // returnData fires onOptionsSelect synchronously, so the callback gets the date
                // before dismiss().
                pickerView.returnData();
                dismiss();
                break;

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tvDate.setText(dateText);
        // tvDate and container must already be bound by onCreateView, because initPicker uses
        // both.
        initPicker();

        Log.e("hh", "onViewCreated: " + container.getChildCount());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public interface DateCallback {
        void onData(Date date);
    }

    public void setCallback(DateCallback callback) {
        this.callback = callback;
    }
}
