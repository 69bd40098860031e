/*
 * Immutable pager configuration together with the mutable builder that assembles it. The Builder's
 * setters reject null for required references. They record the four int properties in the bit mask
 * set$0, because a primitive left at 0 cannot show whether it was set. autoBuild turns the
 * query-param builder into an ImmutableMap, checks that every required property is present, and
 * then either calls the private constructor or throws an IllegalStateException naming every
 * missing property. PagerSettings.builder() seeds defaults, and PagerSettings.Builder.build()
 * calls injectPartialResponseParam (which reads pagedFieldName() and responseType() here) before
 * autoBuild. Instances expose their seventeen fields through accessors and base equals and
 * hashCode on all of them.
 */
package com.meltetec.android.mcm.pager.external;

import com.google.common.collect.ImmutableMap;
import com.meltetec.android.mcm.pager.PreloadedPage;
import com.meltetec.android.mcm.pager.internal.EmptyPagerView;

/**
 * Only Builder.autoBuild creates instances, since the constructor is private. Of the reference
 * properties, only totalItemsPath, emptyTitle, emptySubtitle and preloadedPage may be null; equals
 * and hashCode handle null for exactly these four.
 */
public final class AutoValue_PagerSettings extends PagerSettings {

  private final PagerSettings.LayoutType layoutType;
  private final String endpoint;
  private final String pagedFieldName;
  /**
   * Null means total_items sits at the top level of the response; injectPartialResponseParam then
   * emits "total_items," with no path prefix.
   */
  private final String totalItemsPath;
  private final Class<? extends PagerItem> responseType;
  /**
   * Never null once built: autoBuild substitutes an empty map when no params were added.
   */
  private final ImmutableMap<String, CharSequence> queryParams;
  private final UiItemAdapter uiItemAdapter;
  private final PagerVHFactory vhFactory;
  private final int itemEventTarget;
  private final int emptyDrawable;
  private final String emptyTitle;
  private final String emptySubtitle;
  private final int emptySubtitleResId;
  private final PreloadedPage preloadedPage;
  private final Class<? extends EmptyPagerView> emptyViewClass;
  private final Class<? extends EmptyPagerView> errorViewClass;
  private final int itemEventTargetNestingLevel;

  /**
   * Stores each argument as given, with no checks; autoBuild has already verified that every
   * required reference is non-null before calling this.
   */
  private AutoValue_PagerSettings(
      PagerSettings.LayoutType layoutType,
      String endpoint,
      String pagedFieldName,
      String totalItemsPath,
      Class<? extends PagerItem> responseType,
      ImmutableMap<String, CharSequence> queryParams,
      UiItemAdapter uiItemAdapter,
      PagerVHFactory vhFactory,
      int itemEventTarget,
      int emptyDrawable,
      String emptyTitle,
      String emptySubtitle,
      int emptySubtitleResId,
      PreloadedPage preloadedPage,
      Class<? extends EmptyPagerView> emptyViewClass,
      Class<? extends EmptyPagerView> errorViewClass,
      int itemEventTargetNestingLevel) {
    this.layoutType = layoutType;
    this.endpoint = endpoint;
    this.pagedFieldName = pagedFieldName;
    this.totalItemsPath = totalItemsPath;
    this.responseType = responseType;
    this.queryParams = queryParams;
    this.uiItemAdapter = uiItemAdapter;
    this.vhFactory = vhFactory;
    this.itemEventTarget = itemEventTarget;
    this.emptyDrawable = emptyDrawable;
    this.emptyTitle = emptyTitle;
    this.emptySubtitle = emptySubtitle;
    this.emptySubtitleResId = emptySubtitleResId;
    this.preloadedPage = preloadedPage;
    this.emptyViewClass = emptyViewClass;
    this.errorViewClass = errorViewClass;
    this.itemEventTargetNestingLevel = itemEventTargetNestingLevel;
  }

