/*
 * Robolectric tests that drive the app end to end. Each test gets a fresh Settings activity s and,
 * from Robolectric, fresh preferences. open clicks a row, checks which page the recorded intent
 * targets and launches that page with the same intent. Tests then act on the page and check
 * default shared preferences, or the hint views Settings shows after a pause and resume. Helpers
 * fake gallery picks with a registered content stream and result, deliver broadcasts by idling the
 * main looper, and simulate slider swipes.
 */
package arrow.myphoto.newloc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;
import java.io.ByteArrayInputStream;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * setup runs create, start and resume, so every test begins on a live Settings screen.
	 */
	ActivityController<Settings> sc = Robolectric.buildActivity(Settings.class).setup();
	Settings s = sc.get();

	<T extends Activity> T open(int row, Class<T> page) {
		// The click only records the started intent; launching the page from that same intent
		// keeps extras such as the preference keys.
		click(s, row);
		Intent i = shadowOf(s).getNextStartedActivity();
		assertEquals(page.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(page, i).setup().get();
	}

	void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	int res(Activity a, int id) {
		// getCreatedFromResId reports which drawable resource the image came from, so the checks
		// compare resource ids.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	TextView text(Activity a, int id) {
		return a.findViewById(id);
	}

	void pick(Activity a) {
		click(a, R.id.btnGallery);
		Uri uri = Uri.parse("content://photo");
		// Registering the stream before the result arrives lets openInputStream on this made-up
		// URI succeed inside onActivityResult.
		shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[9]));
		// receiveResult needs the intent the page started, which is why the gallery button is
		// clicked first.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
	}

	Intent broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		// Receivers registered in code run on the main looper, so idling it delivers the
		// broadcast. The return is null when nothing was started.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	void slide(Activity a, float x) {
		View v = a.findViewById(R.id.imgSlide);
		// DOWN at x 0 and UP at x with no MOVE between, so only the distance between the two
		// counts.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 0, 0));
	}

	@Test
	public void settingsOpens() {
		// Settings places exactly one view in the ad container.
		assertEquals(1, ((ViewGroup) s.findViewById(R.id.adView)).getChildCount());
		assertEquals("FONT1.TTF", shadowOf(text(s, R.id.txtNavText).getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void enableRowTogglesLockAndService() {
		// The first tap starts the service; a new Settings instance then shows the enabled state
		// was stored before the second tap stops it.
		click(s, R.id.relEnabled);
		assertNotNull(shadowOf(s).getNextStartedService());
		s = Robolectric.buildActivity(Settings.class).setup().get();
		assertEquals(R.drawable.chek, res(s, R.id.btnEnaOnOff));
		click(s, R.id.relEnabled);
		assertNotNull(shadowOf(s).getNextStoppedService());
		assertEquals(R.drawable.unchek, res(s, R.id.btnEnaOnOff));
	}

	@Test
	public void screenOffAndBootOpenLockOnlyWhileEnabled() {
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
		// With the service running but CHK_ENABLE unset, screen-off starts nothing.
		assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
		p.edit().putInt("CHK_ENABLE", 1).commit();
		assertNotNull(broadcast(Intent.ACTION_SCREEN_OFF));
		assertNotNull(broadcast(Intent.ACTION_BOOT_COMPLETED));
		service.destroy();
		// Once the service is destroyed its receiver is gone, so screen-off opens nothing.
		assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
	}

	@Test
	public void lockScreenShowsSettingsAndSlideUnlocks() {
		p.edit().putInt("CHK_ENABLE", 1).putString("NAME", "Ann").putInt("CHK_DATE", 0).commit();
		// Launches MainActivity from the intent the boot broadcast produced.
		Activity m = Robolectric.buildActivity(MainActivity.class, broadcast(Intent.ACTION_BOOT_COMPLETED)).setup().get();
		assertEquals("Ann", "" + text(m, R.id.txtName).getText());
		// CHK_DATE 0 hides the date row entirely.
		assertEquals(View.GONE, m.findViewById(R.id.txtDate).getVisibility());
		slide(m, 20);
		// 20 px stays under half the screen width and 300 px passes it.
		assertFalse(m.isFinishing());
		slide(m, 300);
		assertTrue(m.isFinishing());
	}

	@Test
	public void passwordAskedAfterSlide() {
		p.edit().putString("PASSWORD", "12").commit();
		Activity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With a PASSWORD stored, the slide shows the panel instead of finishing.
		slide(m, 300);
		text(m, R.id.edtPass).setText("13");
		click(m, R.id.btnOk);
		// A wrong entry clears the field and the lock stays up.
		assertEquals(0, text(m, R.id.edtPass).length());
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
		text(m, R.id.edtPass).setText("12");
		click(m, R.id.btnOk);
		assertTrue(m.isFinishing());
	}

	@Test
	public void lockPhotoSavedWithFrameAndHintShown() {
		Activity a = open(R.id.imgSetPhoto, SingleTouchImageViewActivity.class);
		pick(a);
		((ViewGroup) a.findViewById(R.id.layFrames)).getChildAt(2).performClick();
		click(a, R.id.btnSave);
		// The snapshot and the unframed original go under the keys Settings passed as extras.
		assertTrue(a.isFinishing() && p.contains("IMG_ONE") && p.contains("IMG_ONE_OR"));
		// Pause and resume make Settings re-read preferences for its hint images.
		sc.pause().resume();
		// Child index 2 is the third frame, so shape 3 shows frame3.
		assertEquals(R.drawable.frame3, res(s, R.id.imgHintShape));
		a = open(R.id.imgSetPhoto, SingleTouchImageViewActivity.class);
		// Reopening reads the stored shape back as the photo's background frame.
		assertEquals(R.drawable.frame3, shadowOf(a.findViewById(R.id.imgPhoto).getBackground()).getCreatedFromResId());
	}

	@Test
	public void slidePhotoSavedWithoutPhotoKeepsFrameOnly() {
		Activity a = open(R.id.imgSetSlidePhoto, SingleTouchImageViewActivity.class);
		click(a, R.id.btnSave);
		// No picked image, so only the frame number is written, here the default 1.
		assertEquals(1, p.getInt("PASS_SHAPE_SLIDE", 0));
		assertFalse(p.contains("IMG_SLIDE") || p.contains("IMG_ONE_OR_S"));
	}

	@Test
	public void backgroundThemeOrPhoto() {
		click(open(R.id.imgSetBack, Backgrounds.class), R.id.imgBg2);
		sc.pause().resume();
		assertEquals(R.drawable.bg_2, res(s, R.id.imgHintBack));
		Activity b = open(R.id.imgSetBack, Backgrounds.class);
		pick(b);
		// getInt defaults to 1 here, so 0 proves the photo pick wrote CHK_Back.
		assertTrue(b.isFinishing() && p.contains("BACK_PHOTO") && p.getInt("CHK_Back", 1) == 0);
	}

	@Test
	public void textAndOnOffPagesStore() {
		Activity a = open(R.id.imgSetPass, SettingPwdPage.class);
		text(a, R.id.edtText).setText("1234");
		click(a, R.id.btnSave);
		assertTrue(a.isFinishing() && p.getString("PASSWORD", "").equals("1234"));
		p.edit().putString("NAME", "Ann").commit();
		assertEquals("Ann", "" + text(open(R.id.imgSetName, SettingNamePage.class), R.id.edtText).getText());
		a = open(R.id.imgSetDate, SettingDatePage.class);
		click(a, R.id.relOnOff);
		// The date row starts on by default, so one tap turns it off.
		assertEquals(R.drawable.unchek, res(a, R.id.imgOnOff));
		click(open(R.id.imgSetTime, SettingTimePage.class), R.id.relOnOff);
		// The time page writes CHK_TIME, not CHK_DATE.
		assertEquals(0, p.getInt("CHK_TIME", 1));
	}
}
