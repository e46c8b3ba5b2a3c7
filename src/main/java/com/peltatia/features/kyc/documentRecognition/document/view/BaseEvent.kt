package com.peltatia.features.kyc.documentRecognition.document.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Null emissions are dropped, so the action only ever receives non-null values.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (t: T) -> Unit) {
    liveData.observe(this, Observer { action(it ?: return@Observer) })
}

/**
 * A LiveData payload meant to be handled once: the first getContentIfNotHandled returns it, later
 * calls return null.
 */
class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
