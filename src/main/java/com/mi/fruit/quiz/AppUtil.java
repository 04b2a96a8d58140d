package com.mi.fruit.quiz;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AppUtil {

    /** The maker's More Apps link, filled by AppFeedTask from the app feed. */
    public static String moreAppsUrl;
    /** The maker's other apps ({"name", "package"} objects), null until AppFeedTask has fetched them. */
    public static JSONArray moreApps;

    /** One Base64 PNG a level, in level order; filled by isgetImages. */
    public static String[] separated;

    public static int intSlectedLvl = 0;

    public static int intDefultHint = 50;
    public static int intReduceHintOne = 5;
    public static int intReduceHintFew = 10;
    public static int intReduceHintSolve = 30;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The level data in assets/levels.txt, one level a line: answer;letter;Base64 PNG picture.
     */
    static List<String[]> levels(Context context) {
        List<String[]> levels = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("levels.txt")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                levels.add(line.split(";"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return levels;
    }

    public static void isgetImages(Context context) {
        List<String[]> levels = levels(context);
        separated = new String[levels.size()];
        for (int i = 0; i < separated.length; i++) {
            separated[i] = levels.get(i)[2];
        }
    }
}
