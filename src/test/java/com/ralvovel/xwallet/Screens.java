package com.ralvovel.xwallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Drives the app's screens in Robolectric as a person would: follow what a screen starts, read it, picture it. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper (and real-time timers) until the activity starts another screen of the app, and launches that (intents for other apps pass by). */
    public static Activity next(Activity from) throws Exception {
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(from).getNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                started = null;
                continue;
            }
            if (started == null) {
                Thread.sleep(10);
            }
        }
        if (started == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the list's first item that matches (below the list's header rows), once the list shows one. */
    @SuppressWarnings("unchecked")
    public static <T> void tap(RecyclerView list, Predicate<T> which) throws InterruptedException {
        BaseQuickAdapter<T, ?> adapter = (BaseQuickAdapter<T, ?>) list.getAdapter();
        List<T> shown = adapter.getData();
        Accounts.until(() -> shown.stream().anyMatch(which));
        int position = adapter.getHeaderLayoutCount() + shown.indexOf(shown.stream().filter(which).findFirst().get());
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The texts of the visible text views, top to bottom as laid out in the view tree. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible text views inside VIEW. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Whether the visible views of ROW, once laid out, stand apart, none drawn over another. */
    public static boolean apart(ViewGroup row) throws InterruptedException {
        Accounts.until(() -> !row.isLayoutRequested());
        for (int i = 0; i < row.getChildCount(); i++) {
            for (int j = i + 1; j < row.getChildCount(); j++) {
                View a = row.getChildAt(i);
                View b = row.getChildAt(j);
                if (a.getVisibility() == View.VISIBLE && b.getVisibility() == View.VISIBLE && Rect.intersects(
                        new Rect(a.getLeft(), a.getTop(), a.getRight(), a.getBottom()), new Rect(b.getLeft(), b.getTop(), b.getRight(), b.getBottom()))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Draws the screen into target/screens/NAME.png and returns the file. */
    public static File png(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
