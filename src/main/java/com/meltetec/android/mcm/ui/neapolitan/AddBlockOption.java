/*
 * Lists the block kinds a content block response can name, each paired with the JSON string Gson
 * reads and writes for it. The SerializedName annotation drives Gson's mapping, while the same
 * string is kept in serializedName so code can get it from getSerializedName without reflection.
 */
package com.meltetec.android.mcm.ui.neapolitan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum AddBlockOption implements Serializable {

  @SerializedName("text")
  ADD_BLOCK_TEXT("text"),
  @SerializedName("boxedText")
  ADD_BLOCK_BOXED_TEXT("boxedText"),
  @SerializedName("divider")
  ADD_BLOCK_DIVIDER("divider"),
  @SerializedName("image")
  ADD_BLOCK_IMAGE("image"),
  @SerializedName("imageGroup")
  ADD_BLOCK_IMAGE_GROUP("imageGroup"),
  @SerializedName("imageCard")
  ADD_BLOCK_IMAGE_CARD("imageCard"),
  @SerializedName("imageCaption")
  ADD_BLOCK_IMAGE_CAPTION("imageCaption"),
  @SerializedName("socialShare")
  ADD_BLOCK_SOCIAL_SHARE("socialShare"),
  @SerializedName("socialFollow")
  ADD_BLOCK_SOCIAL_FOLLOW("socialFollow"),
  @SerializedName("button")
  ADD_BLOCK_BUTTON("button"),
  @SerializedName("footer")
  ADD_BLOCK_FOOTER("footer"),
  @SerializedName("video")
  ADD_BLOCK_VIDEO("video"),
  @SerializedName("productRec")
  ADD_BLOCK_PRODUCT_REC("productRec"),
  @SerializedName("promoCode")
  ADD_BLOCK_PROMO_CODE("promoCode"),
  @SerializedName("product")
  ADD_BLOCK_PRODUCT("product"),
  @SerializedName("abandonedCart")
  ABANDONED_CART("abandonedCart");

  /**
   * Holds the same text as the constant's SerializedName annotation. The two must be changed
   * together, or Gson output and getSerializedName will disagree.
   */
  private String serializedName;

  AddBlockOption(String serializedName) {
    this.serializedName = serializedName;
  }

  public String getSerializedName() {
    return serializedName;
  }
}
