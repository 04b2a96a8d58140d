package com.mi.fruit.quiz;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the maker's app feed from the URL in R.string.apps_feed_url and fills AppUtil.moreAppsUrl
 * (the More Apps link) and AppUtil.moreApps (the apps). On any failure both stay as they were.
 */
public class AppFeedTask extends AsyncTask<Void, Void, JSONObject> {

    private final String feedUrl;

    public AppFeedTask(Context context) {
        feedUrl = context.getString(R.string.apps_feed_url);
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try (InputStream in = new URL(feedUrl).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject feed) {
        if (feed != null && feed.has("more") && feed.has("apps")) {
            AppUtil.moreAppsUrl = feed.optString("more");
            AppUtil.moreApps = feed.optJSONArray("apps");
        }
    }
}
