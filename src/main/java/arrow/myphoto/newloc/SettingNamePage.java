/*
 * A text settings screen that fills the field with the string stored under key, or empty if none.
 * Save writes the field back and closes. key and inputType are plain fields, so SettingPwdPage
 * swaps them in before onCreate runs.
 */
package arrow.myphoto.newloc;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.EditText;

/** A text field for key, and Save. */
public class SettingNamePage extends Activity {
	String key = "NAME";
	int inputType = InputType.TYPE_CLASS_TEXT;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_text);
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		EditText edtText = findViewById(R.id.edtText);
		// Applied from the field, so a subclass's input type, such as masked digits on the
		// password page, takes effect.
		edtText.setInputType(inputType);
		edtText.setText(sharedPrefs.getString(key, ""));
		findViewById(R.id.btnSave).setOnClickListener(v -> {
			// An empty field stores an empty string rather than removing the key.
			sharedPrefs.edit().putString(key, edtText.getText().toString()).commit();
			finish();
		});
	}
}
