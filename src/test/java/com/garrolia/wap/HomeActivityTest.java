/*
 * Robolectric tests drive HomeActivity through its language spinner and six image buttons. They
 * check which drawables show, that a language choice survives a relaunch, the spinner's text
 * colours, and the "url" extra each tap hands to WAPActivity. The helpers launch a fresh activity,
 * pick a spinner row by opening its popup the way a user would, and idle the main looper so queued
 * work runs before any assertion.
 */
package com.garrolia.wap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.garrolia.in.R;
import com.garrolia.in.WAPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The three arrays are parallel: the image at index i must show ENGLISH[i] or ARABIC[i], so
     * reordering one array alone breaks assertImages.
     */
    private static final int[] IMAGES = {R.id.ivFlight, R.id.ivHotel, R.id.ivHolidayPackage,
            R.id.ivFlightTracker, R.id.ivweather, R.id.ivContact};
    private static final int[] ENGLISH = {R.drawable.flights, R.drawable.hotel, R.drawable.holidays,
            R.drawable.flight_tracker, R.drawable.weather, R.drawable.contact_us};
    private static final int[] ARABIC = {R.drawable.flights_ar, R.drawable.hotel_ar, R.drawable.holidays_ar,
            R.drawable.flight_tracker_ar, R.drawable.weather_ar, R.drawable.contact_us_ar};

    private static HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static Spinner spinner(HomeActivity home) {
        return home.findViewById(R.id.spnLanguage);
    }

    /** Taps the spinner bar and picks a row from the list it opens. */
    private static void choose(HomeActivity home, int position) {
        home.findViewById(R.id.rlSpinner).performClick();
        ListPopupWindow list = ShadowListPopupWindow.getLatestListPopupWindow();
        // Fails early if the click on the bar opened no popup, rather than clicking into an older
        // list.
        assertTrue(list.isShowing());
        list.performItemClick(position);
        // Runs whatever the selection posted to the main looper, so callers see the changed
        // images.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertImages(HomeActivity home, int[] drawables) {
        for (int i = 0; i < IMAGES.length; i++) {
            ImageView image = home.findViewById(IMAGES[i]);
            // Compares the resource the drawable was created from, not its pixels.
            assertEquals(drawables[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void opensWithEnglishImages() {
        HomeActivity home = launch();
        assertImages(home, ENGLISH);
        assertEquals("English", spinner(home).getSelectedItem());
    }

    @Test
    public void arabicChoiceIsSavedAndEnglishComesBack() {
        // The first activity is thrown away, so the second launch can show Arabic only if the
        // choice was saved.
        choose(launch(), 1);
        HomeActivity again = launch();
        assertEquals("العربية", spinner(again).getSelectedItem());
        assertImages(again, ARABIC);
        choose(again, 0);
        assertImages(again, ENGLISH);
    }

    @Test
    public void closedRowTakesTheBarColourAndListRowsAreBlack() {
        HomeActivity home = launch();
        SpinnerAdapter adapter = spinner(home).getAdapter();
        TextView closed = (TextView) adapter.getView(0, null, spinner(home));
        TextView row = (TextView) adapter.getDropDownView(1, null, spinner(home));
        // The closed row must use the bar's colour resource, while drop-down rows such as row 1
        // must be black.
        assertEquals(home.getColor(R.color.spinner_text_color_rafal), closed.getCurrentTextColor());
        assertEquals(Color.BLACK, row.getCurrentTextColor());
    }

    @Test
    public void eachImageOpensItsPageInWapActivity() {
        HomeActivity home = launch();
        // Row 1 is Arabic, which is why every expected address ends in cultureCode=ar-SA.
        choose(home, 1);
        String[] pages = {"FlightSearch", "HotelSearch", "PackageSearch", "FlightTracker", "WeatherSearch", "ContactUs"};
        Intent intent = null;
        for (int i = 0; i < IMAGES.length; i++) {
            home.findViewById(IMAGES[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // tap; after the loop, intent holds the last one, for ContactUs.
            intent = shadowOf(home).getNextStartedActivity();
            assertEquals(WAPActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(home.getString(R.string.domain_name_live) + pages[i]
                    + ".aspx?siteName=in.garroLia.rafal&version=1.2&os=1&cultureCode=ar-SA",
                    intent.getStringExtra("url"));
        }
        WAPActivity wap = Robolectric.buildActivity(WAPActivity.class, intent).setup().get();
        // WAPActivity sets a bare WebView as its content view, so it is the first child of the
        // content frame.
        WebView page = (WebView) ((ViewGroup) wap.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(intent.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void blankAddressShowsComingSoonAndOpensNothing() {
        HomeActivity home = launch();
        // Index 2 matches ivHolidayPackage in IMAGES; a space-only address counts as blank.
        home.urls[2] = " ";
        home.findViewById(R.id.ivHolidayPackage).performClick();
        assertEquals(home.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.ivFlight).performClick();
        // Other images still open pages, and with no choice made the culture code stays en-US.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("url").endsWith("&cultureCode=en-US"));
    }
}
