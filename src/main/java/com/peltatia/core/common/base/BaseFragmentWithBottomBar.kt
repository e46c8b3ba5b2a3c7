/*
 * Fragments that, on start, ask the host BaseActivity to show bottom navigation, but only while
 * the hoop-mode preference is on.
 */
package com.peltatia.core.common.base

import androidx.annotation.CallSuper
import com.peltatia.core.common.extensions.PreferenceUtils

abstract class BaseFragmentWithBottomBar : BaseFragment() {

    @CallSuper
    override fun onStart() {
        context?.let {
            if(PreferenceUtils(it).getHoopMode()) (activity as BaseActivity).showBottomNavigation()
        }

        super.onStart()
    }
}
