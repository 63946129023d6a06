/*
 * Links ValidateUserInfoActivity's view fields to views found under a given root view. Clicks on
 * the phone send link, the email send link and the submit button are routed to onViewClicked
 * through debouncing listeners. The constructor fills every field; unbind reverses this by
 * clearing the fields and removing the click listeners, and it may run only once per binding.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;

public class ValidateUserInfoActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null while bound; unbind treats null as the marker that bindings were already cleared.
	 */
	private ValidateUserInfoActivity target;
	/**
	 * These three fields keep the click-bound views so unbind can still remove their listeners
	 * after the target's own fields are set to null.
	 */
	private View view2131298238;
	private View view2131298236;
	private View view2131296458;

	@UiThread
	public ValidateUserInfoActivity_ViewBinding(final ValidateUserInfoActivity target,
			View source) {
		this.target = target;
		// ButterKnife's required lookup throws when a view is missing or of the wrong type, so the
		// layout must contain every id used here.
		target.tvCoinNumberUnit = ((TextView) Utils.findRequiredViewAsType(source, R.id.tv_coinNumberUnit,
				"field 'tvCoinNumberUnit'", TextView.class));
		target.tvCoinNumber = ((TextView) Utils.findRequiredViewAsType(source, R.id.tv_coinNumber, "field 'tvCoinNumber'", TextView.class));
		target.tvCoinFee = ((TextView) Utils.findRequiredViewAsType(source, R.id.tv_coinFee, "field 'tvCoinFee'", TextView.class));
		target.tvReceiveAddressUnit = ((TextView) Utils.findRequiredViewAsType(source,
				R.id.tv_receiveAddressUnit, "field 'tvReceiveAddressUnit'", TextView.class));
		target.tvReceiveAddress = ((TextView) Utils.findRequiredViewAsType(source, R.id.tv_receiveAddress,
				"field 'tvReceiveAddress'", TextView.class));
		target.etPayPwd = ((EditText) Utils.findRequiredViewAsType(source, R.id.et_payPwd, "field 'etPayPwd'", EditText.class));
		target.etPhoneCode = ((EditText) Utils.findRequiredViewAsType(source, R.id.et_phoneCode,
				"field 'etPhoneCode'", EditText.class));
		target.etEmailCode = ((EditText) Utils.findRequiredViewAsType(source, R.id.et_emailCode,
				"field 'etEmailCode'", EditText.class));
		// The same view object is stored both in the target field and in this binding, then given
		// a listener that passes the clicked view so onViewClicked can switch on its id.
		View view = Utils.findRequiredView(source, R.id.tv_sendPhone, "field 'tvSendPhone' and " + "method 'onViewClicked'");
		target.tvSendPhone = ((TextView) Utils.castView(view, R.id.tv_sendPhone,
				"field 'tvSendPhone'", TextView.class));
		this.view2131298238 = view;
		// The debouncing listener suppresses rapid repeat clicks, which limits duplicate code-send
		// or submit requests from a double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_sendEmail, "field 'tvSendEmail' and " + "method 'onViewClicked'");
		target.tvSendEmail = ((TextView) Utils.castView(view, R.id.tv_sendEmail,
				"field 'tvSendEmail'", TextView.class));
		this.view2131298236 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.rlValidatePhone = ((RelativeLayout) Utils.findRequiredViewAsType(source,
				R.id.rl_validatePhone, "field 'rlValidatePhone'", RelativeLayout.class));
		target.rlValidateEmail = ((RelativeLayout) Utils.findRequiredViewAsType(source,
				R.id.rl_validateEmail, "field 'rlValidateEmail'", RelativeLayout.class));
		// The source parameter is reused to hold the submit button; the original root is not
		// needed after this point.
		source = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and " + "method 'onViewClicked'");
		target.btnSubmit = ((Button) Utils.castView(source, R.id.btn_submit,
				"field 'btnSubmit'", Button.class));
		this.view2131296458 = source;
		source.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@CallSuper
	public void unbind() {
		ValidateUserInfoActivity target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.tvCoinNumberUnit = null;
		target.tvCoinNumber = null;
		target.tvCoinFee = null;
		target.tvReceiveAddressUnit = null;
		target.tvReceiveAddress = null;
		target.etPayPwd = null;
		target.etPhoneCode = null;
		target.etEmailCode = null;
		target.tvSendPhone = null;
		target.tvSendEmail = null;
		target.rlValidatePhone = null;
		target.rlValidateEmail = null;
		target.btnSubmit = null;
		// Listeners are detached so the views no longer hold references back to the activity
		// through the click callbacks.
		this.view2131298238.setOnClickListener(null);
		this.view2131298238 = null;
		this.view2131298236.setOnClickListener(null);
		this.view2131298236 = null;
		this.view2131296458.setOnClickListener(null);
		this.view2131296458 = null;
	}
}
