/*
 * Registers a Kodein module's bindings. When invoked with a Kodein.Builder, it declares a run of
 * untagged singletons and adds nine of them to one shared set binding. The constructor values
 * clientId and clientSecret are captured only by the factories for the third and fourth bindings.
 * Every other factory is a preset object. After the first four bindings, the calls follow a
 * repeating pattern: a store singleton, then a set entry, and later a default singleton before
 * each such pair.
 */
package com.peltatia.core.common.di

import com.peltatia.core.extensions.KodeinUtilsBindStoreBindDefault2
import com.peltatia.core.extensions.KodeinUtilsBindStoreInSet1
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.bindings.InSet
import org.kodein.di.bindings.Singleton

// Each store is bound as a singleton of its own type and then added to a shared set binding.
internal class FluxModuleCreate1(private val clientId: Int, private val clientSecret: String) : (Kodein.Builder) -> Unit {
    /**
     * Each call only declares bindings on the builder passed in. Nothing is resolved or created
     * here, because Singleton holds its factory until the binding is first retrieved.
     */
    override fun invoke(builder: Kodein.Builder) {
        // In every call here, the two nulls after the bound type give no tag and leave override
        // handling at the builder's default. The true passed to Singleton asks for synchronized
        // creation, so the factory runs at most once even when the value is retrieved from several
        // threads.
        builder.Bind(TT(com.peltatia.core.common.di.BindDefault1()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.SingletonDefault1()), null, true, createLambda1))
        builder.Bind(TT(com.peltatia.core.common.di.BindDefault2()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.SingletonDefault2()), null, true, createLambda2))
        // The factory is built from clientId and clientSecret when the module runs, so a different
        // client needs a new module instance. This binding and the next are the only ones that
        // read those values.
        builder.Bind(TT(com.peltatia.core.common.di.BindDefault3()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.SingletonDefault3()), null, true, createLambda3(clientId, clientSecret)))
        builder.Bind(TT(com.peltatia.core.common.di.BindDefault4()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.SingletonDefault4()), null, true, createLambda4(clientId, clientSecret)))
        // First store binding. The set entry that follows is a separate Singleton with its own
        // creator, so it is cached apart from this one. Whether both yield the same object depends
        // on those creators.
        builder.Bind(TT(com.peltatia.core.common.di.BindStore1()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore2()), null, true, createLambda5))
        // All set entries target the same set type. Each InSet call adds another element instead
        // of claiming the type, which is why this untagged type can be bound nine times.
        builder.Bind(TT(KodeinUtilsBindStoreBindDefault2()), null, null).InSet(TT(KodeinUtilsBindStoreInSet1())).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore4()), null, true, BindStore3))
        // From here to the end, the bindings repeat in eight groups of three: a default singleton,
        // a store singleton, then a set entry for that store.
        builder.Bind(TT(com.peltatia.core.common.di.BindDefault5()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.SingletonDefault5()), null, true, createLambda6))
        builder.Bind(TT(com.peltatia.core.common.di.BindStore5()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore6()), null, true, createLambda7))
        // Second set element. A newly added store needs its own entry like this one to be part of
        // the shared set; otherwise it is reachable only through its own type.
        builder.Bind(TT(KodeinUtilsBindStoreBindDefault2()), null, null).InSet(TT(KodeinUtilsBindStoreInSet1())).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore8()), null, true, BindStore7))
        builder.Bind(TT(com.peltatia.core.common.di.BindDefault6()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.SingletonDefault6()), null, true, createLambda8))
        builder.Bind(TT(com.peltatia.core.common.di.BindStore9()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore10()), null, true, createLambda9))
        builder.Bind(TT(KodeinUtilsBindStoreBindDefault2()), null, null).InSet(TT(KodeinUtilsBindStoreInSet1())).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore12()), null, true, BindStore11))
        builder.Bind(TT(com.peltatia.core.common.di.BindDefault7()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.SingletonDefault7()), null, true, createLambda10))
        builder.Bind(TT(com.peltatia.core.common.di.BindStore13()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore14()), null, true, createLambda11))
        builder.Bind(TT(KodeinUtilsBindStoreBindDefault2()), null, null).InSet(TT(KodeinUtilsBindStoreInSet1())).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore16()), null, true, BindStore15))
        builder.Bind(TT(com.peltatia.core.common.di.BindDefault8()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.SingletonDefault8()), null, true, createLambda12))
        builder.Bind(TT(com.peltatia.core.common.di.BindStore17()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore18()), null, true, createLambda13))
        // Fifth set element, built by its own creator. Removing an entry like this drops that
        // element from the set but leaves the store's own binding intact.
        builder.Bind(TT(KodeinUtilsBindStoreBindDefault2()), null, null).InSet(TT(KodeinUtilsBindStoreInSet1())).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore20()), null, true, BindStore19))
        builder.Bind(TT(com.peltatia.core.common.di.BindDefault9()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.SingletonDefault9()), null, true, createLambda14))
        builder.Bind(TT(com.peltatia.core.common.di.BindStore21()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore22()), null, true, createLambda15))
        builder.Bind(TT(KodeinUtilsBindStoreBindDefault2()), null, null).InSet(TT(KodeinUtilsBindStoreInSet1())).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore24()), null, true, BindStore23))
        builder.Bind(TT(com.peltatia.core.common.di.BindDefault10()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.SingletonDefault10()), null, true, createLambda16))
        builder.Bind(TT(com.peltatia.core.common.di.BindStore25()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore26()), null, true, createLambda17))
        builder.Bind(TT(KodeinUtilsBindStoreBindDefault2()), null, null).InSet(TT(KodeinUtilsBindStoreInSet1())).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore28()), null, true, BindStore27))
        builder.Bind(TT(com.peltatia.core.common.di.BindDefault11()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.SingletonDefault11()), null, true, createLambda18))
        builder.Bind(TT(com.peltatia.core.common.di.BindStore29()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore30()), null, true, createLambda19))
        builder.Bind(TT(KodeinUtilsBindStoreBindDefault2()), null, null).InSet(TT(KodeinUtilsBindStoreInSet1())).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore32()), null, true, BindStore31))
        builder.Bind(TT(com.peltatia.core.common.di.BindDefault12()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.SingletonDefault12()), null, true, createLambda20))
        builder.Bind(TT(com.peltatia.core.common.di.BindStore33()), null, null).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore34()), null, true, createLambda21))
        // Last of the nine set elements. Any store added below this line must follow the same
        // three-call pattern to stay consistent with the others.
        builder.Bind(TT(KodeinUtilsBindStoreBindDefault2()), null, null).InSet(TT(KodeinUtilsBindStoreInSet1())).with(Singleton(builder.scope, builder.contextType, TT(com.peltatia.core.common.di.BindStore36()), null, true, BindStore35))
    }
}
