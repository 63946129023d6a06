// Stand-in for the support library's dynamic-animation (com.android.support:support-dynamic-animation,
// not served): the view property an animation drives.
package android.support.animation;

import android.view.View;

public abstract class DynamicAnimation {

    /** A float property of a view. */
    public abstract static class ViewProperty {
        abstract void setValue(View view, float value);

        abstract float getValue(View view);
    }

    public static final ViewProperty TRANSLATION_Y = new ViewProperty() {
        @Override
        void setValue(View view, float value) {
            view.setTranslationY(value);
        }

        @Override
        float getValue(View view) {
            return view.getTranslationY();
        }
    };
}
