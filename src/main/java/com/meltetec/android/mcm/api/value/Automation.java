/*
 * Immutable Gson-mapped value for an automation: id, report summary, status, title, trigger
 * settings and recipients, plus builders for each nested part. The three workflow-type constants
 * tie it to `AutomationEmail_AutomationEmailDetail.Type`. `getWorkflowTypeFromEmailType` converts
 * an email type to one of these strings, and the detail class converts back. `isSeries` and
 * `useAutomationEmailDetail` both read the workflow type through the same null-tolerant lookup of
 * `triggerSettings`.
 */
package com.meltetec.android.mcm.api.value;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.pager.external.PagerItem;

import java.io.Serializable;

@AutoValue
public abstract class Automation implements PagerItem {

  /**
   * The raw `workflow_type` strings compared against `TriggerSettings.workflowType()`; these three
   * are the single-email workflow kinds.
   */
  public static final String WORKFLOW_TYPE_ABANDONED_CART = "abandonedCart";
  public static final String WORKFLOW_TYPE_ABANDONED_BROWSE = "abandonedBrowse";
  public static final String WORKFLOW_TYPE_ONE_CLICK_WELCOME = "singleWelcome";

  public static TypeAdapter<Automation> typeAdapter(Gson gson) {
    // Only the top-level adapter is wrapped with `nullSafe`, so a JSON null here yields a null
    // `Automation`. The nested adapters below are returned unwrapped.
    return new AutoValue_Automation.GsonTypeAdapter(gson).nullSafe();
  }

  public static Builder builder() {
    return new $AutoValue_Automation.Builder();
  }

  public abstract String id();

  @SerializedName("report_summary") public abstract ReportSummary reportSummary();

  public abstract OutreachStatus status();

  public abstract Settings settings();

  @SerializedName("trigger_settings") public abstract TriggerSettings triggerSettings();

  public abstract Recipients recipients();

  /**
   * Exact complement of `useAutomationEmailDetail`. An automation with missing trigger settings, a
   * null workflow type or any unknown type counts as a series.
   */
  public boolean isSeries() {
    return !checkWorkflowType(WORKFLOW_TYPE_ABANDONED_CART, WORKFLOW_TYPE_ABANDONED_BROWSE, WORKFLOW_TYPE_ONE_CLICK_WELCOME);
  }

  /**
   * True only when the workflow type equals one of the three constants exactly, with case
   * mattering.
   */
  public boolean useAutomationEmailDetail() {
    return checkWorkflowType(WORKFLOW_TYPE_ABANDONED_CART, WORKFLOW_TYPE_ABANDONED_BROWSE, WORKFLOW_TYPE_ONE_CLICK_WELCOME);
  }

  /* Internal value objects */

  @AutoValue
  public static abstract class ReportSummary implements Serializable {

    public static TypeAdapter<ReportSummary> typeAdapter(Gson gson) {
      return new AutoValue_Automation_ReportSummary.GsonTypeAdapter(gson);
    }

    public static ReportSummary.Builder builder() {
      return new $AutoValue_Automation_ReportSummary.Builder();
    }

    @SerializedName("open_rate") public abstract double openRate();
    @SerializedName("click_rate") public abstract double clickRate();

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder openRate(double openRate);
      public abstract Builder clickRate(double clickRate);
      public abstract ReportSummary build();
    }
  }

  @AutoValue
  public static abstract class Settings implements Serializable {

    public static TypeAdapter<Settings> typeAdapter(Gson gson) {
      return new AutoValue_Automation_Settings.GsonTypeAdapter(gson);
    }

    public static Settings.Builder builder() {
      return new $AutoValue_Automation_Settings.Builder();
    }

    public abstract String title();

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder title(String title);
      public abstract Settings build();
    }
  }

  @AutoValue
  public static abstract class TriggerSettings implements Serializable {

    public static TypeAdapter<TriggerSettings> typeAdapter(Gson gson) {
      return new AutoValue_Automation_TriggerSettings.GsonTypeAdapter(gson);
    }

    public static TriggerSettings.Builder builder() {
      return new $AutoValue_Automation_TriggerSettings.Builder();
    }

    @SerializedName("workflow_type") public abstract String workflowType();
    @SerializedName("workflow_title") public abstract String workflowTitle();
    @SerializedName("workflow_emails_count") public abstract int workflowEmailsCount();

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder workflowType(String workflowType);
      public abstract Builder workflowTitle(String workflowTitle);
      public abstract Builder workflowEmailsCount(int workflowEmailsCount);
      public abstract TriggerSettings build();
    }
  }

  @AutoValue
  public static abstract class Recipients implements Serializable {

    public static TypeAdapter<Recipients> typeAdapter(Gson gson) {
      return new AutoValue_Automation_Recipients.GsonTypeAdapter(gson);
    }

    public static Recipients.Builder builder() {
      return new $AutoValue_Automation_Recipients.Builder();
    }

    @SerializedName("list_id") public abstract String listId();

    @SerializedName("list_name") public abstract String listName();

    @SerializedName("store_id") public abstract String storeId();

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder listId(String listId);
      public abstract Builder listName(String listName);
      public abstract Builder storeId(String storeId);
      public abstract Recipients build();
    }
  }

  /* Public methods */

  public static String getWorkflowTypeFromEmailType(AutomationEmail_AutomationEmailDetail.Type type) {
    // Inverse of `getEmailTypeFromWorkflowType` for the three mapped types. `NONE` maps to null,
    // and a null `type` throws `NullPointerException` when the switch runs.
    switch (type) {
      case ABANDONED_CART:
        return WORKFLOW_TYPE_ABANDONED_CART;
      case PRODUCT_RETARGETING:
        return WORKFLOW_TYPE_ABANDONED_BROWSE;
      case ONE_CLICK_WELCOME:
        return WORKFLOW_TYPE_ONE_CLICK_WELCOME;
      case NONE:
      default:
        return null;
    }
  }

  /* Private methods */

  @Nullable
  private String getWorkflowType() {
    TriggerSettings triggerSettings = triggerSettings();
    // Guards against a null `triggerSettings()` so that both workflow checks can run on partly
    // filled objects.
    return triggerSettings != null ? triggerSettings.workflowType() : null;
  }

  private boolean checkWorkflowType(String... workflowTypeOptions) {
    for (String workflowTypeOption : workflowTypeOptions) {
      // Calling `equals` on the constant rather than on the workflow type means a null type just
      // fails the match instead of throwing.
      if (workflowTypeOption.equals(getWorkflowType())) {
        return true;
      }
    }
    return false;
  }

  /**
   * None of the properties is marked nullable, so every setter must be called before `build()`, or
   * the AutoValue-generated builder will reject it.
   */
  @AutoValue.Builder
  public static abstract class Builder {
    public abstract Builder id(String id);
    public abstract Builder reportSummary(ReportSummary reportSummary);
    public abstract Builder status(OutreachStatus status);
    public abstract Builder settings(Settings settings);
    public abstract Builder triggerSettings(TriggerSettings triggerSettings);
    public abstract Builder recipients(Recipients recipients);
    public abstract Automation build();
  }

}
