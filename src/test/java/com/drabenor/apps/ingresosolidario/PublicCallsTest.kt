/*
 * Calls app-level building blocks directly. It runs the crossfade transition against a hand-made
 * TransitionTarget, builds handlers through HandlerFactory on the main looper, and runs
 * AesDecrypter on data the test encrypts itself. The transition tests share one ImageView, which
 * starts with a black drawable, and one blue drawable that every result carries. The transition is
 * launched on Dispatchers.Main.immediate, so the coroutine runs synchronously until it first
 * suspends, and isCompleted can be read right after launching. The main-looper shadow is advanced
 * with idleFor and idle, so the animation can finish and cancellation can run.
 */
package com.drabenor.apps.ingresosolidario

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.ImageView
import app.handler.HandlerFactory
import app.security.AesDecrypter
import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.TransitionTarget
import image.transition.CrossfadeTransition
import java.security.MessageDigest
import java.time.Duration
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PublicCallsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A non-null starting drawable gives a crossfade something to fade from.
     */
    private val image = ImageView(context).apply { setImageDrawable(ColorDrawable(0xFF000000.toInt())) }
    /** Like coil's ImageViewTarget: sets the drawable and starts it if it animates. */
    private val target = object : TransitionTarget {
        override val view: View get() = image
        override val drawable: Drawable? get() = image.drawable
        override fun onSuccess(result: Drawable) = onError(result)
        override fun onError(error: Drawable?) {
            image.setImageDrawable(error)
            (error as? Animatable)?.start()
        }
    }
    /**
     * The drawable every result carries; assertSame on the view tells whether it was set directly
     * or wrapped in a crossfade.
     */
    private val loaded = ColorDrawable(0xFF1565C0.toInt())
    /**
     * Built but never executed; results only reference it.
     */
    private val request = ImageRequest.Builder(context).data("https://img.example/1.png").build()

    /**
     * Only the data source changes between calls, and the tests show memory-cache results complete
     * at once while disk and network results animate.
     */
    private fun success(source: DataSource) = SuccessResult(loaded, request, ImageResult.Metadata(null, false, source, false))

    /** Runs the transition on the main thread as coil does; the job is left running where it suspends. */
    private fun transition(result: ImageResult) =
        CoroutineScope(Dispatchers.Main.immediate).launch { CrossfadeTransition(200).transition(target, result) }

    @Test
    fun crossfadeSetsMemoryHitsAndHiddenViewsAtOnceAndAnimatesTheRest() {
        // A memory-cache hit sets the drawable without suspending, so the job is already complete
        // when launch returns.
        assertTrue(transition(success(DataSource.MEMORY_CACHE)).isCompleted)
        assertSame(loaded, image.drawable)

        // An invisible view also skips the animation, here for an error result that carries the
        // same drawable.
        image.visibility = View.INVISIBLE
        val error = ErrorResult(loaded, request, IllegalStateException("offline"))
        assertTrue(transition(error).isCompleted)
        assertSame(loaded, image.drawable)

        image.visibility = View.VISIBLE
        val job = transition(success(DataSource.NETWORK))
        // A network result installs a CrossfadeDrawable and suspends the job until it ends.
        val crossfade = image.drawable as CrossfadeDrawable
        assertFalse(job.isCompleted)
        assertTrue(crossfade.isRunning)
        // The crossfade advances when drawn: the clock moves 250 ms, past the 200 ms duration, one
        // draw lets it see the elapsed time and finish, and idle runs the resumed coroutine to
        // completion.
        val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        crossfade.setBounds(0, 0, 10, 10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        crossfade.draw(canvas)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(job.isCompleted)
        assertFalse(crossfade.isRunning)
    }

    @Test
    fun cancellingTheCrossfadeStopsItAndAZeroDurationIsRefused() {
        val job = transition(success(DataSource.DISK))
        val crossfade = image.drawable as CrossfadeDrawable
        assertTrue(crossfade.isRunning)
        // Cancelling the job must stop the running drawable; idle drains the main looper so the
        // cancellation work runs before the checks.
        job.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(job.isCancelled)
        assertFalse(crossfade.isRunning)

        // The constructor validates the duration, so 0 fails at once with IllegalArgumentException
        // and this exact message.
        val refused = runCatching { CrossfadeTransition(0) }.exceptionOrNull()
        assertTrue(refused is IllegalArgumentException)
        assertEquals("durationMillis must be > 0.", refused!!.message)
    }

    @Test
    fun createHandlerMakesAsyncHandlersOnlyWhenAsked() {
        // Reads Handler's private mAsynchronous field by reflection to see which of the two
        // handlers was made asynchronous.
        val asynchronous = Handler::class.java.getDeclaredField("mAsynchronous").apply { isAccessible = true }
        val async = HandlerFactory.createHandler(Looper.getMainLooper(), true)
        val plain = HandlerFactory.createHandler(Looper.getMainLooper(), false)
        assertTrue(asynchronous.getBoolean(async))
        assertFalse(asynchronous.getBoolean(plain))
        assertSame(Looper.getMainLooper(), async.looper)
        // Two calls give two distinct handlers, even on the same looper.
        assertNotSame(async, plain)
    }

    @Test
    fun decryptReadsWhatItsKeyEncryptedAndRefusesAnotherKey() {
        // Data this test encrypts itself with its own key: AES/CBC, zero IV, key = SHA-256 of the text key.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The AES key is the 32-byte SHA-256 digest of the text key, so AES-256 is used.
        val key = MessageDigest.getInstance("SHA-256").digest("clave-de-prueba".toByteArray())
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(16)))
        // Kotlin's toByteArray encodes as UTF-8, so the accented characters round-trip only if
        // decrypt decodes the plaintext the same way; NO_WRAP keeps the Base64 text on one line.
        val data = Base64.encodeToString(cipher.doFinal("versión 1.0 ñ".toByteArray()), Base64.NO_WRAP)

        assertEquals("versión 1.0 ñ", AesDecrypter.decrypt("clave-de-prueba", data))
        // A different text key gives a different digest and therefore a different AES key; the
        // test expects that to surface as a GeneralSecurityException rather than as wrong text.
        assertTrue(runCatching { AesDecrypter.decrypt("otra-clave", data) }.exceptionOrNull() is java.security.GeneralSecurityException)
    }
}
