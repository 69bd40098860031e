/*
 * Holds an immutable delivery-status snapshot: two flags, a Status value and counts of emails sent
 * and canceled. No constructor argument is checked, so status may be null, and equals and hashCode
 * treat a null status as a value of its own. The @SerializedName annotations record snake_case
 * JSON keys such as can_cancel for three of the accessors.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_OldDeliveryStatus extends OldDeliveryStatus {

  private final boolean enabled;
  private final boolean canCancel;
  private final Status status;
  private final int emailsSent;
  private final int emailsCanceled;

  public $AutoValue_OldDeliveryStatus(
      boolean enabled,
      boolean canCancel,
      Status status,
      int emailsSent,
      int emailsCanceled) {
    this.enabled = enabled;
    this.canCancel = canCancel;
    this.status = status;
    this.emailsSent = emailsSent;
    this.emailsCanceled = emailsCanceled;
  }

  @Override
  public boolean enabled() {
    return enabled;
  }

  @SerializedName("can_cancel")
  @Override
  public boolean canCancel() {
    return canCancel;
  }

  @Override
  public Status status() {
    return status;
  }

  @SerializedName("emails_sent")
  @Override
  public int emailsSent() {
    return emailsSent;
  }

  @SerializedName("emails_canceled")
  @Override
  public int emailsCanceled() {
    return emailsCanceled;
  }

  @Override
  public String toString() {
    return "OldDeliveryStatus{"
        + "enabled=" + enabled + ", "
        + "canCancel=" + canCancel + ", "
        + "status=" + status + ", "
        + "emailsSent=" + emailsSent + ", "
        + "emailsCanceled=" + emailsCanceled
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OldDeliveryStatus) {
      OldDeliveryStatus that = (OldDeliveryStatus) o;
      // A null status equals only a null status, and otherwise Status.equals decides; the flags
      // and counts compare with ==.
      return (this.enabled == that.enabled())
           && (this.canCancel == that.canCancel())
           && ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()))
           && (this.emailsSent == that.emailsSent())
           && (this.emailsCanceled == that.emailsCanceled());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so enabled=true XORs
    // 1231 into 1000003.
    h ^= enabled ? 1231 : 1237;
    h *= 1000003;
    h ^= canCancel ? 1231 : 1237;
    h *= 1000003;
    // A null status contributes 0, which matches the null branch in equals, so equal objects still
    // hash alike.
    h ^= (status == null) ? 0 : status.hashCode();
    h *= 1000003;
    h ^= emailsSent;
    h *= 1000003;
    h ^= emailsCanceled;
    return h;
  }

}
