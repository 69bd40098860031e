/*
 * Verifiers only need to be Parcelable, so they can be stored and restored.
 */
package com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier

import android.os.Parcelable

interface OneTimePasswordVerifier : Parcelable
