/*
 * Routes screen changes in the app's main fragment container. Each goto method builds one
 * fragment, registers this manager as its listener, hands it its data, and shows it through the
 * shared instance under a fixed tag. Fragments report back through onFragmentInteraction with an
 * Event and a payload. That method picks the next goto method from the sender's class and the
 * event, and casts the payload to the type that method takes. The newly shown fragment reports to
 * the same listener, so navigation continues as a chain of event and answer. The only state kept
 * here is the static instance; the fragmentManager and back-stack helpers come from the base
 * class.
 */
package com.app.haconvention.utils;

import androidx.fragment.app.Fragment;

import base.base.baseframework.abstracts.BaseFragmentNavigationManager;

import com.app.haconvention.R;
import com.app.haconvention.fragments.AboutDetailFragment;
import com.app.haconvention.fragments.AboutFragment;
import com.app.haconvention.fragments.AccreditationDetailFragment;
import com.app.haconvention.fragments.AccreditationFragment;
import com.app.haconvention.fragments.ElectronicSignUpFragment;
import com.app.haconvention.fragments.ElectronicSignUpSuccessFragment;
import com.app.haconvention.fragments.FeedbackFragment;
import com.app.haconvention.fragments.MainFragment;
import com.app.haconvention.fragments.MyFavouriteFragment;
import com.app.haconvention.fragments.MyNavigatorFragment;
import com.app.haconvention.fragments.NewsDetailFragment;
import com.app.haconvention.fragments.NewsFragment;
import com.app.haconvention.fragments.NoteDetailFragment;
import com.app.haconvention.fragments.NotesFragment;
import com.app.haconvention.fragments.ProgrammeBookFragment;
import com.app.haconvention.fragments.ProgrammeDetailFragment;
import com.app.haconvention.fragments.ProgrammeFragment;
import com.app.haconvention.fragments.ProgrammeSearchFragment;
import com.app.haconvention.fragments.SpeakerDetailFragment;
import com.app.haconvention.fragments.SpeakerFragment;
import com.app.haconvention.fragments.VotingFragment;
import com.app.haconvention.fragments.VotingQuestionFragment;
import com.app.haconvention.fragments.VotingResultFragment;
import com.app.haconvention.models.About;
import com.app.haconvention.models.AboutData;
import com.app.haconvention.models.Accreditation;
import com.app.haconvention.models.AccreditationData;
import com.app.haconvention.models.FeedbackCategory;
import com.app.haconvention.models.News;
import com.app.haconvention.models.Note;
import com.app.haconvention.models.Programme;
import com.app.haconvention.models.ProgrammeBook;
import com.app.haconvention.models.ProgrammeData;
import com.app.haconvention.models.Speaker;
import com.app.haconvention.models.SpeakerData;
import com.app.haconvention.models.VotingQuestion;

import java.util.ArrayList;

/**
 * Extends the base navigation manager for its showFragment and back-stack helpers; the methods
 * here only decide which fragment, tag, data and showFragment arguments to use.
 */
public class FragmentNavigationManager extends BaseFragmentNavigationManager {
    /**
     * Events that fragments pass to onFragmentInteraction. An event has effect only when the block
     * for the sending fragment's class handles it; any other pairing of sender and event is
     * silently ignored.
     */
    public enum Event {
        OPEN_MAIN,
        OPEN_ABOUT,
        OPEN_PROGRAMME,
        OPEN_SPEAKER,
        OPEN_PROGRAMME_BOOK,
        OPEN_ACCREDITATION,
        OPEN_NEWS,
        OPEN_MY_FAVOURITE,
        OPEN_VOTING,
        OPEN_FEEDBACK,
        OPEN_NOTE,
        OPEN_MY_NAVIGATOR,
        OPEN_ELECTRONIC_SIGN_UP,
        OPEN_PROGRAMME_SEARCH,
        OPEN_PROGRAMME_DETAIL,
        OPEN_SPEAKER_DETAIL,
        OPEN_NEWS_DETAIL,
        OPEN_NEWS_DETAIL_WITHOUT_ANIMATION,
        OPEN_VOTING_QUESTION,
        OPEN_NOTE_DETAIL,
        OPEN_ABOUT_DETAIL,
        OPEN_ACCREDITATION_DETAIL,
        OPEN_ELECTRONIC_SIGN_UP_SUCCESS,
        OPEN_VOTING_RESULT,
        OPEN_TUTORIAL
    }

