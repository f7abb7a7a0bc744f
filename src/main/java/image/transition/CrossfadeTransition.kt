package image.transition

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.size.Scale
import coil.transition.Transition
import coil.transition.TransitionTarget
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A transition that cross fades to the result's drawable while the target view is visible.
 *
 * @param durationMillis The duration of the crossfade animation in milliseconds.
 */
class CrossfadeTransition(
    val durationMillis: Int = 100,
    val preferExactIntrinsicSize: Boolean = false
) : Transition {

    /**
     * A zero or negative duration throws IllegalArgumentException at construction.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override suspend fun transition(target: TransitionTarget, result: ImageResult) {
        // Set the drawable without animating if the memory cache hit was successful.
        if (result is SuccessResult && result.metadata.dataSource == DataSource.MEMORY_CACHE) {
            target.onSuccess(result.drawable)
            return
        }

        // Set the drawable without animating if the target view is not visible.
        if (target.view.visibility != View.VISIBLE) {
            // Any result that matches neither branch leaves the target unchanged.
            when (result) {
                is SuccessResult -> target.onSuccess(result.drawable)
                is ErrorResult -> target.onError(result.drawable)
            }
            return
        }

        // Animate the drawable.
        var crossfadeDrawable: CrossfadeDrawable? = null
        try {
            // Suspends until the animation's end callback resumes it, so this call returns only
            // after the crossfade finishes; cancellation throws into the catch below.
            suspendCancellableCoroutine<Unit> { continuation ->
                // Compute the scale type to be used by the crossfade drawable.
                val scale = when (val view = target.view) {
                    is ImageView -> when (view.scaleType) {
                        ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER,
                        ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER_INSIDE -> Scale.FIT
                        else -> Scale.FILL
                    }
                    else -> Scale.FILL
                }

                // Animate the drawable.
                val newCrossfadeDrawable = CrossfadeDrawable(
                    target.drawable,
                    result.drawable,
                    scale,
                    durationMillis,
                    result !is SuccessResult || !result.metadata.isPlaceholderMemoryCacheKeyPresent,
                    preferExactIntrinsicSize
                )
                // Kept outside the block so the catch can stop this exact drawable.
                crossfadeDrawable = newCrossfadeDrawable
                // Resume the coroutine once the animation ends.
                val animatable2Callback = object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        // The callback removes itself before resuming, so it fires once and resume
                        // is never called twice.
                        newCrossfadeDrawable.unregisterAnimationCallback(this)
                        continuation.resume(Unit)
                    }
                }
                // Registered before the drawable reaches the target, so the end event cannot
                // arrive before a listener exists.
                newCrossfadeDrawable.registerAnimationCallback(animatable2Callback)
                when (result) {
                    is SuccessResult -> target.onSuccess(newCrossfadeDrawable)
                    is ErrorResult -> target.onError(newCrossfadeDrawable)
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
        && preferExactIntrinsicSize == other.preferExactIntrinsicSize

    /**
     * Uses the same field as equals, so equal instances hash alike.
     */
    override fun hashCode() = durationMillis.hashCode()

    override fun toString() = "CrossfadeTransition(durationMillis=$durationMillis)"
}
