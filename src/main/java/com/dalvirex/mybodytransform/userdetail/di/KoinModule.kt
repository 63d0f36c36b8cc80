package com.dalvirex.mybodytransform.userdetail.di

import com.dalvirex.mybodytransform.userdetail.usecase.CheckCoachIdUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.CheckHerbalifeIdUseCase
import com.dalvirex.mybodytransform.userdetail.domain.usecase.CheckMobileNoUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.CheckQuotaShirtTextUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.CheckTicketNoListUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.CheckUpdatePayUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.CurrentPhaseUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.DeleteUserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.GetCompetitionTypeUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.GetRoleTypeUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.OmiseOrderNoUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.ProvinceUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.RegisterUserUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.ReqToPayUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveCurrentPhaseRequestUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.SaveOmiseOrderNoUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SavePaymentOmiseUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.SaveProfileRequestUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.SaveSelectUserTypeRequestUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.SaveShirtTextRequestUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailAddressUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailHerbalifeIdRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailRoleTypeRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailSelectCoachRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailSelectCompetitionRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailShirtGenderUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailShirtSizeUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailSlipPathRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveUserDetailTicketNoUseCaseImpl
import com.dalvirex.mybodytransform.userdetail.usecase.UserDetailRequestUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.UserRegisterInfoUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.ValidateUserUseCase
import org.koin.core.module.Module

/**
 * Being a function of Module, this object can be applied to an existing module to add these
 * definitions. Being internal, it is not visible outside this Gradle module.
 */
internal object KoinModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each single is created once per Koin container, on first request unless eager creation
        // is turned on. Later requests get that same instance, so these use cases must not hold
        // per-screen state. Every type appears only once here. A second registration of the same
        // type would clash with, or override, the first, depending on Koin's override setting.
        with(module) {
            // Every get() fills the one constructor argument by type. If no definition of that
            // type is loaded, this fails when the use case is first requested, not when the module
            // loads.
            single<SaveUserDetailHerbalifeIdRequestUseCase> { SaveUserDetailHerbalifeIdRequestUseCase(get()) }
            // The type parameter is the only type the definition is bound to. The *Impl classes
            // must be injected by their concrete class. Asking for an interface they may implement
            // finds nothing unless that type is added with bind.
            single<SaveProfileRequestUseCaseImpl> { SaveProfileRequestUseCaseImpl(get()) }
            single<SaveUserDetailRoleTypeRequestUseCase> { SaveUserDetailRoleTypeRequestUseCase(get()) }
            single<SaveUserDetailSelectCoachRequestUseCase> { SaveUserDetailSelectCoachRequestUseCase(get()) }
            single<SaveUserDetailSelectCompetitionRequestUseCase> { SaveUserDetailSelectCompetitionRequestUseCase(get()) }
            single<SaveUserDetailShirtSizeUseCaseImpl> { SaveUserDetailShirtSizeUseCaseImpl(get()) }
            single<SaveUserDetailShirtGenderUseCaseImpl> { SaveUserDetailShirtGenderUseCaseImpl(get()) }
            single<SaveUserDetailAddressUseCaseImpl> { SaveUserDetailAddressUseCaseImpl(get()) }
            single<SaveUserDetailSlipPathRequestUseCase> { SaveUserDetailSlipPathRequestUseCase(get()) }
            single<UserDetailRequestUseCase> { UserDetailRequestUseCase(get()) }
            single<DeleteUserDetailRequestUseCase> { DeleteUserDetailRequestUseCase(get()) }
            single<CheckHerbalifeIdUseCase> { CheckHerbalifeIdUseCase(get()) }
            single<ProvinceUseCase> { ProvinceUseCase(get()) }
            single<RegisterUserUseCase> { RegisterUserUseCase(get()) }
            single<ReqToPayUseCase> { ReqToPayUseCase(get()) }
            single<GetCompetitionTypeUseCase> { GetCompetitionTypeUseCase(get()) }
            single<UserRegisterInfoUseCase> { UserRegisterInfoUseCase(get()) }
            // This class is imported from the domain.usecase package, unlike the others.
            single<CheckMobileNoUseCase> { CheckMobileNoUseCase(get()) }
            single<CurrentPhaseUseCase> { CurrentPhaseUseCase(get()) }
            single<SaveCurrentPhaseRequestUseCaseImpl> { SaveCurrentPhaseRequestUseCaseImpl(get()) }
            single<SaveSelectUserTypeRequestUseCaseImpl> { SaveSelectUserTypeRequestUseCaseImpl(get()) }
            single<SaveShirtTextRequestUseCaseImpl> { SaveShirtTextRequestUseCaseImpl(get()) }
            single<GetRoleTypeUseCase> { GetRoleTypeUseCase(get()) }
            single<CheckQuotaShirtTextUseCase> { CheckQuotaShirtTextUseCase(get()) }
            single<ValidateUserUseCase> { ValidateUserUseCase(get()) }
            single<SaveOmiseOrderNoUseCase> { SaveOmiseOrderNoUseCase(get()) }
            single<OmiseOrderNoUseCase> { OmiseOrderNoUseCase(get()) }
            single<CheckUpdatePayUseCase> { CheckUpdatePayUseCase(get()) }
            single<SavePaymentOmiseUseCaseImpl> { SavePaymentOmiseUseCaseImpl(get()) }
            single<CheckTicketNoListUseCaseImpl> { CheckTicketNoListUseCaseImpl(get()) }
            single<SaveUserDetailTicketNoUseCaseImpl> { SaveUserDetailTicketNoUseCaseImpl(get()) }
            single<CheckCoachIdUseCase> { CheckCoachIdUseCase(get()) }
        }
    }
}
