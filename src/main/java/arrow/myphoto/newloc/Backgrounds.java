/*
 * Lets the user choose the lock-screen background, either one of two built-in drawables or an
 * image picked from the gallery. The choice goes into default shared preferences and the activity
 * closes. A theme tap writes CHK_Back 1 with the drawable id in CHK_THEME. A picked photo writes
 * CHK_Back 0 with the encoded image in BACK_PHOTO.
 */
package arrow.myphoto.newloc;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class Backgrounds extends Activity {
	SharedPreferences sharedPrefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backgrounds);
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		themeView(R.id.imgBg1, R.drawable.bg_1);
		themeView(R.id.imgBg2, R.drawable.bg_2);
		findViewById(R.id.btnGallery).setOnClickListener(v ->
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
	}
	
	void themeView(int id, int theme) {
		findViewById(id).setOnClickListener(v -> {
			// commit writes synchronously, so Settings finds the new theme when it resumes after
			// finish.
			sharedPrefs.edit().putInt("CHK_Back", 1).putInt("CHK_THEME", theme).commit();
			finish();
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or any failure to open or encode the image leaves preferences untouched
		// and keeps this screen open; requestCode is not checked.
		if (resultCode == RESULT_OK) try {
			String photo = Settings.encodeTobase64(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
			sharedPrefs.edit().putString("BACK_PHOTO", photo).putInt("CHK_Back", 0).commit();
			finish();
		} catch (Exception e) {
		}
	}
}
