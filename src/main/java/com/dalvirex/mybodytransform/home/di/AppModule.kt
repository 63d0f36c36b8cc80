/*
 * Registers one Koin singleton per analytics contract: the shared TrackingServiceTools from core,
 * the screen-view tracking use cases and the click trackers for profile, information, ranking,
 * activity, settings, contact-us and redeem flows. Each registration binds an interface type to
 * the instance held by a matching Definition object, which comes from this same package because it
 * is not imported. Koin builds each singleton lazily on first lookup, so the order of these
 * declarations does not limit how the definitions resolve one another.
 */
package com.dalvirex.mybodytransform.home.di

import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickContactUs
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickProfileItemList
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickRankingGender
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickChangePhase
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickDownloadResult
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickRedeemCartAddItem
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickRedeemCartEditItem
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingRedeemAddressUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingRedeemCartUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingRedeemDetailUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingRedeemHistoryUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingRedeemSummaryUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingRedeemUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingSettingUseCase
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
 * Being a Function1<Module, Unit>, this object can be passed wherever Koin expects a Module.() ->
 * Unit declaration block, because Kotlin treats function values with and without a receiver as
 * interchangeable.
 */
object AppModule : Function1<Module, Unit> {
    /**
     * Each call adds all 27 bindings to the given module. Calling it twice on the same module
     * declares every type again, and Koin then either overrides or rejects the duplicates,
     * depending on its override setting.
     */
    override fun invoke(
        module: Module,
    ) {
        // The apply block makes the module the receiver, so each single call below registers on
        // the module that was passed in and not on some other scope.
        module.apply {
            // The explicit type argument is the lookup key, so consumers must request
            // TrackingServiceTools itself, and the definition must produce a value of that type.
            single<TrackingServiceTools>(definition = TrackingServiceToolsDefinition.instance)
            // The screen trackers follow, grouped by feature. Every type appears only once in this
            // list, which keeps each lookup bound to a single definition.
            single<TrackingProfileUseCase>(definition = TrackingProfileDefinition.instance)
            single<TrackingEditProfileUseCase>(definition = TrackingEditProfileDefinition.instance)
            single<TrackingProfileTrackingUseCase>(definition = TrackingProfileTrackingDefinition.instance)
            // The TrackClick types record clicks and sit next to the screen tracker of the feature
            // they belong to.
            single<TrackClickProfileItemList>(definition = TrackClickProfileItemListDefinition.instance)
            single<TrackingProfileMemberUseCase>(definition = TrackingProfileMemberDefinition.instance)
            single<TrackingInformationUseCase>(definition = TrackingInformationDefinition.instance)
            single<TrackingInformationUploadUseCase>(definition = TrackingInformationUploadDefinition.instance)
            single<TrackingRankingUseCase>(definition = TrackingRankingDefinition.instance)
            single<TrackClickRankingGender>(definition = TrackClickRankingGenderDefinition.instance)
            single<TrackingActivityUseCase>(definition = TrackingActivityDefinition.instance)
            single<TrackingActivityCategoryUseCase>(definition = TrackingActivityCategoryDefinition.instance)
            single<TrackingActivityDetailUseCase>(definition = TrackingActivityDetailDefinition.instance)
            single<TrackingActivityUploadUseCase>(definition = TrackingActivityUploadDefinition.instance)
            single<TrackingSettingUseCase>(definition = TrackingSettingDefinition.instance)
            single<TrackingContactUsUseCase>(definition = TrackingContactUsDefinition.instance)
            single<TrackClickContactUs>(definition = TrackClickContactUsDefinition.instance)
            // The redeem bindings use definitions named Redeem...TrackingDefinition. Each still
            // maps one TrackingRedeem type to one definition.
            single<TrackingRedeemUseCase>(definition = RedeemTrackingDefinition.instance)
            single<TrackingRedeemDetailUseCase>(definition = RedeemDetailTrackingDefinition.instance)
            single<TrackingRedeemCartUseCase>(definition = RedeemCartTrackingDefinition.instance)
            single<TrackClickRedeemCartAddItem>(definition = TrackClickRedeemCartAddItemDefinition.instance)
            single<TrackClickRedeemCartEditItem>(definition = TrackClickRedeemCartEditItemDefinition.instance)
            single<TrackingRedeemSummaryUseCase>(definition = RedeemSummaryTrackingDefinition.instance)
            single<TrackingRedeemAddressUseCase>(definition = RedeemAddressTrackingDefinition.instance)
            single<TrackingRedeemHistoryUseCase>(definition = RedeemHistoryTrackingDefinition.instance)
            // These two click trackers are not tied to any screen tracker here. They are
            // registered the same way, as single instances.
            single<TrackClickChangePhase>(definition = TrackClickChangePhaseDefinition.instance)
            single<TrackClickDownloadResult>(definition = TrackClickDownloadResultDefinition.instance)
        }
    }
}
