/*
 * Wires six views of the feedback screen. Three text views are assigned to the activity's fields,
 * and all six get click listeners that forward to the activity's onViewClicked, which switches on
 * the view id. The views are kept in fields here so that unbind can later detach each listener,
 * and unbind may be called only once.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept only so unbind can remove the listener; the views without a matching activity field are
   * held the same way.
   */
  private View tsView;

  private View xvView;

  private View esView;

  private View requestView;

  private View helpCenterView;

  private View disclaimerView;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView, so a mismatched layout fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.mTvTs, "field 'mTvTs' and method 'onViewClicked'");
    target.mTvTs = Utils.castView(view, R.id.mTvTs, "field 'mTvTs'", TextView.class);
    tsView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one, so a double tap does not
    // open two pages or two email drafts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvXv, "field 'mTvXv' and method 'onViewClicked'");
    target.mTvXv = Utils.castView(view, R.id.mTvXv, "field 'mTvXv'", TextView.class);
    xvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvEs, "field 'mTvEs' and method 'onViewClicked'");
    target.mTvEs = Utils.castView(view, R.id.mTvEs, "field 'mTvEs'", TextView.class);
    esView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // requestText, help_center and disclaimer only trigger the click handler, so nothing is
    // assigned on the activity for them.
    view = Utils.findRequiredView(source, R.id.requestText, "method 'onViewClicked'");
    requestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_center, "method 'onViewClicked'");
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disclaimer, "method 'onViewClicked'");
    disclaimerView = view;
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
    FeedBackActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTs = null;
    target.mTvXv = null;
    target.mTvEs = null;

    // Removing each listener drops that anonymous listener's reference to the activity, so these
    // views no longer keep it reachable.
    tsView.setOnClickListener(null);
    tsView = null;
    xvView.setOnClickListener(null);
    xvView = null;
    esView.setOnClickListener(null);
    esView = null;
    requestView.setOnClickListener(null);
    requestView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    disclaimerView.setOnClickListener(null);
    disclaimerView = null;
  }
}
