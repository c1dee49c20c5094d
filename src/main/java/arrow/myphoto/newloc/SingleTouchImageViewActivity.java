/*
 * Edits a framed photo. It shows the current picture through Settings.showFramed and lets the user
 * drag it, choose a frame from Settings.FRAMES, or pick a new gallery image. On Save it always
 * stores the frame number under KEYHINT. Only when an image was picked does it also store a
 * snapshot of the view as displayed under KEYS and the unframed picked bitmap under KEYSS.
 */
package arrow.myphoto.newloc;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** Places a photo in a frame; the extras name the keys. */
public class SingleTouchImageViewActivity extends Activity {
	ImageView imgPhoto;
	/**
	 * Null until a gallery pick succeeds, and Save writes images only when it is set.
	 */
	Bitmap picked;
	/**
	 * 1-based index into Settings.FRAMES, read from KEYHINT with 1 as the default.
	 */
	int shape;
	/**
	 * Last touch position in view coordinates, updated on every event, so each MOVE translates
	 * only by the step since the previous event.
	 */
	float lastX, lastY;
	Matrix matrix = new Matrix();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_touch);
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		Intent inte = getIntent();
		String keyHint = inte.getStringExtra("KEYHINT");
		imgPhoto = findViewById(R.id.imgPhoto);
		shape = sharedPrefs.getInt(keyHint, 1);
		Settings.showFramed(imgPhoto, sharedPrefs, inte.getStringExtra("KEYSS"), keyHint);
		
		imgPhoto.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// Example: last (10,10), now (15,8) shifts the matrix by (5,-2). The matrix is
				// never reset, so offsets build up across drags.
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				imgPhoto.setImageMatrix(matrix);
			}
			lastX = event.getX();
			lastY = event.getY();
			return true;
		});
		
		LinearLayout frames = findViewById(R.id.layFrames);
		for (int i = 0; i < Settings.FRAMES.length; i++) {
			// A per-iteration copy, so each listener keeps its own frame number; i itself is not
			// effectively final and cannot be captured.
			int n = i + 1;
			ImageView frame = new ImageView(this);
			frame.setImageResource(Settings.FRAMES[i]);
			frame.setOnClickListener(v -> {
				// Only recorded here; it reaches preferences on Save.
				shape = n;
				imgPhoto.setBackgroundResource(Settings.FRAMES[n - 1]);
			});
			frames.addView(frame);
		}
		
		findViewById(R.id.btnGallery).setOnClickListener(v ->
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
		
		findViewById(R.id.btnSave).setOnClickListener(v -> {
			SharedPreferences.Editor editor = sharedPrefs.edit();
			// Saved even when no new image was picked, so a frame-only change persists.
			editor.putInt(keyHint, shape);
			if (picked != null) {
				// The snapshot is taken at the view's current size and includes the frame
				// background and the dragged position. A view with zero width or height would make
				// createBitmap throw.
				Bitmap placed = Bitmap.createBitmap(imgPhoto.getWidth(), imgPhoto.getHeight(), Bitmap.Config.ARGB_8888);
				imgPhoto.draw(new Canvas(placed));
				editor.putString(inte.getStringExtra("KEYS"), Settings.encodeTobase64(placed));
				editor.putString(inte.getStringExtra("KEYSS"), Settings.encodeTobase64(picked));
			}
			editor.commit();
			finish();
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) try {
			// A failed open is swallowed, which leaves the previous picked bitmap and image in
			// place.
			picked = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
			imgPhoto.setImageBitmap(picked);
		} catch (Exception e) {
		}
	}
}
