/*
 * Payload-free action; as a plain class, two instances never compare equal.
 */
package com.peltatia.core.common.domain.userdata

import com.peltatia.fluxy.BaseAction

class RequestGetFavAddressesAction : BaseAction
