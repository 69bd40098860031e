/*
 * Declares the nine single-field wrapper messages and the functions that decode each one from a
 * MessageDecoder. Every class points its descriptor at one lazily built MessageDescriptor held by
 * its companion. The companion's decodeWith hands the work to a matching decodeWithImpl extension
 * further down. Each decodeWithImpl starts from its type's zero value, lets readMessage feed
 * fields to a callback that acts only on field 1, then builds the instance from that value and the
 * map readMessage returns. The nine types differ only in the Kotlin type of value and the
 * Primitive field type named in the descriptor.
 */
package pbandk.wkt

import pbandk.ByteArr
import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/** The google.protobuf wrapper messages: one field, number 1, standing as its bare value in JSON. */
data class DoubleValue(val value: Double, override val unknownFields: Map<Int, UnknownField> = emptyMap()) : Message {
    /**
     * A getter rather than a stored property, so every instance shares the companion's single
     * descriptor and nothing extra enters the data class's equals, hashCode or copy, which cover
     * only value and unknownFields.
     */
    override val descriptor: MessageDescriptor<DoubleValue> get() = Companion.descriptor

    companion object : Message.Companion<DoubleValue> {
        /**
         * Delegates to the decodeWithImpl extension below, which is declared on this same
         * companion type.
         */
        override fun decodeWith(u: MessageDecoder): DoubleValue = DoubleValue.decodeWithImpl(u)
        /**
         * Built on first access and cached after that; the field list below takes a reference to
         * this property rather than its value, so building the list never reads a descriptor that
         * does not exist yet.
         */
        override val descriptor: MessageDescriptor<DoubleValue> by lazy {
            // The arguments are the full protobuf type name, the Kotlin class, this companion, and
            // a field list with exactly one entry.
            MessageDescriptor("google.protobuf.DoubleValue", DoubleValue::class, this, listOf(
                FieldDescriptor(::descriptor, "value", 1, FieldDescriptor.Type.Primitive.Double(), DoubleValue::value, jsonName = "value")))
        }
    }
}

data class FloatValue(val value: Float, override val unknownFields: Map<Int, UnknownField> = emptyMap()) : Message {
    override val descriptor: MessageDescriptor<FloatValue> get() = Companion.descriptor

    companion object : Message.Companion<FloatValue> {
        override fun decodeWith(u: MessageDecoder): FloatValue = FloatValue.decodeWithImpl(u)
        override val descriptor: MessageDescriptor<FloatValue> by lazy {
            MessageDescriptor("google.protobuf.FloatValue", FloatValue::class, this, listOf(
                FieldDescriptor(::descriptor, "value", 1, FieldDescriptor.Type.Primitive.Float(), FloatValue::value, jsonName = "value")))
        }
    }
}

data class Int64Value(val value: Long, override val unknownFields: Map<Int, UnknownField> = emptyMap()) : Message {
    override val descriptor: MessageDescriptor<Int64Value> get() = Companion.descriptor

    companion object : Message.Companion<Int64Value> {
        override fun decodeWith(u: MessageDecoder): Int64Value = Int64Value.decodeWithImpl(u)
        override val descriptor: MessageDescriptor<Int64Value> by lazy {
            MessageDescriptor("google.protobuf.Int64Value", Int64Value::class, this, listOf(
                FieldDescriptor(::descriptor, "value", 1, FieldDescriptor.Type.Primitive.Int64(), Int64Value::value, jsonName = "value")))
        }
    }
}

/**
 * Holds an unsigned 64-bit protobuf value in a signed Long, and only the descriptor's UInt64 type
 * marks it as unsigned, so a value with its top bit set reads as negative here; for example, all
 * 64 bits set is -1.
 */
data class UInt64Value(val value: Long, override val unknownFields: Map<Int, UnknownField> = emptyMap()) : Message {
    override val descriptor: MessageDescriptor<UInt64Value> get() = Companion.descriptor

    companion object : Message.Companion<UInt64Value> {
        override fun decodeWith(u: MessageDecoder): UInt64Value = UInt64Value.decodeWithImpl(u)
        override val descriptor: MessageDescriptor<UInt64Value> by lazy {
            MessageDescriptor("google.protobuf.UInt64Value", UInt64Value::class, this, listOf(
                FieldDescriptor(::descriptor, "value", 1, FieldDescriptor.Type.Primitive.UInt64(), UInt64Value::value, jsonName = "value")))
        }
    }
}

data class Int32Value(val value: Int, override val unknownFields: Map<Int, UnknownField> = emptyMap()) : Message {
    override val descriptor: MessageDescriptor<Int32Value> get() = Companion.descriptor

    companion object : Message.Companion<Int32Value> {
        override fun decodeWith(u: MessageDecoder): Int32Value = Int32Value.decodeWithImpl(u)
        override val descriptor: MessageDescriptor<Int32Value> by lazy {
            MessageDescriptor("google.protobuf.Int32Value", Int32Value::class, this, listOf(
                FieldDescriptor(::descriptor, "value", 1, FieldDescriptor.Type.Primitive.Int32(), Int32Value::value, jsonName = "value")))
        }
    }
}

/**
 * The same scheme in 32 bits: an unsigned value kept in a signed Int, so 4294967295 reads as -1.
 */
data class UInt32Value(val value: Int, override val unknownFields: Map<Int, UnknownField> = emptyMap()) : Message {
    override val descriptor: MessageDescriptor<UInt32Value> get() = Companion.descriptor

