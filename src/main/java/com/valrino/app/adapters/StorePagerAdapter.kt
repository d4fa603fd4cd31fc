/*
 * Supplies the three store tabs to a ViewPager2: top-up, membership and the FF store, in that
 * order.
 */
package com.valrino.app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valrino.app.fragments.FFStoreFragment
import com.valrino.app.fragments.MembershipFragment
import com.valrino.app.fragments.TopUpFragment

class StorePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 3

    /**
     * Positions outside 0 to 2 fall back to the top-up page, but with a count of 3 they are never
     * requested.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> TopUpFragment()
            1 -> MembershipFragment()
            2 -> FFStoreFragment()
            else -> TopUpFragment()
        }
    }
}
