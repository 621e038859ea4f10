package wait.what.internetbooster;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public class AppRater {
	
	private static final int LAUNCHES_UNTIL_PROMPT = 3;
	
	public static Boolean app_launched(Context context) {
		
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return true;
		}
		
		/* COUNT THE LAUNCHES */
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("launch_count", launch_count);
		editor.commit();
		
		// Counts 1 and 2 return true; count 3 and every later count show the dialog, because the
		// count keeps rising until dontshowagain is set.
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			showRateDialog(context, editor);
			return false;
		}
		
		return true;
		
	}
	
	public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
		
		final Dialog dialog = new Dialog(context);
		dialog.setTitle(R.string.booster_rating);
		// The layout must hold i_love_it and maybe_later, or setOnClickListener below is called on
		// null.
		dialog.setContentView(R.layout.rate_dialog);
		
		dialog.findViewById(R.id.i_love_it).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				/* NEVER ASK AGAIN */
				editor.putBoolean("dontshowagain", true);
				editor.commit();
				
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
				dialog.dismiss();
				
			}
		});
		
		dialog.findViewById(R.id.maybe_later).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
		
	}
	
}
