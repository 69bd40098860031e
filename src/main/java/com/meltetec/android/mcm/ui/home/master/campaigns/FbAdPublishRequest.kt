/*
 * Holds one cvv string, which may be null.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

data class FbAdPublishRequest(val cvv: String?)
