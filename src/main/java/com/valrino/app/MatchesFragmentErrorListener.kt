/*
 * Volley error listener for a failed join. It passes the error to MatchesFragment.handleJoinError,
 * together with the user document, entry fee and dialog binding captured when the listener was
 * created.
 */
package com.valrino.app

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.firebase.firestore.DocumentReference
import com.valrino.app.databinding.DialogTeamJoiningBinding

// ===============================
// LISTENERS
// ===============================

class MatchesFragmentErrorListener(
    private val fragment: MatchesFragment,
    private val reference: DocumentReference,
    private val entryFee: Long,
    private val binding: DialogTeamJoiningBinding
) : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError) = fragment.handleJoinError(reference, entryFee, binding, e)
}
