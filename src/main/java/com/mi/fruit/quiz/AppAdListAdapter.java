/*
 * Adapts a JSONArray of app objects to list rows inflated from R.layout.row_app, filling each
 * row's two text views from the object's "name" and "package" fields. Every row is given the fixed
 * height itemSize. getItem returns the JSONObject at the index, and the item id is simply the
 * position.
 */
package com.mi.fruit.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/** The rows of the exit dialog: one of the maker's apps each, its package held in appPackage. */
public class AppAdListAdapter extends BaseAdapter {

    private final Context context;
    private final JSONArray apps;
    /**
     * Row height in pixels, applied to every row in getView.
     */
    private final int itemSize;

    public AppAdListAdapter(Context context, JSONArray apps, int itemSize) {
        this.context = context;
        this.apps = apps;
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        // An empty array gives an empty list.
        return apps.length();
    }

    @Override
    public Object getItem(int position) {
        return apps.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating against parent without attaching it lets the row take layout params suited to
        // the list, while the list adds the row itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.row_app, parent, false);
        // Set on recycled rows too, so a reused row keeps the itemSize height.
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemSize));
        JSONObject app = apps.optJSONObject(position);
        ((TextView) row.findViewById(R.id.appName)).setText(app.optString("name"));
        ((TextView) row.findViewById(R.id.appPackage)).setText(app.optString("package"));
        return row;
    }
}
