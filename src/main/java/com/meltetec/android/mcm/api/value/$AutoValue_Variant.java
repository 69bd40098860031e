/*
 * Immutable product variant carrying an id, title, url, sku, price, stock count, image url,
 * backorders and visibility strings, and creation and update times. No constructor argument is
 * checked, so every reference field may be null. For that reason equals treats two nulls as
 * matching, and hashCode hashes a null as 0. Several accessors carry snake-case JSON key names.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * AUTO-GENERATED FILE.
 * Modify {@link Variant} if necessary.
 */
abstract class $AutoValue_Variant extends Variant {

  private final String id;
  private final String title;
  private final String url;
  private final String sku;
  /**
   * Held as a double, so a price is a binary floating point value and may not be an exact decimal
   * amount.
   */
  private final double price;
  private final int inventoryQuantity;
  private final String imageUrl;
  private final String backorders;
  private final String visibility;
  /**
   * Equality and hashing of these Joda-Time values defer to DateTime.equals and DateTime.hashCode,
   * which also take chronology and zone into account.
   */
  private final DateTime createdAt;
  private final DateTime updatedAt;

  public $AutoValue_Variant(
      String id,
      String title,
      String url,
      String sku,
      double price,
      int inventoryQuantity,
      String imageUrl,
      String backorders,
      String visibility,
      DateTime createdAt,
      DateTime updatedAt) {
    // Every argument is stored as given, including nulls, so readers of any accessor must be ready
    // for null.
    this.id = id;
    this.title = title;
    this.url = url;
    this.sku = sku;
    this.price = price;
    this.inventoryQuantity = inventoryQuantity;
    this.imageUrl = imageUrl;
    this.backorders = backorders;
    this.visibility = visibility;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String sku() {
    return sku;
  }

  @Override
  public double price() {
    return price;
  }

  @Override
  @SerializedName("inventory_quantity")
  public int inventoryQuantity() {
    return inventoryQuantity;
  }

  @Override
  @SerializedName("image_url")
  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public String backorders() {
    return backorders;
  }

  @Override
  public String visibility() {
    return visibility;
  }

  @Override
  @SerializedName("created_at")
  public DateTime createdAt() {
    return createdAt;
  }

  @Override
  @SerializedName("updated_at")
  public DateTime updatedAt() {
    return updatedAt;
  }

  @Override
  public String toString() {
    return "Variant{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "url=" + url + ", "
        + "sku=" + sku + ", "
        + "price=" + price + ", "
        + "inventoryQuantity=" + inventoryQuantity + ", "
        + "imageUrl=" + imageUrl + ", "
        + "backorders=" + backorders + ", "
        + "visibility=" + visibility + ", "
        + "createdAt=" + createdAt + ", "
        + "updatedAt=" + updatedAt
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Variant) {
      Variant that = (Variant) o;
      // Each reference field matches when both sides are null or equals holds, so a null title
      // equals only another null title. Price compares by bit pattern, so NaN equals NaN while 0.0
      // and -0.0 differ.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
           && ((this.sku == null) ? (that.sku() == null) : this.sku.equals(that.sku()))
           && (Double.doubleToLongBits(this.price) == Double.doubleToLongBits(that.price()))
           && (this.inventoryQuantity == that.inventoryQuantity())
           && ((this.imageUrl == null) ? (that.imageUrl() == null) : this.imageUrl.equals(that.imageUrl()))
           && ((this.backorders == null) ? (that.backorders() == null) : this.backorders.equals(that.backorders()))
           && ((this.visibility == null) ? (that.visibility() == null) : this.visibility.equals(that.visibility()))
           && ((this.createdAt == null) ? (that.createdAt() == null) : this.createdAt.equals(that.createdAt()))
           && ((this.updatedAt == null) ? (that.updatedAt() == null) : this.updatedAt.equals(that.updatedAt()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field contributes 0, matching the null-equals-null rule in equals.
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : this.url.hashCode();
    h *= 1000003;
    h ^= (sku == null) ? 0 : this.sku.hashCode();
    h *= 1000003;
    // Folds the price's 64 bits as high ^ low, the same as Double.hashCode. The compound ^=
    // narrows the long to int, keeping the low 32 bits. Using the bits here keeps hashCode
    // consistent with the bit comparison in equals.
    h ^= (Double.doubleToLongBits(this.price) >>> 32) ^ Double.doubleToLongBits(this.price);
    h *= 1000003;
    h ^= this.inventoryQuantity;
    h *= 1000003;
    h ^= (imageUrl == null) ? 0 : this.imageUrl.hashCode();
    h *= 1000003;
    h ^= (backorders == null) ? 0 : this.backorders.hashCode();
    h *= 1000003;
    h ^= (visibility == null) ? 0 : this.visibility.hashCode();
    h *= 1000003;
    h ^= (createdAt == null) ? 0 : this.createdAt.hashCode();
    h *= 1000003;
    h ^= (updatedAt == null) ? 0 : this.updatedAt.hashCode();
    return h;
  }

}
