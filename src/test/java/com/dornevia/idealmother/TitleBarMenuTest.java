/*
 * Checks the title bar's overflow menu on HomeActivity. openMenu clicks the icon inside include1,
 * stores the popup it opened in the popup field and returns the popup's list. tapItem opens the
 * menu afresh, clicks a row, checks that the popup closed and returns the next started intent. The
 * remaining tests read that intent, the About dialog or the typefaces of the Bangla texts.
 */
package com.dornevia.idealmother;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TitleBarMenuTest {

    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    /**
     * Set by each openMenu call; tapItem reads it after the click.
     */
    private PopupWindow popup;

    private ListView openMenu() {
        home.findViewById(R.id.include1).findViewById(R.id.menu_item_overflow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(R.id.lv_popup_list);
    }

    private View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new row, so rows can be read without the
        // list drawing them.
        return list.getAdapter().getView(position, null, list);
    }

    private Intent tapItem(int position) {
        ListView list = openMenu();
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
        // An item tap must close the popup before anything it opens.
        assertFalse(popup.isShowing());
        // For About, no activity starts and this is null.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void overflowIconOpensFourItemsWithIconsAndBanglaTitlesInOrder() {
        ListView list = openMenu();
        assertTrue(popup.isShowing());
        int[] titles = {R.string.rate_this_app_bangla, R.string.share_bangla, R.string.more_apps_bangla, R.string.about_bangla};
        assertEquals(titles.length, list.getCount());
        for (int i = 0; i < titles.length; i++) {
            View row = row(list, i);
            assertEquals(home.getString(titles[i]), ((TextView) row.findViewById(R.id.textView_overflow_title)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.imageView_overflow)).getDrawable());
        }
    }

    @Test
    public void rateThisAppOpensTheStorePageOfThisApp() {
        Intent intent = tapItem(0);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.dornevia.idealmother"), intent.getData());
    }

    @Test
    public void shareSendsThePromotionTextWithTheStoreLinkThroughAChooser() {
        Intent chooser = tapItem(1);
        // The chooser is what starts; the share intent sits inside it under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Constants.SHARE_APP_DETAILS, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(Constants.SHARE_APP_DETAILS, share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(Constants.PROMOTION_TEXT));
        // No U+FFFD replacement character means the promotion text was decoded whole.
        assertFalse(text.contains("\ufffd"));
        assertTrue(text.endsWith("details?id=com.dornevia.idealmother"));
    }

    @Test
    public void moreAppsSearchesTheStoreForTheDeveloper() {
        Intent intent = tapItem(2);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market", intent.getData().getScheme());
        assertEquals("pub:" + Constants.DEVELOPER_NAME, intent.getData().getQueryParameter("q"));
    }

    @Test
    public void aboutShowsTheAboutText() {
        tapItem(3);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals(home.getString(R.string.about_us_data),
                ((TextView) about.findViewById(R.id.about_text)).getText().toString());
    }

    @Test
    public void banglaTextsShareOneTypefaceLoadedFromTheFontsFolder() {
        ListView list = openMenu();
        // This is read after openMenu, once rows have been built, and is expected to be the one
        // instance that every Bangla text here uses.
        Typeface font = SolimanLipiTextView.m_typeFace;
        assertNotNull(font);
        assertNotSame(Typeface.DEFAULT, font);
        for (int i = 0; i < list.getCount(); i++) {
            assertSame(font, ((TextView) row(list, i).findViewById(R.id.textView_overflow_title)).getTypeface());
        }
        // tapItem opens the menu again and taps About, whose text must use the same instance.
        tapItem(3);
        assertSame(font, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.about_text)).getTypeface());
    }
}
