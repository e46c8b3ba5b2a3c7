package com.peltatia.core.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.kodein.di.DKodein
import org.kodein.di.TT

/**
 * Creates a ViewModel by asking Kodein for its class, so each ViewModel class must be bound
 * (with a provider) in the container.
 */
class KodeinViewModelFactory(private val kodein: DKodein) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = kodein.Instance(TT(modelClass))
}
