package com.dalvirex.core.presentation.data

/**
 * The use cases take their mapper under this name; it is the one BaseErrorMapper.
 */
typealias ErrorMapper = BaseErrorMapper
