/*
 * Robolectric tests of the main screen: launch through SplashActivity, the EULA that gates the
 * StartApp SDKs, the speeds shown before and after a boost, the ten-minute boost limit, the rate
 * dialog and exit by pressing back twice. The static helpers here are shared with BackgroundTest.
 * Expected texts are built from MainActivity's own fields (ping, download, upload, coef), so no
 * fixed figures appear. The SDK stubs only log, so the tests read ShadowLog to see which SDK calls
 * were made.
 */
package wait.what.internetbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void runTasksInline() {
		// the app's AsyncTasks run on the test's thread; their sleeps only move Robolectric's clock
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Starts the app as the launcher does: SplashActivity, then the MainActivity that it opens. */
	static MainActivity start() {
		// Checks that the launcher's intent resolves to SplashActivity, then builds MainActivity
		// from the intent the splash started, since the splash has already finished.
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		assertTrue(splash.isFinishing());
		Intent main = shadowOf(splash).getNextStartedActivity();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		idle();
		return activity;
	}

	/** Starts the app and accepts the EULA through its own button. */
	static MainActivity startAccepted() {
		// The first start shows the EULA and the click stores acceptance. The second start then
		// gives an activity created with the EULA already accepted; the first activity is left as
		// it is.
		start();
		ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
		idle();
		return start();
	}

	static void idle() {
		// Runs every main-looper task that is due now, such as posted dialogs and AsyncTask
		// results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int imageOf(Activity activity, int id) {
		// Returns the resource id the button's drawable was created from, so images are compared
		// by id.
		return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Boosts with the last boost 11 minutes back. */
	static void boost(MainActivity activity) {
		// 11 × 60000 = 660,000 ms back, just past the ten-minute limit, so the click performs a
		// real boost.
		activity.mySettings.edit().putLong("date_lastBoosted", System.currentTimeMillis() - 11 * 60000).commit();
		activity.findViewById(R.id.boostBtn).performClick();
		idle();
	}

	@Test
	public void launcherOpensMainScreenThatMeasuresTheConnection() {
		NotificationManager notifier = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification posted beforehand lets the empty check below show that opening the main
		// screen clears notifications.
		notifier.notify(1, new Notification());

		MainActivity activity = start();

		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		TextView freeView = activity.findViewById(R.id.freeView);
		assertEquals("fonts/calibri.ttf", shadowOf(freeView.getTypeface()).getFontDescription().getFamilyName());
		assertEquals(R.drawable.auto_checked, imageOf(activity, R.id.autoBtn));
		assertEquals(R.drawable.notices_checked, imageOf(activity, R.id.noticesBtn));
		assertTrue(shadowOf(notifier).getAllNotifications().isEmpty());
		assertEquals(activity.ping + "ms", text(activity, R.id.pingView));
		assertEquals(activity.download + "mb/s", text(activity, R.id.percentageMemView));
		assertEquals(activity.upload + "mb/s", text(activity, R.id.usedMemView));
		// The first dialog shown is a ProgressDialog, and it has been dismissed by the time
		// start() returns.
		assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof ProgressDialog);
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
	}

	@Test
	public void withoutWifiAndSettingsOffTheStartShowsKbPerSecondAndUncheckedButtons() {
		((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		RuntimeEnvironment.getApplication().getSharedPreferences("InternetBooster", Context.MODE_PRIVATE).edit()
				.putBoolean("autoChecked", false).putBoolean("noticesChecked", false).commit();

		MainActivity activity = start();

		// With wifi off, both speeds are shown in kb/s; any number of digits passes.
		assertTrue(text(activity, R.id.percentageMemView).matches("\\d+kb/s"));
		assertTrue(text(activity, R.id.usedMemView).matches("\\d+kb/s"));
		assertEquals(R.drawable.auto_unchecked, imageOf(activity, R.id.autoBtn));
		assertEquals(R.drawable.notices_unchecked, imageOf(activity, R.id.noticesBtn));
	}

	@Test
	public void eulaIsShownUntilAcceptedThenTheAdSdkStarts() {
		start();
		Dialog eula = ShadowDialog.getLatestDialog();
		assertTrue(eula.isShowing());
		// No "init" is logged while the EULA is unanswered; after acceptance and a restart, both
		// SDKs are started.
		assertTrue(ShadowLog.getLogsForTag("StartAppAd").stream().noneMatch(l -> l.msg.startsWith("init")));

		eula.findViewById(R.id.accept).performClick();
		assertFalse(eula.isShowing());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("InternetBooster", Context.MODE_PRIVATE).getBoolean("eula_accepted", false));

		start();
		// After the restart, no EULA is showing again.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowLog.getLogsForTag("StartAppAd").stream().anyMatch(l -> l.msg.startsWith("init")));
		assertTrue(ShadowLog.getLogsForTag("StartAppSearch").stream().anyMatch(l -> l.msg.equals("showSearchBox")));
	}

	@Test
	public void decliningTheEulaLeavesTheApp() {
		MainActivity activity = start();
		ShadowDialog.getLatestDialog().findViewById(R.id.decline).performClick();

		// Declining stores nothing, so the EULA comes back on the next start.
		assertTrue(activity.isFinishing());
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("InternetBooster", Context.MODE_PRIVATE).getBoolean("eula_accepted", false));
	}

	@Test
	public void boostShowsTheGainsAndOnlyOnceInTenMinutes() {
		MainActivity activity = startAccepted();
		boost(activity);

		// Ping is divided by coef and speeds are multiplied, each cut to an int. With ping 80 and
		// coef 2 the screen shows 40ms, and the dialog shows the gain 80 − 40 as -40ms; with
		// download 5 and coef 1.5 it shows 7mb/s (7.5 cut) and +2mb/s.
		assertEquals((int) (activity.ping / activity.coef) + "ms", text(activity, R.id.pingView));
		assertEquals((int) (activity.download * activity.coef) + "mb/s", text(activity, R.id.percentageMemView));
		assertEquals((int) (activity.upload * activity.coef) + "mb/s", text(activity, R.id.usedMemView));
		Dialog boosted = ShadowDialog.getLatestDialog();
		assertTrue(boosted.isShowing());
		// The time must read digits, a colon and two digits, as in 0:07.
		assertTrue(((TextView) boosted.findViewById(R.id.boostTimeView)).getText().toString().matches("\\d+:\\d\\d"));
		int p = activity.ping - (int) (activity.ping / activity.coef);
		assertEquals("-" + p + "ms", ((TextView) boosted.findViewById(R.id.pingView)).getText().toString());
		int d = (int) (activity.download * activity.coef) - activity.download;
		assertEquals("+" + d + "mb/s", ((TextView) boosted.findViewById(R.id.downloadView)).getText().toString());

		// date_lastBoosted is not moved back this time, so the last boost is under ten minutes
		// old: a toast is shown and no new dialog opens.
		activity.findViewById(R.id.boostBtn).performClick();
		idle();
		assertEquals("Your internet connection is at good stage, please boost later.", ShadowToast.getTextOfLatestToast());
		assertEquals(boosted, ShadowDialog.getLatestDialog());
	}

	@Test
	public void rateDialogComesFromTheThirdOkUntilLoved() {
		MainActivity activity = startAccepted();
		// The first two OK clicks leave the boost dialog as the latest one; the third brings the
		// rate dialog, matching AppRater's threshold of three.
		for (int i = 1; i <= 2; i++) {
			boost(activity);
			Dialog boosted = ShadowDialog.getLatestDialog();
			boosted.findViewById(R.id.okButton).performClick();
			assertEquals(boosted, ShadowDialog.getLatestDialog());
		}
		boost(activity);
		ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
		Dialog rate = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.booster_rating), shadowOf(rate).getTitle().toString());
		assertFalse(activity.showAdd);
		// "Maybe later" stores nothing, so the fourth OK prompts again.
		rate.findViewById(R.id.maybe_later).performClick();
		assertFalse(rate.isShowing());

		boost(activity);
		ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.i_love_it).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=wait.what.internetbooster", store.getDataString());

		boost(activity);
		Dialog boosted = ShadowDialog.getLatestDialog();
		boosted.findViewById(R.id.okButton).performClick();
		assertEquals(boosted, ShadowDialog.getLatestDialog());
		assertTrue(activity.showAdd);
	}

	@Test
	public void backTwiceWithinFiveSecondsArmsTheServiceAndExits() {
		MainActivity activity = startAccepted();
		activity.onBackPressed();
		assertEquals("Press back button twice to exit Internet Booster.", ShadowToast.getTextOfLatestToast());
		// Moving the first press 6 s back puts it outside the five-second window, so the next
		// press counts as a first press again: no exit and no alarm.
		activity.date_lastBack -= 6000;
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());

		// This press falls within five seconds of the previous one, so the activity finishes, the
		// service alarm is set and the press is passed on to StartAppAd.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertNotNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
		assertTrue(ShadowLog.getLogsForTag("StartAppAd").stream().anyMatch(l -> l.msg.equals("onBackPressed")));
	}
}
