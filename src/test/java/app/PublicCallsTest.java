/*
 * Robolectric tests of two app pieces called directly. The first is a check that answers whether
 * any of a set of preference keys is absent from a stored snapshot. The second is a fast scroller
 * that decides, from a laid-out list, whether to show its vertical thumb and how large it is and
 * where it sits. The scroller tests build a real RecyclerView inside a started activity and
 * measure and lay it out by hand. They then drive the scroller either through its listener or by
 * scrolling the list.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesFactory;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.recyclerview.widget.FastScroller;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.EmptyKeys;
import app.filter.MissingKeyCheck;
import app.ui.listeners.ScrollListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;

import kotlin.ResultKt;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    /**
     * Stores every name in stored as a string key holding "value", then asks the check about keys;
     * for example, keys {a, b} with only a stored give TRUE because b is absent.
     */
    private static Object missing(Set<String> keys, String... stored) {
        MutablePreferences snapshot = PreferencesFactory.createMutable();
        for (String name : stored) snapshot.set(PreferencesKeys.stringKey(name), "value");
        return new MissingKeyCheck(keys, null).invoke(snapshot, null);
    }

    @Test
    public void missingKeyCheckAnswersWhetherAKeyIsNotStored() {
        assertEquals(Boolean.TRUE, missing(Set.of("a", "b"), "a"));
        // Extra stored keys such as c make no difference once every asked key is present.
        assertEquals(Boolean.FALSE, missing(Set.of("a", "b"), "a", "b", "c"));
        // An empty key set has nothing that could be missing, so the answer is FALSE.
        assertEquals(Boolean.FALSE, missing(Collections.emptySet(), "a"));
        assertEquals(Boolean.TRUE, missing(EmptyKeys.keys, "a"));
        // A failed Result handed to invokeSuspend is rethrown as its exception instead of being
        // answered.
        assertThrows(IllegalArgumentException.class,
                () -> new MissingKeyCheck(Set.of("a"), null).invokeSuspend(ResultKt.createFailure(new IllegalArgumentException("failed"))));
    }

    /** A laid-out list of rows 50 px high in a 100 x 200 px view, its fast scroller attached. */
    private static FastScroller scroller(int rows) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Fixed 50 px rows make the content height rows × 50, the figure the thumb checks
                // below rely on.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        });
        // Measuring and laying out at exactly 100 × 200 px lets the layout manager place rows
        // without the list being attached to the activity.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 200);
        return new FastScroller(list, 50);
    }

    @Test
    public void fastScrollerThumbsFollowTheList() {
        // A list that fits its view cannot scroll, so its listener is called as a layout calls it.
        FastScroller shortList = scroller(3);
        // Starting in state 1 shows that the listener pass moves the scroller back to state 0.
        shortList.setState(1);
        new ScrollListener(shortList, 1).onScrolled(shortList.mRecyclerView, 0, 0);
        // 3 rows × 50 px = 150 px fit inside 200 px, so no vertical scrollbar is needed.
        assertFalse(shortList.mNeedVerticalScrollbar);
        assertEquals(0, shortList.mState);

        FastScroller longList = scroller(40);
        // Scrolling the list itself drives the scroller's own scroll listener; 40 rows give 2000
        // px of content.
        longList.mRecyclerView.scrollBy(0, 100);
        assertTrue(longList.mNeedVerticalScrollbar);
        assertFalse(longList.mNeedHorizontalScrollbar);
        assertEquals(1, longList.mState);
        // 2000 px of rows in a 200 px view, 100 px down: a 20 px thumb centred at (100 + 100) / 10.
        assertEquals(20, longList.mVerticalThumbHeight);
        assertEquals(20, longList.mVerticalThumbCenterY);
    }
}
