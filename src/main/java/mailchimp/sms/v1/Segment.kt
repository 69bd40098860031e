/*
 * Defines an immutable protobuf message with an enum field type (tag 1) and an int64 field id (tag
 * 2), built on the pbandk runtime. The companion's descriptor lists both fields with their tags,
 * JSON names and property getters, and pbandk uses that list for generic encoding, decoding and
 * sizing. Fields outside the descriptor are kept in unknownFields, and equals and hashCode take
 * them into account.
 */
package mailchimp.sms.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * Defaults are fromValue(0), which resolves to UNSPECIFIED, and id 0.
 */
public class Segment(
    public val type: mailchimp.sms.v1.SegmentType = SegmentType.fromValue(0),
    public val id: Long = 0L,
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
    override val descriptor: MessageDescriptor<Segment> get() = Companion.descriptor
    /**
     * Size is computed once on first access and cached; this holds only because every property is
     * a val, so the encoded bytes cannot change.
     */
    override val protoSize: Int by lazy { super.protoSize }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Segment) return false
        return type == other.type && id == other.id && unknownFields == other.unknownFields
    }

    /**
     * Combines the same three properties that equals compares, so equal segments always hash
     * alike.
     */
    override fun hashCode(): Int = (type.hashCode() * 31 + id.hashCode()) * 31 + unknownFields.hashCode()

    override fun toString(): String = "Segment(type=${type}, id=${id}, unknownFields=${unknownFields})"

    public companion object : Message.Companion<Segment> {
        /**
         * Shared instance with type UNSPECIFIED, id 0 and no unknown fields.
         */
        public val defaultInstance: Segment by lazy { Segment() }
        /**
         * Lazy because each FieldDescriptor refers back through this::descriptor; the numbers 1
         * and 2 are wire tags, so changing them breaks compatibility with already encoded data.
         */
        override val descriptor: MessageDescriptor<Segment> by lazy {
            MessageDescriptor(
                fullName = "mailchimp.sms.v1.Segment",
                messageClass = Segment::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "type",
                        number = 1,
                        type = FieldDescriptor.Type.Enum(mailchimp.sms.v1.SegmentType),
                        jsonName = "type",
                        value = Segment::type
                    ),
                    FieldDescriptor(
                        messageDescriptor = this::descriptor,
                        name = "id",
                        number = 2,
                        type = FieldDescriptor.Type.Primitive.Int64(),
                        jsonName = "id",
                        value = Segment::id
                    )
                )
            )
        }

        /**
         * Decoding is delegated to pbandk's generic implementation, which is driven by the
         * descriptor above.
         */
        override fun decodeWith(u: MessageDecoder): Segment = decodeWithImpl(u)
    }
}
