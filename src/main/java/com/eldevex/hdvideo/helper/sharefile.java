/*
 * Builds a send intent whose stream extra is the file's file: URI, with a MIME type guessed from
 * the extension. The intent is wrapped in a chooser titled Share via before it is started.
 */
package com.eldevex.hdvideo.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.net.URLConnection;

/**
 * Sends a saved file to another app through the chooser.
 */
public class sharefile {
    public static void shareFile(String path, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(URLConnection.guessContentTypeFromName(path));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
