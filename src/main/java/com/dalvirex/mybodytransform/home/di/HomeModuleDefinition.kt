/*
 * Wires the home feature's view models into a Koin module by passing each class to the module's
 * factory registration. Because the object has the function type (Module) -> Unit, a caller can
 * invoke it on any Module, for example inside a module builder, and after that every listed view
 * model can be resolved by its class. The explicit type argument on each call is the lookup key.
 * The definition argument is the function that builds an instance, and Koin calls it with the
 * resolving scope and any parameters passed at lookup.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.mybodytransform.home.HomeViewModel
import com.dalvirex.mybodytransform.home.presentation.activity.ActivityViewModel
import com.dalvirex.mybodytransform.home.presentation.activity.category.ActivityCateViewModel
import com.dalvirex.mybodytransform.home.presentation.ranking.competition.RankingCompetitionViewModel
import com.dalvirex.mybodytransform.home.presentation.ranking.RankingViewModel
import com.dalvirex.mybodytransform.home.presentation.information.InformationViewModel
import com.dalvirex.mybodytransform.home.presentation.information.upload.InformationUploadViewModel
import com.dalvirex.mybodytransform.home.presentation.lockpayment.LockPaymentViewModel
import com.dalvirex.mybodytransform.home.presentation.news.NewsViewModel
import com.dalvirex.mybodytransform.home.presentation.news.detail.NewsDetailViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.ProfileViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.editprofile.EditProfileViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.member.ProfileMemberViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.ProfileRedeemViewModel
import com.dalvirex.mybodytransform.home.presentation.profile.redeem.address.ProfileRedeemAddressViewModel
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
        // Each factory call builds a new instance on every lookup. The definition object is a
        // shared creation function, not a shared view model, so instances never carry state
        // between screens.
        module.factory<HomeViewModel>(definition = HomeViewModelDefinition)
        // The type argument is written out because Koin otherwise takes the key from the
        // definition's declared return type. If that type were a supertype, a lookup by the
        // concrete class would find nothing.
        module.factory<ProfileViewModel>(definition = ProfileViewModelDefinition)
        // Each profile sub-screen gets its own registration. A screen that asks for
        // UploadSlipViewModel therefore gets a separate object, not the one built for
        // ProfileViewModel.
        module.factory<UploadSlipViewModel>(definition = UploadSlipViewModelFactory)
        module.factory<InformationViewModel>(definition = InformationViewModelFactory)
        module.factory<InformationUploadViewModel>(definition = InformationUploadViewModelFactory)
        module.factory<RankingViewModel>(definition = RankingViewModelFactory)
        module.factory<RankingCompetitionViewModel>(definition = RankingCompetitionViewModelFactory)
        module.factory<ActivityViewModel>(definition = ActivityViewModelFactory)
        module.factory<ActivityCateViewModel>(definition = ActivityCateViewModelFactory)
        module.factory<ProfileMemberViewModel>(definition = ProfileMemberViewModelFactory)
        module.factory<EditProfileViewModel>(definition = EditProfileViewModelFactory)
        module.factory<SettingViewModel>(definition = SettingViewModelFactory)
        module.factory<ContactUsViewModel>(definition = ContactUsViewModelDefinition)
        module.factory<ProfileRedeemViewModel>(definition = ProfileRedeemViewModelDefinition)
        module.factory<ProfileRedeemDetailViewModel>(definition = ProfileRedeemDetailViewModelDefinition)
        module.factory<ProfileRedeemCartViewModel>(definition = ProfileRedeemCartViewModelDefinition)
        module.factory<ProfileRedeemSummaryViewModel>(definition = ProfileRedeemSummaryViewModelDefinition)
        // The binding key is ProfileRedeemAddressViewModel, set by the type argument. The
        // definition's name does not affect which class this entry answers for.
        module.factory<ProfileRedeemAddressViewModel>(definition = RedeemAddressViewModelDefinition)
        // RedeemHistoryViewModel is imported from the setting package but is registered here with
        // the rest. It resolves wherever this module is loaded.
        module.factory<RedeemHistoryViewModel>(definition = RedeemHistoryViewModelDefinition)
        module.factory<ProfileTrackingViewModel>(definition = ProfileTrackingViewModelDefinition)
        module.factory<NewsViewModel>(definition = NewsViewModelDefinition)
        module.factory<NewsDetailViewModel>(definition = NewsDetailViewModelDefinition)
        module.factory<WorkoutViewModel>(definition = WorkoutViewModelDefinition)
        module.factory<WorkoutDetailViewModel>(definition = WorkoutDetailViewModelFactory)
        // The definition is an inline lambda calling the no-argument constructor, and Koin infers
        // the key LockPaymentViewModel from the lambda's return type. Creating it resolves no
        // dependencies from the container.
        module.factory { LockPaymentViewModel() }
    }

}
