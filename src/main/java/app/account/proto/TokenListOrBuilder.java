/*
 * Extends MessageOrBuilder without declaring any accessors of its own.
 */
package app.account.proto;

import com.google.protobuf.MessageOrBuilder;

public interface TokenListOrBuilder extends MessageOrBuilder {
}
