package com.intuit.iip.common

import com.intuit.identity.Logger
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal
import com.intuit.spc.authorization.handshake.internal.flightrecorder.FlightRecorder

/**
 * Sends a problem report to Flight Recorder asynchronously.
 *
 * @param message   Problem description. It may be, for instance, a description of an error.
 * @param topic     Problem area that the created report should be associated with.
 */
fun AuthorizationClientInternal.sendProblemReportAsync(
    message: String?,
    topic: FlightRecorder.Topic?,
) {
    // Throwable is caught so a failed report never reaches the caller; the failure is only logged.
    try {
        // A null message is sent as "No message"; the user fields come from the client's secure
        // data.
        FlightRecorder.sendProblemReportAsync(
            contextInternal, message ?: "No message",
            secureDataInternal.username,
            secureDataInternal.userIdPseudonym,
            configurationUtilInternal.identityEnvironment,
            topic,
        )
    } catch (e: Throwable) {
        Logger.getInstance().logError("Failed to send problem report")
        Logger.getInstance().log(e)
    }
}
