/*
 * Open base for the app's own exceptions, itself an IOException.
 */
package com.peltatia.core.domain

import java.io.IOException

open class AppException : IOException()
