/*
 * Domain record whose fields are all nullable; only name and verifiesDomain have defaults.
 */
package com.peltatia.core.network.data

data class Domain(
    val id: Int?,
    val name: String? = null,
    val code: String?,
    val email: String?,
    val isVerified: Boolean?,
    val verifiesDomain: Boolean? = false
)
