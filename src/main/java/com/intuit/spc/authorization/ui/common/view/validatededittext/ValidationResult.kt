/*
 * Represents a check outcome: Failed with a message to display, or the single Passed object.
 */
package com.intuit.spc.authorization.ui.common.view.validatededittext

sealed class ValidationResult {

  class Failed(val message: String) : ValidationResult()

  object Passed : ValidationResult()
}
