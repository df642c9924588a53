/*
 * Sets the root layout, then builds a tabbed pager from an ordered map of titles to fragments that
 * the subclass supplies. onCreate inflates mRootView before selfInit, so onGetViewPager2 and
 * onGetTab can find their views in it. selfInit copies the map's values into fragments and its
 * keys into temTabName, so pager position, tab title and fragment share one index. The adapter
 * serves pages from that shared list, and onInitSelfParams runs last as a hook for extra setup.
 */
package com.garnovex.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.garnovex.ui.R
import com.garnovex.ui.widget.CustomTabLayout

abstract class FragmentWithTabActivity : BaseCustomActivity() {

    protected val fragments = arrayListOf<Fragment>()
    lateinit var temTabName: Array<String>
        private set
    protected lateinit var tabs: CustomTabLayout
    protected lateinit var viewPager2: ViewPager2
    /**
     * Only a value set before this class's onCreate runs takes effect, because onCreate passes it
     * to setContentView.
     */
    protected var mRootView: Int = R.layout.sthlib_ui_activity_fragment_tab_view

    private fun selfInit(){
        val fragmentMap = onCreateFragment()
        viewPager2 = onGetViewPager2()
        tabs = onGetTab()
        fragments.clear()
        fragments.addAll(fragmentMap.values)
        // A LinkedHashMap keeps insertion order for both keys and values, so title i matches
        // fragment i, and map keys cannot repeat.
        temTabName = fragmentMap.keys.toTypedArray()
        tabs.setTabTitle(temTabName)
        viewPager2.adapter = FragmentTabsStateAdapter(this)
        TabLayoutMediator(tabs.tabLayout, viewPager2) { tab, position ->
            tab.text = temTabName[position]
        }.attach()
        onInitSelfParams(tabs, viewPager2)
    }

    open fun onInitSelfParams(
        tabLayout: CustomTabLayout,
        viewPager2: ViewPager2
    ) {}

    abstract fun onGetViewPager2(): ViewPager2

    abstract fun onGetTab(): CustomTabLayout

    abstract fun onCreateFragment(): LinkedHashMap<String, Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mRootView)
        selfInit()
    }

    private inner class FragmentTabsStateAdapter(fragment: FragmentActivity) :
        FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            // Returns the stored instance at that position from the shared list rather than
            // building one.
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
}
