/*
 * Stand-in for the analytics library that the capture SDK ships renamed (com.ixsafen.segment):
 * the client, here only its log levels, each admitting those before it.
 */
package com.ixsafen.segment.analytics;

public class Analytics {
    public enum LogLevel {
        NONE, INFO, DEBUG, VERBOSE
    }
}
