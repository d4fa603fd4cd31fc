/*
 * A live Firestore listener on users/{id} keeps the header, coin total, winnings and the email row
 * title in step. It also caches the snapshot in userDoc for the click handlers. setupMenu titles
 * and wires the menu rows. The security dialog writes the 2FA, trusted-device and logout-all
 * fields back to the same document. Both logout paths end in performSignOut, which clears the
 * local session, Firebase and Google sign-in before restarting at LoginActivity. The id comes from
 * UserSessionManager; without one the screen closes at once, and onDestroy removes the listener.
 */
package com.valrino.app

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.valrino.app.databinding.ActivityProfileBinding
import com.valrino.app.databinding.DialogLogoutBinding
import com.valrino.app.databinding.DialogSecuritySettingsBinding
import com.valrino.app.support.SupportMainActivity
import com.valrino.app.utils.UserSessionManager

class ProfileActivity : BaseActivity() {

    private lateinit var binding: ActivityProfileBinding
    private lateinit var auth: FirebaseAuth
    private lateinit var db: FirebaseFirestore

    /**
     * Set once in onCreate from the session; every Firestore path here is users/{userId}.
     */
    private var userId: String = ""
    /**
     * Held only so onDestroy can remove the snapshot listener.
     */
    private var userListener: ListenerRegistration? = null
    /** Latest users/{id} snapshot; the email row and the security dialog read it. */
    private var userDoc: DocumentSnapshot? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn edge to edge with the bars hidden; the insets listener below pads views
        // so content clears the bars when they are swiped in.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The bottom inset goes to the nav bar and the top inset to the top bar, while the
            // root takes only the sides, so no edge is padded twice.
            binding.bottomNavigation.setPadding(0, 0, 0, systemBars.bottom)
            binding.topBar.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            binding.root.setPadding(systemBars.left, 0, systemBars.right, 0)
            insets
        }

        auth = FirebaseAuth.getInstance()
        db = FirebaseFirestore.getInstance()

        // This runs after super.onCreate, so BaseActivity's status observer is already running
        // even when this screen then finishes.
        val currentUserId = UserSessionManager.getUserId(this)
        if (currentUserId == null) {
            Toast.makeText(this, "You are not logged in.", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        userId = currentUserId

        setupMenu()
        listenForUser()
        AdManager.loadBannerAd(this, binding.bannerAdContainer)

        // Selecting the profile tab before the listener is attached keeps that call from firing
        // it.
        binding.bottomNavigation.selectedItemId = R.id.nav_profile
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                // Other tabs swap screens without animation and finish this one, so tabs never
                // pile up on the back stack.
                R.id.nav_home -> { startActivity(Intent(this, MainActivity::class.java)); overridePendingTransition(0, 0); finish(); true }
                R.id.nav_wallet -> { startActivity(Intent(this, WalletActivity::class.java)); overridePendingTransition(0, 0); finish(); true }
                R.id.nav_leaderboard -> { startActivity(Intent(this, LeaderboardActivity::class.java)); overridePendingTransition(0, 0); finish(); true }
                R.id.nav_store -> { startActivity(Intent(this, StoreActivity::class.java)); overridePendingTransition(0, 0); finish(); true }
                // Reselecting the current tab is consumed and does nothing.
                R.id.nav_profile -> true
                else -> false
            }
        }
    }

    private fun setupMenu() {
        // Every row is the same included layout, so titles are set here.
        listOf(
            binding.layoutEditProfile to "Edit Profile", binding.layoutLinkEmail to "Link Email",
            binding.layoutSecuritySettings to "Security Settings", binding.layoutMyWallet to "My Wallet",
            binding.layoutEarn to "Earn", binding.layoutNotifications to "Notifications",
            binding.layoutReferEarn to "Refer & Earn", binding.layoutCustomerSupport to "Customer Support",
            binding.layoutFaq to "FAQ", binding.layoutPrivacyPolicy to "Privacy Policy",
            binding.layoutTerms to "Terms & Conditions", binding.layoutAboutUs to "About Us",
            binding.layoutRateApp to "Rate App", binding.layoutShareApp to "Share App",
            binding.layoutWebsite to "Website", binding.layoutYoutube to "YouTube",
            binding.layoutDeleteAccount to "Delete Account", binding.layoutLogout to "Logout"
        ).forEach { (row, title) -> row.menuItemTitle.text = title }

        binding.layoutEditProfile.root.setOnClickListener { startActivity(Intent(this, EditProfileActivity::class.java)) }
        binding.layoutLinkEmail.root.setOnClickListener {
            // Reads the cached snapshot. Before the first snapshot arrives userDoc is null, so the
            // row opens the link dialog.
            if (userDoc?.getBoolean("isUserEmailLinkedApp") == true) EmailChangeDialog.show(this) else EmailLinkDialog.show(this)
        }
        binding.layoutSecuritySettings.root.setOnClickListener { showSecuritySettingsDialog() }
        binding.layoutMyWallet.root.setOnClickListener { startActivity(Intent(this, WalletActivity::class.java)) }
        binding.layoutNotifications.root.setOnClickListener { startActivity(Intent(this, NotificationsActivity::class.java)) }
        binding.layoutReferEarn.root.setOnClickListener { startActivity(Intent(this, ReferActivity::class.java)) }
        binding.layoutCustomerSupport.root.setOnClickListener { startActivity(Intent(this, SupportMainActivity::class.java)) }
        binding.layoutLogout.root.setOnClickListener { showLogoutDialog() }
    }

    private fun listenForUser() {
        userListener = db.collection("users").document(userId).addSnapshotListener { snapshot, error ->
            if (error != null || snapshot == null || !snapshot.exists()) return@addSnapshotListener
            userDoc = snapshot
            val name = snapshot.getString("name") ?: "User"
            binding.textUserName.text = name
            // Falls back to the document id; registration stores the same value in mobile.
            binding.textUserPhone.text = snapshot.getString("mobile") ?: userId
            // 'sam' gives 'S', while an empty name gives null from firstOrNull and so 'U'.
            binding.textUserInitial.text = name.firstOrNull()?.uppercase() ?: "U"
            // Shown coins are deposit plus winning balance, each 0 when absent: 150 and 40 show
            // 190.
            val balance = (snapshot.getLong("depositBalance") ?: 0L) + (snapshot.getLong("winningBalance") ?: 0L)
            binding.textUserCoins.text = balance.toString()
            binding.textWinningsCount.text = (snapshot.getLong("totalWonCoins") ?: 0L).toString()
            val emailLinked = snapshot.getBoolean("isUserEmailLinkedApp") ?: false
            // The row title follows the link flag, and the click handler above picks the matching
            // dialog from the same field.
            binding.layoutLinkEmail.menuItemTitle.text = if (emailLinked) "Change Email" else "Link Email"
        }
    }

    private fun showSecuritySettingsDialog() {
        // No dialog opens until the first snapshot has arrived, since every value below comes from
        // it.
        val doc = userDoc ?: return
        val dialogBinding = DialogSecuritySettingsBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val linkedEmail = doc.getString("linkedEmail")
        // Counts as linked only when the flag is true and an address is stored, so a true flag
        // with no address still reads "No email linked".
        val emailLinked = (doc.getBoolean("isUserEmailLinkedApp") ?: false) && !linkedEmail.isNullOrEmpty()
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        // Untrusting stores an empty id, so the isNotEmpty check keeps an empty local id from ever
        // counting as a match.
        val trusted = deviceId.isNotEmpty() && doc.getString("trustedDeviceId") == deviceId

        dialogBinding.tvLinkedEmail.text = if (emailLinked) "Linked email: $linkedEmail" else "No email linked"
        dialogBinding.tvTrustedStatus.text = if (trusted) "This device is trusted" else "This device is not trusted"
        // Login asks for the e-mail code only when an e-mail is linked.
        dialogBinding.switch2fa.isEnabled = emailLinked
        // Checked states are set before the listeners are attached, so filling the dialog writes
        // nothing back.
        dialogBinding.switch2fa.isChecked = doc.getBoolean("is2FAEnabled") ?: false
        dialogBinding.switchTrustedDevice.isChecked = trusted

        // Each toggle writes straight to Firestore. On failure only a toast appears, and the
        // switch stays where the user left it.
        dialogBinding.switch2fa.setOnCheckedChangeListener { _, isChecked ->
            db.collection("users").document(userId).update("is2FAEnabled", isChecked)
                .addOnSuccessListener { Toast.makeText(this, if (isChecked) "2FA enabled" else "2FA disabled", Toast.LENGTH_SHORT).show() }
                .addOnFailureListener { Toast.makeText(this, "Failed: ${it.message}", Toast.LENGTH_SHORT).show() }
        }
        dialogBinding.switchTrustedDevice.setOnCheckedChangeListener { _, isChecked ->
            db.collection("users").document(userId).update("trustedDeviceId", if (isChecked) deviceId else "")
                .addOnSuccessListener {
                    if (isChecked) UserSessionManager.saveTrustedDeviceId(this, deviceId) else UserSessionManager.clearTrustedDevice(this)
                    dialogBinding.tvTrustedStatus.text = if (isChecked) "This device is trusted" else "This device is not trusted"
                }
                .addOnFailureListener { Toast.makeText(this, "Failed: ${it.message}", Toast.LENGTH_SHORT).show() }
        }
        // Sign-out happens only after the write succeeds, so a failed write leaves this device
        // signed in.
        dialogBinding.btnLogoutAllDevices.setOnClickListener {
            // Same fields as a password change: every session reads isUserLogin and the reason.
            db.collection("users").document(userId).update(mapOf("isUserLogin" to false, "forceLogoutReason" to "Logged out from all devices"))
                .addOnSuccessListener { dialog.dismiss(); performSignOut() }
                .addOnFailureListener { Toast.makeText(this, "Failed: ${it.message}", Toast.LENGTH_SHORT).show() }
        }
        dialogBinding.btnClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun showLogoutDialog() {
        val dialogBinding = DialogLogoutBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogBinding.yesButton.setOnClickListener { dialog.dismiss(); logoutUser() }
        dialogBinding.noButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** MainActivity's logout steps. */
    private fun logoutUser() {
        if (isFinishing) return
        // Sign-out runs on completion, success or failure, so a failed isUserLogin write does not
        // keep the user signed in.
        db.collection("users").document(userId).update("isUserLogin", false)
            .addOnCompleteListener { performSignOut() }
    }

    private fun performSignOut() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        // The local session and Firebase are cleared at once; navigation waits for the Google
        // sign-out task to complete, whatever its outcome.
        UserSessionManager.clearSession(this)
        auth.signOut()
        GoogleSignIn.getClient(this, gso).signOut().addOnCompleteListener {
            Toast.makeText(this, "Logged out successfully", Toast.LENGTH_SHORT).show()
            val intent = Intent(this, LoginActivity::class.java)
            // CLEAR_TASK removes every activity in the task, so back from login cannot reach this
            // screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the registration stops snapshots from updating views of a destroyed activity.
        userListener?.remove()
    }
}
