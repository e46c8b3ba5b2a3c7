/*
 * AppException that carries an HTTP error code; because it is a data class, equality compares that
 * code.
 */
package com.peltatia.core.domain

data class RefreshTokenHttpException(val errorCode: Int) : AppException()
