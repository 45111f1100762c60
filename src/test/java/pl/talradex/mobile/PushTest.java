/*
 * Feeds messaging intents straight into TalradexNotificationsService and checks the outcome for
 * each msg_type. A gazetki update type is rebroadcast with the type as the intent action. A
 * notification with id 1234 is expected only in the test where notifications_enabled is true, and
 * an unknown type yields neither a broadcast nor a notification. Results are read from the
 * application's recorded broadcasts and from the shadow NotificationManager.
 */
package pl.talradex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.talradex.mobile.ui.notifications.TalradexNotificationsService;

public class PushTest extends AppTestCase {

    /** Delivers a push message to the app's messaging service, as the messaging service does. */
    private static void push(String type) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("msg_type", type).putExtra("title", "Nowa gazetka").putExtra("body", "Sprawdź promocje");
        // create() runs onCreate and startCommand hands the intent to onStartCommand; the extras
        // stand in for the message's data fields, and msg_type chooses what the service does.
        Robolectric.buildService(TalradexNotificationsService.class, message).create().startCommand(0, 1);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void gazetkiMessageBroadcastsTheUpdateAndPostsTheNotificationWhenEnabled() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("notifications_enabled", true).commit();

        push("msg_update_gazetki");

        // The update goes out as a broadcast whose action equals msg_type; get(0) expects it to be
        // the first broadcast the application sent in this test.
        assertEquals("msg_update_gazetki", broadcasts().get(0).getAction());
        // 1234 is the notification id the service is expected to use, and the content view must be
        // the app's own R.layout.notification rather than a default template.
        Notification notification = shadowOf(notifications()).getNotification(1234);
        assertNotNull(notification);
        assertEquals("talradex_notifications", notification.getChannelId());
        assertEquals(R.layout.notification, notification.contentView.getLayoutId());
    }

    @Test
    public void disabledNotificationsStillUpdateTheListButShowNothing() {
        // No preference is written here, so notifications_enabled is unset, and the _notify
        // variant of the type must still give exactly one broadcast.
        push("msg_update_gazetki_notify");

        assertEquals(1, broadcasts().size());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void otherMessagesAreIgnored() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("notifications_enabled", true).commit();

        push("something_else");

        assertTrue(broadcasts().isEmpty());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
