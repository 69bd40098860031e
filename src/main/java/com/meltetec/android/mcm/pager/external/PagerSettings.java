package com.meltetec.android.mcm.pager.external;

import android.os.Bundle;

import com.google.common.collect.ImmutableMap;
import com.meltetec.android.mcm.pager.PreloadedPage;
import com.meltetec.android.mcm.pager.internal.EmptyPagerView;
import com.meltetec.android.mcm.pager.internal.GenericEmptyPagerView;
import com.meltetec.android.mcm.util.PartialResponseHelper;
import com.meltetec.android.mcm.util.UrlUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Configuration class for the pager. This class knows how to
 * serialize and deserialize itself to and from a {@link Bundle}.
 */
public abstract class PagerSettings implements Serializable {

  /**
   * Bundle key under which writeTo stores the whole settings object and readFrom looks it up.
   */
  private static final String PAGER_SETTINGS_KEY = "pager_settings_key";

  public enum LayoutType {
    LINEAR,
    GRID
  }

  /**
   * Returns null when the bundle holds nothing under PAGER_SETTINGS_KEY. The object goes through
   * Java serialization, so every property type, including the adapter and view-holder factory,
   * must be serializable.
   */
  public static PagerSettings readFrom(Bundle bundle) {
    return (PagerSettings) bundle.getSerializable(PAGER_SETTINGS_KEY);
  }

  public void writeTo(Bundle bundle) {
    bundle.putSerializable(PAGER_SETTINGS_KEY, this);
  }

  /**
   * Create a new PagerSettings object with an updated empty subtitle.
   *
   * @param emptySubtitle new empty subtitle
   * @return PagerSettings
   */
  public PagerSettings updateEmptySubTitle(String emptySubtitle) {
    // Returns a new instance and leaves this one unchanged. build() runs again, so "fields" is
    // recomputed and endpoint and pagedFieldName are checked again.
    return buildUpon()
        .emptySubtitle(emptySubtitle)
        .build();
  }

  /**
   * Creates a new Builder prefilled with the current PagerSettings values.
   * <p>
   * The "fields" query param is not carried over, as {@link Builder#build} injects it again.
   */
  private Builder buildUpon() {
    Builder builder = builder()
        .layoutType(layoutType())
        .endpoint(endpoint())
        .pagedFieldName(pagedFieldName())
        .responseType(responseType())
        .uiItemAdapter(uiItemAdapter())
        .vhFactory(vhFactory())
        .itemEventTarget(itemEventTarget())
        .emptyDrawable(emptyDrawable())
        .emptyTitle(emptyTitle())
        .emptySubtitle(emptySubtitle())
        .emptySubtitleResId(emptySubtitleResId())
        .emptyViewClass(emptyViewClass())
        .errorViewClass(errorViewClass())
        .itemEventTargetNestingLevel(itemEventTargetNestingLevel());

    ImmutableMap.Builder<String, CharSequence> queryParamsBuilder = builder.queryParamsBuilder();
    // Drop the injected "fields" param; build() injects it again
    HashMap<String, CharSequence> settingsParams = new HashMap<>(queryParams());
    // Keeping it would make build() add a second "fields" key, which buildOrThrow rejects with
    // IllegalArgumentException.
    settingsParams.remove("fields");

    queryParamsBuilder.putAll(settingsParams);
    queryParamsBuilder.build();

    return builder;
  }

  /**
   * The layout type of the list that will be used to set up the list.
   *
   * @return LayoutType
   */
  public abstract LayoutType layoutType();

  /**
   * Endpoint, without leading or trailing slash. For example, 'lists'.
   *
   * @return The endpoint
   */
  public abstract String endpoint();

  /**
   * Key of the collection that the pager will be paging through, in the JSON
   * result that server returns. For example, '{ "lists": [] }' has pagedFieldName 'lists'
   *
   * @return pagedFieldName
   */
  public abstract String pagedFieldName();

  /**
   * Path of the object holding `total_items` in the JSON result. A null value means that
   * `total_items` is in the main JSON object. For a JSON response like
   * `{ "lists": [], "meta": { "total_items": 10 } }`, this value should be `"meta"`.
   *
   * @return path to total_items
   */
  public abstract String totalItemsPath();

  /**
   * The type of response the list is working with.
   *
   * @return The response type
   */
  public abstract Class<? extends PagerItem> responseType();

  /**
   * The query params the list will use when grabbing data from the
   * server.
   *
   * @return A map of query param keys and their values.
   */
  public abstract ImmutableMap<String, CharSequence> queryParams();

  /**
   * An adapter that turns the data models into the corresponding UiItems.
   *
   * @return {@link UiItemAdapter}
   */
  public abstract UiItemAdapter uiItemAdapter();

  /**
   * The factory used to create view holders.
   *
   * @return A factory method for creating a view holder.
   */
  public abstract PagerVHFactory vhFactory();

  /**
   * Returns the target of item events, used when binding an onClick event to an item.
   *
   * @return An integer for the target of item events
   */
  public abstract int itemEventTarget();

  /**
   * The drawable that will be shown if the list is empty.
   *
   * @return An integer id of the drawable
   */
  public abstract int emptyDrawable();

  /**
   * The title text that is displayed if the list is empty.
   *
   * @return The string used as the title
   */
  public abstract String emptyTitle();

  /**
   * The subtitle text that is displayed if the list is empty.
   *
   * @return The string used as the subtitle
   */
  public abstract String emptySubtitle();

  /**
   * Resource id of the empty subtitle, for when the string is not readily available.
   *
   * @return a resourceId for the empty subtitle
   */
  public abstract int emptySubtitleResId();

