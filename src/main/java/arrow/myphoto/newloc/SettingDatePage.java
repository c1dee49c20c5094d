/*
 * A single toggle screen. It shows label and reflects the int stored under key as a checked or
 * unchecked image. Each tap flips the value between 1 and 0 and saves it at once. Subclasses
 * reassign key and label in an instance initializer, which runs at construction, before onCreate
 * reads them.
 */
package arrow.myphoto.newloc;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

/** One on/off row for key; 1, the default, is shown. */
public class SettingDatePage extends Activity {
	String key = "CHK_DATE", label = "Date";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_onoff);
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		ImageView imgOnOff = findViewById(R.id.imgOnOff);
		((TextView) findViewById(R.id.txtOnOff)).setText(label);
		imgOnOff.setImageResource(sharedPrefs.getInt(key, 1) == 1 ? R.drawable.chek : R.drawable.unchek);
		findViewById(R.id.relOnOff).setOnClickListener(v -> {
			// 1 minus the stored value turns 1 into 0 and 0 into 1. Reading it fresh on each tap
			// keeps the image in step with the preference.
			int on = 1 - sharedPrefs.getInt(key, 1);
			sharedPrefs.edit().putInt(key, on).commit();
			imgOnOff.setImageResource(on == 1 ? R.drawable.chek : R.drawable.unchek);
		});
	}
}
