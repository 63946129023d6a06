/*
 * Turns an integer result code into feedback for the user. The code constants are grouped by area:
 * server HTTP status, custom request errors, registration and keys, trading and fees, scanning,
 * and contract interaction. setResultInfo switches over them to pick a string resource. For a
 * positive code with no case it falls back to the caller's text or back_end_err. It then either
 * returns silently, opens a MessageDialog, or shows one toast through ToastUtils3.
 * setMiningResultInf does the same lookup over a smaller, HTTP-oriented set and always toasts.
 * Both methods are static, keep only local state, and read strings from the given Context or from
 * XWalletApplication's application context.
 */
package com.ralvovel.xwallet.config;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.dialogutils.MessageDialog;

/**
 * Holds only static members and is used without instances. Private codes can be named only inside
 * this class, where the two mapping methods use them. Public codes can also be named by other
 * classes that pass them in as the code argument.
 */
public class ErrorConfig {

    /*--------------------------------服务器错误CODE-------------------------------------------*/
    //请求参数有错误
    private static final int ERROR_CODE_400 = 400;
    //当前请求需要用户验证
    private static final int ERROR_CODE_401 = 401;
    //anthenticate is already in progress.|This client has already verified ownership of account
    private static final int ERROR_CODE_403 = 403;
    //Requested resource not found
    private static final int ERROR_CODE_404 = 404;
    //内部错误，请求未完成，一般是服务器可预见的问题
    private static final int ERROR_CODE_500 = 500;
    //服务器错误
    private static final int ERROR_CODE_503 = 503;
    /*--------------------------------自定义错误CODE-------------------------------------------*/
    //请求异常
    public static final int ERROR_CODE_300 = 300;
    //解析异常
    private static final int ERROR_CODE_301 = 301;
    /**
     * 10002 through 10006 have no inline note. In setResultInfo they select en_pin_error_small,
     * de_pin_error_big, wallet_address_generation_error, pack_photo_error and unpack_photo_error,
     * in that order.
     */
    public static final int ERROR_CODE_10002 = 10002;
    public static final int ERROR_CODE_10003 = 10003;
    public static final int ERROR_CODE_10004 = 10004;
    public static final int ERROR_CODE_10005 = 10005;
    public static final int ERROR_CODE_10006 = 10006;
    /**
     * 10086 and 10087 select lose_light_not_sport and lose_power_not_sport in setResultInfo.
     */
    public static final int ERROR_CODE_10086 = 10086;
    public static final int ERROR_CODE_10087 = 10087;
    /**
     * 100008 has no case in either method. setResultInfo sends it through the default branch and
     * then returns without showing anything. setMiningResultInf toasts it like any other unknown
     * positive code.
     */
    public static final int ERROR_CODE_100008 = 100008;

