/*
 * A footer settings panel that publishes switch changes as (property key, value) pairs and
 * link-row taps as link-type objects, each on its own subject. Callers subscribe through
 * onToggleChanged and onUpdateLink. They call initProperties with an email-footer block to set the
 * three switches from its properties.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.widget.NestedScrollView

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.databinding.ViewEditorFooterSettingsBinding
import com.meltetec.android.mcm.ui.neweditor.NuniBlockValueResponse.Block.BlockType.EMAIL_FOOTER
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory
import com.meltetec.android.uicomponents.cells.accessories.SwitchAccessory

import io.reactivex.subjects.PublishSubject

class EditorFooterSettingsView(context: Context, attrs: AttributeSet) :
    NestedScrollView(context, attrs) {

    private val binding: ViewEditorFooterSettingsBinding =
        ViewEditorFooterSettingsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This switch sits on the preferences row next to a disclosure icon. It is kept as a field so
     * that initProperties can set its state later.
     */
    private val preferencesSwitchAccesory: SwitchAccessory = SwitchAccessory(context).apply {
        setEnabled = true
    }
    /**
     * Keys are the literal property names isCopyrightOn, isSubReasonOn and isUpdatePrefOn, the
     * same flags that initProperties reads from the block.
     */
    private val updateToggleSubject: PublishSubject<Pair<String, Boolean>> = PublishSubject.create()
    private val updateLinkSubject: PublishSubject<EditorLinkType> = PublishSubject.create()

    init {
        binding.run {
            copyRightSwitchEFS.onToggle().subscribe {
                updateToggleSubject.onNext(Pair("isCopyrightOn", it))
            }
            listDescriptionSwitchEFS.onToggle().subscribe {
                updateToggleSubject.onNext(Pair("isSubReasonOn", it))
            }

            val disclosureAccessory = IconAccessory(context).apply {
                drawable = R.drawable.ic_disclosure_grey
            }
            preferencesLinkEFS.setRightAccessories(listOf(disclosureAccessory, preferencesSwitchAccesory))
            preferencesSwitchAccesory.onToggle().subscribe {
                updateToggleSubject.onNext(Pair("isUpdatePrefOn", it))
            }
            // A tap on the row emits a new FooterPreferencesLinkType instance each time, separate
            // from the switch's own toggle events.
            preferencesLinkEFS.setOnClickListener {
                updateLinkSubject.onNext(FooterPreferencesLinkType())
            }

            unsubscribeLinkEFS.setOnClickListener {
                updateLinkSubject.onNext(FooterUnsubscribeLinkType())
            }
        }
    }

    /**
     * Returns the subject itself rather than a read-only Observable. Subscribers receive only
     * changes made after they subscribe.
     */
    fun onToggleChanged(): PublishSubject<Pair<String, Boolean>> {
        return updateToggleSubject
    }

    fun onUpdateLink(): PublishSubject<EditorLinkType> {
        return updateLinkSubject
    }

    fun initProperties(block: NuniBlockValueResponse.Block) {
        // Blocks of any other type leave all three switches untouched.
        if (block.blockType() != EMAIL_FOOTER) return
        // A null property counts as on, so a block that lacks these flags shows all three switches
        // checked.
        binding.copyRightSwitchEFS.checked =
            block.properties.isCopyrightOn ?: true
        binding.listDescriptionSwitchEFS.checked =
            block.properties.isSubReasonOn ?: true
        preferencesSwitchAccesory.checked =
            block.properties.isUpdatePrefOn ?: true
    }
}
