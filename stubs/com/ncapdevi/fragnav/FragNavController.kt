// Stands in for the fragment-navigation library com.ncapdevi:frag-nav, which no registry serves
// here: the app's own code, written from its calls, under the library's names.
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Keeps one stack of fragments per root fragment in one container. The top of the current stack is
 * shown through the [FragmentManager]; every other fragment waits there hidden, under its own tag.
 */
class FragNavController(private val fragmentManager: FragmentManager, @IdRes private val containerId: Int) {

    /** One root per stack; read by [initialize]. */
    var rootFragments: List<Fragment>? = null
    var defaultTransactionOptions: FragNavTransactionOptions? = null
    var transactionListener: TransactionListener? = null

    private val stacks = mutableListOf<MutableList<String>>()
    private var currentIndex = 0
    private var tagCount = 0

    /** The number of stacks. */
    val size: Int get() = stacks.size
    val currentStack: List<Fragment>? get() = stacks.getOrNull(currentIndex)?.map { fragmentManager.findFragmentByTag(it)!! }
    val currentFrag: Fragment? get() = stacks.getOrNull(currentIndex)?.lastOrNull()?.let { fragmentManager.findFragmentByTag(it) }
    val isRootFragment: Boolean get() = stacks.getOrNull(currentIndex)?.size == 1

    /**
     * Shows stack [index]. A stack saved by [onSaveInstanceState] into [savedInstanceState] comes back
     * as it was (the fragment manager has restored its fragments); otherwise each stack starts afresh
     * from its root, and fragments left in the container by an earlier instance are removed.
     */
    fun initialize(index: Int = 0, savedInstanceState: Bundle? = null) {
        val saved = savedInstanceState?.getBundle(KEY)
        stacks.clear()
        if (saved != null) {
            saved.getStringArrayList(KEY)!!.forEach { stacks += it.split(" ").toMutableList() }
            currentIndex = saved.getInt("index")
            tagCount = saved.getInt("tags")
        } else {
            val transaction = fragmentManager.beginTransaction()
            fragmentManager.fragments.filter { it.id == containerId }.forEach { transaction.remove(it) }
            rootFragments.orEmpty().forEachIndexed { i, fragment ->
                stacks += mutableListOf(tag(fragment))
                transaction.add(containerId, fragment, stacks[i][0])
                if (i != index) transaction.hide(fragment)
            }
            currentIndex = index
            transaction.commitNow()
        }
        transactionListener?.onTabTransaction(currentFrag, currentIndex)
    }

    /** Puts [fragment] on top of the current stack and shows it. */
    fun pushFragment(fragment: Fragment) {
        val tag = tag(fragment)
        // This stub always hides the covered fragment and offers no hide strategy; the library by
        // default detaches it instead, which destroys its view until it is shown again.
        fragmentManager.beginTransaction().hide(currentFrag!!).add(containerId, fragment, tag).commitNow()
        stacks[currentIndex] += tag
        transactionListener?.onFragmentTransaction(fragment, TransactionType.PUSH)
    }

    /** Removes the top of the current stack; throws [UnsupportedOperationException] at the root. */
    fun popFragment(transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions) {
        popFragments(1, transactionOptions)
    }

    /** Pops the current stack down to its root; like [popFragment], it throws at the root. */
    fun clearStack(transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions) {
        popFragments(stacks[currentIndex].size - 1, transactionOptions)
    }

    private fun popFragments(depth: Int, transactionOptions: FragNavTransactionOptions?) {
        val stack = stacks[currentIndex]
        if (stack.size < 2) throw UnsupportedOperationException("The root fragment cannot be popped")
        val transaction = fragmentManager.beginTransaction()
        repeat(depth) { transaction.remove(fragmentManager.findFragmentByTag(stack.removeAt(stack.lastIndex))!!) }
        transaction.show(currentFrag!!)
        if (transactionOptions?.popEnabled == true) transaction.commitNowAllowingStateLoss() else transaction.commitNow()
        transactionListener?.onFragmentTransaction(currentFrag, TransactionType.POP)
    }

    /** Saves the stacks into [outState], for [initialize] to restore. */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(KEY, Bundle().apply {
            putStringArrayList(KEY, ArrayList(stacks.map { it.joinToString(" ") }))
            putInt("index", currentIndex)
            putInt("tags", tagCount)
        })
    }

    private fun tag(fragment: Fragment) = fragment.javaClass.name + ++tagCount

    /** Told of each change of what is shown. */
    interface TransactionListener {
        fun onTabTransaction(fragment: Fragment?, index: Int)
        fun onFragmentTransaction(fragment: Fragment?, transactionType: TransactionType)
    }

    enum class TransactionType { PUSH, POP }

    private companion object {
        const val KEY = "com.ncapdevi.fragnav.FragNavController"
    }
}
