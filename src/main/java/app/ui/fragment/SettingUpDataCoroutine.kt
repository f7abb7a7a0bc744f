package app.ui.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import b.a.d0
import app.repository.ManagerRepository
import app.repository.PreguntasBloggerFetchJob
import com.google.firebase.messaging.FirebaseMessaging
import com.drabenor.apps.ingresosolidario.R
import com.drabenor.apps.ingresosolidario.view.ui.HomeActivity
import com.drabenor.apps.ingresosolidario.view.ui.SettingUpAppActivity
import f.c.b.c.a
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class SettingUpDataCoroutine(private val activity: SettingUpAppActivity) {

    /**
     * Returns the block rather than running it, so the caller chooses the scope it runs in.
     */
    suspend operator fun invoke(): suspend CoroutineScope.() -> Unit = {
        val repository = ManagerRepository.getInstance()

        if(!repository.loadInitialData()){
            failure()
        }
        else {
            // The blogger questions fetch runs on dispatcher d0.b_4. Its boolean result decides
            // between continuing setup and failing.
            val executed = withContext(d0.b_4, PreguntasBloggerFetchJob(repository, null))
            if (executed) {
                FirebaseMessaging.getInstance().subscribeToTopic("ingresolidario")
                FirebaseMessaging.getInstance().subscribeToTopic("ingresolidario_news")
                val intent = Intent(activity, HomeActivity::class.java)
                activity.startActivity(intent)
                // The setup flag is written only after the fetch succeeds and HomeActivity has
                // started, so a failed run is not marked complete.
                a.G0(activity, "isSetupCompleted", true)
                activity.binding.animationView.c()
                // Finishing is delayed 1000 ms, letting HomeActivity come up before this screen
                // closes.
                Handler(Looper.getMainLooper()).postDelayed({
                    activity.finish()
                }, 1000)
            }
            else{
                failure()
            }
        }
    }

    /**
     * Stops the animation and shows a long warning toast. The activity stays open.
     */
    private fun failure(){
        activity.binding.animationView.c()
        Toast.makeText(
            activity.applicationContext,
            R.string.message_warning_4,
            Toast.LENGTH_LONG
        ).show()
    }
}