    /*--------------------------------注册 | 登录 | 注册登录(初期)-------------------------------------------*/
    //注册
    private static final int ERROR_CODE_20001 = 20001;
    //验证码发送失败
    private static final int ERROR_CODE_20002 = 20002;
    //注册失败
    private static final int ERROR_CODE_20003 = 20003;
    //验证码验证
    private static final int ERROR_CODE_20004 = 20004;
    //获取验证码时名字赚啊程度信息为null
    private static final int ERROR_CODE_20005 = 20005;
    //获取验证码时获取权限
    private static final int ERROR_CODE_20006 = 20006;
    //已发送，不能重复发请求
    private static final int ERROR_CODE_20007 = 20007;
    //谷歌验证器地址为空
    private static final int ERROR_CODE_20008 = 20008;
    //解压图片失败
    private static final int ERROR_CODE_20009 = 20009;
    //助记词加密失败
    private static final int ERROR_CODE_20010 = 20010;
    //密码加密失败
    private static final int ERROR_CODE_20011 = 20011;
    //注册成功，登录失败
    private static final int ERROR_CODE_20012 = 20012;
    //监听手机通讯录失败
    private static final int ERROR_CODE_20013 = 20013;
    //国家电话区号&国籍&IP 都为null
    public static final int ERROR_CODE_20014 = 20014;
    //验证码id为0
    public static final int ERROR_CODE_20015 = 20015;
    //验证码id为0
    public static final int ERROR_CODE_20016 = 20016;
    //MM Prv key - 拿不出私钥
    private static final int ERROR_CODE_20017 = 20017;
    //恢复上传钱包返回错
    private static final int ERROR_CODE_20018 = 20018;
    //与主钱包玩法验证密钥失败
    private static final int ERROR_CODE_20019 = 20019;
    //遍历分类页面数，回调失败
    private static final int ERROR_CODE_20020 = 20020;
    //电话和邮箱都为null
    private static final int ERROR_CODE_20021 = 20021;
    //未生成以太的钱包
    public static final int ERROR_CODE_200001 = 200001;
    //写本地显示文件失败
    public static final int ERROR_CODE_200002 = 200002;
    /**
     * 200012 selects back_wallet_verify in setResultInfo.
     */
    public static final int ERROR_CODE_200012 = 200012;
    /**
     * 200212 has no case. setResultInfo shows it in a MessageDialog instead of a toast, with the
     * caller's text or back_end_err as the content.
     */
    public static final int ERROR_CODE_200212 = 200212;
    /**
     * 200213 goes through the default branch and is then excluded from the toast step, so
     * setResultInfo shows nothing for it.
     */
    public static final int ERROR_CODE_200213 = 200213;
    //解析公钥的keyStore失败
    private static final int ERROR_CODE_20030 = 20030;
    //解密公钥失败
    private static final int ERROR_CODE_20031 = 20031;
    //椭圆加密失败
    private static final int ERROR_CODE_20032 = 20032;
    //Save资源失败
    private static final int ERROR_CODE_20033 = 20033;
    //Save资源失败
    private static final int ERROR_CODE_20034 = 20034;
    //备份助记词地址时，keyStore保存失败
    private static final int ERROR_CODE_20035 = 20035;
    //MM Prv key - 一直为空
    private static final int ERROR_CODE_20036 = 20036;
    //MM Prv key - 二次读取失败
    private static final int ERROR_CODE_20037 = 20037;
    //MM Prv key - 二次读取为空
    private static final int ERROR_CODE_20038 = 20038;
    //存储钱包名称本地失败
    public static final int ERROR_CODE_20039 = 20039;
    //获取国家区号为 null
    public static final int ERROR_CODE_20040 = 20040;
    //未生成以太的钱包，后台返回
    public static final int ERROR_CODE_200401 = 200401;
    //与服务器checkSum验证Error
    public static final int ERROR_CODE_20041 = 20041;
    //生成默认的checkSum失败
    public static final int ERROR_CODE_20042 = 20042;
    //检测授权状态是否异常
    public static final int ERROR_CODE_20043 = 20043;
    //提后台的数据格式不正确
    public static final int ERROR_CODE_20044 = 20044;
    //解密历史数据失败
    private static final int ERROR_CODE_20045 = 20045;
    //远程websocket中断
    public static final int ERROR_CODE_20053 = 20053;
    /*--------------------------------交易和费用-------------------------------------------*/
    //交易失败
    private static final int ERROR_CODE_30001 = 30001;
    //短时间内不允许频繁交易Q
    public static final int ERROR_CODE_30002 = 30002;
    //交易次数不足
    public static final int ERROR_CODE_30003 = 30003;
    //显示本地字符串为空
    public static final int ERROR_CODE_30004 = 30004;
    //kyc未认证
    public static final int ERROR_CODE_30012 = 30012;
    //kYC认证中
    public static final int ERROR_CODE_30013 = 30013;
    //kyc未完成
    public static final int ERROR_CODE_30014 = 30014;
    //KYC证件过期
    public static final int ERROR_CODE_30015 = 30015;
    //KYC认证超时
    public static final int ERROR_CODE_30016 = 30016;
    //理财成功
    public static final int ERROR_CODE_30017 = 30017;
    //OTC发送错误信息
    public static final int ERROR_CODE_30018 = 30018;
    //OTC信息解析本地错误
    public static final int ERROR_CODE_30019 = 30019;
    //OTC请求下一页错误
    public static final int ERROR_CODE_30020 = 30020;
    //订单已失效
    public static final int ERROR_CODE_30021 = 30021;
    //接收到订单IP异常
    public static final int ERROR_CODE_30022 = 30022;
    //接收到订单国籍为null
    public static final int ERROR_CODE_30023 = 30023;
    //订单已交易
    public static final int ERROR_CODE_30024 = 30024;
    //订单已失效
    public static final int ERROR_CODE_30025 = 30025;
    //收款订单耗时1秒
    public static final int ERROR_CODE_30026 = 30026;
    //获取直播信息
    public static final int ERROR_CODE_30027 = 30027;
    /*-------------------------扫一扫-----------------------------------*/
    //扫一扫数据错误
    private static final int ERROR_CODE_40001 = 40001;
    //Tag标识为null
    private static final int ERROR_CODE_40002 = 40002;
    //链Id不一致
    private static final int ERROR_CODE_40003 = 40003;
    //币种合约地址不一致
    private static final int ERROR_CODE_40004 = 40004;
    //Json解析异常
    private static final int ERROR_CODE_40005 = 40005;
    //XPCQRCode XPC跨链转BRC20 授权二维码上传后台接口失败
    private static final int ERROR_CODE_40006 = 40006;
    //XPCQRCode XPC转BRC20 授权  BI充币 上传后台返回异常
    private static final int ERROR_CODE_40007 = 40007;
    //BRC20 支付时提币已上传后台
    private static final int ERROR_CODE_40008 = 40008;
    //Verify签名校验失败
    private static final int ERROR_CODE_40009 = 40009;
    //N5 充币记录数据不是Json
    private static final int ERROR_CODE_40010 = 40010;
    //N5 充币信息解析异常
    private static final int ERROR_CODE_40011 = 40011;
    //N5 充币授权数据为null
    private static final int ERROR_CODE_40012 = 40012;
    //N5 已交易
    private static final int ERROR_CODE_40013 = 40013;
    //N5 充币授权授权失败
    private static final int ERROR_CODE_40014 = 40014;
    //消息解密失败
    private static final int ERROR_CODE_40015 = 40015;
    //机构签名失败
    public static final int ERROR_CODE_40016 = 40016;
    //机构获取基础信息失败
    public static final int ERROR_CODE_40017 = 40017;
    //机构获取账户信息失败
    public static final int ERROR_CODE_40018 = 40018;
    //扫描授权登录机构签名异常
    public static final int ERROR_CODE_40019 = 40019;
    //扫描验证signature签名错误
    public static final int ERROR_CODE_40023 = 40023;


