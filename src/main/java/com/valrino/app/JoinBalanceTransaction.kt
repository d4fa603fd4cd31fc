/*
 * Firestore transaction step that deducts an entry fee from a user document's depositBalance, and
 * fails the whole transaction rather than let the balance drop below the fee.
 */
package com.valrino.app

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction

// ===============================
// TRANSACTION CLASSES
// ===============================

class JoinBalanceTransaction(
    private val userRef: DocumentReference,
    private val entryFee: Long
) : Transaction.Function<Void?> {
    override fun apply(transaction: Transaction): Void? {
        val userSnapshot = transaction.get(userRef)
        // A missing or null field counts as a balance of 0.
        val currentBalance = userSnapshot.getLong("depositBalance") ?: 0L
        // Throwing aborts the transaction, so nothing is written. With a balance of 50, a fee of
        // 60 fails, while a fee of 30 writes 20.
        if (currentBalance < entryFee) throw Exception("Insufficient balance.")
        val newBalance = currentBalance - entryFee
        transaction.update(userRef, "depositBalance", newBalance)
        return null
    }
}
