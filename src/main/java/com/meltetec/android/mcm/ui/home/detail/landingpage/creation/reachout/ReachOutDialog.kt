/*
 * Shows an alert dialog where the user edits the description and link of a reach-out item, with
 * both fields prefilled from the item passed in as an argument. On save, the typed text is written
 * back into reachOutUiItem, with the link passed through makeUrl, and then a signal goes out on
 * saveSubject so a subscriber can react. Cancel only dismisses the dialog. Arguments are bound in
 * onCreate, which must run before onCreateDialog reads reachOutType and reachOutUiItem.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.reachout

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.ui.home.detail.landingpage.databinding.DialogTwoEditTextsBinding
import com.meltetec.android.mcm.ui.landingpage.ReachOutType
import com.meltetec.android.mcm.ui.landingpage.ReachOutUiItem
import com.meltetec.android.mcm.util.extensions.makeUrl
import io.reactivex.subjects.PublishSubject

class ReachOutDialog : DialogFragment() {

    @Argument
    lateinit var reachOutType: ReachOutType
    @Argument
    @ParcelableArgument
    lateinit var reachOutUiItem: ReachOutUiItem

    /**
     * Emits one value for each save press. A PublishSubject delivers only to observers subscribed
     * at that moment, so listeners must subscribe before the user taps save.
     */
    val saveSubject = PublishSubject.create<Irrelevant>()
    lateinit var binding: DialogTwoEditTextsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReachOutDialog_Arguments.bind(this)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogTwoEditTextsBinding.inflate(LayoutInflater.from(context))
        val buttonText = binding.buttonTextLPBSD
        val url = binding.urlTextLPBSD
        buttonText.setText(reachOutUiItem.description)
        url.setText(reachOutUiItem.link)

        return AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setView(binding.root)
                .setTitle(reachOutType.titleResId)
                .setPositiveButton(R.string.save) { _: DialogInterface, _: Int ->
                    reachOutUiItem.description = buttonText.text.toString()
                    reachOutUiItem.link = url.text.toString().makeUrl()
                    // The signal is sent only after both fields are written, so a subscriber
                    // reading reachOutUiItem sees the edited values.
                    saveSubject.onNext(Irrelevant.INSTANCE)
                }
                .setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .create()
    }
}
