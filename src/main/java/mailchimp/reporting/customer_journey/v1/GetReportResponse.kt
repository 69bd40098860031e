/*
 * Holds a customer journey report as a pbandk protobuf message with counts, rates, revenue, a
 * currency string and an ecommerce flag. The data class carries 21 values plus any unknown fields
 * kept from decoding. The companion builds one shared descriptor that links each property to its
 * field number, wire type and JSON name, and the library reads that descriptor. Decoding goes
 * through decodeWith, which passes the decoder on to decodeWithImpl.
 */
package mailchimp.reporting.customer_journey.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField

/**
 * Each default is the proto3 zero value for its type, so a field that was absent from the input
 * reads the same as one sent as zero, an empty string or false.
 */
data class GetReportResponse(
    val contactsExited: Long = 0L,
    val contactsStarted: Long = 0L,
    val uniqueContactsExited: Long = 0L,
    val uniqueContactsStarted: Long = 0L,
    val emailsSent: Long = 0L,
    val bounces: Long = 0L,
    val unsubscribes: Long = 0L,
    val abuseReports: Long = 0L,
    val opens: Long = 0L,
    val uniqueOpens: Long = 0L,
    val recipientsClick: Long = 0L,
    val netRevenue: Float = 0F,
    val orders: Long = 0L,
    val successfulDeliveries: Long = 0L,
    val openRate: Float = 0F,
    val clickRate: Float = 0F,
    val clicksPerUniqueOpens: Float = 0F,
    val unsubscribeRate: Float = 0F,
    val averageOrderRevenue: Float = 0F,
    val currency: String = "",
    val hasEcomm: Boolean = false,
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Every instance returns the companion's single descriptor, so all instances share one field
     * table.
     */
    override val descriptor: MessageDescriptor<GetReportResponse> get() = Companion.descriptor

    /**
     * The size is computed on first access and then cached for this instance. The cache stays
     * valid because every property is a val. A copy() is a new instance and computes its own size.
     */
    override val protoSize: Int by lazy { super.protoSize }

    companion object : Message.Companion<GetReportResponse> {
        /**
         * This holds all defaults and empty unknownFields, and it is created once on first use.
         */
        val defaultInstance: GetReportResponse by lazy { GetReportResponse() }

        /**
         * Decoding is delegated to decodeWithImpl, which returns a new instance.
         */
        override fun decodeWith(u: MessageDecoder): GetReportResponse = GetReportResponse.decodeWithImpl(u)

        /**
         * The descriptor is lazy so that the field descriptors' ::descriptor references can point
         * back to it while it is being built.
         */
        override val descriptor: MessageDescriptor<GetReportResponse> by lazy {
            MessageDescriptor(
                fullName = "mailchimp.reporting.customer_journey.v1.GetReportResponse",
                messageClass = GetReportResponse::class,
                messageCompanion = this,
                fields = ArrayList<FieldDescriptor<GetReportResponse, *>>(21).apply {
                    // The wire numbers run from 1 to 21 in declaration order, matching the list
                    // capacity of 21. A number or type must stay unchanged while peers read the
                    // same schema, since a changed one would be read as a different field.
                    add(FieldDescriptor(::descriptor, "contacts_exited", 1, FieldDescriptor.Type.Primitive.Int64(), GetReportResponse::contactsExited, jsonName = "contactsExited"))
                    add(FieldDescriptor(::descriptor, "contacts_started", 2, FieldDescriptor.Type.Primitive.Int64(), GetReportResponse::contactsStarted, jsonName = "contactsStarted"))
                    add(FieldDescriptor(::descriptor, "unique_contacts_exited", 3, FieldDescriptor.Type.Primitive.Int64(), GetReportResponse::uniqueContactsExited, jsonName = "uniqueContactsExited"))
                    add(FieldDescriptor(::descriptor, "unique_contacts_started", 4, FieldDescriptor.Type.Primitive.Int64(), GetReportResponse::uniqueContactsStarted, jsonName = "uniqueContactsStarted"))
                    add(FieldDescriptor(::descriptor, "emails_sent", 5, FieldDescriptor.Type.Primitive.Int64(), GetReportResponse::emailsSent, jsonName = "emailsSent"))
                    add(FieldDescriptor(::descriptor, "bounces", 6, FieldDescriptor.Type.Primitive.Int64(), GetReportResponse::bounces, jsonName = "bounces"))
                    add(FieldDescriptor(::descriptor, "unsubscribes", 7, FieldDescriptor.Type.Primitive.Int64(), GetReportResponse::unsubscribes, jsonName = "unsubscribes"))
                    add(FieldDescriptor(::descriptor, "abuse_reports", 8, FieldDescriptor.Type.Primitive.Int64(), GetReportResponse::abuseReports, jsonName = "abuseReports"))
                    add(FieldDescriptor(::descriptor, "opens", 9, FieldDescriptor.Type.Primitive.Int64(), GetReportResponse::opens, jsonName = "opens"))
                    add(FieldDescriptor(::descriptor, "unique_opens", 10, FieldDescriptor.Type.Primitive.Int64(), GetReportResponse::uniqueOpens, jsonName = "uniqueOpens"))
                    add(FieldDescriptor(::descriptor, "recipients_click", 11, FieldDescriptor.Type.Primitive.Int64(), GetReportResponse::recipientsClick, jsonName = "recipientsClick"))
                    // netRevenue and the rate and average fields that follow are 32-bit floats,
                    // while the counts are 64-bit integers.
                    add(FieldDescriptor(::descriptor, "net_revenue", 12, FieldDescriptor.Type.Primitive.Float(), GetReportResponse::netRevenue, jsonName = "netRevenue"))
                    add(FieldDescriptor(::descriptor, "orders", 13, FieldDescriptor.Type.Primitive.Int64(), GetReportResponse::orders, jsonName = "orders"))
                    add(FieldDescriptor(::descriptor, "successful_deliveries", 14, FieldDescriptor.Type.Primitive.Int64(), GetReportResponse::successfulDeliveries, jsonName = "successfulDeliveries"))
                    add(FieldDescriptor(::descriptor, "open_rate", 15, FieldDescriptor.Type.Primitive.Float(), GetReportResponse::openRate, jsonName = "openRate"))
                    add(FieldDescriptor(::descriptor, "click_rate", 16, FieldDescriptor.Type.Primitive.Float(), GetReportResponse::clickRate, jsonName = "clickRate"))
                    add(FieldDescriptor(::descriptor, "clicks_per_unique_opens", 17, FieldDescriptor.Type.Primitive.Float(), GetReportResponse::clicksPerUniqueOpens, jsonName = "clicksPerUniqueOpens"))
                    add(FieldDescriptor(::descriptor, "unsubscribe_rate", 18, FieldDescriptor.Type.Primitive.Float(), GetReportResponse::unsubscribeRate, jsonName = "unsubscribeRate"))
                    add(FieldDescriptor(::descriptor, "average_order_revenue", 19, FieldDescriptor.Type.Primitive.Float(), GetReportResponse::averageOrderRevenue, jsonName = "averageOrderRevenue"))
                    // The default empty string is what a decoded message holds when no currency
                    // was sent.
                    add(FieldDescriptor(::descriptor, "currency", 20, FieldDescriptor.Type.Primitive.String(), GetReportResponse::currency, jsonName = "currency"))
                    // hasEcomm defaults to false, so a missing flag reads as false.
                    add(FieldDescriptor(::descriptor, "has_ecomm", 21, FieldDescriptor.Type.Primitive.Bool(), GetReportResponse::hasEcomm, jsonName = "hasEcomm"))
                }
            )
        }
    }
}
