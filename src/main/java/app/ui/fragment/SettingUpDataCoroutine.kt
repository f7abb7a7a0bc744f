/*
 * Runs first-launch data setup as a coroutine block. It first makes the news call, then runs the
 * blogger questions fetch on the IO dispatcher. If either returns false, it stops the animation
 * and shows a warning toast. On success it subscribes to two messaging topics, opens HomeActivity,
 * records isSetupCompleted and finishes the setup activity a second later. invoke only builds the
 * block, and the caller must launch it where views can be touched, since startActivity and the
 * binding run outside withContext.
 */
package app.ui.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.repository.ManagerRepository
import app.repository.PreguntasBloggerFetchJob
import app.util.saveBoolTag
import com.google.firebase.messaging.FirebaseMessaging
import com.drabenor.apps.ingresosolidario.R
import com.drabenor.apps.ingresosolidario.view.ui.HomeActivity
import com.drabenor.apps.ingresosolidario.view.ui.SettingUpAppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SettingUpDataCoroutine(private val activity: SettingUpAppActivity) {

    suspend operator fun invoke(): suspend CoroutineScope.() -> Unit = {
        val repository = ManagerRepository.getInstance()

        if(!repository.callNewsBloggerAPI()){
            failure()
        }
        else {
            // The blogger questions fetch runs on the IO dispatcher. Its boolean result decides
            // between continuing setup and failing.
            val executed = withContext(Dispatchers.IO) { PreguntasBloggerFetchJob(repository).run() }
            if (executed) {
                FirebaseMessaging.getInstance().subscribeToTopic("ingresolidario")
                FirebaseMessaging.getInstance().subscribeToTopic("ingresolidario_news")
                val intent = Intent(activity, HomeActivity::class.java)
                activity.startActivity(intent)
                // Only this success path writes the flag; a failed run leaves it unwritten by this
                // code.
                saveBoolTag(activity, "isSetupCompleted", true)
                activity.binding.animationView.cancelAnimation()
                // Finishing waits 1000 ms on the main looper after HomeActivity has been started.
                Handler(Looper.getMainLooper()).postDelayed({
                    activity.finish()
                }, 1000)
            }
            else{
                failure()
            }
        }
    }

    private fun failure(){
        activity.binding.animationView.cancelAnimation()
        Toast.makeText(
            activity.applicationContext,
            R.string.message_warning_4,
            Toast.LENGTH_LONG
        ).show()
    }
}
