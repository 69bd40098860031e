package com.meltetec.android.mcm.ui.auth.login

/**
 * A fragment that handles the login screen
 */
class LoginFragment : BaseLoginFragment()
