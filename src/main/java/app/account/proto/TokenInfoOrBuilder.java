/*
 * Adds nothing to MessageOrBuilder; TokenInfo and its Builder both implement it.
 */
package app.account.proto;

import com.google.protobuf.MessageOrBuilder;

public interface TokenInfoOrBuilder extends MessageOrBuilder {
}
