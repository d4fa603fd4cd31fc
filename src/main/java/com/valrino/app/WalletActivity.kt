/*
 * Runs the wallet screen. It shows the signed-in user's live deposit and winning balances from
 * Firestore and switches among five panels: deposit, withdrawal, history, conversion and coin
 * sharing. onCreate binds the views, wires the listeners and adapters, then starts Firestore
 * listeners and one-off reads. Their results land in fields (limits, API keys, the two
 * deposit-availability flags) that the click handlers read later, and a socket event plus an HTTP
 * check also set the Payment ID flag. Conversion, sharing and withdrawal are Firestore
 * transactions that re-read the winning balance, while screenshot deposits upload an image first
 * and then batch-write a pending request.
 */
package com.valrino.app

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.firestore.ktx.toObject
import com.google.firebase.ktx.Firebase
import com.valrino.app.R
import com.valrino.app.adapters.DepositMethodAdapter
import com.valrino.app.adapters.TransactionHistoryAdapter
import com.valrino.app.helpers.NotificationHelper
import com.valrino.app.models.DepositMethod
import com.valrino.app.models.Transaction
import com.valrino.app.models.User
import com.valrino.app.utils.AppRequestQueue
import com.valrino.app.utils.PaymentApiService
import com.valrino.app.utils.UserSessionManager

import de.hdodenhof.circleimageview.CircleImageView

import io.socket.client.IO
import io.socket.client.Socket

import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import org.json.JSONArray
import org.json.JSONObject

/**
 * State lives in the fields below, written by asynchronous callbacks and read by click handlers. A
 * handler that runs before a load completes sees the default values declared here.
 */
class WalletActivity : BaseActivity() {

    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var depositButton: MaterialButton
    private lateinit var withdrawButton: MaterialButton
    private lateinit var historyButton: MaterialButton
    private lateinit var convertButton: MaterialButton
    private lateinit var depositSection: View
    private lateinit var exchangeRateTextView: TextView
    private lateinit var withdrawSection: View
    private lateinit var historySection: View
    private lateinit var convertSection: View
    private lateinit var shareSection: View
    private lateinit var contentContainer: View
    private lateinit var shareButton: MaterialButton

    private lateinit var depositBalanceText: TextView
    private lateinit var winningBalanceText: TextView
    private lateinit var cardDepositBalance: MaterialCardView
    private lateinit var cardWinningBalance: MaterialCardView
    private lateinit var cardExchangeRate: MaterialCardView
    private lateinit var buttonRow1: LinearLayout
    private lateinit var buttonRow2: LinearLayout
    /**
     * Built in onCreate and left null when building the URL or the socket throws, so every use of
     * it goes through a null-safe call.
     */
    private var mSocket: Socket? = null
    private lateinit var depositOptionsGroup: RadioGroup
    private lateinit var paymentIdRadioButton: RadioButton
    private lateinit var addDiamondRadioButton: RadioButton
    private lateinit var paymentIdLayout: LinearLayout
    private lateinit var addDiamondLayout: LinearLayout
    private lateinit var noMethodsLayout: LinearLayout
    private lateinit var submitPaymentIdButton: MaterialButton
    private lateinit var contactAdminButton: MaterialButton
    private lateinit var paymentIdInput: EditText
    private lateinit var depositMethodsRecyclerView: RecyclerView
    /**
     * Set only by updateSelectedMethodDetails. It stays null until the user taps a method or the
     * first one is auto-selected, and the screenshot deposit refuses to proceed while it is null.
     */
    private var selectedDepositMethod: DepositMethod? = null
    private lateinit var selectedMethodDetailsCard: View
    private lateinit var selectedMethodLogo: ImageView
    private lateinit var accountNumberText: TextView
    private lateinit var depositNoteText: TextView
    private lateinit var copyButton: ImageView
    private lateinit var transactionAmountInput: EditText
    private lateinit var transactionRefInput: EditText
    private lateinit var sendDepositRequestButton: MaterialButton
    /**
     * Nullable, unlike the other views, so its click wiring uses a safe call and is skipped when
     * the lookup yields null.
     */
    private var qrPaymentButton: MaterialButton? = null
    private lateinit var withdrawalMethodsGroup: RadioGroup
    private lateinit var selectedWithdrawalMethodImage: ImageView
    private lateinit var withdrawalAccountNumberInput: EditText
    private lateinit var withdrawalAccountNameInput: EditText
    private lateinit var withdrawalAmountInput: EditText
    private lateinit var sendWithdrawalRequestButton: MaterialButton
    /**
     * Label text of the checked withdrawal radio button. It serves both as the method name stored
     * in the withdrawal request and as the key for the drawable lookup.
     */
    private var selectedWithdrawalMethod: String? = null
    private lateinit var layoutWithdrawalForm: View
    private lateinit var layoutNoWithdrawalMethods: View
    private lateinit var tvWithdrawLimit: TextView
    private lateinit var historyRecyclerView: RecyclerView
    private lateinit var emptyHistoryLayout: View
    private lateinit var emptyHistoryText: TextView
    private lateinit var historyDepositTab: MaterialButton
    private lateinit var historyWithdrawTab: MaterialButton
    private lateinit var transactionAdapter: TransactionHistoryAdapter
    /**
     * Backing list handed to TransactionHistoryAdapter at setup. History updates reach the screen
     * through transactionAdapter.updateData, not through this list.
     */
    private val transactionList = mutableListOf<Transaction>()
    private lateinit var convertAmountInput: EditText
    private lateinit var convertButtonAction: MaterialButton
    private lateinit var shareMobileInput: EditText
    private lateinit var shareAmountInput: EditText
    private lateinit var shareNowButton: MaterialButton
    private lateinit var depositMethodAdapter: DepositMethodAdapter
    private var selectedDepositImageUri: Uri? = null
    /**
     * Request code that onActivityResult matches to recognise the gallery pick for the deposit
     * screenshot.
     */
    private val PICK_DEPOSIT_IMAGE_REQUEST = 1003
    private lateinit var tvUploadStatusDeposit: TextView
    private lateinit var btnSelectScreenshotDeposit: MaterialButton
    /**
     * Shared by reference with DepositMethodAdapter. fetchDepositMethods clears and refills it in
     * place, then notifies the adapter, so the list object itself must never be replaced.
     */
    private val depositMethodsList = mutableListOf<DepositMethod>()
    private lateinit var auth: FirebaseAuth
    private val db = Firebase.firestore
    /**
     * At most one history query listens at a time. fetchTransactions removes this registration
     * before replacing it, and onDestroy removes the last one.
     */
    private var historyListener: ListenerRegistration? = null
    /**
     * Holds the balance, settings and deposit-method listeners so onDestroy can remove them
     * together. The history listener is kept separately above because it is swapped on each tab
     * change.
     */
    private val snapshotListeners = mutableListOf<ListenerRegistration>()
    /**
     * Fetched on first use, so the shared queue is obtained only when an upload or push request is
     * actually sent.
     */
    private val requestQueue by lazy { AppRequestQueue.get(this) }
    /**
     * Mirrors winningBalance from the user snapshot. Conversion, sharing and withdrawal use it for
     * a quick pre-check, then re-read the stored value inside their transactions.
     */
    private var currentWinningBalance: Long = 0
    /**
     * Together with the next flag, this decides the deposit panel in
     * updateDepositSectionsVisibility. It follows the payment server, via the HTTP check and the
     * socket event.
     */
    private var isPaymentIdSectionEnabled = true
    /**
     * True while at least one enabled deposit_methods document exists; set false on a listener
     * error or an empty result.
     */
    private var isAddDiamondSectionEnabled = true
    /**
     * Default minimums apply until the settings document arrives, and again whenever a field is
     * absent from it.
     */
    private var minDepositLimit: Long = 500
    private var userName: String = ""
    private var userMobile: String = ""
    private var minCoinsSharingLimit: Long = 100
    private var adminWhatsappNumber: String = ""
    private var minWithdrawalLimit: Long = 500
    /**
     * Filled from app_controls/api_keys. An empty image key blocks the screenshot upload, and an
     * empty OneSignal app id or REST key makes push sending return early.
     */
    private var imgbbApiKey: String = ""
    private var oneSignalAppId: String = ""
    var oneSignalRestApiKey: String = ""
    private lateinit var ivScreenshotPreviewDeposit: ImageView
    private lateinit var notificationHelper: NotificationHelper

    /**
     * Rescales the Resources display metrics so the shorter screen side always measures 400 dp,
     * keeping the user's font-scale ratio. Example: a 1080-pixel short side with density 3.0 and
     * scaledDensity 3.3 gives density 2.7, a font ratio of 1.1, scaledDensity 2.97 and densityDpi
     * 432. onCreate calls it before setContentView so the layout inflates with these values.
     */
    private fun adaptScreenDensity() {
        val metrics = resources.displayMetrics
        // 400 dp standard width
        val shortSidePx = Math.min(metrics.widthPixels, metrics.heightPixels)
        val target = 400f
        // Captured before density is overwritten; computed afterwards, the ratio would use the new
        // density and lose the user's font scaling.
        val fontScale = metrics.scaledDensity / metrics.density

        metrics.density = shortSidePx / target
        metrics.scaledDensity = metrics.density * fontScale
        // The product is truncated to an Int. For example, DENSITY_DEFAULT 160 × 2.7 becomes 432,
        // and 160 × 2.625 becomes 420.
        metrics.densityDpi = (DisplayMetrics.DENSITY_DEFAULT * metrics.density).toInt()

        val config = resources.configuration
        config.densityDpi = metrics.densityDpi
        // Pushes the changed metrics and densityDpi back into Resources, so later dimension and
        // drawable lookups use the rescaled values.
        resources.updateConfiguration(config, metrics)
    }

