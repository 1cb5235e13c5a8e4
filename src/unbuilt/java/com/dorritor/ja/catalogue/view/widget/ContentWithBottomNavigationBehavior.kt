package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import navigation.BottomNavigationBar

/**
 * Shrinks the content so that it ends above the container holding the bottom navigation bar.
 */
class ContentWithBottomNavigationBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<ViewGroup>(context, attrs) {

    private var lastDependencyOffset: Float = 0f

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ViewGroup, dependency: View): Boolean {
        // Every sibling LinearLayout counts as a dependency, not only the navigation container.
        return dependency is LinearLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ViewGroup, dependency: View): Boolean {
        if (dependency is LinearLayout) {
            // This is the visible height of the dependency, e.g. height 120 with translationY 40
            // gives 80.
            val offset = dependency.height - dependency.translationY
            if (lastDependencyOffset != offset) { // Only request layout when offset is updated
                child.requestLayout()
                lastDependencyOffset = offset
            }
            return true
        }
        return false
    }

    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: ViewGroup,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ): Boolean {

        // Get bottomNavigationView dependency to adjust measured height
        val dependency = parent.getDependencies(child)
                .find { view -> view is LinearLayout && (0 until view.childCount).any { view.getChildAt(it) is BottomNavigationBar } } as? LinearLayout
                ?: return false

        // Get the height of parent
        val parentHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec).let {
            // A zero spec size falls back to the parent's current height.
            if (it == 0) parent.height else it
        }

        // Height of dependency when it is fully shown, otherwise 0
        val dependencyHeight = if (dependency.translationY == 0f) dependency.height else 0

        // Height of the first child of dependency
        val dependencySelfHeight = dependency.getChildAt(0)?.height ?: 0

        // Height of dependency without its first child, never below 0
        val dependencyHeightResolved = (dependencyHeight - dependencySelfHeight).coerceAtLeast(0)

        // Calculate correct content height in order to show content above dependency view
        val contentHeight = parentHeight - dependencyHeightResolved

        // With parent 1920, a fully shown 200 dependency and a 56 first child, the content is
        // 1776. While the dependency is translated, it is the full 1920.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.EXACTLY)

        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightSpec, heightUsed)

        // Returning true tells CoordinatorLayout the child is measured here. The earlier false
        // lets default measuring apply when no navigation bar is found.
        return true
    }
}
