// Stand-in for the chat SDK, which is not served here: the error its calls report, with a code
// that says what went wrong and a message for people.
package com.beldetro.pro.exceptions

class BeldeTroException(val code: String?, message: String?) : Exception(message) {

    companion object {
        const val ERR_UID_NOT_FOUND = "ERR_UID_NOT_FOUND"
        const val ERR_UID_ALREADY_EXISTS = "ERR_UID_ALREADY_EXISTS"
        const val ERR_NOT_LOGGED_IN = "ERR_NOT_LOGGED_IN"
    }
}
