/*
 * Type token for SessionStore, AddPayMethodViewModel's third constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.session.SessionStore
import org.kodein.di.TypeReference

@Suppress("ClassName")
class AddPayMethodViewModelDependency3 : TypeReference<SessionStore>()
