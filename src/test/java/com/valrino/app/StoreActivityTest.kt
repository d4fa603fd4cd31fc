package com.valrino.app

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.valrino.app.WalletTestSupport.ME
import com.valrino.app.WalletTestSupport.dialogText
import com.valrino.app.WalletTestSupport.docs
import com.valrino.app.WalletTestSupport.text
import com.valrino.app.WalletTestSupport.waitForToast
import com.valrino.app.WalletTestSupport.waitUntil
import com.valrino.app.fragments.FFStoreFragment
import com.valrino.app.fragments.MembershipFragment
import com.valrino.app.fragments.TopUpFragment
import com.valrino.stubs.ImageHostStandIn
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Tests the store's three item lists and buying an item against the winning balance. It also
 * covers a purchase whose screen closes before the answer arrives, a recycled row that loses its
 * picture, and the user's own order list. Each test loads its own store data through
 * WalletTestSupport.setUp. The private row helper creates and binds a new view holder directly
 * instead of laying out the list, so any position can be read whether or not it is on screen.
 */
@RunWith(RobolectricTestRunner::class)
class StoreActivityTest {
    @After
    fun tearDown() = WalletTestSupport.tearDown()

    /** The row at [position] of [list], bound as the user sees it. */
    private fun row(list: RecyclerView, position: Int): View =
        list.adapter!!.let { a -> a.createViewHolder(list, a.getItemViewType(position)).also { a.bindViewHolder(it, position) } }.itemView

