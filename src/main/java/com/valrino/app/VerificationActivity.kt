/*
 * The button launches the Google sign-in intent, and the activity result yields an account whose
 * ID token becomes a Firebase credential. A successful Firebase sign-in restarts SplashActivity
 * and finishes this screen. Each failing step shows a toast and leaves the user here to try again.
 */
package com.valrino.app

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider

/** Shown by SplashActivity when there is no Firebase user: Google sign-in, then back to the splash checks. */
class VerificationActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth
    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Registered in a property initializer, so the launcher exists before the activity starts, as
     * the result API requires.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) {
                Toast.makeText(this, "Sign-in cancelled", Toast.LENGTH_SHORT).show()
                return@registerForActivityResult
            }
            GoogleSignIn.getSignedInAccountFromIntent(result.data)
                .addOnSuccessListener { account ->
                    val idToken = account.idToken
                    // Without an ID token there is nothing to exchange with Firebase, so the flow
                    // stops with a toast.
                    if (idToken == null) {
                        Toast.makeText(this, "Google sign-in failed", Toast.LENGTH_SHORT).show()
                    } else {
                        firebaseAuthWithGoogle(idToken)
                    }
                }
                .addOnFailureListener { e ->
                    Toast.makeText(this, "Google sign-in failed: ${e.message}", Toast.LENGTH_SHORT).show()
                }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification)
        auth = FirebaseAuth.getInstance()

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        findViewById<Button>(R.id.signInButton).setOnClickListener {
            signInLauncher.launch(googleSignInClient.signInIntent)
        }
    }

    private fun firebaseAuthWithGoogle(idToken: String) {
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        auth.signInWithCredential(credential)
            .addOnSuccessListener {
                // Goes back through SplashActivity rather than straight on, so its checks run
                // again with the now signed-in user.
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
            }
            .addOnFailureListener { e ->
                Toast.makeText(this, "Verification failed: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }
}
