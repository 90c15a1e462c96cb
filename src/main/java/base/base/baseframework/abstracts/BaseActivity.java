package base.base.baseframework.abstracts;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import base.base.baseframework.Utils;

/**
 * This is BaseActivity which will be activity manager for one Activity.<br/>
 * This will set the fragment managers which will handle set of fragments.
 *
 */
public abstract class BaseActivity extends AppCompatActivity {

	protected BaseFragmentNavigationManager fragmentNavigationManager;
	protected LayoutInflater mInflater;
    protected SharedPreferences sharedPreferences;

	/**
	 * it will activity name for log's
	 */
	protected static String TAG;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(this);
		// Set only here, so subclasses can use sharedPreferences only after calling
		// super.onCreate.
		sharedPreferences = Utils.getSharedPreferrence(this);

		// TAG is static and shared by every subclass, so each onCreate overwrites it with that
		// activity's simple class name.
		TAG = getClass().getSimpleName();
	}

	public abstract void setFragmentNavigationManager(BaseFragmentNavigationManager navigationManager);

}