    /**
     * Turns a TextView's CharSequence into a String so it compares equal to plain strings.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun storeListsItemsByCategoryAndBuyingTakesThePriceFromWinnings() {
        // Of the three top-ups, t3 is temporarily not available and must be left out, so the
        // top-up list has two rows: t1 first and sold-out t2 second.
        WalletTestSupport.setUp("""{"store_items": {
            "t1": {"category": "topup", "diamondAmount": 100, "price": 300, "status": "available"},
            "t2": {"category": "topup", "diamondAmount": 500, "price": 900, "status": "sold_out"},
            "t3": {"category": "topup", "diamondAmount": 50, "price": 100, "status": "temporarily_not_available"},
            "m1": {"category": "membership", "name": "Weekly", "duration": "7 days", "price": 400},
            "f1": {"category": "ffstore", "name": "Elite Bundle", "price": 5000}}}""")
        val store = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
        // Waiting for 1000 makes sure the user's balance has loaded before any list is read.
        waitUntil("balance shown") { store.text(R.id.tv_coin_balance) == "1000" }
        // Each fragment class is expected exactly once among the store's fragments, so single()
        // finds it, and its list is taken from its view.
        fun list(fragment: Class<*>, id: Int) = store.supportFragmentManager.fragments.single { fragment.isInstance(it) }
            .requireView().findViewById<RecyclerView>(id)
        val topUp = list(TopUpFragment::class.java, R.id.rv_topup)
        waitUntil("top-ups listed") { topUp.adapter!!.itemCount == 2 }
        assertEquals(1, list(MembershipFragment::class.java, R.id.rv_memberships).adapter!!.itemCount)
        val ffStore = list(FFStoreFragment::class.java, R.id.rv_ffstore)
        assertEquals("Elite Bundle", row(ffStore, 0).text(R.id.tv_name))
        // A sold-out row is dimmed to half alpha, shows the sold-out label and hides its buy
        // button.
        val soldOut = row(topUp, 1)
        assertEquals(listOf(0.5f, View.VISIBLE, View.GONE),
            listOf(soldOut.alpha, soldOut.findViewById<View>(R.id.tv_sold_out).visibility, soldOut.findViewById<View>(R.id.btn_buy).visibility))

        val item = row(topUp, 0)
        assertEquals("100 Diamonds", item.text(R.id.tv_diamond_amount))
        item.findViewById<View>(R.id.btn_buy).performClick()
        waitUntil("balance in dialog") { dialogText(R.id.tv_balance_info) == "Your balance: 1000" }
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming without an ID only shows a toast and writes no request; the second confirm,
        // with the ID filled in, makes the purchase.
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        waitForToast("Please enter your Free Fire ID")
        dialog.findViewById<TextInputEditText>(R.id.et_ff_id).setText("123456789")
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        waitForToast("✅ Purchase successful! Your order is being processed.")
        // 1000 minus the price of 300 leaves 700, which shows the price is taken from the winning
        // balance shown.
        waitUntil("balance lowered") { store.text(R.id.tv_coin_balance) == "700" }
        // Exactly one request exists, and it records the buyer, the item, its category, the price,
        // the entered ID and a pending status.
        val request = docs("store_requests").values.single()
        assertEquals(listOf(ME, "100 Diamonds", "topup", 300L, "123456789", "pending"),
            listOf(request["userId"], request["itemName"], request["itemCategory"], request["price"], request["freeFireId"], request["status"]))

        // The bundle costs 5000 and only 700 is left, so this purchase is refused and the request
        // count stays at one.
        row(ffStore, 0).findViewById<View>(R.id.btn_buy).performClick()
        // Idling lets the dialog show before its fields are filled in.
        WalletTestSupport.idle()
        ShadowDialog.getLatestDialog().findViewById<TextInputEditText>(R.id.et_ff_id).setText("123456789")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        waitForToast("❌ Not enough winning balance!")
        assertEquals(1, docs("store_requests").size)
    }

    @Test
    fun aPurchaseLeftBeforeItsAnswerStillEndsWithItsToast() {
        WalletTestSupport.setUp("""{"store_items": {"t1": {"category": "topup", "diamondAmount": 100, "price": 300}}}""")
        val controller = Robolectric.buildActivity(StoreActivity::class.java).setup()
        val topUp = controller.get().supportFragmentManager.fragments.single { it is TopUpFragment }.requireView().findViewById<RecyclerView>(R.id.rv_topup)
        waitUntil("top-ups listed") { topUp.adapter!!.itemCount == 1 }
        row(topUp, 0).findViewById<View>(R.id.btn_buy).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextInputEditText>(R.id.et_ff_id).setText("123456789")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        // The activity is destroyed right after confirming, so the answer arrives with no screen
        // left; the success toast must still appear.
        controller.pause().stop().destroy()
        waitForToast("✅ Purchase successful! Your order is being processed.")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRowWithoutAnImageShowsNoPictureOfTheRowBoundBefore() {
        // Only f1 has an imageUrl; f2 has none.
        WalletTestSupport.setUp("""{"store_items": {
            "f1": {"category": "ffstore", "name": "Elite Bundle", "price": 500, "imageUrl": "https://api.imgbb.com/i/bundle.png"},
            "f2": {"category": "ffstore", "name": "Plain Bundle", "price": 400}}}""")
        // The image host answers bundle.png, the last segment of f1's URL, with the bytes of a
        // real image file, so native graphics can decode it into a drawable.
        ImageHostStandIn.images["bundle.png"] = File(WalletTestSupport.screenshotResult().data!!.path!!).readBytes()
        val store = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
        val list = store.supportFragmentManager.fragments.single { it is FFStoreFragment }.requireView().findViewById<RecyclerView>(R.id.rv_ffstore)
        waitUntil("items listed") { list.adapter!!.itemCount == 2 }
        val adapter = list.adapter!!
        // One holder is bound first to the row with a picture and then reused for the row without
        // one; the second bind must clear the picture.
        val holder = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
        val image = holder.itemView.findViewById<ImageView>(R.id.iv_item_image)
        waitUntil("picture shown") { image.drawable != null }
        adapter.bindViewHolder(holder, 1)
        // Idling lets any load still running from the first bind finish, so a picture that arrives
        // late would make the null check fail.
        WalletTestSupport.idle()
        assertEquals(null, image.drawable)
    }

    @Test
    fun myOrdersListsTheUsersRequestsNewestFirstWithTheirStatus() {
        // r3 belongs to another user and must not be listed; r2 has the later createdAt, so it
        // must come first.
        WalletTestSupport.setUp("""{"store_requests": {
            "r1": {"userId": "$ME", "itemName": "100 Diamonds", "itemCategory": "topup", "price": 300, "freeFireId": "123",
              "status": "completed", "garenaCode": "ABCD-1234", "createdAt": "2026-01-01 10:00:00"},
            "r2": {"userId": "$ME", "itemName": "Weekly (7 days)", "itemCategory": "membership", "price": 400, "freeFireId": "123",
              "status": "pending", "createdAt": "2026-01-02 10:00:00"},
            "r3": {"userId": "someone-else", "itemName": "Elite Bundle", "status": "pending", "createdAt": "2026-01-03 10:00:00"}}}""")
        val orders = Robolectric.buildActivity(MyStoreRequestsActivity::class.java).setup().get()
        val list = orders.findViewById<RecyclerView>(R.id.rv_requests)
        waitUntil("orders listed") { list.adapter!!.itemCount == 2 }
        val (newest, older) = row(list, 0) to row(list, 1)
        // Status is shown in capitals and the category as a label; a pending order hides its code.
        assertEquals(listOf("Weekly (7 days)", "PENDING", "🎮 Membership"), listOf(newest.text(R.id.tv_item_name), newest.text(R.id.tv_status), newest.text(R.id.tv_category)))
        assertEquals(View.GONE, newest.findViewById<View>(R.id.tv_garena_code).visibility)
        assertEquals(listOf("100 Diamonds", "COMPLETED", "Code: ABCD-1234"), listOf(older.text(R.id.tv_item_name), older.text(R.id.tv_status), older.text(R.id.tv_garena_code)))
        // With two orders listed, the empty message stays hidden.
        assertEquals(View.GONE, orders.findViewById<View>(R.id.tv_empty).visibility)
    }
}
