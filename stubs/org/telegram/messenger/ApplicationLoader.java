// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.messenger;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;

/**
 * The host's Application: keeps the application context and the {@link Payment} that the wallet
 * registers for the red-packet screens.
 */
public class ApplicationLoader extends Application {
    public static volatile Context applicationContext;

    public Payment payment;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        applicationContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    /** What the host's chat screens ask of the wallet. */
    public interface Payment {
        void setIvConverLayoutViewImage(Context context, View view, String url, int angle, boolean topLeft, boolean topRight,
                                        boolean bottomLeft, boolean bottomRight, boolean changeTransparency, int number, boolean needUnderline);

        void setIvConverImage(Context context, ImageView view, String url, int angle, boolean topLeft, boolean topRight,
                              boolean bottomLeft, boolean bottomRight, boolean changeTransparency, int number);

        void insertRedPacketInfo(Context context, Map params);

        void updateRedPacketInfo(Context context, Map params, Result result);

        void queryRedPacketInfo(Context context, String redPacketId, Result result);

        void paymentEmpty();

        void settingGroupRedpacket(int chainId);

        void payment(FragmentManager fragmentManager, OnSelectCion onSelectCion, OnPassWordInputListener listener,
                     String info, String password, Map params, Bitmap bitmap);

        void getSelectSkinId(Result result);

        void getCurrentSelectSkinInfo(Result result);

        void getSelectSkinInfoByid(int skinId, Result result);

        void showSelectCurrency(View view, OnSelectCion onSelectCion, String amountRange, boolean freeGasFee);

        void addVirtualPhysicalCard(Context context, String creditCode, Boolean isVirtual, Boolean isPhysical, String s, Result result);

        void loadFindRate(View view, String params, String token, Rate rate);

        void userRedPacket(int code, String msg, boolean flag, int skinId);

        void addAppCard(Context context, String msg, Result result);

        void addActivity(Activity activity);

        void removeActivity(Activity activity);

        void setHelp(String code, Context context);

        void openLock();

        void sendSmallAmountVerify(View view, Map params, AmountVerify verify);

        void openRedPacket(View view, String params, String token, Result result);

        void beforeSendRedPacketVerify(Context context, String amount, String currencyUnit, String number, String type, Result result);

        void findRedPacketEncrypt(View view, String params, String languageCode, Result result);

        void findRedPacketInfo(Context context, String params, String languageCode, Result result);

        void isHaveSettingSkin(Context context, Result result);

        void showAddCardDialog(Context context, String title, String message, String nameOne, String nameTwo, Result result);
    }

    public interface Result {
        void result(Object result);
    }

    public interface OnSelectCion {
        void getSelect(String amount, String unit);
    }

    public interface Rate {
        void getRate(String rate);
    }

    public interface AmountVerify {
        void getAmountVerify(Map params);
    }

    public interface OnPassWordInputListener {
        void OnPassWordInputSuccess(String pass);

        void onCancle();
    }
}
