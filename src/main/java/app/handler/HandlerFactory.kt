/*
 * Builds Handler objects on a given Looper, which can be asynchronous so that sync barriers do not
 * hold back their messages. The path taken depends on the async flag and on the platform level. A
 * dispatcher for the main looper is built once, when the object is first used.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object HandlerFactory {

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Async support was added in Android 9.0 (API level 28)
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val constructor: Constructor<Handler>?
        try {
            constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
        } catch (ignored: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            return Handler(looper)
        }

        // The null callback leaves dispatch to handleMessage, and true marks the handler async.
        return constructor.newInstance(looper, null, true)
    }

    /**
     * Any exception while building the main-looper handler or its dispatcher gives null, so
     * initializing the object does not fail.
     */
    private val UI_HANDLER: HandlerDispatcher? =
        runCatching<HandlerDispatcher> {
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
        }.getOrNull()

}
