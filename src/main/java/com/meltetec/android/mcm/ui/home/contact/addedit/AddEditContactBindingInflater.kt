/*
 * Inflates FragmentAddEditContactBinding behind a Function3, so this object can be passed wherever
 * a (LayoutInflater, ViewGroup?, Boolean) to binding function is expected.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentAddEditContactBinding

object AddEditContactBindingInflater :
    Function3<LayoutInflater, ViewGroup?,
            Boolean, FragmentAddEditContactBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentAddEditContactBinding =
        FragmentAddEditContactBinding.inflate(inflater, parent, attachToParent)
}
