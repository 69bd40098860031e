/*
 * Pairs each constant with a fixed integer code; the codes run consecutively from 90582 to 90590
 * in declaration order.
 */
package com.meltetec.android.mcm.api.value.inbox

enum class CanSendClearance(val code: Int) {
    USER_CAN_SEND(90582),
    LOGIN_HAS_ROLE(90583),
    CONTACT_CONSENTS_TO_EMAIL(90584),
    HAS_EMAILS_LEFT(90585),
    CONTACT_CONSENTS_TO_SMS(90586),
    HAS_ACCESS_TO_THREAD(90587),
    GET_CREATED_AT(90588),
    PERMITTED_TO_SEND_OUTBOUND(90589),
    OUT_OF_COOKIES(90590),
}
