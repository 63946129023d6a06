/*
 * Shows a single-column wheel picker built from a JSON array, and returns the whole JSON object
 * the user picked. setData must run before show, because show builds the picker from the label
 * list that setData fills. Each call to show builds and displays a new picker. Confirm asks the
 * picker to return its data, which reaches the listener as the serialized object at the chosen
 * index. Cancel only closes the picker.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralvovel.xwallet.R;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonOptionPicker {

    private OptionsPickerView pickerView;

    private OnDataSelectListener listener;

    /**
     * Holds the text shown for each wheel entry, and has the same length and order as values.
     */
    private LinkedList<String> labels;

    private String json;

    /**
     * Holds each source object as a JSON string; options1 from the picker indexes into it.
     */
    private LinkedList<String> values;

    public void setOnDataListener(OnDataSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new picker view on every call and overwrites pickerView. The custom buttons then
     * control the instance built here.
     */
    private void buildPicker(Context context) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Reached after returnData in the confirm handler. A missing listener means the
                // selection is silently ignored.
                if (listener != null) {
                    listener.onDataSelected(values.get(options1));
                }
            }
        });
        builder.setLayoutRes(R.layout.layout_option, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View view) {
                final TextView cancel = view.findViewById(R.id.cancel);
                final TextView confirm = view.findViewById(R.id.confirm);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickerView.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData makes the picker call onOptionsSelect with the current wheel
                        // position, and only then is the picker dismissed.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
            }
        });
        builder.setDividerColor(ContextCompat.getColor(context, R.color.colorFontGreen));
        builder.setTextColorCenter(Color.BLACK);
        builder.setContentTextSize(18);
        builder.setLineSpacingMultiplier(1.8F);
        pickerView = builder.build();
        // The back key does not close this picker, so the cancel button is the only way out
        // without choosing.
        pickerView.setKeyBackCancelable(false);
        pickerView.setPicker(labels);
        pickerView.show();
    }

    /**
     * Each element must be an object with a "show" string. For input [{"show":"A","id":1}] the
     * labels are ["A"] and the values are ["{\"show\":\"A\",\"id\":1}"].
     */
    public void setData(String json) {
        this.json = json;
        labels = new LinkedList<String>();
        values = new LinkedList<String>();
        // If parsing fails, the entries read so far are kept. Both lists are only added to after
        // getString succeeds, so they always stay the same length.
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                labels.add(object.getString("show"));
                values.add(object.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void show(Context context) {
        this.buildPicker(context);
    }

    public interface OnDataSelectListener {
        public void onDataSelected(String data);
    }
}
