package network.http.client.core.util;

/** When true the library logs failed requests. */
public class LogConfig {
    public static boolean debug;
}
