// Stand-in for the Qualtrics digital survey SDK (no registry here serves it): no survey service is
// reached, so a project evaluates to no intercepts and a target URL opens in the browser.
package com.qualtrics.digital

import android.content.Context
import android.content.Intent
import android.net.Uri

enum class QualtricsLogLevel { NONE, INFO }

/** Whether an intercept's targeting logic passed. */
class TargetingResult(private val passed: Boolean) {
    fun passed(): Boolean = passed
}

class Qualtrics private constructor() {
    private var logLevel = QualtricsLogLevel.NONE
    private var projectId: String? = null

    fun setLogLevel(level: QualtricsLogLevel) {
        logLevel = level
    }

    fun initializeProject(brandId: String, projectId: String, extRefId: String, context: Context) {
        this.projectId = projectId
    }

    /** Without the survey service no intercept is configured, so the results are empty. */
    fun evaluateProject(callback: (Map<String, TargetingResult>) -> Unit) {
        callback(emptyMap())
    }

    /** Shows the intercept only when evaluation passed it, which never happens here. */
    fun displayIntercept(context: Context, interceptId: String): Boolean = false

    fun displayTarget(context: Context, url: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    companion object {
        private val instance = Qualtrics()

        @JvmStatic
        fun instance(): Qualtrics = instance
    }
}
