package com.dalvirex.mybodytransform.home.data.model

import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel

/**
 * A missing value becomes 0 and a missing label becomes the text "0", so the two agree.
 */
internal fun UserInfoDataModel.GraphInfoDataModel.toDomainModel()=
    UserInfoDomainModel.GraphInfoDomainModel(
        value = value ?: 0,
        label = label ?: "0"
    )

/**
 * A missing id defaults to 1. Text fields default to "".
 */
internal fun List<UserInfoDataModel.PackagesDataModel.PackagesInfoDataModel>.toDomainModel() =
    map {
        UserInfoDomainModel.PackagesDomainModel.PackagesInfoDomainModel(
            id = it.id ?: 1,
            name = it.name.orEmpty(),
            description = it.description.orEmpty(),
        )
    }
