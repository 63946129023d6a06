/*
 * Drives three WheelView instances (year, month and day) so that a user picks a date no later than
 * today. The constructor builds the string lists: month names with their two-digit numbers, days
 * "1" to "31", and years from minYear to the current year. setSelectedDate caps the upper bounds
 * to today, fills and positions the wheels, then installs listeners. When the year or month
 * changes, these listeners rebuild the month list with getMonthItems and the day range with
 * updateDayWheel. selectedYear is shared between the two listeners, so the month listener always
 * uses the year last chosen or set. toDate and applyItems work from the fixed string lists, not
 * from the wheels' current adapters.
 */
package com.ralvovel.xwallet.utils;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePickerHelper{
    private ArrayList<String> monthNames;
    /**
     * Matches monthNames index for index, for example index 8 holds "September" and "09". toDate
     * relies on this pairing.
     */
    private ArrayList<String> monthNumbers;
    private ArrayList<String> days;
    private ArrayList<String> years;
    private WheelView yearWheel, monthWheel, dayWheel;
    /**
     * minYear is the lowest year on every wheel. maxYear, maxMonth and maxDay start as
     * placeholders and are overwritten with today's year, one-based month and day in
     * setSelectedDate.
     */
    private int minYear = 1930,maxYear = 2100;
    private int minMonth = 1,maxMonth = 12;
    private int minDay = 1,maxDay = 31;
    /**
     * Updated by setSelectedDate and the year listener, and read by the month listener to decide
     * February's length and which bounds apply.
     */
    private int selectedYear;

    public DatePickerHelper(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel)
    {
        monthNames = new ArrayList<>();
        monthNumbers = new ArrayList<>();
        days = new ArrayList<>();
        years = new ArrayList<>();
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;

        monthNames.add("January");
        monthNumbers.add("01");
        monthNames.add("February");
        monthNumbers.add("02");
        monthNames.add("March");
        monthNumbers.add("03");
        monthNames.add("April");
        monthNumbers.add("04");
        monthNames.add("May");
        monthNumbers.add("05");
        monthNames.add("June");
        monthNumbers.add("06");
        monthNames.add("July");
        monthNumbers.add("07");
        monthNames.add("August");
        monthNumbers.add("08");
        monthNames.add("September");
        monthNumbers.add("09");
        monthNames.add("October");
        monthNumbers.add("10");
        monthNames.add("November");
        monthNumbers.add("11");
        monthNames.add("December");
        monthNumbers.add("12");

        // The year list is fixed when the helper is built, so it does not grow if the year changes
        // while the helper is alive.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);

        for (int i = 1; i <= 31; i++)
        {
            days.add("" + i);
        }
        for (int i = minYear; i <= thisYear; i++)
        {
            years.add("" + i);
        }
    }

    /**
     * year is a calendar year, month is zero-based as in Calendar.MONTH, and day is one-based. For
     * example, 2000, 4, 15 places the year wheel at index 70, the month wheel at 4 (May) and the
     * day wheel at 14.
     */
    public void setSelectedDate(int year, int month, int day){
        // longMonthNumbers lists the 31-day months and shortMonthNumbers the 30-day months. Any other month is February,
        // which gets 28 or 29 days by the leap-year rule below.
        String[] longMonthNumbers = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String[] shortMonthNumbers = new String[]{"4", "6", "9", "11"};
        List longMonths = Arrays.asList(longMonthNumbers);
        List shortMonths = Arrays.asList(shortMonthNumbers);
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        int thisMonth = calendar.get(Calendar.MONTH);
        int thisDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so adding one makes maxMonth a one-based month comparable
        // with month + 1 below.
        maxYear = thisYear;
        maxMonth = thisMonth+1;
        maxDay = thisDay;
        selectedYear = year;

        yearWheel.setAdapter(new NumericWheelAdapter(minYear, maxYear));
        // The numeric adapter starts at minYear, so the index is the offset from it. For example,
        // 1930 gives 0.
        yearWheel.setCurrentItem(year - minYear);
        if(minYear == maxYear){
            monthWheel.setAdapter(new ArrayWheelAdapter(getMonthItems(minMonth,maxMonth)));
            monthWheel.setCurrentItem(month + 1 - minMonth);
        }else {
            if(year == minYear){
                monthWheel.setAdapter(new ArrayWheelAdapter(getMonthItems(minMonth,12)));
                monthWheel.setCurrentItem(month + 1 - minMonth);
            }else if(year == maxYear){
                monthWheel.setAdapter(new ArrayWheelAdapter(getMonthItems(1,maxMonth)));
                monthWheel.setCurrentItem(month );
            }else {
                monthWheel.setAdapter(new ArrayWheelAdapter(getMonthItems(1,12)));
                monthWheel.setCurrentItem(month );
            }

        }

        // Only reached when the whole range lies within a single month. The day wheel then runs
        // from minDay to today's day, capped at the month's length.
        if(minYear == maxYear && minMonth == maxMonth){
            int monthNumber = month + 1;
            if (longMonths.contains(String.valueOf(monthNumber)))
            {
                if(maxDay > 31){
                    maxDay = 31;
                }
                dayWheel.setAdapter((new NumericWheelAdapter(minDay, maxDay)));
            }
            else if (shortMonths.contains(String.valueOf(monthNumber)))
            {
                if(maxDay > 30){
                    maxDay = 30;
                }
                dayWheel.setAdapter((new NumericWheelAdapter(minDay, maxDay)));
            }
            else
            {
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
                {
                    if(maxDay > 29){
                        maxDay = 29;
                    }
                    dayWheel.setAdapter((new NumericWheelAdapter(minDay, maxDay)));
                }
                else
                {
                    if(maxDay > 28){
                        maxDay = 28;
                    }
                    dayWheel.setAdapter((new NumericWheelAdapter(minDay, maxDay)));
                }
            }
            dayWheel.setCurrentItem(day - minDay);
        }else {
            // The selection is the first allowed month, so days start at minDay and run to the
            // full month length.
            if(year == minYear && (month + 1) == minMonth){
                int monthNumber = month+1;
                if (longMonths.contains(String.valueOf(monthNumber)))
                {
                    dayWheel.setAdapter((new NumericWheelAdapter(minDay, 31)));
                }
                else if (shortMonths.contains(String.valueOf(monthNumber)))
                {
                    dayWheel.setAdapter((new NumericWheelAdapter(minDay, 30)));
                }
                else
                {
                    if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
                    {
                        dayWheel.setAdapter((new NumericWheelAdapter(minDay, 29)));
                    }
                    else
                    {
                        dayWheel.setAdapter((new NumericWheelAdapter(minDay, 28)));
                    }
                }
                dayWheel.setCurrentItem(day - minDay);
            }else if(year == maxYear && (month + 1) == maxMonth){
                int monthNumber = month+1;
                if (longMonths.contains(String.valueOf(monthNumber)))
                {
                    if(maxDay > 31){
                        maxDay = 31;
                    }
                    dayWheel.setAdapter((new NumericWheelAdapter(1, maxDay)));
                }
                else if (shortMonths.contains(String.valueOf(monthNumber)))
                {
                    if(maxDay > 30){
                        maxDay = 30;
                    }
                    dayWheel.setAdapter((new NumericWheelAdapter(1, maxDay)));
                }
                else
                {
                    if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
                    {
                        if(maxDay > 29){
                            maxDay = 29;
                        }
                        dayWheel.setAdapter((new NumericWheelAdapter(1, maxDay)));
                    }
                    else
                    {
                        if(maxDay > 28){
                            maxDay = 28;
                        }
                        dayWheel.setAdapter((new NumericWheelAdapter(1, maxDay)));
                    }
                }
                dayWheel.setCurrentItem(day-1);
            }else {
                int monthNumber = month+1;
                if (longMonths.contains(String.valueOf(monthNumber)))
                {
                    dayWheel.setAdapter((new NumericWheelAdapter(1, 31)));
                }
                else if (shortMonths.contains(String.valueOf(monthNumber)))
                {
                    dayWheel.setAdapter((new NumericWheelAdapter(1, 30)));
                }
                else
                {
                    if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
                    {
                        dayWheel.setAdapter((new NumericWheelAdapter(1, 29)));
                    }
                    else
                    {
                        dayWheel.setAdapter((new NumericWheelAdapter(1, 28)));
                    }
                }
                dayWheel.setCurrentItem(day-1);
            }
        }
        if(year == maxYear && month + 1 == maxMonth){

            // Reapplies the today limit through updateDayWheel, which pulls the day back when it
            // lies past today. For example, day 20 on the 10th gives index 19, which exceeds the 9
            // allowed, so it becomes 9 (the 10th).
            updateDayWheel(selectedYear,monthWheel.getCurrentItem()+1,1,maxDay,longMonths,shortMonths);

        }
        yearWheel.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                // The year adapter starts at minYear, so index 0 is minYear.
                int pickedYear = index +minYear;
                selectedYear = pickedYear;
                // Read before the month adapter is swapped, so the user's month position can be
                // kept or clamped.
                int currentMonth = monthWheel.getCurrentItem();
                if(minYear == maxYear){
                    monthWheel.setAdapter(new ArrayWheelAdapter(getMonthItems(minMonth,maxMonth)));
                    if(currentMonth > monthWheel.getAdapter().getItemsCount() - 1)
                    {
                        currentMonth = monthWheel.getAdapter().getItemsCount() - 1;
                        monthWheel.setCurrentItem(currentMonth);
                    }
                    int monthNumber = currentMonth + minMonth;
                    if(minMonth == maxMonth){
                        updateDayWheel(pickedYear,monthNumber,minDay,maxDay,longMonths,shortMonths);
                    }else {
                        if(monthNumber == minMonth){
                            updateDayWheel(pickedYear,monthNumber,minDay,31,longMonths,shortMonths);
                        }else if(monthNumber == maxMonth){
                            updateDayWheel(pickedYear,monthNumber,1,maxDay,longMonths,shortMonths);
                        }else {
                            updateDayWheel(pickedYear,monthNumber,1,31,longMonths,shortMonths);
                        }
                    }
                }else {
                    if(pickedYear == minYear){
                        monthWheel.setAdapter(new ArrayWheelAdapter(getMonthItems(minMonth , 12)));
                        if(currentMonth > monthWheel.getAdapter().getItemsCount() - 1)
                        {
                            currentMonth = monthWheel.getAdapter().getItemsCount() - 1;
                            monthWheel.setCurrentItem(currentMonth);
                        }
                        int monthNumber = currentMonth + minMonth;
                        if(monthNumber == minMonth){
                            updateDayWheel(pickedYear,monthNumber,minDay,31,longMonths,shortMonths);
                        }else {
                            updateDayWheel(pickedYear,monthNumber,1,31,longMonths,shortMonths);
                        }
                    }else if(pickedYear == maxYear){
                        // Moving into the current year shortens the month list. A month beyond it
                        // is clamped to the last item. For example, November (index 10) in May
                        // becomes index 4, May.
                        monthWheel.setAdapter(new ArrayWheelAdapter(getMonthItems(1 , maxMonth)));
                        if(currentMonth > monthWheel.getAdapter().getItemsCount() - 1)
                        {
                            currentMonth = monthWheel.getAdapter().getItemsCount() - 1;
                            monthWheel.setCurrentItem(currentMonth);
                        }
                        int monthNumber = 1 + currentMonth;
                        if(monthNumber == maxMonth){
                            updateDayWheel(pickedYear,monthNumber,1,maxDay,longMonths,shortMonths);
                        }else {
                            updateDayWheel(pickedYear,monthNumber,1,31,longMonths,shortMonths);
                        }
                    }else {
                        // A year in between gets all twelve months, and the month index is kept as
                        // it was.
                        monthWheel.setAdapter(new ArrayWheelAdapter(getMonthItems(1 , 12)));
                        updateDayWheel(pickedYear,1 + monthWheel.getCurrentItem(),1,31,longMonths,shortMonths);
                    }
                }

            }
        });
        // Reacts only to month changes. It uses selectedYear so that February gets 29 days in leap
        // years.
        monthWheel.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                // The wheel index is zero-based and pickedMonth is one-based, for example index 1 gives
                // February (2).
                int pickedMonth = index+1;
                if(minYear == maxYear){
                    int monthNumber = pickedMonth + minMonth - 1;
                    if(minMonth == maxMonth){
                        updateDayWheel(selectedYear,monthNumber,minDay,maxDay,longMonths,shortMonths);
                    }else {
                        if(minMonth == monthNumber ){
                            updateDayWheel(selectedYear,monthNumber,minDay,31,longMonths,shortMonths);
                        }else if(maxMonth == monthNumber ){
                            updateDayWheel(selectedYear,monthNumber,1,maxDay,longMonths,shortMonths);
                        }else {
                            updateDayWheel(selectedYear,monthNumber,1,31,longMonths,shortMonths);
                        }
                    }
                }else{
                    if(selectedYear == minYear){
                        // In the first year the list starts at minMonth, so index 0 maps to
                        // minMonth.
                        int monthNumber = pickedMonth + minMonth - 1;
                        if(monthNumber == minMonth){
                            updateDayWheel(selectedYear,monthNumber,minDay,31,longMonths,shortMonths);
                        }else {
                            updateDayWheel(selectedYear,monthNumber,1,31,longMonths,shortMonths);
                        }
                    }else if(selectedYear == maxYear){
                        if(pickedMonth == maxMonth){
                            // In the current year, index plus one is the calendar month, because
                            // the list starts at January.
                            updateDayWheel(selectedYear,monthWheel.getCurrentItem() + 1,1,maxDay,longMonths,shortMonths);
                        }else {
                            updateDayWheel(selectedYear,monthWheel.getCurrentItem() + 1,1,31,longMonths,shortMonths);
                        }
                    }else {
                        updateDayWheel(selectedYear,pickedMonth,1,31,longMonths,shortMonths);
                    }

                }
            }
        });
    }

    /**
     * Builds a date from the month, day and year list indexes.
     */
    public Date toDate(int monthIndex, int dayIndex, int yearIndex)
    {
        // SimpleDateFormat is lenient by default, so an impossible day rolls over. For example,
        // indexes 1, 30 and 0 give "1930-02-31", which parses as 3 March 1930.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date;
        try {
            // monthIndex, dayIndex and yearIndex are list indexes, not date values. For example, 0, 4 and 0 give
            // "1930-01-05". An out-of-range index throws instead of falling back.
            date = df.parse(years.get(yearIndex) + "-" + monthNumbers.get(monthIndex) + "-" + twoDigits(Integer.parseInt(days.get(dayIndex))));
        }catch (ParseException e){
            // A parse failure falls back to the current date and time.
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }

    /**
     * Pads 1 to 9 with a leading zero.
     */
    public static String twoDigits(int n)
    {
        // Only 1 to 9 are padded. For example, 5 gives "05", while 12 and 0 are returned as "12"
        // and "0".
        return (n >= 1 && n <= 9) ? ("0" + n) : ("" + n);
    }

    /**
     * Hands the month, day and year lists to the picker.
     */
    public void applyItems(com.bigkoo.pickerview.view.OptionsPickerView pvTime) {
        // Always hands over all twelve months and 31 days, with no limit to today or to the
        // month's length.
        pvTime.setNPicker(monthNames,days, years);
    }

    /**
     * min is not used. When max equals the current one-based month, the result holds the first max
     * names. In any other case the shared monthNames list itself is returned. For example, in May
     * a max of 5 gives January to May, and a max of 12 gives all twelve.
     */
    public ArrayList<String> getMonthItems(int min, int max){
        ArrayList<String> newMonthName = new ArrayList<>();
        int month = Calendar.getInstance().get(Calendar.MONTH) +1;
        if(month == max){
            for (int i = 0; i < month; i++)
            {
                newMonthName.add(monthNames.get(i)) ;
            }
        }else {
            return monthNames;
        }
        return newMonthName;
    }

    /**
     * monthNumber is a one-based month. The last day is the smaller of max and the month's length. For
     * example, February 2024 with max 31 gives 29, and with max 10 gives 10.
     */
    private void updateDayWheel(int year ,int monthNumber,int min,int max ,List<String> longMonths,List<String> shortMonths) {
        // Taken before the adapter is replaced, so the check below compares the old position with
        // the new length.
        int currentDay = dayWheel.getCurrentItem();
        if (longMonths.contains(String.valueOf(monthNumber)))
        {
            int day = 31;
            // Here the last day is the smaller of max and 31. The same rule with 30, 29 or 28 is
            // applied in the branches below.
            if(max <= 31){
                day = max;
            }
            dayWheel.setAdapter((new NumericWheelAdapter(min, day)));
        }
        else if (shortMonths.contains(String.valueOf(monthNumber)))
        {
            int day = 30;
            if(max <= 30){
                day = max;
            }
            dayWheel.setAdapter((new NumericWheelAdapter(min, day)));
        }
        else
        {
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
            {
                int day = 29;
                if(max <= 29){
                    day = max;
                }
                dayWheel.setAdapter((new NumericWheelAdapter(min, day)));
            }
            else
            {
                int day = 28;
                if(max <= 28){
                    day = max;
                }
                dayWheel.setAdapter((new NumericWheelAdapter(min, day)));
            }
        }
        // The earlier position is pulled back when it is greater than getItemsCount() minus one of the new
        // adapter. Otherwise it is left untouched.
        if(currentDay > dayWheel.getAdapter().getItemsCount() - 1)
        {
            currentDay = dayWheel.getAdapter().getItemsCount() - 1;
            dayWheel.setCurrentItem(currentDay);
        }
    }
}
