/*
 * Robolectric tests that drive MainActivity through its views: text goes into a search field, the
 * main looper runs, and the laid-out RecyclerView is read card by card as Hindi=Gondi. Sound tests
 * read MainActivity's static mediaPlayer by reflection and check its shadow's data source and
 * state, so no real audio plays.
 */
package com.brimera.gondihindidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private RecyclerView list;
    private View head;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        head = activity.findViewById(R.id.head_ll);
        // Every source reports a 100 ms length and no preparation delay, so a player can be
        // prepared and reach STARTED at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // An asset is told apart by where it starts inside the package.
        DataSource.setFileDescriptorTransform((descriptor, offset) -> "asset at " + offset);
    }

    /** Types the text into the field and gives each card shown as "Hindi=Gondi". */
    private List<String> search(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
        // Lets the main looper run what the text change queued, so the adapter holds the new rows
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return cards();
    }

    private List<String> cards() {
        // The list has no child views until it is measured and laid out; only the cards that fit
        // in 480 by 1600 pixels are bound and read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            cards.add(((TextView) card.findViewById(R.id.tv_hindi)).getText() + "="
                    + ((TextView) card.findViewById(R.id.tv_gondi)).getText());
        }
        return cards;
    }

    @Test
    public void opensWithToolbarFieldsAndAnEmptyList() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Hindi Gondi Dictionary", toolbar.getTitle());
        assertTrue(activity.findViewById(R.id.hindiSearch).isShown());
        assertTrue(activity.findViewById(R.id.gondiSearch).isShown());
        assertEquals(View.INVISIBLE, head.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void hindiPrefixListsItsRowsUnderTheHeader() {
        assertEquals(Arrays.asList("पानी=eer", "पत्ता=aaki", "पेड़=mara"), search(R.id.hindiSearch, "प"));
        assertEquals(View.VISIBLE, head.getVisibility());
    }

    @Test
    public void gondiPrefixSearchesTheGondiColumn() {
        // A Hindi letter typed into the Gondi field matches no row, yet the header still turns
        // visible for the empty result.
        assertEquals(Arrays.asList(), search(R.id.gondiSearch, "प"));
        assertEquals(View.VISIBLE, head.getVisibility());
        assertEquals(Arrays.asList("पेड़=mara", "मछली=min"), search(R.id.gondiSearch, "m"));
    }

    @Test
    public void clearingTheFieldEmptiesTheList() {
        search(R.id.hindiSearch, "प");
        assertEquals(Arrays.asList(), search(R.id.hindiSearch, ""));
    }

    /** Runs the adapter's filter and waits until it has published its result. */
    private List<String> filter(String query) throws InterruptedException {
        // An array, so the listener lambda can change it. Filter publishes on the main looper and
        // only then calls the listener, hence the idling below.
        int[] done = {0};
        ((ListAdapter) list.getAdapter()).getFilter().filter(query, count -> done[0]++);
        // Up to 500 rounds of 10 ms, about 5 seconds; the cards are read then even if the filter
        // never reported back.
        for (int i = 0; i < 500 && done[0] == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return cards();
    }

    @Test
    public void filterMatchesGondiIgnoringCaseAndEmptyRestoresAll() throws Exception {
        search(R.id.hindiSearch, "प");
        // Filters the three cards of the last search by their Gondi text without regard to case:
        // AR matches only mara.
        assertEquals(Arrays.asList("पेड़=mara"), filter("AR"));
        // An empty query brings back the rows of the last search, not the whole dictionary.
        assertEquals(Arrays.asList("पानी=eer", "पत्ता=aaki", "पेड़=mara"), filter(""));
    }

    private MediaPlayer playerOf(String asset) throws Exception {
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(null);
        // The transform set in start names each asset by its offset, so equal data sources mean
        // the player was set to this very asset.
        long offset = activity.getAssets().openFd(asset).getStartOffset();
        assertEquals(DataSource.toDataSource("asset at " + offset), shadowOf(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        return player;
    }

    @Test
    public void tappingACardOrItsIconPlaysThatWord() throws Exception {
        search(R.id.hindiSearch, "प");
        list.getChildAt(0).performClick();
        MediaPlayer first = playerOf("Page1/eer.mp3");
        // Tapping the third card's sound icon starts mara; the player for the first word must by
        // then be released into END.
        list.getChildAt(2).findViewById(R.id.iv_sound).performClick();
        MediaPlayer second = playerOf("Page2/mara.mp3");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // One second of main-looper time is far past the 100 ms length given in start, so the mara
        // playback has run to its end before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(1).performClick();
        playerOf("Page1/aaki.mp3");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void aMissingSoundIsLoggedAndTheAppGoesOn() throws Exception {
        activity.playSound("Page9/missing.mp3");
        assertEquals(1, ShadowLog.getLogsForTag("mplayer").size());
        search(R.id.gondiSearch, "kis");
        list.getChildAt(0).performClick();
        playerOf("Page2/kis.mp3");
    }
}
