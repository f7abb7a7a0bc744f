/*
 * Receives Firebase Cloud Messaging messages and turns data payloads into a high-importance
 * notification. A plain message's notification opens the splash screen. When the payload flags a
 * news item, the item is parsed from JSON and saved through SaveNewsJob. The notification then
 * opens a detail screen, with the item passed as JSON. Messages that carry only a notification
 * payload are logged and nothing else.
 */
package com.drabenor.apps.ingresosolidario.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.model.blogger.News
import app.model.blogger.NewsJson
import app.repository.ManagerRepository
import app.repository.SaveNewsJob
import app.util.randomBetween
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.drabenor.apps.ingresosolidario.R
import com.drabenor.apps.ingresosolidario.view.ui.NewsDetailActivity
import com.drabenor.apps.ingresosolidario.view.ui.PageNewsDetailActivity
import com.drabenor.apps.ingresosolidario.view.ui.SplashScreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IngresoSolidarioFirebaseMessaging : FirebaseMessagingService() {

    /**
     * Runs on the service's worker thread for each incoming message, so everything below happens
     * once per message.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.from)

        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
            val payload = remoteMessage.data

            var intent = Intent(this, SplashScreenActivity::class.java)
            // Map.getValue throws NoSuchElementException for a missing key, so every data message
            // must carry messageBody, messageTitle and saveNews.
            val messageBody = payload.getValue("messageBody")
            val messageTitle = payload.getValue("messageTitle")
            val saveNews = payload.getValue("saveNews")

            // Only the exact string "1" takes the save path, and only then is dataToSave required.
            // Any other value keeps the splash intent.
            if (saveNews == "1") {
                val dataToSave = payload.getValue("dataToSave")
                // The fields of the parsed NewsJson are copied one by one into the News
                // constructor, so a field added to one class has to be added here as well.
                val data = Gson().fromJson(dataToSave, NewsJson::class.java)
                val news = News(
                    null,
                    data.id,
                    data.title,
                    data.description,
                    data.publicationDate,
                    data.sourceUrl,
                    data.source,
                    data.colorAccent,
                    data.coverImage,
                    data.smallCoverImage
                )
                val repository = ManagerRepository.getInstance()
                // The save runs on a detached scope, so the notification is built without waiting
                // for it to finish.
                // It saves its own copy, so the marker id set below never reaches the table.
                val article = Gson().fromJson(Gson().toJson(news), News::class.java)
                // The job is launched on the main dispatcher, so SaveNewsJob.run starts on the
                // main thread and not on this worker thread.
                CoroutineScope(Dispatchers.Main).launch {
                    SaveNewsJob(repository, article).run()
                }
                // The screen depends on the cover image. The literal "none" opens
                // NewsDetailActivity, and any other value opens PageNewsDetailActivity.
                intent = Intent(this, PageNewsDetailActivity::class.java)
                if (data.coverImage == "none") {
                    intent = Intent(this, NewsDetailActivity::class.java)
                }
                intent.putExtra("goSplashScreen", true)
                news.id = 99999
                intent.putExtra("news", Gson().toJson(news))
            }

            // If the target activity is already in the task, the activities above it are cleared
            // and that instance receives the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A request code from the arrival time gives each message its own PendingIntent slot,
            // and each can be fired only once.
            val pendingIntent = PendingIntent.getActivity(
                this, System.currentTimeMillis().toInt() /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT
                    or PendingIntent.FLAG_IMMUTABLE // from Android 12 on, a mutability flag is required
            )

            val id = getString(R.string.default_notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // Devices at API 24 (N) or lower get ic_app. Later ones get the newspaper drawable.
            val smallIcon: Int =
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) R.drawable.ic_app else R.drawable.newspaper
            val notificationBuilder = NotificationCompat.Builder(this, id).apply {
                setSmallIcon(smallIcon)
                setContentTitle(messageTitle)
                setContentText(messageBody)
                setAutoCancel(true)
                setSound(defaultSoundUri)
                setContentIntent(pendingIntent)
            }

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created again on every message. Android keeps an existing
                // channel's importance, so this call only matters the first time or after the user
                // deletes the channel.
                val channel = NotificationChannel(
                    id,
                    "Noticias - Ingreso Solidario",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
            }

            // Each notification draws a random id from randomBetween(100, 1000), so separate
            // messages usually stack. Two messages that draw the same id replace each other.
            notificationManager.notify(
                randomBetween(100, 1000),
                notificationBuilder.build()
            )
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
        }
    }

    /**
     * Only the refresh is logged. The token value is neither logged nor stored.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token")
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }

}
