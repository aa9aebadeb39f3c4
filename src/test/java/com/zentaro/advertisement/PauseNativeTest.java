/*
 * Checks the native-ad pause overlay on a fresh Robolectric activity. setUp runs PauseNative's
 * init on the activity and finds the ad list by its id. The tests read the list adapter's rows and
 * the visibility of the list's parent, which acts as the overlay. Where showing the overlay must
 * be recorded, MobclickAgent's static calls are mocked.
 */
package com.zentaro.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mockStatic;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import fragment.org.guccilibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseNativeTest {
    private Activity activity;
    private ListView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PauseNative.getInstance().init(activity);
        // A bare Activity has no views of its own, so this lookup only finds the list if init has
        // added the overlay to the activity.
        list = activity.findViewById(R.id.native_ad_container);
    }

    @Test
    public void initLaysTheOverlayWithTheAdRowAfterTheContentRow() {
        ListAdapter adapter = list.getAdapter();
        // The content row is at position 0 and the ad row is at position 1.
        assertEquals(2, adapter.getCount());
        View ad = adapter.getView(1, null, list);
        // "Install" is the text the renderer puts into native_cta, so this shows that the row at
        // position 1 is a rendered ad.
        assertEquals("Install", ((TextView) ad.findViewById(R.id.native_cta)).getText().toString());
        // The overlay must already be visible right after init, before any call to setVisible.
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
    }

    @Test
    public void setVisibleShowsOrHidesAndRecordsTheShowing() {
        View overlay = (View) list.getParent();
        // mockStatic replaces MobclickAgent's static methods only inside this try block, so
        // onEvent calls are recorded rather than run; closing the block restores them.
        try (MockedStatic<MobclickAgent> agent = mockStatic(MobclickAgent.class)) {
            PauseNative.getInstance().setVisible(View.GONE);
            assertEquals(View.GONE, overlay.getVisibility());
            PauseNative.getInstance().setVisible(View.VISIBLE);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            // verify expects exactly one such call, so the test also fails if hiding recorded
            // event "3004" as well.
            agent.verify(() -> MobclickAgent.onEvent(activity, "3004"));
        }
    }

    @Test
    public void showTogglesAndReloadsAdsWhenHiding() {
        View overlay = (View) list.getParent();
        // This is the ad row's view as init made it, kept so later rows can be compared by
        // identity.
        Object ad = list.getAdapter().getItem(1);
        PauseNative.getInstance().show();
        assertEquals(View.GONE, overlay.getVisibility());
        Object reloaded = list.getAdapter().getItem(1);
        // Hiding loads the ads again, so the ad row must now be a different object.
        assertNotSame(ad, reloaded);
        PauseNative.getInstance().show();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Showing again does not reload, so the same ad view stays in the row.
        assertSame(reloaded, list.getAdapter().getItem(1));
    }
}
