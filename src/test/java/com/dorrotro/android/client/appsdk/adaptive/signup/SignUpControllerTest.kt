/*
 * Checks that SignUpController's labels take their enabled and required flags from the params of
 * the latest controller built. The flags are read through SignUpController.SignUpLabel rather than
 * through a controller instance, so a later controller resets what an earlier one set.
 */
package com.dorrotro.android.client.appsdk.adaptive.signup

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SignUpControllerTest {

    @After
    fun noSignUpProcessor() {
        // The factory instance is set on the type rather than on an object, so clearing it keeps
        // this test's stub from reaching other tests.
        SignUpProcessorFactory.instance = null
    }

    @Test
    fun aLaterControllerShowsOnlyTheFieldsItsParamsEnable() {
        SignUpProcessorFactory.instance = object : SignUpProcessorFactory() {
            // The stub's processor returns null for any input. Both controllers below are built
            // while it is installed.
            override fun createSignUpProcessor(formValues: HashMap<String, String>) = ISignUpProcessor { _, _ -> null }
        }
        SignUpController(null, hashMapOf("phoneNumber" to "required", "emailAddress" to "required"))
        assertTrue(SignUpController.SignUpLabel.PHONE_NUMBER.isEnable)
        // This second controller leaves phoneNumber out, so the phone label must go back to
        // disabled and not required.
        SignUpController(null, hashMapOf("emailAddress" to "required"))
        assertFalse(SignUpController.SignUpLabel.PHONE_NUMBER.isEnable)
        assertFalse(SignUpController.SignUpLabel.PHONE_NUMBER.isRequired)
        assertTrue(SignUpController.SignUpLabel.EMAIL_ADDRESS.isRequired)
    }
}
