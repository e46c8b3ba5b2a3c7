package com.peltatia.fluxy

/**
 * Anything that can go through the [Dispatcher] to the stores.
 */
interface BaseAction

/**
 * An action that may be dispatched from a coroutine with [Dispatcher.dispatchAsync].
 */
interface AsyncAction : BaseAction
