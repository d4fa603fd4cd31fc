/*
 * Gson TypeToken that keeps the List<ResultMatch> generic type for parsing JSON arrays.
 */
package com.valrino.app

import com.google.gson.reflect.TypeToken
import com.valrino.app.models.ResultMatch

class ResultMatchListType : TypeToken<List<ResultMatch>>()
