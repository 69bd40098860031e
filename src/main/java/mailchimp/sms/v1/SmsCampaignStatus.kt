/*
 * Maps the protobuf SMS campaign status enum for pbandk, with numbered singletons from UNSPECIFIED
 * (0) through PREPARING (6). Unknown wire numbers are preserved in UNRECOGNIZED. Because the class
 * is sealed, no subclasses can be added outside this file.
 */
package mailchimp.sms.v1

import pbandk.Message

public sealed class SmsCampaignStatus(
    override val value: Int,
    override val name: String? = null,
) : Message.Enum {
    public object UNSPECIFIED : SmsCampaignStatus(0, "SMS_CAMPAIGN_STATUS_UNSPECIFIED")
    public object DRAFT : SmsCampaignStatus(1, "SMS_CAMPAIGN_STATUS_DRAFT")
    public object SCHEDULED : SmsCampaignStatus(2, "SMS_CAMPAIGN_STATUS_SCHEDULED")
    public object SENDING : SmsCampaignStatus(3, "SMS_CAMPAIGN_STATUS_SENDING")
    public object SENT : SmsCampaignStatus(4, "SMS_CAMPAIGN_STATUS_SENT")
    public object PAUSED : SmsCampaignStatus(5, "SMS_CAMPAIGN_STATUS_PAUSED")
    public object PREPARING : SmsCampaignStatus(6, "SMS_CAMPAIGN_STATUS_PREPARING")
    public class UNRECOGNIZED(value: Int) : SmsCampaignStatus(value)

    public companion object : Message.Enum.Companion<SmsCampaignStatus> {
        /**
         * Listed in wire-number order from 0 to 6; fromValue and fromName both search this list.
         */
        public val values: List<SmsCampaignStatus> by lazy { listOf(UNSPECIFIED, DRAFT, SCHEDULED, SENDING, SENT, PAUSED, PREPARING) }
        override fun fromValue(value: Int): SmsCampaignStatus = values.find { it.value == value } ?: UNRECOGNIZED(value)
        /**
         * Requires the full protobuf name: "SMS_CAMPAIGN_STATUS_SENT" matches, but "SENT" throws
         * IllegalArgumentException.
         */
        override fun fromName(name: String): SmsCampaignStatus = values.find { it.name == name } ?: throw IllegalArgumentException("No SmsCampaignStatus with name: ${name}")
    }

    override fun equals(other: Any?): Boolean = other is SmsCampaignStatus && other.value == value
    override fun hashCode(): Int = value.hashCode()
    /**
     * An unknown status such as 9 prints as SmsCampaignStatus.UNRECOGNIZED(value=9), because its
     * name is null.
     */
    override fun toString(): String = "SmsCampaignStatus.${name ?: "UNRECOGNIZED"}(value=${value})"
}
