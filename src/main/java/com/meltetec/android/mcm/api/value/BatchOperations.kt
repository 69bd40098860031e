/*
 * Wraps BatchOperation entries into the single object a batch request sends.
 */
package com.meltetec.android.mcm.api.value

data class BatchOperations(val operations: List<BatchOperation>)
