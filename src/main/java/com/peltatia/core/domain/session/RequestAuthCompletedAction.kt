/*
 * An action that carries the Result of an auth request, wrapping an AuthHolder.
 */
package com.peltatia.core.domain.session

import com.peltatia.fluxy.BaseAction
import com.peltatia.fluxy.Result

data class RequestAuthCompletedAction(val result: Result<AuthHolder>) : BaseAction
