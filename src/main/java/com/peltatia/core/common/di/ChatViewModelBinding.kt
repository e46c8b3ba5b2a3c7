/*
 * Kodein factory function that builds a ChatViewModel from its single dependency, BeldeTro. It
 * gets the direct container by casting the binding context and resolves BeldeTro through the
 * ChatBeldeTroRef type token.
 */
package com.peltatia.core.common.di

import com.peltatia.features.chat.ChatViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object ChatViewModelBinding : (NoArgBindingKodein<*>) -> ChatViewModel {
    override fun invoke(kodeinBinding: NoArgBindingKodein<*>): ChatViewModel {
        val kodein: DKodein = (kodeinBinding as DKodeinAware).dkodein
        // Resolves the untagged BeldeTro binding, selected by the null tag.
        return ChatViewModel(
            kodein.Instance(TT(ChatBeldeTroRef()), null)
        )
    }
}
