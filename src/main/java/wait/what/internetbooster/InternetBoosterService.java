package wait.what.internetbooster;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;

public class InternetBoosterService extends Service {

	private static final int MB_NOTIFY = 710927;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() { }
	
	@Override
	public void onStart(Intent intent, int startId) {
		
		SharedPreferences mySettings = this.getSharedPreferences("InternetBooster", Context.MODE_PRIVATE);
		Boolean autoChecked = mySettings.getBoolean("autoChecked", true);
		Boolean noticesChecked = mySettings.getBoolean("noticesChecked", true);
		
		Object[] param = {autoChecked, noticesChecked};
		new PollTask().execute(param);
		
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		SharedPreferences mySettings = this.getSharedPreferences("InternetBooster", Context.MODE_PRIVATE);
		Boolean autoChecked = mySettings.getBoolean("autoChecked", true);
		Boolean noticesChecked = mySettings.getBoolean("noticesChecked", true);
		
		Object[] param = {autoChecked, noticesChecked};
		new PollTask().execute(param);
		
		return START_STICKY;
		
	}
	
	@Override
	public void onDestroy() {

		Intent in = new Intent();
		in.setAction("wait.what.startmeInternet");
		sendBroadcast(in);
		
	}
	
	private class PollTask extends AsyncTask<Object, String, Void> {
		
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Object... params) {
			
			/* INIT */
			Boolean autoCheck = (Boolean)params[0];
			Boolean noticesCheck = (Boolean)params[1];
			String message = "Your internet connection needs optimisation!";
			
			if (noticesCheck) {
				
				if (autoCheck) {
					message = "Internet boost has been executed.";
				}
				
				/* BUILD NOTIFICATION */
				Notification notify = new Notification();
				notify.icon = R.drawable.ic_launcher;
				notify.when = System.currentTimeMillis();
				notify.flags |= Notification.FLAG_AUTO_CANCEL;
				
				Intent toLaunch = new Intent(InternetBoosterService.this,SplashActivity.class);
				PendingIntent intentBack = PendingIntent.getActivity(InternetBoosterService.this, 0, toLaunch, 0);
				notify.setLatestEventInfo(InternetBoosterService.this, "Internet booster", message, intentBack);
				NotificationManager notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
				notificationManager.notify(MB_NOTIFY, notify);
				
			}
			
			stopSelf();
			return null;
			
		}
		
		protected void onProgressUpdate(String... progress) {
		}

	}

}
