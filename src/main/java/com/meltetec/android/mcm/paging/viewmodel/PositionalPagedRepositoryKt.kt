/*
 * Shared default paging config with 20-item pages, exposed to Java as a static field.
 */
@file:JvmName("PositionalPagedRepositoryKt")

package com.meltetec.android.mcm.paging.viewmodel

import androidx.paging.PagingConfig

@JvmField
val defaultConfig: PagingConfig = PositionalPagedRepository.buildConfig(20)
