// Stand-in for the pbandk runtime (streem's Kotlin protobuf library), which no registry serves: messages,
// descriptors, unknown fields and the decoder the generated clients use.
package pbandk

import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

/** Marks a generated class as part of the exported API. */
@Target(AnnotationTarget.CLASS)
annotation class Export

/** The name a member is exported under. */
@Target(AnnotationTarget.PROPERTY_GETTER)
annotation class JsName(val name: String)

/** A protobuf message: its fields are listed by [descriptor]. */
interface Message {
    val unknownFields: Map<Int, UnknownField>
    val descriptor: MessageDescriptor<out Message>

    /** Size in bytes of the message in the protobuf binary encoding. */
    val protoSize: Int get() = sizeOfMessage(this)

    interface Companion<T : Message> {
        fun decodeWith(u: MessageDecoder): T
        val descriptor: MessageDescriptor<T>
    }

    interface Enum {
        val value: Int
        val name: String?

        interface Companion<T : Enum> {
            fun fromValue(value: Int): T
            fun fromName(name: String): T
        }
    }
}

/** Reads the fields of one message and hands each to [readMessage]'s callback by field number. */
interface MessageDecoder {
    /** Calls [fieldFn] with each field's number and value; returns the fields it could not place. */
    fun <T : Message> readMessage(
        messageCompanion: Message.Companion<T>,
        fieldFn: (Int, Any) -> Unit
    ): Map<Int, UnknownField>
}

class MessageDescriptor<M : Message>(
    val fullName: String,
    val messageClass: KClass<M>,
    val messageCompanion: Message.Companion<M>,
    val fields: Collection<FieldDescriptor<M, *>>
)

class FieldDescriptor<M : Message, T>(
    messageDescriptor: () -> MessageDescriptor<M>,
    val name: String,
    val number: Int,
    val type: Type,
    val value: KProperty1<M, T>,
    val jsonName: String
) {
    val messageDescriptor: MessageDescriptor<M> by lazy(messageDescriptor)

    sealed class Type {
        open val hasPresence: Boolean get() = false

        sealed class Primitive<KotlinT : Any>(val defaultValue: KotlinT, override val hasPresence: Boolean) : Type() {
            class Double(hasPresence: Boolean = false) : Primitive<kotlin.Double>(0.0, hasPresence)
            class Float(hasPresence: Boolean = false) : Primitive<kotlin.Float>(0.0F, hasPresence)
            class Int64(hasPresence: Boolean = false) : Primitive<Long>(0L, hasPresence)
            class UInt64(hasPresence: Boolean = false) : Primitive<Long>(0L, hasPresence)
            class Int32(hasPresence: Boolean = false) : Primitive<Int>(0, hasPresence)
            class UInt32(hasPresence: Boolean = false) : Primitive<Int>(0, hasPresence)
            class Bool(hasPresence: Boolean = false) : Primitive<Boolean>(false, hasPresence)
            class String(hasPresence: Boolean = false) : Primitive<kotlin.String>("", hasPresence)
            class Bytes(hasPresence: Boolean = false) : Primitive<ByteArr>(ByteArr.empty, hasPresence)
        }

        class Message<T : pbandk.Message>(val messageCompanion: pbandk.Message.Companion<T>) : Type() {
            override val hasPresence: Boolean get() = true
        }

        class Enum<T : pbandk.Message.Enum>(
            val enumCompanion: pbandk.Message.Enum.Companion<T>,
            override val hasPresence: Boolean = false
        ) : Type()

        class Repeated(val valueType: Type, val packed: Boolean = false) : Type()
    }
}

/** A field read from the wire that the message's descriptor does not list, kept as its encoded bytes. */
data class UnknownField(val fieldNum: Int, val encoded: ByteArr)

class ByteArr(val array: ByteArray) {
    override fun equals(other: Any?): Boolean = other is ByteArr && array.contentEquals(other.array)
    override fun hashCode(): Int = array.contentHashCode()

    companion object {
        val empty = ByteArr(ByteArray(0))
    }
}

/** The list of a repeated field, built by a decoder through [Builder]. */
class ListWithSize<T>(val list: List<T>) : List<T> by list {
    override fun equals(other: Any?): Boolean = list == other
    override fun hashCode(): Int = list.hashCode()
    override fun toString(): String = list.toString()