    /**
     * Shared instance, created on the first getInstance call. It is public and non-final, so other
     * code can replace it; if it is set back to null, the next getInstance builds a new one.
     */
    public static FragmentNavigationManager fragmentNavigationManager;

    /**
     * Creates the instance on the first call and returns that same object afterwards, as long as
     * the static field is not reassigned.
     */
    public static FragmentNavigationManager getInstance() {
        if (fragmentNavigationManager == null) {
            fragmentNavigationManager = new FragmentNavigationManager();
        }
        return fragmentNavigationManager;
    }

    /**
     * The main screen is shown with 1 and two false flags, a combination no other method here
     * passes. Every goto method in this class shows into R.id.fragment_container.
     */
    public void gotoMainFragment() {
        MainFragment fragment = new MainFragment();
        fragment.setFragmentListener(this);
        // Each goto method calls getInstance().showFragment rather than showFragment on this. If
        // the method runs on a different instance, the fragment is still shown through the shared
        // one, while the listener set above remains this object.
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_MAIN", 1, false, false);
    }

    /**
     * A null aboutData is skipped rather than passed to the setter, so the fragment keeps its
     * unset default.
     */
    public void gotoAboutFragment(AboutData aboutData) {
        AboutFragment fragment = new AboutFragment();
        fragment.setFragmentListener(this);

        if (aboutData != null) {
            fragment.setAboutData(aboutData);
        }

        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_ABOUT", 0, false, false);
    }

    /**
     * Same as gotoAboutFragment except for the showFragment arguments: 2 and a true last flag,
     * where that method passes 0 and false. AboutFragment reaches it by raising OPEN_ABOUT.
     */
    public void gotoAboutFragmentWithAnimation(AboutData aboutData) {
        AboutFragment fragment = new AboutFragment();
        fragment.setFragmentListener(this);

        if (aboutData != null) {
            fragment.setAboutData(aboutData);
        }

        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_ABOUT", 2, false, true);
    }

    /**
     * Unlike the animated variant below, this method passes accreditationData to the setter even
     * when it is null.
     */
    public void gotoAccreditationFragment(AccreditationData accreditationData) {
        AccreditationFragment fragment = new AccreditationFragment();
        fragment.setFragmentListener(this);
        fragment.setAccreditationData(accreditationData);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_ACCREDITATION", 0, false, false);
    }

    /**
     * Reached when AccreditationFragment itself raises OPEN_ACCREDITATION. It skips null data and
     * passes 2 and true, where gotoAccreditationFragment passes 0 and false.
     */
    public void gotoAccreditationFragmentWithAnimation(AccreditationData accreditationData) {
        AccreditationFragment fragment = new AccreditationFragment();
        fragment.setFragmentListener(this);
        if (accreditationData != null) {
            fragment.setAccreditationData(accreditationData);
        }

        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_ACCREDITATION", 2, false, true);
    }

    /**
     * Leaves ProgrammeFragment's type at whatever the fragment starts with; MainFragment's
     * OPEN_PROGRAMME comes here.
     */
    public void gotoProgrammeFragment() {
        ProgrammeFragment fragment = new ProgrammeFragment();
        fragment.setFragmentListener(this);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_PROGRAMME", 0, false, false);
    }

    /**
     * Besides the 2/true arguments, this variant fixes the fragment to
     * ProgrammeFragment.Type.LIST_VIEW before showing it. MyNavigatorFragment uses it for
     * OPEN_PROGRAMME.
     */
    public void gotoProgrammeWithAnimationFragment() {
        ProgrammeFragment fragment = new ProgrammeFragment();
        fragment.setFragmentListener(this);
        fragment.setType(ProgrammeFragment.Type.LIST_VIEW);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_PROGRAMME", 2, false, true);
    }

