// Stands in for Firebase Authentication (a sign-in service, not rebuilt here). The signed-in user
// lives in memory for the process. Anonymous sign-in makes a random uid; sign-in with a Google
// credential reads the id token that the Google Sign-In stand-in issues (URL-safe Base64 of a JSON
// object with aud, sub, email, name), accepts it only when its aud is WEB_CLIENT_ID (the value
// strings.xml's default_web_client_id must hold) and takes the uid from its sub. Sign-ins complete
// their Task on the main looper. signOut() also resets the state between tests.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import org.json.JSONObject
import java.util.Base64
import java.util.UUID

class FirebaseAuth private constructor() {

    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> =
        signIn { FirebaseUser(UUID.randomUUID().toString().replace("-", ""), null, null) }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = signIn {
        val token = JSONObject(String(Base64.getUrlDecoder().decode(credential.idToken.orEmpty())))
        // Only aud is checked; the real service also verifies the token's signature and expiry.
        require(token.optString("aud") == WEB_CLIENT_ID) { "The id token was issued for another client" }
        FirebaseUser(token.getString("sub"), token.optString("email").ifEmpty { null },
            token.optString("name").ifEmpty { null })
    }

    fun signOut() {
        currentUser = null
    }

    private fun signIn(user: () -> FirebaseUser): Task<AuthResult> {
        val source = TaskCompletionSource<AuthResult>()
        Handler(Looper.getMainLooper()).post {
            try {
                currentUser = user()
                source.setResult(AuthResult(currentUser))
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    companion object {
        const val WEB_CLIENT_ID = "valrino-web-client-id"
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseUser internal constructor(val uid: String, val email: String?, val displayName: String?)

class AuthResult internal constructor(val user: FirebaseUser?)

class AuthCredential internal constructor(internal val idToken: String?)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?) = AuthCredential(idToken)
}
