/*
 * Builds a numeric keypad as a LinearLayout that holds one three-column GridView. The constructor
 * fills valueList with one single-entry map per key, in reading order. A SimpleAdapter binds each
 * map's "name" to the text1 view of the platform's one-line list item, so a grid position equals
 * its list index. Both getters return the live field objects, so callers attach listeners to the
 * grid and read labels by position.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Numeric keypad: a 3-column grid of 1–9, a blank key, 0 and backspace. Each key's label is the
 * "name" entry of its map in {@link #getValueList()}; the owner listens on {@link #getGridView()}.
 */
public class VirtualKeyboardView extends LinearLayout {

    private final ArrayList<Map<String, String>> valueList = new ArrayList<>();
    private final GridView gridView;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Twelve labels fill four rows of three, so position 9 is the empty key, 10 is "0" and 11
        // is the backspace glyph rather than a digit.
        String[] names = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};
        for (String name : names) {
            Map<String, String> key = new HashMap<>();
            key.put("name", name);
            valueList.add(key);
        }
        gridView = new GridView(context);
        gridView.setNumColumns(3);
        gridView.setGravity(Gravity.CENTER);
        gridView.setAdapter(new SimpleAdapter(context, valueList, android.R.layout.simple_list_item_1,
                new String[]{"name"}, new int[]{android.R.id.text1}));
        // The grid spans the full width and is only as tall as its four rows.
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ArrayList<Map<String, String>> getValueList() {
        return valueList;
    }

    public GridView getGridView() {
        return gridView;
    }
}
