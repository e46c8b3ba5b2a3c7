/*
 * A two-value enum, START or END, with no fields or behaviour of its own.
 */
package com.peltatia.core.domain.commutes

enum class LeaveAtType{
    START,
    END
}
