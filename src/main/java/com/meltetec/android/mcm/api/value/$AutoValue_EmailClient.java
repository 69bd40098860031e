/*
 * Pairs a client name with a member count as an immutable value, built directly or through the
 * nested Builder. equals, hashCode and toString use both fields, and client must never be null.
 */
package com.meltetec.android.mcm.api.value;

abstract class $AutoValue_EmailClient extends EmailClient {

  private final String client;
  private final int members;

  public $AutoValue_EmailClient(
      String client,
      int members) {
    if (client == null) {
      throw new NullPointerException("Null client");
    }
    this.client = client;
    this.members = members;
  }

  @Override
  public String client() {
    return client;
  }

  @Override
  public int members() {
    return members;
  }

  @Override
  public String toString() {
    return "EmailClient{"
        + "client=" + client + ", "
        + "members=" + members
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EmailClient) {
      EmailClient that = (EmailClient) o;
      return this.client.equals(that.client())
          && this.members == that.members();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= client.hashCode();
    h *= 1000003;
    // members is an int, so it is XORed in directly. For client hash c and 5 members, h =
    // ((1000003 ^ c) * 1000003) ^ 5, wrapped to int.
    h ^= members;
    return h;
  }

  public static class Builder extends EmailClient.Builder {
    private String client;
    private int members;
    /**
     * Bit 1 records whether members() was called, because an unset int would otherwise look the
     * same as a set 0.
     */
    private byte set$0;
    @Override
    public EmailClient.Builder client(String client) {
      if (client == null) {
        throw new NullPointerException("Null client");
      }
      this.client = client;
      return this;
    }
    @Override
    public EmailClient.Builder members(int members) {
      this.members = members;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public EmailClient build() {
      // Both the flag and client must be set. For example, calling only client("x") fails with
      // "Missing required properties: members".
      if (set$0 != 1 || this.client == null) {
        StringBuilder missing = new StringBuilder();
        if (this.client == null) {
          missing.append(" client");
        }
        if ((set$0 & 1) == 0) {
          missing.append(" members");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_EmailClient(
          this.client,
          this.members);
    }
  }

}