    public void gotoSpeakerFragment(SpeakerData speakerData) {
        SpeakerFragment fragment = new SpeakerFragment();
        fragment.setFragmentListener(this);
        fragment.setSpeakerData(speakerData);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_SPEAKER", 0, false, false);
    }

    public void gotoProgrammeBookFragment(ProgrammeBook programmeBook) {
        ProgrammeBookFragment fragment = new ProgrammeBookFragment();
        fragment.setFragmentListener(this);
        fragment.setProgrammeBook(programmeBook);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_PROGRAMME_BOOK", 0, false, false);
    }

    /**
     * Only the news id is handed over here. The list screen later sends whole News objects back
     * through OPEN_NEWS_DETAIL.
     */
    public void gotoNewsFragment(String newsId) {
        NewsFragment fragment = new NewsFragment();
        fragment.setFragmentListener(this);
        fragment.setNewsId(newsId);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_NEWS", 0, false, false);
    }

    public void gotoMyFavouriteFragment() {
        MyFavouriteFragment fragment = new MyFavouriteFragment();
        fragment.setFragmentListener(this);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_MY_FAVOURITE", 0, false, false);
    }

    public void gotoVotingFragment() {
        VotingFragment fragment = new VotingFragment();
        fragment.setFragmentListener(this);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_VOTING", 0, false, false);
    }

    /**
     * The list carried as the OPEN_FEEDBACK payload from MainFragment goes straight to the setter,
     * with no null check.
     */
    public void gotoFeedbackFragment(ArrayList<FeedbackCategory> feedbackCategories) {
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setFragmentListener(this);
        fragment.setFeedbackCategories(feedbackCategories);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_FEEDBACK", 0, false, false);
    }



    public void gotoNoteFragment() {
        NotesFragment fragment = new NotesFragment();
        fragment.setFragmentListener(this);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_NOTE", 0, false, false);
    }

    /**
     * MyNavigatorFragment takes the same ProgrammeData type that the programme search screen
     * receives.
     */
    public void gotoMyNavigatorFragment(ProgrammeData programmeData) {
        MyNavigatorFragment fragment = new MyNavigatorFragment();
        fragment.setFragmentListener(this);
        fragment.setProgrammeData(programmeData);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_MY_NAVIGATOR", 0, false, false);
    }

    public void gotoElectronicSignUpFragment() {
        ElectronicSignUpFragment fragment = new ElectronicSignUpFragment();
        fragment.setFragmentListener(this);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_ELECTRONIC_SIGN_UP", 0, false, false);
    }

    /**
     * From here through gotoNoteDetailFragment, each method passes true as the last showFragment
     * argument. All of them pass 2, except the search screen (1) and the news detail variant
     * without animation (0).
     */
    public void gotoAboutDetailFragment(About about) {
        AboutDetailFragment fragment = new AboutDetailFragment();
        fragment.setFragmentListener(this);
        fragment.setAbout(about);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_ABOUT_DETAIL", 2, false, true);
    }

    public void gotoAccreditationDetailFragment(Accreditation accreditation) {
        AccreditationDetailFragment fragment = new AccreditationDetailFragment();
        fragment.setFragmentListener(this);
        fragment.setAccreditation(accreditation);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_ACCREDITATION_DETAIL", 2, false, true);
    }

    /**
     * Passes 1 with a true last flag, a pairing no other method here uses. ProgrammeFragment opens
     * it with its ProgrammeData as the payload.
     */
    public void gotoProgrammeSearchFragment(ProgrammeData programmeData) {
        ProgrammeSearchFragment fragment = new ProgrammeSearchFragment();
        fragment.setFragmentListener(this);
        fragment.setProgrammeData(programmeData);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_PROGRAMME_SEARCH", 1, false, true);
    }

