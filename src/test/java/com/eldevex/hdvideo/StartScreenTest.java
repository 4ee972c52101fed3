/*
 * Runs the start screen, its more-apps dialog and the exit screen under Robolectric, using the
 * promoted apps that MyApplication loads at startup. Tests check the intents each control starts,
 * read through the activity's shadow: the main screen, the share chooser, store links, the exit
 * screen on back, and the return to the start screen from the exit screen's no button. Changes to
 * static state are undone: AppLink is restored in finally, and the promoted list is rebuilt
 * because each test's application onCreate replaces it.
 */
package com.eldevex.hdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.hdvideo.localAd.HDD_AdViewExitActivity;
import com.eldevex.hdvideo.localAd.HDD_TapToStartActivity;
import com.eldevex.hdvideo.localAd.HDD_Ziontech_Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start screen, its more-apps dialog and the exit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private HDD_TapToStartActivity start() {
        // idle() runs work posted during setup, such as laying out the grid, before a test reads
        // views.
        HDD_TapToStartActivity activity = Robolectric.buildActivity(HDD_TapToStartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent next(android.app.Activity activity) {
        // Each call takes one started intent off the shadow's queue, and returns null when there
        // are none left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void tapRow(RecyclerView grid, int position) {
        // Returns null for a position that is not laid out.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void launcherShowsStartScreen() {
        // The launcher resolves to the start screen, and the application is MyApplication, so the
        // promoted list is loaded before any screen opens.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.eldevex.hdvideo");
        assertEquals(HDD_TapToStartActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);

        HDD_TapToStartActivity activity = start();
        for (int id : new int[]{R.id.btn_taptostart, R.id.btn_shareapp, R.id.local_moreapp, R.id.btn_moreapp}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // The link layout stays hidden with the AppLink value these tests start from.
        assertEquals(View.GONE, activity.findViewById(R.id.plyLayout).getVisibility());
        RecyclerView grid = activity.findViewById(R.id.ad_recycle_view_trending);
        // The three promoted apps fill the trending grid, with Video Cutter first.
        assertEquals(3, grid.getChildCount());
        assertEquals("Video Cutter", ((TextView) grid.getChildAt(0).findViewById(R.id.appname)).getText().toString());
    }

    @Test
    public void linkButtonOpensAppLinkOnce() {
        // Static, so it is set back to none in finally for the tests that follow.
        HDD_Ziontech_Const.AppLink = "https://example.com/app";
        try {
            ActivityController<HDD_TapToStartActivity> controller = Robolectric.buildActivity(HDD_TapToStartActivity.class).setup();
            controller.get().findViewById(R.id.plyLayout).performClick();
            assertEquals(Uri.parse("https://example.com/app"), next(controller.get()).getData());
            // Pausing and resuming must not open the link a second time, so no further intent is
            // queued.
            controller.pause().resume();
            assertNull(next(controller.get()));
        } finally {
            HDD_Ziontech_Const.AppLink = "none";
        }
    }

    @Test
    public void tapToStartOpensMainScreenForVideos() {
        HDD_TapToStartActivity activity = start();
        activity.findViewById(R.id.btn_taptostart).performClick();
        Intent intent = next(activity);
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        // The same MEDIA_TYPE extra that MainScreenTest gives Main2Activity.
        assertEquals("video", intent.getStringExtra("MEDIA_TYPE"));
    }

    @Test
    public void shareSendsStoreLinkWithAppName() {
        HDD_TapToStartActivity activity = start();
        activity.findViewById(R.id.btn_shareapp).performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text ends with the store page query for this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.eldevex.hdvideo"));
    }

    @Test
    public void moreAppsShowsGridAndOpensStorePage() {
        HDD_TapToStartActivity activity = start();
        activity.findViewById(R.id.local_moreapp).performClick();
        // idle() lets the dialog's grid lay out before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.ad_recycle_view);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A 4-column grid holding all three promoted apps. Tapping the second app opens its store
        // page by web link.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        tapRow(grid, 1);
        assertEquals("http://play.google.com/store/apps/details?id=com.example.photoframes", next(activity).getDataString());
    }

    @Test
    public void moreAppsWithNoAppsClosesAndToasts() {
        HDD_TapToStartActivity activity = start();
        // Emptied after the screen is built, so only the dialog sees no apps.
        MyApplication.arrAdDataStart.clear();
        activity.findViewById(R.id.local_moreapp).performClick();
        // With nothing to show, the dialog closes and a toast appears instead.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No More Apps Availble", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensMarketPage() {
        HDD_TapToStartActivity activity = start();
        activity.findViewById(R.id.btn_moreapp).performClick();
        // With no handler check in place, the market: link is started as it is.
        assertEquals("market://details?id=com.eldevex.hdvideo", next(activity).getDataString());

        // Where no store app handles market:, a browser gets the web page.
        String page = "http://play.google.com/store/apps/details?id=com.eldevex.hdvideo";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // checkActivities makes starting an intent with no handler throw. The market: intent
        // therefore fails, and the screen falls back to the web page that the browser entry above
        // handles.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btn_moreapp).performClick();
        assertEquals(page, next(activity).getDataString());
    }

    @Test
    public void gridTapOpensThatAppsStorePage() {
        HDD_TapToStartActivity activity = start();
        tapRow(activity.findViewById(R.id.ad_recycle_view_trending), 2);
        // The start screen's grid uses web links to the store.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.musicplayer", next(activity).getDataString());
    }

    @Test
    public void backClosesDialogFirstThenOpensExitScreen() {
        HDD_TapToStartActivity activity = start();
        activity.findViewById(R.id.local_moreapp).performClick();
        // The first back only closes the open dialog and starts nothing. The second back opens the
        // exit screen.
        activity.onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(activity));
        activity.onBackPressed();
        assertEquals(HDD_AdViewExitActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void exitScreenYesNoBackAndGrid() {
        HDD_AdViewExitActivity exit = Robolectric.buildActivity(HDD_AdViewExitActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the exit screen does not finish it.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());

        tapRow(exit.findViewById(R.id.ad_recycle_view_trending), 0);
        // The exit screen's grid uses market: links, unlike the start screen's web links.
        assertEquals("market://details?id=com.example.videocutter", next(exit).getDataString());

        exit.findViewById(R.id.exit_no).performClick();
        Intent no = next(exit);
        assertEquals(HDD_TapToStartActivity.class.getName(), no.getComponent().getClassName());
        // CLEAR_TOP brings back a start screen that is already on the stack rather than stacking a
        // second one.
        assertTrue((no.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        exit.findViewById(R.id.exit_yes).performClick();
        // Yes finishes the exit screen.
        assertTrue(exit.isFinishing());
    }
}
