/*
 * Dialog shown after a landing page is published, with actions to view the campaign or open the
 * page URL. onCreate binds the campaignId and url arguments. Each click pushes the matching value
 * into a PublishSubject, which callers reach through the two Observable getters. Because
 * PublishSubject does not replay, a subscriber sees only clicks made after it subscribes. The
 * close button just dismisses the dialog.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.util.BaseDialogFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LandingPagePublishedDialog: BaseDialogFragment() {

    @Argument lateinit var campaignId: String
    @Argument lateinit var url: String

    lateinit var viewCampaign: TextView
    lateinit var viewUrl: TextView

    private val viewCampaignClick = PublishSubject.create<String>()
    private val viewUrlClick = PublishSubject.create<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the lateinit arguments. Without this, the click listeners would throw when they
        // read campaignId or url.
        LandingPagePublishedDialog_Arguments.bind(this)
    }

    /**
     * This dialog does not display errors.
     */
    override fun showError(messageResId: Int) {
        // No-op
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The root is null because the AlertDialog supplies the parent through setView.
        val inflater = LayoutInflater.from(context).inflate(R.layout.dialog_lp_published, null)
        viewCampaign = inflater.findViewById(R.id.viewCampaign_LPPD)
        viewUrl = inflater.findViewById(R.id.viewUrl_LPPD)

        viewCampaign.setOnClickListener { viewCampaignClick.onNext(campaignId) }
        viewUrl.setOnClickListener { viewUrlClick.onNext(url) }

        return AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setView(inflater)
            .setNegativeButton(R.string.close) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    /**
     * Emits the campaignId each time the view-campaign text is tapped.
     */
    fun onViewCampaignClick(): Observable<String> {
        return viewCampaignClick
    }

    fun onViewUrlClick(): Observable<String> {
        return viewUrlClick
    }
}