    public void gotoVotingQuestionFragment(VotingQuestion votingQuestion) {
        VotingQuestionFragment fragment = new VotingQuestionFragment();
        fragment.setFragmentListener(this);
        fragment.setVotingQuestion(votingQuestion);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_VOTING_QUESTION", 2, false, true);
    }

    /**
     * The question screen and the result screen take the same VotingQuestion. VotingFragment can
     * open either one directly, and the question screen swaps itself for the result.
     */
    public void gotoVotingResultFragment(VotingQuestion votingQuestion) {
        VotingResultFragment fragment = new VotingResultFragment();
        fragment.setFragmentListener(this);
        fragment.setVotingQuestion(votingQuestion);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_VOTING_RESULT", 2, false, true);
    }

    /**
     * Shared target of OPEN_PROGRAMME_DETAIL from five senders: ProgrammeFragment,
     * ProgrammeSearchFragment, SpeakerDetailFragment, MyFavouriteFragment and MyNavigatorFragment.
     * A null programme is skipped rather than set.
     */
    public void gotoProgrammeDetailFragment(Programme programme) {
        ProgrammeDetailFragment fragment = new ProgrammeDetailFragment();
        if (programme != null) {
            fragment.setProgramme(programme);
        }
        fragment.setFragmentListener(this);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_PROGRAMME_DETAIL", 2, false, true);
    }

    /**
     * Reached from SpeakerFragment and from ProgrammeDetailFragment, so the speaker and programme
     * detail screens can open each other in turn.
     */
    public void gotoSpeakerDetailFragment(Speaker speaker) {
        SpeakerDetailFragment fragment = new SpeakerDetailFragment();
        if (speaker != null) {
            fragment.setSpeaker(speaker);
        }
        fragment.setFragmentListener(this);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_SPEAKER_DETAIL", 2, false, true);
    }

