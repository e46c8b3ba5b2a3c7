/*
 * Body holding only a language, sent by StatusApi.putPreferences.
 */
package com.peltatia.core.common.network.apis

data class PreferenceReq(private val language: String)
