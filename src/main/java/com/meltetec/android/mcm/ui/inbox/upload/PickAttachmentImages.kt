package com.meltetec.android.mcm.ui.inbox.upload

import androidx.activity.result.contract.ActivityResultContracts

/**
 * Picks one or more images to attach to a message: launched with an image mime type pattern,
 * it returns the chosen content uris (empty when the user backs out).
 */
class PickAttachmentImages : ActivityResultContracts.GetMultipleContents()
