/*
 * Provides a shared tag and static logging entry points that take a message. A helper describes a
 * calling code location from the current thread's stack trace.
 */
package com.ralvovel.xwallet.web;

public class Logs {

    public static String tag = "H5Native";

    public static void i(final String message) {
    }

    public static void e(final String message) {
    }

    public static void w(final String message) {
    }

    public static void v(final String message) {
    }

    public static void d(final String message) {
    }

    /**
     * 获取调用了该方法的代码的文件信息<br>
     * <p>
     * 如：<code>MyDialog.java(5) test</code>
     *
     * @return 文件信息
     */
    public static String getStackTraceMsg() {
        StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
        // All three values come from the same frame, index 3 of the array, counted from the
        // innermost call.
        final String fileName = stackTraceElement[3].getFileName();
        final int lineNumber = stackTraceElement[3].getLineNumber();
        final String methodName = stackTraceElement[3].getMethodName();
        final StringBuilder builder = new StringBuilder();
        builder.append(fileName);
        builder.append("(");
        builder.append(lineNumber);
        builder.append(")");
        builder.append(" ");
        builder.append(methodName);
        return builder.toString();
    }
}
