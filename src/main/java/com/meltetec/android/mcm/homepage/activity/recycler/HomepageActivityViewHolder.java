/*
 * Binds one homepage activity row for either a chatter entry or a sales order. The constructor
 * looks up the row's views and builds a single click Observable over the click container. Each
 * bind sets the optional day header, the icon and its tint, and the title and subtitle. It then
 * replaces the previous click subscription, so a recycled row forwards taps only for the item it
 * now shows, into the subject the adapter passed in. Whether the row is tappable is decided per
 * item.
 */
package com.meltetec.android.mcm.homepage.activity.recycler;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.homepage.R;
import com.meltetec.android.mcm.homepage.activity.ChimpChatter;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public class HomepageActivityViewHolder extends RecyclerView.ViewHolder {
  public DividerView dividerView;
  public TextView headerView;
  public LinearLayout clickView;
  public ImageView iconView;
  public TextView titleView;
  public TextView subtitleView;

  /**
   * Built once in the constructor and reused by every bind. clickSub holds the subscription for
   * the item currently shown, or null before the first bind.
   */
  public Observable<Void> clicks;
  public Subscription clickSub;

  public HomepageActivityViewHolder(View itemView) {
    super(itemView);

    dividerView = (DividerView) itemView.findViewById(R.id.homepage_activity_header_divider);
    headerView = (TextView) itemView.findViewById(R.id.homepage_activity_header);
    clickView = (LinearLayout) itemView.findViewById(R.id.homepage_activity_click_container);
    iconView = (ImageView) itemView.findViewById(R.id.homepage_activity_icon);
    titleView = (TextView) itemView.findViewById(R.id.homepage_activity_title);
    subtitleView = (TextView) itemView.findViewById(R.id.homepage_activity_subtitle);

    clicks = RxView.clicks(clickView);
  }

  public void bind(ChimpChatter item, boolean shouldUseHeader, DateFormatter dateFormatter,
            NumberFormatter numberFormatter, PublishSubject<ChimpChatter> clicks) {
    handleHeader(shouldUseHeader, dateFormatter, item);
    iconView.setImageResource(parseIconType(item.type()));
    int iconTint = parseIconTintColor(itemView.getContext(), item.type());
    ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(iconTint));
    titleView.setText(item.title());
    String emailAddressTextString =
        formatEmailAddresses(subtitleView.getContext(), item.emailAddresses(), numberFormatter);
    // formatEmailAddresses returns null for an empty list, so rows without addresses show the
    // item's own subtitle instead.
    subtitleView.setText(emailAddressTextString != null ? emailAddressTextString : item.subtitle());

    // Handle clicks
    if (clickSub != null) {
      clickSub.unsubscribe();
    }
    // The old subscription is dropped first because each lambda captures its own item. Without
    // that, one tap on a recycled row would emit every item the row has ever shown.
    clickSub = this.clicks.subscribe(ignore -> clicks.onNext(item));
    // This must run after subscribing. RxView sets an OnClickListener on subscribe, and Android
    // marks a view clickable when a listener is set, so calling it earlier would be undone.
    // Chatter rows become tappable only when they carry email addresses and are not profile
    // updates.
    clickView.setClickable(emailAddressTextString != null &&
        !"lists:profile-updates".equals(item.type()));
  }

  public void bind(SalesItem item, boolean shouldUseHeader, DateFormatter dateFormatter,
            PublishSubject<SalesItem> clicks) {
    handleHeader(shouldUseHeader, dateFormatter, item);
    iconView.setImageResource(R.drawable.ic_cc_order);
    int iconTint = ContextCompat.getColor(iconView.getContext(), R.color.cc_order_color);
    ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(iconTint));
    titleView.setText(item.title(titleView.getContext()));
    subtitleView.setText(item.subtitle(subtitleView.getContext()));

    // Handle clicks
    if (clickSub != null) {
      clickSub.unsubscribe();
    }
    clickSub = this.clicks.subscribe(ignore -> clicks.onNext(item));
    // Sales rows become tappable only when the order links to an email campaign, an ad, a postcard
    // or a landing page.
    clickView.setClickable(item.isEmail() || item.isAd() || item.isPostcard() ||
        item.isLandingPage());
  }

  public final void handleHeader(boolean shouldUseHeader, DateFormatter dateFormatter,
                            HomepageActivityItem item) {
    if (shouldUseHeader) {
      // The divider is shown only above headers below the first adapter position, so the top of
      // the list has no leading divider. NO_POSITION (-1) also hides it.
      dividerView.setVisibility(getAdapterPosition() > 0 ? View.VISIBLE : View.GONE);
      headerView.setVisibility(View.VISIBLE);
      headerView.setText(dateFormatter.plainTextStringFromDate(
          headerView.getContext(), item.time(), DateFormatter.DateFormatType.MEDIUM, false, true));
    } else {
      dividerView.setVisibility(View.GONE);
      headerView.setVisibility(View.GONE);
    }
  }

  /**
   * For example, ["a@x", "b@x", "c@x"] gives the plural string filled with "a@x" and nf.number(2).
   * A single address is returned as is, and an empty list returns null, which bind treats as "no
   * addresses".
   */
  public static String formatEmailAddresses(Context context, List<String> emailAddresses,
                                             NumberFormatter nf) {
    int size = emailAddresses.size();
    if (size > 1) {
      return context.getString(R.string.activity_email_address_string_plural,
          emailAddresses.get(0), nf.number(emailAddresses.size() - 1));
    }
    if (size == 1) {
      return emailAddresses.get(0);
    }
    return null;
  }

  public static int parseIconType(String chatterType) {
    // Chatter types not listed below leave 0, and bind passes that straight to setImageResource.
    int iconDrawable = 0;
    switch (chatterType) {
      case "lists:new-subscriber":
        iconDrawable = com.meltetec.android.mcm.R.drawable.ic_cc_added;
        break;
      case "lists:profile-updates":
        iconDrawable = R.drawable.ic_cc_profile;
        break;
      case "lists:imports":
        iconDrawable = R.drawable.ic_cc_uploaded;
        break;
      case "lists:unsubscribes":
        iconDrawable = R.drawable.ic_cc_unsubbed;
        break;
      case "campaigns:facebook-likes":
      case "campaigns:facebook-comments":
      case "campaigns:forward-to-friend":
      case "campaigns:inbox-inspections":
        iconDrawable = R.drawable.ic_cc_changed;
        break;
    }
    return iconDrawable;
  }

  public final int parseIconTintColor(Context context, String chatterType) {
    int color = 0;
    switch (chatterType) {
      case "lists:new-subscriber":
        color = R.color.success_color;
        break;
      case "lists:unsubscribes":
        color = R.color.error_color;
        break;
      case "lists:profile-updates":
      case "campaigns:facebook-likes":
      case "campaigns:facebook-comments":
      case "campaigns:forward-to-friend":
      case "campaigns:inbox-inspections":
        color = R.color.update_color;
        break;
      case "lists:imports":
        color = R.color.cc_uploaded_color;
        break;
    }
    // Unknown types return a color int of 0, which is fully transparent, instead of looking up a
    // resource.
    return color == 0 ? 0 : ContextCompat.getColor(context, color);
  }
}
