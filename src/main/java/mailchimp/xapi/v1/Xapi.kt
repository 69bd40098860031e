/*
 * Decodes two token messages from a protobuf stream with pbandk. Each function starts every field
 * at its default: an empty string, zero, enum value 0, or null for the message and optional
 * fields. For each decoded field, readMessage calls back once and the matching local is
 * overwritten by field number. The message is then built from the locals plus the unknown fields
 * that readMessage returns.
 */
package mailchimp.xapi.v1

import pbandk.MessageDecoder
import pbandk.wkt.Timestamp

/**
 * Decode [GetTokenRequest] from this [pbandk.MessageDecoder] instance
 * @return decoded [GetTokenRequest]
 */
public fun GetTokenRequest.Companion.decodeWithImpl(u: MessageDecoder): GetTokenRequest {
    var consumerId = ""
    var env: Env = Env.fromValue(0)
    var intuitTid: String? = null
    var purposeId: PurposeId? = null
    // A field number that arrives twice keeps its last value, because each callback simply
    // reassigns the local. Numbers other than 1 to 4 fall to the else branch and are kept only in
    // the returned unknown fields.
    val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
        when (_fieldNumber) {
            1 -> consumerId = _fieldValue as String
            2 -> env = _fieldValue as Env
            3 -> intuitTid = _fieldValue as String
            4 -> purposeId = _fieldValue as PurposeId
            else -> Unit
        }
    }
    return GetTokenRequest(consumerId, env, intuitTid, purposeId, unknownFields)
}

/**
 * Decode [GetTokenResponse] from this [pbandk.MessageDecoder] instance
 * @return decoded [GetTokenResponse]
 */
public fun GetTokenResponse.Companion.decodeWithImpl(u: MessageDecoder): GetTokenResponse {
    var accessToken = ""
    var createdAt: Timestamp? = null
    var expiresIn = 0L
    var tokenType = ""
    val unknownFields = u.readMessage(this) { _fieldNumber, _fieldValue ->
        when (_fieldNumber) {
            1 -> accessToken = _fieldValue as String
            2 -> createdAt = _fieldValue as Timestamp
            // The cast to Long needs field 3 to decode as a 64-bit value; a value of another type
            // throws ClassCastException.
            3 -> expiresIn = _fieldValue as Long
            4 -> tokenType = _fieldValue as String
            else -> Unit
        }
    }
    return GetTokenResponse(accessToken, createdAt, expiresIn, tokenType, unknownFields)
}
