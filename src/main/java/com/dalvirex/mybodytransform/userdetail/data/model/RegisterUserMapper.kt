package com.dalvirex.mybodytransform.userdetail.data.model

import com.dalvirex.mybodytransform.userdetail.domain.model.RegisterUserDomainModel

/**
 * A null email becomes an empty string; the other fields are copied unchanged.
 */
internal fun RegisterUserDataModel.toDomainModel() = RegisterUserDomainModel(
    id = id,
    name = name,
    email = email.orEmpty(),
    mobile = mobile,
    role = role
)
