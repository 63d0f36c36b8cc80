/*
 * Registers the home feature's domain use cases in a Koin module, one singleton binding per
 * use-case type, when invoke is called with a Module. Because the object is a (Module) -> Unit, it
 * can serve as the body of a Koin module declaration. The definitions named in each call are
 * neither qualified nor imported, so they must come from this same package. The bindings live in
 * the Koin container that owns the Module; the object itself holds no state.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.domain.usecase.AddActivityDetailUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.AddEventDetailUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.CalculateEventUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.CheckRedeemUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.DownloadResultUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetActivityDetailUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetCartRedeemUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetEventDetailUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetEventListUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetIsConnectFacebookUserCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetIsConnectLineUserCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetNewsDetailUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetNewsListUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetNewsUnreadAmountUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetRankingUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetRedeemHistoryUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetRedeemListUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetTeamInfoUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetUserCurrentPhaseUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetUserInfoUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetUserSelectPhaseIdUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetWorkoutDetailUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.SaveUserSelectPhaseIdUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.SelectUserTicketPhaseUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.TrackThaiPostUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateAgeUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateLocationUserCase
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateNotifyTokenUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateSocialUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateUserInfoUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetWorkoutListUseCase

import org.koin.core.module.Module

/**
 * A named, stateless object is used rather than a lambda. Calling invoke twice on one Module
 * registers every type twice, and whether that fails or overrides depends on the container's
 * override setting.
 */
object HomeModule : Function1<Module, Unit> {
	/**
	 * Every binding uses single, so each use case is built at most once, on its first request.
	 * That same instance is then shared by all consumers for as long as the Koin context lives.
	 */
	override fun invoke(module: Module) {
		// Each definition resolves the use case's arguments by type from the same container. If no
		// definition for a type is loaded, no error appears here; Koin throws only when this use
		// case is first resolved.
		module.single<GetUserInfoUseCase>(definition = GetUserInfoUseCaseDefinition)
		module.single<AddEventDetailUseCase>(definition = AddEventDetailDefinition)
		// Definitions come in two shapes: bare objects such as AddEventDetailDefinition, and the
		// instance property of a factory such as GetEventListFactory. To satisfy single<T>, each
		// must be a Koin definition yielding the declared use-case type, so a mismatch fails at
		// compile time.
		module.single<GetEventListUseCase>(definition = GetEventListFactory.instance)
		module.single<GetEventDetailUseCase>(definition = GetEventDetailFactory.instance)
		module.single<UpdateAgeUseCase>(definition = UpdateAgeFactory.instance)
		module.single<UpdateNotifyTokenUseCase>(definition = UpdateNotifyTokenFactory.instance)
		module.single<GetRankingUseCase>(definition = GetRankingFactory.instance)
		module.single<GetActivityDetailUseCase>(definition = GetActivityDetailFactory.instance)
		module.single<AddActivityDetailUseCase>(definition = AddActivityDetailFactory.instance)
		module.single<DownloadResultUseCase>(definition = DownloadResultDefinition)
		// The type argument is the lookup key. A consumer asking for UpdateLocationUserCase gets
		// this binding, but only if it requests exactly this type and not a subtype of it.
		module.single<UpdateLocationUserCase>(definition = UpdateLocationUserFactory.instance)
		module.single<GetTeamInfoUseCase>(definition = GetTeamInfoFactory.instance)
		module.single<UpdateUserInfoUseCase>(definition = UpdateUserInfoFactory.instance)
		module.single<UpdateSocialUseCase>(definition = UpdateSocialDefinition)
		module.single<GetIsConnectFacebookUserCase>(definition = GetIsConnectFacebookUserDefinition)
		module.single<GetIsConnectLineUserCase>(definition = GetIsConnectLineUserDefinition)
		module.single<GetUserCurrentPhaseUseCase>(definition = GetUserCurrentPhaseDefinition)
		module.single<SaveUserSelectPhaseIdUseCase>(definition = SaveUserSelectPhaseIdDefinition)
		module.single<GetUserSelectPhaseIdUseCase>(definition = GetUserSelectPhaseIdDefinition)
		module.single<GetRedeemListUseCase>(definition = GetRedeemListDefinition)
		module.single<CheckRedeemUseCase>(definition = CheckRedeemDefinition)
		module.single<GetCartRedeemUseCase>(definition = GetCartRedeemDefinition)
		module.single<GetRedeemHistoryUseCase>(definition = GetRedeemHistoryDefinition)
		module.single<GetNewsListUseCase>(definition = GetNewsListDefinition)
		module.single<GetNewsDetailUseCase>(definition = GetNewsDetailDefinition)
		module.single<GetNewsUnreadAmountUseCase>(definition = GetNewsUnreadAmountDefinition)
		module.single<GetWorkoutListUseCase>(definition = GetWorkoutListDefinition)
		module.single<GetWorkoutDetailUseCase>(definition = GetWorkoutDetailDefinition)
		module.single<SelectUserTicketPhaseUseCase>(definition = SelectUserTicketPhaseFactory.instance)
		module.single<CalculateEventUseCase>(definition = CalculateEventFactory.instance)
		// Resolution is lazy, so the position of a binding in this list has no effect; a new use
		// case can be added as one more single line anywhere here.
		module.single<TrackThaiPostUseCase>(definition = TrackThaiPostFactory.instance)
	}
}
