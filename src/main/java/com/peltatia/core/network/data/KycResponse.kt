/*
 * Carries a user's wallet KYC status, with validatedAt and updatedAt kept as strings.
 */
package com.peltatia.core.network.data

data class KycResponse(
  val userId: String,
  val walletId: String,
  val status: KycStatus,
  val validatedAt: String,
  val updatedAt: String
)