  /**
   * Optionally, the first page of data can be pre-loaded to help the
   * list load immediately.
   *
   * @return The preloaded page
   */
  public abstract PreloadedPage preloadedPage();

  /**
   * The view class the list should use as a view if it is empty.
   *
   * @return The view class that the list should use if it is empty
   */
  public abstract Class<? extends EmptyPagerView> emptyViewClass();

  /**
   * The view class the pager will show on an error.
   * GenericEmptyPagerView is used by default.
   *
   * @return Class<? extends EmptyPagerView>
   */
  public abstract Class<? extends EmptyPagerView> errorViewClass();

  /**
   * Nested item event target level.
   *
   * @return integer representing the number of levels of nested click event targets
   */
  public abstract int itemEventTargetNestingLevel();

  /**
   * Builder for PagerSettings. On build it injects the partial response "fields" query param
   * the pager needs, on top of the query params added by clients.
   */
  public static abstract class Builder {

    public abstract String pagedFieldName();
    public abstract String totalItemsPath();
    public abstract Builder uiItemAdapter(UiItemAdapter adapter);
    public abstract Builder vhFactory(PagerVHFactory vhFactory);
    public abstract Builder layoutType(LayoutType type);
    /**
     * Returns the responseType set on this builder.
     *
     * @see PagerSettings.Builder#injectPartialResponseParam
     * @return responseType for partial response fields injection
     */
    public abstract Class<? extends PagerItem> responseType();
    public abstract Builder emptyDrawable(int drawable);
    public abstract Builder emptyTitle(String title);
    public abstract Builder emptySubtitle(String subTitle);
    public abstract Builder emptySubtitleResId(int resId);
    public abstract Builder itemEventTarget(int itemEventTarget);
    public abstract Builder emptyViewClass(Class<? extends EmptyPagerView> viewClass);
    public abstract Builder errorViewClass(Class<? extends EmptyPagerView> viewClass);
    public abstract Builder responseType(Class<? extends PagerItem> responseType);
    public abstract Builder endpoint(String endpoint);
    public abstract Builder pagedFieldName(String pagedFieldName);
    public abstract Builder itemEventTargetNestingLevel(int nestingLevel);

    /**
     * Adds a query param to the resulting PagerSettings.
     *
     * @param key parameter name
     * @param value parameter value. CharSequence is used instead of String because Bundle needs it.
     * @return {@link PagerSettings.Builder}
     */
    public Builder addQueryParam(String key, CharSequence value) {
      queryParamsBuilder().put(key, value);
      return this;
    }

    /**
     * Perform validation and finalize resulting PagerSettings.
     *
     * Pager also injects the fields parameter to specify which fields should be returned from API
     *
     * @return PagerSettings
     */
    public PagerSettings build() {
      // Must run before autoBuild, which freezes the query param map. Because it puts "fields"
      // unconditionally, build() succeeds at most once per builder, and a client param named
      // "fields" makes it throw on the duplicate key.
      injectPartialResponseParam();
      PagerSettings pagerSettings = autoBuild();
      // These checks run on the built object, so an invalid endpoint or empty pagedFieldName
      // throws after construction and the instance is never returned.
      checkEndpoint(pagerSettings.endpoint());
      checkPagedFieldName(pagerSettings.pagedFieldName());
      return pagerSettings;
    }

    public abstract PagerSettings autoBuild();

    /**
     * Gives access to the query param map under construction.
     *
     * @return ImmutableMap.Builder of query params
     */
    public abstract ImmutableMap.Builder<String, CharSequence> queryParamsBuilder();

    public final String checkEndpoint(String endpoint) {
      UrlUtils.verifyNonEmptyUrl(endpoint);
      // Example: "lists" passes; "/lists" and "lists/" throw IllegalArgumentException.
      if (endpoint.endsWith("/") || endpoint.startsWith("/")) {
        throw new IllegalArgumentException("addEndpoint "
            + "must not start or end with /");
      }
      return endpoint;
    }

    public final String checkPagedFieldName(String pagedField) {
      // autoBuild already rejects a null pagedFieldName, so when called from build() this only
      // catches the empty string.
      if (pagedField == null || pagedField.isEmpty()) {
        throw new IllegalArgumentException(
            "\"pagedFieldName\" cannot be null or empty."
        );
      }
      return pagedField;
    }

    /**
     * Puts the "fields" query param: total_items (under totalItemsPath, if set) followed by the
     * fields of responseType under pagedFieldName.
     */
    public final void injectPartialResponseParam() {
      // Example: totalItemsPath "meta" and pagedFieldName "lists" give "meta.total_items,"
      // followed by the helper's field list for responseType built with the prefix "lists."; a
      // null path gives "total_items," instead.
      String totalItemsField = totalItemsPath() == null
          ? "total_items,"
          : totalItemsPath() + ".total_items,";

      // Fields of responseType, prefixed with the paged field name
      String additionalFields = PartialResponseHelper
          .fieldsQueryValue(responseType(), pagedFieldName() + ".");
      String fields = totalItemsField + additionalFields;

      queryParamsBuilder().put("fields", fields);
    }
  }

  public static Builder builder() {
    // Sets every int property so the bitmask check in autoBuild passes, plus default layout and
    // view classes; callers must still set endpoint, pagedFieldName, responseType, uiItemAdapter
    // and vhFactory before build().
    return new AutoValue_PagerSettings.Builder()
        .layoutType(LayoutType.LINEAR)
        .emptyDrawable(0)
        .emptySubtitleResId(0)
        .emptyViewClass(GenericEmptyPagerView.class)
        .errorViewClass(GenericEmptyPagerView.class)
        .itemEventTarget(1)
        .itemEventTargetNestingLevel(0);
  }
}