    companion object : Message.Companion<UInt32Value> {
        override fun decodeWith(u: MessageDecoder): UInt32Value = UInt32Value.decodeWithImpl(u)
        override val descriptor: MessageDescriptor<UInt32Value> by lazy {
            MessageDescriptor("google.protobuf.UInt32Value", UInt32Value::class, this, listOf(
                FieldDescriptor(::descriptor, "value", 1, FieldDescriptor.Type.Primitive.UInt32(), UInt32Value::value, jsonName = "value")))
        }
    }
}

data class BoolValue(val value: Boolean, override val unknownFields: Map<Int, UnknownField> = emptyMap()) : Message {
    override val descriptor: MessageDescriptor<BoolValue> get() = Companion.descriptor

    companion object : Message.Companion<BoolValue> {
        override fun decodeWith(u: MessageDecoder): BoolValue = BoolValue.decodeWithImpl(u)
        override val descriptor: MessageDescriptor<BoolValue> by lazy {
            MessageDescriptor("google.protobuf.BoolValue", BoolValue::class, this, listOf(
                FieldDescriptor(::descriptor, "value", 1, FieldDescriptor.Type.Primitive.Bool(), BoolValue::value, jsonName = "value")))
        }
    }
}

data class StringValue(val value: String, override val unknownFields: Map<Int, UnknownField> = emptyMap()) : Message {
    override val descriptor: MessageDescriptor<StringValue> get() = Companion.descriptor

    companion object : Message.Companion<StringValue> {
        override fun decodeWith(u: MessageDecoder): StringValue = StringValue.decodeWithImpl(u)
        override val descriptor: MessageDescriptor<StringValue> by lazy {
            MessageDescriptor("google.protobuf.StringValue", StringValue::class, this, listOf(
                FieldDescriptor(::descriptor, "value", 1, FieldDescriptor.Type.Primitive.String(), StringValue::value, jsonName = "value")))
        }
    }
}

data class BytesValue(val value: ByteArr, override val unknownFields: Map<Int, UnknownField> = emptyMap()) : Message {
    override val descriptor: MessageDescriptor<BytesValue> get() = Companion.descriptor

    companion object : Message.Companion<BytesValue> {
        override fun decodeWith(u: MessageDecoder): BytesValue = BytesValue.decodeWithImpl(u)
        override val descriptor: MessageDescriptor<BytesValue> by lazy {
            MessageDescriptor("google.protobuf.BytesValue", BytesValue::class, this, listOf(
                FieldDescriptor(::descriptor, "value", 1, FieldDescriptor.Type.Primitive.Bytes(), BytesValue::value, jsonName = "value")))
        }
    }
}

public fun DoubleValue.Companion.decodeWithImpl(u: MessageDecoder): DoubleValue {
    // Starting value when field 1 never arrives, so an empty message decodes to DoubleValue(0.0)
    // rather than failing.
    var value = 0.0
    // The map that readMessage returns is passed straight into the constructor as unknownFields;
    // this function adds nothing to it.
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            // The cast expects the decoder to hand over field 1 as the Kotlin type that matches
            // Primitive.Double, and any other type throws ClassCastException. If field 1 arrives
            // twice, each call overwrites the value, so the last one wins.
            1 -> value = fieldValue as Double
        }
    }
    return DoubleValue(value, unknownFields)
}
public fun FloatValue.Companion.decodeWithImpl(u: MessageDecoder): FloatValue {
    var value = 0f
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as Float
        }
    }
    return FloatValue(value, unknownFields)
}
public fun Int64Value.Companion.decodeWithImpl(u: MessageDecoder): Int64Value {
    var value = 0L
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as Long
        }
    }
    return Int64Value(value, unknownFields)
}
/**
 * Reads field 1 as a Long exactly like Int64Value; whether it is signed or unsigned is carried
 * only by the UInt64 type in the descriptor.
 */
public fun UInt64Value.Companion.decodeWithImpl(u: MessageDecoder): UInt64Value {
    var value = 0L
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as Long
        }
    }
    return UInt64Value(value, unknownFields)
}
public fun Int32Value.Companion.decodeWithImpl(u: MessageDecoder): Int32Value {
    var value = 0
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as Int
        }
    }
    return Int32Value(value, unknownFields)
}
public fun UInt32Value.Companion.decodeWithImpl(u: MessageDecoder): UInt32Value {
    var value = 0
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as Int
        }
    }
    return UInt32Value(value, unknownFields)
}
public fun BoolValue.Companion.decodeWithImpl(u: MessageDecoder): BoolValue {
    // A missing field and an explicit false both decode to equal BoolValue instances, because
    // false is also the starting value.
    var value = false
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as Boolean
        }
    }
    return BoolValue(value, unknownFields)
}
public fun StringValue.Companion.decodeWithImpl(u: MessageDecoder): StringValue {
    // A missing field and one sent as an empty string give the same StringValue, and the two cases
    // cannot be told apart afterwards.
    var value = ""
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as String
        }
    }
    return StringValue(value, unknownFields)
}
public fun BytesValue.Companion.decodeWithImpl(u: MessageDecoder): BytesValue {
    // ByteArr.empty serves as the zero value for bytes, so a message without field 1 yields an
    // empty ByteArr.
    var value = ByteArr.empty
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as ByteArr
        }
    }
    return BytesValue(value, unknownFields)
}
