/*
 * Signals a failed create-import pre-check, carrying its FileImportErrorType and naming it in the
 * message.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

import com.meltetec.android.mcm.api.value.fileimport.FileImportError

data class CreateImportIllegalStateException(val fileImportErrorType: FileImportError.FileImportErrorType) :
    IllegalStateException("Create Import pre-check failed: $fileImportErrorType")
