/*
 * Holds one API key in the public field apikey, which the constructor sets.
 */
package com.meltetec.android.mcm.api.value;

public class ChimpChatterRequest {

  public String apikey;

  public ChimpChatterRequest(String apiKey) {
    apikey = apiKey;
  }

}
