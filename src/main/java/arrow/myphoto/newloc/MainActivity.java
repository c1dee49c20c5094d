/*
 * Draws the lock screen: the saved background, the framed lock photo and the slider image through
 * Settings helpers, plus time, date and owner name according to CHK_TIME, CHK_DATE and NAME.
 * Dragging the slider more than half the screen width does one of two things. With no PASSWORD
 * stored it finishes the activity; otherwise it reveals the password panel, whose OK button
 * finishes only on an exact match.
 */
package arrow.myphoto.newloc;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

/** The lock screen. */
public class MainActivity extends Activity {
	SharedPreferences sharedPrefs;
	/**
	 * Raw screen x of the last ACTION_DOWN on the slider; both the drag offset and the unlock
	 * distance are measured from it.
	 */
	float startX;
	Typeface font;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		Settings.showBack(findViewById(R.id.imgLockBack), sharedPrefs);
		Settings.showFramed(findViewById(R.id.imgLockPhoto), sharedPrefs, "IMG_ONE", "PASS_SHAPE");
		ImageView imgSlide = findViewById(R.id.imgSlide);
		Settings.showFramed(imgSlide, sharedPrefs, "IMG_SLIDE", "PASS_SHAPE_SLIDE");
		EditText edtPass = findViewById(R.id.edtPass);
		
		imgSlide.setOnTouchListener((v, event) -> {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				startX = event.getRawX();
			}
			// The slider follows the finger only during MOVE; DOWN, UP and any other action snap
			// it back to its start position.
			v.setTranslationX(action == MotionEvent.ACTION_MOVE ? event.getRawX() - startX : 0);
			// Example: on a 480-pixel-wide screen the threshold is 240, so a release 300 px from
			// touch-down unlocks and 20 px does not. abs lets a leftward swipe count as well.
			if (action == MotionEvent.ACTION_UP
					&& Math.abs(event.getRawX() - startX) > getResources().getDisplayMetrics().widthPixels / 2) {
				// A missing or empty PASSWORD means no password is set, so the slide alone
				// unlocks.
				if (sharedPrefs.getString("PASSWORD", "").isEmpty()) {
					finish();
				} else {
					findViewById(R.id.layPass).setVisibility(View.VISIBLE);
				}
			}
			// Returning true for every event, including DOWN, keeps the later MOVE and UP events
			// coming to this listener.
			return true;
		});
		
		findViewById(R.id.btnOk).setOnClickListener(v -> {
			if (edtPass.getText().toString().equals(sharedPrefs.getString("PASSWORD", ""))) {
				finish();
			} else {
				edtPass.setText("");
				Toast.makeText(this, "Wrong password", Toast.LENGTH_SHORT).show();
			}
		});
		
		// Loaded before the showText calls, which apply it to each label.
		font = Typeface.createFromAsset(getAssets(), "FONT1.TTF");
		String name = sharedPrefs.getString("NAME", "");
		// Time and date are formatted once in onCreate, following the device's format settings.
		// CHK_TIME and CHK_DATE default to 1, so both show until turned off, while the name shows
		// only when non-empty.
		showText(R.id.txtTime, DateFormat.getTimeFormat(this).format(new Date()), sharedPrefs.getInt("CHK_TIME", 1) == 1);
		showText(R.id.txtDate, DateFormat.getLongDateFormat(this).format(new Date()), sharedPrefs.getInt("CHK_DATE", 1) == 1);
		showText(R.id.txtName, name, !name.isEmpty());
	}
	
	/**
	 * GONE rather than INVISIBLE, so a hidden label takes no layout space.
	 */
	void showText(int id, String text, boolean shown) {
		TextView txt = findViewById(id);
		txt.setTypeface(font);
		txt.setText(text);
		txt.setVisibility(shown ? View.VISIBLE : View.GONE);
	}
}
