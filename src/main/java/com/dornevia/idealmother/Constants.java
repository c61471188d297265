/*
 * Shared settings: preference file and key names, the counter limit for interstitials, and the
 * banner and interstitial ad unit ids.
 */
package com.dornevia.idealmother;

public class Constants {
	
	public static final String SHARE_APP_DETAILS = "share details"; //Sharing application details.
	
	public static final String PREF_NAME = "ebookreader";
	/**
	 * Preference key under which HomeActivity stores its running count of opens and timer runs.
	 */
	public static final String CLICK_COUNTER= "counter";
	/**
	 * HomeActivity increments the stored count before comparing, so with a limit of 1 any stored
	 * count of zero or more passes the check.
	 */
	protected static final int MAX_CLICK_COUNTER =1;    // Count at which the interstitial ad is shown
	public static final String PROMOTION_TEXT = "\u0985\u09cd\u09af\u09be\u09aa\u09cd\u09b8\u099f\u09bf \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8 \u098f\u0987 \u09b2\u09bf\u0982\u0995 \u09a5\u09c7\u0995\u09c7";
	protected static final String DEVELOPER_NAME = "Example Publisher";

	public static final String ADD_UNIT_ID ="ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";      // For Banner
    public static final String ADD_UNIT_ID_Interstitial ="ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ";  // For Interstitial


}
