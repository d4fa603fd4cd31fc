/*
 * Describes one deposit option; all-default fields give it a no-argument constructor.
 */
package com.valrino.app.models

data class DepositMethod(
    val id: String = "",
    val name: String = "",
    val accountNumber: String = "",
    val note: String = "",
    val qrlink: String? = null,
    val enabled: Boolean = true
)
