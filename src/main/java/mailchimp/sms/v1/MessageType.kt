/*
 * Represents the protobuf message-type enum for the pbandk runtime as a class hierarchy: three
 * named singletons for wire numbers 0 to 2, plus an UNRECOGNIZED wrapper that keeps any other
 * number so decoding never drops it.
 */
package mailchimp.sms.v1

import pbandk.Message

public abstract class MessageType(
    override val value: Int,
    override val name: String? = null,
) : Message.Enum {
    public object UNSPECIFIED : MessageType(0, "MESSAGE_TYPE_UNSPECIFIED")
    public object SMS : MessageType(1, "MESSAGE_TYPE_SMS")
    public object MMS : MessageType(2, "MESSAGE_TYPE_MMS")
    public class UNRECOGNIZED(value: Int) : MessageType(value)

    public companion object : Message.Enum.Companion<MessageType> {
        public val values: List<MessageType> by lazy { listOf(UNSPECIFIED, SMS, MMS) }
        /**
         * Any number not in values, for example 7, yields a fresh UNRECOGNIZED(7) instead of
         * failing.
         */
        override fun fromValue(value: Int): MessageType = values.find { it.value == value } ?: UNRECOGNIZED(value)
        override fun fromName(name: String): MessageType = values.find { it.name == name } ?: throw IllegalArgumentException("No MessageType with name: ${name}")
    }

    /**
     * Equality compares only value, so UNRECOGNIZED(1) equals SMS and hashes like it.
     */
    override fun equals(other: Any?): Boolean = other is MessageType && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = "MessageType.${name ?: "UNRECOGNIZED"}(value=${value})"
}
