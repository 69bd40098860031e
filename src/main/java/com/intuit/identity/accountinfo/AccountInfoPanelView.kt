/*
 * A ConstraintLayout that shows the signed-in user's avatar initial, name and user ID, and opens
 * the account info sheet activity when tapped. Margins and typefaces come from XML attributes read
 * once during construction. On attach it finds a LifecycleOwner from its context, starts
 * collecting the identity client's internal events and calls init, which observes the view model's
 * LiveData, asks it to load user info and applies the layout settings. Each AccountInfoPanel the
 * LiveData emits picks which labels show. If identityUser is still null at attach, init loads
 * nothing, and on detach the observer and event collection are dropped.
 */
package com.intuit.identity.accountinfo

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.intuit.identity.IdentityUser
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.InternalEvent
import com.intuit.identity.accountinfo.model.AccountInfoPanel
import com.intuit.identity.accountinfo.model.AccountInfoPanelViewModel
import com.intuit.identity.accountinfo.ui.AccountInfoPanelSheetActivity
import com.intuit.iip.common.toDp
import com.intuit.iip.common.util.lifecycleOwner
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.databinding.AccountInfoViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AccountInfoPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * One view model per view instance; its LiveData feeds accountInfoObserver once
     * observeLiveData has registered it.
     */
    private val viewModel = AccountInfoPanelViewModel()
    /**
     * Loading, metrics, sign-out handling and clicks all do nothing while this is null.
     */
    internal var identityUser: IdentityUser? = null
    /**
     * Holds the caller's listener, because setOnClickListener is overridden; onClick calls it
     * after launching the sheet.
     */
    private var wrappedOnClickListener: OnClickListener? = null
    /**
     * Set in onAttachedToWindow; until then init and configureView do nothing, because both go
     * through this owner.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * handleSignOut checks isInitialized first, so a sign-out event that arrives before this is
     * assigned is ignored.
     */
    private lateinit var accountInfoSignOutListener: (MetricsContext) -> Unit

    /**
     * These are plain numbers from getInt, converted with toDp in configureView; their defaults
     * match the defaults passed to getInt.
     */
    private var avatarMarginEnd: Int = 8
    private var avatarMarginTop: Int = 0
    private var primaryLabelMarginBottom: Int = 0
    private var primaryImageMarginStart: Int = 10
    /**
     * Asset paths for Typeface.createFromAsset; a null path keeps the layout's own typeface.
     */
    private var avatarLabelFontTypeface: String? = null
    private var primaryLabelFontTypeface: String? = null
    private var secondaryLabelFontTypeface: String? = null

    /**
     * The single event collector; it is cancelled before relaunching and on detach, so repeated
     * attach cycles do not stack collectors.
     */
    private var eventsJob: Job? = null

    /**
     * Inflated with attachToParent false and added by hand in the init block, after the attributes
     * are read.
     */
    private val viewBinding =
        AccountInfoViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )

    init {
        initAttributes(attrs)
        addView(viewBinding.root)
        // Goes to super because this class's setOnClickListener only stores the caller's listener.
        super.setOnClickListener(this)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AccountInfoPanelView)
        // For example avatar_margin_end="12" yields 12 here, which configureView later converts to
        // dp; an absent attribute yields 8.
        avatarMarginEnd =
            typedArray.getInt(R.styleable.AccountInfoPanelView_avatar_margin_end, 8)
        avatarMarginTop =
            typedArray.getInt(R.styleable.AccountInfoPanelView_avatar_margin_top, 0)
        primaryLabelMarginBottom =
            typedArray.getInt(R.styleable.AccountInfoPanelView_primary_label_margin_bottom, 0)
        primaryImageMarginStart =
            typedArray.getInt(R.styleable.AccountInfoPanelView_trailing_image_margin_start, 10)
        avatarLabelFontTypeface =
            typedArray.getString(R.styleable.AccountInfoPanelView_avatar_typeface)
        primaryLabelFontTypeface =
            typedArray.getString(R.styleable.AccountInfoPanelView_primary_label_typeface)
        secondaryLabelFontTypeface =
            typedArray.getString(R.styleable.AccountInfoPanelView_secondary_label_typeface)
        typedArray.recycle()
        // Log screen loaded event
        identityUser?.let {
            MetricsContext(
                screenId = MetricsScreenId.ACCOUNT_INFO_VIEW.value,
                offeringId = it.identityClient.configuration.assetAlias.value
            ).broadcastScreenLoaded()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Throws if the context gives no LifecycleOwner, so the view can only be attached inside a
        // lifecycle-aware host.
        lifecycleOwner = context.lifecycleOwner()
            ?: throw IntuitIdentityException(message = "Unable to attach the view to the provided context")
        // Events are subscribed before init, so the view can react to a fetch that completes while
        // init is running.
        listenToIdentityEvents()
        init()
        // Log screen loaded event
        identityUser?.let {
            MetricsContext(
                screenId = MetricsScreenId.ACCOUNT_INFO_VIEW.value,
                offeringId = it.identityClient.configuration.assetAlias.value
            ).broadcastScreenLoaded()
        }
    }

    private fun listenToIdentityEvents() {
        eventsJob?.cancel()
        eventsJob = lifecycleOwner?.lifecycleScope?.launch {
            // UserInfoFetchComplete reruns init, which re-registers the observer, calls
            // loadUserInfo again and reapplies the margins; all other events are ignored.
            identityUser?.identityClient?.internalEvents?.collect { event ->
                when (event) {
                    is InternalEvent.AccountInfo.UserInfoFetchComplete -> init()
                    is InternalEvent.AccountInfo.SignOut -> handleSignOut()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Hands the listener a MetricsContext for the sign-out confirmation dialog screen; it returns
     * early if either the listener or identityUser is missing.
     */
    private fun handleSignOut() {
        if (!::accountInfoSignOutListener.isInitialized) return
        identityUser?.let {
            accountInfoSignOutListener(
                MetricsContext(
                    screenId = MetricsScreenId.ACCOUNT_INFO_SIGN_OUT_CONFIRMATION_DIALOG.value,
                    offeringId = it.identityClient.configuration.assetAlias.value
                )
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching drops the LiveData observer and stops event collection, and the next attach
        // sets both up again.
        viewModel.accountInfoPanelLiveData.removeObserver(this::accountInfoObserver)
        eventsJob?.cancel()
    }

    private fun configureView() {
        // Runs on the main thread, since it mutates constraints and typefaces on child views.
        lifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(viewBinding.accountInfoConstraintLayout)
            constraintSet.setMargin(
                R.id.accountInfoAvatarTextView, END, avatarMarginEnd.toDp(
                    context
                )
            )
            constraintSet.setMargin(
                R.id.accountInfoFullNameTextView,
                BOTTOM,
                primaryLabelMarginBottom.toDp(context)
            )

            // Only a nonzero top margin changes the avatar: it gets that top margin and its bottom
            // is pinned to the parent bottom. A zero keeps the layout's own vertical constraints.
            if (avatarMarginTop != 0) {
                constraintSet.setMargin(
                    R.id.accountInfoAvatarTextView,
                    TOP,
                    avatarMarginTop.toDp(context)
                )
                constraintSet.connect(
                    R.id.accountInfoAvatarTextView,
                    BOTTOM,
                    ConstraintSet.PARENT_ID,
                    BOTTOM
                )
            }
            constraintSet.setMargin(
                R.id.accountInfoTrailingImageView,
                START,
                primaryImageMarginStart.toDp(context)
            )
            // All the margin changes are committed together here; the ConstraintSet was cloned
            // from the current layout, so unrelated constraints are kept.
            constraintSet.applyTo(viewBinding.accountInfoConstraintLayout)

            // Reloaded from assets on every configureView call; createFromAsset throws if the path
            // names no font asset.
            avatarLabelFontTypeface?.let {
                viewBinding.accountInfoAvatarTextView.typeface =
                    Typeface.createFromAsset(context.assets, it)
            }
            primaryLabelFontTypeface?.let {
                viewBinding.accountInfoFullNameTextView.typeface =
                    Typeface.createFromAsset(context.assets, it)
            }
            secondaryLabelFontTypeface?.let {
                viewBinding.accountInfoUserIdTextView.typeface =
                    Typeface.createFromAsset(context.assets, it)
            }
        }
    }

    private fun observeLiveData(lifecycleOwner: LifecycleOwner) {
        // LiveData.observe must be called on the main thread, hence Dispatchers.Main.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.accountInfoPanelLiveData.apply {
                removeObserver(this@AccountInfoPanelView::accountInfoObserver)
                // Observation is bound to lifecycleOwner, so LiveData stops delivering updates
                // once that owner is destroyed.
                observe(lifecycleOwner, this@AccountInfoPanelView::accountInfoObserver)
            }
        }
    }

    /**
     * Three cases. If primaryText is the default title and either the user ID or the initial is
     * blank, the avatar is shown plain with only the title. If it is the default title with both
     * present, only the initial and user ID show. Otherwise the name and ID are stacked. For
     * example, the default title with secondaryText "jdoe" and avatarInitial "" takes the first
     * case, and with avatarInitial "J" the second.
     */
    private fun accountInfoObserver(updatedAccountInfoPanel: AccountInfoPanel) {
        if (updatedAccountInfoPanel.primaryText == context.getString(R.string.intuit_identity_account_info_default_title) &&
            (updatedAccountInfoPanel.secondaryText.isNullOrBlank() ||
                    updatedAccountInfoPanel.avatarInitial.isNullOrBlank())
        ) {
            viewBinding.accountInfoAvatarTextView.background =
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.authclient_account_info_avatar_background_default
                )
            viewBinding.accountInfoAvatarTextView.text = ""
            viewBinding.accountInfoFullNameTextView.visibility = VISIBLE
            viewBinding.accountInfoFullNameTextView.text = updatedAccountInfoPanel.primaryText
            viewBinding.accountInfoUserIdTextView.visibility = GONE
        } else if (updatedAccountInfoPanel.primaryText == context.getString(R.string.intuit_identity_account_info_default_title) &&
            !updatedAccountInfoPanel.secondaryText.isNullOrBlank()
        ) {
            viewBinding.accountInfoAvatarTextView.background =
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.authclient_account_info_avatar_background
                )
            viewBinding.accountInfoAvatarTextView.text = updatedAccountInfoPanel.avatarInitial
            viewBinding.accountInfoFullNameTextView.visibility = GONE
            viewBinding.accountInfoUserIdTextView.visibility = VISIBLE
            viewBinding.accountInfoUserIdTextView.text = updatedAccountInfoPanel.secondaryText
            val accountInfoViewConstraintSet = ConstraintSet()
            accountInfoViewConstraintSet.clone(viewBinding.accountInfoConstraintLayout)
            // With the name hidden, the ID label spans from the parent top to the avatar bottom,
            // which lines it up vertically with the avatar.
            accountInfoViewConstraintSet.connect(R.id.accountInfoUserIdTextView, TOP, PARENT_ID, TOP)
            accountInfoViewConstraintSet.connect(R.id.accountInfoUserIdTextView, BOTTOM, R.id.accountInfoAvatarTextView, BOTTOM)
            accountInfoViewConstraintSet.applyTo(viewBinding.accountInfoConstraintLayout)
        } else {
            val accountInfoViewConstraintSet = ConstraintSet()
            accountInfoViewConstraintSet.clone(viewBinding.accountInfoConstraintLayout)
            // Restores the stacked layout, with the name aligned to the avatar and the ID below
            // it, so it undoes the constraints set by the second case.
            accountInfoViewConstraintSet.connect(R.id.accountInfoFullNameTextView, TOP, PARENT_ID, TOP)
            accountInfoViewConstraintSet.connect(R.id.accountInfoFullNameTextView, BOTTOM, R.id.accountInfoAvatarTextView, BOTTOM)
            accountInfoViewConstraintSet.connect(R.id.accountInfoUserIdTextView, TOP, R.id.accountInfoFullNameTextView, BOTTOM)
            accountInfoViewConstraintSet.connect(R.id.accountInfoUserIdTextView, BOTTOM, PARENT_ID, BOTTOM)
            accountInfoViewConstraintSet.applyTo(viewBinding.accountInfoConstraintLayout)

            viewBinding.accountInfoAvatarTextView.background =
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.authclient_account_info_avatar_background
                )
            viewBinding.accountInfoAvatarTextView.text = updatedAccountInfoPanel.avatarInitial
            viewBinding.accountInfoFullNameTextView.visibility = VISIBLE
            viewBinding.accountInfoFullNameTextView.text = updatedAccountInfoPanel.primaryText
            viewBinding.accountInfoUserIdTextView.visibility = VISIBLE
            viewBinding.accountInfoUserIdTextView.text =
                updatedAccountInfoPanel.secondaryText
        }
    }

    override fun onClick(v: View?) {
        // With no user set, the tap does nothing at all, and the wrapped listener is not called
        // either.
        identityUser ?: return
        context.startActivity(
            Intent(context, AccountInfoPanelSheetActivity::class.java)
        )
        MetricsContext(
            screenId = MetricsScreenId.ACCOUNT_INFO_VIEW.value,
            offeringId = identityUser!!.identityClient.configuration.assetAlias.value
        ).broadcastTap("Launch Account Info Sheet View")
        wrappedOnClickListener?.onClick(v)
    }

    /**
     * Only stores the listener and does not pass it to super, so this view stays the real listener
     * and forwards taps to it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        wrappedOnClickListener = l
    }

    private fun init() {
        // The order is: register the observer, then start loading, then apply the layout settings.
        lifecycleOwner?.let { owner ->
            observeLiveData(owner)
            identityUser?.let { viewModel.loadUserInfo(identityClient = it.identityClient) }
            configureView()
        }
    }
}
