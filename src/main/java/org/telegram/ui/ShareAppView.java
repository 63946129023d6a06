/*
 * A chat-bubble view for a shared app: a right-aligned rounded card holding an icon, a title, an
 * info text and a time label, all positioned by fixed dp margins inside an inner RelativeLayout.
 * Nothing sets text here. bindMessageObject passes this view to the MessageObject and asks it to
 * refresh its share data, so the message object drives the contents.
 */
package org.telegram.ui;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;

public class ShareAppView extends RelativeLayout
{
    private ImageView appIcon;
    private TextView title;
    private TextView appInfo;
    private TextView timeView;
    private RelativeLayout rootView;
    private MessageObject messageObject;

    public ShareAppView(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        rootView = new RelativeLayout(context);
        // The card is fixed at 291 × 138 dp and pinned to the right edge with a 9 dp gap. All the
        // children below are placed inside rootView, not this view.
        LayoutParams viewParam = new LayoutParams(AndroidUtilities.dp(291),AndroidUtilities.dp(138));
        viewParam.addRule(ALIGN_PARENT_RIGHT);
        viewParam.rightMargin = AndroidUtilities.dp(9);
        addView(rootView,viewParam);


        LayoutParams iconParam = new LayoutParams(AndroidUtilities.dp(28),AndroidUtilities.dp(28));
        iconParam.leftMargin= AndroidUtilities.dp(16);
        iconParam.topMargin = AndroidUtilities.dp(16);

        appIcon = new ImageView(context);
        // Eight radii, an x and y pair for each of the four corners, of 10 px each. Together with
        // opaque white this gives the icon a rounded white backing.
        ShapeDrawable circle = new ShapeDrawable(new RoundRectShape(new float[]{10f,10f,10f,10f,10f,10f,10f,10f},null,null));
        circle.getPaint().setColor(0xffffffff);
        appIcon.setImageResource(R.drawable.instant_camera);
        appIcon.setBackground(circle);
        rootView.addView(appIcon,iconParam);

        LayoutParams titleParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // 52 dp clears the icon: a 16 dp margin plus 28 dp width leaves an 8 dp gap. A 22 dp top
        // roughly centres the title against the 28 dp icon at 16 dp.
        titleParam.leftMargin = AndroidUtilities.dp(52);
        titleParam.topMargin = AndroidUtilities.dp(22);

        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        title.setTextColor(0xff161502);

        rootView.addView(title,titleParam);


        LayoutParams infoParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The info text starts at 52 dp, below the icon row, and its 38 dp bottom margin keeps it
        // clear of the time row.
        infoParam.topMargin = AndroidUtilities.dp(52);
        infoParam.leftMargin = AndroidUtilities.dp(16);
        infoParam.rightMargin = AndroidUtilities.dp(16);
        infoParam.bottomMargin = AndroidUtilities.dp(38);

        appInfo = new TextView(context);
        appInfo.setTextColor(0xffa5a5a5);
        appInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        rootView.addView(appInfo,infoParam);


        LayoutParams timeParam  = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // 108 dp from the top leaves room for the 11 dp time label within the 138 dp card.
        timeParam.topMargin = AndroidUtilities.dp(108);
        timeParam.addRule(ALIGN_PARENT_RIGHT);
        timeParam.rightMargin = AndroidUtilities.dp(36);

        timeView = new TextView(context);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
        timeView.setTextColor(0xff2ca32f);
        rootView.addView(timeView,timeParam);

    }

    public void bindMessageObject(MessageObject cpsMessageObject)
    {
        // The reference is kept, and the message also gets this view, so each side can reach the
        // other. The refresh runs after setBindAppView so it can find the view.
        messageObject = cpsMessageObject;
        cpsMessageObject.setBindAppView(this);
        cpsMessageObject.refreshShareAppData();
    }
}
