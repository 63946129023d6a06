/*
 * Builds a settings row by inflating layout_set_redpacket_item into this frame. The notifications
 * icon gets a grey multiply filter and sits to the left of the name text with 23dp of padding. The
 * inner flCryptoSetting view is kept and returned by getFlCryptoSetting.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;

public class CryptoSettingCell extends FrameLayout {

    View flCryptoSetting;

    public CryptoSettingCell(@NonNull Context context) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_set_redpacket_item,this);
        flCryptoSetting = inflate.findViewById(R.id.flCryptoSetting);

        TextView tvName = inflate.findViewById(R.id.tvName);
        Resources resources = getResources();
        Drawable drawable = resources.getDrawable(R.drawable.notifications_settings);
        // MULTIPLY scales each colour channel of the icon by 0x79 out of 0xff, darkening it toward
        // grey. The filter colour is fully opaque, so the icon's alpha stays unchanged.
        drawable.setColorFilter(new PorterDuffColorFilter(0xff797979, PorterDuff.Mode.MULTIPLY));
        // Intrinsic bounds size the icon from its own dimensions, so no setBounds call is needed.
        tvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvName.setCompoundDrawablePadding(AndroidUtilities.dp(23));
    }

    public View getFlCryptoSetting() {
        return flCryptoSetting;
    }
}
