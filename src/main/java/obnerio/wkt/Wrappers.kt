package obnerio.wkt

import obnerio.ByteArr
import obnerio.MessageDecoder

public actual fun DoubleValue.Companion.decodeWithImpl(u: MessageDecoder): DoubleValue {
    // Zero is the value when field 1 never appears, so an absent field and an explicit zero decode
    // alike.
    var value = 0.0
    // Fields other than 1 are not dropped; readMessage returns them and they are kept in the
    // result.
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            // If field 1 occurs more than once, each occurrence overwrites the last, so the final
            // one wins.
            1 -> value = fieldValue as Double
        }
    }
    return DoubleValue(value, unknownFields)
}
public actual fun FloatValue.Companion.decodeWithImpl(u: MessageDecoder): FloatValue {
    var value = 0f
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as Float
        }
    }
    return FloatValue(value, unknownFields)
}
public actual fun Int64Value.Companion.decodeWithImpl(u: MessageDecoder): Int64Value {
    var value = 0L
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as Long
        }
    }
    return Int64Value(value, unknownFields)
}
public actual fun UInt64Value.Companion.decodeWithImpl(u: MessageDecoder): UInt64Value {
    // The unsigned value is held in a signed Long, so values of 2^63 and above read as negative,
    // for example 2^64-1 becomes -1.
    var value = 0L
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as Long
        }
    }
    return UInt64Value(value, unknownFields)
}
public actual fun Int32Value.Companion.decodeWithImpl(u: MessageDecoder): Int32Value {
    var value = 0
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as Int
        }
    }
    return Int32Value(value, unknownFields)
}
public actual fun UInt32Value.Companion.decodeWithImpl(u: MessageDecoder): UInt32Value {
    // Unsigned values are held in a signed Int, so 4294967295 reads as -1.
    var value = 0
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as Int
        }
    }
    return UInt32Value(value, unknownFields)
}
public actual fun BoolValue.Companion.decodeWithImpl(u: MessageDecoder): BoolValue {
    var value = false
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as Boolean
        }
    }
    return BoolValue(value, unknownFields)
}
public actual fun StringValue.Companion.decodeWithImpl(u: MessageDecoder): StringValue {
    var value = ""
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as String
        }
    }
    return StringValue(value, unknownFields)
}
public actual fun BytesValue.Companion.decodeWithImpl(u: MessageDecoder): BytesValue {
    var value = ByteArr.empty
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> value = fieldValue as ByteArr
        }
    }
    return BytesValue(value, unknownFields)
}
