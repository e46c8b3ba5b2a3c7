package com.peltatia.fluxy

/**
 * The state of one piece of data that a store holds.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Failure<out T>(val exception: Throwable? = null) : Result<T>()
    class Loading<out T> : Result<T>()
    class Empty<out T> : Result<T>()
}
