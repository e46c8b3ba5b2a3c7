/*
 * Named TypeReference that fixes StatusRepository as its generic type, usable in place of an
 * anonymous one.
 */
package com.peltatia.core.common.di

import com.peltatia.core.common.domain.repository.StatusRepository

import org.kodein.di.TypeReference

class StatusRepositoryTypeReference : TypeReference<StatusRepository>()
