package com.valrino.app.models

class `LeaderboardEntry$$ExternalSyntheticBackport0`
