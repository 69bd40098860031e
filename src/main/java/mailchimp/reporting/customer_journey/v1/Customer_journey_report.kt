/*
 * Decodes the two report messages from a pbandk MessageDecoder. Each function first sets every
 * field to its default. readMessage then reports each field number and value it reads, and the
 * value is assigned by number with an unchecked cast. The message is built from these locals plus
 * the unknown fields that readMessage returns.
 */
package mailchimp.reporting.customer_journey.v1

import pbandk.MessageDecoder
import pbandk.wkt.Timestamp

/**
 * A missing journey id stays 0, and a missing start or end time stays null, because message fields
 * have no default value.
 */
public fun GetReportRequest.Companion.decodeWithImpl(u: MessageDecoder): GetReportRequest {
    var journeyId = 0L

    var startTime: Timestamp? = null

    var endTime: Timestamp? = null
    // Field numbers not matched here are left alone; readMessage returns them, and they reach the
    // constructor as unknownFields.
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> journeyId = fieldValue as Long
            2 -> startTime = fieldValue as Timestamp
            3 -> endTime = fieldValue as Timestamp
        }
    }
    return GetReportRequest(journeyId, startTime, endTime, unknownFields)
}

/**
 * Every field starts at its type's zero value, so an omitted field cannot be told apart from one
 * sent as zero or false.
 */
public fun GetReportResponse.Companion.decodeWithImpl(u: MessageDecoder): GetReportResponse {
    var contactsExited = 0L

    var contactsStarted = 0L

    var uniqueContactsExited = 0L

    var uniqueContactsStarted = 0L

    var emailsSent = 0L

    var bounces = 0L

    var unsubscribes = 0L

    var abuseReports = 0L

    var opens = 0L

    var uniqueOpens = 0L

    var recipientsClick = 0L

    var netRevenue = 0f

    var orders = 0L

    var successfulDeliveries = 0L

    var openRate = 0f

    var clickRate = 0f

    var clicksPerUniqueOpens = 0f

    var unsubscribeRate = 0f

    var averageOrderRevenue = 0f

    var currency = ""

    var hasEcomm = false
    // If a field number appears more than once, the last value read wins, because each branch
    // overwrites its local.
    val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
        when (fieldNumber) {
            1 -> contactsExited = fieldValue as Long
            2 -> contactsStarted = fieldValue as Long
            3 -> uniqueContactsExited = fieldValue as Long
            4 -> uniqueContactsStarted = fieldValue as Long
            5 -> emailsSent = fieldValue as Long
            6 -> bounces = fieldValue as Long
            7 -> unsubscribes = fieldValue as Long
            8 -> abuseReports = fieldValue as Long
            9 -> opens = fieldValue as Long
            10 -> uniqueOpens = fieldValue as Long
            11 -> recipientsClick = fieldValue as Long
            12 -> netRevenue = fieldValue as Float
            13 -> orders = fieldValue as Long
            14 -> successfulDeliveries = fieldValue as Long
            15 -> openRate = fieldValue as Float
            16 -> clickRate = fieldValue as Float
            17 -> clicksPerUniqueOpens = fieldValue as Float
            18 -> unsubscribeRate = fieldValue as Float
            19 -> averageOrderRevenue = fieldValue as Float
            20 -> currency = fieldValue as String
            21 -> hasEcomm = fieldValue as Boolean
        }
    }
    return GetReportResponse(contactsExited, contactsStarted, uniqueContactsExited,
            uniqueContactsStarted, emailsSent, bounces, unsubscribes, abuseReports, opens,
            uniqueOpens, recipientsClick, netRevenue, orders, successfulDeliveries, openRate,
            clickRate, clicksPerUniqueOpens, unsubscribeRate, averageOrderRevenue, currency,
            hasEcomm, unknownFields)
}
