package com.intuit.spc.authorization.ui.common.view.phoneinput

import com.intuit.identity.common.Country
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment

/**
 * What [PhoneInputView] tells the screen that holds it: the number or country changed, the field
 * lost focus, or the keyboard's go action was pressed (true when the screen handled it).
 */
interface PhoneInputDelegate {
    fun phoneNumberChanged(isValid: Boolean, country: Country, phoneNumber: String)

    fun handlePhoneEditorAction(fldType: BaseAuthorizationClientActivityFragment.EditFieldType): Boolean

    fun onPhoneFocusOut(text: CharSequence, wasAutoFilled: Boolean)
}
