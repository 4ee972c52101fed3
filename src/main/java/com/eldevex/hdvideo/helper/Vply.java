/*
 * Starts a view intent for the file's file: URI. Its type is a MIME type guessed from the name's
 * extension, e.g. video/mp4 for clip.mp4.
 */
package com.eldevex.hdvideo.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.net.URLConnection;

/**
 * Opens a saved file in a player app.
 */
public class Vply {
    public static void PlayVid(String path, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), URLConnection.guessContentTypeFromName(path));
        activity.startActivity(intent);
    }
}
