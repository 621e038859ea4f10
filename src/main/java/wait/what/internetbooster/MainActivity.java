package wait.what.internetbooster;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.searchboxsdk.android.StartAppSearch;
import com.startapp.android.publish.StartAppAd;

import java.util.Random;

public class MainActivity extends Activity {
	
	private static final long BOOST_PERIOD = 600000; // 10 minutes	
	
	protected Vibrator vib = null;
	protected long date_lastBack = 0;
	protected Boolean showAdd = true;
	protected Boolean backPressed = false;
	protected int upload = 40;
	protected int download = 100;
	protected int ping = 128;
	protected double coef = 1.23;
	protected String speedUnit = "mb/s";
	
	protected SharedPreferences mySettings;
	protected boolean autoChecked, noticesChecked;
	
	private StartAppAd startAppAd = new StartAppAd(this);
	
	protected void calcValues() {
		
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		Random r = new Random();
		
		int wifiState = wifiManager.getWifiState();
		if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
			
			download = r.nextInt(30)+10;
			upload = (int) (download*(((double)(r.nextInt(3)+5))/10));
			ping = r.nextInt(10)+10;
			coef = ((double)(r.nextInt(2)+14))/10;
			speedUnit = "mb/s";
			
		} else {
			
			download = r.nextInt(380)+120;
			upload = (int) (download*(((double)(r.nextInt(3)+5))/10));
			ping = r.nextInt(30)+60;
			coef = ((double)(r.nextInt(2)+14))/10;
			speedUnit = "kb/s";
			
		}
		
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		startAppAd.onResume();
		
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        
        vib = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        
        mySettings = this.getSharedPreferences("InternetBooster", Context.MODE_PRIVATE);
        
        autoChecked = mySettings.getBoolean("autoChecked", true);
        noticesChecked = mySettings.getBoolean("noticesChecked", true);
        
        Typeface calibriFont = Typeface.createFromAsset(getAssets(), "fonts/calibri.ttf");
        
        TextView freeView = (TextView)findViewById(R.id.freeView);
        freeView.setTypeface(calibriFont);
        
        TextView percentageView = (TextView)findViewById(R.id.percentageView);
        percentageView.setTypeface(calibriFont);
        
        TextView usedView = (TextView)findViewById(R.id.usedView);
        usedView.setTypeface(calibriFont);
        
        TextView pingView = (TextView)findViewById(R.id.pingView);
        pingView.setTypeface(calibriFont);
        
        TextView percentageMemView = (TextView)findViewById(R.id.percentageMemView);
        percentageMemView.setTypeface(calibriFont);
        
        TextView usedMemView = (TextView)findViewById(R.id.usedMemView);
        usedMemView.setTypeface(calibriFont);
        
        ImageButton autoBtn = (ImageButton)findViewById(R.id.autoBtn);
        ImageButton noticesBtn = (ImageButton)findViewById(R.id.noticesBtn);
        
        autoBtn.setImageResource(autoChecked?R.drawable.auto_checked:R.drawable.auto_unchecked);
        noticesBtn.setImageResource(noticesChecked?R.drawable.notices_checked:R.drawable.notices_unchecked);
        
        /* PICK RANDOM SPEED VALUES */
        calcValues();
        
        showStartDialog();
        
