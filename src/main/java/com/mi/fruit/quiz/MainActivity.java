/*
 * Serves as the app's start screen. It runs full screen, loads a banner ad when a resource flag
 * allows it, and starts AppFeedTask when the network is up. Its three buttons open LevelActivity,
 * the store page, or a share chooser. Pressing back never closes the screen directly; it builds an
 * exit dialog that lists AppUtil.moreApps when that list is non-null. The banner's pause, resume
 * and destroy calls follow the activity lifecycle.
 */
package com.mi.fruit.quiz;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

	private Button btnStart, btnRate, btnShare;

	/**
	 * Stays null when isBannerVisible is false, which is why every lifecycle method checks it
	 * before use.
	 */
	private AdView mAdView;
	/**
	 * Back never finishes the activity here; only the dialog's Exit button calls finish().
	 */
	@Override
	public void onBackPressed() {
		showCustomDialog();
	}
	

	/**
	 * Reassigned each time the exit dialog is built.
	 */
	private ListView listApp;

	/** Called when the activity is first created. */

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);


		setContentView(R.layout.main);

		MobileAds.initialize(this, getString(R.string.admob_app_id));
		if (getResources().getBoolean(R.bool.isBannerVisible)) {
			// Banner ad initialized and loaded
			try {
				mAdView = this.findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				// Offline, the banner is hidden but loadAd still runs; any exception is printed so
				// the screen still comes up.
				if (AppUtil.isNetworkAvailable(this)) {
					mAdView.setVisibility(View.VISIBLE);
				}else {
					mAdView.setVisibility(View.GONE);
				}
				mAdView.loadAd(adRequest);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The feed task is started only when a network is available at creation.
		if (AppUtil.isNetworkAvailable(this)) {
			new AppFeedTask(MainActivity.this).execute();
		}
		
		AppUtil.isgetImages(this);

		btnStart = findViewById(R.id.buttonStart);
		btnRate = findViewById(R.id.buttonRate);
		btnShare = findViewById(R.id.buttonShare);

		TextView titleTextView = findViewById(R.id.info_text);
		
		  TextView titleTextView1 = findViewById(R.id.info_text1);
			// Throws at runtime if the font file is missing from assets.
			Typeface custom_font = Typeface.createFromAsset(getAssets(),
					"JoeJack.ttf");
		
		titleTextView.setTypeface(custom_font);
		titleTextView1.setTypeface(custom_font);
		btnStart.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent activityName = new Intent(MainActivity.this,
						LevelActivity.class);
				startActivity(activityName);
			}
		});

		btnRate.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Built from the package name, so package com.mi.fruit.quiz gives
				// ...details?id=com.mi.fruit.quiz.
				String applink = "https://play.google.com/store/apps/details?id="
						+ getPackageName();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(applink));
				startActivity(intent);

			}
		});

		btnShare.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				String myPostMessage = "Hey! Check out this "+ getResources().getString(R.string.app_name) + " :" + " \n"
						+ "https://play.google.com/store/apps/details?id="
						+ getPackageName();
				String mypostSubject = getResources().getString(R.string.app_name);

				Intent myIntent = new Intent(Intent.ACTION_SEND);
				myIntent.setType("text/plain");
				myIntent.putExtra(Intent.EXTRA_TEXT, myPostMessage);
				myIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						mypostSubject);
				// Wrapping the intent in a chooser shows the app picker each time.
				startActivity(Intent.createChooser(myIntent, "Share Via"));
			}
		});
	}

	@Override
	public void onDestroy() {
		// Released before super so the ad is torn down while the activity still exists.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();

	}

	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// Resumed after super, the reverse of onPause, which pauses before super.
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}

	}
	
	public void showCustomDialog() {

		// A new dialog is built on every back press.
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);

		// dialog without a title bar
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		final View customDialog = LayoutInflater.from(this).inflate(
				R.layout.dialog_exit, null);

		View affilatesLabel = customDialog.findViewById(R.id.textView1);
		listApp = customDialog.findViewById(R.id.listView);
		
		// The label and list are shown only when the app list is non-null; otherwise both are
		// hidden.
		if(AppUtil.moreApps != null) {
		listApp.setVisibility(View.VISIBLE);
			Display display = this.getWindowManager().getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);
			// Each row is an eighth of screen height, e.g. 1920 px gives 240 px rows.
			int itemsize = outMetrics.heightPixels / 8;
		listApp.setAdapter(new AppAdListAdapter(this,AppUtil.moreApps,itemsize));
		affilatesLabel.setVisibility(View.VISIBLE);
		}else {
			listApp.setVisibility(View.GONE);
			affilatesLabel.setVisibility(View.GONE);
		}

		Button btnExit = customDialog.findViewById(R.id.btn_exit);
		Button btnCancel = customDialog.findViewById(R.id.btn_cancel);
		Button btnMoreApps = customDialog.findViewById(R.id.btn_moreapps);

		// One listener serves all three buttons and dispatches by view id.
		OnClickListener l= new OnClickListener() {
		public void onClick(View v) {

		switch (v.getId()) {

			case R.id.btn_cancel:

				dialog.dismiss();
				break;
			case R.id.btn_exit:

				dialog.dismiss();
				// The dialog is dismissed before finishing so it does not outlive the activity.
				finish();
				break;
			case R.id.btn_moreapps:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(AppUtil.moreAppsUrl));
				startActivity(intent);
				break;
	      }//switch
       }
      };
       btnExit.setOnClickListener(l);
       btnCancel.setOnClickListener(l);
       btnMoreApps.setOnClickListener(l);
       
       // Set even when the list is hidden, which is harmless since hidden rows get no clicks.
       listApp.setOnItemClickListener(new OnItemClickListener() {

		@Override
			public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
			
				// The package comes from the row's appPackage TextView, so the adapter must fill
				// that view.
				String appName = ((TextView) v.findViewById(R.id.appPackage)).getText().toString();
			String applink = "https://play.google.com/store/apps/details?id="+appName;
  		  Intent intent = new Intent(Intent.ACTION_VIEW);
  		  intent.setData(Uri.parse(applink));
  		  startActivity(intent);
			}
			 });

		dialog.setContentView(customDialog);
		dialog.show();
	}
	
}
