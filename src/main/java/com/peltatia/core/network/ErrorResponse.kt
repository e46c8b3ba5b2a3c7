/*
 * Models an error payload from the backend and turns its error codes into localized text.
 * getReadableStringByErrors maps each known code in errors to a string resource, keeps list order
 * and joins the results with newlines. The companion constants are the codes it matches against.
 */
package com.peltatia.core.network

import android.content.Context
import com.peltatia.core.R
import com.peltatia.core.common.extensions.emptyString

data class ErrorResponse(
    val id: String? = null,
    val type: String? = null,
    val errors: List<String>? = null
) {
    /**
     * Prints each field on its own line, which the data class's default toString would not do.
     */
    override fun toString(): String {
        return "ErrorResponse(\nid = $id,\ntype = $type,\nerrors = $errors\n)"
    }
    /**
     * Returns an empty string when errors is null or empty.
     */
    fun getReadableStringByErrors(context: Context) : String {
        val errorList : MutableList<String> = mutableListOf()
        errors?.forEach {
            when(it) {
                HAS_ALREADY_ID_VALUE -> {
                    errorList.add(context.getString(R.string.user_already_has_national_document_id_set))
                }
                TRIP_IS_PAST -> {
                    errorList.add(context.getString(R.string.snackbar_match_past_trip))
                }
                NATIONAL_ID_TYPE_NOT_VALID -> {
                    errorList.add(context.getString(R.string.the_national_document_type_must_be_a_valid_national_document_type))
                }
                NATIONAL_ID_NOT_VALID -> {
                    errorList.add(context.getString(R.string.the_national_document_id_must_be_a_valid_national_document_id))
                }
                HAS_ALREADY_ID_TYPE -> {
                    errorList.add(context.getString(R.string.user_already_has_national_document_type_set))
                }
                else -> {
                    // An unrecognized code still adds the emptyString() entry. So for two codes
                    // where only the first is known, the result is the first code's text, a
                    // newline, then that entry.
                    errorList.add(emptyString())
                }
            }
        }
        return errorList.joinToString("\n")
    }
    companion object {
        const val HAS_ALREADY_ID_VALUE = "user_already_has_national_document_id_set"
        const val HAS_ALREADY_ID_TYPE = "user_already_has_national_document_type_set"
        const val TRIP_IS_PAST = "trip_is_past"
        const val NATIONAL_ID_NOT_VALID = "the_national_document_id_must_be_a_valid_national_document_id"
        const val NATIONAL_ID_TYPE_NOT_VALID = "the_national_document_type_must_be_a_valid_national_document_type"
        const val COMMUTE_ALREADY_REQUESTED = "commute_already_requested"
    }
}
