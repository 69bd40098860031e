/*
 * Describes one explore item: a category, a title, a description, action text and URL, an image
 * URL and target, and flags for pro and paid features. It is an immutable value with no builder
 * and no null checks, so every string may be null. The @SerializedName keys map title, description
 * and action to "mobile_"-prefixed JSON names and the other fields to snake_case, while category
 * keeps its own name. equals, hashCode and toString cover all nine fields in declaration order.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_ExploreItemsResponse_ExploreWebItem extends ExploreItemsResponse.ExploreWebItem {

  private final String category;
  private final String title;
  private final String description;
  private final String action;
  private final String actionUrl;
  private final String imageUrl;
  private final String imageTarget;
  private final boolean isProFeature;
  private final boolean isPaidFeature;

  public $AutoValue_ExploreItemsResponse_ExploreWebItem(
      String category,
      String title,
      String description,
      String action,
      String actionUrl,
      String imageUrl,
      String imageTarget,
      boolean isProFeature,
      boolean isPaidFeature) {
    // No field is validated, so an item can be built even when every string is missing.
    this.category = category;
    this.title = title;
    this.description = description;
    this.action = action;
    this.actionUrl = actionUrl;
    this.imageUrl = imageUrl;
    this.imageTarget = imageTarget;
    this.isProFeature = isProFeature;
    this.isPaidFeature = isPaidFeature;
  }

  @Override
  public String category() {
    return category;
  }

  @SerializedName("mobile_title")
  @Override
  public String title() {
    return title;
  }

  @SerializedName("mobile_description")
  @Override
  public String description() {
    return description;
  }

  @SerializedName("mobile_action")
  @Override
  public String action() {
    return action;
  }

  @SerializedName("action_url")
  @Override
  public String actionUrl() {
    return actionUrl;
  }

  @SerializedName("image_url")
  @Override
  public String imageUrl() {
    return imageUrl;
  }

  @SerializedName("image_target")
  @Override
  public String imageTarget() {
    return imageTarget;
  }

  @SerializedName("pro_feature")
  @Override
  public boolean isProFeature() {
    return isProFeature;
  }

  @SerializedName("paid_feature")
  @Override
  public boolean isPaidFeature() {
    return isPaidFeature;
  }

  /**
   * Labels the output with the simple name ExploreWebItem rather than the outer class name.
   */
  @Override
  public String toString() {
    return "ExploreWebItem{"
        + "category=" + category + ", "
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "action=" + action + ", "
        + "actionUrl=" + actionUrl + ", "
        + "imageUrl=" + imageUrl + ", "
        + "imageTarget=" + imageTarget + ", "
        + "isProFeature=" + isProFeature + ", "
        + "isPaidFeature=" + isPaidFeature
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExploreItemsResponse.ExploreWebItem) {
      ExploreItemsResponse.ExploreWebItem that = (ExploreItemsResponse.ExploreWebItem) o;
      // Each string pair matches when both are null or both are equal. The two flags are compared
      // as primitives, so a pro item never equals a non-pro item with the same text.
      return (this.category == null ? that.category() == null : this.category.equals(that.category()))
          && (this.title == null ? that.title() == null : this.title.equals(that.title()))
          && (this.description == null ? that.description() == null : this.description.equals(that.description()))
          && (this.action == null ? that.action() == null : this.action.equals(that.action()))
          && (this.actionUrl == null ? that.actionUrl() == null : this.actionUrl.equals(that.actionUrl()))
          && (this.imageUrl == null ? that.imageUrl() == null : this.imageUrl.equals(that.imageUrl()))
          && (this.imageTarget == null ? that.imageTarget() == null : this.imageTarget.equals(that.imageTarget()))
          && this.isProFeature == that.isProFeature()
          && this.isPaidFeature == that.isPaidFeature();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (category == null) ? 0 : category.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= (action == null) ? 0 : action.hashCode();
    h *= 1000003;
    h ^= (actionUrl == null) ? 0 : actionUrl.hashCode();
    h *= 1000003;
    h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    h *= 1000003;
    h ^= (imageTarget == null) ? 0 : imageTarget.hashCode();
    h *= 1000003;
    // Booleans fold in as 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    // Either flag value therefore changes the hash, unlike a null string, which adds 0.
    h ^= isProFeature ? 1231 : 1237;
    h *= 1000003;
    h ^= isPaidFeature ? 1231 : 1237;
    return h;
  }

}
