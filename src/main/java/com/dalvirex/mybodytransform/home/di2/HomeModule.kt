package com.dalvirex.mybodytransform.home.di2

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
import com.dalvirex.mybodytransform.home.domain.usecase.SaveSeasonPhaseUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.SelectTicketPhaseUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.TrackThaiPostUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateAgeUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateLocationUserCase
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateNotifyTokenUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateSocialUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateUserInfoUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.WorkoutListUseCase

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
		// Each get() resolves the constructor's one argument by its type from the same container.
		// If no definition for that type is loaded, no error appears here; Koin throws only when
		// this use case is first resolved.
		_Module.single<GetUserInfoUseCase> { GetUserInfoUseCase(get()) }
		_Module.single<AddEventDetailUseCase> { AddEventDetailUseCase(get()) }
		_Module.single<GetEventListUseCase> { GetEventListUseCase(get()) }
		_Module.single<GetEventDetailUseCase> { GetEventDetailUseCase(get()) }
		_Module.single<UpdateAgeUseCase> { UpdateAgeUseCase(get()) }
		_Module.single<UpdateNotifyTokenUseCase> { UpdateNotifyTokenUseCase(get()) }
		_Module.single<GetRankingUseCase> { GetRankingUseCase(get()) }
		_Module.single<GetActivityDetailUseCase> { GetActivityDetailUseCase(get()) }
		_Module.single<AddActivityDetailUseCase> { AddActivityDetailUseCase(get()) }
		_Module.single<DownloadResultUseCase> { DownloadResultUseCase(get()) }
		_Module.single<UpdateLocationUserCase> { UpdateLocationUserCase(get()) }
		_Module.single<GetTeamInfoUseCase> { GetTeamInfoUseCase(get()) }
		_Module.single<UpdateUserInfoUseCase> { UpdateUserInfoUseCase(get()) }
		_Module.single<UpdateSocialUseCase> { UpdateSocialUseCase(get()) }
		_Module.single<GetIsConnectFacebookUserCase> { GetIsConnectFacebookUserCase(get()) }
		_Module.single<GetIsConnectLineUserCase> { GetIsConnectLineUserCase(get()) }
		_Module.single<GetUserCurrentPhaseUseCase> { GetUserCurrentPhaseUseCase(get()) }
		_Module.single<SaveSeasonPhaseUseCase> { SaveSeasonPhaseUseCase(get()) }
		_Module.single<GetUserSelectPhaseIdUseCase> { GetUserSelectPhaseIdUseCase(get()) }
		_Module.single<GetRedeemListUseCase> { GetRedeemListUseCase(get()) }
		_Module.single<CheckRedeemUseCase> { CheckRedeemUseCase(get()) }
		_Module.single<GetCartRedeemUseCase> { GetCartRedeemUseCase(get()) }
		_Module.single<GetRedeemHistoryUseCase> { GetRedeemHistoryUseCase(get()) }
		_Module.single<GetNewsListUseCase> { GetNewsListUseCase(get()) }
		_Module.single<GetNewsDetailUseCase> { GetNewsDetailUseCase(get()) }
		_Module.single<GetNewsUnreadAmountUseCase> { GetNewsUnreadAmountUseCase(get()) }
		_Module.single<WorkoutListUseCase> { WorkoutListUseCase(get()) }
		_Module.single<GetWorkoutDetailUseCase> { GetWorkoutDetailUseCase(get()) }
		_Module.single<SelectTicketPhaseUseCase> { SelectTicketPhaseUseCase(get()) }
		_Module.single<CalculateEventUseCase> { CalculateEventUseCase(get()) }
		_Module.single<TrackThaiPostUseCase> { TrackThaiPostUseCase(get()) }
	}
}