    /*--------------------------------合约交互-------------------------------------------*/
    //合约交互解析预算备份输入Json获取资源id为空
    private static final int ERROR_CODE_60001 = 60001;
    //合约交互解析预算备份输入Json获取创建结果失败
    private static final int ERROR_CODE_60002 = 60002;
    //合约交互解析预算备份输入Json获判定seed不能为空
    private static final int ERROR_CODE_60003 = 60003;
    //合约交互解析预算备份输入Json合约类型编译错误
    private static final int ERROR_CODE_60004 = 60004;
    //合约交互本地数据结构异常
    private static final int ERROR_CODE_60005 = 60005;
    //合约交互本地表清空失败
    private static final int ERROR_CODE_60006 = 60006;
    //合约备份合约类型为null
    private static final int ERROR_CODE_60007 = 60007;
    //合约交互合约类型修复返回为null
    private static final int ERROR_CODE_60008 = 60008;
    //助记词加密失败
    private static final int ERROR_CODE_60009 = 60009;
    //比并预估手续费急需balance不足
    private static final int ERROR_CODE_60010 = 60010;
    //签名和公钥缓存未找到地址
    private static final int ERROR_CODE_60011 = 60011;
    //构建结果错误
    public static final int ERROR_CODE_60012 = 60012;
    //解析预建合约的Json错误
    public static final int ERROR_CODE_60013 = 60013;
    //解析ABI返回错误
    public static final int ERROR_CODE_60014 = 60014;
    //解析合约方法错误
    public static final int ERROR_CODE_60015 = 60015;
    //检测合约是否存在异常
    public static final int ERROR_CODE_60016 = 60016;
    //公钥密码错误
    public static final int ERROR_CODE_60017 = 60017;
    //余额不足
    public static final int ERROR_CODE_60018 = 60018;
    //合约修复失败(查找不到合约地址所对应的暂存映射表)
    public static final int ERROR_CODE_60019 = 60019;
    //合约部署失败
    public static final int ERROR_CODE_60020 = 60020;
    //解析合约返回参数与类型不会配对
    public static final int ERROR_CODE_60021 = 60021;
    //解析合约行使权利TXID为null
    public static final int ERROR_CODE_60022 = 60022;

    /********************************************************************************/

