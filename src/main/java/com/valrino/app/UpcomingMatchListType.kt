/*
 * Gson TypeToken that keeps the List<UpcomingMatch> type at runtime for JSON parsing.
 */
package com.valrino.app

import com.google.gson.reflect.TypeToken
import com.valrino.app.models.UpcomingMatch

class UpcomingMatchListType : TypeToken<List<UpcomingMatch>>()
