/*
 * Contract for a product cache kept per store: every method takes a storeId, so entries are
 * addressed by store and product id together.
 */
package com.meltetec.android.mcm.ui.commerce.data;

import com.meltetec.android.mcm.ui.commerce.arch.CacheEntry;

import java.util.List;

import quaravo.v1.Product;

public interface ProductCache {
    CacheEntry<Product> getProductById(String storeId, String productId);
    void addAll(String storeId, List<Product> list);
    void putProduct(String storeId, Product product);
    void clearProductById(String storeId, String productId);
}
