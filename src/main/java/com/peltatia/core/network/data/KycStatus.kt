/*
 * Lists the four states that a KycResponse status can hold.
 */
package com.peltatia.core.network.data

enum class KycStatus {
  NOT_VALIDATED,
  VALIDATED,
  VALIDATION_ASKED,
  REFUSED
}
