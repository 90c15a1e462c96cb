package com.midarel.sensor.kit.update.ble.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class ProtoMsgTest1U1 {
    private static Descriptors.FileDescriptor descriptor = null;
    private static final Descriptors.Descriptor internal_static_MsgTest_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_MsgTest_fieldAccessorTable;

    private ProtoMsgTest1U1() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class MsgTest extends GeneratedMessage implements MsgTestOrBuilder {
        public static final int DOWNLINKDR_FIELD_NUMBER = 4;
        public static final int DOWNLINKFREQ_FIELD_NUMBER = 3;
        public static final int DOWNLINKRSSI_FIELD_NUMBER = 7;
        public static final int DOWNLINKSNR_FIELD_NUMBER = 6;
        public static final int DOWNLINKTXPOWER_FIELD_NUMBER = 5;
        public static final int PACKETNUMBER_FIELD_NUMBER = 2;
        public static Parser<MsgTest> PARSER = new AbstractParser<MsgTest>() {
            public ProtoMsgTest1U1.MsgTest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ProtoMsgTest1U1.MsgTest(input, extensionRegistry);
            }
        };
        public static final int RETCODE_FIELD_NUMBER = 1;
        public static final int UPLINKDR_FIELD_NUMBER = 10;
        public static final int UPLINKFREQ_FIELD_NUMBER = 9;
        public static final int UPLINKINTERVAL_FIELD_NUMBER = 8;
        public static final int UPLINKRSSI_FIELD_NUMBER = 13;
        public static final int UPLINKSNR_FIELD_NUMBER = 12;
        public static final int UPLINKTXPOWER_FIELD_NUMBER = 11;
        private static final MsgTest defaultInstance = new MsgTest(true);
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int downlinkDR_;
        private int downlinkFreq_;
        private int downlinkRSSI_;
        private float downlinkSNR_;
        private int downlinkTxPower_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int packetNumber_;
        private int retCode_;
        private int uplinkDR_;
        private int uplinkFreq_;
        private int uplinkInterval_;
        private int uplinkRSSI_;
        private float uplinkSNR_;
        private int uplinkTxPower_;
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        private MsgTest(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private MsgTest(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private MsgTest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this.initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.retCode_ = input.readUInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.packetNumber_ = input.readUInt32();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.downlinkFreq_ = input.readUInt32();
                            break;
                        case 32:
                            this.bitField0_ |= 8;
                            this.downlinkDR_ = input.readUInt32();
                            break;
                        case 40:
                            this.bitField0_ |= 16;
                            this.downlinkTxPower_ = input.readInt32();
                            break;
                        case 53:
                            this.bitField0_ |= 32;
                            this.downlinkSNR_ = input.readFloat();
                            break;
                        case 56:
                            this.bitField0_ |= 64;
                            this.downlinkRSSI_ = input.readInt32();
                            break;
                        case 64:
                            this.bitField0_ |= 128;
                            this.uplinkInterval_ = input.readUInt32();
                            break;
                        case 72:
                            this.bitField0_ |= 256;
                            this.uplinkFreq_ = input.readUInt32();
                            break;
                        case 80:
                            this.bitField0_ |= 512;
                            this.uplinkDR_ = input.readUInt32();
                            break;
                        case 88:
                            this.bitField0_ |= 1024;
                            this.uplinkTxPower_ = input.readInt32();
                            break;
                        case 101:
                            this.bitField0_ |= 2048;
                            this.uplinkSNR_ = input.readFloat();
                            break;
                        case 104:
                            this.bitField0_ |= 4096;
                            this.uplinkRSSI_ = input.readInt32();
                            break;
                        default:
                            boolean parsed = this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag);
                            if (!parsed)
                                done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ProtoMsgTest1U1.internal_static_MsgTest_descriptor;
        }

        public static MsgTest getDefaultInstance() {
            return defaultInstance;
        }

        public static MsgTest parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return (MsgTest) PARSER.parseFrom(data);
        }

        public static MsgTest parseFrom(ByteString data,
                                        ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (MsgTest) PARSER.parseFrom(data, extensionRegistry);
        }

        public static MsgTest parseFrom(CodedInputStream input)
                throws IOException {
            return (MsgTest) PARSER.parseFrom(input);
        }

        public static MsgTest parseFrom(CodedInputStream input,
                                        ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (MsgTest) PARSER.parseFrom(input, extensionRegistry);
        }

        public static MsgTest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return (MsgTest) PARSER.parseFrom(data);
        }

        public static MsgTest parseFrom(byte[] data,
                                        ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (MsgTest) PARSER.parseFrom(data, extensionRegistry);
        }

        public static MsgTest parseFrom(InputStream input)
                throws IOException {
            return (MsgTest) PARSER.parseFrom(input);
        }

        public static MsgTest parseFrom(InputStream input,
                                        ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (MsgTest) PARSER.parseFrom(input, extensionRegistry);
        }

        public static MsgTest parseDelimitedFrom(InputStream input)
                throws IOException {
            return (MsgTest) PARSER.parseDelimitedFrom(input);
        }

        public static MsgTest parseDelimitedFrom(InputStream input,
                                                 ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (MsgTest) PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MsgTest.Builder newBuilder() {
            return Builder.create();
        }

        public static MsgTest.Builder newBuilder(MsgTest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        private void initFields() {
            this.retCode_ = 0;
            this.packetNumber_ = 0;
            this.downlinkFreq_ = 0;
            this.downlinkDR_ = 0;
            this.downlinkTxPower_ = 0;
            this.downlinkSNR_ = 0.0F;
            this.downlinkRSSI_ = 0;
            this.uplinkInterval_ = 0;
            this.uplinkFreq_ = 0;
            this.uplinkDR_ = 0;
            this.uplinkTxPower_ = 0;
            this.uplinkSNR_ = 0.0F;
            this.uplinkRSSI_ = 0;
        }

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ProtoMsgTest1U1.internal_static_MsgTest_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    MsgTest.class, MsgTest.Builder.class);
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public MsgTest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public int getDownlinkDR() {
            return this.downlinkDR_;
        }

        public int getDownlinkFreq() {
            return this.downlinkFreq_;
        }

        public int getDownlinkRSSI() {
            return this.downlinkRSSI_;
        }

        public float getDownlinkSNR() {
            return this.downlinkSNR_;
        }

        public int getDownlinkTxPower() {
            return this.downlinkTxPower_;
        }

        public Parser<MsgTest> getParserForType() {
            return PARSER;
        }

        public int getPacketNumber() {
            return this.packetNumber_;
        }

        public int getRetCode() {
            return this.retCode_;
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1)
                return size;
            size = 0;
            if ((0x1 & this.bitField0_) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.retCode_);
            }
            if ((0x2 & this.bitField0_) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.packetNumber_);
            }
            if ((0x4 & this.bitField0_) == 4) {
                size += CodedOutputStream.computeUInt32Size(3, this.downlinkFreq_);
            }
            if ((0x8 & this.bitField0_) == 8) {
                size += CodedOutputStream.computeUInt32Size(4, this.downlinkDR_);
            }
            if ((0x10 & this.bitField0_) == 16) {
                size += CodedOutputStream.computeInt32Size(5, this.downlinkTxPower_);
            }
            if ((0x20 & this.bitField0_) == 32) {
                size += CodedOutputStream.computeFloatSize(6, this.downlinkSNR_);
            }
            if ((0x40 & this.bitField0_) == 64) {
                size += CodedOutputStream.computeInt32Size(7, this.downlinkRSSI_);
            }
            if ((0x80 & this.bitField0_) == 128) {
                size += CodedOutputStream.computeUInt32Size(8, this.uplinkInterval_);
            }
            if ((0x100 & this.bitField0_) == 256) {
                size += CodedOutputStream.computeUInt32Size(9, this.uplinkFreq_);
            }
            if ((0x200 & this.bitField0_) == 512) {
                size += CodedOutputStream.computeUInt32Size(10, this.uplinkDR_);
            }
            if ((0x400 & this.bitField0_) == 1024) {
                size += CodedOutputStream.computeInt32Size(11, this.uplinkTxPower_);
            }
            if ((0x800 & this.bitField0_) == 2048) {
                size += CodedOutputStream.computeFloatSize(12, this.uplinkSNR_);
            }

            if ((0x1000 & this.bitField0_) == 4096) {
                size += CodedOutputStream.computeInt32Size(13, this.uplinkRSSI_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public int getUplinkDR() {
            return this.uplinkDR_;
        }

        public int getUplinkFreq() {
            return this.uplinkFreq_;
        }

        public int getUplinkInterval() {
            return this.uplinkInterval_;
        }

        public int getUplinkRSSI() {
            return this.uplinkRSSI_;
        }

        public float getUplinkSNR() {
            return this.uplinkSNR_;
        }

        public int getUplinkTxPower() {
            return this.uplinkTxPower_;
        }

        public boolean hasDownlinkDR() {
            return (0x8 & this.bitField0_) == 8;
        }

        public boolean hasDownlinkFreq() {
            return (0x4 & this.bitField0_) == 4;
        }

        public boolean hasDownlinkRSSI() {
            return (0x40 & this.bitField0_) == 64;
        }

        public boolean hasDownlinkSNR() {
            return (0x20 & this.bitField0_) == 32;
        }

        public boolean hasDownlinkTxPower() {
            return (0x10 & this.bitField0_) == 16;
        }

        public boolean hasPacketNumber() {
            return (0x2 & this.bitField0_) == 2;
        }

        public boolean hasRetCode() {
            return (0x1 & this.bitField0_) == 1;
        }

        public boolean hasUplinkDR() {
            return (0x200 & this.bitField0_) == 512;
        }

        public boolean hasUplinkFreq() {
            return (0x100 & this.bitField0_) == 256;
        }

        public boolean hasUplinkInterval() {
            return (0x80 & this.bitField0_) == 128;
        }

        public boolean hasUplinkRSSI() {
            return (0x1000 & this.bitField0_) == 4096;
        }

        public boolean hasUplinkSNR() {
            return (0x800 & this.bitField0_) == 2048;
        }

        public boolean hasUplinkTxPower() {
            return (0x400 & this.bitField0_) == 1024;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            this.memoizedIsInitialized = ((byte) 1);
            return true;
        }

        public MsgTest.Builder newBuilderForType() {
            return newBuilder();
        }

        protected MsgTest.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public MsgTest.Builder toBuilder() {
            return newBuilder(this);
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            this.getSerializedSize();
            if ((0x1 & this.bitField0_) == 1)
                output.writeUInt32(1, this.retCode_);
            if ((0x2 & this.bitField0_) == 2)
                output.writeUInt32(2, this.packetNumber_);
            if ((0x4 & this.bitField0_) == 4)
                output.writeUInt32(3, this.downlinkFreq_);
            if ((0x8 & this.bitField0_) == 8)
                output.writeUInt32(4, this.downlinkDR_);
            if ((0x10 & this.bitField0_) == 16)
                output.writeInt32(5, this.downlinkTxPower_);
            if ((0x20 & this.bitField0_) == 32)
                output.writeFloat(6, this.downlinkSNR_);
            if ((0x40 & this.bitField0_) == 64)
                output.writeInt32(7, this.downlinkRSSI_);
            if ((0x80 & this.bitField0_) == 128)
                output.writeUInt32(8, this.uplinkInterval_);
            if ((0x100 & this.bitField0_) == 256)
                output.writeUInt32(9, this.uplinkFreq_);
            if ((0x200 & this.bitField0_) == 512)
                output.writeUInt32(10, this.uplinkDR_);
            if ((0x400 & this.bitField0_) == 1024)
                output.writeInt32(11, this.uplinkTxPower_);
            if ((0x800 & this.bitField0_) == 2048)
                output.writeFloat(12, this.uplinkSNR_);
            if ((0x1000 & this.bitField0_) == 4096)
                output.writeInt32(13, this.uplinkRSSI_);
            this.getUnknownFields().writeTo(output);
        }

        public static final class Builder extends GeneratedMessage.Builder<MsgTest.Builder>
                implements ProtoMsgTest1U1.MsgTestOrBuilder {
            private int bitField0_;
            private int downlinkDR_;
            private int downlinkFreq_;
            private int downlinkRSSI_;
            private float downlinkSNR_;
            private int downlinkTxPower_;
            private int packetNumber_;
            private int retCode_;
            private int uplinkDR_;
            private int uplinkFreq_;
            private int uplinkInterval_;
            private int uplinkRSSI_;
            private float uplinkSNR_;
            private int uplinkTxPower_;

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private static MsgTest.Builder create() {
                return new Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ProtoMsgTest1U1.internal_static_MsgTest_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (MsgTest.alwaysUseFieldBuilders) ;
            }

            public MsgTest build() {
                MsgTest msgTest = buildPartial();
                boolean initialized = msgTest.isInitialized();
                if (!initialized)
                    throw newUninitializedMessageException(msgTest);

                return msgTest;
            }

            public MsgTest buildPartial() {
                MsgTest msgTest = new MsgTest(this);
                int fromBitField = this.bitField0_;
                int toBitField = 0;
                if ((0x1 & fromBitField) == 1)
                    toBitField |= 1;
                msgTest.retCode_ = this.retCode_;
                if ((0x2 & fromBitField) == 2)
                    toBitField |= 2;
                msgTest.packetNumber_ = this.packetNumber_;
                if ((0x4 & fromBitField) == 4)
                    toBitField |= 4;
                msgTest.downlinkFreq_ = this.downlinkFreq_;
                if ((0x8 & fromBitField) == 8)
                    toBitField |= 8;
                msgTest.downlinkDR_ = this.downlinkDR_;
                if ((0x10 & fromBitField) == 16)
                    toBitField |= 16;
                msgTest.downlinkTxPower_ = this.downlinkTxPower_;
                if ((0x20 & fromBitField) == 32)
                    toBitField |= 32;
                msgTest.downlinkSNR_ = this.downlinkSNR_;
                if ((0x40 & fromBitField) == 64)
                    toBitField |= 64;
                msgTest.downlinkRSSI_ = this.downlinkRSSI_;
                if ((0x80 & fromBitField) == 128)
                    toBitField |= 128;
                msgTest.uplinkInterval_ = this.uplinkInterval_;
                if ((0x100 & fromBitField) == 256)
                    toBitField |= 256;
                msgTest.uplinkFreq_ = this.uplinkFreq_;
                if ((0x200 & fromBitField) == 512)
                    toBitField |= 512;
                msgTest.uplinkDR_ = this.uplinkDR_;
                if ((0x400 & fromBitField) == 1024)
                    toBitField |= 1024;
                msgTest.uplinkTxPower_ = this.uplinkTxPower_;
                if ((0x800 & fromBitField) == 2048)
                    toBitField |= 2048;
                msgTest.uplinkSNR_ = this.uplinkSNR_;
                if ((fromBitField & 0x1000) == 4096)
                    toBitField |= 4096;
                msgTest.uplinkRSSI_ = this.uplinkRSSI_;
                msgTest.bitField0_ = toBitField;
                this.onBuilt();
                return msgTest;
            }

            public MsgTest.Builder clear() {
                super.clear();
                this.retCode_ = 0;
                this.bitField0_ &= -2;
                this.packetNumber_ = 0;
                this.bitField0_ &= -3;
                this.downlinkFreq_ = 0;
                this.bitField0_ &= -5;
                this.downlinkDR_ = 0;
                this.bitField0_ &= -9;
                this.downlinkTxPower_ = 0;
                this.bitField0_ &= -17;
                this.downlinkSNR_ = 0.0F;
                this.bitField0_ &= -33;
                this.downlinkRSSI_ = 0;
                this.bitField0_ &= -65;
                this.uplinkInterval_ = 0;
                this.bitField0_ &= -129;
                this.uplinkFreq_ = 0;
                this.bitField0_ &= -257;
                this.uplinkDR_ = 0;
                this.bitField0_ &= -513;
                this.uplinkTxPower_ = 0;
                this.bitField0_ &= -1025;
                this.uplinkSNR_ = 0.0F;
                this.bitField0_ &= -2049;
                this.uplinkRSSI_ = 0;
                this.bitField0_ &= -4097;
                return this;
            }

            public MsgTest.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public int getDownlinkDR() {
                return this.downlinkDR_;
            }

            public int getDownlinkFreq() {
                return this.downlinkFreq_;
            }

            public int getDownlinkRSSI() {
                return this.downlinkRSSI_;
            }

            public float getDownlinkSNR() {
                return this.downlinkSNR_;
            }

            public int getDownlinkTxPower() {
                return this.downlinkTxPower_;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ProtoMsgTest1U1.internal_static_MsgTest_descriptor;
            }

            public int getPacketNumber() {
                return this.packetNumber_;
            }

            public int getRetCode() {
                return this.retCode_;
            }

            public int getUplinkDR() {
                return this.uplinkDR_;
            }

            public int getUplinkFreq() {
                return this.uplinkFreq_;
            }

            public int getUplinkInterval() {
                return this.uplinkInterval_;
            }

            public int getUplinkRSSI() {
                return this.uplinkRSSI_;
            }

            public float getUplinkSNR() {
                return this.uplinkSNR_;
            }

            public int getUplinkTxPower() {
                return this.uplinkTxPower_;
            }

            public boolean hasDownlinkDR() {
                return (0x8 & this.bitField0_) == 8;
            }

            public boolean hasDownlinkFreq() {
                return (0x4 & this.bitField0_) == 4;
            }

            public boolean hasDownlinkRSSI() {
                return (0x40 & this.bitField0_) == 64;
            }

            public boolean hasDownlinkSNR() {
                return (0x20 & this.bitField0_) == 32;
            }

            public boolean hasDownlinkTxPower() {
                return (0x10 & this.bitField0_) == 16;
            }

            public boolean hasPacketNumber() {
                return (0x2 & this.bitField0_) == 2;
            }

            public boolean hasRetCode() {
                return (0x1 & this.bitField0_) == 1;
            }

            public boolean hasUplinkDR() {
                return (0x200 & this.bitField0_) == 512;
            }

            public boolean hasUplinkFreq() {
                return (0x100 & this.bitField0_) == 256;
            }

            public boolean hasUplinkInterval() {
                return (0x80 & this.bitField0_) == 128;
            }

            public boolean hasUplinkRSSI() {
                return (0x1000 & this.bitField0_) == 4096;
            }

            public boolean hasUplinkSNR() {
                return (0x800 & this.bitField0_) == 2048;
            }

            public boolean hasUplinkTxPower() {
                return (0x400 & this.bitField0_) == 1024;
            }

            public final boolean isInitialized() {
                return true;
            }

            public MsgTest.Builder mergeFrom(Message other) {
                MsgTest.Builder result;
                if ((other instanceof MsgTest))
                    result = this.mergeFrom((MsgTest) other);
                else
                    result = (MsgTest.Builder) super.mergeFrom(other);
                return result;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MsgTest parsedMessage = null;
                try {
                    Parser<MsgTest> parser = MsgTest.PARSER;
                    parsedMessage = (MsgTest) parser.parsePartialFrom(input,
                            extensionRegistry);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MsgTest) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null)
                        this.mergeFrom(parsedMessage);

                }
            }

            public Builder mergeFrom(MsgTest other) {
                MsgTest defaultMsgTest = MsgTest.getDefaultInstance();
                if (other == defaultMsgTest)
                    return this;
                if (other.hasRetCode()) {
                    int retCode = other.getRetCode();
                    this.setRetCode(retCode);
                }
                if (other.hasPacketNumber()) {
                    int packetNumber = other.getPacketNumber();
                    this.setPacketNumber(packetNumber);
                }
                if (other.hasDownlinkFreq()) {
                    int downlinkFreq = other.getDownlinkFreq();
                    this.setDownlinkFreq(downlinkFreq);
                }
                if (other.hasDownlinkDR()) {
                    int downlinkDR = other.getDownlinkDR();
                    this.setDownlinkDR(downlinkDR);
                }
                if (other.hasDownlinkTxPower()) {
                    int downlinkTxPower = other.getDownlinkTxPower();
                    this.setDownlinkTxPower(downlinkTxPower);
                }
                if (other.hasDownlinkSNR()) {
                    float downlinkSNR = other.getDownlinkSNR();
                    this.setDownlinkSNR(downlinkSNR);
                }
                if (other.hasDownlinkRSSI()) {
                    int downlinkRSSI = other.getDownlinkRSSI();
                    this.setDownlinkRSSI(downlinkRSSI);
                }
                if (other.hasUplinkInterval()) {
                    int uplinkInterval = other.getUplinkInterval();
                    this.setUplinkInterval(uplinkInterval);
                }
                if (other.hasUplinkFreq()) {
                    int uplinkFreq = other.getUplinkFreq();
                    this.setUplinkFreq(uplinkFreq);
                }
                if (other.hasUplinkDR()) {
                    int uplinkDR = other.getUplinkDR();
                    this.setUplinkDR(uplinkDR);
                }
                if (other.hasUplinkTxPower()) {
                    int uplinkTxPower = other.getUplinkTxPower();
                    this.setUplinkTxPower(uplinkTxPower);
                }
                if (other.hasUplinkSNR()) {
                    float uplinkSNR = other.getUplinkSNR();
                    this.setUplinkSNR(uplinkSNR);
                }
                if (other.hasUplinkRSSI()) {
                    int uplinkRSSI = other.getUplinkRSSI();
                    this.setUplinkRSSI(uplinkRSSI);
                }
                UnknownFieldSet otherUnknownFields = other.getUnknownFields();
                this.mergeUnknownFields(otherUnknownFields);
                return this;
            }

            public MsgTest.Builder setDownlinkDR(int value) {
                this.bitField0_ |= 8;
                this.downlinkDR_ = value;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder setDownlinkFreq(int value) {
                this.bitField0_ |= 4;
                this.downlinkFreq_ = value;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder setDownlinkRSSI(int value) {
                this.bitField0_ |= 64;
                this.downlinkRSSI_ = value;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder setDownlinkSNR(float value) {
                this.bitField0_ |= 32;
                this.downlinkSNR_ = value;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder setDownlinkTxPower(int value) {
                this.bitField0_ |= 16;
                this.downlinkTxPower_ = value;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder setPacketNumber(int value) {
                this.bitField0_ |= 2;
                this.packetNumber_ = value;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder setRetCode(int value) {
                this.bitField0_ |= 1;
                this.retCode_ = value;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder setUplinkDR(int value) {
                this.bitField0_ |= 512;
                this.uplinkDR_ = value;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder setUplinkFreq(int value) {
                this.bitField0_ |= 256;
                this.uplinkFreq_ = value;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder setUplinkInterval(int value) {
                this.bitField0_ |= 128;
                this.uplinkInterval_ = value;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder setUplinkRSSI(int value) {
                this.bitField0_ |= 4096;
                this.uplinkRSSI_ = value;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder setUplinkSNR(float value) {
                this.bitField0_ |= 2048;
                this.uplinkSNR_ = value;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder setUplinkTxPower(int value) {
                this.bitField0_ |= 1024;
                this.uplinkTxPower_ = value;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder clearDownlinkDR() {
                this.bitField0_ &= -9;
                this.downlinkDR_ = 0;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder clearDownlinkFreq() {
                this.bitField0_ &= -5;
                this.downlinkFreq_ = 0;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder clearDownlinkRSSI() {
                this.bitField0_ &= -65;
                this.downlinkRSSI_ = 0;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder clearDownlinkSNR() {
                this.bitField0_ &= -33;
                this.downlinkSNR_ = 0.0F;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder clearDownlinkTxPower() {
                this.bitField0_ &= -17;
                this.downlinkTxPower_ = 0;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder clearPacketNumber() {
                this.bitField0_ &= -3;
                this.packetNumber_ = 0;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder clearRetCode() {
                this.bitField0_ &= -2;
                this.retCode_ = 0;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder clearUplinkDR() {
                this.bitField0_ &= -513;
                this.uplinkDR_ = 0;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder clearUplinkFreq() {
                this.bitField0_ &= -257;
                this.uplinkFreq_ = 0;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder clearUplinkInterval() {
                this.bitField0_ &= -129;
                this.uplinkInterval_ = 0;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder clearUplinkRSSI() {
                this.bitField0_ &= -4097;
                this.uplinkRSSI_ = 0;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder clearUplinkSNR() {
                this.bitField0_ &= -2049;
                this.uplinkSNR_ = 0.0F;
                this.onChanged();
                return this;
            }

            public MsgTest.Builder clearUplinkTxPower() {
                this.bitField0_ &= -1025;
                this.uplinkTxPower_ = 0;
                this.onChanged();
                return this;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                GeneratedMessage.FieldAccessorTable accessorTable = ProtoMsgTest1U1.internal_static_MsgTest_fieldAccessorTable;
                Class<MsgTest> messageClass = ProtoMsgTest1U1.MsgTest.class;
                Class<MsgTest.Builder> builderClass = MsgTest.Builder.class;
                return accessorTable.ensureFieldAccessorsInitialized(messageClass, builderClass);
            }

            public MsgTest getDefaultInstanceForType() {
                return MsgTest.getDefaultInstance();
            }
        }
    }
    static {
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                ProtoMsgTest1U1.descriptor = root;
                return null;
            }
        };
        String[] descriptorData = new String[]{"\n\u0015protoMsgTest1u1.proto\"\u009a\u0002\n\u0007MsgTest\u0012\u000f\n\u0007retCode\u0018\u0001 \u0001(\r\u0012\u0014\n\fpacketNumber\u0018\u0002 \u0001(\r\u0012\u0014\n\fdownlinkFreq\u0018\u0003 \u0001(\r\u0012\u0012\n\ndownlinkDR\u0018\u0004 \u0001(\r\u0012\u0017\n\u000fdownlinkTxPower\u0018\u0005 \u0001(\u0005\u0012\u0013\n\u000bdownlinkSNR\u0018\u0006 \u0001(\u0002\u0012\u0014\n\fdownlinkRSSI\u0018\u0007 \u0001(\u0005\u0012\u0016\n\u000euplinkInterval\u0018\b \u0001(\r\u0012\u0012\n\nuplinkFreq\u0018\t \u0001(\r\u0012\u0010\n\buplinkDR\u0018\n \u0001(\r\u0012\u0015\n\ruplinkTxPower\u0018\u000b \u0001(\u0005\u0012\u0011\n\tuplinkSNR\u0018\f \u0001(\u0002\u0012\u0012\n\nuplinkRSSI\u0018\r \u0001(\u0005"};
        Descriptors.FileDescriptor[] dependencies = new Descriptors.FileDescriptor[0];
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, dependencies, assigner);
        Descriptors.Descriptor messageDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_MsgTest_descriptor = messageDescriptor;
        GeneratedMessage.FieldAccessorTable accessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_MsgTest_descriptor, new String[]{"RetCode", "PacketNumber", "DownlinkFreq", "DownlinkDR", "DownlinkTxPower", "DownlinkSNR", "DownlinkRSSI", "UplinkInterval", "UplinkFreq", "UplinkDR", "UplinkTxPower", "UplinkSNR", "UplinkRSSI"});
        internal_static_MsgTest_fieldAccessorTable = accessorTable;
    }

    public interface MsgTestOrBuilder extends MessageOrBuilder {
        public int getDownlinkDR();

        public int getDownlinkFreq();

        public int getDownlinkRSSI();

        public float getDownlinkSNR();

        public int getDownlinkTxPower();

        public int getPacketNumber();

        public int getRetCode();

        public int getUplinkDR();

        public int getUplinkFreq();

        public int getUplinkInterval();

        public int getUplinkRSSI();

        public float getUplinkSNR();

        public int getUplinkTxPower();

        public boolean hasDownlinkDR();

        public boolean hasDownlinkFreq();

        public boolean hasDownlinkRSSI();

        public boolean hasDownlinkSNR();

        public boolean hasDownlinkTxPower();

        public boolean hasPacketNumber();

        public boolean hasRetCode();

        public boolean hasUplinkDR();

        public boolean hasUplinkFreq();

        public boolean hasUplinkInterval();

        public boolean hasUplinkRSSI();

        public boolean hasUplinkSNR();

        public boolean hasUplinkTxPower();
    }

}
