/*
 * Receives push messages and acts only on the two list-update types. For either type it first
 * broadcasts a MSG_UPDATE_GAZETKI intent so that open screens reload their list. Then, if
 * notifications are switched on in the default shared preferences, it posts a notification built
 * from the message's title and body. On Android O and later it registers the notification channel
 * before each post.
 */
package pl.talradex.mobile.ui.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import pl.talradex.mobile.MainActivity;
import pl.talradex.mobile.R;

public class TalradexNotificationsService extends FirebaseMessagingService {

    public final static String TOPIC_ANDROID = "fcm_topic_android";
    /**
     * This value is both a MSG_TYPE value and the action of the broadcast sent to listeners, and
     * PdfFragment registers for that action. MSG_UPDATE_GAZETKI_NOTIFY takes exactly the same path
     * below.
     */
    public final static String MSG_UPDATE_GAZETKI = "msg_update_gazetki";
    public final static String MSG_UPDATE_GAZETKI_NOTIFY = "msg_update_gazetki_notify";
    /**
     * This preference is read with false as the default, so no notification is posted until it has
     * been set to true.
     */
    public final static String NOTIFICATIONS_ENABLED = "notifications_enabled";

    public final static String CHANNEL_ID = "talradex_notifications";
    public final static String MSG_TYPE = "msg_type";
    public final static String MSG_TITLE = "title";
    public final static String MSG_BODY = "body";
    public final static String MSG_IMAGE = "msg_image";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // The value is null when the key is absent. The equals calls below are made on the
        // constants, so a null type simply matches neither branch.
        String msgType = data.get(MSG_TYPE);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean notificationsEnabled = sharedPreferences.getBoolean(NOTIFICATIONS_ENABLED, false);

        if(MSG_UPDATE_GAZETKI.equals(msgType) || MSG_UPDATE_GAZETKI_NOTIFY.equals(msgType)) {
            //Notify all listeners to update gazetki list
            sendBroadcast(new Intent(MSG_UPDATE_GAZETKI));

            // The broadcast has already been sent at this point, so the list refreshes even when
            // notifications are off.
            if (!notificationsEnabled) {
                return;
            }


            Context context = getApplicationContext();
            // Tapping the notification opens MainActivity, using request code 1.
            PendingIntent pending = PendingIntent.getActivity(context, 1,
                    new Intent(context, MainActivity.class), Intent.FLAG_ACTIVITY_NEW_TASK);

            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);

            String content = data.get(MSG_BODY);
            String title = data.get(MSG_TITLE);


            // The notification uses a custom layout. A missing title or body key leaves that text
            // view set to null.
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification);
            contentView.setTextViewText(R.id.notification_title, title);
            contentView.setTextViewText(R.id.notification_message, content);
            NotificationCompat.Builder builder;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                CharSequence name = getString(R.string.app_name);
                // The channel uses default importance, lights in the app colour and no vibration.
                // Registering the same id again on later messages does not add a second channel.
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
                // Configure the notification channel.
                mChannel.enableLights(true);
                mChannel.setLightColor(getColor(R.color.talradex_color));
                mChannel.enableVibration(false);

                notificationManager.createNotificationChannel(mChannel);

                builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setCustomContentView(contentView)
                        .setSmallIcon(R.drawable.push_toolbar)
                        .setAutoCancel(true)
                        .setContentIntent(pending);

            } else {
                // Before O the builder is the same and the channel id has no effect.
                builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setCustomContentView(contentView)
                        .setSmallIcon(R.drawable.push_toolbar)
                        .setAutoCancel(true)
                        .setContentIntent(pending);
            }

            // Because every notification uses the same id, each new one replaces the previous one
            // instead of stacking.
            notificationManager.notify(1234, builder.build());
        }
    }
}
