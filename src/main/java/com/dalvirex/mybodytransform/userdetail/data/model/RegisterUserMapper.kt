/*
 * Maps a registration data model to its domain form.
 */
package com.dalvirex.mybodytransform.userdetail.data.model

import com.dalvirex.mybodytransform.userdetail.domain.model.RegisterUserDomainModel

/**
 * Renames status to code and name to userName, and turns a null email into an empty string.
 */
internal fun RegisterUserDataModel.toDomainModel() = RegisterUserDomainModel(
    code = status,
    message = message,
    id = id,
    userName = name,
    email = email.orEmpty(),
    mobile = mobile,
    role = role
)
