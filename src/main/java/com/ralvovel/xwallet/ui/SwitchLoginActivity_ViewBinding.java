/*
 * Binds the server-switch screen. It fills the activity's label field and its five button fields,
 * and sends a click on any of the five buttons to onViewClicked. Each button view is found once,
 * cast into its field and kept in a private reference so unbind can remove its listener. unbind
 * clears the activity fields before detaching listeners and may run only once.
 */
package com.ralvovel.xwallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SwitchLoginActivity_ViewBinding implements Unbinder {
  private SwitchLoginActivity target;

  /**
   * One reference per button, held only so unbind can reach its listener.
   */
  private View btnCurrent1View;

  private View btnCurrent2View;

  private View btnCurrent3View;

  private View btnCurrent4View;

  private View btnCurrent5View;

  @UiThread
  public SwitchLoginActivity_ViewBinding(final SwitchLoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    // The view is looked up once and used for both the field and the listener, which is why the
    // message names both.
    view = Utils.findRequiredView(source, R.id.btnCurrent1, "field 'btnCurrent1' and method 'onViewClicked'");
    // castView fails with the given description if the view is not a Button, so a change of widget
    // type in the layout shows up at bind time.
    target.btnCurrent1 = Utils.castView(view, R.id.btnCurrent1, "field 'btnCurrent1'", Button.class);
    btnCurrent1View = view;
    // Rapid repeated taps are dropped by the debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCurrent2, "field 'btnCurrent2' and method 'onViewClicked'");
    target.btnCurrent2 = Utils.castView(view, R.id.btnCurrent2, "field 'btnCurrent2'", Button.class);
    btnCurrent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCurrent3, "field 'btnCurrent3' and method 'onViewClicked'");
    target.btnCurrent3 = Utils.castView(view, R.id.btnCurrent3, "field 'btnCurrent3'", Button.class);
    btnCurrent3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCurrent4, "field 'btnCurrent4' and method 'onViewClicked'");
    target.btnCurrent4 = Utils.castView(view, R.id.btnCurrent4, "field 'btnCurrent4'", Button.class);
    btnCurrent4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCurrent5, "field 'btnCurrent5' and method 'onViewClicked'");
    target.btnCurrent5 = Utils.castView(view, R.id.btnCurrent5, "field 'btnCurrent5'", Button.class);
    btnCurrent5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity fields can still be cleared after this.target is nulled.
    SwitchLoginActivity target = this.target;
    // Nulling target first turns any second unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrent = null;
    target.btnCurrent1 = null;
    target.btnCurrent2 = null;
    target.btnCurrent3 = null;
    target.btnCurrent4 = null;
    target.btnCurrent5 = null;

    // Removing each listener drops the anonymous listener's hold on the activity.
    btnCurrent1View.setOnClickListener(null);
    btnCurrent1View = null;
    btnCurrent2View.setOnClickListener(null);
    btnCurrent2View = null;
    btnCurrent3View.setOnClickListener(null);
    btnCurrent3View = null;
    btnCurrent4View.setOnClickListener(null);
    btnCurrent4View = null;
    btnCurrent5View.setOnClickListener(null);
    btnCurrent5View = null;
  }
}
