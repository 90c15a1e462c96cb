package base.base.baseframework.abstracts;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.base.baseframework.OnFragmentInteractionListener;
import base.base.baseframework.R;

/**
 * This is BaseFragmentNavigationManager extended by fragment
 * navigation managers.
 * 
 */
public abstract class BaseFragmentNavigationManager implements OnFragmentInteractionListener {

	protected FragmentManager fragmentManager;
	protected FragmentActivity activity;

	/**
	 * Must run before any show or pop call, because fragmentManager is null until then.
	 */
	public void setActivity(AppCompatActivity activity) {
		this.activity = activity;
		this.fragmentManager = activity.getSupportFragmentManager();
	}

	/**
	 * Use this method to show fragment
	 *
	 * @param layoutContainer
	 *            fragment container where it should replace or add
	 * @param fragment
	 *            fragment to add or replace
	 * @param TAG
	 *            tag
	 * @param animation
	 *            type of animation
	 * @param toAdd
	 *            if should be added.
	 */
	public void showFragment(int layoutContainer, Fragment fragment, String TAG, int animation, boolean toAdd) {
		// Defaults to adding the transaction to the back stack.
		showFragment(layoutContainer, fragment, TAG, animation, toAdd, true);
	}

	/**
	 * Use this method to show fragment
	 *
	 * @param layoutContainer
	 *            fragment container where it should replace or add
	 * @param fragment
	 *            fragment to add or replace
	 * @param TAG
	 *            tag
	 * @param animation
	 *            type of animation
	 * @param toAdd
	 *            if should be added.
	 * @param addToBackStack
	 *            add to stack or for popup window will not add
	 */
	public void showFragment(int layoutContainer, Fragment fragment, String TAG, int animation, boolean toAdd,
			boolean addToBackStack) {
		// Defaults to hiding no fragment.
		showFragment(layoutContainer, fragment, TAG, animation, toAdd, addToBackStack, null, false);
	}

	/**
	 * Use this method to show fragment
	 *
	 * @param layoutContainer
	 *            fragment container where it should replace or add
	 * @param fragment
	 *            fragment to add or replace
	 * @param TAG
	 *            tag
	 * @param animation
	 *            type of animation
	 * @param toAdd
	 *            if should be added.
	 * @param addToBackStack
	 *            add to stack or for popup window will not add
	 * @param fragmentToHide
	 *            fragment will be hide
	 * @param shouldHide
	 *            if fragment should hide
	 */
	public void showFragment(int layoutContainer, Fragment fragment, String TAG, int animation, boolean toAdd,
			boolean addToBackStack, Fragment fragmentToHide, boolean shouldHide) {

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		// 0 and any value other than 1 or 2 apply no animation; 1 fades; 2 slides, with separate
		// enter, exit and back-navigation animations.
		if (animation == 0) {
			// No animation
		} else if (animation == 1) {
			fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (animation == 2) {
			fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out, R.anim.push_left_in,
					R.anim.push_right_out);
		}

		if (toAdd) {
			fragmentTransaction.add(layoutContainer, fragment, TAG);
		} else {
			fragmentTransaction.replace(layoutContainer, fragment, TAG);
		}

		if (addToBackStack) {
			// Back stack entries are named by the fragment's class name, not by TAG.
			fragmentTransaction.addToBackStack(fragment.getClass().getName());
		}

		// fragmentToHide is read only when shouldHide is true.
		if (shouldHide) {
			fragmentTransaction.hide(fragmentToHide);
		}

		// commit throws once the activity state has been saved, and a transaction can be committed
		// only once, so a saved state takes commitAllowingStateLoss at once; it applies the change,
		// which can be lost if the activity is later restored.
		try {
			if (fragmentManager.isStateSaved()) {
				fragmentTransaction.commitAllowingStateLoss();
			} else {
				fragmentTransaction.commit();
			}
		} catch (Exception e) {
			Log.d("1ST fragmentTransaction", "fragmentTransaction not success " + e.toString());
			try {
				fragmentTransaction.commitAllowingStateLoss();
			} catch (Throwable e1) {
				Log.d("2ND fragmentTransaction", "fragmentTransaction not success " + e1.toString());
			}
		}

	}

	/**
	 * Pop back fragment stack.
	 */
	public void popBackFragmentStack() {
		// The pop is queued and happens after this method returns.
		getFragmentManager().popBackStack();
	}

	/**
	 * Pop back fragment stack immediate.
	 */
	public void popBackFragmentStackImmediate() {
		// Does nothing on an empty back stack; unlike popBackFragmentStack, the pop runs before
		// this returns.
		if (getFragmentManager().getBackStackEntryCount() > 0)
			getFragmentManager().popBackStackImmediate();
	}

	public  FragmentManager getFragmentManager(){
	    return this.fragmentManager;
    }
}
