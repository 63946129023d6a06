// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView / wheelview, not served by a registry): CustomListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
