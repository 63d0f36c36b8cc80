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
 * Implementing Function1<Module, Unit> gives this object the shape of a Koin module declaration
 * (Module.() -> Unit), so it can be passed to module { } or invoked on an existing Module.
 */
object HomeModule : Function1<Module, Unit> {
	/**
	 * Every registration here is a single, so each use case is built at most once per Koin
	 * container and that one instance is shared by everyone who injects it. The order of these
	 * lines has no effect, because a single is not built until it is first requested.
	 */
	override fun invoke(_Module: Module) {
		// Each definition resolves the use case's arguments by type from the same container. If no
		// definition for a type is loaded, no error appears here; Koin throws only when this use
		// case is first resolved.
		_Module.single<GetUserInfoUseCase>(definition = GetUserInfoUseCaseDefinition)
		_Module.single<AddEventDetailUseCase>(definition = AddEventDetailDefinition)
		_Module.single<GetEventListUseCase>(definition = GetEventListFactory.instance)
		_Module.single<GetEventDetailUseCase>(definition = GetEventDetailFactory.instance)
		_Module.single<UpdateAgeUseCase>(definition = UpdateAgeFactory.instance)
		_Module.single<UpdateNotifyTokenUseCase>(definition = UpdateNotifyTokenFactory.instance)
		_Module.single<GetRankingUseCase>(definition = GetRankingFactory.instance)
		_Module.single<GetActivityDetailUseCase>(definition = GetActivityDetailFactory.instance)
		_Module.single<AddActivityDetailUseCase>(definition = AddActivityDetailFactory.instance)
		_Module.single<DownloadResultUseCase>(definition = DownloadResultDefinition)
		_Module.single<UpdateLocationUserCase>(definition = UpdateLocationUserFactory.instance)
		_Module.single<GetTeamInfoUseCase>(definition = GetTeamInfoFactory.instance)
		_Module.single<UpdateUserInfoUseCase>(definition = UpdateUserInfoFactory.instance)
		_Module.single<UpdateSocialUseCase>(definition = UpdateSocialDefinition)
		_Module.single<GetIsConnectFacebookUserCase>(definition = GetIsConnectFacebookUserDefinition)
		_Module.single<GetIsConnectLineUserCase>(definition = GetIsConnectLineUserDefinition)
		_Module.single<GetUserCurrentPhaseUseCase>(definition = GetUserCurrentPhaseDefinition)
		_Module.single<SaveUserSelectPhaseIdUseCase>(definition = SaveUserSelectPhaseIdDefinition)
		_Module.single<GetUserSelectPhaseIdUseCase>(definition = GetUserSelectPhaseIdDefinition)
		_Module.single<GetRedeemListUseCase>(definition = GetRedeemListDefinition)
		_Module.single<CheckRedeemUseCase>(definition = CheckRedeemDefinition)
		_Module.single<GetCartRedeemUseCase>(definition = GetCartRedeemDefinition)
		_Module.single<GetRedeemHistoryUseCase>(definition = GetRedeemHistoryDefinition)
		_Module.single<GetNewsListUseCase>(definition = GetNewsListDefinition)
		_Module.single<GetNewsDetailUseCase>(definition = GetNewsDetailDefinition)
		_Module.single<GetNewsUnreadAmountUseCase>(definition = GetNewsUnreadAmountDefinition)
		_Module.single<GetWorkoutListUseCase>(definition = GetWorkoutListDefinition)
		_Module.single<GetWorkoutDetailUseCase>(definition = GetWorkoutDetailDefinition)
		_Module.single<SelectUserTicketPhaseUseCase>(definition = SelectUserTicketPhaseFactory.instance)
		_Module.single<CalculateEventUseCase>(definition = CalculateEventFactory.instance)
		_Module.single<TrackThaiPostUseCase>(definition = TrackThaiPostFactory.instance)
	}
}
