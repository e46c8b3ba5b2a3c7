/*
 * Kodein type reference that captures UserDataController as a binding key.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.userdata.UserDataController
import org.kodein.di.TypeReference

class UserDataControllerBinding : TypeReference<UserDataController>()
