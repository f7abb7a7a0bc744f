package image.transition

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import d.a0.a.a.b_2
import e.t.f_2
import e.t.i_2
import e.t.m
import e.u.g_2
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A transition that cross fades to the result's drawable while the target view is visible.
 *
 * @param durationMillis The duration of the crossfade animation in milliseconds.
 */
class CrossfadeTransition(
    val durationMillis: Int = 100,
    val c: Boolean = false
) : c_2 {

    /**
     * A zero or negative duration throws IllegalArgumentException at construction.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override suspend fun a(target: d_2, result: i_2) {
        // Set the drawable without animating if the memory cache hit was successful.
        if (result is m && result.c.c == e.m.b_2.MEMORY_CACHE) {
            target.j(result.a_4)
            return
        }

        // Set the drawable without animating if the target view is not visible.
        if (target.a().visibility != View.VISIBLE) {
            // Any result that matches neither branch leaves the target unchanged.
            when (result) {
                is m -> target.j(result.a_4)
                is f_2 -> target.m(result.a())
            }
            return
        }

        // Animate the drawable.
        var crossfadeDrawable: e.n.a? = null
        try {
            // Suspends until the animation's end callback resumes it, so this call returns only
            // after the crossfade finishes; cancellation throws into the catch below.
            suspendCancellableCoroutine<Unit> { continuation ->
                // Compute the scale type to be used by the crossfade drawable.
                val scale = when (val view = target.a()) {
                    is ImageView -> e.y.c_2.c(view)
                    else -> g_2.FILL
                }

                // Animate the drawable.
                val newCrossfadeDrawable = e.n.a(
                    target.l(),
                    result.a(),
                    scale,
                    durationMillis,
                    result !is m || !result.c.d,
                    c
                )
                // Kept outside the block so the catch can stop this exact drawable.
                crossfadeDrawable = newCrossfadeDrawable
                // Resume the coroutine once the animation ends.
                val animatable2Callback = object : b_2() {
                    override fun a(drawable: Drawable?) {
                        // The callback removes itself before resuming, so it fires once and resume
                        // is never called twice.
                        newCrossfadeDrawable.o.remove(this)
                        continuation.resume(Unit)
                    }
                }
                // Registered before the drawable reaches the target, so the end event cannot
                // arrive before a listener exists.
                newCrossfadeDrawable.o.add(animatable2Callback)
                when (result) {
                    is m -> target.j(newCrossfadeDrawable)
                    is f_2 -> target.m(newCrossfadeDrawable)
                }
            }
        } catch (throwable: Throwable) {
            // Ensure we stop the animation if the job is cancelled or fails.
            crossfadeDrawable?.stop()
            // Rethrown so cancellation or failure still reaches the caller after the animation is
            // stopped.
            throw throwable
        }
    }

    override fun equals(other: Any?) = this === other || other is CrossfadeTransition &&
        durationMillis == other.durationMillis

    /**
     * Uses the same field as equals, so equal instances hash alike.
     */
    override fun hashCode() = durationMillis.hashCode()

    override fun toString() = "CrossfadeTransition(durationMillis=$durationMillis)"
}
