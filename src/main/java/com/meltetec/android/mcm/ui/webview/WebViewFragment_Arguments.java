/*
 * Builds and reads the arguments Bundle for WebViewFragment. Each args variant stores the values
 * for one navigation path plus an "Arbiter.Path" string naming that path, and rejects a null url
 * with IllegalArgumentException. newInstanceNuniTemplateSelection attaches such a bundle to a new
 * fragment. bind then copies each known key that is present into the fragment's fields and always
 * sets path.
 */
package com.meltetec.android.mcm.ui.webview;

import android.os.Bundle;

public class WebViewFragment_Arguments {
  public static Bundle argsNuniTemplateSelection(String url, boolean allowLinkClicking) {
    Bundle __extras = new Bundle();
    if (url==null) throw new IllegalArgumentException("Argument url is null without a @Nullable annotation");
    __extras.putString("url", url);
    __extras.putBoolean("allowLinkClicking", allowLinkClicking);
    __extras.putString("Arbiter.Path", "NuniTemplateSelection");
    return __extras;
  }

  /**
   * Stores only the url and the path name "All$Paths", so after bind allowLinkClicking, title and
   * the other fields keep the fragment's own defaults.
   */
  public static Bundle args(String url) {
    Bundle __extras = new Bundle();
    if (url==null) throw new IllegalArgumentException("Argument url is null without a @Nullable annotation");
    __extras.putString("url", url);
    __extras.putString("Arbiter.Path", "All$Paths");
    return __extras;
  }

  public static Bundle argsPreviewCampaign(String url, String title, int upButtonRes) {
    Bundle __extras = new Bundle();
    if (url==null) throw new IllegalArgumentException("Argument url is null without a @Nullable annotation");
    __extras.putString("url", url);
    // title may be null. The Bundle keeps the key, so bind still finds it and copies the null.
    __extras.putString("title", title);
    __extras.putInt("upButtonRes", upButtonRes);
    __extras.putString("Arbiter.Path", "PreviewCampaign");
    return __extras;
  }

  public static WebViewFragment newInstanceNuniTemplateSelection(String url,
      boolean allowLinkClicking) {
    WebViewFragment __fragment = new WebViewFragment();
    Bundle __extras = argsNuniTemplateSelection(url, allowLinkClicking);
    __fragment.setArguments(__extras);
    return (__fragment);
  }

  public static void bind(final WebViewFragment fragment) {
    Bundle arguments = fragment.getArguments();
    // selectOptionItemLabel, subtitle and previewData are written by no builder in this class, so
    // they are set only when a caller puts them in the bundle directly.
    if (arguments.containsKey("selectOptionItemLabel")) fragment.selectOptionItemLabel = arguments.getString("selectOptionItemLabel");
    if (arguments.containsKey("allowLinkClicking")) fragment.allowLinkClicking = arguments.getBoolean("allowLinkClicking");
    if (arguments.containsKey("subtitle")) fragment.subtitle = arguments.getString("subtitle");
    if (arguments.containsKey("url")) fragment.url = arguments.getString("url");
    if (arguments.containsKey("title")) fragment.title = arguments.getString("title");
    if (arguments.containsKey("upButtonRes")) fragment.upButtonRes = arguments.getInt("upButtonRes");
    if (arguments.containsKey("previewData")) fragment.previewData = arguments.getParcelable("previewData");
    // Read without a containsKey check: getString returns null for a missing key, and that null
    // overwrites any earlier path value.
    fragment.path = arguments.getString("Arbiter.Path");
  }
}
