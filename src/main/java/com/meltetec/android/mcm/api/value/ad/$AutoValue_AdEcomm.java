/*
 * Holds one ad entry's image URL, title, total revenue and total purchased count as immutable
 * fields, refusing a null URL or title at construction so later methods can dereference them
 * without checks. equals, hashCode and toString are all built from those four values, and the
 * accessors carry the JSON names Gson sees.
 */
package com.meltetec.android.mcm.api.value.ad;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_AdEcomm extends AdEcomm {

  private final String imageUrl;
  private final String title;
  private final long totalRevenue;
  private final long totalPurchased;

  public $AutoValue_AdEcomm(
      String imageUrl,
      String title,
      long totalRevenue,
      long totalPurchased) {
    if (imageUrl == null) {
      throw new NullPointerException("Null imageUrl");
    }
    this.imageUrl = imageUrl;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    this.totalRevenue = totalRevenue;
    this.totalPurchased = totalPurchased;
  }

  @SerializedName("image_url")
  @Override
  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public String title() {
    return title;
  }

  @SerializedName("total_revenue")
  @Override
  public long totalRevenue() {
    return totalRevenue;
  }

  @SerializedName("total_purchased")
  @Override
  public long totalPurchased() {
    return totalPurchased;
  }

  @Override
  public String toString() {
    return "AdEcomm{"
        + "imageUrl=" + imageUrl + ", "
        + "title=" + title + ", "
        + "totalRevenue=" + totalRevenue + ", "
        + "totalPurchased=" + totalPurchased
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison goes through the other object's accessors, so any AdEcomm with the same four
    // values is equal, not only an instance of this class.
    if (o instanceof AdEcomm) {
      AdEcomm that = (AdEcomm) o;
      return (this.imageUrl.equals(that.imageUrl()))
          && (this.title.equals(that.title()))
          && (this.totalRevenue == that.totalRevenue())
          && (this.totalPurchased == that.totalPurchased());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= imageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    // Folds the long into the int hash by XORing its high and low halves; the compound assignment
    // keeps only the low 32 bits, so 0x100000001 contributes 0.
    h$ ^= (totalRevenue >>> 32) ^ totalRevenue;
    h$ *= 1000003;
    h$ ^= (totalPurchased >>> 32) ^ totalPurchased;
    return h$;
  }

}
