/*
 * Preflight screen shown before a survey is published. onCreate injects the fragment, binds its
 * arguments and attaches the view model, which then observes publish results through
 * publishResourceView. The touch-and-hold action asks the view model to publish. A successful
 * publish pushes the sent outreach screen with the survey's id and share URL, and the secondary
 * action only pops back.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.os.Bundle
import android.view.View

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.value.PublishedSurveyDetail
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.NewNavigator
import com.meltetec.android.mcm.ui.home.detail.campaign.highfives.SentOutreachFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.BasePreflightFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreFlightSendHeaderSection

import javax.inject.Inject

class SurveyDetailPreflightFragment : BasePreflightFragment() {

    /**
     * Both ids come from the fragment arguments and are set only once
     * SurveyDetailPreflightFragment_Arguments.bind runs in onCreate.
     */
    @Argument
    internal lateinit var listId: String

    @Argument
    lateinit var outreachId: String

    @Inject
    lateinit var flagManager: FlagManager

    @Inject
    lateinit var viewModel: SurveyDetailPreflightViewmodel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because setUpView reads flagManager and the factory below
        // attaches the injected viewModel.
        SurveyComponent.INITIALIZER(this).inject(this)
        SurveyDetailPreflightFragment_Arguments.bind(this)
        // The factory result replaces the injected instance, so the action handler works with the
        // attached view model.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    }

    override fun baseConfig(): BaseConfig {
        return BaseConfig(
            actionLabel = R.string.survey_detail_preflight_touch_and_hold,
            actionHandler = {
                viewModel.publish(listId, outreachId)
            },
            secondaryActionConfig = SecondaryActionConfig(
                visible = true,
                label = R.string.survey_detail_preflight_finish_later,
                listener = {
                    fragmentManager!!.popBackStack()
                }
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    fun setUpView() {

        val adapter = initRecycler(true)
        var animationRes: String? = null

        val subtitle: String = getString(R.string.survey_detail_preflight_subtitle)


        // With the flag on, the launch title is shown and animationRes stays null. With it off,
        // the older title is shown with the hover animation.
        val title = if (flagManager.getBoolean(FeatureFlags.UPDATE_SUCCESS_MOMENTS)) {
            getString(R.string.survey_detail_preflight_launch_title)
        } else {
            animationRes = "anim_button_hover.json"
            getString(R.string.survey_detail_preflight_title)
        }

        adapter.addSection(
            PreFlightSendHeaderSection(
                title,
                subtitle,
                animationRes,
                false
            )
        )
        setAdapter(adapter)
    }

    fun publishResourceView(): SendResourceView<PublishedSurveyDetail> {
        return object : SendResourceView<PublishedSurveyDetail> {
            /**
             * Runs after a successful publish, and the published detail supplies the new screen's
             * survey id and share URL.
             */
            override fun showData(data: PublishedSurveyDetail) {
                NewNavigator.push(
                    this@SurveyDetailPreflightFragment,
                    SentOutreachFragment_Arguments.newInstanceSurvey(
                        data.id,
                        data.shareUrl
                    )
                )
            }

            override fun defaultError(): String {
                return getString(R.string.survey_detail_preflight_publish_error)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
