/*
 * Decodes the protobuf messages of an SMS campaign report into immutable pbandk message objects,
 * covering the request that carries an id and the response's campaign, content and metrics. Each
 * decoder passes its companion (this) to MessageDecoder.readMessage, which reads the wire fields
 * and calls back with each field number and its already-decoded value. The callback stores each
 * value in a local, and the message is built only after the whole input is read. Nested messages
 * such as BulkCampaign or ContactData arrive as finished objects, so the decoders of inner types
 * run inside those of outer ones. Fields missing from the input keep the default set before
 * reading, and readMessage returns the fields the schema does not know as unknownFields, which are
 * carried into each result.
 */
package mailchimp.sms.v1

import pbandk.ListWithSize
import pbandk.MessageDecoder

/**
 * Decode [GetBulkCampaignReportRequest] from this [pbandk.MessageDecoder] instance
 * @return decoded [GetBulkCampaignReportRequest]
 */
public fun GetBulkCampaignReportRequest.Companion.decodeWithImpl(
    u: MessageDecoder
): GetBulkCampaignReportRequest {
    // "" is the proto3 default for a string, so a request without field 1 decodes to an empty id
    // instead of failing.
    var id = ""
    // The callback runs for each field the decoder reports; if a number appears twice, the later
    // value overwrites the earlier one, so the last occurrence wins.
    val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
        when (_fieldNumber) {
            // The cast relies on the companion's descriptor for field 1 being a string; a type
            // mismatch would throw ClassCastException here rather than return a message.
            1 -> id = _fieldValue as String
            else -> Unit
        }
    }
    return GetBulkCampaignReportRequest(
        id,
        unknownFields
    )
}

/**
 * Decode [GetBulkCampaignReportResponse] from this [pbandk.MessageDecoder] instance
 * @return decoded [GetBulkCampaignReportResponse]
 */
public fun GetBulkCampaignReportResponse.Companion.decodeWithImpl(
    u: MessageDecoder
): GetBulkCampaignReportResponse {
    // Message-typed fields start as null so a caller can tell a missing campaign, content or
    // metrics block from one that is present but empty.
    var campaign: BulkCampaign? = null
    var content: MessageContent? = null
    var metrics: BulkCampaignMetrics? = null
    val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
        when (_fieldNumber) {
            1 -> campaign = _fieldValue as BulkCampaign
            2 -> content = _fieldValue as MessageContent
            3 -> metrics = _fieldValue as BulkCampaignMetrics
            else -> Unit
        }
    }
    return GetBulkCampaignReportResponse(
        campaign,
        content,
        metrics,
        unknownFields
    )
}

/**
 * Decode [Segment] from this [pbandk.MessageDecoder] instance
 * @return decoded [Segment]
 */
public fun Segment.Companion.decodeWithImpl(
    u: MessageDecoder
): Segment {
    // Enum fields default to the constant for wire value 0, the proto3 default, when field 1 is
    // absent.
    var type: SegmentType = SegmentType.fromValue(0)
    // A plain Long defaulting to 0 means an absent id and an explicit id of 0 decode to the same
    // Segment.
    var id: Long = 0
    val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
        when (_fieldNumber) {
            1 -> type = _fieldValue as SegmentType
            2 -> id = _fieldValue as Long
            else -> Unit
        }
    }
    return Segment(
        type,
        id,
        unknownFields
    )
}

/**
 * Decode [CampaignSegments] from this [pbandk.MessageDecoder] instance
 * @return decoded [CampaignSegments]
 */
public fun CampaignSegments.Companion.decodeWithImpl(
    u: MessageDecoder
): CampaignSegments {
    // Builders stay null until their field first appears; each occurrence delivers a Sequence that
    // is appended, so entries spread across the input keep their wire order.
    var inclusions: pbandk.ListWithSize.Builder<Segment>? = null
    var exclusions: pbandk.ListWithSize.Builder<Segment>? = null
    val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
        when (_fieldNumber) {
            1 -> inclusions = (inclusions ?: pbandk.ListWithSize.Builder()).apply { this += _fieldValue as Sequence<Segment> }
            2 -> exclusions = (exclusions ?: pbandk.ListWithSize.Builder()).apply { this += _fieldValue as Sequence<Segment> }
            else -> Unit
        }
    }
    // fixed freezes each builder into a ListWithSize; a builder that is still null because the
    // field never appeared yields an empty list.
    return CampaignSegments(
        ListWithSize.Builder.fixed(inclusions),
        ListWithSize.Builder.fixed(exclusions),
        unknownFields
    )
}

/**
 * Decode [BulkCampaign] from this [pbandk.MessageDecoder] instance
 * @return decoded [BulkCampaign]
 */
