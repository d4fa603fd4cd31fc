/*
 * registerUser validates the form, builds the user map and runs a chain of Firestore callbacks
 * that each continue or end with a toast. The chain makes sure a Firebase user exists, signing in
 * anonymously if needed, and rejects a phone already registered. It then resolves an optional
 * referral code to the referrer's document and draws a fresh code for the new user. When there is
 * a referrer it reads the bonus, and it writes everything in one transaction. The loading dialog
 * opens before the chain, and every ending closes it: a rejection toast, showError or
 * onRegistered.
 */
package com.valrino.app

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

class RegisterActivity : AppCompatActivity() {

    private lateinit var etFullName: EditText
    private lateinit var spinnerCountryCode: Spinner
    private lateinit var etMobile: EditText
    private lateinit var etPassword: EditText
    private lateinit var etConfirmPassword: EditText
    private lateinit var etInGameName: EditText
    private lateinit var etInGameUid: EditText
    private lateinit var etReferCode: EditText
    private lateinit var cbPrivacy: CheckBox

    private lateinit var auth: FirebaseAuth
    private lateinit var db: FirebaseFirestore
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        setContentView(R.layout.activity_register)
        auth = FirebaseAuth.getInstance()
        db = FirebaseFirestore.getInstance()
        loadingDialog = LoadingDialog(this)

        etFullName = findViewById(R.id.full_name)
        spinnerCountryCode = findViewById(R.id.spinner_country_code)
        etMobile = findViewById(R.id.mobile_number)
        etPassword = findViewById(R.id.password)
        etConfirmPassword = findViewById(R.id.confirm_password)
        etInGameName = findViewById(R.id.in_game_name)
        etInGameUid = findViewById(R.id.in_game_uid)
        etReferCode = findViewById(R.id.refer_code)
        cbPrivacy = findViewById(R.id.privacy_policy_checkbox)

