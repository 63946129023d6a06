/*
 * Maps one integer bill order type to its display pieces: an icon resource, a label string
 * resource, a sign prefix and the record activity class to open. One shared instance holds the
 * current type in mOrderType, so callers call setmOrderType first and then read the getters; that
 * type stays set for every caller until the next set. The icon and label maps fill lazily on first
 * use. Unknown types fall back to a generic icon, the Automatic label, a minus sign and a null
 * class.
 */
package com.ralvovel.xwallet.bean.annotationsbean;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.ui.my.AirdropInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.BonusInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.ChequesInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.ConsumeInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.DeveloperAppConsumeInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.GiveInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.RechargeInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.RechargePosInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.RefundInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.TelegramPacketRecodActivity;
import com.ralvovel.xwallet.ui.my.TransfInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.UserConsumeInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.WithdrawInfoRecodActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class BillOrderType {
    /**
     * Codes 0 to 11 run without gaps; 12, 13, 16 and 21 to 25 have no constant here, so they reach
     * every method's fallback.
     */
    public static final int ORDER_TYPE_RECHARGE = 0;
    public static final int ORDER_TYPE_CONSUME = 1;
    public static final int ORDER_TYPE_WITHDRAW = 2;
    public static final int ORDER_TYPE_GIVEINFO = 3;
    public static final int ORDER_TYPE_RECHARGEPOS = 4;
    public static final int ORDER_TYPE_AIRDROP = 5;
    public static final int ORDER_TYPE_USER_CONSUME = 6;
    public static final int ORDER_TYPE_CHEQUES = 7;
    public static final int ORDER_TYPE_BONUS = 8;
    public static final int ORDER_TYPE_REFUND = 9;
    public static final int ORDER_TYPE_TRANSF = 10;
    public static final int ORDER_TYPE_MERCHANT_WITHDRAW = 11;

    public final static int ORDER_TYPE_NEWS_RECHARGE = 14;//新充值
    public final static int ORDER_TYPE_NEWS_WITHDRAW = 15;//新提现
    //app支出
    public final static int ORDER_TYPE_NEWS_OUT_CONSUME = 17;//新支出

    public final static int ORDER_TYPE_NEWS_TELEGRAM_SEND_PACKET = 18;//新telegram发送红包
    public final static int ORDER_TYPE_TELEGRAM_RECEIVED = 19;//telegram收到红包
    public final static int ORDER_TYPE_NEWS_TELEGRAM_REFUND_PACKET = 20;//新telegram退还 telegra红包
    public final static int SHARE_INVITE_REWARD = 26; //分享邀请奖励
    /**
     * Current type read by all four lookups; defaults to 0, the recharge code, until setmOrderType
     * is called.
     */
    private int mOrderType;
    /**
     * Declared as HashMap but built as LinkedHashMap, so iteration follows insertion order; an
     * empty map is the signal for getTypeName to fill it.
     */
    private HashMap<Integer, Integer> mapTypeName = new LinkedHashMap<>();
    private HashMap<Integer, Integer> mapIcon = new LinkedHashMap<>();


    private static BillOrderType mBillOrderType;

    /**
     * Creates the instance on the first call only; the inner null check stops a second thread that
     * waited on the lock from building another.
     */
    public static BillOrderType getInstance() {
        if (mBillOrderType == null) {
            synchronized (BillOrderType.class) {
                if (mBillOrderType == null) {
                    mBillOrderType = new BillOrderType();
                }
            }
        }
        return mBillOrderType;
    }

    /**
     * Puts each known type's icon once; several types share one, e.g. recharge, POS recharge and
     * new recharge all get main_bill_in, and the transfer icon is a drawable rather than a mipmap.
     */
    private void setIcon() {
        //充值
        mapIcon.put(ORDER_TYPE_RECHARGE, R.mipmap.main_bill_in);
        //消费
        mapIcon.put(ORDER_TYPE_CONSUME, R.mipmap.main_bill_out);
        //提现
        mapIcon.put(ORDER_TYPE_WITHDRAW, R.mipmap.main_bill_withdraw);
        //赠送
        mapIcon.put(ORDER_TYPE_GIVEINFO, R.mipmap.main_bill_bonus);
        //充值pos
        mapIcon.put(ORDER_TYPE_RECHARGEPOS, R.mipmap.main_bill_in);
        //红包空投
        mapIcon.put(ORDER_TYPE_AIRDROP, R.mipmap.main_bill_airdrop);
        //用户消费
        mapIcon.put(ORDER_TYPE_USER_CONSUME, R.mipmap.main_bill_out);
        //兑现
        mapIcon.put(ORDER_TYPE_CHEQUES, R.mipmap.main_bill_other);
        //红包利息收益
        mapIcon.put(ORDER_TYPE_BONUS, R.mipmap.main_bill_bonus);
        //退款
        mapIcon.put(ORDER_TYPE_REFUND, R.mipmap.main_bill_refund);
        //转账
        mapIcon.put(ORDER_TYPE_TRANSF, R.drawable.ic_bill_item_transfer);
        //商家提现
        mapIcon.put(ORDER_TYPE_MERCHANT_WITHDRAW, R.mipmap.main_bill_withdraw);

        mapIcon.put(ORDER_TYPE_NEWS_WITHDRAW, R.mipmap.main_bill_withdraw);
        mapIcon.put(ORDER_TYPE_NEWS_RECHARGE, R.mipmap.main_bill_in);
        mapIcon.put(ORDER_TYPE_NEWS_OUT_CONSUME, R.mipmap.main_bill_out);
        //telegram
        mapIcon.put(ORDER_TYPE_TELEGRAM_RECEIVED, R.mipmap.main_bill_telegram);
        mapIcon.put(ORDER_TYPE_NEWS_TELEGRAM_SEND_PACKET, R.mipmap.main_bill_telegram);
        mapIcon.put(ORDER_TYPE_NEWS_TELEGRAM_REFUND_PACKET, R.mipmap.main_bill_telegram);

        // 分享邀请奖励
        mapIcon.put(SHARE_INVITE_REWARD, R.mipmap.main_bill_telegram);
    }

    /**
     * Fills the label map with the same keys setIcon uses; repeated calls would just overwrite the
     * same entries.
     */
    private void setTypeName() {
        //充值
        mapTypeName.put(ORDER_TYPE_RECHARGE, R.string.IncomeSum);
        //消费
        mapTypeName.put(ORDER_TYPE_CONSUME, R.string.PaySum);
        //提现
        mapTypeName.put(ORDER_TYPE_WITHDRAW, R.string.TiXian);
        //赠送
        mapTypeName.put(ORDER_TYPE_GIVEINFO, R.string.zengsong);
        //充值pos
        mapTypeName.put(ORDER_TYPE_RECHARGEPOS, R.string.IncomeSum);
        //红包空投
        mapTypeName.put(ORDER_TYPE_AIRDROP, R.string.AirDrop);
        //用户消费
        mapTypeName.put(ORDER_TYPE_USER_CONSUME, R.string.PaySum);
        //兑现
        mapTypeName.put(ORDER_TYPE_CHEQUES, R.string.DuiXian);
        //红包利息收益
        mapTypeName.put(ORDER_TYPE_BONUS, R.string.hongbao);
        //退款
        mapTypeName.put(ORDER_TYPE_REFUND, R.string.refund);
        //转账
        mapTypeName.put(ORDER_TYPE_TRANSF, R.string.send);
        //商家提现
        mapTypeName.put(ORDER_TYPE_MERCHANT_WITHDRAW, R.string.TiXian);


        mapTypeName.put(ORDER_TYPE_NEWS_WITHDRAW, R.string.TiXian);
        mapTypeName.put(ORDER_TYPE_NEWS_RECHARGE, R.string.IncomeSum);
        mapTypeName.put(ORDER_TYPE_NEWS_OUT_CONSUME, R.string.PaySum);
        //收到红包
        mapTypeName.put(ORDER_TYPE_TELEGRAM_RECEIVED, R.string.txt_telergam_red_packet_receiver);
        //发红包
        mapTypeName.put(ORDER_TYPE_NEWS_TELEGRAM_SEND_PACKET, R.string.txt_telergam_red_packet_send);
        //telegram退款
        mapTypeName.put(ORDER_TYPE_NEWS_TELEGRAM_REFUND_PACKET, R.string.hongbao_tuihui);

        // Share invite reward reuses the give label, as it reuses the telegram icon in setIcon.
        mapTypeName.put(SHARE_INVITE_REWARD, R.string.zengsong);
    }

    /**
     * Fills the map on first use, then looks up mOrderType; e.g. type 12 is absent and yields
     * main_bill_other, the same icon the cheques type maps to explicitly.
     */
    public int getIcon() {
        if (mapIcon.size() <= 0) {
            setIcon();
        }
        // The key check must come first: get on a missing key returns null, and unboxing that to
        // the int return would throw NullPointerException.
        if (!mapIcon.containsKey(mOrderType)) {
            return R.mipmap.main_bill_other;
        }
        return mapIcon.get(mOrderType);
    }

    /**
     * Picks the sign shown before an amount: transfers get none, the listed incoming types get
     * plus, and every other code, known or not, gets minus.
     */
    public String getSymbol() {

        switch (mOrderType) {
            case ORDER_TYPE_TRANSF:
                return "";
            case ORDER_TYPE_RECHARGEPOS:
            case ORDER_TYPE_RECHARGE:
            case ORDER_TYPE_AIRDROP:
            case ORDER_TYPE_GIVEINFO:
            case ORDER_TYPE_CHEQUES:
            case ORDER_TYPE_BONUS:
            case ORDER_TYPE_TELEGRAM_RECEIVED:
            case ORDER_TYPE_NEWS_RECHARGE:
            case ORDER_TYPE_NEWS_TELEGRAM_REFUND_PACKET:
            case SHARE_INVITE_REWARD:
                return "+";
            // Example: refund (9) lands here and shows minus, while the telegram refund packet
            // (20) is listed above and shows plus.
            default:
                return "-";

        }


    }

    /**
     * Same lazy fill as getIcon; a type missing from the map, such as 16, falls back to
     * R.string.Automatic.
     */
    public int getTypeName() {
        if (mapTypeName.size() <= 0) {
            setTypeName();
        }
        if (!mapTypeName.containsKey(mOrderType)) {
            return R.string.Automatic;
        }
        return mapTypeName.get(mOrderType);
    }

    /**
     * Chooses the activity class for the current type's detail screen; several types share one
     * class, and unmapped codes return null, so callers must handle null.
     */
    public Class getmOrderType() {
        switch (mOrderType) {
            case ORDER_TYPE_RECHARGE:
                return RechargeInfoRecodActivity.class;//充值
            case ORDER_TYPE_CONSUME:
                return ConsumeInfoRecodActivity.class;//消费
            case ORDER_TYPE_WITHDRAW:
                return WithdrawInfoRecodActivity.class;//提现
            case ORDER_TYPE_GIVEINFO:
                return GiveInfoRecodActivity.class;//赠送
            case ORDER_TYPE_RECHARGEPOS:
                return RechargePosInfoRecodActivity.class;//充值pos
            case ORDER_TYPE_AIRDROP:
                return AirdropInfoRecodActivity.class;//红包空投

            case ORDER_TYPE_USER_CONSUME:
                return UserConsumeInfoRecodActivity.class;//用户消费

            case ORDER_TYPE_CHEQUES:
                return ChequesInfoRecodActivity.class;//兑现
            case ORDER_TYPE_BONUS:
                return BonusInfoRecodActivity.class;//红包利息收益
            case ORDER_TYPE_REFUND:
                return RefundInfoRecodActivity.class;//退款
            case ORDER_TYPE_TRANSF:
                return TransfInfoRecodActivity.class;

            // Merchant withdraw and new withdraw reuse the plain withdraw screen, as new recharge
            // reuses the recharge one.
            case ORDER_TYPE_MERCHANT_WITHDRAW:
                return WithdrawInfoRecodActivity.class;
            case ORDER_TYPE_NEWS_WITHDRAW:
                return WithdrawInfoRecodActivity.class;
            case ORDER_TYPE_NEWS_RECHARGE:
                return RechargeInfoRecodActivity.class;
            case ORDER_TYPE_NEWS_OUT_CONSUME:
                return DeveloperAppConsumeInfoRecodActivity.class;
            // All three telegram packet types open one screen.
            case ORDER_TYPE_NEWS_TELEGRAM_SEND_PACKET:
                return TelegramPacketRecodActivity.class;
            case ORDER_TYPE_NEWS_TELEGRAM_REFUND_PACKET:
                return TelegramPacketRecodActivity.class;
            case ORDER_TYPE_TELEGRAM_RECEIVED:
                return TelegramPacketRecodActivity.class;
            case SHARE_INVITE_REWARD:
                return BonusInfoRecodActivity.class;
            default:
                return null;
        }

    }

    /**
     * Must be called before the getters for each item shown; the value lives on the shared
     * instance and is not reset after reads.
     */
    public void setmOrderType(int mOrderType) {
        this.mOrderType = mOrderType;
    }

    /**
     * Source-retained marker with an empty body: it carries no values and is dropped at compile
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {

    }
}
