/*
 * Keeps two mutable flags for the captcha screen across configuration changes.
 */
package com.intuit.spc.authorization.ui.captcha

import androidx.lifecycle.ViewModel

internal class CaptchaActivityViewModel : ViewModel() {
    var hasCompleted: Boolean = false
    var noWebError: Boolean = true
}
