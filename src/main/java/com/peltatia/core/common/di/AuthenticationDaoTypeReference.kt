/*
 * Type token letting the container resolve AuthenticationDao despite generic erasure.
 */
package com.peltatia.core.common.di

import com.peltatia.core.room.authentication.AuthenticationDao
import org.kodein.di.TypeReference

class AuthenticationDaoTypeReference : TypeReference<AuthenticationDao>()
