/*
 * Subclassing TypeReference captures SessionStore as a runtime type for Kodein.
 */
package com.peltatia.core.common.di

import com.peltatia.core.domain.session.SessionStore
import org.kodein.di.TypeReference

@Suppress("ClassName")
class ViewModelBinding28Dependency1 : TypeReference<SessionStore>()
