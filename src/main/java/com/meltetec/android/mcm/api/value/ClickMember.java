/*
 * Value type for one member's click record, parsed from JSON by a null-safe Gson adapter. It
 * implements PagerItem and has no builder, so instances come from parsing. The vip key is exposed
 * as isVip(), and clicks is read from the key of the same name.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.pager.external.PagerItem;

@AutoValue
public abstract class ClickMember implements PagerItem {
    public static TypeAdapter<ClickMember> typeAdapter(Gson gson) {
        return new AutoValue_ClickMember.GsonTypeAdapter(gson).nullSafe();
    }

    public abstract int clicks();

    @SerializedName("email_address") public abstract String emailAddress();

    @SerializedName("list_id") public abstract String listId();

    @SerializedName("email_id") public abstract String emailId();

    @SerializedName("vip") public abstract boolean isVip();
}
