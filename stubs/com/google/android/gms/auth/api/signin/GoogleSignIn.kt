// Stands in for Google Sign-In (play-services-auth), which needs Google Play services: none here, so
// the account picker is the host's part. signInIntent (action ACTION_SIGN_IN) carries the options;
// a run or a test answers it with GoogleSignIn.resultIntent(signInIntent, email, displayName), whose
// extras carry the picked account (EXTRA_DISPLAY_NAME, always there; EXTRA_EMAIL; EXTRA_ID_TOKEN). The id token is
// URL-safe Base64 of a JSON object {aud: the requested client id, sub: an id made from the email,
// email (when requested), name}, which the Firebase Auth stand-in reads. A result without an account
// (back pressed: no data) fails with ApiException(SIGN_IN_CANCELLED).
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.Base64
import java.util.UUID

class GoogleSignInOptions private constructor(internal val clientId: String?, internal val email: Boolean) {

    class Builder(base: GoogleSignInOptions) {
        private var clientId = base.clientId
        private var email = base.email

        fun requestIdToken(serverClientId: String) = apply { clientId = serverClientId }

        fun requestEmail() = apply { email = true }

        fun build() = GoogleSignInOptions(clientId, email)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false)
    }
}

class GoogleSignInAccount internal constructor(val email: String?, val displayName: String?, val idToken: String?)

class GoogleSignInClient internal constructor(private val options: GoogleSignInOptions) {

    val signInIntent: Intent
        get() = Intent(GoogleSignIn.ACTION_SIGN_IN)
            .putExtra(GoogleSignIn.EXTRA_CLIENT_ID, options.clientId)
            .putExtra(GoogleSignIn.EXTRA_REQUEST_EMAIL, options.email)

    fun signOut(): Task<Void> {
        val source = TaskCompletionSource<Void>()
        Handler(Looper.getMainLooper()).post { source.setResult(null) }
        return source.task
    }
}

object GoogleSignIn {
    const val ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN"
    const val EXTRA_CLIENT_ID = "clientId"
    const val EXTRA_REQUEST_EMAIL = "requestEmail"
    const val EXTRA_EMAIL = "email"
    const val EXTRA_DISPLAY_NAME = "displayName"
    const val EXTRA_ID_TOKEN = "idToken"
    const val SIGN_IN_CANCELLED = 12501

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(options)

    /** Already complete, so callers may read it at once with getResult(ApiException::class.java). */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        // Any result missing the display name counts as cancelled here.
        if (data?.hasExtra(EXTRA_DISPLAY_NAME) != true) {
            return Tasks.forException(ApiException(Status(SIGN_IN_CANCELLED, "Sign-in cancelled")))
        }
        return Tasks.forResult(GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL),
            data.getStringExtra(EXTRA_DISPLAY_NAME), data.getStringExtra(EXTRA_ID_TOKEN)))
    }

    /** Host: the result Intent of [signInIntent] when the user picks the Google account [email]. */
    @JvmStatic
    fun resultIntent(signInIntent: Intent, email: String, displayName: String): Intent {
        val withEmail = signInIntent.getBooleanExtra(EXTRA_REQUEST_EMAIL, false)
        val result = Intent().putExtra(EXTRA_DISPLAY_NAME, displayName)
        if (withEmail) result.putExtra(EXTRA_EMAIL, email)
        val clientId = signInIntent.getStringExtra(EXTRA_CLIENT_ID) ?: return result
        // A real Google id token is a signed JWT; this one is unsigned JSON in a single Base64
        // part.
        val token = JSONObject().put("aud", clientId)
            .put("sub", UUID.nameUUIDFromBytes(email.lowercase().toByteArray()).toString().replace("-", ""))
            .put("name", displayName)
        if (withEmail) token.put("email", email)
        return result.putExtra(EXTRA_ID_TOKEN, Base64.getUrlEncoder().encodeToString(token.toString().toByteArray()))
    }
}
