// Stand-in for the Intercom SDK, which is not served here: only the members the app calls.
package io.intercom.android.sdk

/** The user attributes the app sends; the builder keeps what was set. */
class UserAttributes private constructor(
    val name: String?,
    val email: String?,
    val languageOverride: String?,
) {
    class Builder {
        private var name: String? = null
        private var email: String? = null
        private var languageOverride: String? = null

        fun withName(name: String): Builder = apply { this.name = name }

        fun withEmail(email: String): Builder = apply { this.email = email }

        fun withLanguageOverride(languageOverride: String): Builder = apply { this.languageOverride = languageOverride }

        fun build(): UserAttributes = UserAttributes(name, email, languageOverride)
    }
}
