/*
 * Builds a LogUserUseCase, the factory here with the most dependencies. It casts the binding
 * context to reach the direct container, then resolves seven untagged bindings inline in one
 * constructor call.
 */
package com.peltatia.core.common.di

import com.peltatia.core.features.home_refactored.domain.usecases.LogUserUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object LogUserUseCaseFactory : (NoArgBindingKodein<*>) -> LogUserUseCase {
    override fun invoke(p1: NoArgBindingKodein<*>): LogUserUseCase {
        val kodein = (p1 as DKodeinAware).dkodein
        // Arguments resolve left to right in constructor order: Context, GetUserUseCase,
        // CustomerIO, BeldeTro, Intercom, AuthenticationDao, UserDataDao.
        return LogUserUseCase(kodein.Instance(TT(ContextTypeRef()), null), kodein.Instance(TT(GetUserUseCaseTypeRef()), null), kodein.Instance(TT(CustomerIOTypeRef()), null), kodein.Instance(TT(BeldeTroTypeRef()), null), kodein.Instance(TT(IntercomTypeRef()), null), kodein.Instance(TT(AuthenticationDaoTypeRef()), null), kodein.Instance(TT(UserDataDaoTypeRef()), null))
    }
}
