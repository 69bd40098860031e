/*
 * Callback that receives the combined primary-and-secondary validity result.
 */
package com.meltetec.android.uicomponents.validator;

public interface PrimarySecondaryValidator {
    void setForwardNavEnabled(boolean isEnabled);
}
