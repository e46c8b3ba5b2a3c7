package com.peltatia.features.profile

import androidx.lifecycle.Observer

internal class PrivateProfileObserver<T>(
    private val function: (T) -> Unit
) : Observer<T> {
    /**
     * Forwards each emitted value unchanged to the wrapped function.
     */
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    // Observers wrapping the same function are equal, so they can be removed again.
    override fun equals(other: Any?): Boolean =
        other is PrivateProfileObserver<*> && function == other.function

    /**
     * Hashes only the function, matching equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
