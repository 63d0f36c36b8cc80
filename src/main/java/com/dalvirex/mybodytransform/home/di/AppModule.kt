package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.mybodytransform.home.analytics.click.ContactUsRepository
import com.dalvirex.mybodytransform.home.analytics.click.MainViewModel
import com.dalvirex.mybodytransform.home.analytics.click.ScanViewModel
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickChangePhase
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickDownloadResult
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickRedeemCartAddItem
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickRedeemCartEditItem
import com.dalvirex.mybodytransform.home.analytics.screen.RedeemAddressTrackingUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.RedeemCartTrackingUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.RedeemDetailTrackingUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.RedeemHistoryTrackingUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.RedeemSummaryTrackingUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.RedeemTrackingUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.SettingTrackingUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingActivityCategoryUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingActivityDetailUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingActivityUploadUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingActivityUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingContactUsUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingEditProfileUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingInformationUploadUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingInformationUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingProfileMemberUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingProfileTrackingUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingProfileUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingRankingUseCase
import org.koin.core.module.Module

/**
 * Because Module.() -> Unit and Function1<Module, Unit> are the same type, this object can be
 * passed to Koin wherever a module declaration lambda is expected. Calling it only adds
 * definitions to the given module.
 */
object AppModule : Function1<Module, Unit> {
    override fun invoke(
        module: Module,
    ) {
        // Each single keeps one instance per Koin application and builds it on first lookup, not
        // here. So the order of these lines does not matter, even when one definition resolves
        // another.
        module.apply {
            // The explicit type argument is the key that callers must request. Asking for a
            // subtype or an implementation class instead will not find these entries.
            single<TrackingServiceTools>(definition = TrackingServiceToolsDefinition.instance)
            // Each type is bound only once in this block. A second binding of the same type would
            // either clash with the first or replace it, depending on Koin's override setting.
            single<TrackingProfileUseCase>(definition = TrackingProfileDefinition.instance)
            single<TrackingEditProfileUseCase>(definition = TrackingEditProfileDefinition.instance)
            single<TrackingProfileTrackingUseCase>(definition = TrackingProfileTrackingDefinition.instance)
            single<MainViewModel>(definition = TrackClickProfileItemListDefinition.instance)
            single<TrackingProfileMemberUseCase>(definition = TrackingProfileMemberDefinition.instance)
            single<TrackingInformationUseCase>(definition = TrackingInformationDefinition.instance)
            single<TrackingInformationUploadUseCase>(definition = TrackingInformationUploadDefinition.instance)
            single<TrackingRankingUseCase>(definition = TrackingRankingDefinition.instance)
            single<ScanViewModel>(definition = ScanViewModelDefinition.instance)
            single<TrackingActivityUseCase>(definition = TrackingActivityDefinition.instance)
            single<TrackingActivityCategoryUseCase>(definition = TrackingActivityCategoryDefinition.instance)
            single<TrackingActivityDetailUseCase>(definition = TrackingActivityDetailDefinition.instance)
            single<TrackingActivityUploadUseCase>(definition = TrackingActivityUploadDefinition.instance)
            single<SettingTrackingUseCase>(definition = TrackingSettingDefinition.instance)
            single<TrackingContactUsUseCase>(definition = TrackingContactUsDefinition.instance)
            single<ContactUsRepository>(definition = ContactUsRepositoryDefinition.instance)
            single<RedeemTrackingUseCase>(definition = RedeemTrackingDefinition.instance)
            single<RedeemDetailTrackingUseCase>(definition = RedeemDetailTrackingDefinition.instance)
            single<RedeemCartTrackingUseCase>(definition = RedeemCartTrackingDefinition.instance)
            single<TrackClickRedeemCartAddItem>(definition = TrackClickRedeemCartAddItemDefinition.instance)
            single<TrackClickRedeemCartEditItem>(definition = TrackClickRedeemCartEditItemDefinition.instance)
            single<RedeemSummaryTrackingUseCase>(definition = RedeemSummaryTrackingDefinition.instance)
            single<RedeemAddressTrackingUseCase>(definition = RedeemAddressTrackingDefinition.instance)
            single<RedeemHistoryTrackingUseCase>(definition = RedeemHistoryTrackingDefinition.instance)
            single<TrackClickChangePhase>(definition = TrackClickChangePhaseDefinition.instance)
            single<TrackClickDownloadResult>(definition = TrackClickDownloadResultDefinition.instance)
        }
    }
}
