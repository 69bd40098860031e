package com.intuit.identity

/**
 * Security category for session access checks.
 *
 * @param targetAal The AAL this category maps to.
 */
public enum class SecurityCategory(internal val targetAal: Int) {
    /**
     * Lower assurance category.
     */
    Green(20),

    /**
     * Higher assurance category.
     */
    Orange(25);

    /**
     * Gives "GREEN" or "ORANGE".
     */
    internal val text: String = name.uppercase()

    /**
     * Exhaustive over both categories, so a new category needs its own remediation id.
     */
    internal val remediationId: String
        get() = when (this) {
            Green -> "irn:intuit::identity:remediation/session-can-access-green"
            Orange -> "irn:intuit::identity:remediation/session-can-access-orange"
        }
}
