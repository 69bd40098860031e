/*
 * Shows one Facebook or Google ad of a campaign. onCreate reads the arguments, injects
 * dependencies, attaches the view model and starts the first load. The view model then reports
 * progress, data or error through the callbacks returned by adDetailResourceView. On data, the
 * matching showData overload fills the preview image and button, builds an ordered list of detail
 * rows, hands it to a new adapter and installs that adapter in the recycler. The views are looked
 * up in onViewCreated, so they must exist before these callbacks run, and the path argument
 * decides whether the report button is offered.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.Argument;
import com.meltetec.android.mcm.Path;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.OutreachType;
import com.meltetec.android.mcm.api.value.ad.AdType;
import com.meltetec.android.mcm.log.Analytics;
import com.meltetec.android.mcm.mvvm.ResourceView;
import com.meltetec.android.mcm.mvvm.RetryResourceView;
import com.meltetec.android.mcm.mvvm.ViewModelFactory;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.RecyclerSpacingItemDecoration;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;
import com.meltetec.android.mcm.ui.customview.OneShotProgressBar;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailComponent;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.BaseAdDetailsItem;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.Channel;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.DataItem;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.Footer;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.Header;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.Link;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.Title;
import com.meltetec.android.mcm.ui.home.detail.ad.AdUiItem;
import com.meltetec.android.mcm.ui.home.detail.ad.FacebookAdUiItem;
import com.meltetec.android.mcm.ui.home.detail.ad.GoogleAdUiItem;
import com.meltetec.android.mcm.ui.home.detail.ad.recycler.AdDetailsAdapter;
import com.meltetec.android.mcm.ui.photoviewer.LocalOrRemoteImage;
import com.meltetec.android.mcm.util.BaseFragment;
import com.meltetec.android.mcm.util.StringUtils;
import com.meltetec.android.mcm.util.ToolbarSetupUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AdDetailFragmentOld extends BaseFragment {
    @Inject public AdDetailViewModelOld viewModel;
    @Inject public CustomTabsManager customTabsManager;
    @Inject public FeatureNavigator featureNavigator;

    public ImageView previewImage;
    public View previewMask;
    public Button previewButton;
    public LinearLayout previewErrorView;
    public OneShotProgressBar mainProgressBar;
    public ObservableRecyclerView recycler;
    public Toolbar toolbar;
    public AdDetailsAdapter adDetailsAdapter;
    public RecyclerSpacingItemDecoration spacingItemDecoration;
    public FloatingActionButton adReportFab;

    /**
     * AdDetailFragmentOld_Arguments.bind fills these from the arguments bundle under either route.
     * path receives "Campaigns" or "AdReport" and is compared against those literals in showData
     * and setupFab.
     */
    @Argument({"Campaigns", "AdReport"}) public String campaignId;
    @Argument({"Campaigns", "AdReport"}) public OutreachType adType;
    @Path public String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run first, because the component and initialLoad below both read campaignId
        // and adType, which stay null until bind copies them in.
        AdDetailFragmentOld_Arguments.bind(this);
        AdDetailComponent component = AdDetailComponent.Companion.getCAMPAIGN_ID_INITIALIZER().invoke(this, campaignId);
        // inject sets viewModel, customTabsManager and featureNavigator; viewModel is used on the
        // very next line.
        component.inject(this);
        // The field is reassigned to whatever ViewModelFactory returns for this fragment, so every
        // later call, including refresh and retry, goes to that instance.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel);
        // The fetch only happens when adDetailData.initialLoad() returns true. The refresh menu
        // item and retry call fetchAdData directly and skip this check.
        viewModel.initialLoad(campaignId, adType);
        // One decoration is created here and reused by every setupRecycler call. showLinks adds
        // no-spacing indices to this same instance.
        spacingItemDecoration = new RecyclerSpacingItemDecoration(RecyclerSpacingItemDecoration.SpacingType.PADDING, R.dimen.ad_detail_item_spacing, R.dimen.ad_detail_item_spacing);
        spacingItemDecoration.setLastItemVerticalSpacing(R.dimen.zero, R.dimen.ad_detail_item_spacing);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ad_detail_old, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppBarLayout appBarLayout = view.findViewById(R.id.ad_detail_appbar);
        previewImage = view.findViewById(R.id.ad_detail_preview_image);
        previewMask = view.findViewById(R.id.ad_detail_preview_mask);
        previewButton = view.findViewById(R.id.ad_detail_preview_button);
        previewErrorView = view.findViewById(R.id.ad_detail_preview_error);
        mainProgressBar = view.findViewById(R.id.ad_detail_progress);
        recycler = view.findViewById(R.id.ad_details_recycler);
        toolbar = view.findViewById(R.id.ad_detail_toolbar);
        NestedScrollView nestedScrollView = view.findViewById(R.id.ad_detail_scrollview);
        adReportFab = view.findViewById(R.id.ad_detail_fab);
        //Set toolbar title
        ToolbarSetupUtils.setupToolbar(this, toolbar, getString(R.string.campaign_detail_title_sent), true);
        //Set this property so we have a menu
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding here is paired with unbinding in onStop, so the custom tabs service is bound
        // while the fragment is started, and that is when link taps call launchUrl.
        customTabsManager.bindCustomTabsService(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        customTabsManager.unbindCustomTabsService(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_ad_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This id comes from the ad module's R class, not from the app-level R.id imported at the
        // top.
        if (id == com.meltetec.android.mcm.ui.home.detail.ad.R.id.ad_detail_refresh) {
            // This always refetches. The view model posts a progress state before the new result.
            viewModel.fetchAdData(campaignId, adType);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the callbacks that AdDetailViewModelOld.attachLiveData hands to adDetailData. Each
     * state the view model posts lands in one of these methods, and they all touch the fragment's
     * view fields.
     */
    public ResourceView<AdUiItem> adDetailResourceView() {
        return new RetryResourceView<AdUiItem>() {
            @Override
            public void refresh() {
                viewModel.fetchAdData(campaignId, adType);
            }

            @Override
            public ViewGroup snackbarAnchor() {
                // The base RetryResourceView anchors its error display to the recycler.
                return recycler;
            }

            @Override
            public void showProgress(boolean showProgress) {
                mainProgressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
            }

            @Override
            public void showData(AdUiItem data) {
                // This undoes the swap made by showError, so a successful retry after a failed
                // load shows the image again.
                previewErrorView.setVisibility(View.INVISIBLE);
                previewImage.setVisibility(View.VISIBLE);
                // The casts rely on the item's outreachType matching its class: FACEBOOK must be a
                // FacebookAdUiItem and GOOGLE a GoogleAdUiItem. Any other type is ignored, and the
                // screen keeps whatever it showed before.
                switch(data.outreachType()) {
                    case FACEBOOK:
                        FacebookAdUiItem facebookUI = (FacebookAdUiItem)data;
                        AdDetailFragmentOld.this.showData(facebookUI);
                        break;
                    case GOOGLE:
                        GoogleAdUiItem googleUI = (GoogleAdUiItem)data;
                        AdDetailFragmentOld.this.showData(googleUI);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void showError(Throwable error) {
                // The base error handling runs first. Then the preview image is replaced by the
                // inline error view.
                super.showError(error);
                previewImage.setVisibility(View.INVISIBLE);
                previewErrorView.setVisibility(View.VISIBLE);
            }

            @Override
            public String errorText() {
                return AdDetailFragmentOld.this.getString(R.string.campaign_detail_error);

            }
        };
    }

    /**
     * Every call builds a fresh item list and a new adapter. setupLinkClicks must therefore
     * subscribe to this new adapter before setupRecycler installs it. The row order is: title,
     * status, channels (Instagram feed and Facebook flags, Google off), audience with the list
     * name as a second line, date published, budget, links, footer.
     */
    public final void showData(FacebookAdUiItem adData) {
        ArrayList<BaseAdDetailsItem> adDetailsItems = new ArrayList<>();
        adDetailsAdapter = new AdDetailsAdapter();
        //Image preview data
        setupImage(adData.mainImageUrl());
        setupPreview(adData.contentUrls());
        setupLinkClicks(adDetailsAdapter);
        //Title
        adDetailsItems.add(new Title(adData.title()));
        //Status
        adDetailsItems.add(new DataItem(getResources().getString(R.string.ad_detail_status), adData.statusString(getContext()), null));
        //Channels
        adDetailsItems.add(new Channel(adData.instagramFeed(), adData.isFacebookChannel(), false));
        //Audience
        adDetailsItems.add(new DataItem(getResources().getString(R.string.ad_detail_audience), adData.audienceTypeString(getContext()), adData.audienceListName(getContext())));
        //Date published
        adDetailsItems.add(new DataItem(getResources().getString(R.string.ad_detail_date_published), adData.publishedAt(getContext()), null));
        //Budget
        adDetailsItems.add(new DataItem(getResources().getString(R.string.ad_detail_budget), adData.budget(), null));
        //Links
        showLinks(adData, adDetailsItems);
        //Footer
        adDetailsItems.add(new Footer(adData.createdAt(getContext()), adData.isDraft()));

        // This applies only under the Campaigns route and when the ad has a report. The button is
        // enabled and shown, and each tap logs two analytics events and opens the ad report for
        // campaignId, with an AdType derived from the argument adType.
        if (path.equals("Campaigns") && adData.hasReport()) {
            adReportFab.setEnabled(true);
            adReportFab.setVisibility(View.VISIBLE);
            RxView.clicks(adReportFab).subscribe(aVoid -> {
                Analytics.INSTANCE.adDetailViewReportTap(campaignId);
                Analytics.INSTANCE.outreachReportViewed(campaignId, adData.type(), adData.status());
                featureNavigator.goToAdReportFromAdDetails(this, campaignId, AdType.Companion.fromOutreachType(adType));
            });
        }
        // The items are set before setupRecycler attaches the adapter, so the list is complete
        // when it first appears.
        adDetailsAdapter.setItemsAndUpdate(adDetailsItems);
        setupFab(adData);
        setupRecycler();
    }

    /**
     * This overload differs from the Facebook one in its rows: only the Google channel flag is
     * set, a site row replaces the audience row, and the budget is the weekly amount with the
     * per-day figure as its second line.
     */
    public final void showData(GoogleAdUiItem adData) {
        ArrayList<BaseAdDetailsItem> adDetailsItems = new ArrayList<>();
        adDetailsAdapter = new AdDetailsAdapter();
        //Image preview data
        setupImage(adData.mainImageUrl());
        setupPreview(adData.contentUrls());
        setupLinkClicks(adDetailsAdapter);
        //Title
        adDetailsItems.add(new Title(adData.title()));
        //Status
        adDetailsItems.add(new DataItem(getContext().getString(R.string.ad_detail_status), adData.statusString(getContext()), null));
        //Channels
        adDetailsItems.add(new Channel(false, false, true));
        //Site
        adDetailsItems.add(new DataItem(getContext().getString(R.string.google_ad_detail_site), adData.site(getContext()), null));
        //Date published
        adDetailsItems.add(new DataItem(getContext().getString(R.string.ad_detail_date_published), adData.publishedAt(getContext()), null));
        //Budget
        adDetailsItems.add(new DataItem(getContext().getString(R.string.google_ad_detail_weekly_budget), adData.budget(), adData.budgetPerDay(getContext())));
        //Links
        showLinks(adData, adDetailsItems);
        //Footer
        adDetailsItems.add(new Footer(adData.createdAt(getContext()), adData.isDraft()));

        adDetailsAdapter.setItemsAndUpdate(adDetailsItems);
        setupFab(adData);
        setupRecycler();
    }

    /**
     * This runs after every showData, so each load gets a new layout manager and the new adapter.
     * Removing the shared decoration before adding it keeps it from being applied twice when data
     * is shown again.
     */
    public final void setupRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adDetailsAdapter);
        recycler.removeItemDecoration(spacingItemDecoration);
        recycler.addItemDecoration(spacingItemDecoration);
    }

    /**
     * The button is enabled and shown here for any route except "AdReport", and only when the ad
     * has a report. Each tap logs two events and navigates to the report for campaignId.
     */
    public final void setupFab(AdUiItem adData) {
        if (!path.equals("AdReport") && adData.hasReport()) {
            adReportFab.setEnabled(true);
            adReportFab.setVisibility(View.VISIBLE);
            RxView.clicks(adReportFab).subscribe(aVoid -> {
                Analytics.INSTANCE.adDetailViewReportTap(campaignId);
                Analytics.INSTANCE.outreachReportViewed(campaignId, adData.type(), adData.status());
                featureNavigator.goToAdReportFromAdDetails(this, campaignId, AdType.Companion.fromOutreachType(adType));
            });
        }
    }

    /**
     * Appends the link rows to the caller's list, handling three cases. With several links, a
     * header comes first, then one Link per URL labelled with the ad_detail_ad text plus the
     * number in words. With exactly one link, a single Link uses the ad_detail_links_to label.
     * With no links, a Link is added whose URL slot holds the ad_detail_empty_link text.
     */
    public final void showLinks(AdUiItem adData, ArrayList<BaseAdDetailsItem> adDetailsItems ) {
        String[] links = adData.linkUrls(getContext());
        if(links.length > 1) {
            adDetailsItems.add(new Header());
            // Example: both overloads have six rows before the links (indices 0 to 5), so the
            // header lands at index 6 and that index gets no spacing.
            spacingItemDecoration.addNoSpacingIndex(adDetailsItems.size() - 1);
            int counter = 1;
            for(String link: links) {
                // counter++ is a post-increment, so with three links the labels use one, two and
                // three in that order.
                adDetailsItems.add(new Link(link, getString(R.string.ad_detail_ad) + " " + StringUtils.convertNumberToWords(counter++, getResources())));
            }
        } else if(links.length == 1) {
            adDetailsItems.add(new Link(links[0], getResources().getString(R.string.ad_detail_links_to)));
        } else {
            adDetailsItems.add(new Link(getString(R.string.ad_detail_empty_link), getResources().getString(R.string.ad_detail_links_to)));
        }
    }

    public final void setupPreview(ArrayList<String> cropUrls) {
        // The plural form follows the URL count. For example, 1 picks the singular string.
        previewButton.setText(getResources().getQuantityString(R.plurals.ad_detail_view_image, cropUrls.size()));
        RxView.clicks(previewButton)
                .subscribe(aVoid -> {
                    // Each tap converts the URLs into a new list of LocalOrRemoteImage. The photo
                    // viewer receives an ArrayList copy of it and opens at the first image.
                    List<LocalOrRemoteImage> photosInList = (List)LocalOrRemoteImage.Companion.fromUrlList(cropUrls);
                    ArrayList<LocalOrRemoteImage> photosInArray = new ArrayList<>(photosInList);
                    Analytics.INSTANCE.adDetailViewImageButtonTap(campaignId);
                    featureNavigator.goToPhotoViewer(this, photosInArray, 0);
                });
    }

    public final void setupImage(String imageUrl) {
        /***This code is for showing a placeholder image if the original image is null***/
        boolean imageIsNull = StringUtils.isEmpty(imageUrl);

        // When the URL is empty, the view-image button and the mask are hidden and the placeholder
        // is centred without cropping. Otherwise the button and mask are shown and Glide loads the
        // URL into the cropped image view.
        previewButton.setVisibility(imageIsNull ? View.INVISIBLE : View.VISIBLE);
        previewImage.setScaleType(imageIsNull ? ImageView.ScaleType.CENTER : ImageView.ScaleType.CENTER_CROP);
        previewMask.setVisibility(imageIsNull ? View.INVISIBLE : View.VISIBLE);
        if (imageIsNull) {
            previewImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_image_placeholder, null));
        } else {
            Glide.with(getContext()).load(imageUrl).into(previewImage);
        }
    }

    public final void setupLinkClicks(AdDetailsAdapter adapter) {
        // bindUntilDestroyView ends this subscription with the view. Each link tap logs an event
        // and opens the URL through the custom tabs manager bound in onStart.
        adapter.onLinkClick().compose(bindUntilDestroyView()).subscribe(url -> {
            Analytics.INSTANCE.adDetailLinkTap(campaignId);
            customTabsManager.launchUrl(getContext(), url);
        });
    }

}
