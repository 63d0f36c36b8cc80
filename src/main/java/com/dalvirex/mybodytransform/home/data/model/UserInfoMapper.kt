/*
 * Converts a user info response into null-free domain models, including its graphs, tickets,
 * teams, activities and packages. The top-level mapper builds the nested objects inline or through
 * the two smaller mappers here. Packages pass their item lists to the list mapper, and graphs use
 * the graph mapper. The combined name joins only the non-null name parts with a space: "Ann" and
 * null give "Ann", both null give "", and an empty first name with "Lee" gives " Lee".
 */
package com.dalvirex.mybodytransform.home.data.model

import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel

/**
 * A missing value becomes 0, and a missing label becomes the string "0".
 */
internal fun UserInfoDataModel.GraphInfoDataModel.toDomainModel()=
    UserInfoDomainModel.GraphInfoDomainModel(
        value = value ?: 0,
        label = label ?: "0"
    )

/**
 * Unlike the other ids here, a missing package item id falls back to 1, not 0.
 */
internal fun List<UserInfoDataModel.PackagesDataModel.PackagesInfoDataModel>.toDomainModel() =
    map {
        UserInfoDomainModel.PackagesDomainModel.PackagesInfoDomainModel(
            id = it.id ?: 1,
            name = it.name.orEmpty(),
            description = it.description.orEmpty(),
        )
    }

/**
 * Missing numbers become 0, missing text "" and missing lists empty.
 */
internal fun UserInfoDataModel.toDomainModel() = UserInfoDomainModel(
    id = id.orEmpty(),
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty(),
    name = listOfNotNull(firstName, lastName).joinToString(" "),
    imageUrl = imageUrl.orEmpty(),
    gender = gender.orEmpty(),
    mobileNo = mobileNo.orEmpty(),
    email = email.orEmpty(),
    age = age ?: 0,
    competitionType = competitionType ?: 0,
    competitionLevel = competitionLevel ?: 0,
    competitionRound = competitionRound ?: 0,
    coachId = coachId.orEmpty(),
    coachName = coachName.orEmpty(),
    userTicketType = userTicketType ?: 0,
    downloadStatus = downloadStatus ?: 0,
    canEdit = canEdit == true,
    title = title.orEmpty(),
    rank = rank.orEmpty(),
    score = score.orEmpty(),
    percent = percent.orEmpty(),
    points = points ?: 0,
    weight = weight.orEmpty(),
    total = total.orEmpty(),
    fat = fat.orEmpty(),
    armsProportion = armsProportion.orEmpty(),
    thighsProportion = thighsProportion.orEmpty(),
    armsCircumference = armsCircumference.orEmpty(),
    hip = hip.orEmpty(),
    waist = waist.orEmpty(),
    thigh = thigh.orEmpty(),
    houseNo = houseNo.orEmpty(),
    road = road.orEmpty(),
    subDistrict = subDistrict.orEmpty(),
    district = district.orEmpty(),
    province = province.orEmpty(),
    postCode = postCode.orEmpty(),
    isDefault = isDefault == true,
    facebookId = facebookId.orEmpty(),
    lineId = lineId.orEmpty(),
    tickets = tickets.orEmpty().map {
        // A null isSelected counts as unselected, and each other ticket number defaults to 0.
        UserInfoDomainModel.TicketInfoDomainModel(
            id = it.id ?: 0,
            ticketType = it.ticketType ?: 0,
            professionalType = it.professionalType ?: 0,
            coachType = it.coachType ?: 0,
            isSelected = it.isSelected == true,
        )
    },
    teamList = teamList.orEmpty().map {
        // Teams are built by position: id, name, then proportionTotal, each defaulting to "".
        UserInfoDomainModel.TeamDomainModel(it.id.orEmpty(), it.name.orEmpty(), it.proportionTotal.orEmpty())
    },
    activityList = activityList.orEmpty().map { UserInfoDomainModel.ActivityDomainModel(it.title.orEmpty(), it.score ?: 0) },
    graphs = graphs.orEmpty().map { it.toDomainModel() },
    trackingList = trackingList.orEmpty(),
    packagesList = packagesList.orEmpty().map {
        // Each package keeps its tracking number and maps its items through the list mapper above,
        // so missing item ids become 1.
        UserInfoDomainModel.PackagesDomainModel(it.trackingNo.orEmpty(), it.items.orEmpty().toDomainModel())
    },
)
