// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView, not served by a registry): TimePickerView:
// wheels year, month, day, hour, min, second (by those ids) within the range date; returnData() reports the date shown.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        initViews(options);
        wheels = findWheels("year", "month", "day", "hour", "min", "second");
        start = options.startDate != null ? options.startDate : new Calendar.Builder().setDate(1900, 0, 1).build();
        end = options.endDate != null ? options.endDate : new Calendar.Builder().setDate(2100, 11, 31).build();
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] == null) continue;
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            // With no labels given, the wheels get no label in this stub, whereas the library
            // falls back to its own default unit strings for each wheel.
            if (options.labels != null) wheels[i].setLabel(options.labels[i]);
        }
        if (wheels[0] != null) wheels[0].setOnItemSelectedListener(index -> fill(read()));
        if (wheels[1] != null) wheels[1].setOnItemSelectedListener(index -> fill(read()));
        fill(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Sets each wheel's range for the given date (months and days bounded at the range's ends) and selects it. */
    private void fill(Calendar date) {
        int y = Math.max(start.get(Calendar.YEAR), Math.min(date.get(Calendar.YEAR), end.get(Calendar.YEAR)));
        boolean startYear = y == start.get(Calendar.YEAR), endYear = y == end.get(Calendar.YEAR);
        int minM = startYear ? start.get(Calendar.MONTH) + 1 : 1, maxM = endYear ? end.get(Calendar.MONTH) + 1 : 12;
        int m = Math.max(minM, Math.min(date.get(Calendar.MONTH) + 1, maxM));
        int monthDays = new Calendar.Builder().setDate(y, m - 1, 1).build().getActualMaximum(Calendar.DAY_OF_MONTH);
        int minD = startYear && m == minM ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxD = endYear && m == maxM ? Math.min(end.get(Calendar.DAY_OF_MONTH), monthDays) : monthDays;
        int[][] ranges = {{start.get(Calendar.YEAR), end.get(Calendar.YEAR)}, {minM, maxM}, {minD, maxD}, {0, 23}, {0, 59}, {0, 59}};
        int[] values = {y, m, date.get(Calendar.DAY_OF_MONTH), date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] == null) continue;
            wheels[i].setAdapter(new NumericWheelAdapter(ranges[i][0], ranges[i][1]));
            wheels[i].setCurrentItem(values[i] - ranges[i][0]);
        }
    }

    private Calendar read() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] == null || wheels[i].getAdapter() == null) continue;
            int value = (Integer) wheels[i].getAdapter().getItem(wheels[i].getCurrentItem());
            if (i == 2) value = Math.min(value, date.getActualMaximum(Calendar.DAY_OF_MONTH));
            date.set(FIELDS[i], i == 1 ? value - 1 : value);
        }
        return date;
    }

    /** Shows this date on the wheels. */
    public void setDate(Calendar date) {
        fill(date);
    }

    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(read().getTime(), clickView);
    }
}
