// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView / wheelview, not served by a registry): WheelAdapter.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
