/*
 * Models a protobuf enum as a sealed class with three named constants at fixed numbers.
 * UNRECOGNIZED carries any other number. The companion turns numbers and names into instances.
 */
package mailchimp.xapi.v1

sealed class PurposeId(override val value: Int, override val name: String? = null) : pbandk.Message.Enum {
    object UNSPECIFIED : PurposeId(0, "PURPOSE_ID_UNSPECIFIED")
    object LINKED : PurposeId(1, "PURPOSE_ID_LINKED")
    object PROVISIONAL : PurposeId(2, "PURPOSE_ID_PROVISIONAL")
    class UNRECOGNIZED(value: Int) : PurposeId(value)

    /**
     * Equality and hashing use only the number, so UNRECOGNIZED(1) equals LINKED.
     */
    override fun equals(other: kotlin.Any?): Boolean = other is PurposeId && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = "PurposeId.${name ?: "UNRECOGNIZED"}(value=$value)"

    companion object : pbandk.Message.Enum.Companion<PurposeId> {
        val values: List<PurposeId> by lazy { listOf(UNSPECIFIED, LINKED, PROVISIONAL) }
        /**
         * An unknown number never fails, so fromValue(7) gives UNRECOGNIZED(7). fromName throws
         * for any name missing from values.
         */
        override fun fromValue(value: Int): PurposeId = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)
        override fun fromName(name: String): PurposeId = values.firstOrNull { it.name == name } ?: throw kotlin.IllegalArgumentException(
            "No PurposeId with name: $name"
        )
    }
}
