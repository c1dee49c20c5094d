/*
 * Reacts to screen and boot broadcasts, but only while the CHK_ENABLE preference written by
 * Settings equals 1.
 */
package arrow.myphoto.newloc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class lockScreenReeiver extends BroadcastReceiver {

	/**
	 * Set to false on screen off and to true on screen on. It is not read in this class.
	 */
	public static boolean wasScreenOn = true;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		if(sharedPrefs.getInt("CHK_ENABLE", 0) == 1)
		{
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				wasScreenOn = false;
				// A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to
				// start MainActivity from it.
				Intent intent11 = new Intent(context, MainActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent11);

			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				wasScreenOn = true;
			}
			else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
				Intent intent11 = new Intent(context, MainActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
				context.startActivity (intent11);
			}
		}
	}
	
}
