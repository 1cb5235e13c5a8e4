/*
 * Navigator casts its activity to this type, so that activity must implement it.
 */
package navigation

import com.ncapdevi.fragnav.FragNavController

/** A screen that hosts a fragment stack; its fragments and the [Navigator] reach the stack through it. */
interface FragNavControllerProvider {
    val fragNavController: FragNavController
}
