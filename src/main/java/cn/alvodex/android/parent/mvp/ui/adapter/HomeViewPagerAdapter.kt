/*
 * Fragment pager adapter over BaseFragment pages, built from a FragmentActivity; its init override
 * does nothing with the FragmentManager or list it receives.
 */
package cn.alvodex.android.parent.mvp.ui.adapter

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import cn.alvodex.android.commons.mvp.BaseFragment
import cn.alvodex.android.parent.common.BaseFragmentPagerAdapter

class HomeViewPagerAdapter(activity: FragmentActivity) : BaseFragmentPagerAdapter<BaseFragment<*, *>>(activity) {
    override fun init(fm: FragmentManager, list: List<BaseFragment<*, *>>) {
    }
}
