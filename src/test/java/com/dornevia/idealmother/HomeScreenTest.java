/*
 * Checks HomeActivity on a fresh instance per test, since JUnit builds a new test object for each
 * method and the fields take the activity through setup. counter reads the open counter with -1
 * for unset. adLog gathers what the ad classes log under "Ads". Together they let the timers, ads
 * and offline toast be checked through preferences and logs rather than the screen.
 */
package com.dornevia.idealmother;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    private final HomeActivity home = controller.get();

    private int counter() {
        return home.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE).getInt(Constants.CLICK_COUNTER, -1);
    }

    private static List<String> adLog() {
        List<String> messages = new ArrayList<String>();
        // Only the "Ads" tag, which the AdView and InterstitialAd classes write.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void opensWithBookTextsInOneFontTitleBarAndBannerAndCountsTheOpen() {
        TextView header = home.findViewById(R.id.textView_book_header);
        Typeface font = header.getTypeface();
        assertEquals(home.getString(R.string.app_name), header.getText().toString());
        // A typeface other than the default shows that a font was loaded; the assertSame lines
        // below show that all three texts share that one instance.
        assertNotSame(Typeface.DEFAULT, font);
        assertSame(font, ((TextView) home.findViewById(R.id.textview_book_details)).getTypeface());
        assertSame(font, ((TextView) home.findViewById(R.id.btnGotoPartOne)).getTypeface());
        assertNotNull(home.findViewById(R.id.include1).findViewById(R.id.menu_item_overflow));
        assertTrue(((LinearLayout) home.findViewById(R.id.LayoutAdView)).getChildAt(0) instanceof AdView);
        // One open of the screen leaves the counter at 1.
        assertEquals(1, counter());
    }

    @Test
    public void interstitialIsShownOnceTheEightSecondTimerReachesTheLimit() {
        // 7900 ms stays under the 8000 ms timer; the next 200 ms brings the clock to 8100 and
        // crosses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertEquals(1, counter());
        assertFalse(adLog().toString().contains("interstitial shown"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Showing the interstitial sets the counter back to 0.
        assertEquals(0, counter());
        assertTrue(adLog().contains("interstitial shown: " + Constants.ADD_UNIT_ID_Interstitial));
    }

    @Test
    public void leavingBeforeTheTimersEndShowsNoInterstitial() {
        home.findViewById(R.id.btnGotoPartOne).performClick();
        // Finishing and destroying before 8 s must drop the pending timers, which 13 s of idling
        // would otherwise have fired.
        home.finish();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(1, counter());
        assertFalse(adLog().toString().contains("interstitial shown"));
    }

    @Test
    public void internetCheckIsFalseWithAToastWhenOfflineOrNotConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default network is active and connected.
        assertTrue(home.hasInternetConnection());
        assertNull(ShadowToast.getLatestToast());

        // With no active network, the check gives false and shows the toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(home.hasInternetConnection());
        assertEquals("Internet not available. Please enable internet", ShadowToast.getTextOfLatestToast());

        // A network that is present but still connecting also gives false, so the check needs a
        // connected network, not just one that exists.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(home.hasInternetConnection());
    }

    @Test
    public void bannerPauseAndDestroyReachTheAdViewAndPassOverNull() {
        AdView banner = (AdView) ((LinearLayout) home.findViewById(R.id.LayoutAdView)).getChildAt(0);
        AdmobAd admobAd = new AdmobAd();
        // Null banners must pass without throwing before the real one is paused and destroyed.
        admobAd.onPauseAd(null);
        admobAd.onDestroyAd(null);
        admobAd.onPauseAd(banner);
        admobAd.onDestroyAd(banner);
        assertTrue(adLog().contains("banner paused: " + Constants.ADD_UNIT_ID));
        assertTrue(adLog().contains("banner destroyed: " + Constants.ADD_UNIT_ID));
    }
}
