package com.peltatia.fluxy

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

typealias Reducer = (BaseAction) -> Unit

/**
 * The reducers of one store, by the action class each one handles.
 */
class Reducers {
    internal val byAction = ConcurrentHashMap<KClass<out BaseAction>, Reducer>()

    operator fun plus(entry: Pair<KClass<out BaseAction>, Reducer>): Reducers {
        byAction[entry.first] = entry.second
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun <A : BaseAction> addNew(action: KClass<A>, reducer: (A) -> Unit) {
        byAction[action] = { reducer(it as A) }
    }
}

/**
 * Holds a state of type [S], changed only by its reducers, and hands each new state to the
 * collectors of [flow]. [S] must have a constructor without arguments: it gives the initial state.
 */
abstract class FluxyStore<S : Any> {

    val reducers = Reducers()

    internal var dispatcher: Dispatcher? = null

    private val states = MutableSharedFlow<S>(replay = 1, extraBufferCapacity = 256, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    @Volatile
    var state: S = initialState()
        private set

    init {
        states.tryEmit(state)
    }

    /** Called once by the program that registers the stores, after all of them are registered. */
    open fun init() {}

    @Suppress("UNCHECKED_CAST")
    fun initialState(): S =
        ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<S>).getDeclaredConstructor().newInstance()

    fun asNewState(newState: S) {
        state = newState
        states.tryEmit(newState)
    }

    @JvmName("asNewStateOf")
    fun S.asNewState() = asNewState(this)

    fun <A : BaseAction> addNew(reducers: Reducers, action: KClass<A>, reducer: (A) -> Unit) = reducers.addNew(action, reducer)

    @Suppress("UNCHECKED_CAST")
    inline fun <reified A : BaseAction> addNew(noinline reducer: (A) -> Unit): Pair<KClass<out BaseAction>, Reducer> =
        A::class to { action: BaseAction -> reducer(action as A) }

    fun dispatch(action: BaseAction) =
        checkNotNull(dispatcher) { "${javaClass.simpleName} is not registered with a Dispatcher" }.dispatch(action)

    /** The states from now on, starting with the current one when [isInitialState] is true. */
    fun flow(isInitialState: Boolean = true): Flow<S> = if (isInitialState) states else states.drop(1)

    internal fun handles(action: BaseAction) = reducers.byAction.containsKey(action::class)

    internal fun reduce(action: BaseAction) {
        reducers.byAction[action::class]?.invoke(action)
    }
}
