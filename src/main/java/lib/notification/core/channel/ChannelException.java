package lib.notification.core.channel;

/**
 * The app's notification channel could not be created.
 */
public class ChannelException extends Exception {
    public ChannelException(String message) {
        super(message);
    }
}
