/*
 * Gathers the static location strings the app uses: the API server base, a websocket endpoint, a
 * contact email, remote web pages, bundled H5 asset folders, and pieces of the red packet pages.
 * Most remote entries are final. The server number, server base, debug flag, email, main web
 * locations, websocket endpoint, version label and ad endpoint are plain static fields that other
 * code can reassign at runtime. The red packet entries include bare page names and path segments
 * alongside a base and an asset folder, rather than only full locations.
 */
package com.ralvovel.xwallet.config;

import com.ralvovel.xwallet.R;

import org.telegram.messenger.ApplicationLoader;

/**
 * 服务器以及H5网址列表
 */
public class ServerHost {

    /**
     * Read from ApplicationLoader.applicationContext during static initialization. That context
     * must be set before any ServerHost member is first accessed; otherwise class initialization
     * throws and the class cannot be used.
     */
    public static final String DIALOGS_RED_PACKET_NAME = ApplicationLoader.applicationContext.getResources().getString(R.string.red_packet);

    public static String SERVER_NUMBER = "release";
    public static String SERVER_URL = "https://api.wallet.example";
    public static boolean isDebug = false;
    public static String EMAIL = "mailto:contact@wallet.example";
    public static String URL = "https://api.wallet.example/wallet/index.html#/";
    public static String SERVER_URL_H5 = "https://m.wallet.example/main.html";
    public static String REGISTER_MERCHANT_URL = "https://m.wallet.example/registerMerchant.html";

    public static String WEB_SOCKET_URL = "wss://api.wallet.example";

    public static String version = "3.0.1版本-重构H5红包本地资源版本";

    //广告资源
    public static String SERVER_HOME_URL = "http://203.0.113.62:30100/apiRedpack/api/redpackUserAd/searchRedpackAdDetail";
    public static final String APP_CARD_ABOUT = "https://agreement.wallet.example/en/wallet/about.html";
    //实名认证
    public static final String IXSAFEN_URL = "https://m.wallet.example/nkyc/";
    //H5-----兑换活动
    public static final String H5_ADDRESS_INVEST = "https://m.wallet.example/conversion/";
    //H5----挖矿(DF)
    public static final String H5_ADDRESS_FX = "file:///android_asset/mining/";
    //H5----红包返现
    public static final String H5_ADDRESS_RED = "file:///android_asset/red/";
    //H5----自定义资源
    public static final String H5_ADDRESS_MERCHANT = "file:///android_asset/merchant/";
    //Recaptcha
    public static final String H5_RECAPTCHA = "https://api.wallet.example/wallet/recaptcha/";

    public static final String ZENDESK_URL = "https://customerservice.wallet.example/zendesk.html";

    //H5---telegram红包玩法
    public static final String H5_ADDRESS_RED_PACKET = "file:///android_asset/telegram_red_packet/";
    public static final String H5_ADDRESS_RED_PACKET_RECORD = "record.html";
    public static final String H5_ADDRESS_RED_PACKET_OPEN_PACKET = "openPacket.html";
    public static final String TELEGRAM_RED_PACKET = "https://gift.wallet.example";
    public static final String TELEGRAM_RED_PACKET_VERSION = "apiWeb/redPacket/toRedPacketPage";
    public static final String TELEGRAM_RED_PACKET_VERSION_RECORD = "v1";
}
