/*
 * Lists the four states a transfer can be in, used by both transfer responses.
 */
package com.peltatia.core.network.data

enum class TransferState {
    PENDING,
    CANCELED,
    FAILED,
    PAID
}
