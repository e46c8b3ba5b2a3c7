/*
 * Stateless singleton AppException; each throw reuses one instance and the stack trace captured
 * when it was created.
 */
package com.peltatia.core.domain

object InvalidRefreshTokenException : AppException()
