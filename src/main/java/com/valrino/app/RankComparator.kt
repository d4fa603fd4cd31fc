/*
 * Orders ranked player results by rank ascending, so rank 1 sorts before rank 2.
 */
package com.valrino.app

import com.valrino.app.models.RankedPlayerResult
import kotlin.comparisons.compareValues

class RankComparator : Comparator<RankedPlayerResult> {
    override fun compare(a: RankedPlayerResult, b: RankedPlayerResult): Int {
        return compareValues(a.rank, b.rank)
    }
}
