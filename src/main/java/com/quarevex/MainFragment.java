/*
 * Runs the home screen, from which the user takes a photo or picks one from the gallery and opens
 * it in the Adobe image editor. onActivityResult stores the picked path in imagePath before
 * editImage reads it, and later stores the editor's output in aviaryImage. That output path goes
 * to SaveFragment as the "image" argument. onBack, called by the activity on a back press, deletes
 * the edited file and the whole temp folder around the exit alert.
 */
package com.quarevex;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.torvitix.smooth.snap.MainActivity;
import com.torvitix.smooth.snap.R;
import com.imagepick.FragmentPick;
import com.imagepick.GetUriPath;
import com.imagepick.SaveImage;
import com.utils.Alert;
import com.utils.AnimationUtils;
import com.utils.Debug;
import com.utils.RefreshAddDeleteImage;
import com.utils.StaticStores;
import com.utils.UtilityStore;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class MainFragment extends Fragment implements View.OnClickListener{
	String TAG="MainFragment";
	/**
	 * Order matters: indices 1, 2 and 0 (rate, share, more) are used below as the animation
	 * sequence.
	 */
	int [] btnIds={R.id.more_btn,R.id.rate_btn,R.id.share_btn,R.id.camera_btn,R.id.gallery_btn};
	MainActivity activity;
	Fragment fragment;
	String imagePath;
	String aviaryImage;
	String manufacturer;
	String model;
	ArrayList<View> viewList=new ArrayList<View>();
	AnimatorSet set;
	@SuppressLint("NewApi")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		activity=(MainActivity)getActivity();
		activity.initBannerAd();
		fragment=this;
		// The build manufacturer and model are passed to FragmentPick and checked again when the
		// camera result arrives.
		manufacturer = android.os.Build.MANUFACTURER;
		model = android.os.Build.MODEL;
		for(int id:btnIds){
			activity.findViewById(id).setOnClickListener(this);
		}

		// The order added here is the order of the animators that sequenceAnimation returns.
		viewList.add(activity.findViewById(btnIds[1]));
		viewList.add(activity.findViewById(btnIds[2]));
		viewList.add(activity.findViewById(btnIds[0]));
		set=new AnimatorSet();

		ArrayList<Animator> animList=AnimationUtils.sequenceAnimation(viewList,300,300,0.2f,1.0f);
		// The animators are started together, so any staggering between the three buttons comes
		// from the animators themselves.
		set.playTogether(animList);
		set.start();


	}
	@Override
	public void onResume() {
		super.onResume();
		// The same AnimatorSet from onViewCreated is restarted on every resume, which replays the
		// button animation each time the screen returns.
		set.start();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_fragment_layout, container,false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera_btn:
			FragmentPick.clickCameraAccept(fragment, manufacturer, model, StaticStores.FROM_CAMERA);
			break;
		case R.id.gallery_btn:
			FragmentPick.pickFromGallery(fragment,StaticStores.FROM_GALLERY);
			break;
		case R.id.more_btn:
			UtilityStore.moreapps(activity, StaticStores.publisherName);
			break;
		case R.id.rate_btn:
			UtilityStore.rate(activity);
			break;
		case R.id.share_btn:
			UtilityStore.share(activity);
			break;

		default:
			break;
		}

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An interstitial is requested for every result, including cancelled ones; MainActivity's
		// listener shows it once it has loaded.
		activity.requestNewInterstitial();
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not RESULT_OK are ignored, so imagePath keeps its previous value.
		if(resultCode==activity.RESULT_OK){
			if(requestCode==StaticStores.FROM_CAMERA){
				// This device returns the captured image through the result intent
				if (manufacturer.equals("LGE") && model.equals("LG-P970")) {
					Uri u = data.getData();
					imagePath = GetUriPath.getRealPathFromURI(activity, u);
				} else{
					// The path is rebuilt from the same folder, name and extension arguments
					// ("temp", "jpg", "temp") rather than read from the intent.
					imagePath = SaveImage.getFilePath(activity, "temp", "jpg", "temp");
				}

				editImage();
			}else if(requestCode==StaticStores.FROM_GALLERY){
				Uri imageUri=data.getData();
				imagePath=GetUriPath.getRealPathFromURI(activity, imageUri);
				editImage();
			}else if(requestCode==StaticStores.IMAGE_FROM_AVIARY){

				Uri imageUri=data.getData();
				// Kept in a field so that onBack can delete the edited file later.
				aviaryImage=GetUriPath.getRealPathFromURI(activity, imageUri);
				Debug.showLogWithCustomTag(TAG, "imagePath", aviaryImage);
				// Posting defers the transaction to a later main-thread message, after
				// onActivityResult has returned.
				new Handler().post(new Runnable() {
					@Override
					public void run() {

						Bundle bundle=new Bundle();
						// SaveFragment reads the path back under this same "image" key.
						bundle.putString("image", aviaryImage);
						SaveFragment saveFragment=new SaveFragment();
						FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
						saveFragment.setArguments(bundle);

						transaction.setCustomAnimations(R.anim.enter,R.anim.exit,R.anim.pop_enter,R.anim.pop_exit);
						activity.changeScreen(saveFragment, transaction,"saveFragment");
					}
				});
			}
		}

	}
	/**
	 * A null path only shows a toast; otherwise the editor's result comes back to onActivityResult
	 * as IMAGE_FROM_AVIARY.
	 */
	private void editImage() {
		if (imagePath != null) {

			Uri imageUri=Uri.parse(imagePath);
			Intent imageEditorIntent = new AdobeImageIntent.Builder(getContext())
					.setData(imageUri).build();

			startActivityForResult(imageEditorIntent, StaticStores.IMAGE_FROM_AVIARY);



		} else {
			Toast.makeText(activity,R.string.blank_image_toast, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Both branches show the exit alert; the only difference is that a leftover edited file is
	 * deleted first. The temp folder is removed afterwards in either case.
	 */
	public void onBack() {

		if(aviaryImage!=null){
			File f=new File(aviaryImage);


			if (f.exists()) {
				f.delete();
			}

			Alert.exitAlert(activity);
		}else{
			Alert.exitAlert(activity);
		}

		String tempFolder=SaveImage.getDirectoryPath(activity, "temp");
		File tempFile=new File(tempFolder);
		if(tempFile.exists()){
			DeleteRecursive(tempFile);
			Debug.showLogWithCustomTag(TAG, "delete temp");
		}

	}
	/**
	 * Depth first: each child is deleted and its media reference removed before the parent,
	 * because a directory can only be deleted once it is empty.
	 */
	public void DeleteRecursive(File fileOrDirectory) {
		
		    if (fileOrDirectory.isDirectory())
		        for (File child : fileOrDirectory.listFiles()){
		            DeleteRecursive(child);
		            RefreshAddDeleteImage.deleteImageRefernce(activity, child.getAbsolutePath());
		        }

		    fileOrDirectory.delete();
		}



}
