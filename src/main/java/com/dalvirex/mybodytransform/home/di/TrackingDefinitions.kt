/*
 * Holds the Koin definitions for the home tracking use cases and the tools they use. Each object
 * exposes one Definition lambda, and nothing is built until Koin runs it while resolving that
 * type. The lambda then creates the class, asking the current scope with get() for each
 * constructor argument by the type Kotlin infers from the parameter.
 * TrackingServiceToolsDefinition is the only one built without arguments. Resolution throws when a
 * requested type has no definition in the container.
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
import org.koin.core.definition.Definition

// The definitions AppModule registers: each tracking use case takes the error mapper and the tools.

internal object TrackingServiceToolsDefinition { val instance: Definition<TrackingServiceTools> = { TrackingServiceTools() } }
/**
 * Each get() is resolved against the scope running this lambda. Swapping the constructor's
 * parameter order needs no change here, because each argument is looked up by its parameter type,
 * not its position.
 */
internal object TrackingProfileDefinition { val instance: Definition<TrackingProfileUseCase> = { TrackingProfileUseCase(get(), get()) } }
/**
 * The type argument of Definition must match the class the lambda constructs, and each object
 * states it explicitly, so get() calls elsewhere find it under that class.
 */
internal object TrackingEditProfileDefinition { val instance: Definition<TrackingEditProfileUseCase> = { TrackingEditProfileUseCase(get(), get()) } }
internal object TrackingProfileTrackingDefinition { val instance: Definition<TrackingProfileTrackingUseCase> = { TrackingProfileTrackingUseCase(get(), get()) } }
/**
 * Click trackers use the same two-get() form as the screen use cases.
 */
internal object TrackClickProfileItemListDefinition { val instance: Definition<TrackClickProfileItemList> = { TrackClickProfileItemList(get(), get()) } }
internal object TrackingProfileMemberDefinition { val instance: Definition<TrackingProfileMemberUseCase> = { TrackingProfileMemberUseCase(get(), get()) } }
internal object TrackingInformationDefinition { val instance: Definition<TrackingInformationUseCase> = { TrackingInformationUseCase(get(), get()) } }
internal object TrackingInformationUploadDefinition { val instance: Definition<TrackingInformationUploadUseCase> = { TrackingInformationUploadUseCase(get(), get()) } }
internal object TrackingRankingDefinition { val instance: Definition<TrackingRankingUseCase> = { TrackingRankingUseCase(get(), get()) } }
internal object TrackClickRankingGenderDefinition { val instance: Definition<TrackClickRankingGender> = { TrackClickRankingGender(get(), get()) } }
/**
 * Lambda bodies are plain constructor calls, so any checks or setup a use case needs happen in its
 * own class, not here.
 */
internal object TrackingActivityDefinition { val instance: Definition<TrackingActivityUseCase> = { TrackingActivityUseCase(get(), get()) } }
internal object TrackingActivityCategoryDefinition { val instance: Definition<TrackingActivityCategoryUseCase> = { TrackingActivityCategoryUseCase(get(), get()) } }
internal object TrackingActivityDetailDefinition { val instance: Definition<TrackingActivityDetailUseCase> = { TrackingActivityDetailUseCase(get(), get()) } }
internal object TrackingActivityUploadDefinition { val instance: Definition<TrackingActivityUploadUseCase> = { TrackingActivityUploadUseCase(get(), get()) } }
internal object TrackingSettingDefinition { val instance: Definition<TrackingSettingUseCase> = { TrackingSettingUseCase(get(), get()) } }
internal object TrackingContactUsDefinition { val instance: Definition<TrackingContactUsUseCase> = { TrackingContactUsUseCase(get(), get()) } }
internal object TrackClickContactUsDefinition { val instance: Definition<TrackClickContactUs> = { TrackClickContactUs(get(), get()) } }
/**
 * The redeem objects put Redeem first in their names, unlike the rest. Koin keys each definition
 * by the type argument, not by the object name, so renaming an object changes nothing at
 * resolution.
 */
internal object RedeemTrackingDefinition { val instance: Definition<TrackingRedeemUseCase> = { TrackingRedeemUseCase(get(), get()) } }
internal object RedeemDetailTrackingDefinition { val instance: Definition<TrackingRedeemDetailUseCase> = { TrackingRedeemDetailUseCase(get(), get()) } }
internal object RedeemCartTrackingDefinition { val instance: Definition<TrackingRedeemCartUseCase> = { TrackingRedeemCartUseCase(get(), get()) } }
internal object TrackClickRedeemCartAddItemDefinition { val instance: Definition<TrackClickRedeemCartAddItem> = { TrackClickRedeemCartAddItem(get(), get()) } }
internal object TrackClickRedeemCartEditItemDefinition { val instance: Definition<TrackClickRedeemCartEditItem> = { TrackClickRedeemCartEditItem(get(), get()) } }
internal object RedeemSummaryTrackingDefinition { val instance: Definition<TrackingRedeemSummaryUseCase> = { TrackingRedeemSummaryUseCase(get(), get()) } }
internal object RedeemAddressTrackingDefinition { val instance: Definition<TrackingRedeemAddressUseCase> = { TrackingRedeemAddressUseCase(get(), get()) } }
internal object RedeemHistoryTrackingDefinition { val instance: Definition<TrackingRedeemHistoryUseCase> = { TrackingRedeemHistoryUseCase(get(), get()) } }
/**
 * A new tracker needs its own object of this form and a registration in AppModule. Until it is
 * registered, get() of that type throws at resolution time.
 */
internal object TrackClickChangePhaseDefinition { val instance: Definition<TrackClickChangePhase> = { TrackClickChangePhase(get(), get()) } }
/**
 * How often a lambda runs, once or on every resolution, depends on whether AppModule registers it
 * as single or factory. These objects do not decide that, so a change of lifetime belongs where
 * they are registered.
 */
internal object TrackClickDownloadResultDefinition { val instance: Definition<TrackClickDownloadResult> = { TrackClickDownloadResult(get(), get()) } }