public fun BulkCampaign.Companion.decodeWithImpl(
    u: MessageDecoder
): BulkCampaign {
    var id: String = ""
    var status: SmsCampaignStatus = SmsCampaignStatus.fromValue(0)
    var title: String = ""
    var createdTime: pbandk.wkt.Timestamp? = null
    var updatedTime: pbandk.wkt.Timestamp? = null
    var scheduleTime: pbandk.wkt.Timestamp? = null
    var sendStartTime: pbandk.wkt.Timestamp? = null
    var sendEndTime: pbandk.wkt.Timestamp? = null
    var editedBy: String = ""
    var segments: pbandk.ListWithSize.Builder<Long>? = null
    var excludedSegments: pbandk.ListWithSize.Builder<Long>? = null
    var hasPromoCodeOrders: Boolean = false
    // These locals start as null, unlike id, title or hasPromoCodeOrders. A campaign whose input
    // lacks, say, recipientCount keeps null rather than 0, so absence stays visible to callers.
    var listId: Long? = null
    var editedById: Long? = null
    var recipientCount: Long? = null
    var creditsUsed: Long? = null
    var folderId: Long? = null
    var campaignSegments: CampaignSegments? = null
    var isDeleted: Boolean? = null
    var experimentDetails: ExperimentDetails? = null
    val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
        when (_fieldNumber) {
            1 -> id = _fieldValue as String
            2 -> listId = _fieldValue as Long
            3 -> status = _fieldValue as SmsCampaignStatus
            4 -> title = _fieldValue as String
            5 -> createdTime = _fieldValue as pbandk.wkt.Timestamp
            6 -> updatedTime = _fieldValue as pbandk.wkt.Timestamp
            7 -> scheduleTime = _fieldValue as pbandk.wkt.Timestamp
            8 -> sendStartTime = _fieldValue as pbandk.wkt.Timestamp
            9 -> sendEndTime = _fieldValue as pbandk.wkt.Timestamp
            10 -> editedById = _fieldValue as Long
            11 -> editedBy = _fieldValue as String
            // Each Sequence of Longs delivered for field 12 is appended to what came before, so
            // chunks [5, 7] and then [9] give segments [5, 7, 9].
            12 -> segments = (segments ?: pbandk.ListWithSize.Builder()).apply { this += _fieldValue as Sequence<Long> }
            13 -> recipientCount = _fieldValue as Long
            14 -> creditsUsed = _fieldValue as Long
            15 -> folderId = _fieldValue as Long
            16 -> excludedSegments = (excludedSegments ?: pbandk.ListWithSize.Builder()).apply { this += _fieldValue as Sequence<Long> }
            // campaignSegments arrives as a whole object already built by
            // CampaignSegments.decodeWithImpl, so its inclusion and exclusion lists are fixed by
            // then.
            17 -> campaignSegments = _fieldValue as CampaignSegments
            18 -> isDeleted = _fieldValue as Boolean
            21 -> experimentDetails = _fieldValue as ExperimentDetails
            22 -> hasPromoCodeOrders = _fieldValue as Boolean
            else -> Unit
        }
    }
    // Arguments are positional in constructor order, not wire-number order: listId is field 2 but
    // is passed 13th, after hasPromoCodeOrders (field 22). Swapping two neighbouring Long
    // arguments here would still compile but would silently exchange their values.
    return BulkCampaign(
        id,
        status,
        title,
        createdTime,
        updatedTime,
        scheduleTime,
        sendStartTime,
        sendEndTime,
        editedBy,
        ListWithSize.Builder.fixed(segments),
        ListWithSize.Builder.fixed(excludedSegments),
        hasPromoCodeOrders,
        listId,
        editedById,
        recipientCount,
        creditsUsed,
        folderId,
        campaignSegments,
        isDeleted,
        experimentDetails,
        unknownFields
    )
}

/**
 * Decode [ExperimentDetails] from this [pbandk.MessageDecoder] instance
 * @return decoded [ExperimentDetails]
 */
public fun ExperimentDetails.Companion.decodeWithImpl(
    u: MessageDecoder
): ExperimentDetails {
    // experimentDetails stays null in BulkCampaign unless field 21 is present; once present, an
    // absent field 1 inside it still yields an empty experimentId.
    var experimentId: String = ""
    val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
        when (_fieldNumber) {
            1 -> experimentId = _fieldValue as String
            else -> Unit
        }
    }
    return ExperimentDetails(
        experimentId,
        unknownFields
    )
}

/**
 * Decode [MessageContent] from this [pbandk.MessageDecoder] instance
 * @return decoded [MessageContent]
 */
