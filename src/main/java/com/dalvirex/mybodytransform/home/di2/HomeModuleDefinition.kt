package com.dalvirex.mybodytransform.home.di2

import com.dalvirex.mybodytransform.home.HomeViewModel
import com.dalvirex.mybodytransform.home.presentation.activity.ActivityViewModel
import com.dalvirex.mybodytransform.home.presentation.activity.category.ActivityCateViewModel
import com.dalvirex.mybodytransform.home.presentation.ranking.competition.RankingCompetitionViewModel
import com.dalvirex.mybodytransform.home.presentation.ranking.SplashViewModel
import com.dalvirex.mybodytransform.home.presentation.information.InformationViewModel
import com.dalvirex.mybodytransform.home.presentation.information.upload.InformationUploadViewModel
import com.dalvirex.mybodytransform.home.presentation.news.NewsViewModel
import com.dalvirex.mybodytransform.home.presentation.news.detail.NewsDetailViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.ProfileViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.editprofile.EditProfileViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.member.ProfileMemberViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.ProfileRedeemViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.address.RedeemAddressViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.cart.ProfileRedeemCartViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail.ProfileRedeemDetailViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.summary.ProfileRedeemSummaryViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.tracking.ProfileTrackingViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.uploadslip.UploadSlipViewModel
import com.dalvirex.mybodytransform.home.presentation.setting.SettingViewModel
import com.dalvirex.mybodytransform.home.presentation.setting.contactus.ContactUsViewModel
import com.dalvirex.mybodytransform.home.presentation.setting.redeemhistory.RedeemHistoryViewModel
import com.dalvirex.mybodytransform.home.presentation.workout.WorkoutViewModel
import com.dalvirex.mybodytransform.home.presentation.workout.detail.WorkoutDetailViewModel
import org.koin.core.module.Module

// Registers the home feature's view models as Koin factories (no qualifier, root scope).
object HomeModuleDefinition: (Module) -> Unit {
    /**
     * Only adds definitions to the module. Nothing is built until a view model is first requested,
     * so the order of these lines has no effect on resolution.
     */
    override fun invoke(module: Module) {
        // Each factory call builds a new instance on every lookup. The INSTANCE object is a shared
        // creation function, not a shared view model, so instances never carry state between
        // screens.
        module.factory<HomeViewModel>(definition = HomeViewModelFactory.INSTANCE)
        module.factory<ProfileViewModel>(definition = ProfileViewModelFactory.INSTANCE)
        module.factory<UploadSlipViewModel>(definition = UploadSlipViewModelFactory.INSTANCE)
        module.factory<InformationViewModel>(definition = InformationViewModelFactory.INSTANCE)
        module.factory<InformationUploadViewModel>(definition = InformationUploadViewModelFactory.INSTANCE)
        module.factory<SplashViewModel>(definition = RankingViewModelFactory.INSTANCE)
        module.factory<RankingCompetitionViewModel>(definition = RankingCompetitionViewModelFactory.INSTANCE)
        module.factory<ActivityViewModel>(definition = ActivityViewModelFactory.INSTANCE)
        module.factory<ActivityCateViewModel>(definition = ActivityCateViewModelFactory.INSTANCE)
        module.factory<ProfileMemberViewModel>(definition = ProfileMemberViewModelFactory.INSTANCE)
        module.factory<EditProfileViewModel>(definition = EditProfileViewModelFactory.INSTANCE)
        module.factory<SettingViewModel>(definition = SettingViewModelFactory.INSTANCE)
        module.factory<ContactUsViewModel>(definition = ContactUsViewModelFactory.INSTANCE)
        module.factory<ProfileRedeemViewModel>(definition = ProfileRedeemViewModelFactory.INSTANCE)
        module.factory<ProfileRedeemDetailViewModel>(definition = ProfileRedeemDetailViewModelFactory.INSTANCE)
        module.factory<ProfileRedeemCartViewModel>(definition = ProfileRedeemCartViewModelFactory.INSTANCE)
        module.factory<ProfileRedeemSummaryViewModel>(definition = ProfileRedeemSummaryViewModelFactory.INSTANCE)
        module.factory<RedeemAddressViewModel>(definition = RedeemAddressViewModelFactory.INSTANCE)
        module.factory<RedeemHistoryViewModel>(definition = RedeemHistoryViewModelFactory.INSTANCE)
        module.factory<ProfileTrackingViewModel>(definition = ProfileTrackingViewModelFactory.INSTANCE)
        module.factory<NewsViewModel>(definition = NewsViewModelFactory.INSTANCE)
        module.factory<NewsDetailViewModel>(definition = NewsDetailViewModelFactory.INSTANCE)
        module.factory<WorkoutViewModel>(definition = WorkoutViewModelFactory.INSTANCE)
        module.factory<WorkoutDetailViewModel>(definition = WorkoutDetailViewModelFactory.INSTANCE)
    }

}
