// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView / wheelview, not served by a registry): WheelView,
// a vertical wheel: shows its adapter's items around the current one, dragging moves it, release settles and reports.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Locale;

public class WheelView extends View {
    private static final int ITEMS_VISIBLE = 7;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private float dragOffset;
    private float lastY;
    private String label;
    private float lineSpacingMultiplier = 1.6f;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintOuter.setColor(0xFFa8a8a8);
        paintCenter.setColor(0xFF2a2a2a);
        paintDivider.setColor(0xFFd5d5d5);
        setTextSize(20);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = clamp(currentItem);
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int currentItem) {
        this.currentItem = clamp(currentItem);
        dragOffset = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        return clamp(currentItem);
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** Size in sp, as the library takes it. */
    public final void setTextSize(float size) {
        float px = getResources().getDisplayMetrics().scaledDensity * size;
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        requestLayout();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    private int clamp(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        return count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
    }

    private float itemHeight() {
        return paintCenter.getTextSize() * lineSpacingMultiplier;
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        String text = item instanceof Integer ? String.format(Locale.getDefault(), "%02d", (Integer) item) : String.valueOf(item);
        // The label is appended to every row here. By default the library draws the label once,
        // beside the centre row only.
        return label == null ? text : text + label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (itemHeight() * ITEMS_VISIBLE));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paintDivider);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paintDivider);
        if (adapter == null) return;
        int shift = Math.round(dragOffset / h);
        float rest = dragOffset - shift * h;
        for (int i = -ITEMS_VISIBLE / 2; i <= ITEMS_VISIBLE / 2; i++) {
            int index = currentItem + shift + i;
            if (index < 0 || index >= adapter.getItemsCount()) continue;
            float y = centerY + i * h - rest - (paintCenter.descent() + paintCenter.ascent()) / 2;
            canvas.drawText(textOf(index), getWidth() / 2f, y, i == 0 ? paintCenter : paintOuter);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += lastY - event.getY();
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no fling or animated settling in this stub. Release jumps straight to
                // the target row, and the listener is called at once, even when the row is
                // unchanged. The library scrolls smoothly and reports only after the wheel
                // settles.
                int target = clamp(currentItem + Math.round(dragOffset / itemHeight()));
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(dragOffset) < itemHeight() / 2) {
                    // a tap above or below the centre line moves to that row
                    target = clamp(currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight()));
                }
                setCurrentItem(target);
                if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(currentItem);
                break;
        }
        return true;
    }
}
