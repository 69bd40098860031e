/*
 * Exposes FragmentCampaignDetailBinding.inflate as a three-argument function object, so code that
 * expects a (LayoutInflater, ViewGroup?, Boolean) function can create the binding with it.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meltetec.android.mcm.ui.home.detail.campaign.databinding.FragmentCampaignDetailBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

object `CampaignDetailFragment$binding$2` :
    FunctionReferenceImpl(
        3,
        FragmentCampaignDetailBinding::class.java,
        "inflate",
        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/meltetec/android/mcm/ui/home/detail/campaign/databinding/FragmentCampaignDetailBinding;",
        0
    ),
    Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    /**
     * Passes all three arguments through unchanged. The declared return type is the concrete
     * binding even though the interface type is Any?.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentCampaignDetailBinding =
        FragmentCampaignDetailBinding.inflate(inflater, parent, attachToParent)
}
