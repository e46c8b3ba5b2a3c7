/*
 * Field-less plain class, so two instances never compare equal; only the type matters.
 */
package com.peltatia.core.domain.session

import com.peltatia.fluxy.BaseAction

class RequestDeleteSessionAction : BaseAction
