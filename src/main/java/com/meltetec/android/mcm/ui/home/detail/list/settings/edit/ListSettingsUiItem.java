/*
 * Holds one list's settings as editable fields together with final copies of most of them, both
 * filled from the same Audience in the constructor. The screen writes edits into the editable
 * fields through restoreDataFromUi, updateAddressFromUi and the two notification setters. The
 * final copies never change, so the change checks always compare against the values loaded at
 * construction. Subject, language and the email type option have no original copy, so edits to
 * them cannot be detected here.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit;

import com.meltetec.android.mcm.api.value.AddressInfo;
import com.meltetec.android.mcm.api.value.Audience;
import com.meltetec.android.mcm.api.value.CampaignDefaults;
import com.meltetec.android.mcm.api.value.ContactInfo;
import com.meltetec.android.mcm.ui.address.ListSettingsAddressInfo;
import com.meltetec.android.mcm.util.AddressUtils;

import java.io.Serializable;
import java.util.Objects;

public class ListSettingsUiItem implements Serializable {
  public String permissionReminder;
  /**
   * Each original value is set once in the constructor and is the baseline for every comparison
   * below.
   */
  public final String originalPermissionReminder;

  public String fromName;
  public final String originalFromName;

  public String fromEmailAddress;
  public final String originalFromEmailAddress;

  public String subject;

  public String name;
  public final String originalName;

  public boolean emailTypeOption;

  public AddressInfo addressInfo;
  public final AddressInfo originalAddressInfo;

  public String companyName;
  public final String originalCompanyName;

  public String language;

  public String notifyOnSubscribe;
  public final String originalNotifyOnSubscribe;

  public String notifyOnUnsubscribe;
  public final String originalNotifyOnUnsubscribe;

  /**
   * The campaign defaults and contact info of list must be non-null, because their getters are
   * called on them directly.
   */
  public ListSettingsUiItem(Audience list) {
    name = list.getName();
    originalName = list.getName();

    permissionReminder = list.getPermissionReminder();
    originalPermissionReminder = list.getPermissionReminder();

    CampaignDefaults campaignDefaults = list.getCampaignDefaults();
    fromName = campaignDefaults.getFromName();
    originalFromName = campaignDefaults.getFromName();
    fromEmailAddress = campaignDefaults.getFromEmail();
    originalFromEmailAddress = campaignDefaults.getFromEmail();

    ContactInfo contactInfo = list.getContact();
    companyName = contactInfo.company();
    originalCompanyName = contactInfo.company();

    subject = campaignDefaults.getSubject();

    language = campaignDefaults.getLanguage();

    emailTypeOption = list.getEmailTypeOption();

    notifyOnSubscribe = list.getNotifyOnSubscribe();
    originalNotifyOnSubscribe = list.getNotifyOnSubscribe();
    notifyOnUnsubscribe = list.getNotifyOnUnsubscribe();
    originalNotifyOnUnsubscribe = list.getNotifyOnUnsubscribe();

    addressInfo = AddressInfo.builder()
        .address1(contactInfo.address1())
        .address2(contactInfo.address2())
        .city(contactInfo.city())
        .state(contactInfo.state())
        .zip(contactInfo.zip())
        .country(contactInfo.country())
        .build();

    // Built as a second, separate object so originalAddressInfo is never the same reference as
    // addressInfo, even before any edit.
    originalAddressInfo = AddressInfo.builder()
        .address1(contactInfo.address1())
        .address2(contactInfo.address2())
        .city(contactInfo.city())
        .state(contactInfo.state())
        .zip(contactInfo.zip())
        .country(contactInfo.country())
        .build();
  }

  public String name() {
    return name;
  }

  public String permissionReminder() {
    return permissionReminder;
  }

  public String fromName() {
    return fromName;
  }

  public String fromEmailAddress() {
    return fromEmailAddress;
  }

  public String companyName() {
    return companyName;
  }

  /**
   * Each null part becomes an empty string before formatting, and country is not passed at all.
   * For example address1 "1 Main St" and city "Springfield" with the rest null are passed as "1
   * Main St", "", "Springfield", "", "".
   */
  public String oneLineAddress() {
    return AddressUtils.oneLineAddress(
        addressInfo.address1() != null ? addressInfo.address1() : "",
        addressInfo.address2() != null ? addressInfo.address2() : "",
        addressInfo.city() != null ? addressInfo.city() : "",
        addressInfo.state() != null ? addressInfo.state() : "",
        addressInfo.zip() != null ? addressInfo.zip() : ""
    );
  }

  public AddressInfo addressInfo() {
    return addressInfo;
  }

  public String subject() {
    return subject;
  }

  public String language() {
    return language;
  }

  public boolean emailTypeOption() {
    return emailTypeOption;
  }

  public String notifyOnSubscribe() {
    return notifyOnSubscribe;
  }

  public String notifyOnUnsubscribe() {
    return notifyOnUnsubscribe;
  }

  /**
   * Overwrites only these six editable fields; the originals, address, company, subject, language
   * and email type option are left as they are.
   */
  public void restoreDataFromUi(String listNameInput, String permissionReminderInput,
      String fromNameInput, String emailFromAddressInput, String notifyOnSubscribeInput,
      String notifyOnUnsubscribeInput) {
    this.name = listNameInput;
    this.permissionReminder = permissionReminderInput;
    this.fromName = fromNameInput;
    this.fromEmailAddress = emailFromAddressInput;
    this.notifyOnSubscribe = notifyOnSubscribeInput;
    this.notifyOnUnsubscribe = notifyOnUnsubscribeInput;
  }

  public String originalName() {
    return originalName;
  }

  public String originalPermissionReminder() {
    return originalPermissionReminder;
  }

  public String originalFromName() {
    return originalFromName;
  }

  public String originalFromEmailAddress() {
    return originalFromEmailAddress;
  }

  /**
   * Replaces the address reference and the company name from the address screen, so
   * hasAddressChanged can then see both.
   */
  public void updateAddressFromUi(ListSettingsAddressInfo listSettingsAddressInfo) {
    addressInfo = listSettingsAddressInfo.addressInfo();
    companyName = listSettingsAddressInfo.organization();
  }

  /**
   * Stores the new value and returns true only when it differs from the original, e.g. original
   * "x" and input "x" gives false, input "y" gives true. The original must be non-null because
   * equals is called on it.
   */
  public boolean updateNewSubscribesNotificationsFromUi(String newSubscriberNotifications) {
    notifyOnSubscribe = newSubscriberNotifications;
    return !originalNotifyOnSubscribe.equals(newSubscriberNotifications);
  }

  /**
   * Works the same way as the subscribe variant, against originalNotifyOnUnsubscribe.
   */
  public boolean updateUnsubscribesNotificationsFromUi(String unsubscribesNotifications) {
    notifyOnUnsubscribe = unsubscribesNotifications;
    return !originalNotifyOnUnsubscribe.equals(unsubscribesNotifications);
  }

  /**
   * Objects.equals treats two nulls as equal, so a part that was null and is still null counts as
   * unchanged. Country and company are compared here even though oneLineAddress shows neither.
   */
  public boolean hasAddressChanged() {
    return !Objects.equals(originalAddressInfo.address1(), addressInfo.address1())
        || !Objects.equals(originalAddressInfo.address2(), addressInfo.address2())
        || !Objects.equals(originalAddressInfo.city(), addressInfo.city())
        || !Objects.equals(originalAddressInfo.state(), addressInfo.state())
        || !Objects.equals(originalAddressInfo.zip(), addressInfo.zip())
        || !Objects.equals(originalAddressInfo.country(), addressInfo.country())
        || !Objects.equals(originalCompanyName, companyName);
  }
}