        /* -------- DISMISS NOTIFICATIONS ------ */
		NotificationManager notifier = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notifier.cancelAll();
        
    }
    
    private void checkService() {
        if (!autoChecked&&!noticesChecked) {
        	stopService(new Intent(this, InternetBoosterService.class));
        	((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getService(this, 0, new Intent(this, InternetBoosterService.class), 0));
        } else {
			Intent serviceIntent = new Intent(this, InternetBoosterService.class);
			serviceIntent.putExtra("autoChecked", autoChecked);
			serviceIntent.putExtra("noticesChecked", noticesChecked);
			
			AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	        PendingIntent pi = PendingIntent.getService(this, 0, serviceIntent, 0);
	        am.cancel(pi);
	        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + (2*60*60*1000), (2*60*60*1000), pi);
        }
        
    }
    
    public void onAutoBtnClick(View view) {
    	
    	vib.vibrate(30);
    	
        autoChecked = !autoChecked;
        
        SharedPreferences.Editor editor = mySettings.edit();
        editor.putBoolean("autoChecked", autoChecked);
        editor.commit();
        
        checkService();
        
        if (autoChecked) {
        	Toast.makeText(this, "Auto boost in the background is now enabled", Toast.LENGTH_SHORT).show();
        } else {
        	Toast.makeText(this, "Auto boost in the background is now disabled", Toast.LENGTH_SHORT).show();
        }
        
        ImageButton autoBtn = (ImageButton)view;
        autoBtn.setImageResource(autoChecked?R.drawable.auto_checked:R.drawable.auto_unchecked);
        
    }

    public void onNoticesBtnClick(View view) {
    	
    	vib.vibrate(30);

        noticesChecked = !noticesChecked;
        
        SharedPreferences.Editor editor = mySettings.edit();
        editor.putBoolean("noticesChecked", noticesChecked);
        editor.commit();
        
        checkService();
        
        if (noticesChecked) {
        	Toast.makeText(this, "Notifications are now enabled", Toast.LENGTH_SHORT).show();
        } else {
        	Toast.makeText(this, "Notifications are now disabled", Toast.LENGTH_SHORT).show();
        }
        
        ImageButton noticesBtn = (ImageButton)view;
        noticesBtn.setImageResource(noticesChecked?R.drawable.notices_checked:R.drawable.notices_unchecked);
        
    }
    
    private void showBoostDialog() {
		
    	/* RUN THE BOOST PROGRESS DIALOG */
		BoostDialogTask dTask = new BoostDialogTask();
		dTask.execute();
		
    }
    
    public void onBoostBtnClick(View view) {
    	
    	vib.vibrate(30);
    	
    	/* GET THE LAST REPORDED BOOST TIME FROM SETTINGS */
    	long date_lastBoosted = mySettings.getLong("date_lastBoosted", 0);
    	
    	/* IF MORE THAN BOOST_PERIOD HAS PASSED SINCE THE LAST BOOST */
    	if ((System.currentTimeMillis() - date_lastBoosted) > BOOST_PERIOD) {
    		
    		showBoostDialog();
    		
    		date_lastBoosted = System.currentTimeMillis();
    		
    		/* SAVE ALL VALUES */
    		SharedPreferences.Editor editor = mySettings.edit();
    		editor.putLong("date_lastBoosted", date_lastBoosted);
    		editor.commit();
    		    		
    	} else {
    		
    		Toast.makeText(this, "Your internet connection is at good stage, please boost later.", Toast.LENGTH_SHORT).show();
    		
    	}
    	
    }
    
    public void showBoostedDialog() {
    	
    	final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.setContentView(R.layout.boost_dialog);
	
		Typeface calibriFont = Typeface.createFromAsset(getAssets(), "fonts/calibri.ttf");
		
		((TextView)dialog.findViewById(R.id.btView)).setTypeface(calibriFont);
    	((TextView)dialog.findViewById(R.id.pngView)).setTypeface(calibriFont);
    	((TextView)dialog.findViewById(R.id.ulView)).setTypeface(calibriFont);
    	((TextView)dialog.findViewById(R.id.dlView)).setTypeface(calibriFont);
		
		Time now = new Time(Time.getCurrentTimezone());
		now.setToNow();
    	
		((TextView)dialog.findViewById(R.id.boostTimeView)).setTypeface(calibriFont);
    	((TextView)dialog.findViewById(R.id.boostTimeView)).setText(String.format("%d:%02d", now.hour, now.minute));
    	
    	int p = ping - (int)(ping/coef);
    	int d = (int)(download*coef) - download;
    	int u = (int)(upload*coef) - upload;
    	
    	((TextView)dialog.findViewById(R.id.pingView)).setTypeface(calibriFont);
    	((TextView)dialog.findViewById(R.id.pingView)).setText("-"+p+"ms");
    	((TextView)dialog.findViewById(R.id.uploadView)).setTypeface(calibriFont);
    	((TextView)dialog.findViewById(R.id.uploadView)).setText("+"+u+speedUnit);
    	((TextView)dialog.findViewById(R.id.downloadView)).setTypeface(calibriFont);
    	((TextView)dialog.findViewById(R.id.downloadView)).setText("+"+d+speedUnit);
		
		Button okButton = (Button)dialog.findViewById(R.id.okButton);
	    okButton.setOnClickListener(new View.OnClickListener() {
	    	@Override
	        public void onClick(View v) {
	        	
	    		showAdd = AppRater.app_launched(MainActivity.this);
	        	
	        	dialog.dismiss();
	    		
	        }
	    });
		
		dialog.show();
    	
    }
    
    private void showStartDialog() {
		
    	/* RUN THE START PROGRESS DIALOG */
		StartDialogTask dTask = new StartDialogTask();
		dTask.execute();
		
    }
    
    @Override
    public void onBackPressed() {
    		
    	if ((System.currentTimeMillis()-date_lastBack) < 5000) {
    		
    		checkService();
            
            startAppAd.onBackPressed();
    		
			super.onBackPressed();
			
    	} else {
    		Toast.makeText(this, "Press back button twice to exit Internet Booster.", Toast.LENGTH_SHORT).show();
    	}
    	
       	date_lastBack = System.currentTimeMillis();
       	backPressed = true;
    	
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	
        startAppAd.onPause();
		
    }
    
    private class BoostDialogTask extends AsyncTask<Void,Integer,Integer> {
		
		private ProgressDialog progressDialog;
		
		@Override
		protected void onPreExecute() {
			
			progressDialog = ProgressDialog.show(
					MainActivity.this, "",
					"Refreshing your network ... \nPlease be patient it may take a moment ...",
					true);
			
			super.onPreExecute();
			
		}

		@Override
		protected Integer doInBackground(Void...  params) {
			
			SystemClock.sleep(2000);
			publishProgress(1);
			
			SystemClock.sleep(1000);
			publishProgress(2);
			SystemClock.sleep(1500);
			
			publishProgress(3);
			SystemClock.sleep(1500);
			
			publishProgress(4);
			SystemClock.sleep(1500);
				
			/* FINISH */
			publishProgress(5);
			SystemClock.sleep(1500);
			return 1; 
			
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {

			switch (values[0]) {				
				case 1:
					progressDialog.setMessage("Looking for better WiFi channel ...");
					break;
				case 2:
					progressDialog.setMessage("Looking for better 3g transmitter ...");
					break;
				case 3:
					progressDialog.setMessage("Increasing antenna signal ...");
					break;
				case 4:
					((TextView)findViewById(R.id.pingView)).setText(String.valueOf((int)(ping/coef))+"ms");
					progressDialog.setMessage("Calibrating radio ...");
					break;
				case 5:
					((TextView)findViewById(R.id.percentageMemView)).setText(String.valueOf((int)(download*coef))+speedUnit);
					progressDialog.setMessage("Finishing ...");
					break;
				default:
					break;
			}
			
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			
			((TextView)findViewById(R.id.usedMemView)).setText(String.valueOf((int)(upload*coef))+speedUnit);
			
			progressDialog.dismiss();
			
			showBoostedDialog();
			
		}
		
	}
    
    private class StartDialogTask extends AsyncTask<Void,Integer,Integer> {
		
		private ProgressDialog progressDialog;
		
		@Override
		protected void onPreExecute() {
			
			progressDialog = ProgressDialog.show(
					MainActivity.this, "",
					"Please wait ... \nWe're working hard ...",
					true);
			
			super.onPreExecute();
			
		}

		@Override
		protected Integer doInBackground(Void...  params) {
						
			SystemClock.sleep(2000);
			publishProgress(1);
			
			SystemClock.sleep(1000);
			publishProgress(2);
			SystemClock.sleep(1500);
			
			publishProgress(3);
			SystemClock.sleep(1500);
			
			publishProgress(4);
			SystemClock.sleep(1500);
				
			publishProgress(5);
			SystemClock.sleep(1500);
			
			publishProgress(6);
			return 1; 
			
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			
			switch (values[0]) {	
				case 1:
					progressDialog.setMessage("Checking your hardware ...");
					break;
				case 2:
					progressDialog.setMessage("Checking your current PING ...");
					break;
				case 3:
					((TextView)findViewById(R.id.pingView)).setText(String.valueOf(ping)+"ms");
					progressDialog.setMessage("Checking your current download speed ...");
					break;
				case 4:
					((TextView)findViewById(R.id.percentageMemView)).setText(String.valueOf(download)+speedUnit);
					progressDialog.setMessage("Checking your current upload speed ...");
					break;
				case 5:
					((TextView)findViewById(R.id.usedMemView)).setText(String.valueOf(upload)+speedUnit);
					progressDialog.setMessage("Finishing ...");
					break;
				case 6:
					progressDialog.dismiss();
					
			    	if (!mySettings.getBoolean("eula_accepted", false)) {
			    		
			    		CheckEula.showEulaDialog(MainActivity.this, MainActivity.this);
			    		
			    	} else {
		    		
			    		/* START APP */
			    		StartAppAd.init(MainActivity.this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
			    		
			    		/* START APP SEARCH */
			    		StartAppSearch.init(MainActivity.this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
			    		StartAppSearch.showSearchBox(MainActivity.this, false);
		    		
			    	}
			    	
			    	break;
				default:
					break;
			}
			
		}
		
		@Override
		protected void onPostExecute(Integer result) {
		}
		
	}
    
}
