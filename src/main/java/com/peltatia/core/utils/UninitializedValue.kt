/*
 * Marks a lazy value as not yet computed, distinct from null.
 */
package com.peltatia.core.utils

internal object UninitializedValue
