// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView, not served by a registry): OptionsPickerView:
// up to three wheels (ids options1..3) filled from lists; returnData() reports their positions.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels;

    public OptionsPickerView(PickerOptions options) {
        initViews(options);
        wheels = findWheels("options1", "options2", "options3");
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    /** Three lists that don't depend on one another; a null list hides its wheel. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] == null) continue;
            wheels[i].setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
            if (lists[i] != null) wheels[i].setAdapter(new ArrayWheelAdapter<>(lists[i]));
        }
    }

    public void setSelectOptions(int option1) {
        if (wheels[0] != null) wheels[0].setCurrentItem(option1);
    }

    public void returnData() {
        if (mPickerOptions.optionsSelectListener == null) return;
        int[] current = new int[3];
        for (int i = 0; i < 3; i++) current[i] = wheels[i] == null ? 0 : wheels[i].getCurrentItem();
        mPickerOptions.optionsSelectListener.onOptionsSelect(current[0], current[1], current[2], clickView);
    }
}
