/*
 * Builds one ViewPager page per template and shows placeholder pages while loading.
 * instantiateItem inflates and fills each page from a local or remote template, and destroyItem
 * removes it. While isLoading is set, getCount reports three pages that only show the placeholder
 * image. Clicking a page image sends its position to a subject that callers reach through
 * templateSelections(). Changing currentTemplates or toggleLoading calls notifyDataSetChanged, and
 * because getItemPosition returns POSITION_NONE, the pager then rebuilds every page.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter

import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Template
import com.meltetec.android.mcm.ui.customview.TransitionImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.text.SimpleDateFormat
import java.util.Locale

import rx.Observable
import rx.subjects.PublishSubject

class TemplateSelectorViewPagerAdapter(
    private val context: Context, templates: List<Template> = arrayListOf()) : PagerAdapter() {

    // the current templates the viewpager is working with
    private var templates: List<Template> = templates
    /**
     * While true, no template data is read, so templates may be empty.
     */
    private var isLoading = false
    /**
     * Locale.US keeps month abbreviations in English whatever the device locale is.
     */
    private val dateFormatter = SimpleDateFormat("MMM dd, yyyy", Locale.US)

    // subject emitting the position of the template the user selects
    private val templateSelectedSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * The page is inflated with attachToRoot false and then added by hand, so the returned object
     * is the view that isViewFromObject compares.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View =
            LayoutInflater.from(context)
                .inflate(R.layout.view_template_selector_page, container, false)
        val checkmarkTV = view.findViewById<View>(R.id.templateImageCheckmark_TSP)

        val descriptionTV: TextView = view.findViewById(R.id.templateDescription_TSP)
        val templateImageView: ImageView = view.findViewById(R.id.templateImage_TSP)
        // The placeholder is set first, so loading pages and remote templates without a thumbnail
        // still show an image.
        templateImageView.setImageResource(R.drawable.template_placeholder)

        // short landscape screens get wider guidelines and no description
        val screenHeight: Int = container.resources.getConfiguration().screenHeightDp
        // Only landscape heights under 400dp take this branch; a landscape screen 600dp tall keeps
        // the default guidelines and description.
        if (container
                .getResources()
                .getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE && screenHeight < 400) {
            updateGuidelinesIfLandscape(container, view)
            descriptionTV.setVisibility(View.GONE)
        }

        // loading pages only show the placeholder
        if (isLoading) {
            // Returning here skips templates[position], which would be out of range when three
            // loading pages sit over an empty list.
            checkmarkTV.setVisibility(View.GONE)
            container.addView(view)
            return view
        }

        val template: Template = templates[position]
        val titleTV: TextView = view.findViewById(R.id.templateTitle_TSP)
        titleTV.text = template.name

        // publish the clicked position to subscribers of templateSelections()
        RxView.clicks(templateImageView).subscribe({
                                                       templateSelectedSubject.onNext(position)}
        )

        // Local templates bring their own text and drawable, while remote ones build the
        // description from edit data and load the thumbnail by URL.
        if (template.isLocal) {
            descriptionTV.text = template.description
            templateImageView.setImageResource(template.localThumbnail)
        } else {
            // With a null dateEdited, this code never sets the description text.
            template.dateEdited?.let {
                val description: String = String.format("Last edited on %s by\n %s",
                                 dateFormatter.format(it.toDate()), template.editedBy)
                descriptionTV.text = description
            }
            template.thumbnail?.let {
                if (it.isNotEmpty()) {
                (templateImageView as TransitionImageView).setScaleTypeAfterBitmapLoad(ImageView.ScaleType.CENTER_CROP)
                val requestCreator = Picasso.get().load(it)
                requestCreator.noFade().into(templateImageView as Target)
                }
            }
        }

        container.addView(view)
        return view
    }

    /**
     * Sets the guidelines to 25% and 75% of the parent; the changed params must be written back
     * through setLayoutParams to take effect.
     */
    fun updateGuidelinesIfLandscape(container: ViewGroup, view: View) {
        if (container.getResources().getConfiguration().orientation ==
            Configuration.ORIENTATION_LANDSCAPE) {
            val leftGuideline: androidx.constraintlayout.widget.Guideline =
                view.findViewById(R.id.templateHorizontalLeftGuide_TSP)
            val rightGuideline: androidx.constraintlayout.widget.Guideline =
                view.findViewById(R.id.templateHorizontalRightGuide_TSP)
            val leftGuidelineParams =
                leftGuideline.getLayoutParams() as ConstraintLayout.LayoutParams
            leftGuidelineParams.guidePercent = 0.25f
            leftGuideline.setLayoutParams(leftGuidelineParams)

            val rightGuidelineParams =
                rightGuideline.getLayoutParams() as ConstraintLayout.LayoutParams
            rightGuidelineParams.guidePercent = 0.75f
            rightGuideline.setLayoutParams(rightGuidelineParams)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    /** How many pages should we set up **/
    override fun getCount(): Int = if (isLoading) { 3 } else { templates.size }

    var currentTemplates: List<Template>
        get() = templates
        set(templates) {
            // This uses List equality, so an equal list does not rebuild the pages.
            if (this.templates != templates) {
                this.templates = templates
                // New data always ends the loading state.
                isLoading = false
                notifyDataSetChanged()
            }
        }

    /**
     * This ignores isLoading, so it can be true while placeholder pages are shown.
     */
    fun isEmpty(): Boolean = templates.size < 1

    fun isEmptyOrLoading(): Boolean = isEmpty() || isLoading

    /**
     * This marks every existing page as stale, so notifyDataSetChanged destroys and recreates them
     * all; otherwise placeholder pages would stay after the data arrives.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    fun templateSelections(): Observable<Int> = templateSelectedSubject

    fun toggleLoading(isLoading: Boolean) {
        // Repeating the current state does nothing, which avoids needless rebuilds.
        if (this.isLoading != isLoading) {
            this.isLoading = isLoading
            notifyDataSetChanged()
        }
    }


}
