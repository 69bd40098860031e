/*
 * A Kotlin model of the mailchimp.sms.v1.BulkCampaign protobuf message for the pbandk runtime. The
 * data class holds the field values with proto3 defaults. The companion's descriptor maps each
 * property to its proto field name, number, type and JSON name, and the runtime uses this table
 * for encoding, size and JSON. Decoding goes through decodeWith, which calls decodeWithImpl.
 * Fields read off the wire that the descriptor does not know are kept in unknownFields.
 */
package mailchimp.sms.v1

import pbandk.FieldDescriptor
import pbandk.Message
import pbandk.MessageDecoder
import pbandk.MessageDescriptor
import pbandk.UnknownField
import pbandk.wkt.Timestamp

/**
 * An SMS bulk campaign, in the order BulkCampaign.decodeWithImpl passes its values. The nullable
 * Long and Boolean fields are proto3 optional: null when absent.
 */
data class BulkCampaign(
    val id: String = "", // 1
    val status: SmsCampaignStatus = SmsCampaignStatus.fromValue(0), // 3
    val title: String = "", // 4
    val createdTime: Timestamp? = null, // 5
    val updatedTime: Timestamp? = null, // 6
    val scheduleTime: Timestamp? = null, // 7
    val sendStartTime: Timestamp? = null, // 8
    val sendEndTime: Timestamp? = null, // 9
    val editedBy: String = "", // 11
    val segments: List<Long> = emptyList(), // 12
    val excludedSegments: List<Long> = emptyList(), // 16
    val hasPromoCodeOrders: Boolean = false, // 22
    val listId: Long? = null, // 2
    val editedById: Long? = null, // 10
    val recipientCount: Long? = null, // 13
    val creditsUsed: Long? = null, // 14
    val folderId: Long? = null, // 15
    val campaignSegments: CampaignSegments? = null, // 17
    val isDeleted: Boolean? = null, // 18
    val experimentDetails: ExperimentDetails? = null, // 21
    override val unknownFields: Map<Int, UnknownField> = emptyMap()
) : Message {
    /**
     * Every instance returns the single companion descriptor, so the field table is built once for
     * the class, not once per message.
     */
    override val descriptor: MessageDescriptor<BulkCampaign> get() = Companion.descriptor
    /**
     * The size is computed on first read and then cached. Because the properties are vals, the
     * cached size stays valid; copy creates a new instance that computes its own size.
     */
    override val protoSize: Int by lazy { super.protoSize }

    /**
     * The companion is the Message.Companion through which pbandk decodes this type and refers to
     * it from other descriptors.
     */
    companion object : Message.Companion<BulkCampaign> {
        override fun decodeWith(u: MessageDecoder): BulkCampaign = decodeWithImpl(u)

        /**
         * The fields refer back to this descriptor through the ::descriptor reference rather than
         * its value. Combined with lazy, this lets the table list fields that point back to the
         * descriptor still being built.
         */
        override val descriptor: MessageDescriptor<BulkCampaign> by lazy {
            // The list follows field-number order, while the constructor puts the non-optional
            // fields first. No fields are declared for numbers 19 and 20. The Int64 and Bool
            // fields marked hasPresence = true are the nullable ones and are written only when
            // non-null. The other scalars are written only when they differ from their proto3
            // default (empty string, 0, false or an empty list). segments and excludedSegments use
            // packed encoding.
            MessageDescriptor(
                fullName = "mailchimp.sms.v1.BulkCampaign",
                messageClass = BulkCampaign::class,
                messageCompanion = this,
                fields = listOf(
                    FieldDescriptor(::descriptor, "id", 1, FieldDescriptor.Type.Primitive.String(), BulkCampaign::id, jsonName = "id"),
                    FieldDescriptor(::descriptor, "list_id", 2, FieldDescriptor.Type.Primitive.Int64(hasPresence = true), BulkCampaign::listId, jsonName = "listId"),
                    FieldDescriptor(::descriptor, "status", 3, FieldDescriptor.Type.Enum(SmsCampaignStatus), BulkCampaign::status, jsonName = "status"),
                    FieldDescriptor(::descriptor, "title", 4, FieldDescriptor.Type.Primitive.String(), BulkCampaign::title, jsonName = "title"),
                    FieldDescriptor(::descriptor, "created_time", 5, FieldDescriptor.Type.Message(Timestamp), BulkCampaign::createdTime, jsonName = "createdTime"),
                    FieldDescriptor(::descriptor, "updated_time", 6, FieldDescriptor.Type.Message(Timestamp), BulkCampaign::updatedTime, jsonName = "updatedTime"),
                    FieldDescriptor(::descriptor, "schedule_time", 7, FieldDescriptor.Type.Message(Timestamp), BulkCampaign::scheduleTime, jsonName = "scheduleTime"),
                    FieldDescriptor(::descriptor, "send_start_time", 8, FieldDescriptor.Type.Message(Timestamp), BulkCampaign::sendStartTime, jsonName = "sendStartTime"),
                    FieldDescriptor(::descriptor, "send_end_time", 9, FieldDescriptor.Type.Message(Timestamp), BulkCampaign::sendEndTime, jsonName = "sendEndTime"),
                    FieldDescriptor(::descriptor, "edited_by_id", 10, FieldDescriptor.Type.Primitive.Int64(hasPresence = true), BulkCampaign::editedById, jsonName = "editedById"),
                    FieldDescriptor(::descriptor, "edited_by", 11, FieldDescriptor.Type.Primitive.String(), BulkCampaign::editedBy, jsonName = "editedBy"),
                    FieldDescriptor(::descriptor, "segments", 12, FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Primitive.Int64(), packed = true), BulkCampaign::segments, jsonName = "segments"),
                    FieldDescriptor(::descriptor, "recipient_count", 13, FieldDescriptor.Type.Primitive.Int64(hasPresence = true), BulkCampaign::recipientCount, jsonName = "recipientCount"),
                    FieldDescriptor(::descriptor, "credits_used", 14, FieldDescriptor.Type.Primitive.Int64(hasPresence = true), BulkCampaign::creditsUsed, jsonName = "creditsUsed"),
                    FieldDescriptor(::descriptor, "folder_id", 15, FieldDescriptor.Type.Primitive.Int64(hasPresence = true), BulkCampaign::folderId, jsonName = "folderId"),
                    FieldDescriptor(::descriptor, "excluded_segments", 16, FieldDescriptor.Type.Repeated(FieldDescriptor.Type.Primitive.Int64(), packed = true), BulkCampaign::excludedSegments, jsonName = "excludedSegments"),
                    FieldDescriptor(::descriptor, "campaign_segments", 17, FieldDescriptor.Type.Message(CampaignSegments), BulkCampaign::campaignSegments, jsonName = "campaignSegments"),
                    FieldDescriptor(::descriptor, "is_deleted", 18, FieldDescriptor.Type.Primitive.Bool(hasPresence = true), BulkCampaign::isDeleted, jsonName = "isDeleted"),
                    FieldDescriptor(::descriptor, "experiment_details", 21, FieldDescriptor.Type.Message(ExperimentDetails), BulkCampaign::experimentDetails, jsonName = "experimentDetails"),
                    FieldDescriptor(::descriptor, "has_promo_code_orders", 22, FieldDescriptor.Type.Primitive.Bool(), BulkCampaign::hasPromoCodeOrders, jsonName = "hasPromoCodeOrders")
                )
            )
        }
    }
}
