/*
 * Builds a ProfileMemberViewModel for Koin from the scope's Android context, a team-info use case,
 * a mapper and a tracker, each looked up by type with no qualifier.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.analytics.screen.TrackingProfileMemberUseCase
import com.dalvirex.mybodytransform.home.domain.mapper.TeamInfoUiModelMapper
import com.dalvirex.mybodytransform.home.domain.usecase.GetTeamInfoUseCase
import com.dalvirex.mybodytransform.home.presentation.profile.member.ProfileMemberViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its type matches the shape of a Koin definition lambda, so the object itself can be passed as
 * one.
 */
internal object ProfileMemberViewModelFactory: Function2<Scope, ParametersHolder, ProfileMemberViewModel> {
    /**
     * scope.androidContext() needs an Android context registered with Koin at startup, and the
     * injection parameters are never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileMemberViewModel {
        // Arguments are positional: scope.androidContext(), then the use case, the mapper and the tracker.
        // Reordering the constructor needs the same reorder here.
        return ProfileMemberViewModel(scope.androidContext(), scope.get<GetTeamInfoUseCase>(qualifier = null, parameters = null), scope.get<TeamInfoUiModelMapper>(qualifier = null, parameters = null), scope.get<TrackingProfileMemberUseCase>(qualifier = null, parameters = null))
    }

}
