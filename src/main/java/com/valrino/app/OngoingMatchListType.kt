/*
 * Gson TypeToken that keeps the List<OngoingMatch> generic type for parsing a JSON array.
 */
package com.valrino.app

import com.google.gson.reflect.TypeToken
import com.valrino.app.models.OngoingMatch

class OngoingMatchListType : TypeToken<List<OngoingMatch>>()
