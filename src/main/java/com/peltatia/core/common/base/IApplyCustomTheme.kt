/*
 * Theme hooks with empty defaults; BaseFragment calls both after view creation.
 */
package com.peltatia.core.common.base

interface IApplyCustomTheme {

    fun applyPrimaryColor() { }
    fun applySecondaryColor() { }
}
