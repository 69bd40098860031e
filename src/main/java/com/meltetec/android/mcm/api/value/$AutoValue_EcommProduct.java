/*
 * Holds one e-commerce product line as an immutable value: an id, a product id, a title, a
 * quantity, a price and an optional image URL. Values come either from the constructor or from the
 * nested Builder. Builder.build() checks each required field and then passes all six to the
 * AutoValue_EcommProduct constructor. The accessors carry Gson @SerializedName keys such as
 * "product_id". equals, hashCode and toString all read the same six fields, so two products with
 * matching values behave as the same map key.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_EcommProduct extends EcommProduct {

  private final String id;
  private final String productId;
  private final String productTitle;
  private final Integer quantity;
  private final Double price;
  private final String imageUrl;

  public $AutoValue_EcommProduct(
      String id,
      String productId,
      String productTitle,
      Integer quantity,
      Double price,
      String imageUrl) {
    // Every field except imageUrl is required. A null here fails at once with the field's name,
    // which lets equals and hashCode dereference those five fields without null checks.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (productId == null) {
      throw new NullPointerException("Null productId");
    }
    this.productId = productId;
    if (productTitle == null) {
      throw new NullPointerException("Null productTitle");
    }
    this.productTitle = productTitle;
    if (quantity == null) {
      throw new NullPointerException("Null quantity");
    }
    this.quantity = quantity;
    if (price == null) {
      throw new NullPointerException("Null price");
    }
    this.price = price;
    // imageUrl is the one optional field and may stay null.
    this.imageUrl = imageUrl;
  }

  @Override
  public String id() {
    return id;
  }

  @SerializedName("product_id")
  @Override
  public String productId() {
    return productId;
  }

  @SerializedName("product_title")
  @Override
  public String productTitle() {
    return productTitle;
  }

  @Override
  public Integer quantity() {
    return quantity;
  }

  @Override
  public Double price() {
    return price;
  }

  @SerializedName("image_url")
  @Override
  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public String toString() {
    return "EcommProduct{"
        + "id=" + id + ", "
        + "productId=" + productId + ", "
        + "productTitle=" + productTitle + ", "
        + "quantity=" + quantity + ", "
        + "price=" + price + ", "
        + "imageUrl=" + imageUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EcommProduct) {
      EcommProduct that = (EcommProduct) o;
      // The other object is read through its accessors, not its fields, so any EcommProduct
      // instance matches when all six values match. Only imageUrl needs the null-aware test.
      return this.id.equals(that.id())
          && this.productId.equals(that.productId())
          && this.productTitle.equals(that.productTitle())
          && this.quantity.equals(that.quantity())
          && this.price.equals(that.price())
          && (this.imageUrl == null ? that.imageUrl() == null : this.imageUrl.equals(that.imageUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order: h starts at 1, and each step does h = (h * 1000003) ^
    // field.hashCode(). int overflow wraps silently, and a null imageUrl contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= productId.hashCode();
    h *= 1000003;
    h ^= productTitle.hashCode();
    h *= 1000003;
    h ^= quantity.hashCode();
    h *= 1000003;
    h ^= price.hashCode();
    h *= 1000003;
    h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    return h;
  }

  /**
   * Collects fields one call at a time. Every setter except imageUrl rejects null at once, and
   * unset fields stay null until build() checks them.
   */
  public static class Builder extends EcommProduct.Builder {
    private String id;
    private String productId;
    private String productTitle;
    private Integer quantity;
    private Double price;
    private String imageUrl;
    @Override
    public EcommProduct.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public EcommProduct.Builder productId(String productId) {
      if (productId == null) {
        throw new NullPointerException("Null productId");
      }
      this.productId = productId;
      return this;
    }
    @Override
    public EcommProduct.Builder productTitle(String productTitle) {
      if (productTitle == null) {
        throw new NullPointerException("Null productTitle");
      }
      this.productTitle = productTitle;
      return this;
    }
    @Override
    public EcommProduct.Builder quantity(Integer quantity) {
      if (quantity == null) {
        throw new NullPointerException("Null quantity");
      }
      this.quantity = quantity;
      return this;
    }
    @Override
    public EcommProduct.Builder price(Double price) {
      if (price == null) {
        throw new NullPointerException("Null price");
      }
      this.price = price;
      return this;
    }
    @Override
    public EcommProduct.Builder imageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public EcommProduct build() {
      // If any required field is still null, build() throws instead of returning a partial
      // product.
      if (this.id == null
          || this.productId == null
          || this.productTitle == null
          || this.quantity == null
          || this.price == null) {
        // Lists each missing name in declaration order with a leading space. For example, a
        // builder given only id and price throws "Missing required properties: productId
        // productTitle quantity".
        StringBuilder missing = new StringBuilder();
        if (this.id == null) {
          missing.append(" id");
        }
        if (this.productId == null) {
          missing.append(" productId");
        }
        if (this.productTitle == null) {
          missing.append(" productTitle");
        }
        if (this.quantity == null) {
          missing.append(" quantity");
        }
        if (this.price == null) {
          missing.append(" price");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_EcommProduct(
          this.id,
          this.productId,
          this.productTitle,
          this.quantity,
          this.price,
          this.imageUrl);
    }
  }

}
