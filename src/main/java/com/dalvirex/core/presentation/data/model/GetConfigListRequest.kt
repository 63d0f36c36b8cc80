/*
 * Request naming which config list to fetch.
 */
package com.dalvirex.core.presentation.data.model

data class GetConfigListRequest(val name: String)
