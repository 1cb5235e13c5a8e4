/*
 * Lottie favorite toggle whose frame follows two flags. When it is disabled or not a favorite it
 * shows frame 0; when it is a favorite it shows the composition's last frame. The favorite setter,
 * setComposition and setEnabled each recompute the frame, so it stays correct whichever is called
 * first. The initial favorite and playOnAttach values come from styled attributes.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import animation.FavoriteAnimatorListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import res.Styleable
import util.ViewRunnable
import util.dpToPx

class FavoriteButton(context: Context, attrs: AttributeSet?) : LottieAnimationView(context, attrs, 0) {

    var favorite = false
        set(value) {
            field = value
            updateFrame()
        }
    var playOnAttach = false

    private var enabled: Boolean = true

    init {
        context.theme.obtainStyledAttributes(attrs, Styleable.FavoriteButton, 0, 0).apply {
            try {
                favorite = getBoolean(1, false)
                playOnAttach = getBoolean(0, false)
                recycle()
            } catch (e: Exception) {
            }
        }
    }

    fun setOnAnimationEnd(onEnd: (() -> Unit)?) {
        // With no callback, favorite is set to true instead of adding an animation listener; g()
        // runs in both cases.
        onEnd?.let { listener ->
            p.c.addListener(FavoriteAnimatorListener(this, listener))
        } ?: let {
            favorite = true
        }
        g()
    }

    private fun updateFrame() {
        if (!enabled) {
            frame = INITIAL_FRAME
        } else if (favorite) {
            frame = maxFrame.toInt()
        } else {
            frame = INITIAL_FRAME
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When playOnAttach is set, a ViewRunnable with a 16 dp margin is posted so it runs after
        // attach.
        if (playOnAttach) {
            16.dpToPx().let { margin ->
                post(ViewRunnable(this, margin))
            }
        }
    }

    override fun setComposition(composition: LottieComposition) {
        super.setComposition(composition)
        updateFrame()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        this.enabled = enabled
        updateFrame()
    }

    companion object {
        const val INITIAL_FRAME: Int = 0
    }
}
