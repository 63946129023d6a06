/*
 * Binds PayingActivity's view fields in ButterKnife form. The constructor finds each required view
 * by id, casts it, and stores it in the activity's package-private fields; a missing view makes
 * Utils throw. Complete and the add-note label both send their clicks through debouncing listeners
 * to onViewClicked. unbind clears the fields and both listeners, and may be called only once.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvovel.xwallet.R;

public class PayingActivity_ViewBinding implements Unbinder {
  private PayingActivity target;

  private View viewBtnComplete;

  /**
   * Kept so that unbind can detach the add-note click listener after the activity's fields are
   * nulled.
   */
  private View viewTvAddNote;

  @UiThread
  public PayingActivity_ViewBinding(final PayingActivity target, View source) {
    this.target = target;

    View view;
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tvStore, "field 'tvStore'", TextView.class);
    // Several fields use ids that differ from their names: ivLogo uses ivLogo_2 and tvNote uses
    // tv_note.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo_2, "field 'ivLogo'", ImageView.class);
    target.edAmount = Utils.findRequiredViewAsType(source, R.id.edAmount, "field 'edAmount'", EditText.class);
    target.edAddNote = Utils.findRequiredViewAsType(source, R.id.edAddNote, "field 'edAddNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    viewBtnComplete = view;
    // Clicks pass through a debouncing listener, so taps delivered before it re-arms are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddNote, "field 'tvAddNote' and method 'onViewClicked'");
    target.tvAddNote = Utils.castView(view, R.id.tvAddNote, "field 'tvAddNote'", TextView.class);
    viewTvAddNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayingActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStore = null;
    target.ivLogo = null;
    target.edAmount = null;
    target.edAddNote = null;
    target.btnComplete = null;
    target.tvNote = null;
    target.tvAddNote = null;

    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewTvAddNote.setOnClickListener(null);
    viewTvAddNote = null;
  }
}
