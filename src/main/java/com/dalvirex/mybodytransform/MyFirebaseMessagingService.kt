/*
 * Handles Firebase Cloud Messaging callbacks for token refreshes and incoming push messages. A
 * refreshed token is sent to the server through an injected use case. An incoming message's data
 * payload becomes a system notification, and the screen it opens depends on the payload's category
 * and content id. Each notification gets an id taken from the current time, plus an optional big
 * picture downloaded from the payload's URL. It is posted on a high-importance channel, which is
 * created first on Android O and later.
 */
package com.dalvirex.mybodytransform

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dalvirex.mybodytransform.home.data.model.UpdateNotifyTokenRequest
import com.dalvirex.mybodytransform.home.domain.usecase.UpdateNotifyTokenUseCase
import com.dalvirex.mybodytransform.home.presentation.information.upload.InformationUploadActivity
import com.dalvirex.mybodytransform.home.presentation.news.detail.NewsDetailActivity
import com.dalvirex.mybodytransform.splashscreen.presentation.SplashScreenActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import java.io.IOException
import java.net.URL
import java.util.Date

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "trf_channel_id"
    }

    /**
     * Resolved lazily from Koin on first use, which relies on Koin having been started at
     * application launch.
     */
    private val updateNotifyTokenUseCase: UpdateNotifyTokenUseCase by inject()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Firebase calls this on a worker thread, so the call to the server may block it.
        runBlocking { updateNotifyTokenUseCase(UpdateNotifyTokenUseCase.Params(UpdateNotifyTokenRequest(token))) }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Timber.d(remoteMessage.toString())

        // Read out the data from the payload.
        val data = remoteMessage.data

        Timber.d(remoteMessage.from)
        Timber.d("event_id: %s", data["event_id"])

        val icon = BitmapFactory.decodeResource(resources, R.drawable.ic_logo)

        // Get title and body of notification.
        val title = data["title"]
        val body = data["body"]
        val category = data["category"]
        val contentId = data["content_id"]

        // Build the notification
        val notificationId = (Date().time / 1000L % Integer.MAX_VALUE).toInt()

        // A missing or empty content id, or any category other than "1" or "3", leads to the
        // splash screen. Category "1" opens the information upload screen and "3" opens the news
        // detail screen, each with the content id.
        val intent = when {
            contentId.isNullOrEmpty() -> {
                SplashScreenActivity.newIntent(this, false)
            }
            category == "1" -> {
                InformationUploadActivity.newIntent(this, contentId)
            }
            category == "3" -> {
                NewsDetailActivity.newIntent(this, contentId)
            }
            else -> {
                SplashScreenActivity.newIntent(this, false)
            }
        }

        // FLAG_ONE_SHOT lets this intent fire only once; each notification id has its own, with its latest content.
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .apply { setContentIntent(pendingIntent) }
            .setLargeIcon(icon)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.ic_logo)

        try {
            val imageUrl = data["picture_url"]
            if (imageUrl != null && "" != imageUrl) {
                val url = URL(imageUrl)

                // The picture is fetched on the thread that delivered the message, and use closes
                // the stream even if decoding throws. A bad URL or a failed connection falls into
                // the catch below, and the notification is then posted without the picture.
                val bitmap = url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                bigPictureStyle.bigPicture(bitmap)
                bigPictureStyle.setSummaryText(body)
                notificationBuilder.setStyle(bigPictureStyle)

            }

        } catch (e: IOException) {
            e.printStackTrace()
        }

        val channelName = getString(R.string.notification_channels_name)
        val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from Android O. Creating a channel that already exists
        // does not reset it, so calling this on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH))
        }

        // The notification is posted on the channel above, and tapping it cancels it because
        // auto-cancel is set.
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

}
