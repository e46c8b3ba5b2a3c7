/*
 * Provides a Lazy tied to a LifecycleOwner. The value is computed on first access or at the
 * owner's onCreate, whichever comes first. Double-checked locking lets concurrent first readers
 * share one successful result.
 */
package com.peltatia.core.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun <T> LifecycleOwner.lifecycleAwareLazy(initializer: () -> T): Lazy<T> {
    return LifecycleAwareLazy(this, initializer)
}

/**
 * A synchronized Lazy that also initializes itself when the owner reaches CREATED, so the value is
 * ready before the first access from a later callback.
 */
private class LifecycleAwareLazy<out T>(owner: LifecycleOwner, initializer: () -> T) : Lazy<T> {

    /**
     * Dropped after success so the lambda and whatever it captures can be released.
     */
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = UninitializedValue

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The observer removes itself, so it forces initialization at most once.
                if (!isInitialized()) value
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val v1 = _value
            if (v1 !== UninitializedValue) return v1 as T
            return synchronized(this) {
                // Read again under the lock, because another thread may have finished initializing
                // after the unlocked check.
                val v2 = _value
                if (v2 !== UninitializedValue) {
                    v2 as T
                } else {
                    // If the initializer throws, both fields keep their old values, so the next
                    // access tries again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue
}
