/*
 * Holds one token record (name, symbol, original symbol, total supply, owner bytes and a mintable
 * flag) and converts it to and from the protobuf wire format. Bytes come in through the static
 * parseFrom overloads, which hand off to PARSER; the private stream constructor then fills the
 * fields tag by tag. writeTo and getSerializedSize walk the same fields in the other direction and
 * skip any field that holds its default. New values are assembled in the nested Builder, whose
 * buildPartial copies its fields into a fresh instance. Serialized size and hash code are cached
 * on first use, and string fields switch lazily between String and ByteString form.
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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TokenInfo extends GeneratedMessageV3 implements TokenInfoOrBuilder {
   private static final long serialVersionUID = 0L;
   public static final int NAME_FIELD_NUMBER = 1;
   /**
    * Holds either a String or a UTF-8 ByteString. The getters below convert between the two and
    * cache whichever form was last asked for, and volatile makes that swap visible across threads.
    * symbol and originalSymbol follow the same rule.
    */
   private volatile Object name;
   public static final int SYMBOL_FIELD_NUMBER = 2;
   private volatile Object symbol;
   public static final int ORIGINAL_SYMBOL_FIELD_NUMBER = 3;
   private volatile Object originalSymbol;
   public static final int TOTAL_SUPPLY_FIELD_NUMBER = 4;
   private long totalSupply;
   public static final int OWNER_FIELD_NUMBER = 5;
   /**
    * Raw bytes with no encoding check; ByteString.EMPTY when absent.
    */
   private ByteString owner;
   public static final int MINTABLE_FIELD_NUMBER = 6;
   private boolean mintable;
   /**
    * Cached result of isInitialized: -1 means not yet checked and 1 means checked and true.
    */
   private byte memoizedIsInitialized;
   /**
    * Shared instance with every field at its default: empty strings, zero supply, empty owner and
    * false. toBuilder and Builder.mergeFrom test for its identity as a shortcut.
    */
   private static final TokenInfo DEFAULT_INSTANCE = new TokenInfo();
   private static final Parser<TokenInfo> PARSER = new AbstractParser<TokenInfo>() {
      // Every static parseFrom and parseDelimitedFrom overload reaches this method through the
      // library parser, and it builds the message with the stream constructor below.
      public TokenInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new TokenInfo(input, extensionRegistry);
      }
   };

   /**
    * Used by Builder.buildPartial, which assigns every field right after this call; the superclass
    * takes the builder's unknown fields.
    */
   private TokenInfo(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   private TokenInfo() {
      this.memoizedIsInitialized = -1;
      this.name = "";
      this.symbol = "";
      this.originalSymbol = "";
      this.totalSupply = 0L;
      this.owner = ByteString.EMPTY;
      this.mintable = false;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads fields until tag 0 (end of input) or an end-group tag. A field seen twice keeps its
    * last value, and unrecognized tags are kept in unknownFields so they are written back out
    * unchanged.
    */
   private TokenInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
         throw new NullPointerException();
      } else {
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               // A tag is (field number << 3) | wire type. So 10 = (1 << 3) | 2 is field 1
               // length-delimited, 32 = (4 << 3) | 0 is field 4 as a varint, and 48 = (6 << 3) | 0
               // is field 6 as a varint.
               int tag = input.readTag();
               String s;
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  // Invalid UTF-8 throws InvalidProtocolBufferException here rather than yielding
                  // a garbled string; the same holds for symbol and originalSymbol.
                  s = input.readStringRequireUtf8();
                  this.name = s;
                  break;
               case 18:
                  s = input.readStringRequireUtf8();
                  this.symbol = s;
                  break;
               case 26:
                  s = input.readStringRequireUtf8();
                  this.originalSymbol = s;
                  break;
               case 32:
                  this.totalSupply = input.readInt64();
                  break;
               case 42:
                  this.owner = input.readBytes();
                  break;
               case 48:
                  this.mintable = input.readBool();
                  break;
               default:
                  // Returns false for an end-group tag, which ends this message; otherwise the
                  // field is stored in unknownFields.
                  if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaching the half-filled message lets Builder.mergeFrom recover the fields read
            // before the failure.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            // Runs on failure too, so an unfinished message handed out with the exception still
            // has its unknown fields set.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return AccountProto.tokenInfoDescriptor;
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return AccountProto.tokenInfoFieldAccessorTable.ensureFieldAccessorsInitialized(TokenInfo.class, TokenInfo.Builder.class);
   }

   /**
    * Decodes a ByteString on the first call and stores the String back, so later calls skip
    * decoding; getSymbol and getOriginalSymbol use the same pattern.
    */
   public String getName() {
      Object ref = this.name;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.name = s;
         return s;
      }
   }

   /**
    * Mirror of getName: it encodes to UTF-8 once and caches the bytes, which writeTo and
    * getSerializedSize then reuse.
    */
   public ByteString getNameBytes() {
      Object ref = this.name;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.name = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public String getSymbol() {
      Object ref = this.symbol;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.symbol = s;
         return s;
      }
   }

   public ByteString getSymbolBytes() {
      Object ref = this.symbol;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.symbol = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public String getOriginalSymbol() {
      Object ref = this.originalSymbol;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.originalSymbol = s;
         return s;
      }
   }

   public ByteString getOriginalSymbolBytes() {
      Object ref = this.originalSymbol;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.originalSymbol = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public long getTotalSupply() {
      return this.totalSupply;
   }

   public ByteString getOwner() {
      return this.owner;
   }

   public boolean getMintable() {
      return this.mintable;
   }

   /**
    * No field is required, so an unchecked value (-1) resolves to 1 and the answer is always true.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   /**
    * Fields are written in field-number order, and any field equal to its default (empty, 0 or
    * false) is omitted, so an all-default message writes only its unknown fields. Calling
    * getNameBytes first leaves name in ByteString form for writeString.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if (!this.getNameBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 1, this.name);
      }

      if (!this.getSymbolBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 2, this.symbol);
      }

      if (!this.getOriginalSymbolBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 3, this.originalSymbol);
      }

      if (this.totalSupply != 0L) {
         output.writeInt64(4, this.totalSupply);
      }

      if (!this.owner.isEmpty()) {
         output.writeBytes(5, this.owner);
      }

      if (this.mintable) {
         output.writeBool(6, this.mintable);
      }

      // Unknown fields from parsing go out last, which keeps them through a read-write round trip.
      this.unknownFields.writeTo(output);
   }

   /**
    * Cached in memoizedSize with -1 as the unset marker. The checks mirror writeTo, so the count
    * matches what writeTo emits. Example: totalSupply 300 alone costs 1 tag byte plus 2 varint
    * bytes, 3 in all.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (!this.getNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, this.name);
         }

         if (!this.getSymbolBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, this.symbol);
         }

         if (!this.getOriginalSymbolBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, this.originalSymbol);
         }

         if (this.totalSupply != 0L) {
            size += CodedOutputStream.computeInt64Size(4, this.totalSupply);
         }

         if (!this.owner.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(5, this.owner);
         }

         if (this.mintable) {
            size += CodedOutputStream.computeBoolSize(6, this.mintable);
         }

         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Compares decoded string values, so a message holding the String form still equals one holding
    * the ByteString form. Any object that is not a TokenInfo is left to the superclass.
    */
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof TokenInfo)) {
         return super.equals(obj);
      } else {
         TokenInfo other = (TokenInfo)obj;
         boolean result = true;
         result = result && this.getName().equals(other.getName());
         result = result && this.getSymbol().equals(other.getSymbol());
         result = result && this.getOriginalSymbol().equals(other.getOriginalSymbol());
         result = result && this.getTotalSupply() == other.getTotalSupply();
         result = result && this.getOwner().equals(other.getOwner());
         result = result && this.getMintable() == other.getMintable();
         result = result && this.unknownFields.equals(other.unknownFields);
         return result;
      }
   }

   /**
    * Zero marks the hash as not yet computed, so a hash that works out to exactly 0 is recomputed
    * on every call. Each field mixes in its number (times 37) and then its value (times 53), so
    * equal values in different fields hash differently.
    */
   public int hashCode() {
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         hash = 19 * hash + getDescriptor().hashCode();
         hash = 37 * hash + 1;
         hash = 53 * hash + this.getName().hashCode();
         hash = 37 * hash + 2;
         hash = 53 * hash + this.getSymbol().hashCode();
         hash = 37 * hash + 3;
         hash = 53 * hash + this.getOriginalSymbol().hashCode();
         hash = 37 * hash + 4;
         hash = 53 * hash + Internal.hashLong(this.getTotalSupply());
         hash = 37 * hash + 5;
         hash = 53 * hash + this.getOwner().hashCode();
         hash = 37 * hash + 6;
         hash = 53 * hash + Internal.hashBoolean(this.getMintable());
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   public static TokenInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (TokenInfo)PARSER.parseFrom(data);
   }

   public static TokenInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TokenInfo)PARSER.parseFrom(data, extensionRegistry);
   }

   public static TokenInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (TokenInfo)PARSER.parseFrom(data);
   }

   public static TokenInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TokenInfo)PARSER.parseFrom(data, extensionRegistry);
   }

   public static TokenInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (TokenInfo)PARSER.parseFrom(data);
   }

   public static TokenInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TokenInfo)PARSER.parseFrom(data, extensionRegistry);
   }

   /**
    * The stream overloads surface I/O failures as IOException instead of wrapping them in
    * InvalidProtocolBufferException.
    */
   public static TokenInfo parseFrom(InputStream input) throws IOException {
      return (TokenInfo)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static TokenInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TokenInfo)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first, then exactly that many bytes as one message.
    */
   public static TokenInfo parseDelimitedFrom(InputStream input) throws IOException {
      return (TokenInfo)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static TokenInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TokenInfo)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static TokenInfo parseFrom(CodedInputStream input) throws IOException {
      return (TokenInfo)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static TokenInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TokenInfo)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public TokenInfo.Builder newBuilderForType() {
      return newBuilder();
   }

   public static TokenInfo.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static TokenInfo.Builder newBuilder(TokenInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   /**
    * The default instance gets a fresh empty builder directly, since merging it would copy
    * nothing.
    */
   public TokenInfo.Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new TokenInfo.Builder() : (new TokenInfo.Builder()).mergeFrom(this);
   }

   protected TokenInfo.Builder newBuilderForType(BuilderParent parent) {
      TokenInfo.Builder builder = new TokenInfo.Builder(parent);
      return builder;
   }

   public static TokenInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<TokenInfo> parser() {
      return PARSER;
   }

   public Parser<TokenInfo> getParserForType() {
      return PARSER;
   }

   public TokenInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Mutable counterpart of TokenInfo with the same six fields; setters call onChanged so that a
    * parent builder, if any, learns of edits. buildPartial hands the current values to a new
    * TokenInfo, and the builder stays usable afterwards.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<TokenInfo.Builder> implements TokenInfoOrBuilder {
      private Object name;
      private Object symbol;
      private Object originalSymbol;
      private long totalSupply;
      private ByteString owner;
      private boolean mintable;

      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return AccountProto.tokenInfoFieldAccessorTable.ensureFieldAccessorsInitialized(TokenInfo.class, TokenInfo.Builder.class);
      }

      /**
       * totalSupply and mintable keep Java's defaults of 0 and false, which match the message
       * defaults.
       */
      private Builder() {
         this.name = "";
         this.symbol = "";
         this.originalSymbol = "";
         this.owner = ByteString.EMPTY;
         this.maybeForceBuilderInitialization();
      }

      private Builder(BuilderParent parent) {
         super(parent);
         this.name = "";
         this.symbol = "";
         this.originalSymbol = "";
         this.owner = ByteString.EMPTY;
         this.maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
         boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
      }

      /**
       * Resets every field to its default; super.clear also drops the unknown fields.
       */
      public TokenInfo.Builder clear() {
         super.clear();
         this.name = "";
         this.symbol = "";
         this.originalSymbol = "";
         this.totalSupply = 0L;
         this.owner = ByteString.EMPTY;
         this.mintable = false;
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return AccountProto.tokenInfoDescriptor;
      }

      public TokenInfo getDefaultInstanceForType() {
         return TokenInfo.getDefaultInstance();
      }

      /**
       * The result's isInitialized is true, so this returns the same instance that buildPartial
       * produced.
       */
      public TokenInfo build() {
         TokenInfo result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * Copies field references without duplicating them. Strings and ByteStrings are immutable,
       * so later setter calls on this builder do not alter the built message.
       */
      public TokenInfo buildPartial() {
         TokenInfo result = new TokenInfo(this);
         result.name = this.name;
         result.symbol = this.symbol;
         result.originalSymbol = this.originalSymbol;
         result.totalSupply = this.totalSupply;
         result.owner = this.owner;
         result.mintable = this.mintable;
         this.onBuilt();
         return result;
      }

      public TokenInfo.Builder clone() {
         return (TokenInfo.Builder)super.clone();
      }

      public TokenInfo.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (TokenInfo.Builder)super.setField(field, value);
      }

      public TokenInfo.Builder clearField(Descriptors.FieldDescriptor field) {
         return (TokenInfo.Builder)super.clearField(field);
      }

      public TokenInfo.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (TokenInfo.Builder)super.clearOneof(oneof);
      }

      public TokenInfo.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (TokenInfo.Builder)super.setRepeatedField(field, index, value);
      }

      public TokenInfo.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (TokenInfo.Builder)super.addRepeatedField(field, value);
      }

      /**
       * A TokenInfo goes to the typed merge below; any other message is merged field by field
       * through descriptors.
       */
      public TokenInfo.Builder mergeFrom(Message other) {
         if (other instanceof TokenInfo) {
            return this.mergeFrom((TokenInfo)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * Only fields that differ from their default overwrite this builder, so a merge cannot reset
       * a value. For example, a builder with totalSupply 5 merged with a message whose totalSupply
       * is 0 keeps 5. Strings are copied in whatever form the other message holds, and unknown
       * fields are merged in.
       */
      public TokenInfo.Builder mergeFrom(TokenInfo other) {
         if (other == TokenInfo.getDefaultInstance()) {
            return this;
         } else {
            if (!other.getName().isEmpty()) {
               this.name = other.name;
               this.onChanged();
            }

            if (!other.getSymbol().isEmpty()) {
               this.symbol = other.symbol;
               this.onChanged();
            }

            if (!other.getOriginalSymbol().isEmpty()) {
               this.originalSymbol = other.originalSymbol;
               this.onChanged();
            }

            if (other.getTotalSupply() != 0L) {
               this.setTotalSupply(other.getTotalSupply());
            }

            if (other.getOwner() != ByteString.EMPTY) {
               this.setOwner(other.getOwner());
            }

            if (other.getMintable()) {
               this.setMintable(other.getMintable());
            }

            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         return true;
      }

      /**
       * If parsing fails midway, the fields read so far are still merged in the finally block
       * before the underlying error is rethrown.
       */
      public TokenInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         TokenInfo parsedMessage = null;

         try {
            parsedMessage = (TokenInfo)TokenInfo.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            parsedMessage = (TokenInfo)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      public TokenInfo.Builder setTotalSupply(long value) {
         this.totalSupply = value;
         this.onChanged();
         return this;
      }

      /**
       * Rejects null. An empty ByteString stores the default, which writeTo then omits.
       */
      public TokenInfo.Builder setOwner(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.owner = value;
            this.onChanged();
            return this;
         }
      }

      public TokenInfo.Builder setMintable(boolean value) {
         this.mintable = value;
         this.onChanged();
         return this;
      }

      public final TokenInfo.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return (TokenInfo.Builder)super.setUnknownFieldsProto3(unknownFields);
      }

      public final TokenInfo.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (TokenInfo.Builder)super.mergeUnknownFields(unknownFields);
      }
   }
}
