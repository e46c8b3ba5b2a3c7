/*
 * Type token letting the container resolve UserDataDao by its full type.
 */
package com.peltatia.core.common.di

import com.peltatia.core.room.userData.UserDataDao
import org.kodein.di.TypeReference

class UserDataDaoTypeReference : TypeReference<UserDataDao>()
