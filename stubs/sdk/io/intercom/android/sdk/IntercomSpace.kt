// Stand-in for the Intercom SDK, which is not served here: only the members the app calls.
package io.intercom.android.sdk

/** The parts of the messenger that the app opens by name. */
enum class IntercomSpace {
    HelpCenter
}
