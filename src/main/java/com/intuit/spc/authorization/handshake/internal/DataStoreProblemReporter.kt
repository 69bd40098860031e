/*
 * Forwards a data-store problem message to FlightRecorder as an anonymous report for the held
 * environment. It does this only once remote configuration is loaded and its quickbase flag
 * enables such reports.
 */
package com.intuit.spc.authorization.handshake.internal

import android.content.Context
import com.intuit.identity.IdentityEnvironment
import com.intuit.identity.Logger
import com.intuit.identity.config.ConfigurationController
import com.intuit.spc.authorization.handshake.internal.flightrecorder.FlightRecorder

internal class DataStoreProblemReporter(val context: Context, val identityEnvironment: IdentityEnvironment) : ProblemReporter {
    override fun sendProblemReportAsync(message: String) {
        try {
            val configController = ConfigurationController
            // Config is not read before initialization; instead the message is logged and dropped.
            if (configController.isConfigInitialized.not()) {
                Logger.logError("ConfigController config is not initialized. Failed to report message: $message")
                return
            }
            if (configController.config.quickbase.dataStoreProblemReportsEnabled) {
                FlightRecorder.sendProblemReportAsync(context = context, reportMessage = message, reportUsername = null, reportUserIdPseudonym = null, reportIdentityEnvironment = identityEnvironment, topic = null)
            }
        } catch (e: Exception) {
            // Any failure is only logged, so callers never see an exception.
            Logger.getInstance().log(e)
        }
    }
}
