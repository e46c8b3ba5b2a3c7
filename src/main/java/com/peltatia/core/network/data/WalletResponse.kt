/*
 * Groups debited, credited and available integer amounts with a MangoPay value.
 */
package com.peltatia.core.network.data

data class WalletResponse(
  val debited: Int,
  val credited: Int,
  val available: Int,
  val mangopay: MangoPay
)
