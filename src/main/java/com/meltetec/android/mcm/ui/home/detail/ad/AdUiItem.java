/*
 * Wraps an Ad for display and derives text and flags from its type, name, status and timestamps.
 * Status strings are parsed through OutreachStatus on every call rather than cached. Both date
 * methods format with DateFormatter's AD_DETAIL_DATE type. Subclasses supply linkUrls.
 */
package com.meltetec.android.mcm.ui.home.detail.ad;

import android.content.Context;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.api.value.OutreachType;
import com.meltetec.android.mcm.api.value.ad.Ad;
import com.meltetec.android.mcm.core.DateFormatter;

public abstract class AdUiItem<T extends Ad> {

  public T ad;

  public AdUiItem(T ad) {
    this.ad = ad;
  }

  public abstract String[] linkUrls(Context context);

  public OutreachType outreachType() {
    return OutreachType.Companion.fromString(ad.type());
  }

  public String type() {
    return ad.type();
  }

  public String title() {
    return ad.name();
  }

  public String statusString(Context context) {
    // ACTIVE shows the fixed campaign_item_status_updated string instead of the status's own
    // resource text.
    if (outreachStatus() == OutreachStatus.ACTIVE) {
      return context.getString(R.string.campaign_item_status_updated);
    }
    return context.getString(outreachStatus().stringResId());
  }

  public String status() {
    return ad.status();
  }

  public String createdAt(Context context) {
    DateFormatter formatter = new DateFormatter();
    String createdAt = formatter.plainTextStringFromDate(
        context,
        ad.createTime(),
        DateFormatter.DateFormatType.AD_DETAIL_DATE,
        false,
        true
    );
    return context.getString(R.string.ad_detail_created_at, createdAt);
  }

  public boolean hasReport() {
    // A report exists for any non-pending ad that either has a published time or is SENT. For
    // example, a DRAFT with a published time counts, while a PENDING ad never does.
    return outreachStatus() != OutreachStatus.PENDING
        && (ad.publishedTime() != null || outreachStatus() == OutreachStatus.SENT);
  }

  public String publishedAt(Context context) {
    // An ad with no published time shows a placeholder string instead of a date.
    if (ad.publishedTime() == null) {
      return context.getResources().getString(R.string.ad_detail_empty_published_at);
    } else {
      DateFormatter formatter = new DateFormatter();
      return formatter.plainTextStringFromDate(
          context,
          ad.publishedTime(),
          DateFormatter.DateFormatType.AD_DETAIL_DATE,
          false,
          true
      );
    }
  }

  public boolean isDraft() {
    return this.outreachStatus() == OutreachStatus.DRAFT
        || this.outreachStatus() == OutreachStatus.DRAFT_AUTORESPONDER;
  }

  public OutreachStatus outreachStatus() {
    return OutreachStatus.Companion.fromString(ad.status());
  }

}
