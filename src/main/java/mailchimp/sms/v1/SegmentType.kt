/*
 * Maps the protobuf segment-type enum for pbandk, with UNSPECIFIED, REGULAR and ADVANCED for
 * numbers 0 to 2. Any other number is wrapped in UNRECOGNIZED so that it survives a decode and
 * re-encode.
 */
package mailchimp.sms.v1

import pbandk.Message

public abstract class SegmentType(
    override val value: Int,
    override val name: String? = null,
) : Message.Enum {
    public object UNSPECIFIED : SegmentType(0, "SEGMENT_TYPE_UNSPECIFIED")
    public object REGULAR : SegmentType(1, "SEGMENT_TYPE_REGULAR")
    public object ADVANCED : SegmentType(2, "SEGMENT_TYPE_ADVANCED")
    public class UNRECOGNIZED(value: Int) : SegmentType(value)

    public companion object : Message.Enum.Companion<SegmentType> {
        public val values: List<SegmentType> by lazy { listOf(UNSPECIFIED, REGULAR, ADVANCED) }
        /**
         * A linear search over the three known values; for example, value 5 becomes
         * UNRECOGNIZED(5).
         */
        override fun fromValue(value: Int): SegmentType = values.find { it.value == value } ?: UNRECOGNIZED(value)
        override fun fromName(name: String): SegmentType = values.find { it.name == name } ?: throw IllegalArgumentException("No SegmentType with name: ${name}")
    }

    /**
     * Only value takes part in equality, so an UNRECOGNIZED carrying 2 equals ADVANCED.
     */
    override fun equals(other: Any?): Boolean = other is SegmentType && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = "SegmentType.${name ?: "UNRECOGNIZED"}(value=${value})"
}
