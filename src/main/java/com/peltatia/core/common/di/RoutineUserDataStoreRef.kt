/*
 * Lets TT build a runtime UserDataStore token for the routine binding.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.userdata.UserDataStore
import org.kodein.di.TypeReference

class RoutineUserDataStoreRef : TypeReference<UserDataStore>()
