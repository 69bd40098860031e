/*
 * Abstract base for account values, mapping Gson keys for name, subscriber count, last login, pro
 * flag, contact and role; subclasses supply the implementations.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;

public abstract class BaseAccount implements Serializable {

  @SerializedName("account_name") public abstract String accountName();

  @SerializedName("total_subscribers") public abstract int totalSubscribers();

  /**
   * Reading this as a `DateTime` needs a matching adapter registered on the `Gson` instance.
   */
  @SerializedName("last_login") public abstract DateTime lastLogin();

  @SerializedName("pro_enabled") public abstract boolean proEnabled();

  public abstract ContactInfo contact();

  public abstract Role role();
}
