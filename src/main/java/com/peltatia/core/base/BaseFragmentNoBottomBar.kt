/*
 * Hides the bottom navigation each time the fragment starts; the host activity must be a
 * BaseActivity or the cast throws.
 */
package com.peltatia.core.base

import com.peltatia.core.common.base.BaseActivity
import com.peltatia.core.common.base.BaseFragment

abstract class BaseFragmentNoBottomBar : BaseFragment() {
    override fun onStart() {
        (activity as BaseActivity).hideBottomNavigation()
        super.onStart()
    }
}
