/*
 * Decodes the anomaly-detection messages from a pbandk MessageDecoder, with one decodeWithImpl
 * extension per message companion. Each function starts every field at its default and lets
 * readMessage call back once per decoded field with its number and value. It assigns each value by
 * field number, then builds the message from those values plus the unknown fields readMessage
 * returns. Nested messages arrive already decoded, so the callbacks only cast them.
 */
@file:JvmName("Anomaly_detectionKt")

package mailchimp.reporting.anomaly_detection.v1

import pbandk.ListWithSize
import pbandk.MessageDecoder
import pbandk.wkt.Timestamp

public fun GetAllAnomaliesRequest.Companion.decodeWithImpl(u: MessageDecoder): GetAllAnomaliesRequest {
  var sinceSentAt: Timestamp? = null
  // Field numbers not listed in the when are ignored here; what readMessage returns is passed on
  // as unknownFields.
  val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
    when (fieldNumber) {
      // If field 1 appears more than once, each assignment overwrites the last, so the final value
      // wins; when it is absent, sinceSentAt stays null.
      1 -> sinceSentAt = fieldValue as Timestamp
    }
  }
  return GetAllAnomaliesRequest(sinceSentAt, unknownFields)
}

public fun GetAnomaliesForCampaignRequest.Companion.decodeWithImpl(u: MessageDecoder): GetAnomaliesForCampaignRequest {
  var campaignUniqueId: String = ""
  val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
    when (fieldNumber) {
      1 -> campaignUniqueId = fieldValue as String
    }
  }
  return GetAnomaliesForCampaignRequest(campaignUniqueId, unknownFields)
}

public fun GetAllAnomaliesResponse.Companion.decodeWithImpl(u: MessageDecoder): GetAllAnomaliesResponse {
  var anomalies: ListWithSize.Builder<Anomaly>? = null
  val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
    when (fieldNumber) {
      // The builder is created on the first field-1 value and reused afterwards, so repeated
      // chunks append in order: chunks of 2 and then 3 anomalies give one list of 5.
      1 -> anomalies.apply { (this ?: ListWithSize.Builder()).also { anomalies = it }.addAll(fieldValue as Sequence<Anomaly>) }
    }
  }
  // fixed turns the accumulated builder, or null when field 1 never arrived, into the response's
  // list.
  return GetAllAnomaliesResponse(ListWithSize.Builder.fixed(anomalies), unknownFields)
}

public fun GetAnomaliesForCampaignResponse.Companion.decodeWithImpl(u: MessageDecoder): GetAnomaliesForCampaignResponse {
  var anomalies: ListWithSize.Builder<Anomaly>? = null
  val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
    when (fieldNumber) {
      // Same lazy accumulation as GetAllAnomaliesResponse; only the response type differs.
      1 -> anomalies.apply { (this ?: ListWithSize.Builder()).also { anomalies = it }.addAll(fieldValue as Sequence<Anomaly>) }
    }
  }
  return GetAnomaliesForCampaignResponse(ListWithSize.Builder.fixed(anomalies), unknownFields)
}

public fun Anomaly.Companion.decodeWithImpl(u: MessageDecoder): Anomaly {
  var campaignUniqueId: String = ""
  var campaignName: String = ""
  var sendTime: Timestamp? = null
  // percentDifference defaults to 0.0f, so an absent value reads the same as a true zero
  // difference.
  var percentDifference: Float = 0.0f
  var type: String = ""
  var description: String = ""
  var campaign: Campaign? = null
  val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
    when (fieldNumber) {
      1 -> campaignUniqueId = fieldValue as String
      2 -> campaignName = fieldValue as String
      3 -> sendTime = fieldValue as Timestamp
      4 -> percentDifference = fieldValue as Float
      5 -> type = fieldValue as String
      6 -> description = fieldValue as String
      7 -> campaign = fieldValue as Campaign
    }
  }
  return Anomaly(campaignUniqueId, campaignName, sendTime, percentDifference, type, description,
      campaign, unknownFields)
}

public fun Campaign.Companion.decodeWithImpl(u: MessageDecoder): Campaign {
  // Numeric IDs default to 0L and strings to empty when their fields are absent; sendTime and
  // audience stay null.
  var campaignId: Long = 0L
  var uniqueId: String = ""
  var name: String = ""
  var sendTime: Timestamp? = null
  var type: String = ""
  var status: String = ""
  var audience: Audience? = null
  val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
    when (fieldNumber) {
      1 -> campaignId = fieldValue as Long
      2 -> uniqueId = fieldValue as String
      3 -> name = fieldValue as String
      4 -> sendTime = fieldValue as Timestamp
      5 -> type = fieldValue as String
      6 -> status = fieldValue as String
      7 -> audience = fieldValue as Audience
    }
  }
  return Campaign(campaignId, uniqueId, name, sendTime, type, status, audience, unknownFields)
}

public fun Audience.Companion.decodeWithImpl(u: MessageDecoder): Audience {
  var audienceId: Long = 0L
  var uniqueId: String = ""
  val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
    when (fieldNumber) {
      1 -> audienceId = fieldValue as Long
      2 -> uniqueId = fieldValue as String
    }
  }
  return Audience(audienceId, uniqueId, unknownFields)
}
