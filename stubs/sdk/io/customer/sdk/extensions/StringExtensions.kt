// Stand-in for the Customer.io SDK's string helper, which is not served here: only the member the app calls.
package io.customer.sdk.extensions

/** The string itself, or null when it is empty or only whitespace. */
fun String.takeIfNotBlank(): String? = takeIf { it.isNotBlank() }
