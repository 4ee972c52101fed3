/*
 * Turns a post link into a saved video. getVideoId takes the post code from the link.
 * DownloadVideo then, on a new thread, reads the post's page, finds the og:video meta tag,
 * resolves its content against the link, and streams those bytes into CODE.mp4 in
 * createDirectory's folder. The outcome is shown as a toast on the main thread, and a
 * Main2Activity context also gets its file list refreshed. A link with no code is reported at
 * once, and no thread starts.
 */
package com.eldevex.hdvideo.downloderr;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.eldevex.hdvideo.Interfaces.VideoDownloader;
import com.eldevex.hdvideo.Main2Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Saves a post's video: the page at the link names the video's address in its og:video meta tag,
 * and the bytes there are saved as CODE.mp4 in the app's folder.
 */
public class InstagramVideoDownloader implements VideoDownloader {

    private static final Pattern POST_CODE = Pattern.compile("/(?:p|reel|tv)/([\\w-]+)");
    /**
     * Matches only when property comes before content inside the tag. Group 1 is the raw attribute
     * value, with no HTML entities decoded.
     */
    private static final Pattern OG_VIDEO = Pattern.compile("<meta[^>]*property=\"og:video\"[^>]*content=\"([^\"]+)\"");

    private final Context context;
    private final String url;

    public InstagramVideoDownloader(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * The app's own folder on shared storage, which needs no permission.
     */
    @Override
    public String createDirectory() {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /**
     * The post's code from .../p/CODE/, .../reel/CODE/ or .../tv/CODE/, or null.
     */
    @Override
    public String getVideoId(String url) {
        Matcher matcher = POST_CODE.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    @Override
    public void DownloadVideo() {
        final String code = getVideoId(url);
        // Checked on the calling thread, so a bad link shows its toast without touching the
        // network or the folder.
        if (code == null) {
            Toast.makeText(context, "Enter a post's link", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                // The name depends only on the code, so downloading the same post again writes to
                // the same file.
                File file = new File(createDirectory(), code + ".mp4");
                try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
                    // A horizon of 0 lets the scan run through the whole page until the first
                    // match.
                    if (page.findWithinHorizon(OG_VIDEO, 0) == null) {
                        message = "No video in this post";
                    } else {
                        // page.match() holds the result of the find above. The two-argument URL
                        // resolves a relative content value against the post link, and an absolute
                        // value stands on its own.
                        try (InputStream in = new URL(new URL(url), page.match().group(1)).openStream()) {
                            save(in, file);
                        }
                        message = "Video saved: " + file.getName();
                    }
                } catch (IOException e) {
                    // Any network or file error ends up here, including the FileNotFoundException
                    // that openStream throws for a missing page.
                    message = "Download failed: " + e.getMessage();
                }
                final String text = message;
                // Toasts and views may be touched only on the main thread, so the report is posted
                // to its looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                        if (context instanceof Main2Activity) {
                            ((Main2Activity) context).showFiles();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * A transfer that breaks off leaves no part of the file behind.
     */
    private static void save(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream. Stopping on 0 as well ends the loop
            // without writing anything more.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
    }
}
