/*
 * Forwards messages at four log levels to the SDK logger, and does nothing at all while
 * ServerHost.isDebug is false.
 */
package com.ralvovel.xwallet.utils;

import com.ralvovel.xwallet.config.ServerHost;

import sdk.log.SdkConfig;

/**
 * 打印日志
 */
public class DebugLogger {

    public static void logDebug(String message) {
        if (!ServerHost.isDebug){
            return;
        }
        SdkConfig.debug(message);
    }

    public static void logInfo(String message) {
        if (!ServerHost.isDebug){
            return;
        }
        SdkConfig.info(message);
    }

    public static void logWarn(String message) {
        if (!ServerHost.isDebug){
            return;
        }
        SdkConfig.warn(message);
    }

    public static void logError(String message) {
        if (!ServerHost.isDebug){
            return;
        }
        SdkConfig.error(message);
    }
}
