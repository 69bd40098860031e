/*
 * Provides a base screen for pre-flight checklists, which fills a shared layout from a
 * configuration each subclass returns from baseConfig(). When the view is created it stores that
 * config, then enables pull-to-refresh, the press-and-hold primary action and the secondary button
 * only for the parts the config supplies. Subclasses then call initRecycler to show the list and
 * pick the visible action buttons, fill the returned adapter, and attach it with setAdapter. The
 * two inner resource views map loading and error states onto this layout: SendResourceView drives
 * the primary action's progress and error display, and CheckListResourceView drives the refresh
 * spinner and retry.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.AutoValueGsonTypeAdapterFactory
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.GenericErrorResponse
import com.meltetec.android.mcm.databinding.FragmentPreFlightBinding
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import timber.log.Timber

abstract class BasePreflightFragment : BaseFragment() {

    val binding: FragmentPreFlightBinding by viewBinding { inflater, parent, shouldCreate ->
        FragmentPreFlightBinding.inflate(inflater, parent, shouldCreate)
    }

    /**
     * Assigned in onViewCreated, so reading it earlier, for example from initRecycler, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseConfig: BaseConfig

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseConfig = baseConfig()

        ToolbarSetupUtils.setupToolbar(
            this, binding.toolbarPF, "", true, binding.checklistRecyclerViewPF
        )

        // With no refresh callback the swipe gesture is switched off, so the spinner cannot be
        // pulled down at all.
        if (baseConfig().onRefreshCallback == null) {
            binding.swipeRefreshPF.isEnabled = false
        } else {
            binding.swipeRefreshPF.isEnabled = true
            binding.swipeRefreshPF.setOnRefreshListener(
                baseConfig().onRefreshCallback?.let { callback -> SwipeRefreshLayout.OnRefreshListener { callback() } }
            )
        }

        // The primary action is wired only when both the text and the callback are non-null; if
        // either is missing, the button gets no title and no listener here.
        baseConfig.primaryActionText?.let { text ->
            baseConfig.primaryActionCallback?.let { callback ->
                binding.primaryActionPF.setTitleText(getString(text))
                binding.primaryActionPF.pressHoldSucceeded()
                    .compose(bindUntilDestroyView())
                    .subscribe { callback(it) }
            }
        }

        baseConfig.secondaryActionConfig?.let { config ->
            binding.secondaryActionPF.setText(config.secondaryActionText)
            RxView.clicks(binding.secondaryActionPF)
                .subscribe { config.secondaryActionCallback(it) }
        }
    }

    /**
     * For example, showSendActions = true with showSecondary left at true shows the secondary
     * button only if secondaryActionConfig exists with isShown = true, because a null config
     * counts as false. The returned adapter is new and not yet attached to the list.
     */
    fun initRecycler(showSendActions: Boolean, showSecondary: Boolean = true): SectionedRecyclerViewAdapter {
        binding.checklistRecyclerViewPF.visibility = View.VISIBLE
        binding.sendActionsPF.visibleElseGone(showSendActions)
        binding.secondaryActionPF.visibleElseGone(
            (baseConfig.secondaryActionConfig?.isShown ?: false) && showSendActions && showSecondary
        )
        val adapter = SectionedRecyclerViewAdapter()
        binding.checklistRecyclerViewPF.layoutManager = LinearLayoutManager(context)
        return adapter
    }

    fun setAdapter(adapter: SectionedRecyclerViewAdapter) {
        binding.checklistRecyclerViewPF.adapter = adapter
    }

    /**
     * Every field defaults to null, and onViewCreated skips the matching piece of UI for each
     * null.
     */
    data class BaseConfig(
        val onRefreshCallback: (() -> Unit)? = null,
        @StringRes val primaryActionText: Int? = null,
        val primaryActionCallback: ((Void?) -> Unit)? = null,
        val secondaryActionConfig: SecondaryActionConfig? = null
    )

    abstract fun baseConfig(): BaseConfig

    /**
     * isShown only takes effect through initRecycler, while the text and click callback are set in
     * onViewCreated whatever isShown is.
     */
    data class SecondaryActionConfig(
        val isShown: Boolean,
        val secondaryActionCallback: (Void?) -> Unit,
        @StringRes val secondaryActionText: Int
    )

    abstract inner class SendResourceView<T> : ResourceView<T> {
        override fun showProgress(progress: Boolean) {
            binding.primaryActionPF.setProgress(progress)
        }

        /**
         * Shows a dialog only for an HTTP error whose body parses and has a non-blank title or
         * detail. Non-HTTP errors, a null body, malformed JSON or both fields blank all fall back
         * to a snackbar with defaultError().
         */
        override fun showError(data: T?, e: Throwable?) {
            if (e is RetrofitException.Http) {
                var errorResponse: GenericErrorResponse? = null
                e.errorBodyString?.let {
                    try {
                        val gson = GsonBuilder()
                            .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                            .create()
                        errorResponse = gson.fromJson(it, GenericErrorResponse::class.java)
                    } catch (e: JsonSyntaxException) {
                        Timber.e(e)
                    }
                }
                if (errorResponse != null) {
                    val response: GenericErrorResponse? = errorResponse
                    // Either field is enough, so title "" with detail "Expired" still opens a
                    // dialog, with a blank title and the message "Expired".
                    if (response?.title != null && !response.title.isNullOrBlank() ||
                        response?.detail != null && !response.detail.isNullOrBlank()
                    ) {
                        AlertDialog.Builder(context!!)
                            .setTitle(response.title)
                            .setMessage(response.detail)
                            .setPositiveButton(resources.getString(R.string.ok)) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    } else {
                        themeAndMakeSnackbar(binding.swipeRefreshPF, defaultError(), Snackbar.LENGTH_SHORT).show()
                    }
                } else {
                    themeAndMakeSnackbar(binding.swipeRefreshPF, defaultError(), Snackbar.LENGTH_SHORT).show()
                }
            } else {
                themeAndMakeSnackbar(binding.swipeRefreshPF, defaultError(), Snackbar.LENGTH_SHORT).show()
            }
        }

        override fun hideError() {
            // Not needed
        }

        /**
         * Supplies the snackbar text for every case that does not produce a dialog.
         */
        abstract fun defaultError(): String
    }

    abstract inner class CheckListResourceView<T> : RetryResourceView<T>() {
        override fun showProgress(progress: Boolean) {
            // Loading state is shown on the swipe-refresh spinner rather than on the primary
            // action.
            binding.swipeRefreshPF.isRefreshing = progress
        }

        override fun snackbarAnchor(): ViewGroup = binding.swipeRefreshPF

        override fun refresh() {
            // Calls baseConfig() again on each retry and does nothing when no refresh callback is
            // configured.
            baseConfig().onRefreshCallback?.invoke()
        }

        override fun errorText(): String = getString(R.string.pre_flight_checklist_error)
    }
}
