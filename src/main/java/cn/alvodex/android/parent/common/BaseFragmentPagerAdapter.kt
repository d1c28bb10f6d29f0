/*
 * Serves a list of fragments to a view pager, letting subclasses fill it from init during
 * construction or later through addFragment. It also tracks the page the pager last made primary
 * in currentFragment.
 */
package cn.alvodex.android.parent.common

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * base fragment pager adapter
 */
abstract class BaseFragmentPagerAdapter<T : Fragment>(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val mFragments = ArrayList<T>()

    var currentFragment: T? = null
        private set

    constructor(activity: FragmentActivity): this(activity.supportFragmentManager)

    constructor(fragment: Fragment): this(fragment.childFragmentManager)

    init {
        // This runs while the base constructor finishes, after mFragments is created but before
        // any subclass property initializers, so implementations must not read their own fields.
        init(fm, mFragments)
    }

    fun addFragment(list: List<T>) {
        mFragments.clear()
        mFragments.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): T {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        if (currentFragment !== `object`) {
            // This is an unchecked cast, and currentFragment stays null until the pager first sets
            // a primary page.
            currentFragment = `object` as T
        }
        super.setPrimaryItem(container, position, `object`)
    }

    fun getAllFragment(): List<T> {
        return mFragments
    }

    protected abstract fun init(fm: FragmentManager, list: List<T>)
}
