/*
 * Holds an account state as an immutable message with an optional nested base account, a name and
 * two ordered lists of Coin entries, together with builders, binary parsing and binary writing.
 * Bytes enter through the static parse methods, which go through PARSER into a private constructor
 * that reads one tagged field at a time. Builders assemble an instance instead: mergeAccount
 * copies values in, and buildPartial seals the result. writeTo and getSerializedSize emit the
 * fields again in field-number order and skip default values. Built messages and builders may
 * share one list, so each builder tracks ownership bits and copies a list before its first edit.
 */
package app.account.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Content is fixed once construction ends: fields are assigned only by the constructors and by a
 * builder's buildPartial, and the lists are either empty or unmodifiable, so instances can be
 * shared freely.
 */
public  final class AccountState extends
    GeneratedMessageV3 implements
    AccountOrBuilder {
private static final long serialVersionUID = 0L;
  // Use AccountState.newBuilder() to construct.
  private AccountState(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Empty state used for DEFAULT_INSTANCE and as the starting point of the parsing constructor: no
   * base, empty name and the shared empty list for both repeated fields.
   */
  private AccountState() {
    name_ = "";
    frozen_ = java.util.Collections.emptyList();
    locked_ = java.util.Collections.emptyList();
  }

  /**
   * Holds data read under tags this class does not recognise; writeTo emits it again, so it
   * survives a read-then-write round trip.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tagged fields until the input ends (readTag returns 0) or an end-group tag stops
   * unknown-field parsing. A tag is the field number shifted left by 3, OR'd with the wire type,
   * so 10, 18, 26 and 34 are fields 1 to 4 with the length-delimited wire type 2; for example 26 =
   * (3 << 3) | 2.
   */
  private AccountState(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are read, rather than failing later inside a
    // nested readMessage.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Records which lists this parse has replaced with its own ArrayList, bit 0x4 for frozen_ and
    // bit 0x8 for locked_. Each list is then allocated only on its first element and sealed in
    // finally.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any other tag is kept in unknownFields, including a known field number that arrives
          // with an unexpected wire type; a false return means an end-group tag was read, which
          // ends this message.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // A second occurrence of field 1 does not replace the first. The earlier base_ becomes a
          // builder and the new value is merged in, so one chunk carrying an address and a later
          // chunk carrying coins [c] yield a base with both.
          case 10: {
            BaseAccount.Builder subBuilder = null;
            if (base_ != null) {
              subBuilder = base_.toBuilder();
            }
            base_ = input.readMessage(BaseAccount.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeAccount(base_);
              base_ = subBuilder.buildPartial();
            }

            break;
          }
          // Invalid UTF-8 makes readStringRequireUtf8 throw, so after parsing name_ always holds a
          // String; a later field 2 overwrites an earlier one.
          case 18: {
            java.lang.String s = input.readStringRequireUtf8();

            name_ = s;
            break;
          }
          // Entries are appended in wire order. The list starts as the shared empty list, so a
          // fresh ArrayList is created only for the first entry.
          case 26: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              frozen_ = new java.util.ArrayList<Coin>();
              mutable_bitField0_ |= 0x00000004;
            }
            frozen_.add(
                input.readMessage(Coin.parser(), extensionRegistry));
            break;
          }
          case 34: {
            if (!((mutable_bitField0_ & 0x00000008) != 0)) {
              locked_ = new java.util.ArrayList<Coin>();
              mutable_bitField0_ |= 0x00000008;
            }
            locked_.add(
                input.readMessage(Coin.parser(), extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so a caller such as a builder's
      // mergeFrom can still keep what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped, so the constructor throws only one checked exception
      // type.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike. Even an unfinished message handed out through an
      // exception therefore has unmodifiable lists and a built unknown-field set.
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        frozen_ = java.util.Collections.unmodifiableList(frozen_);
      }
      if (((mutable_bitField0_ & 0x00000008) != 0)) {
        locked_ = java.util.Collections.unmodifiableList(locked_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Used by hashCode and by reflective field access through the accessor table.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return AccountProto.ACCOUNT_DESCRIPTOR;
  }

  /**
   * Binds the reflective accessors for this class and its builder the first time they are needed;
   * the builder's setField, clearField and related overrides depend on this table.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AccountProto.ACCOUNT_FIELD_ACCESSOR_TABLE
        .ensureFieldAccessorsInitialized(
            AccountState.class, AccountState.AccountBuilder.class);
  }

  private int bitField0_;
  public static final int BASE_FIELD_NUMBER = 1;
  private BaseAccount base_;
  /**
   * Presence is tracked by whether base_ is null, so a base that is set but empty still counts as
   * present and is still written.
   */
  public boolean hasBase() {
    return base_ != null;
  }
  /**
   * Never returns null: an absent base reads as the shared empty BaseAccount, so only hasBase can
   * tell absent from empty.
   */
  public BaseAccount getBase() {
    return base_ == null ? BaseAccount.getDefaultInstance() : base_;
  }
  public BaseAccountOrBuilder getBaseOrBuilder() {
    return getBase();
  }

  public static final int NAME_FIELD_NUMBER = 2;
  // Holds either a String or a UTF-8 ByteString; converted lazily on access
  private volatile Object name_;
  /**
   * On the first call, a ByteString is decoded and the String is stored back. Because name_ is
   * volatile, other threads see one form or the other, and both hold the same text.
   */
  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      name_ = s;
      return s;
    }
  }
  /**
   * Converts the other way from getName: the UTF-8 bytes replace the String in name_, so
   * alternating calls to the two methods re-convert each time the stored form flips.
   */
  public com.google.protobuf.ByteString
      getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int FROZEN_FIELD_NUMBER = 3;
  private List<Coin> frozen_;
  /**
   * The returned list is unmodifiable or the shared empty list, so callers cannot change the
   * message through it.
   */
  public List<Coin> getFrozenList() {
    return frozen_;
  }
  public List<? extends TokenListOrBuilder>
      getFrozenOrBuilderList() {
    return frozen_;
  }
  public int getFrozenCount() {
    return frozen_.size();
  }
  /**
   * The index follows List.get, so any value outside 0 to getFrozenCount() - 1 throws
   * IndexOutOfBoundsException.
   */
  public Coin getFrozen(int index) {
    return frozen_.get(index);
  }
  public TokenListOrBuilder getFrozenOrBuilder(
      int index) {
    return frozen_.get(index);
  }

  public static final int LOCKED_FIELD_NUMBER = 4;
  private List<Coin> locked_;
  /**
   * Same sharing and immutability rules as the frozen_ accessors, applied to field 4.
   */
  public List<Coin> getLockedList() {
    return locked_;
  }
  public List<? extends TokenListOrBuilder>
      getLockedOrBuilderList() {
    return locked_;
  }
  public int getLockedCount() {
    return locked_.size();
  }
  public Coin getLocked(int index) {
    return locked_.get(index);
  }
  public TokenListOrBuilder getLockedOrBuilder(
      int index) {
    return locked_.get(index);
  }

  /**
   * Caches the initialization check: -1 means not yet computed, 1 means true and 0 means false.
   * With no required fields, only 1 is ever stored.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending field-number order and skips an absent base and an empty name;
   * unknown fields follow unchanged. The byte count must equal getSerializedSize, because nested
   * lengths are taken from it.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (base_ != null) {
      // writeMessage emits the tag, then a length taken from the nested message's
      // getSerializedSize, then the nested body.
      output.writeMessage(1, getBase());
    }
    // Calling getNameBytes switches name_ to its ByteString form, so writeString below receives
    // bytes and does not encode the text again.
    if (!getNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, name_);
    }
    // Each element becomes its own record under field 3, in list order; an empty list writes
    // nothing.
    for (int i = 0; i < frozen_.size(); i++) {
      output.writeMessage(3, frozen_.get(i));
    }
    for (int i = 0; i < locked_.size(); i++) {
      output.writeMessage(4, locked_.get(i));
    }
    unknownFields.writeTo(output);
  }

  /**
   * Computes the exact byte count writeTo produces, using the same skip rules, and caches it in
   * memoizedSize, where -1 means not yet computed. Caching holds because the fields never change
   * after construction.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Example: a base whose body is 5 bytes adds 1 tag byte, 1 length byte and the 5 body bytes, 7
    // in all.
    if (base_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getBase());
    }
    if (!getNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, name_);
    }
    for (int i = 0; i < frozen_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, frozen_.get(i));
    }
    for (int i = 0; i < locked_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, locked_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field by value. An object of another type is handed to the superclass
   * comparison instead of simply returning false.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof AccountState)) {
      return super.equals(obj);
    }
    AccountState other = (AccountState) obj;

    // Presence is compared first, so an absent base never equals a base that is set but empty.
    if (hasBase() != other.hasBase()) return false;
    if (hasBase()) {
      if (!getBase()
          .equals(other.getBase())) return false;
    }
    // Names are compared as decoded Strings, so a message holding bytes equals one holding a
    // String with the same text.
    if (!getName()
        .equals(other.getName())) return false;
    if (!getFrozenList()
        .equals(other.getFrozenList())) return false;
    if (!getLockedList()
        .equals(other.getLockedList())) return false;
    // Unknown fields take part in equality, so two messages that differ only in unrecognised data
    // are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Mixes in the descriptor, then each field's number and value, using fixed multipliers. A
   * memoizedHashCode of 0 means not yet computed, so a result that happens to be 0 is recomputed
   * on every call.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasBase()) {
      hash = (37 * hash) + BASE_FIELD_NUMBER;
      hash = (53 * hash) + getBase().hashCode();
    }
    // The name is always mixed in, even when empty, while frozen and locked are mixed in only when
    // non-empty. Equal messages follow the same branches, so they still get equal hashes.
    hash = (37 * hash) + NAME_FIELD_NUMBER;
    hash = (53 * hash) + getName().hashCode();
    if (getFrozenCount() > 0) {
      hash = (37 * hash) + FROZEN_FIELD_NUMBER;
      hash = (53 * hash) + getFrozenList().hashCode();
    }
    if (getLockedCount() > 0) {
      hash = (37 * hash) + LOCKED_FIELD_NUMBER;
      hash = (53 * hash) + getLockedList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The byte-based overloads all go through PARSER and the parsing constructor, and throw
   * InvalidProtocolBufferException on malformed input.
   */
  public static AccountState parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AccountState parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AccountState parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AccountState parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AccountState parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AccountState parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants report read failures as IOException instead of wrapping them.
   */
  public static AccountState parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AccountState parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * one after another from a single stream; at a clean end of stream it returns null.
   */
  public static AccountState parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static AccountState parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static AccountState parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AccountState parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public AccountBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Returns an empty builder, because toBuilder on DEFAULT_INSTANCE skips merging.
   */
  public static AccountBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies prototype through mergeAccount, so the merge rules apply: an empty name and empty lists
   * in the prototype leave the builder's defaults unchanged.
   */
  public static AccountBuilder newBuilder(AccountState prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeAccount(prototype);
  }
  /**
   * For any message other than the default instance, a fresh builder is filled by mergeAccount;
   * its lists stay shared with this message until the builder first edits them.
   */
  @Override
  public AccountBuilder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new AccountBuilder() : new AccountBuilder().mergeAccount(this);
  }

  /**
   * A builder created with a parent is nested inside another builder and reports its changes to
   * that parent.
   */
  @Override
  protected AccountBuilder newBuilderForType(
      BuilderParent parent) {
    AccountBuilder builder = new AccountBuilder(parent);
    return builder;
  }
  /**
   * Each field is held either in a plain field or, once one has been created, in a field builder.
   * Every method checks which of the two forms is active before reading or writing.
   */
  public static final class AccountBuilder extends
      GeneratedMessageV3.Builder<AccountBuilder> implements
      AccountOrBuilder {
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AccountProto.ACCOUNT_FIELD_ACCESSOR_TABLE
          .ensureFieldAccessorsInitialized(
              AccountState.class, AccountState.AccountBuilder.class);
    }

    // Construct using AccountState.newBuilder()
    private AccountBuilder() {
      maybeForceBuilderInitialization();
    }

    private AccountBuilder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the global alwaysUseFieldBuilders flag is set, both repeated fields move into field
     * builders at once, so the builder-backed branches are taken from the start.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getFrozenFieldBuilder();
        getLockedFieldBuilder();
      }
    }
    /**
     * Resets every field to its default. A list held directly is replaced by the shared empty list
     * and loses its ownership bit; an active field builder is cleared in place and kept.
     */
    @Override
    public AccountBuilder clear() {
      super.clear();
      if (baseBuilder == null) {
        base_ = null;
      } else {
        base_ = null;
        baseBuilder = null;
      }
      name_ = "";

      if (frozenBuilder == null) {
        frozen_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        frozenBuilder.clear();
      }
      if (lockedBuilder == null) {
        locked_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
      } else {
        lockedBuilder.clear();
      }
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return AccountProto.ACCOUNT_DESCRIPTOR;
    }

    @Override
    public AccountState getDefaultInstanceForType() {
      return AccountState.getDefaultInstance();
    }

    /**
     * isInitialized is always true for this message, so build never throws and gives the same
     * result as buildPartial.
     */
    @Override
    public AccountState build() {
      AccountState result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies the builder's fields into a new message. An owned list is sealed unmodifiable and its
     * ownership bit cleared, so the message and the builder share one list and the builder copies
     * it before any later edit.
     */
    @Override
    public AccountState buildPartial() {
      AccountState result = new AccountState(this);
      int to_bitField0_ = 0;
      // When baseBuilder exists, it holds the current base instead of base_, so the value is built
      // from it.
      if (baseBuilder == null) {
        result.base_ = base_;
      } else {
        result.base_ = baseBuilder.build();
      }
      result.name_ = name_;
      if (frozenBuilder == null) {
        if (((bitField0_ & 0x00000004) != 0)) {
          frozen_ = java.util.Collections.unmodifiableList(frozen_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.frozen_ = frozen_;
      } else {
        result.frozen_ = frozenBuilder.build();
      }
      if (lockedBuilder == null) {
        if (((bitField0_ & 0x00000008) != 0)) {
          locked_ = java.util.Collections.unmodifiableList(locked_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.locked_ = locked_;
      } else {
        result.locked_ = lockedBuilder.build();
      }
      result.bitField0_ = to_bitField0_;
      // Marks the builder as clean after building, which affects when later changes are reported
      // to a parent builder.
      onBuilt();
      return result;
    }

    @Override
    public AccountBuilder clone() {
      return super.clone();
    }
    /**
     * This override and the ones around it only narrow the return type to AccountBuilder for
     * chaining. The work is done by the superclass through the accessor table.
     */
    @Override
    public AccountBuilder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public AccountBuilder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public AccountBuilder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public AccountBuilder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public AccountBuilder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * AccountState arguments take the typed merge path; any other Message goes to the superclass
     * merge, which matches fields by descriptor.
     */
    @Override
    public AccountBuilder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof AccountState) {
        return mergeAccount((AccountState)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merges other into this builder: a set base is merged field by field, a non-empty name
     * replaces the current one, list entries are appended after existing ones, and unknown fields
     * are merged. Example: frozen [a] merged with frozen [b, c] gives [a, b, c]. Empty values in
     * other never clear anything.
     */
    public AccountBuilder mergeAccount(AccountState other) {
      // The identity check with the shared empty instance skips all work. Any other empty instance
      // goes through every step without changing a value.
      if (other == AccountState.getDefaultInstance()) return this;
      if (other.hasBase()) {
        mergeBase(other.getBase());
      }
      if (!other.getName().isEmpty()) {
        name_ = other.name_;
        onChanged();
      }
      // An empty local list adopts other's unmodifiable list outright, with the ownership bit
      // cleared, instead of copying it; ensureFrozenIsMutable makes a private copy before any
      // append.
      if (frozenBuilder == null) {
        if (!other.frozen_.isEmpty()) {
          if (frozen_.isEmpty()) {
            frozen_ = other.frozen_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureFrozenIsMutable();
            frozen_.addAll(other.frozen_);
          }
          onChanged();
        }
      } else {
        // An empty field builder is discarded and other's list is taken directly; the field
        // builder is recreated only if the global flag requires one. A non-empty field builder
        // gets other's entries appended.
        if (!other.frozen_.isEmpty()) {
          if (frozenBuilder.isEmpty()) {
            frozenBuilder.dispose();
            frozenBuilder = null;
            frozen_ = other.frozen_;
            bitField0_ = (bitField0_ & ~0x00000004);
            frozenBuilder =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getFrozenFieldBuilder() : null;
          } else {
            frozenBuilder.addAllMessages(other.frozen_);
          }
        }
      }
      // Same adopt-or-append rule as frozen_ above, using bit 0x8 for locked_.
      if (lockedBuilder == null) {
        if (!other.locked_.isEmpty()) {
          if (locked_.isEmpty()) {
            locked_ = other.locked_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureLockedIsMutable();
            locked_.addAll(other.locked_);
          }
          onChanged();
        }
      } else {
        if (!other.locked_.isEmpty()) {
          if (lockedBuilder.isEmpty()) {
            lockedBuilder.dispose();
            lockedBuilder = null;
            locked_ = other.locked_;
            bitField0_ = (bitField0_ & ~0x00000008);
            lockedBuilder =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getLockedFieldBuilder() : null;
          } else {
            lockedBuilder.addAllMessages(other.locked_);
          }
        }
      }
      // Unknown fields are merged rather than replaced, so unrecognised data from both sides is
      // kept.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * This message has no required fields, so a builder is always ready to build.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses from the stream and merges the result. The merge runs in finally, so whatever was
     * parsed before an error is merged too before the exception leaves, which can leave the
     * builder partly updated.
     */
    @Override
    public AccountBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      AccountState parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (AccountState) e.getUnfinishedMessage();
        // unwrapIOException returns the I/O exception that the parsing constructor wrapped, so
        // callers see the original failure type.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeAccount(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Ownership bits: 0x4 set means frozen_ is a private ArrayList that may be changed in place,
     * and 0x8 means the same for locked_. A clear bit means the list may be shared and must be
     * copied first.
     */
    private int bitField0_;

    private BaseAccount base_;
    /**
     * While non-null, this field builder holds the base value and base_ is not consulted by clear
     * or buildPartial.
     */
    private SingleFieldBuilderV3<
        BaseAccount, BaseAccount.Builder, BaseAccountOrBuilder> baseBuilder;
    /**
     * Merges value into the current base instead of replacing it. With no base yet, value itself
     * is stored, which is fine because messages never change.
     */
    public AccountBuilder mergeBase(BaseAccount value) {
      if (baseBuilder == null) {
        if (base_ != null) {
          base_ =
            BaseAccount.newBuilder(base_).mergeAccount(value).buildPartial();
        } else {
          base_ = value;
        }
        onChanged();
      } else {
        baseBuilder.mergeFrom(value);
      }

      return this;
    }

    /**
     * Starts as the empty String; mergeAccount may later put either form here, copied from another
     * message's name_.
     */
    private Object name_ = "";

    private List<Coin> frozen_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write: the first edit after a shared or empty list is adopted copies it into a new
     * ArrayList and marks it owned; later calls do nothing.
     */
    private void ensureFrozenIsMutable() {
      if (!((bitField0_ & 0x00000004) != 0)) {
        frozen_ = new java.util.ArrayList<Coin>(frozen_);
        bitField0_ |= 0x00000004;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Coin, Coin.Builder, TokenListOrBuilder> frozenBuilder;

    /**
     * Moves the list into a RepeatedFieldBuilderV3 and tells it whether the list is owned, so it
     * knows whether it must copy. frozen_ is then set to null, so only the field builder holds the
     * entries from that point on.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        Coin, Coin.Builder, TokenListOrBuilder>
        getFrozenFieldBuilder() {
      if (frozenBuilder == null) {
        frozenBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<
            Coin, Coin.Builder, TokenListOrBuilder>(
                frozen_,
                ((bitField0_ & 0x00000004) != 0),
                getParentForChildren(),
                isClean());
        frozen_ = null;
      }
      return frozenBuilder;
    }

    private List<Coin> locked_ =
      java.util.Collections.emptyList();
    private void ensureLockedIsMutable() {
      if (!((bitField0_ & 0x00000008) != 0)) {
        locked_ = new java.util.ArrayList<Coin>(locked_);
        bitField0_ |= 0x00000008;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Coin, Coin.Builder, TokenListOrBuilder> lockedBuilder;

    /**
     * Same hand-over as getFrozenFieldBuilder, applied to locked_ with bit 0x8.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        Coin, Coin.Builder, TokenListOrBuilder>
        getLockedFieldBuilder() {
      if (lockedBuilder == null) {
        lockedBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<
            Coin, Coin.Builder, TokenListOrBuilder>(
                locked_,
                ((bitField0_ & 0x00000008) != 0),
                getParentForChildren(),
                isClean());
        locked_ = null;
      }
      return lockedBuilder;
    }
    /**
     * Uses the base class's proto3 unknown-field setter; the override only narrows the return type
     * for chaining.
     */
    @Override
    public final AccountBuilder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final AccountBuilder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Immutable nested message with an address, a list of Coin entries, a public key and two 64-bit
   * numbers. It follows the same parse, write and builder patterns as AccountState.
   */
  public static final class BaseAccount extends
      GeneratedMessageV3 implements
      BaseAccountOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use BaseAccount.newBuilder() to construct.
    private BaseAccount(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * The defaults here, ByteString.EMPTY, an empty list and 0, are exactly the values writeTo
     * skips.
     */
    private BaseAccount() {
      address_ = ByteString.EMPTY;
      coins_ = Collections.emptyList();
      publicKey_ = ByteString.EMPTY;
      accountNumber_ = 0L;
      sequence_ = 0L;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Tags here mix wire types: 10, 18 and 26 are fields 1 to 3 as length-delimited data, while 32
     * and 40 are fields 4 and 5 as varints; for example 40 = (5 << 3) | 0.
     */
    private BaseAccount(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownFieldProto3(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // A repeated field 1 overwrites the earlier value, so only the last address is kept;
            // fields 3, 4 and 5 behave the same way.
            case 10: {
              address_ = input.readBytes();
              break;
            }
            case 18: {
              // Bit 0x2 marks that this parse has replaced coins_ with its own ArrayList, which is
              // sealed in finally.
              if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                coins_ = new ArrayList<Coin>();
                mutable_bitField0_ |= 0x00000002;
              }
              coins_.add(
                  input.readMessage(Coin.parser(), extensionRegistry));
              break;
            }
            case 26: {
              publicKey_ = input.readBytes();
              break;
            }
            case 32: {
              // readInt64 accepts any signed 64-bit value; a negative number arrives as a 10-byte
              // varint.
              accountNumber_ = input.readInt64();
              break;
            }
            case 40: {
              sequence_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Sealed on success and on failure alike, so an unfinished message cannot be changed
        // through its list.
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          coins_ = Collections.unmodifiableList(coins_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return AccountProto.BASE_ACCOUNT_DESCRIPTOR;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AccountProto.BASE_ACCOUNT_FIELD_ACCESSOR_TABLE
          .ensureFieldAccessorsInitialized(
              BaseAccount.class, BaseAccount.Builder.class);
    }

    private int bitField0_;
    public static final int ADDRESS_FIELD_NUMBER = 1;
    /**
     * ByteString is immutable, so callers may keep the returned value.
     */
    private ByteString address_;
    public ByteString getAddress() {
      return address_;
    }

    public static final int COINS_FIELD_NUMBER = 2;
    private List<Coin> coins_;
    public List<Coin> getCoinsList() {
      return coins_;
    }
    public List<? extends TokenListOrBuilder>
        getCoinsOrBuilderList() {
      return coins_;
    }
    public int getCoinsCount() {
      return coins_.size();
    }
    public Coin getCoins(int index) {
      return coins_.get(index);
    }
    public TokenListOrBuilder getCoinsOrBuilder(
        int index) {
      return coins_.get(index);
    }

    public static final int PUBLIC_KEY_FIELD_NUMBER = 3;
    private ByteString publicKey_;
    public ByteString getPublicKey() {
      return publicKey_;
    }

    public static final int ACCOUNT_NUMBER_FIELD_NUMBER = 4;
    private long accountNumber_;
    public long getAccountNumber() {
      return accountNumber_;
    }

    public static final int SEQUENCE_FIELD_NUMBER = 5;
    private long sequence_;
    public long getSequence() {
      return sequence_;
    }

    /**
     * No field is required, so the cached check always ends at 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Zero and empty values are skipped because a reader fills them in by default, so a default
     * BaseAccount writes only its unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (!address_.isEmpty()) {
        output.writeBytes(1, address_);
      }
      for (int i = 0; i < coins_.size(); i++) {
        output.writeMessage(2, coins_.get(i));
      }
      if (!publicKey_.isEmpty()) {
        output.writeBytes(3, publicKey_);
      }
      // A negative accountNumber_ is still written, as 10 varint bytes plus the tag; only exactly
      // 0 is skipped.
      if (accountNumber_ != 0L) {
        output.writeInt64(4, accountNumber_);
      }
      if (sequence_ != 0L) {
        output.writeInt64(5, sequence_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Mirrors writeTo's skip rules exactly. Example: an accountNumber_ of 300 adds 1 tag byte and
     * 2 varint bytes, 3 in all.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!address_.isEmpty()) {
        size += CodedOutputStream
          .computeBytesSize(1, address_);
      }
      for (int i = 0; i < coins_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, coins_.get(i));
      }
      if (!publicKey_.isEmpty()) {
        size += CodedOutputStream
          .computeBytesSize(3, publicKey_);
      }
      if (accountNumber_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(4, accountNumber_);
      }
      if (sequence_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(5, sequence_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares all five fields by value and then the unknown fields; ByteStrings compare by
     * content, not by identity.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof BaseAccount)) {
        return super.equals(obj);
      }
      BaseAccount other = (BaseAccount) obj;

      if (!getAddress()
          .equals(other.getAddress())) return false;
      if (!getCoinsList()
          .equals(other.getCoinsList())) return false;
      if (!getPublicKey()
          .equals(other.getPublicKey())) return false;
      if (getAccountNumber()
          != other.getAccountNumber()) return false;
      if (getSequence()
          != other.getSequence()) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Unlike AccountState.hashCode, the address, the public key and both numbers are always mixed
     * in, with Internal.hashLong folding each long into an int; coins are mixed in only when
     * non-empty.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + ADDRESS_FIELD_NUMBER;
      hash = (53 * hash) + getAddress().hashCode();
      if (getCoinsCount() > 0) {
        hash = (37 * hash) + COINS_FIELD_NUMBER;
        hash = (53 * hash) + getCoinsList().hashCode();
      }
      hash = (37 * hash) + PUBLIC_KEY_FIELD_NUMBER;
      hash = (53 * hash) + getPublicKey().hashCode();
      hash = (37 * hash) + ACCOUNT_NUMBER_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(getAccountNumber());
      hash = (37 * hash) + SEQUENCE_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(getSequence());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each overload delegates to this class's PARSER; the stream variants report I/O failures as
     * IOException.
     */
    public static BaseAccount parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BaseAccount parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BaseAccount parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BaseAccount parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BaseAccount parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BaseAccount parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BaseAccount parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static BaseAccount parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length and then that many bytes, so several BaseAccount records can sit back
     * to back on one stream.
     */
    public static BaseAccount parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static BaseAccount parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static BaseAccount parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static BaseAccount parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Fills a new builder through mergeAccount, so numbers that are 0 in prototype stay at 0 and
     * its coins become the builder's list.
     */
    public static Builder newBuilder(BaseAccount prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeAccount(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeAccount(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Coins use the same copy-on-write list scheme as AccountBuilder, and the list may move into
     * coinsBuilder.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        BaseAccountOrBuilder {
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return AccountProto.BASE_ACCOUNT_FIELD_ACCESSOR_TABLE
            .ensureFieldAccessorsInitialized(
                BaseAccount.class, BaseAccount.Builder.class);
      }

      // Construct using BaseAccount.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the global alwaysUseFieldBuilders flag is set, coins_ moves into coinsBuilder
       * immediately.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getCoinsFieldBuilder();
        }
      }
      /**
       * Resets every field to the same defaults as the empty BaseAccount. A list held directly
       * becomes the shared empty list; an active coinsBuilder is cleared in place.
       */
      @Override
      public Builder clear() {
        super.clear();
        address_ = ByteString.EMPTY;

        if (coinsBuilder == null) {
          coins_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          coinsBuilder.clear();
        }
        publicKey_ = ByteString.EMPTY;

        accountNumber_ = 0L;

        sequence_ = 0L;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return AccountProto.BASE_ACCOUNT_DESCRIPTOR;
      }

      @Override
      public BaseAccount getDefaultInstanceForType() {
        return BaseAccount.getDefaultInstance();
      }

      /**
       * Never throws for missing fields, because isInitialized always returns true.
       */
      @Override
      public BaseAccount build() {
        BaseAccount result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every field into a new message. An owned coins_ list is sealed and its bit 0x2
       * cleared, so the message and the builder share it and the builder's next edit copies it
       * first.
       */
      @Override
      public BaseAccount buildPartial() {
        BaseAccount result = new BaseAccount(this);
        result.address_ = address_;
        if (coinsBuilder == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            coins_ = Collections.unmodifiableList(coins_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.coins_ = coins_;
        } else {
          result.coins_ = coinsBuilder.build();
        }
        result.publicKey_ = publicKey_;
        result.accountNumber_ = accountNumber_;
        result.sequence_ = sequence_;
        result.bitField0_ = 0;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * BaseAccount arguments take the typed merge; any other Message type uses the superclass
       * merge by descriptor.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof BaseAccount) {
          return mergeAccount((BaseAccount)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges other into this builder: scalars that are not default overwrite, coins are appended
       * after existing entries and unknown fields are merged. Example: a local sequence of 7 with
       * other's sequence 0 stays 7, while other's sequence 9 sets 9. A merge can never reset a
       * value to zero or empty.
       */
      public Builder mergeAccount(BaseAccount other) {
        if (other == BaseAccount.getDefaultInstance()) return this;
        // Identity check against the shared empty instance, so an explicitly set empty value is still merged
        if (other.getAddress() != ByteString.EMPTY) {
          setAddress(other.getAddress());
        }
        // An empty local list adopts other's unmodifiable list without copying and clears the
        // ownership bit; a non-empty one is copied by ensureCoinsIsMutable and then extended.
        if (coinsBuilder == null) {
          if (!other.coins_.isEmpty()) {
            if (coins_.isEmpty()) {
              coins_ = other.coins_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureCoinsIsMutable();
              coins_.addAll(other.coins_);
            }
            onChanged();
          }
        } else {
          // An empty coinsBuilder is dropped in favour of other's list and recreated only under
          // the global flag; otherwise other's entries are appended to the field builder.
          if (!other.coins_.isEmpty()) {
            if (coinsBuilder.isEmpty()) {
              coinsBuilder.dispose();
              coinsBuilder = null;
              coins_ = other.coins_;
              bitField0_ = (bitField0_ & ~0x00000002);
              coinsBuilder =
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getCoinsFieldBuilder() : null;
            } else {
              coinsBuilder.addAllMessages(other.coins_);
            }
          }
        }
        // Uses the same identity test as the address check above, not isEmpty.
        if (other.getPublicKey() != ByteString.EMPTY) {
          setPublicKey(other.getPublicKey());
        }
        // Zero is the default and is never copied, so merging cannot set a number back to 0; only
        // setAccountNumber can do that.
        if (other.getAccountNumber() != 0L) {
          setAccountNumber(other.getAccountNumber());
        }
        if (other.getSequence() != 0L) {
          setSequence(other.getSequence());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Whatever was parsed before an error is merged in finally, and the exception is then
       * rethrown with its I/O cause unwrapped, so the builder may be left partly updated.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        BaseAccount parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (BaseAccount) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeAccount(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x2 set means coins_ is a private ArrayList this builder may change in place; clear
       * means the list may be shared and must be copied first.
       */
      private int bitField0_;

      private ByteString address_ = ByteString.EMPTY;
      /**
       * Rejects null. Any other ByteString, including an empty one, is stored as given, and the
       * change is reported through onChanged.
       */
      public Builder setAddress(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }

        address_ = value;
        onChanged();
        return this;
      }

      private List<Coin> coins_ =
        Collections.emptyList();
      /**
       * Copy-on-write: the first edit after a shared or empty list is adopted copies it into a new
       * ArrayList; later calls do nothing.
       */
      private void ensureCoinsIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          coins_ = new ArrayList<Coin>(coins_);
          bitField0_ |= 0x00000002;
         }
      }

      private RepeatedFieldBuilderV3<
          Coin, Coin.Builder, TokenListOrBuilder> coinsBuilder;

      /**
       * Moves coins_ into a RepeatedFieldBuilderV3 and passes along whether the list is owned.
       * coins_ is then set to null, so the field builder alone holds the entries.
       */
      private RepeatedFieldBuilderV3<
          Coin, Coin.Builder, TokenListOrBuilder>
          getCoinsFieldBuilder() {
        if (coinsBuilder == null) {
          coinsBuilder = new RepeatedFieldBuilderV3<
              Coin, Coin.Builder, TokenListOrBuilder>(
                  coins_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          coins_ = null;
        }
        return coinsBuilder;
      }

      private ByteString publicKey_ = ByteString.EMPTY;
      public Builder setPublicKey(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }

        publicKey_ = value;
        onChanged();
        return this;
      }

      private long accountNumber_;
      /**
       * Any long is accepted, including negative values, which are written as 10-byte varints; a
       * value of 0 is omitted on write.
       */
      public Builder setAccountNumber(long value) {

        accountNumber_ = value;
        onChanged();
        return this;
      }

      private long sequence_;
      public Builder setSequence(long value) {

        sequence_ = value;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFieldsProto3(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty instance, built once when the class loads; toBuilder and mergeAccount compare
     * against it by identity to skip work.
     */
    private static final BaseAccount DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new BaseAccount();
    }

    public static BaseAccount getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * A single parser is shared by every caller. parsePartialFrom builds through the parsing
     * constructor, and the inherited parseFrom then checks isInitialized, which always passes
     * here.
     */
    private static final Parser<BaseAccount>
        PARSER = new AbstractParser<BaseAccount>() {
      @Override
      public BaseAccount parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new BaseAccount(input, extensionRegistry);
      }
    };

    public static Parser<BaseAccount> parser() {
      return PARSER;
    }

    @Override
    public Parser<BaseAccount> getParserForType() {
      return PARSER;
    }

    @Override
    public BaseAccount getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Declares no members of its own; getBaseOrBuilder returns a base typed through it.
   */
  public interface BaseAccountOrBuilder extends MessageOrBuilder {}

  /**
   * Empty AccountState built once when the class loads; newBuilder, toBuilder and mergeAccount
   * test identity with it to skip merging.
   */
  private static final AccountState DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new AccountState();
  }

  public static AccountState getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Builds through the private parsing constructor, so a failed parse throws an exception that
   * still carries the unfinished message.
   */
  private static final Parser<AccountState>
      PARSER = new AbstractParser<AccountState>() {
    @Override
    public AccountState parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new AccountState(input, extensionRegistry);
    }
  };

  public static Parser<AccountState> parser() {
    return PARSER;
  }

  @Override
  public Parser<AccountState> getParserForType() {
    return PARSER;
  }

  @Override
  public AccountState getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