    public static void setResultInfo(int code, Context context) {
    }

    public static void setResultInfo(int code) {
    }


    /**
     * @param code              error result code
     * @param context           show dialog need--(Activity)
     */
    public static void setResultInfo(int code, String errorText, Context context) {
        // Starting value for any code that no case claims. It stays in effect only for codes of
        // zero or below, because the default branch replaces it for positive ones.
        int stringResId = R.string.back_end_err;
        // Null means the text comes from stringResId. Only the default branch fills it, so a
        // non-null message signals that a positive code matched no case.
        String message = null;
        // Each case only picks a resource id and breaks, so every display decision is made after
        // the switch. The braces around case bodies only scope them. Example: code 404 sets
        // http_error_404, leaves message null, passes every early-exit check, and ends in a toast
        // of that string.
        switch (code) {
            case ERROR_CODE_400:
                // 401 has no case in this method, unlike setMiningResultInf, so here it is shown
                // with the caller's text or back_end_err.
                stringResId = R.string.http_error_400;//客户端请求错误
                break;
            case ERROR_CODE_403:
                stringResId = R.string.http_error_403;//服务器拒绝请求
                break;
            case ERROR_CODE_404:
                stringResId = R.string.http_error_404;//请求的资源不存在
                break;
            case ERROR_CODE_500:
                stringResId = R.string.http_error_500;//服务器内部错误
                break;
            case ERROR_CODE_503:
                stringResId = R.string.http_error_503;//服务器错误
                break;
            //*****************自定义错误上传后台信息*********************
            //0x00---遍历接口
            case ErrorConfig.ERROR_CODE_200001:
                // Only 200001 is mapped here. 200401, declared beside 20040, has no case and takes
                // the default branch.
                stringResId = R.string.eth_wallet_it_has_not_been_generated;
                break;
            case ErrorConfig.ERROR_CODE_200012:
                stringResId = R.string.back_wallet_verify;
                break;
            //0x01---创建和导入---电子币照片
            case ErrorConfig.ERROR_CODE_10002: {
                // Whenever a case matches, errorText is ignored. Example: code 10002 with
                // errorText "abc" still toasts en_pin_error_small.
                stringResId = R.string.en_pin_error_small;
            }
            break;
            case ErrorConfig.ERROR_CODE_10003: {
                stringResId = R.string.de_pin_error_big;
            }
            break;
            case ErrorConfig.ERROR_CODE_10004: {
                stringResId = R.string.wallet_address_generation_error;
            }
            break;
            case ErrorConfig.ERROR_CODE_10005: {
                stringResId = R.string.pack_photo_error;
            }
            break;
            case ErrorConfig.ERROR_CODE_10006: {
                stringResId = R.string.unpack_photo_error;
            }
            break;
            case ErrorConfig.ERROR_CODE_10086: {
                stringResId = R.string.lose_light_not_sport;
            }
            break;
            case ErrorConfig.ERROR_CODE_10087: {
                stringResId = R.string.lose_power_not_sport;
            }
            break;
            //0x03---APP基础功能---
            case ErrorConfig.ERROR_CODE_20001: {
                // In the registration group, each declared code from 20001 through 20021 has its
                // own case, so none of them reaches the default branch.
                stringResId = R.string.reg_fail;
            }
            break;
            case ErrorConfig.ERROR_CODE_20002: {
                stringResId = R.string.check_code_error;
            }
            break;
            case ErrorConfig.ERROR_CODE_20003: {
                stringResId = R.string.reg_error;
            }
            break;
            case ErrorConfig.ERROR_CODE_20004: {
                stringResId = R.string.check_reg;
            }
            break;
            case ErrorConfig.ERROR_CODE_20005: {
                stringResId = R.string.user_info_is_null_error;
            }
            break;
            case ErrorConfig.ERROR_CODE_20006: {
                stringResId = R.string.is_race_lock;
            }
            break;
            case ErrorConfig.ERROR_CODE_20007: {
                stringResId = R.string.protection_repeat_request;
            }
            break;
            case ErrorConfig.ERROR_CODE_20008: {
                stringResId = R.string.google_secure_add_null;
            }
            break;
            case ErrorConfig.ERROR_CODE_20009: {
                stringResId = R.string.unpack_error;
            }
            break;
            case ErrorConfig.ERROR_CODE_20010: {
                stringResId = R.string.encrypt_mnemonic_fail;
            }
            break;
            case ErrorConfig.ERROR_CODE_20011: {
                stringResId = R.string.sotre_mnemonic_fail;
            }
            break;
            case ErrorConfig.ERROR_CODE_20012: {
                stringResId = R.string.loign_fail;
            }
            break;
            case ErrorConfig.ERROR_CODE_20013: {
                stringResId = R.string.listen_contacts_fail;
            }
            break;
            case ErrorConfig.ERROR_CODE_20014: {
                stringResId = R.string.error_net_state_fail;
            }
            break;
            case ErrorConfig.ERROR_CODE_20015: {
                stringResId = R.string.verify_code_id_is_zero;
            }
            break;
            case ErrorConfig.ERROR_CODE_20016: {
                stringResId = R.string.register_fail;
            }
            break;
            case ErrorConfig.ERROR_CODE_20017: {
                stringResId = R.string.prv_key_unavailable;
            }
            break;
            case ErrorConfig.ERROR_CODE_20018: {
                stringResId = R.string.forget_pwd_fail;
            }
            break;
            case ErrorConfig.ERROR_CODE_20019: {
                stringResId = R.string.wallet_no_main;
            }
            break;
            case ErrorConfig.ERROR_CODE_20020: {
                stringResId = R.string.get_page_count;
            }
            break;
            case ErrorConfig.ERROR_CODE_20021: {
                stringResId = R.string.em_account_null;
            }
            break;
            // 20030 through 20038 each select a distinct string, so the toast text alone tells
            // these nine codes apart.
            case ErrorConfig.ERROR_CODE_20030: {
                stringResId = R.string.parsing_egal_key_store_error;
            }
            break;
            case ErrorConfig.ERROR_CODE_20031: {
                stringResId = R.string.unlociPubFailCode;
            }
            break;
            case ErrorConfig.ERROR_CODE_20032: {
                stringResId = R.string.egal_encrypt_code;
            }
            break;
            case ErrorConfig.ERROR_CODE_20033: {
                stringResId = R.string.save_egal_encrypt_resource_fail;
            }
            break;
            case ErrorConfig.ERROR_CODE_20034: {
                stringResId = R.string.load_egal_encrypt_resource_fail;
            }
            break;
            case ErrorConfig.ERROR_CODE_20035: {
                stringResId = R.string.local_keyStore_save_error;
            }
            break;
            case ErrorConfig.ERROR_CODE_20036: {
                stringResId = R.string.could_not_get_prv_key;
            }
            break;
            case ErrorConfig.ERROR_CODE_20037: {
                stringResId = R.string.could_not_get_prv_key2;
            }
            break;
            case ErrorConfig.ERROR_CODE_20038: {
                stringResId = R.string.get_prv_key_fail;
            }
            break;
            case ErrorConfig.ERROR_CODE_20039: {
                stringResId = R.string.store_name_local_fail;
            }
            break;
            case ErrorConfig.ERROR_CODE_20040: {
                // 20040 reuses the general server_error string rather than a dedicated one.
                stringResId = R.string.server_error;
            }
            break;
            case ErrorConfig.ERROR_CODE_20041: {
                stringResId = R.string.check_sum_check_error;
            }
            break;
            // 20041 and 20042 share check_sum_check_error, so the toast does not tell them apart.
            case ErrorConfig.ERROR_CODE_20042: {
                stringResId = R.string.check_sum_check_error;
            }
            break;
            case ErrorConfig.ERROR_CODE_20043: {
                stringResId = R.string.check_auth_state_error;
            }
            break;
            case ErrorConfig.ERROR_CODE_20044: {
                stringResId = R.string.data_format_error;
            }
            break;
            case ErrorConfig.ERROR_CODE_20045: {
                stringResId = R.string.phone_is_not_right;
            }
            break;
            //0x03---交易失败---
            case ERROR_CODE_30001: {
                // The trading cases are listed out of numeric order. A switch does not depend on
                // case order, so new cases can be placed anywhere in the block.
                stringResId = R.string.tx_fail;
            }
            break;
            case ERROR_CODE_30002: {
                stringResId = R.string.transation_forbid;
            }
            break;
            case ERROR_CODE_30003: {
                stringResId = R.string.gaster_count_error;
            }
            break;
            case ERROR_CODE_30004: {
                stringResId = R.string.shwo_local_str_error;
            }
            break;
            case ERROR_CODE_30012: {
                // 30012 through 30016 select five distinct KYC state strings, from kyc_none_note
                // to kyc_overtime.
                stringResId = R.string.kyc_none_note;
            }
            break;
            case ERROR_CODE_30013: {
                stringResId = R.string.kyc_wait_verify;
            }
            break;
            case ERROR_CODE_30014: {
                stringResId = R.string.kyc_fail;
            }
            break;
            case ERROR_CODE_30015: {
                stringResId = R.string.kyc_valid_time;
            }
            break;
            case ERROR_CODE_30016: {
                stringResId = R.string.kyc_overtime;
            }
            break;
            case ERROR_CODE_30017: {
                stringResId = R.string.success_bank;
            }
            break;
            case ERROR_CODE_30024: {
                stringResId = R.string.otc_order_has_been_deal;
            }
            break;
            case ERROR_CODE_30021: {
                stringResId = R.string.otc_order_has_been_fail;
            }
            break;
            case ERROR_CODE_30022: {
                stringResId = R.string.receive_ip_exception;
            }
            break;
            case ERROR_CODE_30023: {
                stringResId = R.string.receive_country_null;
            }
            break;
            case ERROR_CODE_30018: {
                stringResId = R.string.send_decodeError;
            }
            break;
            case ERROR_CODE_30019: {
                stringResId = R.string.receive_decodeError;
            }
            break;
            case ERROR_CODE_30020: {
                stringResId = R.string.load_next_page_error;
            }
            break;
            case ERROR_CODE_30025: {
                stringResId = R.string.receive_order_fail;
            }
            break;
            case ERROR_CODE_30026: {
                stringResId = R.string.receive_order_long_fail;
            }
            break;
            case ERROR_CODE_30027: {
                stringResId = R.string.live_home_data_error;
            }
            break;
            //0x04---扫一扫---
            case ERROR_CODE_40001: {
                // Scan group: 40001 through 40019 each map to a string. 40023, declared in the
                // same group, has no case and is silenced after the switch.
                stringResId = R.string.scan_data_error;
            }
            break;
            case ERROR_CODE_40002: {
                stringResId = R.string.tag_is_null;
            }
            break;
            case ERROR_CODE_40003: {
                stringResId = R.string.chain_id_can_not_equal;
            }
            break;
            case ERROR_CODE_40004: {
                stringResId = R.string.coin_id_can_not_equal;
            }
            break;
            case ERROR_CODE_40005: {
                stringResId = R.string.json_error;
            }
            break;
            case ERROR_CODE_40006: {
                stringResId = R.string.upload_xpc_to_brc_address;
            }
            break;
            case ERROR_CODE_40007: {
                stringResId = R.string.up_xpc_to_brc_fail;
            }
            break;
            case ERROR_CODE_40008: {
                stringResId = R.string.up_brc_to_xpc_fail;
            }
            break;
            case ERROR_CODE_40009: {
                stringResId = R.string.verify_sign_fail;
            }
            break;
            case ERROR_CODE_40010: {
                stringResId = R.string.exchange_data_to_json_obj;
            }
            break;
            case ERROR_CODE_40011: {
                stringResId = R.string.recharge_json_para_exception;
            }
            break;
            case ERROR_CODE_40012: {
                stringResId = R.string.recharge_auth_data_null;
            }
            break;
            case ERROR_CODE_40013: {
                stringResId = R.string.recharge_has_deal;
            }
            break;
            case ERROR_CODE_40014: {
                stringResId = R.string.recharge_auth_fail;
            }
            break;
            case ERROR_CODE_40015: {
                stringResId = R.string.decode_fail;
            }
            break;
            case ERROR_CODE_40016: {
                // 40016 through 40019 are public, so other classes can pass them, and all four
                // have cases here.
                stringResId = R.string.agency_signature_fail;
            }
            break;
            case ERROR_CODE_40017: {
                stringResId = R.string.agency_get_baseinfo_fail;
            }
            break;
            case ERROR_CODE_40018: {
                stringResId = R.string.agency_get_accountdata_fail;
            }
            break;
            case ERROR_CODE_40019: {
                stringResId = R.string.agency_error;
            }
            break;

            //0x06---合约交互---
            case ERROR_CODE_60001: {
                // Contract group: 60001 through 60022 each have a case, so none of them reaches
                // the default branch.
                stringResId = R.string.resource_id_is_err;
            }
            break;
            case ERROR_CODE_60002: {
                stringResId = R.string.parsing_codes_back_up_err;
            }
            break;
            case ERROR_CODE_60003: {
                stringResId = R.string.seed_err;
            }
            break;
            case ERROR_CODE_60004: {
                stringResId = R.string.contract_type_err;
            }
            break;
            case ERROR_CODE_60005: {
                stringResId = R.string.clear_local_table_err;
            }
            break;
            case ERROR_CODE_60006: {
                stringResId = R.string.save_local_table_err;
            }
            break;
            case ERROR_CODE_60007: {
                stringResId = R.string.data_base_err;
            }
            break;
            case ERROR_CODE_60008: {
                stringResId = R.string.get_contract_enum_err;
            }
            break;
            case ERROR_CODE_60009: {
                stringResId = R.string.can_not_get_seed;
            }
            break;
            case ERROR_CODE_60010: {
                stringResId = R.string.balance_not_sport;
            }
            break;
            case ERROR_CODE_60011: {
                stringResId = R.string.not_find_key_l13;
            }
            break;
            case ERROR_CODE_60012: {
                stringResId = R.string.contract_structure_error;
            }
            break;
            case ERROR_CODE_60013: {
                stringResId = R.string.parse_contract_err;
            }
            break;
            case ERROR_CODE_60014: {
                stringResId = R.string.parse_contract_ABI_err;
            }
            break;
            case ERROR_CODE_60015: {
                stringResId = R.string.parse_contract_method_err;
            }
            break;
            case ERROR_CODE_60016: {
                stringResId = R.string.check_contract_address_err;
            }
            break;
            case ERROR_CODE_60017: {
                stringResId = R.string.wallet_code_err;
            }
            break;
            case ERROR_CODE_60018: {
                stringResId = R.string.not_sport_fee;
            }
            break;
            case ERROR_CODE_60019: {
                stringResId = R.string.repair_contract_not_find;
            }
            break;
            case ERROR_CODE_60020: {
                stringResId = R.string.deploy_contract_err;
            }
            break;
            case ERROR_CODE_60021: {
                stringResId = R.string.contract_param_struct_err;
            }
            break;
            case ERROR_CODE_60022: {
                stringResId = R.string.contract_right_txid_err;
            }
            break;
            // Reached by every code without a case, such as 401, 300, 301, 200212, 200213, 200401,
            // 20053, 100008, 40023 and 200002. For code zero or below nothing is changed here, so
            // back_end_err stays selected and errorText is not used.
            default: {
                if (code > 0) {
                    // The caller's text wins when it is non-empty. Example: code 12345 with
                    // errorText "Timeout" shows "Timeout", and with errorText null or "" it shows
                    // back_end_err. The application context covers a null context.
                    message = TextUtils.isEmpty(errorText) ? (context != null ? context : XWalletApplication.getAppContext()).getResources().getString(R.string.back_end_err) : errorText;
                    // Zero marks that message, not a resource id, carries the text for this code.
                    // This keeps the later display step on the message branch.
                    stringResId = 0;
                }
            }
            break;
        }
        // For 30003 the call ends here with no toast or dialog. This check runs after the switch,
        // so the string its case chose is not displayed.
        if (code == ERROR_CODE_30003) {
              return;
        }
        // 200212 has no case, so message holds errorText, or back_end_err, from the default
        // branch.
        if (code == ERROR_CODE_200212) {
            // The dialog uses the same context that was passed in and shows message as its
            // content. The confirm button gets an empty label and a listener with no action. The
            // return below keeps the toast step from also running for this code.
            MessageDialog dialog = MessageDialog.create(context);
            dialog.setContent(message);
            dialog.setConfirmButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            dialog.show();
            return;
        }
        // 100008, 40023 and 200002 end silently. Each passed through the default branch first, so
        // message was filled but is discarded.
        if (code == ErrorConfig.ERROR_CODE_100008) {
            return;
        }
        if (code == ErrorConfig.ERROR_CODE_40023) {
            return;
        }
        if (code == ErrorConfig.ERROR_CODE_200002 ) {
            return;
        }
        // 20053 and 200213 also show nothing. Every other code that reaches this point produces
        // exactly one toast.
        if (code != ERROR_CODE_20053 && code != ERROR_CODE_200213) {
            if (code > 0) {
                // An empty message means a case matched, so stringResId holds that case's string.
                // Example: code 40005 leaves message null, and the toast shows json_error read
                // through the context.
                if (TextUtils.isEmpty(message)) {
                    if (context != null) {
                        // The given context resolves the string when present. Otherwise the
                        // application context from XWalletApplication is used, so a null context
                        // still yields a toast.
                        ToastUtils3.showToastThrottled(context.getString(stringResId));
                    } else {
                        ToastUtils3.showToastThrottled(XWalletApplication.getAppContext().getString(stringResId));
                    }
                } else {
                    // Only the default branch fills message, so this shows errorText, or
                    // back_end_err, for a positive code with no case.
                    ToastUtils3.showToastThrottled(message);
                }
            } else {
                // Non-positive codes matched no case, so stringResId is still back_end_err and
                // errorText is not used. Example: code -1 with errorText "x" shows back_end_err.
                if (context != null) {
                    ToastUtils3.showToastThrottled(context.getString(stringResId));
                } else {
                    ToastUtils3.showToastThrottled(XWalletApplication.getAppContext().getString(stringResId));
                }
            }
        }
    }


