package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meltetec.android.mcm.ui.inbox.databinding.FragmentInboxThreadBinding

/**
 * A checked function type with the same signature as [FragmentInboxThreadBinding.inflate].
 */
object InboxThreadFragmentBinding : (LayoutInflater, ViewGroup?, Boolean) -> FragmentInboxThreadBinding by FragmentInboxThreadBinding::inflate
