/*
 * Kodein lookup key for AuthenticationDao, which LogUserUseCaseFactory resolves as its sixth
 * constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.room.authentication.AuthenticationDao
import org.kodein.di.TypeReference

class AuthenticationDaoTypeRef() : TypeReference<AuthenticationDao>() {
}
