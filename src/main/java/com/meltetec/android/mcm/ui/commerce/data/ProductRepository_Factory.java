/*
 * Dagger factory for ProductRepository that holds three providers. On each get it pulls a Products
 * service, a ProductCache and a positional paged repository, then passes them to the constructor
 * in that order. create wraps the given providers in a new factory, and newInstance builds a
 * repository from ready values without going through providers.
 */
package com.meltetec.android.mcm.ui.commerce.data;

import com.meltetec.android.mcm.paging.viewmodel.PositionalPagedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import quaravo.v1.Product;
import quaravo.v1.Products;

public final class ProductRepository_Factory implements Factory<ProductRepository> {
  public final Provider<Products> productServiceProvider;

  public final Provider<ProductCache> productCacheProvider;

  public final Provider<PositionalPagedRepository<Integer>> pagedRepoProvider;

  public ProductRepository_Factory(Provider<Products> productServiceProvider,
      Provider<ProductCache> productCacheProvider,
      Provider<PositionalPagedRepository<Integer>> pagedRepoProvider) {
    this.productServiceProvider = productServiceProvider;
    this.productCacheProvider = productCacheProvider;
    this.pagedRepoProvider = pagedRepoProvider;
  }

  @Override
  public ProductRepository get() {
    // Each call asks every provider again, so whether repositories share their dependencies
    // depends on how those providers are scoped.
    return newInstance(productServiceProvider.get(), productCacheProvider.get(), pagedRepoProvider.get());
  }

  public static ProductRepository_Factory create(
      Provider<Products> productServiceProvider, Provider<ProductCache> productCacheProvider,
      Provider<PositionalPagedRepository<Integer>> pagedRepoProvider) {
    return new ProductRepository_Factory(productServiceProvider, productCacheProvider, pagedRepoProvider);
  }

  public static ProductRepository newInstance(Products productService, ProductCache productCache,
      PositionalPagedRepository<Integer> pagedRepo) {
    return new ProductRepository(productService, productCache, pagedRepo);
  }
}
