/*
 * Kodein lookup key for UserDataDao, which LogUserUseCaseFactory resolves as its last argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.room.userData.UserDataDao
import org.kodein.di.TypeReference

class UserDataDaoTypeRef() : TypeReference<UserDataDao>() {
}
