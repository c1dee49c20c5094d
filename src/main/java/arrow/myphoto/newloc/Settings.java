/*
 * Settings screen for the app. It sizes its rows for a phone or a tablet, shows a banner ad and an
 * interstitial ad, and turns a background service on or off by flipping the CHK_ENABLE preference.
 * Each row opens another screen. On every return to this screen, onResume redraws the frame hints
 * and the background preview from the same default SharedPreferences. The static helpers store
 * images in preferences as Base64 strings, so encodeTobase64 and decodeBase64 must stay a matched
 * pair.
 */
package arrow.myphoto.newloc;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Settings extends Activity{
	ImageView imgPhoto,imgBack , imgEnabled , imgName , imgPass , imgDate , imgTime , imgHintShape , imgSlidePhoto ,
	imgHintBack , imgHintShapeSlide;
	RelativeLayout relEnabled , relNav;
	String SColor;
	/**
	 * These are the default SharedPreferences, which lockScreenReeiver also reads. CHK_ENABLE is
	 * the flag both of them check.
	 */
	SharedPreferences sharedPrefs ;
	private InterstitialAd interstitial;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_main);
		// Ad setup is wrapped so that any exception it throws is swallowed and the rest of the
		// screen is still built.
		try{
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(arrowconst.BANNER_AD_PUB_ID);
			RelativeLayout layout = findViewById(R.id.adView);
			layout.addView(adView);            
			// One request object serves both the banner and the interstitial.
			final AdRequest adRequest = new AdRequest.Builder().build();    
			adView.loadAd(adRequest);
			interstitial = new InterstitialAd(Settings.this);
			interstitial.setAdUnitId(arrowconst.INTRESTITIAL_AD_PUB_ID);			  
            interstitial.loadAd(adRequest);
            // The interstitial is shown as soon as it finishes loading, so it appears without any
            // user action.
            interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            	if (interstitial.isLoaded()) {
            		interstitial.show();
            	}
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            });
			
		}
		catch(Exception e){
			
			
		}    
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		viewTypeface(R.id.txtNavText);
		relEnabled = findViewById(R.id.relEnabled);
		relNav = findViewById(R.id.relNav);
		imgPhoto = findViewById(R.id.imgSetPhoto);
		imgSlidePhoto = findViewById(R.id.imgSetSlidePhoto);
		imgBack = findViewById(R.id.imgSetBack);
		imgPass = findViewById(R.id.imgSetPass);
		imgName = findViewById(R.id.imgSetName);
		imgDate = findViewById(R.id.imgSetDate);
		imgTime = findViewById(R.id.imgSetTime);
		imgHintShape = findViewById(R.id.imgHintShape);
		imgHintShapeSlide = findViewById(R.id.imgHintSlideShape);
		imgHintBack = findViewById(R.id.imgHintBack);
		
		// Tablets keep the layout's heights and grow each one by a third, using integer division.
		// For example, 90 px becomes 90 + 30 = 120.
		if(isTablet(this)){
			relNav.getLayoutParams().height = relNav.getLayoutParams().height + relNav.getLayoutParams().height/3;
			relEnabled.getLayoutParams().height = relEnabled.getLayoutParams().height + relEnabled.getLayoutParams().height/3;
			imgPhoto.getLayoutParams().height = imgPhoto.getLayoutParams().height + imgPhoto.getLayoutParams().height/3;
			imgSlidePhoto.getLayoutParams().height = imgSlidePhoto.getLayoutParams().height + imgSlidePhoto.getLayoutParams().height/3;
			imgBack.getLayoutParams().height = imgBack.getLayoutParams().height + imgBack.getLayoutParams().height/3;
			imgPass.getLayoutParams().height = imgPass.getLayoutParams().height + imgPass.getLayoutParams().height/3;
			imgName.getLayoutParams().height = imgName.getLayoutParams().height + imgName.getLayoutParams().height/3;
			imgDate.getLayoutParams().height = imgDate.getLayoutParams().height + imgDate.getLayoutParams().height/3;
			imgTime.getLayoutParams().height = imgTime.getLayoutParams().height + imgTime.getLayoutParams().height/3;
		}
		else{
			// Phones derive the heights from the screen width in pixels. At a width of 1080, the
			// nav bar is (int)(1080/4.2) = 257 and every other row is (int)(1080/6.5) = 166.
			DisplayMetrics dm = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(dm); 
		    int width = dm.widthPixels;
		    
		    relNav.getLayoutParams().height = (int)(width/4.2);
		    relEnabled.getLayoutParams().height = (int)(width/6.5);
		    imgPhoto.getLayoutParams().height = (int)(width/6.5);
		    imgSlidePhoto.getLayoutParams().height = (int)(width/6.5);
		    imgBack.getLayoutParams().height = (int)(width/6.5);
		    imgPass.getLayoutParams().height = (int)(width/6.5);
		    imgName.getLayoutParams().height = (int)(width/6.5);
		    imgDate.getLayoutParams().height = (int)(width/6.5);
		    imgTime.getLayoutParams().height = (int)(width/6.5);
		}
		imgEnabled  = findViewById(R.id.btnEnaOnOff);
		
		// CHK_ENABLE is 1 when the feature is enabled. An unset key reads as 0, so a fresh install
		// starts disabled. Each time the screen is created, the service is started or stopped to
		// match the stored flag.
		if(sharedPrefs.getInt("CHK_ENABLE", 0) == 1)
		{
			imgEnabled.setImageResource(R.drawable.chek);
			startService(new Intent(this, MyService.class));
		}
		else
		{	
			imgEnabled.setImageResource(R.drawable.unchek);
			stopService(new Intent(this, MyService.class));
		}
		
		relEnabled.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = sharedPrefs.edit();
				// The click reads the stored flag rather than the icon, then flips the service,
				// the flag and the icon together. commit writes synchronously before the handler
				// returns.
				if(sharedPrefs.getInt("CHK_ENABLE", 0) == 1)
	    		{
					stopService(new Intent(Settings.this, MyService.class));
					editor.putInt("CHK_ENABLE", 0);
	    			imgEnabled.setImageResource(R.drawable.unchek);
	    			
	    		}
	    		else
	    		{
	    			startService(new Intent(Settings.this, MyService.class));
	    			editor.putInt("CHK_ENABLE", 1);
	    			imgEnabled.setImageResource(R.drawable.chek);
	    		}								
	    		editor.commit();
			}
		});
		
		imgName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent inte = new Intent(Settings.this,SettingNamePage.class);
				startActivity(inte);			
			}
		});
		
		imgPhoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// KEYHINT carries the same preference key that onResume reads for imgHintShape.
				// The slide row below passes the key that onResume reads for imgHintShapeSlide.
				Intent inte = new Intent(Settings.this,SingleTouchImageViewActivity.class);
				inte.putExtra("KEYS", "IMG_ONE");
				inte.putExtra("KEYSS", "IMG_ONE_OR");
				inte.putExtra("KEYHINT", "PASS_SHAPE");
				startActivity(inte);
			}
		});
		
		imgSlidePhoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent inte = new Intent(Settings.this,SingleTouchImageViewActivity.class);
				inte.putExtra("KEYS", "IMG_SLIDE");
				inte.putExtra("KEYSS", "IMG_ONE_OR_S");
				inte.putExtra("KEYHINT", "PASS_SHAPE_SLIDE");
				startActivity(inte);
			}
		});
		
		
		imgDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent inte = new Intent(Settings.this,SettingDatePage.class);
				startActivity(inte);				
			}
		});
		
		imgTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent inte = new Intent(Settings.this,SettingTimePage.class);
				startActivity(inte);				
			}
		});
		
		
		
		imgBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent inte = new Intent(Settings.this,Backgrounds.class);
				startActivity(inte);			
			}
		});
		
		imgPass.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent inte = new Intent(Settings.this,SettingPwdPage.class);
				startActivity(inte);			
			}
		});
		
		
			
				    		
	}
	
	
	public void viewTypeface(int id)
	{
		// The font is loaded from assets on each call. Here it is used once, for the nav title.
		TextView txt = findViewById(id);
		Typeface tp = Typeface.createFromAsset(getAssets(), "FONT1.TTF");
		txt.setTypeface(tp);
	}
	
	/**
	 * screenLayout packs several fields, so masking with SCREENLAYOUT_SIZE_MASK isolates the size
	 * bucket before the comparison.
	 */
	public boolean isTablet(Context context) {
		// Large and xlarge both count as tablets; normal and
		// small do not.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return from a child screen, so the hints show choices saved there.
		// Shape numbers 1 to 4 map to the same drawables as FRAMES, and any other value leaves the
		// previous image in place.
		int shape = sharedPrefs.getInt("PASS_SHAPE", 1);
		switch (shape) {
		case 1:
			imgHintShape.setImageResource(R.drawable.frame_1);
			break;
		case 2:
			imgHintShape.setImageResource(R.drawable.frame2);
			break;
		case 3:
			imgHintShape.setImageResource(R.drawable.frame3);
			break;
		case 4:
			imgHintShape.setImageResource(R.drawable.frame4);
			break;
		default:
			break;
		}
		int shapeSlide = sharedPrefs.getInt("PASS_SHAPE_SLIDE", 1);
		switch (shapeSlide) {
		case 1:
			imgHintShapeSlide.setImageResource(R.drawable.frame_1);
			break;
		case 2:
			imgHintShapeSlide.setImageResource(R.drawable.frame2);
			break;
		case 3:
			imgHintShapeSlide.setImageResource(R.drawable.frame3);
			break;
		case 4:
			imgHintShapeSlide.setImageResource(R.drawable.frame4);
			break;
		default:
			break;
		}
		showBack(imgHintBack, sharedPrefs);
	}
	
	/**
	 * CHK_Back defaults to 1, which selects a built-in theme. In that case CHK_THEME holds a
	 * drawable resource id, defaulting to bg_1. Any other value shows the user photo stored as
	 * Base64 under BACK_PHOTO.
	 */
	public static void showBack(ImageView img, SharedPreferences sharedPrefs) {
		if (sharedPrefs.getInt("CHK_Back", 1) == 1) {
			img.setImageResource(sharedPrefs.getInt("CHK_THEME", R.drawable.bg_1));
		}else{
			img.setImageBitmap(decodeBase64(sharedPrefs.getString("BACK_PHOTO", null)));
        }
	}
	
	/**
	 * The index is the shape number minus one, so shape 3 selects FRAMES[2], which is frame3.
	 * Stored shapes must stay within 1 to 4, or the lookup in showFramed falls outside the array.
	 */
	public static final int[] FRAMES = {R.drawable.frame_1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4};
	
	/** Frame n is FRAMES[n - 1], the background around the photo. */
	public static void showFramed(ImageView img, SharedPreferences sharedPrefs, String key, String shapeKey) {
		img.setBackgroundResource(FRAMES[sharedPrefs.getInt(shapeKey, 1) - 1]);
		// The photo is replaced only when the key exists. Otherwise the view keeps whatever image
		// it had, and only its frame is updated.
		if (sharedPrefs.contains(key)) {
			img.setImageBitmap(decodeBase64(sharedPrefs.getString(key, null)));
		}
	}
	
	/**
	 * BitmapFactory returns null when the bytes are not a decodable
	 * image.
	 */
	public static Bitmap decodeBase64(String input) 
	{
	    // DEFAULT matches the flag that encodeTobase64 uses, and the decoder skips the line breaks
	    // that this encoder inserts.
	    byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
	    return BitmapFactory
	        .decodeByteArray(decodedByte, 0, decodedByte.length);
	}
	
	public static String encodeTobase64(Bitmap image)
	{
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    // PNG is lossless, so the quality value of 100 is ignored and no pixel data is lost to
	    // compression before the Base64 step.
	    image.compress(Bitmap.CompressFormat.PNG, 100, baos);
	    return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}
}
