package base.base.baseframework.abstracts;

import android.app.Activity;

/**
 * This Class is Base api manager class
 * <p/>
 */
public class BaseAPIManager {

    /**
     * Stays null until setActivity is called; nothing else here assigns it.
     */
    public Activity activity;

    /**
     * Set  current activity context
     *
     * @param activity
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
