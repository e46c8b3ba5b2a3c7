package com.peltatia.core.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance

/**
 * The ViewModel of the receiver (a KodeinAware Fragment or Activity), created on first access by
 * the ViewModelProvider.Factory bound in the receiver's Kodein.
 */
inline fun <reified VM : ViewModel> KodeinAware.viewModel(): Lazy<VM> = lazy {
    ViewModelProvider(this as ViewModelStoreOwner, kodein.direct.instance<ViewModelProvider.Factory>())[VM::class.java]
}

/**
 * Like viewModel(), but scoped to the host activity, so every fragment of that activity gets the
 * same instance. The first access must happen while the fragment is attached.
 */
inline fun <reified VM : ViewModel> Fragment.activityScopedFragmentViewModel(): Lazy<VM> = lazy {
    ViewModelProvider(requireActivity(), (this as KodeinAware).kodein.direct.instance<ViewModelProvider.Factory>())[VM::class.java]
}
