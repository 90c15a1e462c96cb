package base.base.baseframework;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class Utils {
    /**
     * Use this method to get Shared preference instance.
     *
     * @param context
     * @return SharedPreferences
     */
    public static SharedPreferences getSharedPreferrence(Context context) {
        // The file name is the app_name string plus "_shared_pref", so changing app_name switches
        // to a new, empty preferences file.
        return context.getSharedPreferences(context.getResources().getString(R.string.app_name) + "_shared_pref",
                Context.MODE_PRIVATE);
    }

    /**
     * It will Hide soft keyboard if a view currently has focus
     *
     * @param activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide the keyboard from.
        if (activity.getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * It will hide your keyboard if user press any where on screen
     *
     * @param view     of content context
     * @param activity on which activity your ascreen is.
     */
    public static void hideKeyboardOutsideEdittext(View view, final Activity activity) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // EditText views get no listener, so touching a text field keeps the keyboard open.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(activity);
                    // Returning false leaves the touch unconsumed, so clicks and scrolls still
                    // reach the view.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                // Recurses through the whole view tree once; views added after this call get no
                // listener.
                hideKeyboardOutsideEdittext(innerView, activity);
            }
        }
    }
}
