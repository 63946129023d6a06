/*
 * Works as a two-step state machine around firstPattern: null means waiting for the first drawing,
 * and non-null means waiting for the confirming one. initView attaches the pattern listener and
 * calls reset to enter the first state. A match writes the hash and finishes the activity, and a
 * mismatch stays in the confirm state until resetBtn calls reset.
 */
package com.ralvovel.xwallet.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.utils.DiskCache;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the gesture lock: the pattern (at least 4 points) is drawn twice, and when both match
 * its hash is stored under "GesturePassword", which GestureLoginActivity checks. resetBtn starts
 * over.
 */
public class CreateGestureActivity extends BaseAppCompatActivity {
    /**
     * Only the first drawing is checked for length; the confirming drawing just has to match it.
     */
    private static final int MIN_POINTS = 4;

    /**
     * These views are used from initView onward, so they must already be assigned when it runs.
     */
    LockPatternIndicator lockPatternIndicator;
    LockPatternView lockPatternView;
    Button resetBtn;
    TextView messageTv;

    /**
     * Holds a copy of the first accepted pattern; reset sets it back to null.
     */
    private List<LockPatternView.Cell> firstPattern;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_gesture;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.create_gesture_title));
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // Cancels the pending clear posted by showError, so starting a new drawing within
                // 600 ms isn't wiped partway through.
                lockPatternView.removePostClearPatternRunnable();
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                onPatternDrawn(pattern);
            }
        });
        reset();
    }

    private void onPatternDrawn(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return;
        }
        if (firstPattern == null) {
            if (pattern.size() < MIN_POINTS) {
                showError(R.string.create_gesture_too_short);
                return;
            }
            // Copied, so the stored pattern doesn't depend on the list object the view passed in.
            firstPattern = new ArrayList<>(pattern);
            lockPatternIndicator.setIndicator(pattern);
            messageTv.setText(R.string.create_gesture_confirm);
            // Empties the grid so the confirming drawing starts blank, while the indicator keeps
            // showing the first pattern.
            lockPatternView.clearPattern();
            // Reset is enabled only once there is a first pattern to discard.
            resetBtn.setEnabled(true);
        } else if (LockPatternUtil.checkPattern(pattern, LockPatternUtil.patternToHash(firstPattern))) {
            // Only the hash of the pattern is stored, not the cells themselves.
            DiskCache.getInstance(this).put("GesturePassword", LockPatternUtil.patternToHash(firstPattern));
            showToast(getString(R.string.create_gesture_success));
            finish();
        } else {
            // firstPattern is kept, so the user can keep retrying the confirmation without drawing
            // the first pattern again.
            showError(R.string.create_gesture_not_match);
        }
    }

    private void showError(int message) {
        messageTv.setText(message);
        lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
        // The red error drawing clears itself after 600 ms unless onPatternStart cancels that.
        lockPatternView.postClearPatternRunnable(600);
    }

    private void reset() {
        firstPattern = null;
        lockPatternIndicator.setDefaultIndicator();
        lockPatternView.clearPattern();
        messageTv.setText(R.string.create_gesture_default);
        resetBtn.setEnabled(false);
    }

    /**
     * Only the reset button is handled; clicks from any other view are ignored.
     */
    public void onClickView(View view) {
        if (view.getId() == R.id.resetBtn) {
            reset();
        }
    }
}
