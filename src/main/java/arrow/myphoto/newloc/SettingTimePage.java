/*
 * Reuses the on/off page to toggle the lock screen clock.
 */
package arrow.myphoto.newloc;

/** The date page for CHK_TIME. */
public class SettingTimePage extends SettingDatePage {
	{
		key = "CHK_TIME";
		label = "Time";
	}
}