  @Override
  public PagerSettings.LayoutType layoutType() {
    return layoutType;
  }

  @Override
  public String endpoint() {
    return endpoint;
  }

  @Override
  public String pagedFieldName() {
    return pagedFieldName;
  }

  @Override
  public String totalItemsPath() {
    return totalItemsPath;
  }

  @Override
  public Class<? extends PagerItem> responseType() {
    return responseType;
  }

  @Override
  public ImmutableMap<String, CharSequence> queryParams() {
    return queryParams;
  }

  @Override
  public UiItemAdapter uiItemAdapter() {
    return uiItemAdapter;
  }

  @Override
  public PagerVHFactory vhFactory() {
    return vhFactory;
  }

  @Override
  public int itemEventTarget() {
    return itemEventTarget;
  }

  @Override
  public int emptyDrawable() {
    return emptyDrawable;
  }

  @Override
  public String emptyTitle() {
    return emptyTitle;
  }

  @Override
  public String emptySubtitle() {
    return emptySubtitle;
  }

  @Override
  public int emptySubtitleResId() {
    return emptySubtitleResId;
  }

  @Override
  public PreloadedPage preloadedPage() {
    return preloadedPage;
  }

  @Override
  public Class<? extends EmptyPagerView> emptyViewClass() {
    return emptyViewClass;
  }

  @Override
  public Class<? extends EmptyPagerView> errorViewClass() {
    return errorViewClass;
  }

  @Override
  public int itemEventTargetNestingLevel() {
    return itemEventTargetNestingLevel;
  }

  /**
   * The prefix is "PagerSettings{" rather than this class's name, and null properties print as
   * "null".
   */
  @Override
  public String toString() {
    return "PagerSettings{"
        + "layoutType=" + layoutType + ", "
        + "endpoint=" + endpoint + ", "
        + "pagedFieldName=" + pagedFieldName + ", "
        + "totalItemsPath=" + totalItemsPath + ", "
        + "responseType=" + responseType + ", "
        + "queryParams=" + queryParams + ", "
        + "uiItemAdapter=" + uiItemAdapter + ", "
        + "vhFactory=" + vhFactory + ", "
        + "itemEventTarget=" + itemEventTarget + ", "
        + "emptyDrawable=" + emptyDrawable + ", "
        + "emptyTitle=" + emptyTitle + ", "
        + "emptySubtitle=" + emptySubtitle + ", "
        + "emptySubtitleResId=" + emptySubtitleResId + ", "
        + "preloadedPage=" + preloadedPage + ", "
        + "emptyViewClass=" + emptyViewClass + ", "
        + "errorViewClass=" + errorViewClass + ", "
        + "itemEventTargetNestingLevel=" + itemEventTargetNestingLevel
        + "}";
  }

