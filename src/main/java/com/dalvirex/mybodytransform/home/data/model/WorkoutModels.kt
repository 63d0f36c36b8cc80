/*
 * Carries the workout list and workout detail bodies. The list answer has a status, a message, a
 * heading and nullable items, while the detail answer holds one workout's fields.
 * WorkoutDetailDomainModel keeps id and name nullable but requires the other five.
 */
package com.dalvirex.mybodytransform.home.data.model

data class WorkoutDetailRequest(val workoutId: String)

data class WorkoutListDataModel(
    val status: Int?,
    val message: String?,
    val name: String?,
    val description: String?,
    val items: List<Item>?
) {
    data class Item(val id: String?, val name: String?, val image: String?, val count: Int?, val premium: Boolean?)
}

data class WorkoutDetailDataModel(
    val id: String?,
    val name: String?,
    val image: String?,
    val description: String?,
    val difficulty: String?,
    val duration: String?,
    val url: String?
)

data class WorkoutDetailDomainModel(
    val id: String?,
    val name: String?,
    val image: String,
    val description: String,
    val difficulty: String,
    val duration: String,
    val url: String
)
