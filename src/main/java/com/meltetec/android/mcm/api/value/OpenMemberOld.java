/*
 * Read-only record of one list member's opens of an email: list, email and address identifiers, an
 * open count and a VIP flag. It has no factory, so it is built only through its Gson adapter, and
 * it can be used as a pager item.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.pager.external.PagerItem;

@AutoValue @Deprecated
public abstract class OpenMemberOld implements PagerItem {
  public static TypeAdapter<OpenMemberOld> typeAdapter(Gson gson) {
    return new AutoValue_OpenMemberOld.GsonTypeAdapter(gson).nullSafe();
  }

  public abstract boolean vip();
  @SerializedName("list_id") public abstract String listId();
  @SerializedName("email_address") public abstract String emailAddress();
  @SerializedName("opens_count") public abstract int opensCount();
  @SerializedName("email_id") public abstract String emailId();
}
