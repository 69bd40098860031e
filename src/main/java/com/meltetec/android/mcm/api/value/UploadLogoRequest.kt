/*
 * Request body wrapping a Logo object as its single logo field.
 */
package com.meltetec.android.mcm.api.value

data class UploadLogoRequest(val logo: Logo)