    class Builder<T> : ArrayList<T>() {
        fun fixed(): ListWithSize<T> = ListWithSize(this.toList())

        companion object {
            fun <T> fixed(builder: Builder<T>?): ListWithSize<T> = builder?.fixed() ?: ListWithSize(emptyList())
        }
    }
}

/** True where proto3 leaves the field out: unset, or the zero value of a field without presence. */
internal fun isDefault(type: FieldDescriptor.Type, value: Any?): Boolean = when {
    value == null -> true
    type is FieldDescriptor.Type.Repeated -> (value as List<*>).isEmpty()
    type.hasPresence -> false
    type is FieldDescriptor.Type.Primitive<*> -> value == type.defaultValue
    type is FieldDescriptor.Type.Enum<*> -> (value as Message.Enum).value == 0
    else -> false
}

/** Wrapper types (google.protobuf.BoolValue ...) stand in a field as their bare value. */
internal fun Message.Companion<*>.isWrapper(): Boolean =
    descriptor.fullName.startsWith("google.protobuf.") && descriptor.fullName.endsWith("Value")

private fun sizeOfVarint(value: Long): Int {
    var v = value
    var size = 1
    while (v and 0x7FL.inv() != 0L) { v = v ushr 7; size++ }
    return size
}

private fun sizeOfValue(type: FieldDescriptor.Type, value: Any): Int = when (type) {
    is FieldDescriptor.Type.Primitive.Double, is FieldDescriptor.Type.Primitive.Float ->
        if (type is FieldDescriptor.Type.Primitive.Double) 8 else 4
    is FieldDescriptor.Type.Primitive.Int64, is FieldDescriptor.Type.Primitive.UInt64 -> sizeOfVarint(value as Long)
    is FieldDescriptor.Type.Primitive.Int32 -> sizeOfVarint((value as Int).toLong())
    is FieldDescriptor.Type.Primitive.UInt32 -> sizeOfVarint((value as Int).toLong() and 0xFFFFFFFFL)
    is FieldDescriptor.Type.Primitive.Bool -> 1
    is FieldDescriptor.Type.Primitive.String -> (value as String).encodeToByteArray().size.let { it + sizeOfVarint(it.toLong()) }
    is FieldDescriptor.Type.Primitive.Bytes -> (value as ByteArr).array.size.let { it + sizeOfVarint(it.toLong()) }
    is FieldDescriptor.Type.Enum<*> -> sizeOfVarint((value as Message.Enum).value.toLong())
    is FieldDescriptor.Type.Message<*> -> {
        val companion = type.messageCompanion
        val size = if (companion.isWrapper()) {
            companion.descriptor.fields.first().let { if (isDefault(it.type, value)) 0 else 1 + sizeOfValue(it.type, value) }
        } else (value as Message).protoSize
        size + sizeOfVarint(size.toLong())
    }
    is FieldDescriptor.Type.Repeated -> throw IllegalArgumentException("Repeated field inside a repeated field")
}

internal fun sizeOfMessage(message: Message): Int {
    @Suppress("UNCHECKED_CAST")
    val fields = message.descriptor.fields as Collection<FieldDescriptor<Message, *>>
    return fields.sumOf { field ->
        val value = field.value.get(message)
        val tagSize = sizeOfVarint((field.number shl 3).toLong())
        val type = field.type
        when {
            isDefault(type, value) -> 0
            type is FieldDescriptor.Type.Repeated -> {
                val list = value as List<*>
                val valueType = type.valueType
                if (valueType is FieldDescriptor.Type.Primitive<*> && valueType !is FieldDescriptor.Type.Primitive.String &&
                    valueType !is FieldDescriptor.Type.Primitive.Bytes || valueType is FieldDescriptor.Type.Enum<*>
                ) {
                    list.sumOf { sizeOfValue(valueType, it!!) }.let { tagSize + sizeOfVarint(it.toLong()) + it }
                } else list.sumOf { tagSize + sizeOfValue(valueType, it!!) }
            }
            else -> tagSize + sizeOfValue(type, value!!)
        }
    } + message.unknownFields.values.sumOf { it.encoded.array.size }
}
