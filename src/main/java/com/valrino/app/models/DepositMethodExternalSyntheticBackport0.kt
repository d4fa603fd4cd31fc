package com.valrino.app.models

/**
 * Declares no members and is not referenced by the models here.
 */
class `DepositMethod$$ExternalSyntheticBackport0`