        // Only Pakistani numbers are accepted, so the code list has the one entry.
        spinnerCountryCode.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, listOf("+92"))

        findViewById<Button>(R.id.sign_up_button).setOnClickListener { registerUser() }
        findViewById<TextView>(R.id.already_have_account_button).setOnClickListener { finish() }
    }

    private fun registerUser() {
        val name = etFullName.text.toString().trim()
        val mobileInput = etMobile.text.toString().trim()
        // Passwords are trimmed too, so leading or trailing spaces are dropped before the match
        // check and before storage.
        val pass = etPassword.text.toString().trim()
        val confirmPass = etConfirmPassword.text.toString().trim()
        val inGameName = etInGameName.text.toString().trim()
        val inGameUid = etInGameUid.text.toString().trim()
        val referCode = etReferCode.text.toString().trim()

        // The confirm field is not listed, but an empty one still fails the match check below,
        // since the password here is non-empty.
        if (name.isEmpty() || mobileInput.isEmpty() || pass.isEmpty() || inGameName.isEmpty() || inGameUid.isEmpty()) {
            Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show()
            return
        }
        // Length is checked, then prefix: '03001234567' passes both, '3001234567' fails on length
        // and '04001234567' fails on the prefix.
        if (mobileInput.length != 11) {
            Toast.makeText(this, "Please enter complete 11 digit number", Toast.LENGTH_SHORT).show()
            return
        }
        if (!mobileInput.startsWith("03")) {
            Toast.makeText(this, "Number must start with 03", Toast.LENGTH_SHORT).show()
            return
        }
        if (pass != confirmPass) {
            Toast.makeText(this, "Passwords do not match", Toast.LENGTH_SHORT).show()
            return
        }
        if (!cbPrivacy.isChecked) {
            Toast.makeText(this, "Please agree to the Privacy Policy", Toast.LENGTH_SHORT).show()
            return
        }

        // Same id as LoginActivity looks up: "03XXXXXXXXX" becomes "+923XXXXXXXXX".
        val userId = "+92" + mobileInput.substring(1)
        // mobile repeats the id, balances start at 0 and an empty refer code is stored as 'none'.
        // myReferCode is added later, once a free code is found.
        val user = mutableMapOf<String, Any>(
            "name" to name,
            "mobile" to userId,
            "password" to pass,
            "inGameName" to inGameName,
            "inGameUid" to inGameUid,
            "depositBalance" to 0L,
            "winningBalance" to 0L,
            "totalWonCoins" to 0L,
            "referredBy" to referCode.ifEmpty { "none" },
            "blocked" to false,
            "isUserLogin" to false,
            "isUserEmailLinkedApp" to false
        )

        loadingDialog.startLoading()
        ensureFirebaseAuth {
            // Documents are keyed by phone, so the existence of users/{id} is the duplicate check.
            db.collection("users").document(userId).get()
                .addOnSuccessListener { doc ->
                    if (doc.exists()) {
                        loadingDialog.dismissDialog()
                        Toast.makeText(this, "Mobile number already registered.", Toast.LENGTH_SHORT).show()
                    } else if (referCode.isEmpty()) {
                        generateReferCode { code -> user["myReferCode"] = code; saveUser(userId, user, null) }
                    } else {
                        // The entered code must match some user's myReferCode, and that user's
                        // document id becomes the referrer.
                        db.collection("users").whereEqualTo("myReferCode", referCode).limit(1).get()
                            .addOnSuccessListener { result ->
                                if (result.isEmpty) {
                                    loadingDialog.dismissDialog()
                                    Toast.makeText(this, "Invalid refer code.", Toast.LENGTH_SHORT).show()
                                } else {
                                    val referrerId = result.documents[0].id
                                    generateReferCode { code -> user["myReferCode"] = code; saveUser(userId, user, referrerId) }
                                }
                            }
                            .addOnFailureListener { e -> showError(e) }
                    }
                }
                .addOnFailureListener { e -> showError(e) }
        }
    }

    private fun ensureFirebaseAuth(onSuccess: () -> Unit) {
        // Any current Firebase user, anonymous or not, is reused. Otherwise an anonymous sign-in
        // comes first, and its failure ends the chain here since onSuccess never runs.
        if (auth.currentUser != null) {
            onSuccess()
            return
        }
        auth.signInAnonymously()
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener {
                loadingDialog.dismissDialog()
                Toast.makeText(this, "Connection error. Please check internet.", Toast.LENGTH_SHORT).show()
            }
    }

    /** Draws 6-character codes until one no other user holds. */
    private fun generateReferCode(onCode: (String) -> Unit) {
        // 32 symbols give 32^6, about 1.07 billion codes; the set leaves out I, O, 0 and 1.
        val chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        val code = (1..6).map { chars.random() }.joinToString("")
        db.collection("users").whereEqualTo("myReferCode", code).limit(1).get()
            .addOnSuccessListener { result -> if (result.isEmpty) onCode(code) else generateReferCode(onCode) }
            .addOnFailureListener { e -> showError(e) }
    }

    private fun saveUser(userId: String, user: Map<String, Any>, referrerId: String?) {
        // Without a referrer the settings are never read, and the bonus is 0.
        if (referrerId == null) {
            commitUser(userId, user, null, 0L)
            return
        }
        db.collection("app_controls").document("settings").get()
            .addOnSuccessListener { settingsDoc -> commitUser(userId, user, referrerId, settingsDoc.getLong("referral_bonus_amount") ?: 0L) }
            .addOnFailureListener { e -> showError(e) }
    }

    /** Writes the new user and, with a referrer, the referrer's entry for them, both or neither. */
    private fun commitUser(userId: String, user: Map<String, Any>, referrerId: String?, bonus: Long) {
        val userRef = db.collection("users").document(userId)
        // The transaction does no reads, so it acts as an atomic pair of writes; returning null
        // gives the task a null result.
        db.runTransaction { transaction ->
            transaction.set(userRef, user)
            if (referrerId != null) {
                // The entry sits under the referrer at myReferrals/{new id}. rewardCoins records
                // the bonus read from settings, and both status flags start false.
                val referral = mapOf(
                    "referredUserId" to userId,
                    "referredUserName" to user["name"],
                    "referredUserMobile" to userId,
                    "rewardCoins" to bonus,
                    "isClaimed" to false,
                    "hasPaidMatchJoined" to false
                )
                transaction.set(db.collection("users").document(referrerId).collection("myReferrals").document(userId), referral)
            }
            null
        }
            .addOnSuccessListener { onRegistered() }
            .addOnFailureListener { e -> showError(e) }
    }

    private fun onRegistered() {
        loadingDialog.dismissDialog()
        Toast.makeText(this, "Registration Successful! Please login.", Toast.LENGTH_SHORT).show()
        // LoginActivity opened this screen and is still below it.
        finish()
    }

    /**
     * Common ending for failed steps: closes the loading dialog and shows the exception message.
     */
    private fun showError(e: Exception) {
        loadingDialog.dismissDialog()
        Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
