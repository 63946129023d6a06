// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView / wheelview, not served by a registry): OnDismissListener.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
