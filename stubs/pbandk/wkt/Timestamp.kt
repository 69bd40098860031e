// Stand-in for google.protobuf.Timestamp of the pbandk runtime (streem's Kotlin protobuf library), which no
// registry serves.
package pbandk.wkt

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/** google.protobuf.Timestamp: seconds and nanos since the Unix epoch; RFC 3339 text in JSON. */
data class Timestamp(
    val seconds: Long = 0L,
    val nanos: Int = 0,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    override val descriptor: MessageDescriptor<Timestamp> get() = Companion.descriptor

    companion object : Message.Companion<Timestamp> {
        override fun decodeWith(u: MessageDecoder): Timestamp {
            var seconds = 0L
            var nanos = 0
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
                when (fieldNumber) {
                    1 -> seconds = fieldValue as Long
                    2 -> nanos = fieldValue as Int
                }
            }
            return Timestamp(seconds, nanos, unknownFields)
        }

        override val descriptor: MessageDescriptor<Timestamp> by lazy {
            MessageDescriptor(
                fullName = "google.protobuf.Timestamp",
                messageClass = Timestamp::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(::descriptor, "seconds", 1, FieldDescriptor.Type.Primitive.Int64(), Timestamp::seconds, jsonName = "seconds"),
                    FieldDescriptor(::descriptor, "nanos", 2, FieldDescriptor.Type.Primitive.Int32(), Timestamp::nanos, jsonName = "nanos")
                )
            )
        }
    }
}
