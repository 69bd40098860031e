/*
 * Dialog confirming that a social post was created, worded either for a scheduled post or for one
 * published at once. Its arguments are bound in onCreate, which the fragment lifecycle runs before
 * onCreateDialog reads them. A scheduled post gets a subtitle with the formatted time and no view
 * link. A published post gets a view link whose clicks go out through onViewCampaignClick as the
 * post id, the SOCIAL_POST type and a status. Callers must subscribe before the user taps, since
 * the PublishSubject does not replay earlier clicks.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.util.BaseDialogFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime

class SocialPostCreatedDialog : BaseDialogFragment() {

    @Argument
    lateinit var id: String
    @Argument
    lateinit var title: String
    @Argument
    lateinit var platforms: String
    @Argument
    @JvmField var isScheduled = false
    @Argument
    @JvmField var scheduledTime: DateTime? = null

    lateinit var titleTextView: TextView
    lateinit var subtitleTextView: TextView
    lateinit var viewCampaign: TextView
    private val viewCampaignClick = PublishSubject.create<Triple<String, OutreachType, OutreachStatus>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SocialPostCreatedDialog_Arguments.bind(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogViewInflater = LayoutInflater.from(context)
        val dialogView = dialogViewInflater.inflate(R.layout.dialog_sp_published, null)
        titleTextView = dialogView.findViewById(R.id.title_SPCD)
        subtitleTextView = dialogView.findViewById(R.id.subtitle_SPCD)
        viewCampaign = dialogView.findViewById(R.id.viewCampaign_SPCD)
        // Scheduled posts hide the view link. A null scheduledTime equals neither today nor
        // tomorrow, so it takes the wording with "on".
        if (isScheduled) {
            viewCampaign.visibility = View.GONE
            // Today and tomorrow get the wording without "on"
            if (scheduledTime?.toLocalDate() == DateTime.now().toLocalDate() || scheduledTime?.toLocalDate() == DateTime.now().plusDays(1).toLocalDate()) {
                // The local scheduledTime shadows the property, which is still the value read in
                // its own initializer. For a post due tomorrow, the formatted string fills the
                // third placeholder of the no_on subtitle.
                val scheduledTime = DateFormatter().plainTextStringFromDate(
                    context,
                    scheduledTime,
                    DateFormatter.DateFormatType.SOCIAL_REPORT_DATE,
                    true,
                    false
                )
                subtitleTextView.text = getString(R.string.create_campaign_social_post_created_scheduled_subtitle_no_on, title, platforms, scheduledTime)
            } else {
                val scheduledTime = DateFormatter().plainTextStringFromDate(
                    context,
                    scheduledTime,
                    DateFormatter.DateFormatType.SOCIAL_REPORT_DATE,
                    true,
                    false
                )
                subtitleTextView.text = getString(R.string.create_campaign_social_post_created_scheduled_subtitle, title, platforms, scheduledTime)
            }
        } else {
            // Published posts show the view link, and their subtitle takes only the title and
            // platforms.
            subtitleTextView.text = getString(R.string.create_campaign_social_post_created_published_subtitle, title, platforms)
            viewCampaign.visibility = View.VISIBLE
            viewCampaign.setOnClickListener {
                viewCampaignClick.onNext(
                    Triple(
                        id,
                        OutreachType.SOCIAL_POST,
                        if (isScheduled) OutreachStatus.SCHEDULED else OutreachStatus.PUBLISHED
                    )
                )
            }
        }
        // The close button only dismisses the dialog and emits nothing through viewCampaignClick.
        return AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setView(dialogView)
            .setNegativeButton(R.string.close) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
    }

    /**
     * Exposes the click subject only as an Observable, so callers can listen but cannot push
     * values.
     */
    fun onViewCampaignClick(): Observable<Triple<String, OutreachType, OutreachStatus>> {
        return viewCampaignClick
    }

    override fun showError(messageResId: Int) {}
}
