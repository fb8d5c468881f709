/*
 * Hosts every screen in R.id.container and records the one on show in currentFragment through
 * changeScreen. onBackPressed hands the back key to that fragment. It also owns the interstitial
 * that MainFragment requests, shown by the listener when it loads, and the banner that
 * MainFragment asks it to load.
 */
package com.torvitix.smooth.snap;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.quarevex.MainFragment;
import com.quarevex.SaveFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.utils.Debug;
import com.utils.LayoutUtils;

public class MainActivity extends FragmentActivity  {
	/**
	 * Copied into Debug.isDebug in onCreate.
	 */
	boolean isDebug=true;
	String TAG="MainActivity";
	/**
	 * This is set only by changeScreen. onBackPressed casts anything that is not a SaveFragment to
	 * MainFragment, so only these two types may be passed in.
	 */
	Fragment currentFragment;
	InterstitialAd mInterstitialAd;
	Activity activity;

	public void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("F853E9B8F915E35D3D85EA615FFC1924")
				.build();

		// mInterstitialAd exists only after initAd, which onCreate runs before any fragment is
		// added.
		mInterstitialAd.loadAd(adRequest);
	}

	public void initBannerAd() {
		AdView mAdView = findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder()

				.addTestDevice("F853E9B8F915E35D3D85EA615FFC1924")
				.build();
		mAdView.loadAd(adRequest);
	}

	private void initAd() {


		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.INTERESTIAL_AD_UNIT_ID));

		// Show the interstitial as soon as it has finished loading
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (mInterstitialAd != null) {
					mInterstitialAd.show();
				}
			}
		});

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Debug.isDebug=isDebug;
		initAd();
		activity=this;
		LayoutUtils.setContext(activity);
		MainFragment mainFragment=new MainFragment();
	FragmentTransaction	transaction = getSupportFragmentManager().beginTransaction();
	changeScreen(mainFragment, transaction,"helpFragment");

	}
	public void changeScreen(Fragment fragment,FragmentTransaction transaction,String TAG){
		currentFragment=fragment;
		// The commit is asynchronous, but currentFragment is updated at once, so back presses
		// reach the new fragment right away.
		transaction.replace(R.id.container, currentFragment,TAG).commit();
	}

	@Override
	public void onBackPressed() {
		if(currentFragment instanceof SaveFragment){
			SaveFragment saveFragment=(SaveFragment)currentFragment;
			saveFragment.onBackClick();
		}else{
			MainFragment mainFragment=(MainFragment)currentFragment;
			mainFragment.onBack();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
