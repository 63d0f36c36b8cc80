/*
 * Registers the user detail use cases as Koin singletons in a module that the caller passes in,
 * rather than building a module of its own. Each definition runs once, on the first request for
 * its type, and that one instance is then handed to every later request. Most definitions build
 * their class from two injected constructor arguments. Others take a ready-made definition value
 * declared elsewhere, so the type they register comes from what that value returns.
 */
package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.domain.usecase.CheckTicketNoListUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetCurrentPhaseUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetOmiseOrderNoUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.GetUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailCurrentPhaseRequestUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailPaymentOmiseUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailProfileRequestUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailSelectUserTypeRequestUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.SaveUserDetailTicketNoRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.CheckHerbalifeIdUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.CheckQuotaShirtTextUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.CheckUpdatePayUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.GetRoleTypeUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveCurrentPhaseRequestUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.SaveOmiseOrderNoUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SavePaymentOmiseUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.SaveProfileRequestUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.SaveSelectUserTypeRequestUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.SaveShirtTextRequestUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.ValidateUserUseCase
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Implementing (Module) -> Unit lets the object be called like a function, as KoinModule(module),
 * or passed wherever such a lambda is expected. Being an object, there is only one instance.
 */
internal object KoinModule : (Module) -> Unit {
    /**
     * Everything is added to the module that is passed in, so that module holds the definitions
     * and decides when they are loaded.
     */
    override fun invoke(module: Module) {
        with(module) {
            // Every get() (here or in the factory named) fills a constructor argument by type. If no
            // definition of that type is loaded, this fails when the use case is first requested,
            // not when the module loads. SaveUserDetailHerbalifeIdRequestUseCase and
            // CheckMobileNoUseCase come from UserDetailModules' own use case module.
            // The type parameter is the only type the definition is bound to. The *Impl classes
            // are also asked for by the base type they implement, so that type is added with bind.
            single<SaveProfileRequestUseCaseImpl> { SaveProfileRequestUseCaseImpl(get(), get()) } bind SaveUserDetailProfileRequestUseCase::class
            // Passing a prebuilt definition instead of a lambda gives the same single semantics.
            // The registered type is whatever the named definition value produces.
            single(definition = SaveUserDetailRoleTypeRequestUseCaseFactory)
            single(definition = SaveUserDetailSelectCoachRequestUseCaseFactory)
            single(definition = SaveUserDetailSelectCompetitionRequestUseCaseFactory)
            single(definition = SaveUserDetailShirtSizeUseCaseImplFactory)
            single(definition = SaveUserDetailShirtGenderUseCaseImplFactory)
            single(definition = SaveUserDetailAddressUseCaseImplFactory)
            single(definition = SaveUserDetailSlipPathRequestUseCaseFactory)
            // With no bind, this use case can be found only by its exact class.
            single<GetUserDetailRequestUseCase> { GetUserDetailRequestUseCase(get(), get()) }
            single(definition = DeleteUserDetailRequestUseCaseFactory)
            single<CheckHerbalifeIdUseCase> { CheckHerbalifeIdUseCase(get(), get()) }
            single(definition = CheckMemberIdUseCaseFactory)
            single(definition = GetProvinceUseCaseFactory)
            single(definition = RegisterUserUseCaseFactory)
            single(definition = ReqToPayUseCaseFactory)
            single(definition = GetCompetitionTypeUseCaseFactory)
            single(definition = GetUserRegisterInfoUseCaseFactory)
            single<GetCurrentPhaseUseCase> { GetCurrentPhaseUseCase(get(), get()) }
            // Bind adds a second lookup type to this one definition. Asking for either
            // SaveCurrentPhaseRequestUseCaseImpl or its base type returns the same single
            // instance, not two separate objects.
            single<SaveCurrentPhaseRequestUseCaseImpl> { SaveCurrentPhaseRequestUseCaseImpl(get(), get()) } bind SaveUserDetailCurrentPhaseRequestUseCase::class
            single<SaveSelectUserTypeRequestUseCaseImpl> { SaveSelectUserTypeRequestUseCaseImpl(get(), get()) } bind SaveUserDetailSelectUserTypeRequestUseCase::class
            // This definition has no bind, so it can be resolved only as
            // SaveShirtTextRequestUseCaseImpl itself and not by any base type.
            single<SaveShirtTextRequestUseCaseImpl> { SaveShirtTextRequestUseCaseImpl(get(), get()) }
            single<GetRoleTypeUseCase> { GetRoleTypeUseCase(get(), get()) }
            single<CheckQuotaShirtTextUseCase> { CheckQuotaShirtTextUseCase(get(), get()) }
            single<ValidateUserUseCase> { ValidateUserUseCase(get(), get()) }
            single<SaveOmiseOrderNoUseCase> { SaveOmiseOrderNoUseCase(get(), get()) }
            single<GetOmiseOrderNoUseCase> { GetOmiseOrderNoUseCase(get(), get()) }
            single<CheckUpdatePayUseCase> { CheckUpdatePayUseCase(get(), get()) }
            single<SavePaymentOmiseUseCaseImpl> { SavePaymentOmiseUseCaseImpl(get(), get()) } bind SaveUserDetailPaymentOmiseUseCase::class
            // Bind also works on a prebuilt definition. The factory's result can then be requested
            // either as its own type or as CheckTicketNoListUseCase.
            single(definition = CheckTicketNoListUseCaseImplFactory) bind CheckTicketNoListUseCase::class
            single(definition = SaveUserDetailTicketNoUseCaseImplFactory) bind SaveUserDetailTicketNoRequestUseCase::class
            // Order inside the block only affects declaration order. Constructor arguments are
            // resolved when an instance is first requested, so one definition may depend on
            // another declared below it.
            single(definition = CheckCoachIdUseCaseFactory)
        }
    }
}
