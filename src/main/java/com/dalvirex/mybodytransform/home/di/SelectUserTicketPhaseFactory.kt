/*
 * Creates a SelectUserTicketPhaseUseCase by fetching an ErrorMapper and a UserInfoRepository from
 * the Koin scope, in the Scope-and-ParametersHolder form Koin uses for definitions.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.data.ErrorMapper
import com.dalvirex.mybodytransform.home.domain.repository.UserInfoRepository
import com.dalvirex.mybodytransform.home.domain.usecase.SelectUserTicketPhaseUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SelectUserTicketPhaseFactory : Function2<Scope, ParametersHolder, SelectUserTicketPhaseUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SelectUserTicketPhaseUseCase {
        // If either dependency has no Koin definition, get throws and no use case is built.
        return SelectUserTicketPhaseUseCase(p1.get<ErrorMapper>(), p1.get<UserInfoRepository>())
    }
    companion object {
        val instance = SelectUserTicketPhaseFactory()
    }
}
