/*
 * Robolectric tests for registration. Before each test, the store is seeded with a 25-coin
 * referral bonus and a referrer whose code is REF234, and a valid form is filled in; each test
 * then changes only what it needs. A successful sign-up stores the user under the mobile number in
 * +92 form and adds a referral entry under the referrer. Invalid input is refused with a toast and
 * writes nothing.
 */
package com.valrino.app

import android.widget.CheckBox
import com.google.firebase.firestore.FirestoreStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest : AccountTestSupport() {
    /**
     * The referrer's document id; 03000000001 typed into the form maps to it.
     */
    private val referrer = "+923000000001"
    private lateinit var register: RegisterActivity

    @Before
    fun open() {
        FirestoreStore.load("""{"app_controls": {"settings": {"referral_bonus_amount": 25}},
            "users": {"$referrer": {"name": "Bilal", "myReferCode": "REF234"}}}""")
        register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.type(R.id.full_name, "Sara Khan")
        // It is stored as +923011111111: the leading 0 is replaced by +92.
        register.type(R.id.mobile_number, "03011111111")
        register.type(R.id.password, "secret1")
        register.type(R.id.confirm_password, "secret1")
        register.type(R.id.in_game_name, "SaraK")
        register.type(R.id.in_game_uid, "55501")
        register.type(R.id.refer_code, "REF234")
        register.findViewById<CheckBox>(R.id.privacy_policy_checkbox).isChecked = true
    }

    @Test
    fun registersANewUserWithItsReferralEntryUnderTheReferrer() {
        register.click(R.id.sign_up_button)
        waitForToast("Registration Successful! Please login.")
        assertTrue(register.isFinishing)
        val user = doc("users/+923011111111")!!
        assertEquals("Sara Khan", user["name"])
        assertEquals("secret1", user["password"])
        assertEquals("REF234", user["referredBy"])
        // The user gets a new refer code of 6 characters.
        assertEquals(6, (user["myReferCode"] as String).length)
        val referral = doc("users/$referrer/myReferrals/+923011111111")!!
        // The entry under the referrer takes its reward from the 25-coin setting.
        assertEquals(25L, referral["rewardCoins"])
        assertEquals("Sara Khan", referral["referredUserName"])
    }

    @Test
    fun refusesDifferentPasswordsAnUntickedBoxABadNumberAndARegisteredOne() {
        // The toast is reset after each refusal so the next wait cannot match an earlier message.
        fun refused(toast: String) { register.click(R.id.sign_up_button); waitForToast(toast); ShadowToast.reset() }
        register.type(R.id.confirm_password, "secret2")
        refused("Passwords do not match")
        register.type(R.id.confirm_password, "secret1")
        register.findViewById<CheckBox>(R.id.privacy_policy_checkbox).isChecked = false
        refused("Please agree to the Privacy Policy")
        register.findViewById<CheckBox>(R.id.privacy_policy_checkbox).isChecked = true
        // 10 digits, one short of the 11 needed.
        register.type(R.id.mobile_number, "0301111111")
        refused("Please enter complete 11 digit number")
        register.type(R.id.mobile_number, "04011111111")
        refused("Number must start with 03")
        // This number is the referrer's, so the sign-up is refused as already registered.
        register.type(R.id.mobile_number, "03000000001")
        refused("Mobile number already registered.")
        // The refusals must leave the referrer unchanged and create no new user.
        assertEquals("Bilal", doc("users/$referrer")!!["name"])
        assertNull(doc("users/+923011111111"))
    }
}
