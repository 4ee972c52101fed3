/*
 * Reads the promoted apps once, when the app starts, from a raw JSON array of objects with
 * app_name, package_name and app_icon. The result goes into the static arrAdDataStart, which other
 * screens read. Entries are gathered in a local list that is assigned to the field only at the
 * end. After a read or parse error, which is only logged, the entries read before the error are
 * still published.
 */
package com.eldevex.hdvideo;

import android.app.Application;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Reads the promoted apps that the start and exit screens show from res/raw/promoted_apps.json
 * when the app starts.
 */
public class MyApplication extends Application {

    public static ArrayList<AdDataStart> arrAdDataStart = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        ArrayList<AdDataStart> apps = new ArrayList<>();
        try (InputStream in = getResources().openRawResource(R.raw.promoted_apps)) {
            // With the \A delimiter, next() returns the whole resource as one string, which is
            // then parsed as a single JSON array.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject app = array.getJSONObject(i);
                // getString throws JSONException for a missing key, which stops the loop at that
                // entry and skips the rest.
                apps.add(new AdDataStart(app.getString("app_name"), app.getString("package_name"), app.getString("app_icon")));
            }
        } catch (IOException | JSONException e) {
            Log.e("promoted apps", e.toString());
        }
        arrAdDataStart = apps;
    }

    /**
     * Immutable record of one promoted app, set only through the constructor.
     */
    public static class AdDataStart {
        private final String app_name;
        private final String package_name;
        private final String app_icon;

        public AdDataStart(String app_name, String package_name, String app_icon) {
            this.app_name = app_name;
            this.package_name = package_name;
            this.app_icon = app_icon;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        /**
         * A path or address that Glide loads.
         */
        public String getApp_icon() {
            return app_icon;
        }
    }
}
