package com.dalvirex.mybodytransform.home.domain.model

data class WorkoutListDomainModel(
    val code: Int,
    val name: String?,
    val description: String?,
    val items: List<Item>
) {
    // The screens read the list under this name.
    val workouts: List<Item> get() = items

    data class Item(val id: String, val name: String, val image: String, val count: Int, val premium: Boolean)
}
