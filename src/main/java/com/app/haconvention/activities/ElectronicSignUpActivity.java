/*
 * Sign-up screen whose opening fragments depend on DayData's current day number. For -1 and 0 it
 * opens only the sign-up fragment. For 1 and 2 it requests the success fragment first and the
 * sign-up fragment after it. Any other value opens nothing. onActivityResult only forwards to the
 * superclass.
 */
package com.app.haconvention.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.haconvention.R;
import com.app.haconvention.models.DayData;
import com.app.haconvention.utils.FragmentNavigationManager;

public class ElectronicSignUpActivity extends HACBaseActivity {

    /**
     * Public constants for QR code scanning results; nothing in this class reads them.
     */
    public static final int QRCODE_RESULT_OK = 100;
    public static final int QRCODE_REQUEST = 10001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (DayData.getInstance().getTodayNum() == -1) {
            ((FragmentNavigationManager) fragmentNavigationManager).gotoElectronicSignUpFragment();
        } else if (DayData.getInstance().getTodayNum() == 0) {
            ((FragmentNavigationManager) fragmentNavigationManager).gotoElectronicSignUpFragment();
        } else if (DayData.getInstance().getTodayNum() == 2) {
            ((FragmentNavigationManager) fragmentNavigationManager).gotoElectronicSignupSuccessFragment();
            ((FragmentNavigationManager) fragmentNavigationManager).gotoElectronicSignUpFragment();
        } else if (DayData.getInstance().getTodayNum() == 1) {
            ((FragmentNavigationManager) fragmentNavigationManager).gotoElectronicSignupSuccessFragment();
            ((FragmentNavigationManager) fragmentNavigationManager).gotoElectronicSignUpFragment();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
