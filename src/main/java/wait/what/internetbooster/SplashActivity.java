/*
 * Forwards at once to MainActivity and finishes, so back from the main screen doesn't return here.
 */
package wait.what.internetbooster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/* OPEN THE MAIN SCREEN */
		startActivity(new Intent(this, MainActivity.class));
		finish();
		
	}
	
}
