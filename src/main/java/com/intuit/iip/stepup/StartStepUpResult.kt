package com.intuit.iip.stepup

/**
 * Outcomes delivered through startStepUpResult. StepUpGuardedFragment maps each one to a callback.
 */
sealed interface StartStepUpResult {
    /**
     * The step-up succeeded
     */
    object Success : StartStepUpResult
    /**
     * The user canceled the step-up
     */
    object Canceled : StartStepUpResult
    /**
     * The step-up needs to be started as soon as possible
     */
    object StepUpRequired : StartStepUpResult
    /**
     * The step-up failed
     */
    data class Failure(val exception: Exception) : StartStepUpResult
}
