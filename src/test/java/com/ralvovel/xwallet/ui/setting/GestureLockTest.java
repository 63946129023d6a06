/*
 * Builds the gesture screens under Robolectric and feeds LockPatternView touch sequences through
 * draw. Creating a lock takes two equal strokes, after which the pattern is stored in DiskCache
 * under GesturePassword. unlockScreen opens GestureLoginActivity with the extras used on return
 * from the background, and a stroke is judged against the stored pattern. That DiskCache entry is
 * the state the create and unlock screens share within a test.
 */
package com.ralvovel.xwallet.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.utils.DiskCache;
import com.star.lockpattern.widget.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Create a gesture lock by drawing it twice, then unlock with it as the app does on return from the background. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {
    /**
     * L_SHAPE runs down the left column and then one step along the bottom row. Z_SHAPE crosses
     * the top row, goes through the centre to the bottom-left dot and then along the bottom row.
     */
    private static final int[] L_SHAPE = {0, 3, 6, 7};
    private static final int[] Z_SHAPE = {0, 1, 2, 4, 6, 7, 8};

    /** One stroke over the dots (index = row * 3 + column) of the 3x3 grid, as a finger draws it. */
    private static void draw(LockPatternView view, int... dots) {
        // Cell size is a third of the smaller padded side. For example, a 900 x 1200 content area
        // gives 300 px cells.
        float size = Math.min(view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(),
                view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Aims at the cell centre. Dot 7 is column 7 % 3 = 1 and row 7 / 3 = 2, so x = left +
            // 1.5 * size and y = top + 2.5 * size.
            float x = view.getPaddingLeft() + size * (dots[i] % 3 + 0.5f);
            float y = view.getPaddingTop() + size * (dots[i] / 3 + 0.5f);
            // The first point is DOWN and the rest are MOVE events 1 ms apart; an UP at the last
            // point one ms later ends the stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Idles so the view's listeners and the screen's reactions have run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GestureLoginActivity unlockScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureLoginActivity.class);
        intent.putExtra("tagStr", "0");
        // Both extras match the ones the lock screen gets when the app is resumed in
        // MainScreenStartTest.
        intent.putExtra("key_isFinish", true);
        return Robolectric.buildActivity(GestureLoginActivity.class, intent).setup().get();
    }

    @Test
    public void patternDrawnTwiceIsStoredAndUnlocksOnlyWithTheSameStroke() {
        CreateGestureActivity create = Robolectric.buildActivity(CreateGestureActivity.class).setup().get();
        draw(create.lockPatternView, L_SHAPE);
        // After the first stroke the screen asks for the same stroke again.
        assertEquals(create.getString(R.string.create_gesture_confirm), create.messageTv.getText().toString());
        draw(create.lockPatternView, L_SHAPE);
        assertTrue(create.isFinishing());
        assertTrue(DiskCache.getInstance(create).getBytes("GesturePassword") != null);

        GestureLoginActivity wrong = unlockScreen();
        draw(wrong.lockPatternView, Z_SHAPE);
        // A wrong stroke keeps the screen open and shows the login toast formatted with "4".
        assertFalse(wrong.isFinishing());
        assertEquals(wrong.getString(R.string.gesture_login_toast, "4"), 
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString());

        GestureLoginActivity right = unlockScreen();
        draw(right.lockPatternView, L_SHAPE);
        assertTrue(right.isFinishing());
        assertTrue(DiskCache.getInstance(right).getBytes("GesturePassword") != null);
    }

    @Test
    public void secondStrokeThatDiffersStoresNothing() {
        CreateGestureActivity create = Robolectric.buildActivity(CreateGestureActivity.class).setup().get();
        draw(create.lockPatternView, L_SHAPE);
        draw(create.lockPatternView, Z_SHAPE);
        assertFalse(create.isFinishing());
        // A differing second stroke shows the not-match message, leaves the screen open and stores
        // no pattern.
        assertEquals(create.getString(R.string.create_gesture_not_match), create.messageTv.getText().toString());
        assertNull(DiskCache.getInstance(create).getBytes("GesturePassword"));
    }
}
