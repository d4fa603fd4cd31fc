/*
 * Holds one myReferrals document; the defaults let toObject construct it, and isClaimed is mapped
 * to the stored field named isClaimed.
 */
package com.valrino.app

import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName

data class Referral(
    @DocumentId
    var id: String = "",
    val referredUserId: String = "",
    val referredUserName: String = "Unknown User",
    val referredUserMobile: String = "",
    var rewardCoins: Long = 0L,
    @get:PropertyName("isClaimed")
    @set:PropertyName("isClaimed")
    var isClaimed: Boolean = false,
    var hasPaidMatchJoined: Boolean = false
)