    /**
     * Order matters here. Density is adapted before inflation, and initViews must run before
     * listeners, adapters and Firebase loads touch the lateinit views. setupRecyclerViews must
     * precede loadFirebaseData because fetchDepositMethods notifies depositMethodAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adaptScreenDensity()
        // Lets the layout draw behind the system bars and hides the navigation bar; a swipe
        // reveals it temporarily.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.hide( WindowInsetsCompat.Type.navigationBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        setContentView(R.layout.activity_wallet)

        auth = Firebase.auth
        notificationHelper = NotificationHelper(this)
        // The channel must exist before a completed share posts its local notification through
        // this helper.
        notificationHelper.createNotificationChannel()
        initViews()
        setupListeners()
        setupRecyclerViews()
        requestNotificationPermission()
        // Starts the balance, settings and deposit-method listeners and the one-off reads. Their
        // callbacks arrive later, in any order, and update the views bound above.
        loadFirebaseData()
        // Only tints Deposit as the active top button; no section visibility is changed at this
        // point.
        selectTopActionButton(depositButton)

        startEntryAnimations()

        // Each of the two containers gets its own banner load through AdManager.
        val bannerAdContainer: FrameLayout = findViewById(R.id.banner_ad_container)
        AdManager.loadBannerAd(this, bannerAdContainer)
        val withdrawBannerAdContainer: FrameLayout = findViewById(R.id.withdraw_banner_ad_container)
        AdManager.loadBannerAd(this, withdrawBannerAdContainer)

        try {
            // Base URL aur Port ko build karein
            val baseUrl = getString(R.string.api_base_url).removeSuffix("/api")
            val port = getString(R.string.api_node_port)
            val socketUrl = "${baseUrl}:${port}"

            // IO.socket only builds the client and sends nothing until connect is called. A
            // malformed URL throws into the outer catch, leaving mSocket null.
            mSocket = IO.socket(socketUrl)

            // Socket.IO client callbacks run off the main thread, so the handler switches to
            // runOnUiThread before changing the flag and the views.
            mSocket?.on("system_status_changed") { args ->
                runOnUiThread {
                    try {
                        val data = args[0] as JSONObject
                        // A payload without an "enabled" field turns the Payment ID option off,
                        // because the default given here is false.
                        isPaymentIdSectionEnabled = data.optBoolean("enabled", false)
                        updateDepositSectionsVisibility()
                    } catch (e: Exception) {
                        Log.e("WalletActivity", "Socket parse error", e)
                        // Agar socket fail ho toh phir se API call kar lein
                        fetchPaymentSystemSettings()
                    }
                }
            }

            // Connecting is asynchronous. Until the first status event arrives, the flag comes
            // from fetchPaymentSystemSettings.
            mSocket?.connect()
        } catch (e: Exception) {
            Log.e("WalletActivity", "Socket error", e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Setting selectedItemId runs the item listener like a tap; its nav_wallet branch only
        // returns true, so this marks the tab without navigating.
        bottomNavigationView.selectedItemId = R.id.nav_wallet

        // Restores the +92 prefix if it was lost while the activity was in the background, and
        // moves the cursor after it.
        if (!shareMobileInput.text.startsWith("+92")) {
            shareMobileInput.setText("+92")
            shareMobileInput.setSelection(shareMobileInput.text.length)
        }
    }

    /**
     * Removes every registered Firestore listener and disconnects the socket, so their callbacks
     * stop updating this screen once it is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        historyListener?.remove()
        snapshotListeners.forEach { it.remove() }
        mSocket?.disconnect()
    }

    /**
     * Binds the view fields that the rest of the class reads. It must run before any of them is
     * used, or the lateinit access throws.
     */
    private fun initViews() {
        bottomNavigationView = findViewById(R.id.bottom_navigation)
        depositButton = findViewById(R.id.deposit_button)
        withdrawButton = findViewById(R.id.withdraw_button)
        historyButton = findViewById(R.id.history_button)
        convertButton = findViewById(R.id.convert_button)
        depositSection = findViewById(R.id.deposit_section)
        withdrawSection = findViewById(R.id.withdraw_section)
        historySection = findViewById(R.id.history_section)
        convertSection = findViewById(R.id.convert_section)
        shareSection = findViewById(R.id.share_section)
        contentContainer = findViewById(R.id.content_container)
        depositBalanceText = findViewById(R.id.deposit_balance_text)
        winningBalanceText = findViewById(R.id.winning_balance_text)
        exchangeRateTextView = findViewById(R.id.exchange_rate_text)
        cardDepositBalance = findViewById(R.id.card_deposit_balance)
        cardWinningBalance = findViewById(R.id.card_winning_balance)
        cardExchangeRate = findViewById(R.id.card_exchange_rate)
        buttonRow1 = findViewById(R.id.button_row_1)
        buttonRow2 = findViewById(R.id.button_row_2)
        shareButton = findViewById(R.id.share_button)
        depositOptionsGroup = findViewById(R.id.deposit_options_group)
        paymentIdRadioButton = findViewById(R.id.radio_payment_id)
        addDiamondRadioButton = findViewById(R.id.radio_add_diamond)
        paymentIdLayout = findViewById(R.id.layout_payment_id)
        addDiamondLayout = findViewById(R.id.layout_add_diamond)
        noMethodsLayout = findViewById(R.id.layout_no_methods_available)
        submitPaymentIdButton = findViewById(R.id.submit_payment_id_button)
        contactAdminButton = findViewById(R.id.contact_admin_button)
        paymentIdInput = findViewById(R.id.payment_id_input)
        depositMethodsRecyclerView = findViewById(R.id.rv_deposit_methods)
        selectedMethodDetailsCard = findViewById(R.id.card_method_details)
        selectedMethodLogo = findViewById(R.id.iv_selected_method_logo)
        accountNumberText = findViewById(R.id.tv_account_number)
        depositNoteText = findViewById(R.id.tv_deposit_note)
        copyButton = findViewById(R.id.copy_button)
        transactionAmountInput = findViewById(R.id.transaction_amount_input)
        transactionRefInput = findViewById(R.id.transaction_ref_input)
        sendDepositRequestButton = findViewById(R.id.send_deposit_request_button)
        qrPaymentButton = findViewById(R.id.qr_payment_button)
        withdrawalMethodsGroup = findViewById(R.id.rg_withdrawal_methods)
        selectedWithdrawalMethodImage = findViewById(R.id.iv_selected_withdrawal_method)
        withdrawalAccountNumberInput = findViewById(R.id.et_withdrawal_account_number)
        withdrawalAccountNameInput = findViewById(R.id.et_withdrawal_account_name)
        withdrawalAmountInput = findViewById(R.id.et_withdrawal_amount)
        sendWithdrawalRequestButton = findViewById(R.id.btn_send_withdrawal_request)
        layoutWithdrawalForm = findViewById(R.id.layout_withdrawal_form)
        layoutNoWithdrawalMethods = findViewById(R.id.layout_no_withdrawal_methods)
        tvWithdrawLimit = findViewById(R.id.tv_withdraw_limit)

        historyRecyclerView = findViewById(R.id.history_recycler_view)
        emptyHistoryLayout = findViewById(R.id.empty_history_layout)
        emptyHistoryText = findViewById(R.id.empty_history_text)
        historyDepositTab = findViewById(R.id.history_deposit_tab)
        historyWithdrawTab = findViewById(R.id.history_withdraw_tab)

        convertAmountInput = findViewById(R.id.convert_amount_input)
        convertButtonAction = findViewById(R.id.convert_button_action)
        shareMobileInput = findViewById(R.id.share_mobile_input)
        shareAmountInput = findViewById(R.id.share_amount_input)
        shareNowButton = findViewById(R.id.share_now_button)
        layoutWithdrawalForm = findViewById(R.id.layout_withdrawal_form)
        layoutNoWithdrawalMethods = findViewById(R.id.layout_no_withdrawal_methods)
        // The screenshot views are bound inside try so a lookup failure is logged rather than
        // ending onCreate.
        try {
            btnSelectScreenshotDeposit = findViewById(R.id.btn_select_screenshot_deposit)
            tvUploadStatusDeposit = findViewById(R.id.tv_upload_status_deposit)
            ivScreenshotPreviewDeposit = findViewById(R.id.iv_screenshot_preview_deposit)

            tvUploadStatusDeposit.text = "Upload Payment Screenshot (Required)"

        } catch (e: Exception) {
            Log.e("WalletActivity", "Screenshot UI elements not found: ${e.message}")
        }

        // Seeds the share mobile field with the +92 prefix that the watcher below enforces.
        shareMobileInput.setText("+92")
        shareMobileInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any edit that breaks the prefix replaces the whole text with just "+92". For
                // example, deleting the "+" from "+92300" leaves "+92". The replacement itself
                // starts with +92, so the watcher call it triggers changes nothing further.
                if (s != null && !s.toString().startsWith("+92")) {
                    shareMobileInput.setText("+92")
                    shareMobileInput.setSelection(shareMobileInput.text.length)
                }
            }
        })
    }

    /**
     * Each top button hides all five sections, shows its own, recolours the top buttons and
     * replays the slide-in. History also resets to the Deposit tab and re-queries.
     */
    private fun setupListeners() {
        depositButton.setOnClickListener { hideAllSections(); depositSection.visibility = View.VISIBLE; selectTopActionButton(depositButton); animateContentContainerIn() }
        withdrawButton.setOnClickListener { hideAllSections(); withdrawSection.visibility = View.VISIBLE; selectTopActionButton(withdrawButton); animateContentContainerIn() }
        historyButton.setOnClickListener { hideAllSections(); historySection.visibility = View.VISIBLE; selectTopActionButton(historyButton); selectHistoryTab(historyDepositTab); fetchTransactions("Deposit"); animateContentContainerIn() }
        convertButton.setOnClickListener { hideAllSections(); convertSection.visibility = View.VISIBLE; selectTopActionButton(convertButton); animateContentContainerIn() }
        shareButton.setOnClickListener {
            hideAllSections(); shareSection.visibility = View.VISIBLE; selectTopActionButton(shareButton)
            // Same prefix guard as in onResume, applied whenever the Share section opens.
            if (!shareMobileInput.text.startsWith("+92")) {
                shareMobileInput.setText("+92")
                shareMobileInput.setSelection(shareMobileInput.text.length)
            }
            animateContentContainerIn()
        }
        convertButtonAction.setOnClickListener { performConversion(convertAmountInput.text.toString()) }
        shareNowButton.setOnClickListener { findUserAndShowConfirmation() }
        // Payment IDs that are blank after trimming are rejected locally, before any server call.
        submitPaymentIdButton.setOnClickListener { val paymentId = paymentIdInput.text.toString().trim(); if (paymentId.isNotEmpty()) { performPaymentIdTransaction(paymentId) } else { Toast.makeText(this, "Please enter a Payment ID", Toast.LENGTH_SHORT).show() } }
        sendDepositRequestButton.setOnClickListener { handleDepositRequestWithScreenshot() }
        contactAdminButton.setOnClickListener { openWhatsAppChatWithAdmin() }
        sendWithdrawalRequestButton.setOnClickListener { handleWithdrawalRequest() }
        historyDepositTab.setOnClickListener { selectHistoryTab(historyDepositTab); fetchTransactions("Deposit") }
        historyWithdrawTab.setOnClickListener { selectHistoryTab(historyWithdrawTab); fetchTransactions("Withdrawal") }
        // Shows the panel that matches the checked option and hides the other one.
        // updateDepositSectionsVisibility later sets the same layouts from the checked id plus the
        // availability flags.
        depositOptionsGroup.setOnCheckedChangeListener { _, checkedId -> paymentIdLayout.visibility = if (checkedId == R.id.radio_payment_id) View.VISIBLE else View.GONE; addDiamondLayout.visibility = if (checkedId == R.id.radio_add_diamond) View.VISIBLE else View.GONE }
        // The radio buttons are created at runtime by fetchWithdrawalMethods. The checked button's
        // label becomes selectedWithdrawalMethod, and the method image is refreshed from it.
        withdrawalMethodsGroup.setOnCheckedChangeListener { _, checkedId -> val selectedRadioButton = findViewById<RadioButton>(checkedId); selectedWithdrawalMethod = selectedRadioButton.text.toString(); updateWithdrawalMethodImage(selectedWithdrawalMethod) }
        // Every destination other than wallet starts its activity with no transition and then
        // finishes this one. Home adds REORDER_TO_FRONT, so an existing MainActivity is brought
        // forward instead of a new one being stacked.
        bottomNavigationView.setOnItemSelectedListener { item -> when (item.itemId) { R.id.nav_home -> { val intent = Intent(this, MainActivity::class.java); intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT; startActivity(intent); overridePendingTransition(0, 0); finish(); true }; R.id.nav_wallet -> true; R.id.nav_leaderboard -> { startActivity(Intent(this, LeaderboardActivity::class.java)); overridePendingTransition(0, 0); finish(); true }; R.id.nav_store -> { startActivity(Intent(this, StoreActivity::class.java)); overridePendingTransition(0, 0); finish(); true }; R.id.nav_profile -> { startActivity(Intent(this, ProfileActivity::class.java)); overridePendingTransition(0, 0); finish(); true }; else -> false } }
        copyButton.setOnClickListener {
            val accountNumber = accountNumberText.text.toString()
            // Copies only when an account number is shown, which happens once a deposit method has
            // been selected.
            if (accountNumber.isNotEmpty()) {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Account Number", accountNumber)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "Account number copied!", Toast.LENGTH_SHORT).show()
            }
        }
        // Errors while showing the QR bottom sheet are logged instead of crashing the screen.
        qrPaymentButton?.setOnClickListener {
            try {
                val bottomSheet = QrPaymentBottomSheet()
                bottomSheet.show(supportFragmentManager, "QrPaymentBottomSheetTag")
            } catch (e: Exception) {
                Log.e("WalletActivity", "Error showing QrPaymentBottomSheet", e)
            }
        }
        try {
            // Kept in try because btnSelectScreenshotDeposit is bound inside a try in initViews
            // and may not be initialised.
            btnSelectScreenshotDeposit.setOnClickListener {
                openImageChooserForDeposit()
            }
        } catch (e: Exception) {
            Log.e("WalletActivity", "Failed to set listener on btnSelectScreenshotDeposit: ${e.message}")
        }

        // ✅ KEYPAD SETUP FOR ALL INPUTS
        setupCustomKeypad(transactionAmountInput)
        // Each amount field opens the custom keypad instead of the system keyboard, and each is
        // later parsed as a whole number with toLongOrNull.
        setupCustomKeypad(withdrawalAmountInput)
        setupCustomKeypad(convertAmountInput)
        setupCustomKeypad(shareAmountInput)
    }

    // Amount inputs use the custom keypad instead of the soft keyboard
    private fun setupCustomKeypad(editText: EditText) {
        editText.showSoftInputOnFocus = false

        val openKeypadListener = View.OnClickListener {
            openCustomKeypad(editText)
        }

        // A click and gaining focus both open the keypad, so it appears whether or not the field
        // already had focus.
        editText.setOnClickListener(openKeypadListener)
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) openCustomKeypad(editText)
        }
    }

    // ✅ CUSTOM KEYPAD FUNCTION (Transparent + Full Screen + Smart Scroll)
    private fun openCustomKeypad(targetEditText: EditText) {
        // A new dialog and keypad layout are built on every call, bound only to the EditText
        // passed in, so keys always write into the field that opened the sheet.
        val bottomSheetDialog = BottomSheetDialog(this)

        // 1. SCREEN KO FULL SCREEN & TRANSPARENT KAREIN
        bottomSheetDialog.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)

            val insetsController = WindowCompat.getInsetsController(window, window.decorView)

            // System Bars Hide
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

            // No dim
            window.setDimAmount(0f)
        }

        // Inflated without a parent, then handed to the dialog, which wraps it in its own sheet
        // container.
        val sheetView = layoutInflater.inflate(R.layout.layout_bottom_sheet_keypad, null)
        bottomSheetDialog.setContentView(sheetView)

        // That wrapping container is the sheet's parent. Clearing its colour leaves only the
        // keypad layout's own background visible.
        val parent = sheetView.parent as? View
        parent?.setBackgroundColor(android.graphics.Color.TRANSPARENT)

        // 2. SMART SCROLL LOGIC: content ko keypad ke upar shift karein
        bottomSheetDialog.setOnShowListener {
            // post defers the measurement until after layout, so sheetView.height is the real
            // keypad height rather than 0.
            sheetView.post {
                try {
                    val keypadHeight = sheetView.height
                    val editTextLocation = IntArray(2)

                    targetEditText.getLocationOnScreen(editTextLocation)
                    val editTextBottom = editTextLocation[1] + targetEditText.height

                    val screenHeight = resources.displayMetrics.heightPixels
                    val keypadTopY = screenHeight - keypadHeight

                    // Moves the content only when the field's bottom would sit behind the keypad.
                    // Example: screen 2400 px and keypad 800 px put the keypad top at 1600. A
                    // field bottom at 1700 with density 2.7 (54 px padding) gives a shift of 1600
                    // − 1700 − 54 = −154, moving the content up 154 px.
                    if (editTextBottom > keypadTopY) {
                        val padding = (20 * resources.displayMetrics.density).toInt()
                        val shiftAmount = (keypadTopY - editTextBottom - padding).toFloat()

                        // The whole content container is translated, not the field, which is why
                        // dismissal animates the container back to 0.
                        contentContainer.animate()
                            .translationY(shiftAmount)
                            .setDuration(250)
                            .start()
                    }
                } catch (e: Exception) {
                    Log.e("WalletActivity", "Error calculating translation", e)
                }
            }
        }

        // Smooth wapsi
        bottomSheetDialog.setOnDismissListener {
            // Runs on every dismissal, whether from Done, a back press or a tap outside, undoing
            // any shift made when the sheet appeared.
            contentContainer.animate()
                .translationY(0f)
                .setDuration(200)
                .start()
        }

        // 3. BUTTON CLICKS
        val buttons = mapOf(
            R.id.key0 to "0", R.id.key1 to "1", R.id.key2 to "2", R.id.key3 to "3",
            R.id.key4 to "4", R.id.key5 to "5", R.id.key6 to "6", R.id.key7 to "7",
            R.id.key8 to "8", R.id.key9 to "9", R.id.keyDot to "."
        )

        // Digits and the dot are appended at the end regardless of cursor position. Any amount
        // containing "." fails toLongOrNull in the handlers and is reported as invalid. Keys
        // missing from the layout are skipped by the null-safe lookup.
        for ((id, value) in buttons) {
            sheetView.findViewById<View>(id)?.setOnClickListener {
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                targetEditText.append(value)
            }
        }

        sheetView.findViewById<View>(R.id.keyBackspace)?.let { btn ->
            btn.setOnClickListener {
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                val text = targetEditText.text.toString()
                // Removes the last character and puts the cursor back at the end; on empty text it
                // does nothing.
                if (text.isNotEmpty()) {
                    targetEditText.setText(text.dropLast(1))
                    targetEditText.setSelection(targetEditText.text.length)
                }
            }
            // A long press clears the whole field. Returning true consumes the event, so the
            // single-character click does not also fire.
            btn.setOnLongClickListener {
                it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                targetEditText.text.clear()
                true
            }
        }

        sheetView.findViewById<View>(R.id.btnDone)?.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    /**
     * The adapter's callback routes taps into updateSelectedMethodDetails, which records the
     * method the deposit submit will use. The adapter shares depositMethodsList, refilled later by
     * fetchDepositMethods.
     */
    private fun setupRecyclerViews() {
        depositMethodAdapter = DepositMethodAdapter(this, depositMethodsList) { selectedMethod ->
            updateSelectedMethodDetails(selectedMethod)
        }
        // Deposit methods scroll horizontally; history uses the default vertical layout below.
        depositMethodsRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        depositMethodsRecyclerView.adapter = depositMethodAdapter

        transactionAdapter = TransactionHistoryAdapter(transactionList)
        historyRecyclerView.layoutManager = LinearLayoutManager(this)
        historyRecyclerView.adapter = transactionAdapter
    }

    /**
     * Starts every initial load. They finish independently and in any order, so handlers work with
     * whatever has arrived, falling back to field defaults.
     */
    private fun loadFirebaseData() {
        listenForUserBalance()
        fetchAppSettings()
        fetchPaymentSystemSettings()
        fetchDepositMethods()
        fetchWithdrawalMethods()
        fetchApiKeysFromFirestore()
    }

    /**
     * One-off read of the key document. Missing keys become empty strings, which the upload and
     * push code treat as not loaded. A failed read leaves all three empty for the life of this
     * activity.
     */
    private fun fetchApiKeysFromFirestore() {
        db.collection("app_controls").document("api_keys").get()
            .addOnSuccessListener { document ->
                if (document != null && document.exists()) {
                    imgbbApiKey = document.getString("imgbbKey") ?: ""
                    oneSignalAppId = document.getString("oneSignalAppId") ?: ""
                    oneSignalRestApiKey = document.getString("oneSignalRestKey") ?: ""
                    Log.d("WalletActivity", "API keys loaded successfully.")
                } else {
                    Log.e("WalletActivity", "API keys document not found.")
                }
            }
            .addOnFailureListener { e ->
                Log.e("WalletActivity", "Failed to fetch API keys", e)
            }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
     * versions skip the request. 101 is the request code.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 101)
            }
        }
    }

    /**
     * Live listener on the user's document; without a session user id it returns and the fields
     * keep their defaults. Name and mobile are copied into fields that the conversion, deposit,
     * withdrawal and share records embed.
     */
    private fun listenForUserBalance() {
        val userId = UserSessionManager.getUserId(this) ?: return
        snapshotListeners += db.collection("users").document(userId).addSnapshotListener { snapshot, e ->
            if (e != null || snapshot == null || !snapshot.exists()) { Log.w("WalletActivity", "User data listen failed."); return@addSnapshotListener }
            // Absent balance fields read as 0.
            val depositBalance = snapshot.getLong("depositBalance") ?: 0L
            depositBalanceText.text = depositBalance.toString()
            currentWinningBalance = snapshot.getLong("winningBalance") ?: 0L
            winningBalanceText.text = currentWinningBalance.toString()
            userName = snapshot.getString("name") ?: ""
            userMobile = snapshot.getString("mobile") ?: ""
        }
    }

    /**
     * Live listener on app_controls/settings, so edits to the limits, the share toggle, the rate
     * and the admin contact apply without reopening the screen.
     */
    private fun fetchAppSettings() {
        snapshotListeners += db.collection("app_controls").document("settings").addSnapshotListener { snapshot, e ->
            if (e != null) { Log.w("WalletActivity", "Listen failed.", e); return@addSnapshotListener }
            if (snapshot != null && snapshot.exists()) {
                val isShareEnabled = snapshot.getBoolean("coins_share") ?: false
                shareButton.visibility = if (isShareEnabled) View.VISIBLE else View.GONE
                // Reading with get and toString accepts the rate stored as either a number or a
                // string. For example, 2.5 with currency PKR displays as "1 = 2.5 PKR".
                val amount = snapshot.get("exchange_rate_amount")?.toString() ?: "1.0"
                val currency = snapshot.getString("exchange_rate_currency") ?: "PKR"
                exchangeRateTextView.text = "1 = $amount $currency"
                minDepositLimit = snapshot.getLong("min_deposit_limit") ?: 500
                minWithdrawalLimit = snapshot.getLong("min_withdrawal_limit") ?: 500
                minCoinsSharingLimit = snapshot.getLong("min_coins_sharing_limit") ?: 100
                adminWhatsappNumber = snapshot.getString("admin_whatsapp_contact") ?: ""

                // A zero, negative or absent daily limit hides the label; only positive values are
                // shown.
                val dailyLimit = snapshot.getLong("daily_withdraw_limit") ?: 0
                if (dailyLimit > 0) {
                    tvWithdrawLimit.text = "Daily Limit: $dailyLimit 💎"
                    tvWithdrawLimit.visibility = View.VISIBLE
                } else {
                    tvWithdrawLimit.visibility = View.GONE
                }
            } else { shareButton.visibility = View.GONE }
        }
    }

    /**
     * Hides all five sections; each caller then makes exactly one visible.
     */
    private fun hideAllSections() { depositSection.visibility = View.GONE; withdrawSection.visibility = View.GONE; historySection.visibility = View.GONE; convertSection.visibility = View.GONE; shareSection.visibility = View.GONE }
    /**
     * Resets all five top buttons to the inactive tint, then tints the chosen one, so only one
     * looks selected.
     */
    private fun selectTopActionButton(selectedButton: MaterialButton) { val activeColor = ContextCompat.getColorStateList(this, R.color.button_orange_active); val inactiveColor = ContextCompat.getColorStateList(this, R.color.button_gray_inactive); val allTopButtons = arrayOf(depositButton, withdrawButton, historyButton, convertButton, shareButton); for (button in allTopButtons) { button.backgroundTintList = inactiveColor }; selectedButton.backgroundTintList = activeColor }

    /**
     * Reuses the deposit-success layout for every confirmation popup, swapping only the title and
     * message. The transparent window background lets the layout's own shape show.
     */
    private fun showInfoDialog(title: String, message: String) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_deposit_success, null)
        val dialog = AlertDialog.Builder(this).setView(dialogView).create()
        dialogView.findViewById<TextView>(R.id.tv_success_title).text = title
        dialogView.findViewById<TextView>(R.id.tv_success_message).text = message
        dialogView.findViewById<MaterialButton>(R.id.ok_button).setOnClickListener { dialog.dismiss() }
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    /**
     * Creates a new MediaPlayer per call and releases it when playback completes.
     * MediaPlayer.create returns null if the sound cannot be prepared, and the resulting exception
     * is caught and logged.
     */
    private fun playSound() {
        try {
            val mediaPlayer = MediaPlayer.create(this, R.raw.money_notification_sound)
            mediaPlayer.setOnCompletionListener { mp -> mp.release() }
            mediaPlayer.start()
        } catch (e: Exception) {
            Log.e("WalletActivity", "Error playing sound", e)
        }
    }

    /**
     * Replaces any previous history listener with one for the given type, newest first. Only
     * records whose type equals the label match: deposit requests and Payment ID deposits
     * ("Deposit") and withdrawals ("Withdrawal"). Conversion and share records carry other type
     * values. Firestore needs a composite index for an equality filter combined with ordering on a
     * different field.
     */
    private fun fetchTransactions(type: String) {
        val userId = UserSessionManager.getUserId(this) ?: return
        historyListener?.remove()
        historyListener = db.collection("users").document(userId).collection("user_transactions")
            .whereEqualTo("type", type).orderBy("timestamp", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshots, e ->
                if (e != null) { Log.e("History", "Listen failed.", e); return@addSnapshotListener }
                // Documents that fail to map are dropped. A null snapshot yields an empty list,
                // which shows the empty-state layout.
                val newTransactionList = snapshots?.mapNotNull { it.toObject<Transaction>() } ?: emptyList()
                transactionAdapter.updateData(newTransactionList)
                historyRecyclerView.visibility = if (newTransactionList.isEmpty()) View.GONE else View.VISIBLE
                emptyHistoryLayout.visibility = if (newTransactionList.isEmpty()) View.VISIBLE else View.GONE
                emptyHistoryText.text = "Empty $type History"
            }
    }

    /**
     * Both tabs are reset to the inactive tint before the chosen tab is tinted active.
     */
    private fun selectHistoryTab(selectedTab: MaterialButton) {
        historyDepositTab.backgroundTintList = ContextCompat.getColorStateList(this, R.color.button_gray_inactive)
        historyWithdrawTab.backgroundTintList = ContextCompat.getColorStateList(this, R.color.button_gray_inactive)
        selectedTab.backgroundTintList = ContextCompat.getColorStateList(this, R.color.button_orange_active)
    }

    /**
     * Moves coins from the winning balance to the deposit balance. Local checks reject
     * non-numbers, zero, negatives and amounts above the cached balance. The transaction then
     * re-reads winningBalance and throws if it has since dropped, which aborts without any write.
     * Example: winning 1200, converting 500 leaves winning at 700, raises deposit by 500 and
     * writes a PAID "CONVERSION" record in the same commit.
     */
    private fun performConversion(amountStr: String) {
        val userId = UserSessionManager.getUserId(this) ?: return
        val amountToConvert = amountStr.toLongOrNull()
        if (amountToConvert == null || amountToConvert <= 0) { Toast.makeText(this, "Please enter a valid amount.", Toast.LENGTH_SHORT).show(); return }
        if (amountToConvert > currentWinningBalance) { Toast.makeText(this, "Insufficient winning balance.", Toast.LENGTH_SHORT).show(); return }
        val userRef = db.collection("users").document(userId)
        db.runTransaction { transaction ->
            val freshWinningBalance = transaction[userRef].getLong("winningBalance") ?: 0
            if (amountToConvert > freshWinningBalance) { throw Exception("Not enough balance.") }
            transaction.update(userRef, "winningBalance", freshWinningBalance - amountToConvert)
            // increment needs no read of depositBalance; only the winning side needs the fresh
            // value, for the sufficiency check.
            transaction.update(userRef, "depositBalance", FieldValue.increment(amountToConvert))
            // document() assigns an auto id locally, so the record can store its own id before it
            // is written.
            val historyRef = userRef.collection("user_transactions").document()
            val conversionRecord = Transaction(
                docId = historyRef.id, userId = userId, userName = this.userName,
                userMobile = this.userMobile, amount = amountToConvert, type = "CONVERSION",
                method = "Winning to Deposit", status = "PAID", timestamp = Timestamp(Date()),
                tab = "Convert"
            )
            transaction.set(historyRef, conversionRecord)
        }.addOnSuccessListener {
            showInfoDialog("Conversion Successful!", "$amountToConvert coins converted.")
            convertAmountInput.text.clear()
            playSound()
        }.addOnFailureListener { e ->
            Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Validates the share form locally, then looks up the recipient by exact mobile text. Checks
     * run in this order: +92 prefix, total length 13 (the 3-character prefix plus 10 more),
     * positive whole amount, minimum share limit, cached winning balance. The first failing check
     * shows a toast and stops.
     */
    private fun findUserAndShowConfirmation() {
        val mobileNumber = shareMobileInput.text.toString().trim()
        val amount = shareAmountInput.text.toString().toLongOrNull()

        if (!mobileNumber.startsWith("+92")) {
            Toast.makeText(this, "Number must start with +92 country code", Toast.LENGTH_SHORT).show()
            return
        }

        if (mobileNumber.length != 13) {
            Toast.makeText(this, "Please enter a valid 10-digit mobile number after +92", Toast.LENGTH_LONG).show()
            return
        }

        if (amount == null || amount <= 0) {
            Toast.makeText(this, "Enter a valid amount", Toast.LENGTH_SHORT).show()
            return
        }

        if (amount < minCoinsSharingLimit) {
            Toast.makeText(this, "Min sharing limit is $minCoinsSharingLimit", Toast.LENGTH_LONG).show()
            return
        }

        // Compares against the cached balance only; performShareTransaction re-checks the stored
        // value inside its transaction.
        if (amount > currentWinningBalance) {
            Toast.makeText(this, "Insufficient winning balance", Toast.LENGTH_LONG).show()
            return
        }

        // The stored mobile must equal the typed text exactly, prefix included, and only the first
        // match is used.
        db.collection("users").whereEqualTo("mobile", mobileNumber).limit(1).get()
            .addOnSuccessListener { result ->
                if (result.isEmpty) {
                    Toast.makeText(this, "User not found", Toast.LENGTH_SHORT).show()
                } else {
                    val userDocument = result.documents[0]
                    // uid is taken from the document id, replacing whatever the mapped object
                    // held.
                    val foundUser = userDocument.toObject<User>()?.copy(uid = userDocument.id)

                    // When mapping yields null, nothing is shown. Matching the signed-in user's
                    // own id is refused before any dialog opens.
                    if (foundUser != null) {
                        if (foundUser.uid == UserSessionManager.getUserId(this)) {
                            Toast.makeText(this, "You cannot share with yourself.", Toast.LENGTH_SHORT).show()
                        } else {
                            showShareConfirmationDialog(foundUser, amount)
                        }
                    }
                }
            }
            .addOnFailureListener {
                Toast.makeText(this, "Error finding user", Toast.LENGTH_SHORT).show()
            }
    }


    /**
     * The transfer starts only from the Yes button; Cancel just closes the dialog. A receiver
     * without a profile image URL gets the default profile icon.
     */
    private fun showShareConfirmationDialog(receiver: User, amount: Long) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_share, null)
        val dialog = AlertDialog.Builder(this).setView(dialogView).create()

        val profileImage = dialogView.findViewById<CircleImageView>(R.id.receiver_profile_image)
        val nameText = dialogView.findViewById<TextView>(R.id.receiver_name_text)
        val messageText = dialogView.findViewById<TextView>(R.id.share_confirm_message)
        val yesButton = dialogView.findViewById<MaterialButton>(R.id.yes_button)
        val cancelButton = dialogView.findViewById<MaterialButton>(R.id.cancel_button)

        nameText.text = receiver.name
        messageText.text = "Are you sure you want to share 💎$amount with ${receiver.name}"

        if (receiver.profileImageUrl.isNotEmpty()) {
            Glide.with(this).load(receiver.profileImageUrl).into(profileImage)
        } else {
            profileImage.setImageResource(R.drawable.ic_profile)
        }

        yesButton.setOnClickListener {
            performShareTransaction(receiver, amount)
            dialog.dismiss()
        }
        cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    /**
     * Moves winning balance from sender to receiver in one transaction. The sender's fresh balance
     * is checked and decremented, and the receiver's winningBalance is incremented. Example: a
     * sender at 900 sharing 300 ends at 600 and the receiver gains 300. History, the local
     * notification and the push all run only after the commit succeeds.
     */
    private fun performShareTransaction(receiver: User, amount: Long) {
        val senderId = UserSessionManager.getUserId(this) ?: return
        val senderRef = db.collection("users").document(senderId)
        val receiverRef = db.collection("users").document(receiver.uid)
        db.runTransaction { transaction ->
            val senderSnapshot = transaction.get(senderRef)
            val freshWinningBalance = senderSnapshot.getLong("winningBalance") ?: 0
            if (amount > freshWinningBalance) { throw Exception("Insufficient balance.") }
            transaction.update(senderRef, "winningBalance", freshWinningBalance - amount)
            transaction.update(receiverRef, "winningBalance", FieldValue.increment(amount))
        }.addOnSuccessListener {
            // History records are written by a separate batch after the transfer commits, not
            // inside the transaction.
            createShareHistoryRecords(senderId, receiver, amount)
            showInfoDialog("Sharing Successful!", "$amount coins shared with ${receiver.name}")
            shareAmountInput.text.clear()
            shareMobileInput.text.clear()
            shareMobileInput.setText("+92")
            playSound()
            // Posts a local notification on the sender's device; the receiver is reached through
            // the push sent next.
            notificationHelper.showShareSuccessNotification(receiver, amount)
            sendTargetedNotification(
                targetUserId = receiver.uid,
                title = "💎 Coins Received! ✅",
                message = "You have received 💎$amount from $userName."
            )
        }.addOnFailureListener { e -> Toast.makeText(this, "Failed: ${e.message}", Toast.LENGTH_LONG).show() }
    }

    /**
     * Writes three documents in one batch, so all or none are stored: the sender's SHARE_SENT
     * record (tab "Withdrawal"), the receiver's SHARE_RECEIVED record (tab "Share") and an entry
     * in the receiver's notifications collection. Nothing observes the batch result.
     */
    private fun createShareHistoryRecords(senderId: String, receiver: User, amount: Long) {
        val senderName = this.userName
        db.runBatch { batch ->
            val senderHistoryRef = db.collection("users").document(senderId).collection("user_transactions").document()
            val senderRecord = Transaction(
                docId = senderHistoryRef.id, userId = senderId, userName = this.userName,
                userMobile = this.userMobile, amount = amount, type = "SHARE_SENT",
                method = "Sent to ${receiver.name} (${receiver.mobile})", status = "PAID",
                timestamp = Timestamp(Date()), tab = "Withdrawal"
            )
            batch.set(senderHistoryRef, senderRecord)

            val receiverHistoryRef = db.collection("users").document(receiver.uid).collection("user_transactions").document()
            val receiverRecord = Transaction(
                docId = receiverHistoryRef.id, userId = receiver.uid, userName = receiver.name,
                userMobile = receiver.mobile, amount = amount, type = "SHARE_RECEIVED",
                method = "Received from $senderName", status = "PAID",
                timestamp = Timestamp(Date()), tab = "Share"
            )
            batch.set(receiverHistoryRef, receiverRecord)
            // Receiver ko notification collection me save karein
            val notificationRef = db.collection("users").document(receiver.uid).collection("notifications").document()
            val notificationData = hashMapOf(
                "title" to "💎 Coins Received! ✅",
                "message" to "You have received 💎$amount from $senderName.",
                "timestamp" to Timestamp.now()
            )
            batch.set(notificationRef, notificationData)
        }
    }

    /**
     * Validates in this order: session user id, selected method, positive whole amount, minimum
     * deposit, non-empty reference (TID), chosen screenshot. The first failure shows a toast and
     * stops. Only a fully valid form starts the upload.
     */
    private fun handleDepositRequestWithScreenshot() {
        val amountStr = transactionAmountInput.text.toString()
        val userTid = transactionRefInput.text.toString().trim() // User ki entered TID
        val userId = UserSessionManager.getUserId(this) ?: run {
            Toast.makeText(this, "User not logged in.", Toast.LENGTH_SHORT).show()
            return
        }
        val method = selectedDepositMethod ?: run {
            Toast.makeText(this, "Please select a deposit method.", Toast.LENGTH_SHORT).show()
            return
        }
        val amount = amountStr.toLongOrNull()
        if (amount == null || amount <= 0) {
            Toast.makeText(this, "Please enter a valid amount.", Toast.LENGTH_SHORT).show()
            return
        }
        if (amount < minDepositLimit) {
            Toast.makeText(this, "Minimum deposit amount is $minDepositLimit", Toast.LENGTH_LONG).show()
            return
        }
        if (userTid.isEmpty()) {
            Toast.makeText(this, "Please enter the Transaction Ref ID (TID).", Toast.LENGTH_SHORT).show()
            return
        }
        if (selectedDepositImageUri == null) { // Check screenshot is selected
            Toast.makeText(this, "Please upload a payment screenshot.", Toast.LENGTH_SHORT).show()
            return
        }

        // Ab screenshot upload karein, phir Firestore me dono IDs ke saath save karein
        uploadImageAndSubmitRequest(amount, userTid, method, selectedDepositImageUri!!)
    }
    /**
     * Compresses and Base64-encodes the screenshot, posts it to the image host, and passes the
     * returned URL to submitDepositRequestToFirestore. The submit button stays disabled while this
     * runs, and each failure path in this method re-enables it. A missing image key stops before
     * the button is disabled.
     */
    private fun uploadImageAndSubmitRequest(amount: Long, userTid: String, method: DepositMethod, imageUri: Uri) {
        if (imgbbApiKey.isEmpty()) {
            Toast.makeText(this, "Error: Image API Key not loaded. Please try again later.", Toast.LENGTH_LONG).show()
            return
        }

        // UI ko loading state me daalein
        tvUploadStatusDeposit.text = "Uploading image... Please wait."
        // Disabled before the slow work starts so repeated taps cannot queue a second upload and
        // request.
        sendDepositRequestButton.isEnabled = false // Double submission rokein

        val bitmap: Bitmap
        try {
            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
        } catch (e: Exception) {
            tvUploadStatusDeposit.text = "❌ Failed to read image. Try again."
            sendDepositRequestButton.isEnabled = true // Button wapas on karein
            return
        }

        val byteArrayOutputStream = ByteArrayOutputStream()
        // JPEG at quality 80 shrinks the payload before Base64 encoding, which adds about a third
        // to its size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
        val imageBytes = byteArrayOutputStream.toByteArray()
        val base64Image = Base64.encodeToString(imageBytes, Base64.DEFAULT)

        val url = "https://api.imgbb.com/1/upload?key=$imgbbApiKey"

        val responseListener = Response.Listener<String> { response ->
            try {
                val jsonObject = JSONObject(response)
                val dataObject = jsonObject.getJSONObject("data")
                // The response must contain data.url; a missing key throws JSONException, which is
                // handled as a failed upload below.
                val screenshotUrl = dataObject.getString("url")

                // ✅ Success! Ab Firestore me data save karein
                tvUploadStatusDeposit.text = "✅ Uploaded! Submitting request..."
                submitDepositRequestToFirestore(amount, userTid, method, screenshotUrl)

            } catch (e: Exception) {
                Log.e("WalletActivity", "ImageBB JSON Parse Failed: ${e.message}")
                tvUploadStatusDeposit.text = "❌ Upload Failed (Response Error). Try Again."
                sendDepositRequestButton.isEnabled = true
            }
        }

        val errorListener = Response.ErrorListener { error ->
            Log.e("WalletActivity", "ImageBB Upload Failed: ${error.networkResponse?.statusCode}")
            var errorMsg = "Upload Failed. Try Again."
            // When the server returned a body, its raw text replaces the generic message, so the
            // status line shows the host's reason.
            error.networkResponse?.data?.let {
                try {
                    errorMsg = "Upload Failed: ${String(it, Charsets.UTF_8)}"
                } catch (e: Exception) { /* Ignore */ }
            }
            tvUploadStatusDeposit.text = "❌ $errorMsg"
            sendDepositRequestButton.isEnabled = true
        }

        // Base64 image ko form parameter ke roop me bhejein
        val uploadRequest = object : StringRequest(Request.Method.POST, url, responseListener, errorListener) {
            // The image travels as the "image" form field in the POST body; the URL only carries
            // the key.
            override fun getParams(): MutableMap<String, String> {
                return hashMapOf("image" to base64Image)
            }
        }
        // Timeout set karein
        uploadRequest.retryPolicy = DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        // Queued with a 30-second timeout and zero retries, as set on the retry policy just above,
        // so a slow upload fails once instead of being sent again.
        requestQueue.add(uploadRequest)
    }


    /**
     * Writes the pending request under one id in two places, deposit_requests and the user's
     * user_transactions, in a single batch so both or neither exist. transactionRefId holds the
     * uploaded screenshot URL, while userTid holds the reference the user typed.
     */
    private fun submitDepositRequestToFirestore(amount: Long, userTid: String, method: DepositMethod, imageUrl: String) {
        val userId = UserSessionManager.getUserId(this) ?: return
        val requestRef = db.collection("deposit_requests").document()
        val requestId = requestRef.id
        val depositRequestData = hashMapOf(
            "docId" to requestId, "userId" to userId, "userName" to userName,
            "userMobile" to userMobile, "amount" to amount, "transactionRefId" to imageUrl,
            "userTid" to userTid, "method" to method.name, "status" to "Pending",
            "timestamp" to Timestamp(Date())
        )
        db.runBatch { batch ->
            batch.set(db.collection("deposit_requests").document(requestId), depositRequestData)
            batch.set(
                db.collection("users").document(userId).collection("user_transactions").document(requestId),
                depositRequestData + ("type" to "Deposit")
            )
        }.addOnSuccessListener {
            // On success the form and the chosen screenshot are cleared, so the next deposit needs
            // a fresh screenshot.
            showInfoDialog("Request Submitted!", "Your request has been sent for verification.")
            transactionAmountInput.text.clear(); transactionRefInput.text.clear()
            ivScreenshotPreviewDeposit.visibility = View.GONE
            tvUploadStatusDeposit.text = "Upload Payment Screenshot (Required)"
            selectedDepositImageUri = null
            sendDepositRequestButton.isEnabled = true
        }.addOnFailureListener { e ->
            Toast.makeText(this, "Failed to submit request: ${e.message}", Toast.LENGTH_SHORT).show()
            sendDepositRequestButton.isEnabled = true
        }
    }


    /**
     * Redeems a Payment ID with the payment server in a main-thread coroutine. On success it
     * credits depositBalance with the amount the server returns and writes a PAID Deposit record;
     * these are two awaited writes, and an exception from either reaches the catch. On failure,
     * INVALID_ID and ALREADY_USED get fixed messages and other codes show the server's error text.
     */
    private fun performPaymentIdTransaction(paymentId: String) {
        val userId = UserSessionManager.getUserId(this) ?: return

        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The name comes from the session store here, not from the Firestore-fed userName
                // field.
                val userName = UserSessionManager.getUserName(this@WalletActivity) ?: "Unknown"
                val response = PaymentApiService.redeemPaymentId(this@WalletActivity, paymentId, userId, userName)

                if (response.optBoolean("success")) {
                    // optLong gives 0 when amount is absent, and the increment then adds nothing.
                    val amount = response.optLong("amount")

                    val userRef = db.collection("users").document(userId)
                    userRef.update("depositBalance", FieldValue.increment(amount)).await()

                    val newTransactionRef = userRef.collection("user_transactions").document()
                    val transactionData = hashMapOf(
                        "docId" to newTransactionRef.id,
                        "userId" to userId,
                        "amount" to amount,
                        "type" to "Deposit",
                        "method" to "Payment ID",
                        "status" to "PAID",
                        "timestamp" to Timestamp(Date())
                    )
                    newTransactionRef.set(transactionData).await()

                    showInfoDialog("Deposit Successful!", "$amount Coins have been added.")
                    paymentIdInput.text.clear()
                    playSound()

                } else {
                    val errorCode = response.optString("code", "")
                    val errorMessage = response.optString("error", "Unknown error")

                    if (errorCode == "INVALID_ID") {
                        Toast.makeText(this@WalletActivity, "Invalid Payment ID.", Toast.LENGTH_LONG).show()
                    } else if (errorCode == "ALREADY_USED") {
                        Toast.makeText(this@WalletActivity, "This Payment ID has already been used.", Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(this@WalletActivity, errorMessage, Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: Exception) {
                Log.e("WalletActivity", "Payment ID redeem failed", e)
                Toast.makeText(this@WalletActivity, "Transaction failed: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }
    /**
     * Asks the payment server whether Payment ID redemption is on, treating any exception as off,
     * and refreshes the deposit panel after either outcome. The socket handler also calls it when
     * a status payload cannot be parsed.
     */
    private fun fetchPaymentSystemSettings() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                isPaymentIdSectionEnabled = PaymentApiService.isPaymentSystemEnabled(this@WalletActivity)
            } catch (e: Exception) {
                Log.e("WalletActivity", "Error fetching payment system status", e)
                isPaymentIdSectionEnabled = false
            }
            updateDepositSectionsVisibility()
        }
    }

    /**
     * Live query of enabled deposit methods. A listener error or an empty result turns the Add
     * Diamond option off. Otherwise the list is rebuilt in place, each method taking its document
     * id as id. The first method is auto-selected only when nothing was selected yet, so a user's
     * choice survives later updates.
     */
    private fun fetchDepositMethods() {
        snapshotListeners += db.collection("deposit_methods")
            .whereEqualTo("enabled", true)
            .addSnapshotListener { snapshots, e ->
                if (e != null) {
                    isAddDiamondSectionEnabled = false
                    updateDepositSectionsVisibility()
                    return@addSnapshotListener
                }

                isAddDiamondSectionEnabled = (snapshots != null && !snapshots.isEmpty)

                if (isAddDiamondSectionEnabled) {
                    depositMethodsList.clear()
                    // With no matching documents this block is skipped and the old list stays;
                    // only the flag hides the option.
                    snapshots?.forEach { doc -> doc.toObject<DepositMethod>()?.let { depositMethodsList.add(it.copy(id = doc.id)) } }

                    depositMethodAdapter.notifyDataSetChanged()

                    if (depositMethodsList.isNotEmpty() && selectedDepositMethod == null) {
                        depositMethodAdapter.selectFirstItem()
                        updateSelectedMethodDetails(depositMethodsList[0])
                    }
                }

                updateDepositSectionsVisibility()
            }
    }

    /**
     * Records the method used by the deposit submit and fills the details card. The logo is the
     * drawable named after the lowercase document id; getIdentifier returns 0 when no such
     * drawable exists, and the app logo is used instead.
     */
    private fun updateSelectedMethodDetails(method: DepositMethod) {
        selectedDepositMethod = method
        selectedMethodDetailsCard.visibility = View.VISIBLE
        accountNumberText.text = method.accountNumber
        depositNoteText.text = method.note
        val resId = resources.getIdentifier(method.id.lowercase(), "drawable", packageName)
        if (resId != 0) {
            selectedMethodLogo.setImageResource(resId)
        } else {
            selectedMethodLogo.setImageResource(R.drawable.applogo)
        }
    }

    /**
     * Reconciles the two availability flags with the radio group. With both off, only the
     * no-methods layout shows. With one off, its radio is hidden and the other is checked if it
     * isn't already, which also fires the group's listener. Each panel is then visible only if it
     * is both checked and enabled. Example: Payment ID off, Add Diamond on, nothing checked → Add
     * Diamond gets checked and its panel shows.
     */
    private fun updateDepositSectionsVisibility() {
        val paymentIdEnabled = isPaymentIdSectionEnabled
        val addDiamondEnabled = isAddDiamondSectionEnabled

        if (!paymentIdEnabled && !addDiamondEnabled) {
            noMethodsLayout.visibility = View.VISIBLE
            depositOptionsGroup.visibility = View.GONE
            paymentIdLayout.visibility = View.GONE
            addDiamondLayout.visibility = View.GONE
            selectedMethodDetailsCard.visibility = View.GONE
        } else {
            noMethodsLayout.visibility = View.GONE
            depositOptionsGroup.visibility = View.VISIBLE
            paymentIdRadioButton.visibility = if (paymentIdEnabled) View.VISIBLE else View.GONE
            addDiamondRadioButton.visibility = if (addDiamondEnabled) View.VISIBLE else View.GONE
            if (!paymentIdEnabled) {
                if (depositOptionsGroup.checkedRadioButtonId != R.id.radio_add_diamond) {
                    addDiamondRadioButton.isChecked = true
                }
            } else if (!addDiamondEnabled) {
                if (depositOptionsGroup.checkedRadioButtonId != R.id.radio_payment_id) {
                    paymentIdRadioButton.isChecked = true
                }
            }
            paymentIdLayout.visibility = if (depositOptionsGroup.checkedRadioButtonId == R.id.radio_payment_id && paymentIdEnabled) View.VISIBLE else View.GONE
            addDiamondLayout.visibility = if (depositOptionsGroup.checkedRadioButtonId == R.id.radio_add_diamond && addDiamondEnabled) View.VISIBLE else View.GONE
            // The details card is shown again only when a method was selected; the both-off branch
            // is the only place here that hides it.
            if (addDiamondLayout.visibility == View.VISIBLE && selectedDepositMethod != null) {
                selectedMethodDetailsCard.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens a WhatsApp chat with the admin number from settings and a prefilled message. Spaces
     * and "+" are removed from the number, and the message is URL-encoded as UTF-8 so it survives
     * as a query parameter.
     */
    private fun openWhatsAppChatWithAdmin() {
        if (adminWhatsappNumber.isEmpty()) {
            Toast.makeText(this, "Admin contact not available. Please try again later.", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val formattedNumber = adminWhatsappNumber.replace(" ", "").replace("+", "")
            val message = "Hello Admin, I am from FWE CLASH. I would like to deposit Diamonds. Please provide the details."
            val url = "https://api.whatsapp.com/send?phone=$formattedNumber&text=" + URLEncoder.encode(message, "UTF-8")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            // Any exception ends up here, including the case where no installed app can open the
            // link.
            Toast.makeText(this, "WhatsApp is not installed on your device.", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Single read of withdrawal_methods/settings, where each field name is a method label and its
     * Boolean value says whether that method is offered. One radio button is added per enabled
     * method, in the map's iteration order, and the first is checked; that fires the group
     * listener and sets selectedWithdrawalMethod. A missing document or failed read shows the
     * no-methods layout, and later edits show only after this activity is created again.
     */
    private fun fetchWithdrawalMethods() {
        db.collection("withdrawal_methods").document("settings").get()
            .addOnSuccessListener { document ->
                if (document != null && document.exists()) {
                    // Clears buttons from any earlier run before rebuilding, so methods are never
                    // listed twice.
                    withdrawalMethodsGroup.removeAllViews()
                    val data = document.data
                    var isAnyMethodEnabled = false
                    var isFirstMethod = true

                    data?.forEach { (methodName, isEnabled) ->
                        if (isEnabled as Boolean) {
                            isAnyMethodEnabled = true
                            val radioButton = RadioButton(this).apply {
                                text = methodName
                                setTextColor(ContextCompat.getColor(this@WalletActivity, R.color.black))
                            }
                            withdrawalMethodsGroup.addView(radioButton)
                            if (isFirstMethod) {
                                radioButton.isChecked = true
                                isFirstMethod = false
                            }
                        }
                    }
                    updateWithdrawalUIVisibility(isAnyMethodEnabled)
                } else {
                    updateWithdrawalUIVisibility(false)
                }
            }
            .addOnFailureListener {
                updateWithdrawalUIVisibility(false)
            }
    }
    /**
     * Exactly one of the form and the no-methods layout is visible.
     */
    private fun updateWithdrawalUIVisibility(isAnyMethodEnabled: Boolean) {
        if (isAnyMethodEnabled) {
            layoutWithdrawalForm.visibility = View.VISIBLE
            layoutNoWithdrawalMethods.visibility = View.GONE
        } else {
            layoutWithdrawalForm.visibility = View.GONE
            layoutNoWithdrawalMethods.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the same naming rule as the deposit logos: a drawable named after the lowercase label.
     * With no method or no matching drawable, the image is hidden.
     */
    private fun updateWithdrawalMethodImage(methodName: String?) {
        if (methodName == null) {
            selectedWithdrawalMethodImage.visibility = View.GONE
            return
        }
        val resId = resources.getIdentifier(methodName.lowercase(), "drawable", packageName)
        if (resId != 0) {
            selectedWithdrawalMethodImage.setImageResource(resId)
            selectedWithdrawalMethodImage.visibility = View.VISIBLE
        } else {
            selectedWithdrawalMethodImage.visibility = View.GONE
        }
    }
    /**
     * Validates in this order: method chosen, all fields filled, positive whole amount, minimum
     * withdrawal, cached winning balance. The transaction then re-checks the fresh balance,
     * deducts the amount right away, and writes the Pending request plus a history copy with the
     * same id and type "Withdrawal". Example: balance 2000, withdrawing 600 leaves winningBalance
     * at 1400 while the request awaits processing.
     */
    private fun handleWithdrawalRequest() {
        val accountNumber = withdrawalAccountNumberInput.text.toString().trim()
        val accountName = withdrawalAccountNameInput.text.toString().trim()
        val amountStr = withdrawalAmountInput.text.toString()
        val amount = amountStr.toLongOrNull()

        if (selectedWithdrawalMethod == null) { Toast.makeText(this, "Please select a payment method.", Toast.LENGTH_SHORT).show(); return }
        if (accountNumber.isEmpty() || accountName.isEmpty() || amountStr.isEmpty()) { Toast.makeText(this, "Please fill all fields.", Toast.LENGTH_SHORT).show(); return }
        if (amount == null || amount <= 0) { Toast.makeText(this, "Please enter a valid amount.", Toast.LENGTH_SHORT).show(); return }

        if (amount < minWithdrawalLimit) {
            Toast.makeText(this, "Minimum withdrawal amount is $minWithdrawalLimit", Toast.LENGTH_LONG).show()
            return
        }

        if (amount > currentWinningBalance) {
            Toast.makeText(this, "Insufficient winning balance.", Toast.LENGTH_LONG).show()
            return
        }

        val userId = UserSessionManager.getUserId(this) ?: return
        val userRef = db.collection("users").document(userId)

        db.runTransaction { transaction ->
            val freshWinningBalance = transaction[userRef].getLong("winningBalance") ?: 0
            // Throwing inside the transaction aborts it with no writes, and the message reaches
            // the failure toast.
            if (amount > freshWinningBalance) {
                throw Exception("You don't have enough winning balance.")
            }

            transaction.update(userRef, "winningBalance", freshWinningBalance - amount)

            val requestRef = db.collection("withdrawal_requests").document()
            val requestData = hashMapOf(
                "docId" to requestRef.id,
                "userId" to userId,
                "userName" to userName,
                "userMobile" to userMobile,
                "amount" to amount,
                "method" to selectedWithdrawalMethod,
                "accountNumber" to accountNumber,
                "accountName" to accountName,
                "status" to "Pending",
                "timestamp" to Timestamp(Date())
            )

            transaction.set(requestRef, requestData)

            val historyRef = userRef.collection("user_transactions").document(requestRef.id)
            // toMutableMap copies the data, so adding type leaves the request document without
            // that field.
            val historyData = requestData.toMutableMap().apply { set("type", "Withdrawal") }
            transaction.set(historyRef, historyData)

            // The transaction's result is not used; callers only react to success or failure.
            null
        }.addOnSuccessListener {
            showInfoDialog("Request Sent!", "Your withdrawal request has been sent for processing.")
            withdrawalAccountNumberInput.text.clear()
            withdrawalAccountNameInput.text.clear()
            withdrawalAmountInput.text.clear()
        }.addOnFailureListener { e ->
            Toast.makeText(this, "Failed: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }
    /**
     * Reads the receiver's stored oneSignalId and sends the push only if it is present. A missing
     * id, a missing document or a failed read is only logged, and none of them affects the
     * completed share.
     */
    private fun sendTargetedNotification(targetUserId: String, title: String, message: String) {
        // 1. Receiver ka user object Firestore se fetch karein
        db.collection("users").document(targetUserId).get()
            .addOnSuccessListener { document ->
                if (document != null && document.exists()) {
                    val receiverSubId = document.getString("oneSignalId")
                    if (receiverSubId.isNullOrEmpty()) {
                        Log.e("WalletActivity", "Receiver's OneSignal ID not found.")
                        return@addOnSuccessListener
                    }

                    // 2. Ab OneSignal ko bhejein
                    callOneSignalApi(receiverSubId, title, message)

                } else {
                    Log.e("WalletActivity", "Receiver's user document not found.")
                }
            }
            .addOnFailureListener {
                Log.e("WalletActivity", "Error fetching receiver's user data", it)
            }
    }
    /**
     * Posts one notification to a single subscription id, with an English heading and body. Both
     * the app id and the REST key loaded from Firestore are needed; without either it logs and
     * returns. The key is sent in an Authorization header with the Basic scheme, and success or
     * failure is only logged.
     */
    private fun callOneSignalApi(targetSubscriptionId: String, title: String, message: String) {
        if (oneSignalAppId.isEmpty() || oneSignalRestApiKey.isEmpty()) {
            Log.e("WalletActivity", "OneSignal keys are missing. Push failed.")
            return
        }
        val jsonBody = JSONObject()
        try {
            jsonBody.put("app_id", oneSignalAppId)
            // The subscription field takes an array, so the single id is wrapped in a JSONArray.
            jsonBody.put("include_subscription_ids", JSONArray().put(targetSubscriptionId))
            jsonBody.put("headings", JSONObject().put("en", title))
            jsonBody.put("contents", JSONObject().put("en", message))
        } catch (e: Exception) { e.printStackTrace() }

        val url = "https://onesignal.com/api/v1/notifications"
        // REST key authorization header ke saath request
        val request = object : JsonObjectRequest(
            Request.Method.POST, url, jsonBody,
            Response.Listener<JSONObject> { Log.i("WalletActivity", "Push notification sent to receiver.") },
            Response.ErrorListener { error -> Log.e("WalletActivity", "Failed to send push notification: ${error.networkResponse?.statusCode} ${error.message}") }
        ) {
            override fun getHeaders(): MutableMap<String, String> {
                return hashMapOf(
                    "Content-Type" to "application/json; charset=utf-8",
                    "Authorization" to "Basic $oneSignalRestApiKey"
                )
            }
        }
        requestQueue.add(request)
    }

    private fun openImageChooserForDeposit() {
        val pickPhoto = Intent(
            Intent.ACTION_PICK,
            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        // The picked image comes back through onActivityResult, matched by
        // PICK_DEPOSIT_IMAGE_REQUEST.
        startActivityForResult(pickPhoto, PICK_DEPOSIT_IMAGE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only this request code with RESULT_OK and a non-null data URI; a cancelled pick
        // keeps any earlier selection.
        if (requestCode == PICK_DEPOSIT_IMAGE_REQUEST && resultCode == RESULT_OK && data?.data != null) {
            selectedDepositImageUri = data.data
            // Preview dikhayein
            ivScreenshotPreviewDeposit.setImageURI(selectedDepositImageUri)
            ivScreenshotPreviewDeposit.visibility = View.VISIBLE // Preview dikhayein
            tvUploadStatusDeposit.text = "Screenshot Selected. Click Submit." // Status update karein
        }
    }

    /**
     * Replays the slide-in on the whole content container each time a section is opened; a missing
     * animation resource is logged.
     */
    private fun animateContentContainerIn() {
        try {
            val containerAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom)
            contentContainer.startAnimation(containerAnim)
        } catch (e: Exception) {
            Log.e("WalletActivity", "Error starting content container animation", e)
        }
    }
    /**
     * Staggers the header: deposit card at 0 ms, winning card at 150 ms, rate card and the first
     * button row at 300 ms, second row at 450 ms. Each view gets its own Animation instance
     * because startOffset is stored on the Animation object, so a shared instance would force one
     * delay on every view using it.
     */
    private fun startEntryAnimations() {
        try {
            val animLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left)
            val animRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right)
            val animTop = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top)

            // ✅ Top Bar (Infos) - Delay 0.15 sec per item
            animTop.startOffset = 150
            animRight.startOffset = 300
            cardDepositBalance.startAnimation(animLeft)
            cardWinningBalance.startAnimation(animTop)
            cardExchangeRate.startAnimation(animRight)

            // ✅ First Row Buttons - Starts at 0.3 sec (after infos settle)
            val btn1Left = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left)
            val btn1Right = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right)
            btn1Left.startOffset = 300
            btn1Right.startOffset = 300
            depositButton.startAnimation(btn1Left)
            withdrawButton.startAnimation(btn1Right)

            // ✅ Second Row Buttons - Starts at 0.45 sec (just after first row)
            val btn2Left = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left)
            val btn2Top = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top)
            val btn2Right = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right)
            btn2Left.startOffset = 450
            btn2Top.startOffset = 450
            btn2Right.startOffset = 450
            historyButton.startAnimation(btn2Left)
            convertButton.startAnimation(btn2Top)
            shareButton.startAnimation(btn2Right)
        } catch (e: Exception) {
            Log.e("WalletActivity", "Error starting entry animations", e)
        }
    }
}
