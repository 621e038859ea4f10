/*
 * Robolectric tests of the background work. They cover the auto boost and notices buttons, the
 * repeating alarm that starts InternetBoosterService, the notification that the service posts, and
 * the rearming of that alarm when the service is destroyed. Each test starts past the EULA through
 * MainActivityTest's helpers. serviceAlarm checks the scheduled alarm and returns the intent it
 * starts, and runService feeds that intent to a fresh service and reads what it posted.
 */
package wait.what.internetbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wait.what.internetbooster.MainActivityTest.idle;
import static wait.what.internetbooster.MainActivityTest.imageOf;
import static wait.what.internetbooster.MainActivityTest.startAccepted;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	/**
	 * 7,200,000 ms, expected both as the repeat interval and as the delay from now to the first
	 * trigger.
	 */
	private static final long TWO_HOURS = 2 * 60 * 60 * 1000;

	private final Context app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	private final NotificationManager notifier = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Before
	public void runTasksInline() {
		// AsyncTask work then runs on the test's thread during the call that starts it, so idle()
		// afterwards delivers its results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Checks that the 2-hour alarm for the service is set from now, and gives the intent that it starts. */
	private Intent serviceAlarm() {
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		// Exact equality holds because Robolectric's clock only moves when a test advances it;
		// after an advance, the expected trigger moves with it.
		assertEquals(SystemClock.elapsedRealtime() + TWO_HOURS, alarm.getTriggerAtMs());
		assertEquals(TWO_HOURS, alarm.getIntervalMs());
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(InternetBoosterService.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Runs the service as the alarm starts it, and gives its notification or null. */
	private Notification runService() {
		// Clears earlier notifications so that a leftover can't pass for this run's; a null result
		// then means this run posted none.
		notifier.cancelAll();
		// startCommand(0, 1) gives no flags and start id 1, as a first start from the alarm would.
		Robolectric.buildService(InternetBoosterService.class, serviceAlarm()).create().startCommand(0, 1);
		idle();
		// The service's notification is looked up under id 710927 only.
		return shadowOf(notifier).getNotification(710927);
	}

	@Test
	public void autoBoostToggleSavesShowsAndArmsTheAlarm() {
		MainActivity activity = startAccepted();
		activity.findViewById(R.id.autoBtn).performClick();

		assertFalse(app.getSharedPreferences("InternetBooster", Context.MODE_PRIVATE).getBoolean("autoChecked", true));
		assertEquals("Auto boost in the background is now disabled", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.auto_unchecked, imageOf(activity, R.id.autoBtn));
		serviceAlarm();

		activity.findViewById(R.id.autoBtn).performClick();
		assertTrue(app.getSharedPreferences("InternetBooster", Context.MODE_PRIVATE).getBoolean("autoChecked", false));
		assertEquals("Auto boost in the background is now enabled", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.auto_checked, imageOf(activity, R.id.autoBtn));
	}

	@Test
	public void noticesToggleSavesShowsAndStopsTheServiceWhenBothAreOff() {
		MainActivity activity = startAccepted();
		activity.findViewById(R.id.noticesBtn).performClick();

		assertFalse(app.getSharedPreferences("InternetBooster", Context.MODE_PRIVATE).getBoolean("noticesChecked", true));
		assertEquals("Notifications are now disabled", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.notices_unchecked, imageOf(activity, R.id.noticesBtn));
		serviceAlarm();

		activity.findViewById(R.id.autoBtn).performClick();
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(InternetBoosterService.class.getName(), stopped.getComponent().getClassName());

		activity.findViewById(R.id.noticesBtn).performClick();
		assertEquals("Notifications are now enabled", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.notices_checked, imageOf(activity, R.id.noticesBtn));
	}

	@Test
	public void serviceNotifiesAsTheSettingsSayAndOpensTheSplash() {
		MainActivity activity = startAccepted();
		activity.findViewById(R.id.autoBtn).performClick();
		Notification notification = runService();
		assertEquals("Your internet connection needs optimisation!", shadowOf(notification).getContentText());
		assertEquals("Internet booster", shadowOf(notification).getContentTitle());
		assertEquals(R.drawable.ic_launcher, notification.icon);
		Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), tapped.getComponent().getClassName());

		activity.findViewById(R.id.autoBtn).performClick();
		assertEquals("Internet boost has been executed.", shadowOf(runService()).getContentText());

		activity.findViewById(R.id.noticesBtn).performClick();
		assertNull(runService());
	}

	@Test
	public void stoppingTheServiceRearmsTheAlarmThroughTheReceiver() {
		MainActivity activity = startAccepted();
		activity.findViewById(R.id.autoBtn).performClick();
		ServiceController<InternetBoosterService> service = Robolectric.buildService(InternetBoosterService.class, serviceAlarm()).create().startCommand(0, 1);
		idle();
		ShadowSystemClock.advanceBy(Duration.ofHours(1));

		service.destroy();
		idle();

		// The destroy must send this action as the first broadcast of the test.
		assertEquals("wait.what.startmeInternet", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		serviceAlarm();
		assertEquals(1, alarms.getScheduledAlarms().size());
	}
}