  /**
   * Accepts any PagerSettings, not just this class, and reads the other side through its
   * accessors. The four nullable properties count as equal when both are null; the rest are
   * compared with equals directly, relying on autoBuild's non-null guarantee.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PagerSettings) {
      PagerSettings that = (PagerSettings) o;
      return (this.layoutType.equals(that.layoutType()))
           && (this.endpoint.equals(that.endpoint()))
           && (this.pagedFieldName.equals(that.pagedFieldName()))
           && ((this.totalItemsPath == null) ? (that.totalItemsPath() == null) : this.totalItemsPath.equals(that.totalItemsPath()))
           && (this.responseType.equals(that.responseType()))
           && (this.queryParams.equals(that.queryParams()))
           && (this.uiItemAdapter.equals(that.uiItemAdapter()))
           && (this.vhFactory.equals(that.vhFactory()))
           && (this.itemEventTarget == that.itemEventTarget())
           && (this.emptyDrawable == that.emptyDrawable())
           && ((this.emptyTitle == null) ? (that.emptyTitle() == null) : this.emptyTitle.equals(that.emptyTitle()))
           && ((this.emptySubtitle == null) ? (that.emptySubtitle() == null) : this.emptySubtitle.equals(that.emptySubtitle()))
           && (this.emptySubtitleResId == that.emptySubtitleResId())
           && ((this.preloadedPage == null) ? (that.preloadedPage() == null) : this.preloadedPage.equals(that.preloadedPage()))
           && (this.emptyViewClass.equals(that.emptyViewClass()))
           && (this.errorViewClass.equals(that.errorViewClass()))
           && (this.itemEventTargetNestingLevel == that.itemEventTargetNestingLevel());
    }
    return false;
  }

  /**
   * Starting from 1, each step multiplies by 1000003 and XORs in one property's hash, in field
   * order; int properties are XORed by value and null contributes 0. For example, after the first
   * step h$ is 1000003 ^ layoutType.hashCode(), and later multiplications wrap around in int
   * arithmetic. Because equals compares the same properties, equal objects get equal hashes.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= layoutType.hashCode();
    h$ *= 1000003;
    h$ ^= endpoint.hashCode();
    h$ *= 1000003;
    h$ ^= pagedFieldName.hashCode();
    h$ *= 1000003;
    h$ ^= (totalItemsPath == null) ? 0 : totalItemsPath.hashCode();
    h$ *= 1000003;
    h$ ^= responseType.hashCode();
    h$ *= 1000003;
    h$ ^= queryParams.hashCode();
    h$ *= 1000003;
    h$ ^= uiItemAdapter.hashCode();
    h$ *= 1000003;
    h$ ^= vhFactory.hashCode();
    h$ *= 1000003;
    h$ ^= itemEventTarget;
    h$ *= 1000003;
    h$ ^= emptyDrawable;
    h$ *= 1000003;
    h$ ^= (emptyTitle == null) ? 0 : emptyTitle.hashCode();
    h$ *= 1000003;
    h$ ^= (emptySubtitle == null) ? 0 : emptySubtitle.hashCode();
    h$ *= 1000003;
    h$ ^= emptySubtitleResId;
    h$ *= 1000003;
    h$ ^= (preloadedPage == null) ? 0 : preloadedPage.hashCode();
    h$ *= 1000003;
    h$ ^= emptyViewClass.hashCode();
    h$ *= 1000003;
    h$ ^= errorViewClass.hashCode();
    h$ *= 1000003;
    h$ ^= itemEventTargetNestingLevel;
    return h$;
  }

  /**
   * The fields are public, so code that writes them directly skips the setters' null checks and
   * the set$0 bits.
   */
  public static final class Builder extends PagerSettings.Builder {
    public PagerSettings.LayoutType layoutType;
    public String endpoint;
    public String pagedFieldName;
    public String totalItemsPath;
    public Class<? extends PagerItem> responseType;
    public ImmutableMap<String, CharSequence> queryParams;
    /**
     * Once created, this builder owns the query params: queryParamsBuilder() moves any existing
     * queryParams entries into it and clears the map.
     */
    public ImmutableMap.Builder<String, CharSequence> queryParamsBuilder$;
    public UiItemAdapter uiItemAdapter;
    public PagerVHFactory vhFactory;
    public int itemEventTarget;
    public int emptyDrawable;
    public String emptyTitle;
    public String emptySubtitle;
    public int emptySubtitleResId;
    public PreloadedPage preloadedPage;
    public Class<? extends EmptyPagerView> emptyViewClass;
    public Class<? extends EmptyPagerView> errorViewClass;
    public int itemEventTargetNestingLevel;
    /**
     * Bit mask of the int properties that have been set: 1 itemEventTarget, 2 emptyDrawable, 4
     * emptySubtitleResId, 8 itemEventTargetNestingLevel. A value of 15 means all four are set.
     * PagerSettings.builder() sets all four, so it starts at 15.
     */
    public byte set$0;
    @Override
    public PagerSettings.Builder layoutType(PagerSettings.LayoutType layoutType) {
      // Each required reference setter fails fast with a NullPointerException whose message is
      // "Null " plus the property name.
      if (layoutType == null) {
        throw new NullPointerException("Null layoutType");
      }
      this.layoutType = layoutType;
      return this;
    }
    @Override
    public PagerSettings.Builder endpoint(String endpoint) {
      if (endpoint == null) {
        throw new NullPointerException("Null endpoint");
      }
      this.endpoint = endpoint;
      return this;
    }
    @Override
    public PagerSettings.Builder pagedFieldName(String pagedFieldName) {
      if (pagedFieldName == null) {
        throw new NullPointerException("Null pagedFieldName");
      }
      this.pagedFieldName = pagedFieldName;
      return this;
    }
    /**
     * build() calls this through injectPartialResponseParam before autoBuild. So an unset
     * pagedFieldName surfaces here as "Property \"pagedFieldName\" has not been set", not as
     * autoBuild's missing-properties message.
     */
    @Override
    public String pagedFieldName() {
      if (pagedFieldName == null) {
        throw new IllegalStateException("Property \"pagedFieldName\" has not been set");
      }
      return pagedFieldName;
    }
    /**
     * Unlike the other getters, this returns null without throwing, because null is a meaningful
     * value for injectPartialResponseParam.
     */
    @Override
    public String totalItemsPath() {
      return totalItemsPath;
    }
    @Override
    public PagerSettings.Builder responseType(Class<? extends PagerItem> responseType) {
      if (responseType == null) {
        throw new NullPointerException("Null responseType");
      }
      this.responseType = responseType;
      return this;
    }
    /**
     * Like pagedFieldName(), this is read by injectPartialResponseParam during build(), so an
     * unset responseType fails here first.
     */
    @Override
    public Class<? extends PagerItem> responseType() {
      if (responseType == null) {
        throw new IllegalStateException("Property \"responseType\" has not been set");
      }
      return responseType;
    }
    /**
     * Created lazily and returned by every later call, so puts from addQueryParam and
     * injectPartialResponseParam accumulate in one builder. Any map already stored in queryParams
     * is copied in and then nulled, so the builder is the single source that autoBuild reads.
     */
    @Override
    public ImmutableMap.Builder<String, CharSequence> queryParamsBuilder() {
      if (queryParamsBuilder$ == null) {
        if (queryParams == null) {
          queryParamsBuilder$ = ImmutableMap.builder();
        } else {
          queryParamsBuilder$ = ImmutableMap.builder();
          queryParamsBuilder$.putAll(queryParams);
          queryParams = null;
        }
      }
      return queryParamsBuilder$;
    }
    @Override
    public PagerSettings.Builder uiItemAdapter(UiItemAdapter uiItemAdapter) {
      if (uiItemAdapter == null) {
        throw new NullPointerException("Null uiItemAdapter");
      }
      this.uiItemAdapter = uiItemAdapter;
      return this;
    }
    @Override
    public PagerSettings.Builder vhFactory(PagerVHFactory vhFactory) {
      if (vhFactory == null) {
        throw new NullPointerException("Null vhFactory");
      }
      this.vhFactory = vhFactory;
      return this;
    }
    /**
     * Primitive setters also OR their bit into set$0; setting the same property again leaves the
     * mask unchanged.
     */
    @Override
    public PagerSettings.Builder itemEventTarget(int itemEventTarget) {
      this.itemEventTarget = itemEventTarget;
      set$0 |= 1;
      return this;
    }
    @Override
    public PagerSettings.Builder emptyDrawable(int emptyDrawable) {
      this.emptyDrawable = emptyDrawable;
      set$0 |= 2;
      return this;
    }
    @Override
    public PagerSettings.Builder emptyTitle(String emptyTitle) {
      this.emptyTitle = emptyTitle;
      return this;
    }
    @Override
    public PagerSettings.Builder emptySubtitle(String emptySubtitle) {
      this.emptySubtitle = emptySubtitle;
      return this;
    }
    @Override
    public PagerSettings.Builder emptySubtitleResId(int emptySubtitleResId) {
      this.emptySubtitleResId = emptySubtitleResId;
      set$0 |= 4;
      return this;
    }
    @Override
    public PagerSettings.Builder emptyViewClass(
        Class<? extends EmptyPagerView> emptyViewClass) {
      if (emptyViewClass == null) {
        throw new NullPointerException("Null emptyViewClass");
      }
      this.emptyViewClass = emptyViewClass;
      return this;
    }
    @Override
    public PagerSettings.Builder errorViewClass(
        Class<? extends EmptyPagerView> errorViewClass) {
      if (errorViewClass == null) {
        throw new NullPointerException("Null errorViewClass");
      }
      this.errorViewClass = errorViewClass;
      return this;
    }
    @Override
    public PagerSettings.Builder itemEventTargetNestingLevel(int itemEventTargetNestingLevel) {
      this.itemEventTargetNestingLevel = itemEventTargetNestingLevel;
      set$0 |= 8;
      return this;
    }
    @Override
    public PagerSettings autoBuild() {
      // buildOrThrow throws IllegalArgumentException on a duplicate key. For example, a client
      // addQueryParam("fields", ...) followed by the "fields" put in injectPartialResponseParam
      // fails here. The builder is not cleared afterwards, so a second build() on the same Builder
      // puts "fields" again and fails the same way.
      if (queryParamsBuilder$ != null) {
        queryParams = queryParamsBuilder$.buildOrThrow();
      } else if (queryParams == null) {
        queryParams = ImmutableMap.of();
      }
      // Succeeds only when all four int bits are set and all eight required references are
      // non-null. Starting from PagerSettings.builder(), the caller still has to supply endpoint,
      // pagedFieldName, responseType, uiItemAdapter and vhFactory.
      if (set$0 == 15 && layoutType != null && endpoint != null && pagedFieldName != null && responseType != null && uiItemAdapter != null && vhFactory != null && emptyViewClass != null && errorViewClass != null) {
        return new AutoValue_PagerSettings(
            layoutType,
            endpoint,
            pagedFieldName,
            totalItemsPath,
            responseType,
            queryParams,
            uiItemAdapter,
            vhFactory,
            itemEventTarget,
            emptyDrawable,
            emptyTitle,
            emptySubtitle,
            emptySubtitleResId,
            preloadedPage,
            emptyViewClass,
            errorViewClass,
            itemEventTargetNestingLevel);
      }
      // Lists every missing property in declaration order, each with a leading space. For example,
      // if only endpoint and vhFactory are unset, the message is "Missing required properties:
      // endpoint vhFactory". Optional properties are never listed.
      StringBuilder missing = new StringBuilder();
      if (layoutType == null) {
        missing.append(" layoutType");
      }
      if (endpoint == null) {
        missing.append(" endpoint");
      }
      if (pagedFieldName == null) {
        missing.append(" pagedFieldName");
      }
      if (responseType == null) {
        missing.append(" responseType");
      }
      if (uiItemAdapter == null) {
        missing.append(" uiItemAdapter");
      }
      if (vhFactory == null) {
        missing.append(" vhFactory");
      }
      if ((set$0 & 1) == 0) {
        missing.append(" itemEventTarget");
      }
      if ((set$0 & 2) == 0) {
        missing.append(" emptyDrawable");
      }
      if ((set$0 & 4) == 0) {
        missing.append(" emptySubtitleResId");
      }
      if (emptyViewClass == null) {
        missing.append(" emptyViewClass");
      }
      if (errorViewClass == null) {
        missing.append(" errorViewClass");
      }
      if ((set$0 & 8) == 0) {
        missing.append(" itemEventTargetNestingLevel");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
