/*
 * Runs Main2Activity under Robolectric and drives it as a user would: the pager's pages, pasting a
 * link, downloads from a local stub server, and the saved-files list with its row buttons and
 * popup menu. Each test builds a new activity and takes the folder the activity lists. Helpers
 * write files there, refresh and lay out the list, open a row's menu and wait for a download's
 * toast. Work posted to the main looper runs only when idle() is called, so most steps are
 * followed by it.
 */
package com.eldevex.hdvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldevex.hdvideo.downloderr.InstagramVideoDownloader;
import com.eldevex.hdvideo.frgmnet.GuideFrgment;
import com.eldevex.hdvideo.frgmnet.HomeFragment;
import com.eldevex.hdvideo.helper.InstaMyAdapter;
import com.eldevex.hdvideo.helper.MyAdapter;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The main screen's pages, the download, and the list of saved files.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The stub server's folder of post videos. JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder posts = new TemporaryFolder();

    private Main2Activity activity;
    private File folder;

    @Before
    public void setUp() {
        // Picasso is set up through its content provider, so that provider is registered before
        // the activity is built.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.eldevex.hdvideo.com.squareup.picasso");
        // Sends the same MEDIA_TYPE extra that the start screen sends.
        activity = Robolectric.buildActivity(Main2Activity.class, new Intent().putExtra("MEDIA_TYPE", "video")).setup().get();
        // The same folder the activity lists, obtained the same way.
        folder = new File(new InstagramVideoDownloader(activity, "").createDirectory());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File save(String name) throws Exception {
        File file = new File(folder, name);
        // The content does not matter here. The list works only from the file's name.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    /** Shows the folder's files again, as coming back to the screen does, and lays the list out. */
    private RecyclerView list() {
        // showFiles only notifies the adapter. The rows are bound once idle() lets the layout run.
        activity.showFiles();
        idle();
        return activity.findViewById(R.id.files);
    }

    private static View row(RecyclerView list, int position) {
        // Returns null for a position that is not laid out, which is why tests reading several
        // rows ask for a tall screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the row's menu: item 0 is Play, 1 Share and 2 Delete. */
    private ListView openMenu(View row) {
        row.findViewById(R.id.menu).performClick();
        idle();
        // The menu is the list inside the most recent popup window.
        return (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void choose(ListView menu, int item) {
        // Passes the item's own view, its position and an id equal to the position, as a real tap
        // would.
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, item);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    private void download(String link) throws InterruptedException {
        // Cleared first, so the wait below can tell this download's toast from an earlier one.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.webobo)).setText(link);
        activity.findViewById(R.id.btnshow).performClick();
        // Polls up to 200 × 50 ms = 10 s. Each idle() lets the report that the worker posted to
        // the main looper show its toast.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void mainScreenHoldsDownloadAndGuidePages() {
        // Page 0 is titled Download from R.string.home. Both fragments exist after setup because
        // the pager also creates the page next to the current one.
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Download", pager.getAdapter().getPageTitle(0));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof GuideFrgment);
        assertNotNull(activity.findViewById(R.id.files));
    }

    @Test
    public void pasteCopiesClipboardIntoLinkField() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "http://127.0.0.1:1/p/XYZ/"));
        activity.findViewById(R.id.btnforpaste).performClick();
        assertEquals("http://127.0.0.1:1/p/XYZ/", ((EditText) activity.findViewById(R.id.webobo)).getText().toString());
        clipboard.setPrimaryClip(ClipData.newRawUri("image", Uri.parse("content://media/1")));
        activity.findViewById(R.id.btnforpaste).performClick();
        assertEquals("http://127.0.0.1:1/p/XYZ/", ((EditText) activity.findViewById(R.id.webobo)).getText().toString());
    }

    @Test
    public void downloadSavesPostVideoAndListsIt() throws Exception {
        byte[] video = new byte[20000];
        // Seed 7 gives the same 20000 bytes on every run.
        new Random(7).nextBytes(video);
        Files.write(new File(posts.getRoot(), "Ab_c-1.mp4").toPath(), video);
        // The stub runs as a separate Java process, serving the posts folder on port 0, meaning
        // any free port. The test takes the stub's address from the first line of its output.
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/PostServer.java", "0", posts.getRoot().getPath()).redirectErrorStream(true).start();
        try {
            String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            Matcher address = Pattern.compile("http://127\\.0\\.0\\.1:\\d+").matcher(line);
            assertTrue(line, address.find());

            // The code pattern ignores the query, so the saved file is Ab_c-1.mp4.
            download(address.group() + "/reel/Ab_c-1/?utm_source=copy");
            assertEquals("Video saved: Ab_c-1.mp4", ShadowToast.getTextOfLatestToast());
            assertArrayEquals(video, Files.readAllBytes(new File(folder, "Ab_c-1.mp4").toPath()));
            RecyclerView list = activity.findViewById(R.id.files);
            // The refresh posted with the toast has already run. idle() lays out the new row.
            idle();
            assertEquals("Ab_c-1", title(row(list, 0)));

            // The stub has no page for this code, so the fetch fails and nothing is written: the
            // folder still holds only Ab_c-1.mp4.
            download(address.group() + "/p/missing/");
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download failed"));
            assertEquals(1, folder.list().length);
        } finally {
            // Stopped in finally, so a failed assertion does not leave the process running.
            server.destroy();
        }
    }

    @Test
    public void emptyOrCodelessLinkIsToldAndSavesNothing() throws Exception {
        // An empty link, and a link with no /p/, /reel/ or /tv/ part, are both stopped before any
        // thread or file is made.
        download("");
        assertEquals("Enter a post's link", ShadowToast.getTextOfLatestToast());
        download("http://127.0.0.1:1/explore/");
        assertEquals("Enter a post's link", ShadowToast.getTextOfLatestToast());
        assertEquals(0, folder.list().length);
    }

    @Test
    public void postCodeIsReadFromPostReelAndTvLinks() {
        InstagramVideoDownloader downloader = new InstagramVideoDownloader(activity, "");
        assertEquals("B1x", downloader.getVideoId("https://host/p/B1x/"));
        assertEquals("C_2-y", downloader.getVideoId("https://host/reel/C_2-y/?igsh=abc"));
        assertEquals("D3", downloader.getVideoId("https://host/tv/D3"));
        // /stories/ is not one of the code paths, so the result is null.
        assertNull(downloader.getVideoId("https://host/stories/D3/"));
    }

    @Test
    public void guideShowsHowTo() {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        idle();
        // The guide page's root view is itself a TextView.
        TextView guide = (TextView) activity.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(activity.getString(R.string.guide_text), guide.getText().toString());
        assertEquals(View.VISIBLE, guide.getVisibility());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void savedFilesShowByKind() throws Exception {
        // The names sort as clip, movie, pic, song, which gives the row positions used below.
        ArrayList<File> files = new ArrayList<>(Arrays.asList(save("clip.mp4"), save("movie.rmvb"), save("pic.png"), save("song.mp3")));
        RecyclerView list = list();
        assertEquals(4, list.getAdapter().getItemCount());
        View clip = row(list, 0);
        View movie = row(list, 1);
        View pic = row(list, 2);
        View song = row(list, 3);
        assertEquals("clip", title(clip));
        assertEquals("song", title(song));
        // Both video kinds, mp4 and rmvb, have a Glide target on their image.
        assertNotNull(clip.findViewById(R.id.imageView).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        assertNotNull(movie.findViewById(R.id.imageView).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        // A picture hides the player icon. An mp3 shows it and hides the other icon.
        assertEquals(View.GONE, pic.findViewById(R.id.playericon).getVisibility());
        assertEquals(View.GONE, song.findViewById(R.id.iconplayer).getVisibility());
        assertEquals(View.VISIBLE, song.findViewById(R.id.playericon).getVisibility());

        // A row reused for another kind of file shows that kind's icons.
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{list.getAdapter(), new MyAdapter(activity, files)}) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, 2);
            adapter.bindViewHolder(holder, 0);
            // After rebinding to the mp4, the player icon is visible again and the other icon
            // keeps no drawable from the picture.
            assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.playericon).getVisibility());
            assertNull(((ImageView) holder.itemView.findViewById(R.id.iconplayer)).getDrawable());
        }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void tapsBeforeRelayoutActOnTheirOwnFile() throws Exception {
        // One pass uses the screen's own adapter, the other a MyAdapter over a, b and c.
        for (boolean screenAdapter : new boolean[]{true, false}) {
            File a = save("a.mp4"), b = save("b.mp4"), c = save("c.mp4");
            RecyclerView list = list();
            if (!screenAdapter) {
                list.setAdapter(new MyAdapter(activity, new ArrayList<>(Arrays.asList(a, b, c))));
                idle();
            }
            // Row b's view is kept across the deletions, and c's menu is opened before any
            // deletion.
            View rowB = row(list, 1);
            ListView menu = openMenu(row(list, 2));
            // Deleting a shifts b and c before any relayout. The assertions then expect b's delete
            // button and b's row tap to do nothing, while the Delete chosen from the menu opened
            // earlier on c still deletes c.
            row(list, 0).findViewById(R.id.delete_video).performClick();
            rowB.findViewById(R.id.delete_video).performClick();
            rowB.performClick();
            choose(menu, 2);
            idle();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(b.exists());
            assertFalse(c.exists());
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("b", title(row(list, 0)));
            // Removes b by hand, so the next pass starts again from three new files.
            assertTrue(b.delete());
        }
    }

    @Test
    public void titleIsNameBeforeFirstDotCutTo25() {
        TextView title = new TextView(activity);
        InstaMyAdapter adapter = new InstaMyAdapter(activity, new ArrayList<File>());
        adapter.setTrimmedTitle(title, "abcdefghijklmnopqrstuvwxyz0123.mp4");
        assertEquals("abcdefghijklmnopqrstuvwxy", title.getText().toString());
        adapter.setTrimmedTitle(title, "holiday.clip.mp4");
        assertEquals("holiday", title.getText().toString());
    }

    @Test
    public void playOpensFileInPlayer() throws Exception {
        File clip = save("clip.mp4");
        row(list(), 0).findViewById(R.id.play_video).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(clip), play.getData());
        // The type comes from the .mp4 extension.
        assertEquals("video/mp4", play.getType());
    }

    @Test
    public void shareSendsFileThroughChooser() throws Exception {
        File clip = save("clip.mp4");
        RecyclerView list = list();
        // As on a device, a file link may leave the app only after the share lifts that rule.
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        // Item 1 of the menu is Share. Both the menu and the row's share button must reach a
        // chooser that wraps a send intent carrying the file's URI.
        choose(openMenu(row(list, 0)), 1);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        row(list, 0).findViewById(R.id.share_video).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(clip), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteFromRowAndMenuRemovesFileAndRow() throws Exception {
        File clip = save("clip.mp4");
        File song = save("song.mp3");
        RecyclerView list = list();
        row(list, 0).findViewById(R.id.delete_video).performClick();
        idle();
        assertFalse(clip.exists());
        assertEquals("File Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("song", title(row(list, 0)));

        ListView menu = openMenu(row(list, 0));
        assertEquals("Delete", menu.getAdapter().getItem(2).toString());
        choose(menu, 2);
        idle();
        assertFalse(song.exists());
        assertEquals(0, list.getAdapter().getItemCount());

        File gone = save("gone.mp4");
        list = list();
        // Deleted outside the app, so the list still shows the file's row.
        assertTrue(gone.delete());
        row(list, 0).findViewById(R.id.delete_video).performClick();
        // The expected text includes the trailing space.
        assertEquals("File Not Deleted ", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
