package com.valrino.app

class ReferralExternalSyntheticBackport0
