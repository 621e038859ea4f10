/*
 * Shows the EULA as a dialog that only its two buttons can close. Accept saves eula_accepted in
 * the "InternetBooster" preferences, which are not AppRater's "apprater" file. Decline closes the
 * dialog and finishes the activity, saving nothing.
 */
package wait.what.internetbooster;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;

public class CheckEula {
	
	public static void showEulaDialog(final Activity activity, Context context) {
		
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.eula);
		// Without this, back or a touch outside would close the dialog with no answer stored.
		dialog.setCancelable(false);
		
		dialog.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				/* REMEMBER THE ACCEPTED EULA */
				SharedPreferences.Editor editor = activity.getSharedPreferences("InternetBooster", Context.MODE_PRIVATE).edit();
				editor.putBoolean("eula_accepted", true);
				editor.commit();
				
				dialog.dismiss();
				
			}
		});
		
		dialog.findViewById(R.id.decline).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				/* LEAVE THE APP */
				dialog.dismiss();
				activity.finish();
				
			}
		});
		
		dialog.show();
		
	}
	
}
