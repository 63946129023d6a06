// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView / wheelview, not served by a registry): OnItemSelectedListener.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
