/*
 * Receives primary validity to enable or disable forward navigation.
 */
package com.meltetec.android.uicomponents.validator;

public interface ValidatorPage {
    void setForwardNavEnabled(boolean isEnabled);
}
