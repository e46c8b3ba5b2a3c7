package com.peltatia.core.utils

import androidx.lifecycle.LifecycleOwner

/**
 * Wraps initializer in a Lazy bound to this LifecycleOwner.
 */
fun <T> LifecycleOwner.lifecycleAwareLazy(initializer: () -> T): Lazy<T> {
    return LifecycleAwareLazy(this, initializer)
}
