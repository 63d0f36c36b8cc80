/*
 * Body of the UpdateSlip request: the phase id and the uploaded slip's path.
 */
package com.dalvirex.core.presentation.data.mapper

data class UpdateSlipRequest(
    val phaseId: Int,
    val slipPath: String,
)
