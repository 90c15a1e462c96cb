/*
 * Collects a voting passcode and sends the user to a voting question or to a voting result screen.
 * The EditText receives the typed text, and a TextWatcher copies each character into four display
 * TextViews and into the passcodes list. The enter button joins that list into the string sent to
 * getVotingPermission. A successful check saves the passcode in shared preferences under
 * "PASSCODE", and onCreateView reads it back to prefill the boxes on a later visit. goToVotingPage
 * then takes voting data, fetched online or read from cache, and opens either the question for the
 * permitted session or that session's results.
 */
package com.app.haconvention.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.base.baseframework.ApiCallBackListener;
import base.base.baseframework.Utils;

import com.app.haconvention.R;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.VotingData;
import com.app.haconvention.models.VotingPermission;
import com.app.haconvention.models.VotingQuestion;
import com.app.haconvention.models.VotingResult;
import com.app.haconvention.network.ResultCode;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

/**
 * A single onClick handles both the enter button and the four placeholder views, telling them
 * apart by identity and list membership.
 */
public class VotingFragment extends HACBaseFragment implements View.OnClickListener {

    /**
     * The EditText is where typing happens; the four TextViews only show its characters one per
     * box.
     */
    EditText editText;
    View enterButton;
    /**
     * The placeholders and passcodeTextViews lists share indices 0 to 3, and passcodes holds the
     * characters currently typed, rebuilt on every text change.
     */
    ArrayList<View> passcodePlaceholders = new ArrayList<>();
    ArrayList<TextView> passcodeTextViews = new ArrayList<>();
    ArrayList<Character> passcodes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState){


        super.onCreate(savedInstanceState);

        // ADJUST_RESIZE makes the window resize its content area when the soft keyboard opens,
        // rather than letting the keyboard cover it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the view already built keeps the existing layout, and it also keeps the add
        // calls below from appending a second set of views to the lists.
        if (view != null)
            return view;

        view = inflater.inflate(R.layout.fragment_voting, container, false);

        enterButton = view.findViewById(R.id.enter_button);
        editText = view.findViewById(R.id.edittext);

        enterButton.setOnClickListener(this);

        ImageView bg = view.findViewById(R.id.landing_background);

        // The bundled drawable shows at once, then Glide swaps in the theme image, and on a load
        // error it falls back to the same drawable.
        if (LandingData.getInstance() != null) {
            bg.setImageResource(R.drawable.landing_background);
            Glide.with(activity)
                    .load(LandingData.getInstance().getData().getBackground_theme_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.landing_background)
                    .into(bg);
        }

        View passcode1 = view.findViewById(R.id.passcode_placeholder1);
        View passcode2= view.findViewById(R.id.passcode_placeholder2);
        View passcode3 = view.findViewById(R.id.passcode_placeholder3);
        View passcode4 = view.findViewById(R.id.passcode_placeholder4);

        // The order of these adds fixes the index mapping that the text watcher and the prefill
        // loop depend on.
        passcodePlaceholders.add(passcode1);
        passcodePlaceholders.add(passcode2);
        passcodePlaceholders.add(passcode3);
        passcodePlaceholders.add(passcode4);

        TextView passcode1Textview = view.findViewById(R.id.passcode_textview1);
        TextView passcode2Textview= view.findViewById(R.id.passcode_textview2);
        TextView passcode3Textview = view.findViewById(R.id.passcode_textview3);
        TextView passcode4Textview = view.findViewById(R.id.passcode_textview4);

        passcodeTextViews.add(passcode1Textview);
        passcodeTextViews.add(passcode2Textview);
        passcodeTextViews.add(passcode3Textview);
        passcodeTextViews.add(passcode4Textview);

        for (View v : passcodePlaceholders) {

            v.setOnClickListener(this);
        }

        // The saved passcode is written back character by character, so "AB12" fills boxes 0 to 3
        // with A, B, 1, 2 and also fills passcodes. The cursor is then placed at the end so
        // further typing appends.
        String passcodeString = sharedPreferences.getString("PASSCODE", null);

        if (passcodeString != null) {

            passcodeString = sharedPreferences.getString("PASSCODE", null);

            for (int i = 0; i < passcodeString.length(); i++) {

                Character c = passcodeString.charAt(i);
                passcodeTextViews.get(i).setText(c.toString());
                passcodes.add(c);
            }

            editText.setText(passcodeString);
            editText.setSelection(passcodeString.length());
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The keyboard is hidden before any menu action, and true is returned for every item, so
        // each item counts as handled.
        Utils.hideSoftKeyboard(activity);

        switch (item.getItemId()) {

            case android.R.id.home:

                activity.onBackPressed();
                break;
        }

        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Focusing the EditText and requesting the keyboard lets the user type straight away
        // without tapping a box.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        // The watcher is attached after onCreateView's prefill, so the setText there does not fire
        // it; that is why the prefill loop fills passcodes itself.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change rebuilds passcodes from the full text. The second loop clears boxes
                // from index 3 down to the text length: for "12", boxes 0 and 1 show characters
                // and i=3, then i=2 are cleared, and for a length of 4 the loop does not run.
                passcodes.clear();

                for (int i = 0; i < s.length(); i++) {

                    passcodes.add(s.charAt(i));
                    Character c = s.charAt(i);
                    passcodeTextViews.get(i).setText(c.toString());
                }

                for (int i = 3; i >= s.length(); i--)
                    passcodeTextViews.get(i).setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The base class's onViewCreated runs only after focus and the watcher are set up.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {

        super.onResume();

        // The title comes from icon index 7 only when more than seven icons exist, so that index
        // is in range, and only when the icon has a name; otherwise the voting string resource is
        // used.
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setDisplayHomeAsUpEnabled(true);
        if (LandingData.getInstance() != null && LandingData.getInstance().getData().getIcons().size()>7){
            if (LandingData.getInstance().getData().getIcons().get(7).getIcon_name()!=null){
                actionBar.setTitle( LandingData.getInstance().getData().getIcons().get(7).getIcon_name());
            }else {
                actionBar.setTitle(R.string.voting);
            }
        }else{
            actionBar.setTitle(R.string.voting);
        }
    }

    @Override
    public void onClick(View v) {

        // A tap on any box refocuses the EditText, reopens the keyboard and attaches a watcher
        // with the same mirroring logic as the one in onViewCreated.
        if (passcodePlaceholders.contains(v)) {

            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    passcodes.clear();

                    for (int i = 0; i < s.length(); i++) {

                        passcodes.add(s.charAt(i));
                        Character c = s.charAt(i);
                        passcodeTextViews.get(i).setText(c.toString());
                    }

                    for (int i = 3; i >= s.length(); i--)
                        passcodeTextViews.get(i).setText("");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } else if (v == enterButton) {

            // The keyboard is hidden before the request, and the list is joined in order, so
            // ['1','2','3','4'] becomes "1234".
            Utils.hideSoftKeyboard(activity);

            String passcodeString = "";

            for (Character c : passcodes) {

                passcodeString += c;
            }

            // A final copy is needed so the anonymous callback can store the exact string that was
            // checked.
            final String passcode = passcodeString;

            View view = onGetLayoutInflater(null).inflate(R.layout.dialog_loading, null);

            ((TextView) view.findViewById(R.id.loading_text)).setText(R.string.loading);
            // The loading dialog cannot be cancelled, so it stays up until one of the callbacks
            // closes it.
            final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).show();

            apiManager.getVotingPermission(passcodeString, new ApiCallBackListener<VotingPermission>() {
                @Override
                public void onSuccess(final VotingPermission votingPermission) {

                    // On success the dialog closes and the passcode is committed synchronously
                    // before voting data is fetched. A data fetch failure passes null so that
                    // goToVotingPage reads from cache.
                    dialog.cancel();

                    sharedPreferences.edit().putString("PASSCODE", passcode).commit();

                    apiManager.getVotingData(new ApiCallBackListener<VotingData>() {
                        @Override
                        public void onSuccess(VotingData data) {

                            goToVotingPage(votingPermission, data);
                        }

                        @Override
                        public void onFailure(int errorCode) {

                            goToVotingPage(votingPermission, null);
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode) {

                    dialog.cancel();

                    // Known result codes map to their own messages, and any other code falls
                    // through to the server error text shown in a dialog with an OK button.
                    String message = "";

                    if (errorCode == ResultCode.DATA_NOT_EXIST)
                        message = getString(R.string.passcode_not_valid);
                    else if (errorCode == ResultCode.VOTING_NOT_STARTED)
                        message = getString(R.string.voting_not_started);
                    else if (errorCode == ResultCode.VOTING_HAS_ENDED)
                        message = "";
                    else
                        message = getString(R.string.server_error);

                    new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                        }
                    }).show();
                }
            });
        }
    }

    /**
     * Picks the voting data, then finds the question whose session id matches the permission. It
     * navigates straight to that question, or fetches its results first when the permission
     * carries a session id.
     */
    public void goToVotingPage (VotingPermission permissions, VotingData onlineVotingData) {

        // Gson is used only to read the cached VotingData JSON when no online data was passed in.
        Gson gson = new GsonBuilder().create();
        final VotingData votingData;

        // Falls back to the cached voting data when none was fetched online
        if (onlineVotingData != null)
            votingData = onlineVotingData;
        else
            votingData = gson.fromJson(com.app.haconvention.utils.Utils.readInternalfile(activity, "Cache", Constants.CACHES.VotingData.name()), VotingData.class);

        // With no session id, the session of the first permission entry selects the question. The
        // break opens only the first match, and if nothing matches no screen opens.
        if (permissions.getSessionId() == null) {

            for (final VotingQuestion votingQuestion : votingData.getData()) {

                if(votingQuestion.getSession() != null && votingQuestion.getSession().get_id().equals(permissions.getData().get(0).getSession())){

                    fragmentNavigationManager.onFragmentInteraction(this, FragmentNavigationManager.Event.OPEN_VOTING_QUESTION, votingQuestion);
                    break;
                }
            }
        } else {

            // With a session id, the first matching question triggers a single getVotingResult
            // request; break stops the loop so no second request is sent.
            for (final VotingQuestion votingQuestion : votingData.getData()) {

                if (votingQuestion.getSession() != null && votingQuestion.getSession().get_id().equals(permissions.getSessionId())) {

                    apiManager.getVotingResult(permissions.getSessionId(), new ApiCallBackListener<VotingResult>() {
                        @Override
                        public void onSuccess(VotingResult data) {

                            // The results are attached to the question object itself, so the
                            // result screen receives them through that same object.
                            votingQuestion.setVotingResults(data);
                            fragmentNavigationManager.onFragmentInteraction(VotingFragment.this, FragmentNavigationManager.Event.OPEN_VOTING_RESULT, votingQuestion);
                        }

                        // A failed result fetch leaves the user on this screen with a server error.
                        @Override
                        public void onFailure(int errorCode) {

                            // The alert has no click listener, so OK only dismisses it.
                            new AlertDialog.Builder(activity).setMessage(R.string.server_error).setPositiveButton(R.string.ok, null).show();

                        }
                    });

                    break;
                }
            }
        }
    }
}
