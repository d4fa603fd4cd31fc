/*
 * Tests WalletActivity against the data that WalletTestSupport.setUp loads before each test, in
 * which the signed-in user ME has a deposit balance of 100 and winnings of 1000. The tests cover
 * the section buttons and live balances, deposits by payment ID, by method with a screenshot and
 * by QR, withdrawals, conversion, sharing to FRIEND, and the history lists. Each action goes
 * through the activity's views. Results are checked in the text shown, in toasts and success
 * dialogs, in the Firestore documents written, and in what PaymentApiStandIn, PushApiStandIn and
 * ImageHostStandIn recorded.
 */
package com.valrino.app

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStore
import com.valrino.app.WalletTestSupport.FRIEND
import com.valrino.app.WalletTestSupport.ME
import com.valrino.app.WalletTestSupport.click
import com.valrino.app.WalletTestSupport.dialogText
import com.valrino.app.WalletTestSupport.doc
import com.valrino.app.WalletTestSupport.docs
import com.valrino.app.WalletTestSupport.text
import com.valrino.app.WalletTestSupport.type
import com.valrino.app.WalletTestSupport.waitForToast
import com.valrino.app.WalletTestSupport.waitUntil
import com.valrino.app.adapters.TransactionHistoryAdapter
import com.valrino.app.models.Transaction
import com.valrino.app.utils.UserSessionManager
import com.valrino.stubs.ImageHostStandIn
import com.valrino.stubs.PaymentApiStandIn
import com.valrino.stubs.PushApiStandIn
import com.valrino.stubs.TournamentStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {
    @Before
    fun setUp() = WalletTestSupport.setUp()

    @After
    fun tearDown() = WalletTestSupport.tearDown()

    /**
     * Waiting for the deposit balance of 100 makes later checks start only after the user's
     * document is shown; tests that expect a load to fail build the activity themselves.
     */
    private fun open(): WalletActivity {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        waitUntil("balances shown") { wallet.text(R.id.deposit_balance_text) == "100" }
        return wallet
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as hidden.
     */
    private fun Activity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun walletShowsLiveBalancesAndSettingsAndSwitchesSections() {
        // The connection count is read before the wallet opens, so a later rise shows that the
        // wallet opened its own socket.
        val sockets = TournamentStandIn.connections
        val wallet = open()
        assertEquals("1000", wallet.text(R.id.winning_balance_text))
        assertEquals("1 = 1.5 PKR", wallet.text(R.id.exchange_rate_text))
        assertTrue(wallet.visible(R.id.share_button))
        // The write goes straight to the store, so the changed text shows the balance is followed
        // live and not read only once.
        FirebaseFirestore.getInstance().document("users/$ME").update("winningBalance", 900)
        waitUntil("winning balance follows") { wallet.text(R.id.winning_balance_text) == "900" }

        // mapOf keeps insertion order, so the buttons are pressed in this order and deposit comes
        // last; after each press, exactly that button's section must be visible.
        val sections = mapOf(R.id.withdraw_button to R.id.withdraw_section, R.id.history_button to R.id.history_section,
            R.id.convert_button to R.id.convert_section, R.id.share_button to R.id.share_section, R.id.deposit_button to R.id.deposit_section)
        for ((button, section) in sections) {
            wallet.click(button)
            assertEquals(listOf(section), sections.values.filter { wallet.visible(it) })
        }
        // A methods update does not pull the deposit section over the section the user is in.
        wallet.click(R.id.convert_button)
        // Enabling another method fires the methods listener; idling lets it run before the
        // sections are checked.
        FirebaseFirestore.getInstance().document("deposit_methods/easypaisa").update("enabled", true)
        WalletTestSupport.idle()
        assertEquals(listOf(R.id.convert_section), sections.values.filter { wallet.visible(it) })

        // The socket event system_status_changed follows a status change of the payment API.
        assertTrue(wallet.visible(R.id.radio_payment_id))
        // The payment API is switched off only after the wallet's socket is connected, so the
        // status event has a listener to reach.
        waitUntil("the socket") { TournamentStandIn.connections > sockets }
        PaymentApiStandIn.setEnabled(false)
        waitUntil("payment ID option hidden") { !wallet.visible(R.id.radio_payment_id) }
    }

    @Test
    fun depositByPaymentIdRaisesTheDepositBalanceOnceAndRefusesBadIds() {
        // PAY-500 is registered as a payment worth 500.
        PaymentApiStandIn.issue("PAY-500", 500)
        val wallet = open()
        // An empty field and then an unknown ID each give only a toast, with no change to the
        // balance.
        wallet.click(R.id.submit_payment_id_button)
        waitForToast("Please enter a Payment ID")
        wallet.type(R.id.payment_id_input, "NOPE")
        wallet.click(R.id.submit_payment_id_button)
        waitForToast("Invalid Payment ID.")

        wallet.type(R.id.payment_id_input, "PAY-500")
        wallet.click(R.id.submit_payment_id_button)
        // 100 plus the payment's 500 gives 600.
        waitUntil("balance raised") { wallet.text(R.id.deposit_balance_text) == "600" }
        waitUntil("success dialog") { dialogText(R.id.tv_success_title) == "Deposit Successful!" }
        // Exactly one transaction record is written, and the payment is marked as redeemed by ME.
        val record = docs("users/$ME/user_transactions").values.single()
        assertEquals(listOf("Deposit", "Payment ID", 500L, "PAID"), listOf(record["type"], record["method"], record["amount"], record["status"]))
        assertEquals(ME, PaymentApiStandIn.payments["PAY-500"]!!.redeemedBy)

        // The same ID is refused a second time and the balance stays at 600, so each payment is
        // credited once.
        wallet.type(R.id.payment_id_input, "PAY-500")
        wallet.click(R.id.submit_payment_id_button)
        waitForToast("This Payment ID has already been used.")
        assertEquals("600", wallet.text(R.id.deposit_balance_text))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun depositByMethodUploadsTheScreenshotAndWritesAPendingRequest() {
        val wallet = open()
        // Choosing this option shows the details of the single listed method: its account number
        // and note.
        wallet.findViewById<RadioButton>(R.id.radio_add_diamond).performClick()
        assertTrue(wallet.visible(R.id.layout_add_diamond) && wallet.visible(R.id.card_method_details))
        assertEquals("03001234567", wallet.text(R.id.tv_account_number))
        assertEquals("Send to Ali Khan", wallet.text(R.id.tv_deposit_note))
        assertEquals(1, wallet.findViewById<RecyclerView>(R.id.rv_deposit_methods).adapter!!.itemCount)
        wallet.click(R.id.copy_button)
        waitForToast("Account number copied!")
        val clipboard = wallet.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("03001234567", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Each case fails on a single check, in this order: 0 is not a valid amount, 150 is below
        // the minimum of 200, 500 has no TID, and with a TID there is still no screenshot; each
        // one only gives a toast.
        for ((amount, tid, toast) in listOf(Triple("0", "", "Please enter a valid amount."),
                Triple("150", "", "Minimum deposit amount is 200"), Triple("500", "", "Please enter the Transaction Ref ID (TID)."),
                Triple("500", "TID123", "Please upload a payment screenshot."))) {
            wallet.type(R.id.transaction_amount_input, amount)
            wallet.type(R.id.transaction_ref_input, tid)
            wallet.click(R.id.send_deposit_request_button)
            waitForToast(toast)
        }
        wallet.click(R.id.btn_select_screenshot_deposit)
        // The picker is answered with the screenshot result, which makes the preview visible.
        val pick = shadowOf(wallet).nextStartedActivityForResult
        shadowOf(wallet).receiveResult(pick.intent, Activity.RESULT_OK, WalletTestSupport.screenshotResult())
        assertTrue(wallet.visible(R.id.iv_screenshot_preview_deposit))
        wallet.click(R.id.send_deposit_request_button)
        waitUntil("request submitted") { dialogText(R.id.tv_success_title) == "Request Submitted!" }

        // The request's ID also keys the user's transaction record, so both are written under the
        // same ID.
        val (id, request) = docs("deposit_requests").entries.single().toPair()
        assertEquals(listOf(500L, "TID123", "JazzCash", "Pending"), listOf(request["amount"], request["userTid"], request["method"], request["status"]))
        // transactionRefId holds the uploaded screenshot's URL, whose last segment must be a name
        // the image host stored.
        val url = request["transactionRefId"] as String
        assertTrue(ImageHostStandIn.images.containsKey(url.substringAfterLast('/')))
        assertEquals("Deposit", doc("users/$ME/user_transactions/$id")!!["type"])
        // The deposit balance stays at 100 because a method deposit is only a pending request.
        assertEquals(100L, doc("users/$ME")!!["depositBalance"])
    }

    @Test
    fun withNoMethodsAndThePaymentSystemOffNoDepositIsOffered() {
        // With the only method disabled and the payment system off, neither the options group nor
        // the payment-ID field is shown.
        FirebaseFirestore.getInstance().document("deposit_methods/jazzcash").update("enabled", false)
        PaymentApiStandIn.setEnabled(false)
        val wallet = open()
        waitUntil("no methods shown") { wallet.visible(R.id.layout_no_methods_available) }
        assertTrue(!wallet.visible(R.id.deposit_options_group) && !wallet.visible(R.id.layout_payment_id))
        // Sending in this state only gives a toast saying that no method is selected.
        wallet.click(R.id.send_deposit_request_button)
        waitForToast("Please select a deposit method.")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun qrDepositShowsTheQrAndWritesAPendingRequest() {
        val wallet = open()
        wallet.findViewById<RadioButton>(R.id.radio_add_diamond).performClick()
        wallet.click(R.id.qr_payment_button)
        val sheet = wallet.supportFragmentManager.findFragmentByTag("QrPaymentBottomSheetTag") as QrPaymentBottomSheet
        val view = sheet.requireView()
        // Only one QR method is listed; it must be checked already, with its status text set and
        // its QR image visible.
        waitUntil("QR methods listed") { view.findViewById<RadioGroup>(R.id.rg_deposit_methods).childCount == 1 }
        assertEquals("JazzCash", view.findViewById<RadioButton>(view.findViewById<RadioGroup>(R.id.rg_deposit_methods).checkedRadioButtonId).text)
        assertEquals("QR Code for JazzCash loaded.", view.findViewById<android.widget.TextView>(R.id.tv_qr_status).text.toString())
        assertTrue(view.findViewById<View>(R.id.iv_qr_code_popup).visibility == View.VISIBLE)

        val amount = view.findViewById<android.widget.EditText>(R.id.et_amount_qr)
        amount.setText("0")
        view.findViewById<View>(R.id.btn_submit_qr_deposit).performClick()
        // An amount of 0 sets a field error and shows no toast; 700 then fails only on the missing
        // screenshot.
        assertEquals("Please enter a valid amount", amount.error.toString())
        amount.setText("700")
        view.findViewById<View>(R.id.btn_submit_qr_deposit).performClick()
        waitForToast("Please select the payment screenshot.")

        view.findViewById<View>(R.id.btn_select_screenshot).performClick()
        val pick = shadowOf(wallet).nextStartedActivityForResult
        shadowOf(wallet).receiveResult(pick.intent, Activity.RESULT_OK, WalletTestSupport.screenshotResult())
        view.findViewById<View>(R.id.btn_submit_qr_deposit).performClick()
        waitForToast("Deposit Request Submitted Successfully!")
        // A QR request stores QR_UPLOAD as its TID, the method name with a "QR: " prefix and the
        // user's name; exactly one image is uploaded.
        val (id, request) = docs("deposit_requests").entries.single().toPair()
        assertEquals(listOf(700L, "QR_UPLOAD", "QR: JazzCash", "Pending", "Ali"),
            listOf(request["amount"], request["userTid"], request["method"], request["status"], request["userName"]))
        assertEquals(1, ImageHostStandIn.images.size)
        assertEquals("Deposit", doc("users/$ME/user_transactions/$id")!!["type"])
    }

    @Test
    fun qrSheetClosedBeforeItsMissingConfigArrivesSaysSoWithoutACrash() {
        // Resetting empties the store, so the QR config never exists and its read can only fail.
        FirestoreStore.reset()
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        wallet.findViewById<View>(R.id.qr_payment_button).performClick()
        // Running the pending transactions makes the show and then the dismiss take effect at
        // once, so the failed read arrives after the sheet is gone; the toast must still come
        // without a crash.
        wallet.supportFragmentManager.executePendingTransactions()
        (wallet.supportFragmentManager.findFragmentByTag("QrPaymentBottomSheetTag") as QrPaymentBottomSheet).dismiss()
        wallet.supportFragmentManager.executePendingTransactions()
        waitForToast("Error: API config missing.")
    }

    @Test
    fun aPaymentIdDepositThatCannotBeStoredIsNotShownAsDone() {
        PaymentApiStandIn.issue("PAY-500", 500)
        // The session is switched to a number other than ME, and the test expects the redemption's
        // write to fail: the toast starts with "Transaction failed" and no success dialog appears.
        UserSessionManager.saveUserSession(RuntimeEnvironment.getApplication(), "+923003333333", "+923003333333", "Omar")
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        wallet.type(R.id.payment_id_input, "PAY-500")
        wallet.click(R.id.submit_payment_id_button)
        waitUntil("failure toast") { WalletTestSupport.toast()?.startsWith("Transaction failed") == true }
        assertEquals(null, dialogText(R.id.tv_success_title))
    }

    @Test
    fun withdrawLowersTheWinningBalanceAndWritesTheRequest() {
        val wallet = open()
        wallet.click(R.id.withdraw_button)
        val methods = wallet.findViewById<RadioGroup>(R.id.rg_withdrawal_methods)
        // Only one withdrawal method is listed.
        assertEquals(listOf("JazzCash"), (0 until methods.childCount).map { (methods.getChildAt(it) as RadioButton).text.toString() })
        // Sending with every field empty gives only a toast.
        wallet.click(R.id.btn_send_withdrawal_request)
        waitForToast("Please fill all fields.")
        wallet.type(R.id.et_withdrawal_account_number, "03001234567")
        wallet.type(R.id.et_withdrawal_account_name, "Ali Khan")
        // 200 is below the minimum of 300, and 2000 is more than the winnings of 1000.
        for ((amount, toast) in listOf("200" to "Minimum withdrawal amount is 300", "2000" to "Insufficient winning balance.")) {
            wallet.type(R.id.et_withdrawal_amount, amount)
            wallet.click(R.id.btn_send_withdrawal_request)
            waitForToast(toast)
        }
        wallet.type(R.id.et_withdrawal_amount, "400")
        wallet.click(R.id.btn_send_withdrawal_request)
        waitUntil("request sent") { dialogText(R.id.tv_success_title) == "Request Sent!" }
        // 1000 minus 400 gives 600, which is already shown once the request is sent; the request
        // and the user's transaction record share one ID.
        assertEquals("600", wallet.text(R.id.winning_balance_text))
        val (id, request) = docs("withdrawal_requests").entries.single().toPair()
        assertEquals(listOf(400L, "JazzCash", "03001234567", "Ali Khan", "Pending"),
            listOf(request["amount"], request["method"], request["accountNumber"], request["accountName"], request["status"]))
        assertEquals("Withdrawal", doc("users/$ME/user_transactions/$id")!!["type"])
    }

    @Test
    fun convertMovesWinningsToDepositWithTheKeypad() {
        val wallet = open()
        wallet.click(R.id.convert_button)
        // 0 is not a valid amount, and 5000 is more than the winnings.
        for ((amount, toast) in listOf("0" to "Please enter a valid amount.", "5000" to "Insufficient winning balance.")) {
            wallet.type(R.id.convert_amount_input, amount)
            wallet.click(R.id.convert_button_action)
            waitForToast(toast)
        }
        // The field is cleared so the keypad starts from empty; clicking the field opens the
        // keypad dialog, and keys 2, 5 and 0 enter 250.
        wallet.type(R.id.convert_amount_input, "")
        wallet.click(R.id.convert_amount_input)
        val keypad = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        for (key in listOf(R.id.key2, R.id.key5, R.id.key0)) keypad.findViewById<View>(key).performClick()
        keypad.findViewById<View>(R.id.btnDone).performClick()
        assertEquals("250", wallet.text(R.id.convert_amount_input))
        wallet.click(R.id.convert_button_action)
        waitUntil("converted") { dialogText(R.id.tv_success_title) == "Conversion Successful!" }
        // The deposit balance goes from 100 to 350 and the winnings from 1000 to 750, both moved
        // by 250.
        assertEquals(listOf("350", "750"), listOf(wallet.text(R.id.deposit_balance_text), wallet.text(R.id.winning_balance_text)))
        assertEquals("CONVERSION", docs("users/$ME/user_transactions").values.single()["type"])
    }

    @Test
    fun shareCoinsMovesWinningsToTheReceiverAndNotifiesThem() {
        val wallet = open()
        wallet.click(R.id.share_button)
        // The mobile field starts with the +92 prefix already filled in.
        assertEquals("+92", wallet.text(R.id.share_mobile_input))
        // Each case fails on a single check: the first number has only nine digits after +92, 50
        // is below the minimum of 100, 5000 is more than the winnings, the fourth number has no
        // user, and the last one is the sender's own number.
        for ((number, amount, toast) in listOf(Triple("+92300222222", "200", "Please enter a valid 10-digit mobile number after +92"),
                Triple(FRIEND, "50", "Min sharing limit is 100"), Triple(FRIEND, "5000", "Insufficient winning balance"),
                Triple("+923009999999", "200", "User not found"), Triple(ME, "200", "You cannot share with yourself."))) {
            wallet.type(R.id.share_mobile_input, number)
            wallet.type(R.id.share_amount_input, amount)
            wallet.click(R.id.share_now_button)
            waitForToast(toast)
        }
        wallet.type(R.id.share_mobile_input, FRIEND)
        wallet.type(R.id.share_amount_input, "200")
        wallet.click(R.id.share_now_button)
        // The confirmation shows the receiver's name from their document before any coins move.
        waitUntil("confirmation") { dialogText(R.id.receiver_name_text) == "Sara" }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes_button).performClick()
        waitUntil("shared") { dialogText(R.id.tv_success_title) == "Sharing Successful!" }
        // The sender goes from 1000 to 800; the receiver ends at 250, which is 200 more than they
        // had before.
        assertEquals("800", wallet.text(R.id.winning_balance_text))
        assertEquals(250L, doc("users/$FRIEND")!!["winningBalance"])
        assertEquals("SHARE_SENT", docs("users/$ME/user_transactions").values.single()["type"])
        assertEquals("SHARE_RECEIVED", docs("users/$FRIEND/user_transactions").values.single()["type"])
        // The receiver gets a stored notification and one push message sent to their subscription
        // ID.
        assertEquals("You have received 💎200 from Ali.", docs("users/$FRIEND/notifications").values.single()["message"])
        waitUntil("push sent") { PushApiStandIn.sent.size == 1 }
        val push = PushApiStandIn.sent.single()
        assertEquals(listOf("app-1", listOf("sub-sara"), "💎 Coins Received! ✅"), listOf(push.appId, push.subscriptionIds, push.headings.getString("en")))
    }

    @Test
    fun historyListsDepositsNewestFirstAndSaysWhenEmpty() {
        // Both deposits exist before the wallet opens; d2 has the later timestamp, so it must be
        // listed first.
        WalletTestSupport.setUp("""{"users": {"$ME": {"name": "Ali", "mobile": "$ME", "depositBalance": 100, "winningBalance": 1000,
          "__collections": {"user_transactions": {
            "d1": {"type": "Deposit", "method": "JazzCash", "amount": 300, "status": "Pending", "timestamp": {"__timestamp": "2026-01-01T10:00:00Z"}},
            "d2": {"type": "Deposit", "method": "Payment ID", "amount": 500, "status": "PAID", "timestamp": {"__timestamp": "2026-01-02T10:00:00Z"}}}}}}}""")
        val wallet = open()
        wallet.click(R.id.history_button)
        val list = wallet.findViewById<RecyclerView>(R.id.history_recycler_view)
        waitUntil("deposits listed") { list.adapter!!.itemCount == 2 }
        val titles = (0 until 2).map { i ->
            list.adapter!!.let { a -> a.createViewHolder(list, 0).also { a.bindViewHolder(it, i) } }.itemView
                .findViewById<android.widget.TextView>(R.id.tv_transaction_title).text.toString()
        }
        assertEquals(listOf("💎500 Deposit via Payment ID", "💎300 Deposit via JazzCash"), titles)
        // There are no withdrawals, so the withdrawal tab shows the empty layout with its own
        // text.
        wallet.click(R.id.history_withdraw_tab)
        waitUntil("empty withdrawals") { wallet.visible(R.id.empty_history_layout) }
        assertEquals("Empty Withdrawal History", wallet.text(R.id.empty_history_text))
    }

    @Test
    fun aHistoryRowWithoutATimestampShowsNoDateOfTheRowBoundBefore() {
        // The adapter is built directly with two transactions, and only the first has a timestamp;
        // binding the same holder to both must leave the date empty, not keep the first row's
        // date.
        val adapter = TransactionHistoryAdapter(listOf(Transaction(type = "Deposit", timestamp = Timestamp(Date())), Transaction(type = "Deposit")))
        val holder = adapter.createViewHolder(FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_FFARENA)), 0)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        assertEquals("", holder.date.text.toString())
    }
}
