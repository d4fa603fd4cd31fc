/*
 * Sorts player result entries by winnings, highest first.
 */
package com.valrino.app

import com.valrino.app.models.PlayerResultEntry
import kotlin.comparisons.compareValues

// ===============================
// COMPARATORS
// ===============================

class WinningsDescendingComparator : Comparator<PlayerResultEntry> {
    override fun compare(a: PlayerResultEntry, b: PlayerResultEntry): Int {
        // The arguments are swapped, so winnings of 500 and 200 give a negative result and 500
        // sorts first.
        return compareValues(b.playerWinnings, a.playerWinnings)
    }
}
