/*
 * Keeps lockScreenReeiver registered for screen on and off broadcasts from onCreate until
 * onDestroy. It is a started service only and offers no binding.
 */
package arrow.myphoto.newloc;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/** SCREEN_ON and SCREEN_OFF reach only receivers registered in code. */
public class MyService extends Service {
	lockScreenReeiver receiver = new lockScreenReeiver();
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(receiver, filter);
	}
	
	@Override
	public void onDestroy() {
		// Undoes the registration made in onCreate; after this, screen-off no longer opens the
		// lock.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