    public void gotoNewsDetailFragment(News news) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        if (news != null) {
            fragment.setNews(news);
        }
        fragment.setFragmentListener(this);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_NEWS_DETAIL", 2, false, true);
    }

    /**
     * Differs from gotoNewsDetailFragment only in passing 0 instead of 2. Both use the same tag,
     * FRAGMENT_NEWS_DETAIL.
     */
    public void gotoNewsDetailFragmentWithoutAnimation(News news) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        if (news != null) {
            fragment.setNews(news);
        }
        fragment.setFragmentListener(this);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_NEWS_DETAIL", 0, false, true);
    }

    /**
     * Opened from both NotesFragment and ProgrammeDetailFragment, each sending a Note as the
     * payload.
     */
    public void gotoNoteDetailFragment(Note note) {
        NoteDetailFragment fragment = new NoteDetailFragment();
        if (note != null) {
            fragment.setNote(note);
        }
        fragment.setFragmentListener(this);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_NOTE_DETAIL", 2, false, true);
    }

    /**
     * Reachable through the same event from MainFragment and from ElectronicSignUpFragment. Like
     * the top-level screens, it passes 0 and false for both flags.
     */
    public void gotoElectronicSignupSuccessFragment() {
        ElectronicSignUpSuccessFragment fragment = new ElectronicSignUpSuccessFragment();
        fragment.setFragmentListener(this);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_ELECTRONIC_SIGN_UP_SUCCESS", 0, false, false);
    }

    @Override
    public void onFragmentInteraction(Fragment fragment, Enum event, Object obj) {
        // An enum from another type fails this cast with ClassCastException. A null event throws
        // NullPointerException as soon as a matching block switches on it.
        Event mTypes = (Event) event;

        // The class checks are separate if statements, not else-if, so a fragment that passes more
        // than one instanceof test runs each matching block in turn. Each case casts obj to the
        // type its goto method takes: a payload of another type throws ClassCastException before
        // any navigation, while null passes the cast unchanged.
        if (fragment instanceof MainFragment) {
            switch (mTypes) {
                case OPEN_ABOUT:
                    AboutData aboutData = (AboutData) obj;
                    gotoAboutFragment(aboutData);
                    break;
                case OPEN_PROGRAMME:
                    gotoProgrammeFragment();
                    break;
                case OPEN_SPEAKER:
                    SpeakerData speakerData = (SpeakerData) obj;
                    gotoSpeakerFragment(speakerData);
                    break;
                case OPEN_PROGRAMME_BOOK:
                    ProgrammeBook programmeBook = (ProgrammeBook) obj;
                    gotoProgrammeBookFragment(programmeBook);
                    break;
                case OPEN_ACCREDITATION:
                    AccreditationData accreditationData = (AccreditationData) obj;
                    gotoAccreditationFragment(accreditationData);
                    break;
                case OPEN_NEWS:
                    String newsId = (String) obj;
                    gotoNewsFragment(newsId);
                    break;
                case OPEN_MY_FAVOURITE:
                    gotoMyFavouriteFragment();
                    break;
                case OPEN_VOTING:
                    gotoVotingFragment();
                    break;
                case OPEN_FEEDBACK:
                    // Unchecked cast: only the ArrayList itself is checked at runtime, so elements
                    // of the wrong type surface later, when the list is read.
                    ArrayList<FeedbackCategory> feedbackCategories = (ArrayList<FeedbackCategory>) obj;
                    gotoFeedbackFragment(feedbackCategories);
                    break;
                case OPEN_NOTE:
                    gotoNoteFragment();
                    break;
                case OPEN_MY_NAVIGATOR:
                    ProgrammeData programmeData = (ProgrammeData) obj;
                    gotoMyNavigatorFragment(programmeData);
                    break;
                case OPEN_ELECTRONIC_SIGN_UP:
                    gotoElectronicSignUpFragment();
                    break;
                case OPEN_ELECTRONIC_SIGN_UP_SUCCESS:
                    gotoElectronicSignupSuccessFragment();
                    break;
            }
        }

        // OPEN_ABOUT raised from the About screen opens a fresh AboutFragment through the animated
        // variant. The same event from MainFragment uses the plain one.
        if (fragment instanceof AboutFragment) {
            switch (mTypes) {
                case OPEN_ABOUT:
                    AboutData aboutData = (AboutData) obj;
                    gotoAboutFragmentWithAnimation(aboutData);
                    break;
                case OPEN_ABOUT_DETAIL:
                    About about = (About) obj;
                    gotoAboutDetailFragment(about);
                    break;
            }
        }

        // As with About, the accreditation screen reopens itself through the animated variant when
        // it raises OPEN_ACCREDITATION.
        if (fragment instanceof AccreditationFragment) {
            switch (mTypes) {
                case OPEN_ACCREDITATION:
                    AccreditationData accreditationData = (AccreditationData) obj;
                    gotoAccreditationFragmentWithAnimation(accreditationData);
                    break;
                case OPEN_ACCREDITATION_DETAIL:
                    Accreditation accreditation = (Accreditation) obj;
                    gotoAccreditationDetailFragment(accreditation);
                    break;

            }
        }

        if (fragment instanceof ProgrammeFragment) {
            switch (mTypes) {
                case OPEN_PROGRAMME_SEARCH:
                    ProgrammeData programmeData = (ProgrammeData) obj;
                    gotoProgrammeSearchFragment(programmeData);
                    break;
                case OPEN_PROGRAMME_DETAIL:
                    Programme programme = (Programme) obj;
                    gotoProgrammeDetailFragment(programme);
                    break;
            }
        }

        if (fragment instanceof ProgrammeSearchFragment) {
            switch (mTypes) {
                case OPEN_PROGRAMME_DETAIL:
                    Programme programme = (Programme) obj;
                    gotoProgrammeDetailFragment(programme);
                    break;
            }
        }

        if (fragment instanceof SpeakerFragment) {
            switch (mTypes) {
                case OPEN_SPEAKER_DETAIL:
                    Speaker speaker = (Speaker) obj;
                    gotoSpeakerDetailFragment(speaker);
                    break;
            }
        }

        if (fragment instanceof SpeakerDetailFragment) {
            switch (mTypes) {
                case OPEN_PROGRAMME_DETAIL:
                    Programme programme = (Programme) obj;
                    gotoProgrammeDetailFragment(programme);
                    break;
            }
        }

        // Both news events carry a News payload and open the same fragment class under the same
        // tag. They differ only in the showFragment arguments used.
        if (fragment instanceof NewsFragment) {
            switch (mTypes) {
                case OPEN_NEWS_DETAIL:
                    News news = (News) obj;
                    gotoNewsDetailFragment(news);
                    break;
                case OPEN_NEWS_DETAIL_WITHOUT_ANIMATION:
                    News otherNews = (News) obj;
                    gotoNewsDetailFragmentWithoutAnimation(otherNews);
                    break;
            }
        }

        if (fragment instanceof MyFavouriteFragment) {
            switch (mTypes) {
                case OPEN_PROGRAMME_DETAIL:
                    Programme programme = (Programme) obj;
                    gotoProgrammeDetailFragment(programme);
                    break;
            }
        }

        // VotingFragment can open a question or go straight to that question's result; both events
        // carry a VotingQuestion.
        if (fragment instanceof VotingFragment) {
            switch (mTypes) {
                case OPEN_VOTING_QUESTION:
                    VotingQuestion votingQuestion = (VotingQuestion) obj;
                    gotoVotingQuestionFragment(votingQuestion);
                    break;
                case OPEN_VOTING_RESULT:
                    VotingQuestion votingResult = (VotingQuestion) obj;
                    gotoVotingResultFragment(votingResult);
                    break;
            }
        }

        if (fragment instanceof ElectronicSignUpFragment) {
            switch (mTypes) {
                case OPEN_ELECTRONIC_SIGN_UP_SUCCESS:
                    gotoElectronicSignupSuccessFragment();
                    break;
            }
        }

        // From a programme's detail screen, a speaker's detail or a note's detail can be opened,
        // each from the payload sent with the event.
        if (fragment instanceof ProgrammeDetailFragment) {
            switch (mTypes) {
                case OPEN_SPEAKER_DETAIL:
                    Speaker speaker = (Speaker) obj;
                    gotoSpeakerDetailFragment(speaker);
                    break;
                case OPEN_NOTE_DETAIL:
                    Note note = (Note) obj;
                    gotoNoteDetailFragment(note);
                    break;
            }
        }

        if (fragment instanceof VotingQuestionFragment) {
            switch (mTypes) {
                case OPEN_VOTING_RESULT:
                    // Replace the question screen with its result screen
                    popBackFragmentStack();
                    // The cast runs after the pop, so a payload of the wrong type throws with the
                    // question screen already popped.
                    VotingQuestion votingResult = (VotingQuestion) obj;
                    gotoVotingResultFragment(votingResult);
                    break;
            }
        }

        if (fragment instanceof VotingResultFragment) {
            switch (mTypes) {
                case OPEN_MAIN:
                    // Clear the whole back stack to return to the main screen
                    while (fragmentManager.getBackStackEntryCount() > 0) {
                        // The loop ends only once getBackStackEntryCount reads zero, so each call
                        // must lower that count before the next check. Nothing new is shown here;
                        // whatever sits below every back-stack entry stays on screen.
                        popBackFragmentStackImmediate();
                    }
                    break;
            }
        }

        if (fragment instanceof NotesFragment) {
            switch (mTypes) {
                case OPEN_NOTE_DETAIL:
                    Note note = (Note) obj;
                    gotoNoteDetailFragment(note);
                    break;
            }
        }

        if (fragment instanceof MyNavigatorFragment) {
            switch (mTypes) {
                // OPEN_PROGRAMME from this screen uses the list-view variant, while the same event
                // from MainFragment goes to the plain gotoProgrammeFragment.
                case OPEN_PROGRAMME:
                    gotoProgrammeWithAnimationFragment();
                    break;
                case OPEN_PROGRAMME_DETAIL:
                    Programme programme = (Programme) obj;
                    gotoProgrammeDetailFragment(programme);
                    break;
            }
        }

    }

}
