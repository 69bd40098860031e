/*
 * Declares an empty final class with no fields or methods.
 */
package com.intuit.spc.authorization.ui.common.view.validatededittext

public final class ValidatedEditTextExternalSyntheticApiModelOutline0 {
}
