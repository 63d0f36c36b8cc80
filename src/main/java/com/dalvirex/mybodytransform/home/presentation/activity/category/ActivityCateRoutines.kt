package com.dalvirex.mybodytransform.home.presentation.activity.category

/** Loads the categories of the activity event; returns when the view model has them. */
internal suspend fun getActivityDetailRoutine(viewModel: ActivityCateViewModel, eventId: String) =
    viewModel.getActivityDetail(eventId).join()

internal suspend fun trackViewActivityCategoryRoutine(viewModel: ActivityCateViewModel) =
    viewModel.trackViewActivityCategory().join()
