/*
 * Shows the edited image whose path arrives as the "image" argument, and offers home, share and
 * save buttons. isSaved links saving to leaving: while it is false, going home asks through
 * Alert.saveAlert. Once it is true, onBack deletes the edited file and replaces this screen with a
 * new MainFragment. The fragment keeps its own interstitial, which is shown as soon as each
 * requested ad loads.
 */
package com.quarevex;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.torvitix.smooth.snap.MainActivity;
import com.torvitix.smooth.snap.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.imagepick.SaveImage;
import com.utils.Alert;
import com.utils.Backup;
import com.utils.BitmapUtils;
import com.utils.Debug;
import com.utils.RefreshAddDeleteImage;

import java.io.File;
import java.io.IOException;

public class SaveFragment extends Fragment implements View.OnClickListener{
	String TAG="SaveFragment";
	int [] btnIds={R.id.home_btn,R.id.share_btn,R.id.save_btn};
	String imagePath;
	MainActivity activity;
	ImageView imgView;
	Bitmap bmp;
	SaveFragment fragment;
	/**
	 * Becomes true in saveMethod. It decides which path onBackClick takes and stops a second save.
	 */
	boolean isSaved=false;
	InterstitialAd mInterstitialAd;

	/**
	 * Depends on initAd having created mInterstitialAd, which happens in onViewCreated.
	 */
	public void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("F853E9B8F915E35D3D85EA615FFC1924")
				.build();

		mInterstitialAd.loadAd(adRequest);
	}
	private void initAd() {


		mInterstitialAd = new InterstitialAd(getActivity());
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.INTERESTIAL_AD_UNIT_ID));

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (mInterstitialAd != null) {
					mInterstitialAd.show();
				}
			}
		});

	}
	@SuppressLint("NewApi")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		activity=(MainActivity)getActivity();
		fragment=this;
		initAd();
		imgView=activity.findViewById(R.id.image_view);
		Bundle bundle=getArguments();
		if(bundle!=null){
			imagePath=bundle.getString("image");
			Debug.showLogWithCustomTag(TAG, "imagePath", imagePath);





			// bmp is requested at 600 by 600 and is kept for the share button as well as for
			// display.
			bmp= BitmapUtils.decodeSampledBitmapFromFile(imagePath, 600, 600);

			if(bmp!=null){
				imgView.setImageBitmap(bmp);
			}else{
				Toast.makeText(activity, R.string.image_not_retreive_toast, Toast.LENGTH_SHORT).show();
			}

		}else
		{
			Toast.makeText(activity, R.string.image_not_retreive_toast, Toast.LENGTH_SHORT).show();
		}



		// This also runs when there were no arguments, in which case the logged path is null.
		Debug.showLogWithCustomTag(TAG, "aviary image", imagePath);



		for(int id:btnIds){
			activity.findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.save_fragment_layout, container,false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_btn:
			onBackClick();
			// The ad is requested after onBackClick has already started the alert or the screen
			// change.
			requestNewInterstitial();
			break;
		case R.id.share_btn:
			try {
				// The shared file is the decoded bmp, not the original file, re-encoded as JPEG at
				// quality 100 into the temp folder.
				SaveImage.saveTemporaryImage(activity, bmp, getString(R.string.file_name), "temp", "jpg",Bitmap.CompressFormat.JPEG, 100, false);
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}
			// SaveImage.imagePath is the path written by saveTemporaryImage above, so that call
			// has to come first, and a failed write shares nothing.
			SaveImage.shareImage(activity, SaveImage.imagePath, R.string.mail_subject_text);
			break;
		case R.id.save_btn:
			// An ad is requested on every press, even when the image is already saved.
			requestNewInterstitial();
			if(!isSaved){
				saveMethod();
			}else{
				Toast.makeText(activity, R.string.image_already_save_toast, Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}

	}
	public void saveMethod() {
		// The flag is set before the backup, so a missing file still counts as saved; a failed
		// copy does not.
		isSaved=true;
		String backupfolder=SaveImage.getDirectoryPath(activity,getString(R.string.app_name));
		File f=new File(imagePath);
		if(f.exists()){
			// The result of the backup replaces the flag, so a failed copy makes isSaved false
			// again.
			isSaved=Backup.backup(activity, backupfolder, f, imagePath);
		}

		Toast.makeText(activity, getString(isSaved ? R.string.image_save : R.string.image_not_save_toast), Toast.LENGTH_SHORT).show();
	}
	/**
	 * This is reached both from the home button and from MainActivity.onBackPressed.
	 */
	public void onBackClick() {
		if(isSaved){
			onBack();
		}else{
			Alert.saveAlert(fragment);
		}
	}
	public void onBack() {
		// Only the file at imagePath is deleted here, together with its media reference.
		File f=new File(imagePath);
		if (f.exists()) {
			f.delete();
			RefreshAddDeleteImage.deleteImageRefernce(activity, f.getAbsolutePath());
		}
		MainFragment mainFragment=new MainFragment();
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.animation_enter, R.anim.animation_leave);
		// The new MainFragment goes through onViewCreated again, so its banner and button
		// animation start over.
		activity.changeScreen(mainFragment, transaction,"mainFragment");
	}





}
