/*
 * Robolectric tests for the path from a posted notification, or a direct WearCommandSender call,
 * to the watch's Vibrator. WearVibeNotificationService is created fresh for each test and
 * destroyed after it. Results are checked by polling the shadow Vibrator's recorded pattern. The
 * static helpers awaitVibration and posted are also used by MobileActivityTest.
 */
package com.teldalix.wearcustomvibration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;

import com.teldalix.wearcustomvibration.document.NotificationHistory;
import com.teldalix.wearcustomvibration.document.NotificationRule;
import com.teldalix.wearcustomvibration.document.UserSetting;
import com.teldalix.wearcustomvibration.document.VibrationSetting;
import com.teldalix.wearcustomvibration.vibrationservice.WearCommandSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The phone's listener and the watch's service, joined through the Wearable stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VibrationPathTest {
    private Application app;
    private ServiceController<WearVibeNotificationService> watch;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Loads the shared settings before the tests change and save that instance.
        UserSetting.load(app);
        watch = Robolectric.buildService(WearVibeNotificationService.class).create();
    }

    @After
    public void tearDown() {
        watch.destroy();
    }

    /** The pattern the watch's Vibrator plays once a data item arrives, or null after 300 ms. */
    static long[] awaitVibration(int millis) throws InterruptedException {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // Polls in 20 ms steps until a pattern is recorded or millis is reached; 300, for example,
        // allows at most 15 sleeps.
        for (int waited = 0; shadowOf(vibrator).getPattern() == null && waited < millis; waited += 20) {
            Thread.sleep(20);
        }
        // Null means nothing vibrated within the wait.
        return shadowOf(vibrator).getPattern();
    }

    static StatusBarNotification posted(String packageName, String ticker) {
        Notification notification = new Notification();
        notification.tickerText = ticker;
        // Builds notification id 1 for the current user, with the package as both package and op
        // package and the ticker as its only text.
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, 0);
    }

    @Test
    public void listenerSavesHistoryAndVibratesOnAMatchingRuleOnly() throws Exception {
        // The only rule matches Chat notifications containing urgent, with the setting pattern 3,
        // 400 ms, once.
        UserSetting.getInstance().getRuleList().add(new NotificationRule("com.example.chat", "Chat", "urgent",
                true, false, false, new VibrationSetting(3, 400, 1)));
        UserSetting.getInstance().setSaveHistory(true);
        UserSetting.save(app);
        VibrationControllerService service = Robolectric.setupService(VibrationControllerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VibrationControllerService.class), service.onBind(null));
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        shadowOf(Looper.getMainLooper()).idle();

        // hello lacks the keyword, so no vibration arrives within 300 ms.
        listener.onNotificationPosted(posted("com.example.chat", "hello"));
        assertNull(awaitVibration(300));
        // urgent call contains the keyword, so the watch vibrates.
        listener.onNotificationPosted(posted("com.example.chat", "urgent call"));
        assertArrayEquals(new long[] {10, 100, 200, 90}, awaitVibration(3000));

        NotificationHistory.load(app);
        // Both notifications are in the saved history, matched or not, with the later one last.
        assertEquals(2, NotificationHistory.getInstance().getAsList().size());
        assertEquals("urgent call", NotificationHistory.getInstance().getAsList().get(1).tickerText);
        // onDestroy is called directly so the service destroys its sender.
        service.onDestroy();
    }

    @Test
    public void silentRingerStopsTheWatchUnlessIgnoreSilentWasSent() throws Exception {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The sender is used directly, without the listener or the controller service, after the
        // ringer is set to silent.
        WearCommandSender sender = new WearCommandSender(app);

        sender.vibrate(new VibrationSetting(0, 0, 1));
        // In silent mode the watch does not vibrate.
        assertNull(awaitVibration(300));

        // Set on the shared UserSetting only, without saving. The next vibrate then plays on the
        // watch despite silent mode.
        UserSetting.getInstance().setIgnoreSilentMode(true);
        sender.vibrate(new VibrationSetting(0, 0, 1));
        assertArrayEquals(new long[] {10, 500, 490}, awaitVibration(3000));
        sender.destroy();
    }
}
