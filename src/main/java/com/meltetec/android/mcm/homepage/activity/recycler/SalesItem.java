/*
 * Wraps an EcommOrder as a sales row in the homepage activity list. Titles and subtitles are built
 * from the order total, outreach name, line count and customer email. The order is classified by
 * campaign id and outreach type, which the view holder uses to decide whether the row is tappable.
 * fromOrders builds items only from orders that have a date.
 */
package com.meltetec.android.mcm.homepage.activity.recycler;

import android.content.Context;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.EcommCustomer;
import com.meltetec.android.mcm.api.value.EcommOrder;
import com.meltetec.android.mcm.api.value.EcommOutreach;
import com.meltetec.android.mcm.api.value.OutreachType;
import com.meltetec.android.mcm.util.StringUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class SalesItem implements HomepageActivityItem {

  public EcommOrder order;

  public SalesItem(EcommOrder order) {
    this.order = order;
  }

  /**
   * The adapter routes view type 1 to the sales bind; chatter rows use 0.
   */
  @Override public int viewType() {
    return 1;
  }

  @Override public DateTime time() {
    // The order's date is handed straight to the DateTime constructor. For items built by
    // fromOrders, that date is never empty.
    return new DateTime(order.date());
  }

  public String title(Context context) {
    EcommOutreach outreach = order.outreach();
    // Formatted as currency in the default locale; in a US locale, for example, 12.5 becomes
    // "$12.50".
    String ecommString = NumberFormat.getCurrencyInstance(Locale.getDefault())
        .format(order.orderTotal());
    if (outreach != null) {
      return context.getString(
          R.string.activity_sales_header, ecommString, order.outreach().name());
    } else {
      return context.getString(R.string.activity_sales_header_untitled, ecommString);
    }
  }

  public String subtitle(Context context) {
    int lineItemCount = order.lines().size();
    EcommCustomer customer = order.customer();
    if (customer != null) {
      // The plural form is chosen by the line count, and the same count is also passed as a string
      // argument: 1 line selects the "one" form, 3 lines the "other" form.
      return context.getResources()
          .getQuantityString(R.plurals.activity_sales_subheader, lineItemCount,
              String.valueOf(lineItemCount), customer.emailAddress());
    } else {
      return context.getResources()
          .getQuantityString(R.plurals.activity_sales_subheader_no_customer, lineItemCount,
              String.valueOf(lineItemCount));
    }
  }

  public String campaignId() {
    return order.campaignId();
  }

  public String outreachId() {
    EcommOutreach outreach = order.outreach();
    if (outreach == null) {
      return null;
    }
    return outreach.id();
  }

  /**
   * Reads the outreach without a null check. isAd, isPostcard and isLandingPage call this only
   * after outreachId() is non-empty, which requires an outreach to be present.
   */
  public OutreachType outreachType() {
    return order.outreach().type();
  }

  public boolean isEmail() {
    return !StringUtils.isEmpty(order.campaignId());
  }

  /**
   * An ad is an order whose outreach has an id and is of type Google or Facebook.
   */
  public boolean isAd() {
    if (StringUtils.isEmpty(outreachId())) {
      return false;
    }
    OutreachType type = outreachType();
    return type == OutreachType.GOOGLE || type == OutreachType.FACEBOOK;
  }

  public boolean isPostcard() {
    return !StringUtils.isEmpty(outreachId()) && outreachType() == OutreachType.POSTCARD;
  }

  public boolean isLandingPage() {
    return !StringUtils.isEmpty(outreachId()) && outreachType() == OutreachType.LANDING_PAGE;
  }

  public static List<SalesItem> fromOrders(List<EcommOrder> orders) {
    List<SalesItem> salesItems = new ArrayList<>();
    for (EcommOrder order : orders) {
      // Orders with an empty date are skipped, because time() builds a DateTime from that date.
      if (!StringUtils.isEmpty(order.date())) {
        salesItems.add(new SalesItem(order));
      }
    }
    return salesItems;
  }
}
