/*
 * Carries the variate (multi-variant test) settings of a campaign as an immutable value: two
 * optional winner ids, an int test size, and six lists of alternatives and combinations. The
 * constructor rejects a null list but allows null ids. Accessors hand back the stored list
 * references. The first seven accessors carry Gson SerializedName annotations with snake_case
 * keys. equals and hashCode cover all nine properties, and because the lists are known to be
 * non-null, both methods call the list methods directly.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

abstract class $AutoValue_Campaign_VariateSettings extends Campaign.VariateSettings {

  private final String winningCombinationId;
  private final String winningCampaignId;
  private final int test_size;
  private final List<String> subjectLines;
  private final List<DateTime> sendTimes;
  private final List<String> fromNames;
  private final List<String> replyToAddresses;
  private final List<String> contents;
  private final List<Combination> combinations;

  /**
   * The arguments map one-to-one onto the fields. Each list is kept by reference, so later changes
   * made through a caller's reference show up through the accessors and in equals and hashCode.
   */
  public $AutoValue_Campaign_VariateSettings(
      String winningCombinationId,
      String winningCampaignId,
      int test_size,
      List<String> subjectLines,
      List<DateTime> sendTimes,
      List<String> fromNames,
      List<String> replyToAddresses,
      List<String> contents,
      List<Combination> combinations) {
    this.winningCombinationId = winningCombinationId;
    this.winningCampaignId = winningCampaignId;
    this.test_size = test_size;
    // Each of the six lists is checked before it is stored. A null list throws
    // NullPointerException whose message names it, for example "Null sendTimes", and the object is
    // never created.
    if (subjectLines == null) {
      throw new NullPointerException("Null subjectLines");
    }
    this.subjectLines = subjectLines;
    if (sendTimes == null) {
      throw new NullPointerException("Null sendTimes");
    }
    this.sendTimes = sendTimes;
    if (fromNames == null) {
      throw new NullPointerException("Null fromNames");
    }
    this.fromNames = fromNames;
    if (replyToAddresses == null) {
      throw new NullPointerException("Null replyToAddresses");
    }
    this.replyToAddresses = replyToAddresses;
    if (contents == null) {
      throw new NullPointerException("Null contents");
    }
    this.contents = contents;
    if (combinations == null) {
      throw new NullPointerException("Null combinations");
    }
    this.combinations = combinations;
  }

  @SerializedName("winning_combination_id")
  @Override public String winningCombinationId() {
    return winningCombinationId;
  }

  @SerializedName("winning_campaign_id")
  @Override public String winningCampaignId() {
    return winningCampaignId;
  }

  /**
   * The accessor keeps the underscored name test_size, matching its JSON key.
   */
  @SerializedName("test_size")
  @Override public int test_size() {
    return test_size;
  }

  @SerializedName("subject_lines")
  @Override public List<String> subjectLines() {
    return subjectLines;
  }

  @SerializedName("send_times")
  @Override public List<DateTime> sendTimes() {
    return sendTimes;
  }

  @SerializedName("from_names")
  @Override public List<String> fromNames() {
    return fromNames;
  }

  @SerializedName("reply_to_addresses")
  @Override public List<String> replyToAddresses() {
    return replyToAddresses;
  }

  @Override public List<String> contents() {
    return contents;
  }

  @Override public List<Combination> combinations() {
    return combinations;
  }

  @Override
  public String toString() {
    return "VariateSettings{"
        + "winningCombinationId=" + winningCombinationId + ", "
        + "winningCampaignId=" + winningCampaignId + ", "
        + "test_size=" + test_size + ", "
        + "subjectLines=" + subjectLines + ", "
        + "sendTimes=" + sendTimes + ", "
        + "fromNames=" + fromNames + ", "
        + "replyToAddresses=" + replyToAddresses + ", "
        + "contents=" + contents + ", "
        + "combinations=" + combinations
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Campaign.VariateSettings) {
      Campaign.VariateSettings that = (Campaign.VariateSettings) o;
      // The two ids are compared null-aware, and test_size as a plain int. The six lists use
      // List.equals, which needs the same size and equal elements in the same order, so reordered
      // alternatives make two settings unequal.
      return ((this.winningCombinationId == null) ? (that.winningCombinationId() == null) : this.winningCombinationId.equals(that.winningCombinationId()))
           && ((this.winningCampaignId == null) ? (that.winningCampaignId() == null) : this.winningCampaignId.equals(that.winningCampaignId()))
           && this.test_size == that.test_size()
           && this.subjectLines.equals(that.subjectLines())
           && this.sendTimes.equals(that.sendTimes())
           && this.fromNames.equals(that.fromNames())
           && this.replyToAddresses.equals(that.replyToAddresses())
           && this.contents.equals(that.contents())
           && this.combinations.equals(that.combinations());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same seed, XOR and multiply scheme as the other value types. The int test_size is XORed in
    // directly as its own hash.
    int h = 1000003;
    h ^= (winningCombinationId == null) ? 0 : this.winningCombinationId.hashCode();
    h *= 1000003;
    h ^= (winningCampaignId == null) ? 0 : this.winningCampaignId.hashCode();
    h *= 1000003;
    h ^= test_size;
    h *= 1000003;
    // List hashes are taken without a null guard because the constructor guarantees every list is
    // non-null. List.hashCode depends on element order, which keeps it consistent with equals.
    h ^= this.subjectLines.hashCode();
    h *= 1000003;
    h ^= this.sendTimes.hashCode();
    h *= 1000003;
    h ^= this.fromNames.hashCode();
    h *= 1000003;
    h ^= this.replyToAddresses.hashCode();
    h *= 1000003;
    h ^= this.contents.hashCode();
    h *= 1000003;
    h ^= this.combinations.hashCode();
    return h;
  }

}
