/*
 * Immutable Gson-mapped detail of a single automation email: identifiers, status string, delay,
 * settings, recipients, creation time, content type and two flags. Static
 * `getEmailTypeFromWorkflowType` turns a workflow string from `Automation` into the `Type` enum.
 * `neapolitanEntry` combines the content type with the parsed status to pick which action button
 * label to show.
 */
package com.meltetec.android.mcm.api.value;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.model.R;

import java.io.Serializable;

import org.joda.time.DateTime;

@AutoValue
public abstract class AutomationEmail_AutomationEmailDetail implements Serializable {

  public static TypeAdapter<AutomationEmail_AutomationEmailDetail> typeAdapter(Gson gson) {
    // Wrapped with `nullSafe`, so a JSON null at the top level reads as a null detail.
    return new AutoValue_AutomationEmail_AutomationEmailDetail.GsonTypeAdapter(gson).nullSafe();
  }

  public abstract String id();

  @SerializedName("web_id") public abstract int webId();

  /**
   * Kept as a raw string and parsed to `OutreachStatus` only in `neapolitanEntry`, unlike
   * `Automation.status()`, which is typed.
   */
  public abstract String status();

  public abstract Delay delay();

  public abstract Settings settings();

  public abstract Recipients recipients();

  @SerializedName("create_time") public abstract DateTime createTime();

  @SerializedName("content_type") public abstract ContentType contentType();

  @SerializedName("needs_block_refresh") public abstract boolean needsBlockRefresh();

  @SerializedName("has_logo_merge_tag") public abstract boolean hasLogoMergeTag();

  /* Public methods */

  public static AutomationEmail_AutomationEmailDetail.Type getEmailTypeFromWorkflowType(String workflowType) {
    if (Automation.WORKFLOW_TYPE_ABANDONED_CART.equals(workflowType)) {
      return AutomationEmail_AutomationEmailDetail.Type.ABANDONED_CART;
    } else if (Automation.WORKFLOW_TYPE_ABANDONED_BROWSE.equals(workflowType)) {
      return AutomationEmail_AutomationEmailDetail.Type.PRODUCT_RETARGETING;
    } else if (Automation.WORKFLOW_TYPE_ONE_CLICK_WELCOME.equals(workflowType)) {
      return AutomationEmail_AutomationEmailDetail.Type.ONE_CLICK_WELCOME;
    } else {
      return AutomationEmail_AutomationEmailDetail.Type.NONE;
    }
  }

  /**
   * Gets the neapolitan button entry based on the campaign status.
   * @return the entry type
   */
  public NeapolitanEntry neapolitanEntry() {
    OutreachStatus status = OutreachStatus.Companion.fromString(status());

    // Content type is checked before status, so an HTML email in `SENDING` state still gets
    // `DISABLED`.
    if (contentType() == ContentType.HTML) {
      return NeapolitanEntry.DISABLED;
    }

    // `DRAFT` and `PAUSED` allow editing. `SENDING` also allows pausing. Every other parsed status
    // falls through to `DISABLED`.
    if (status == OutreachStatus.DRAFT || status == OutreachStatus.PAUSED) {
      return NeapolitanEntry.EDIT;
    } else if (status == OutreachStatus.SENDING) {
      return NeapolitanEntry.EDIT_AND_PAUSE;
    } else {
      return NeapolitanEntry.DISABLED;
    }
  }

  /**
   * Entries in the Neapolitan.
   */
  public enum NeapolitanEntry {
    /**
     * Each entry carries the string resource id for its button label, fixed when the enum constant
     * is created.
     */
    EDIT(R.string.campaign_detail_edit_preview),
    EDIT_AND_PAUSE(R.string.campaign_detail_pause_edit),
    DISABLED(R.string.campaign_detail_preview);

    private int stringRes;

    NeapolitanEntry(int res) {
      this.stringRes = res;
    }

    public int stringRes() {
      return stringRes;
    }
  }

  public enum Type {
    ABANDONED_CART,
    PRODUCT_RETARGETING,
    ONE_CLICK_WELCOME,
    NONE
  }

  /**
   * Has no builder, so instances come only from its Gson adapter.
   */
  @AutoValue
  public static abstract class Settings implements Serializable {

    public static TypeAdapter<Settings> typeAdapter(Gson gson) {
      return new AutoValue_AutomationEmail_AutomationEmailDetail_Settings.GsonTypeAdapter(gson);
    }

    public abstract String title();

    @SerializedName("subject_line") public abstract String subjectLine();

    @SerializedName("from_name") public abstract String fromName();

    @SerializedName("reply_to") public abstract String replyTo();
  }

  @AutoValue
  public static abstract class Delay implements Serializable {

    /**
     * The delay `type` value that `isImmediate` treats as sending right away.
     */
    public static final String DELAY_TYPE_IMMEDIATE = "now";

    public static TypeAdapter<Delay> typeAdapter(Gson gson) {
      return new AutoValue_AutomationEmail_AutomationEmailDetail_Delay.GsonTypeAdapter(gson);
    }

    public static Delay.Builder builder() {
      return new $AutoValue_AutomationEmail_AutomationEmailDetail_Delay.Builder();
    }

    /**
     * The only nullable property in this file, so `amount` may be left unset on the builder.
     */
    @Nullable
    public abstract Integer amount();

    public abstract String type();

    @SerializedName("full_description") public abstract String triggerDescription();

    public boolean isImmediate() {
      // A null `type` returns false rather than throwing, because `equals` is called on the
      // constant.
      return DELAY_TYPE_IMMEDIATE.equals(type());
    }

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder amount(@Nullable Integer amount);

      public abstract Builder type(String type);

      public abstract Builder triggerDescription(String triggerDescription);

      public abstract Delay build();
    }
  }

  /**
   * Like `Settings`, this has no builder and is filled only through its Gson adapter.
   */
  @AutoValue
  public static abstract class Recipients implements Serializable {

    public static TypeAdapter<Recipients> typeAdapter(Gson gson) {
      return new AutoValue_AutomationEmail_AutomationEmailDetail_Recipients.GsonTypeAdapter(gson);
    }

    @SerializedName("list_name") public abstract String listName();

    @SerializedName("list_id") public abstract String listId();
  }
}