    /**
     * Follows the same lookup and toast steps as setResultInfo, but also maps 300, 301 and 401. It
     * never returns early or opens a dialog, and a null context falls back to the application
     * context.
     */
    public static void setMiningResultInf(int errorCode, String errorText, Context context) {
        // Same starting values as in setResultInfo: back_end_err for codes without a case, and
        // message null until the default branch runs.
        int stringResId = R.string.back_end_err;
        String message = null;
        // Only 300, 301 and the HTTP codes 400, 401, 403, 404, 500 and 503 have cases. Every other
        // code, including all the custom groups above, takes the default branch. Example: 20001
        // here shows errorText, or back_end_err, rather than reg_fail.
        switch (errorCode) {
            case ERROR_CODE_300: {
                // 300 and 301 are mapped only in this method. setResultInfo shows them through its
                // default branch.
                stringResId = R.string.other_error_state;
            }
            break;
            case ERROR_CODE_301: {
                stringResId = R.string.parse_error_state;
            }
            break;
            case ERROR_CODE_400: {
                stringResId = R.string.http_error_400;
            }
            break;
            case ERROR_CODE_401: {
                // 401 gets http_error_401 only in this method.
                stringResId = R.string.http_error_401;
            }
            break;
            case ERROR_CODE_403: {
                stringResId = R.string.http_error_403;
            }
            break;
            case ERROR_CODE_404: {
                stringResId = R.string.http_error_404;
            }
            break;
            case ERROR_CODE_500: {
                stringResId = R.string.http_error_500;
            }
            break;
            case ERROR_CODE_503: {
                stringResId = R.string.http_error_503;
            }
            break;
            default: {
                if (errorCode > 0) {
                    // Unknown positive codes show errorText, or back_end_err when errorText is null or empty.
                    // stringResId 0 then pairs with that message.
                    message = TextUtils.isEmpty(errorText) ? (context != null ? context : XWalletApplication.getAppContext()).getResources().getString(R.string.back_end_err) : errorText;
                    stringResId = 0;
                }
            }
            break;
        }
        // Exactly one of the toast calls below runs on each call. It is chosen by the sign of
        // errorCode and by whether the default branch filled message.
        if (errorCode > 0) {
            // Message stays null when a case matched. Example: 503 toasts http_error_503, and
            // errorText is ignored.
            if (TextUtils.isEmpty(message)) {
                if (context != null) {
                    // As in setResultInfo, the application context stands in when context is null.
                    ToastUtils3.showToastThrottled(context.getString(stringResId));
                } else {
                    ToastUtils3.showToastThrottled(XWalletApplication.getAppContext().getString(stringResId));
                }
            } else {
                // Reached only for positive codes without a case, carrying errorText or
                // back_end_err.
                ToastUtils3.showToastThrottled(message);
            }
        } else {
            // Non-positive codes match no case and show back_end_err; errorText is ignored.
            if (context != null) {
                ToastUtils3.showToastThrottled(context.getString(stringResId));
            } else {
                ToastUtils3.showToastThrottled(XWalletApplication.getAppContext().getString(stringResId));
            }
        }
    }
}
