/*
 * Comparator that applies another comparator first and breaks its ties by kills, highest first.
 */
package com.valrino.app

import com.valrino.app.models.PlayerResultEntry
import kotlin.comparisons.compareValues

class KillsThenComparator(
    private val previous: Comparator<PlayerResultEntry>
) : Comparator<PlayerResultEntry> {
    override fun compare(a: PlayerResultEntry, b: PlayerResultEntry): Int {
        val previousCompare = previous.compare(a, b)
        // Comparing b before a makes kills descending, so an entry with 5 kills sorts ahead of one
        // with 3.
        return if (previousCompare != 0) previousCompare else compareValues(b.playerKills, a.playerKills)
    }
}
