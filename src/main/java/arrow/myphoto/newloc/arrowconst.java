/*
 * Holds the ad unit ids that Settings reads when it builds its banner and interstitial, plus two
 * store links.
 */
package arrow.myphoto.newloc;

public class arrowconst {
	
	public static String BANNER_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String INTRESTITIAL_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	public static String RATE_APP_LINK = "https://play.google.com/store/apps/details?id=arrow.myphoto.newloc";
	public static String MORE_APPS_LINK = "https://play.google.com/store/apps/developer?id=Example+Developer";

}
