/*
 * Holds a user id and a wallet id, both as strings.
 */
package com.peltatia.core.network.data

data class MangoPay (val userId: String, val walletId: String)