public fun MessageContent.Companion.decodeWithImpl(
    u: MessageDecoder
): MessageContent {
    var messageBody: String = ""
    var mediaUrl: String = ""
    // With no field 3, messageType is whatever constant fromValue maps wire value 0 to.
    var messageType: MessageType = MessageType.fromValue(0)
    val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
        when (_fieldNumber) {
            1 -> messageBody = _fieldValue as String
            2 -> mediaUrl = _fieldValue as String
            3 -> messageType = _fieldValue as MessageType
            else -> Unit
        }
    }
    return MessageContent(
        messageBody,
        mediaUrl,
        messageType,
        unknownFields
    )
}

/**
 * Decode [BulkCampaignMetrics] from this [pbandk.MessageDecoder] instance
 * @return decoded [BulkCampaignMetrics]
 */
public fun BulkCampaignMetrics.Companion.decodeWithImpl(
    u: MessageDecoder
): BulkCampaignMetrics {
    // Each metrics group is a nested message decoded before the callback sees it; a group missing
    // from the input stays null rather than becoming an all-zero object.
    var contactData: ContactData? = null
    var messageData: MessageData? = null
    var clickData: ClickData? = null
    var billingData: BillingData? = null
    val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
        when (_fieldNumber) {
            1 -> contactData = _fieldValue as ContactData
            2 -> messageData = _fieldValue as MessageData
            3 -> clickData = _fieldValue as ClickData
            4 -> billingData = _fieldValue as BillingData
            else -> Unit
        }
    }
    return BulkCampaignMetrics(
        contactData,
        messageData,
        clickData,
        billingData,
        unknownFields
    )
}

/**
 * Decode [ContactData] from this [pbandk.MessageDecoder] instance
 * @return decoded [ContactData]
 */
public fun ContactData.Companion.decodeWithImpl(
    u: MessageDecoder
): ContactData {
    var recipientCount: Long = 0
    var unsubscribedCount: Long = 0
    // unsubscribedRate is read as stored in field 3, not computed from the two counts, and
    // defaults to 0f when absent.
    var unsubscribedRate: Float = 0f
    val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
        when (_fieldNumber) {
            1 -> recipientCount = _fieldValue as Long
            2 -> unsubscribedCount = _fieldValue as Long
            3 -> unsubscribedRate = _fieldValue as Float
            else -> Unit
        }
    }
    return ContactData(
        recipientCount,
        unsubscribedCount,
        unsubscribedRate,
        unknownFields
    )
}

/**
 * Decode [BillingData] from this [pbandk.MessageDecoder] instance
 * @return decoded [BillingData]
 */
public fun BillingData.Companion.decodeWithImpl(
    u: MessageDecoder
): BillingData {
    // With no field 1 present, creditsUsed is 0, which cannot be told apart from a report of zero
    // credits.
    var creditsUsed: Long = 0
    val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
        when (_fieldNumber) {
            1 -> creditsUsed = _fieldValue as Long
            else -> Unit
        }
    }
    return BillingData(
        creditsUsed,
        unknownFields
    )
}

/**
 * Decode [MessageData] from this [pbandk.MessageDecoder] instance
 * @return decoded [MessageData]
 */
public fun MessageData.Companion.decodeWithImpl(
    u: MessageDecoder
): MessageData {
    var messagesSent: Long = 0
    var messagesDelivered: Long = 0
    // deliveryRate is taken from the input as-is, not derived here from messagesDelivered and
    // messagesSent.
    var deliveryRate: Float = 0f
    val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
        when (_fieldNumber) {
            1 -> messagesSent = _fieldValue as Long
            2 -> messagesDelivered = _fieldValue as Long
            3 -> deliveryRate = _fieldValue as Float
            else -> Unit
        }
    }
    return MessageData(
        messagesSent,
        messagesDelivered,
        deliveryRate,
        unknownFields
    )
}

/**
 * Decode [ClickData] from this [pbandk.MessageDecoder] instance
 * @return decoded [ClickData]
 */
public fun ClickData.Companion.decodeWithImpl(
    u: MessageDecoder
): ClickData {
    // totalClicks and uniqueClicks are independent wire values; this decoder does not relate one
    // to the other or to clickRate.
    var totalClicks: Long = 0
    var uniqueClicks: Long = 0
    var clickRate: Float = 0f
    val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
        when (_fieldNumber) {
            1 -> totalClicks = _fieldValue as Long
            2 -> uniqueClicks = _fieldValue as Long
            3 -> clickRate = _fieldValue as Float
            else -> Unit
        }
    }
    // As in every decoder in this file, the constructor runs only after readMessage has finished.
    // If reading throws, no partially filled ClickData is produced.
    return ClickData(
        totalClicks,
        uniqueClicks,
        clickRate,
        unknownFields
    )
}
