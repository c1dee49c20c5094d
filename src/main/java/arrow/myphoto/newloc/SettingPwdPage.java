/*
 * Reuses the text page for the lock password, limited to masked digit entry.
 */
package arrow.myphoto.newloc;

import android.text.InputType;

/** The name page for PASSWORD; an empty one clears it. */
public class SettingPwdPage extends SettingNamePage {
	{
		key = "PASSWORD";
		inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
	}
}
