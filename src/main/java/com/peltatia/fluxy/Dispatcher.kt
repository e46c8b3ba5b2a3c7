package com.peltatia.fluxy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Routes each action to every registered store that has a reducer for the action's class. The
 * reducers run on the dispatching thread, one store after the other.
 */
class Dispatcher(private val logger: Logger) {

    private val stores = CopyOnWriteArrayList<FluxyStore<*>>()

    fun register(store: FluxyStore<*>) {
        store.dispatcher = this
        stores.add(store)
    }

    infix fun dispatch(action: BaseAction) {
        val handlers = stores.filter { it.handles(action) }
        logger.d("${action.javaClass.simpleName} -> ${handlers.map { it.javaClass.simpleName }}")
        handlers.forEach { it.reduce(action) }
    }

    suspend fun dispatchAsync(action: AsyncAction) = withContext(Dispatchers.Default) {
        dispatch(action)
    }
}
