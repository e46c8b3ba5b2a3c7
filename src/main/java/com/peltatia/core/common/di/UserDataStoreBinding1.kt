/*
 * Kodein type reference that captures UserDataStore for use as a binding key.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.userdata.UserDataStore
import org.kodein.di.TypeReference

class UserDataStoreBinding1 : TypeReference<UserDataStore>()
