/*
 * Type token for SessionStore, MenuViewModel's third constructor argument.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.session.SessionStore
import org.kodein.di.TypeReference

class MenuViewModelDependency3 : TypeReference<SessionStore>()
