/*
 * Describes a KYC document by its type and a list of page strings.
 */
package com.peltatia.core.network.data

data class KycDocument(
  val type: String,
  val pages: List<String>
)
