/*
 * Shows the results of a voting question set as a pie chart, one question at a time, together with
 * the programme's date, time, venue, session and programme name. The caller must pass the question
 * set through setVotingQuestion before the view is created, because onCreateView reads its
 * question list straight away. onCreate loads the venue list from the internal cache so that
 * setProgrammeDetail can turn the programme's venue id into a venue name. Next and previous clicks
 * move currentIndex and call setValue. setValue rebuilds the chart from the result rows whose
 * question number matches and hands the slices to setData.
 */
package com.app.haconvention.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.haconvention.R;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.Venue;
import com.app.haconvention.models.VenueData;
import com.app.haconvention.models.VotingQuestion;
import com.app.haconvention.models.VotingResult;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class VotingResultFragment extends HACBaseFragment implements View.OnClickListener, OnChartValueSelectedListener{
    TextView currentNoTextView;
    TextView totalNoTextView;
    View nextButton;
    View previosButton;

    TextView dateTextView;
    TextView timeTextView;
    TextView venueTextView;
    TextView programmeTitle;
    TextView sessionTitle;
    TextView questionTitle;

    VotingQuestion votingQuestion;
    /**
     * Starts empty, so the venue lookup finds nothing when no venue cache exists; onCreate
     * replaces it wholesale with the cached list.
     */
    ArrayList<Venue> venues=new ArrayList<>();
    /**
     * Zero-based position in the sorted question list; the on-screen counter shows currentIndex+1.
     */
    int currentIndex=0;
    public void setVotingQuestion(VotingQuestion votingQuestion){
        this.votingQuestion=votingQuestion;
        // Sorts the caller's list in place, so navigation and numbering follow the questions'
        // natural order rather than the order they were received in.
        Collections.sort(this.votingQuestion.getQuestion_data());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Venue cache file is read and parsed only when it exists; otherwise venues keeps its
        // empty list.
        boolean hasVenueCache = Utils.getInternalFile(activity, "Cache", Constants.CACHES.Venue.name());
        if(hasVenueCache){
            String venuesString = Utils.readInternalfile(activity, "Cache", Constants.CACHES.Venue.name());
            Gson gson = new GsonBuilder().create();
            VenueData venueData = gson.fromJson(venuesString, VenueData.class);
            venues=venueData.getData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view inflated earlier, so returning to this fragment keeps the current
        // question, chart and button state instead of starting again at the first question.
        if(view!=null)return view;
        view=inflater.inflate(R.layout.fragment_voting_result,container,false);
        dateTextView=view.findViewById(R.id.date);
        timeTextView=view.findViewById(R.id.time);
        venueTextView=view.findViewById(R.id.venue);
        sessionTitle=view.findViewById(R.id.session_title);
        programmeTitle=view.findViewById(R.id.programme_title);
        questionTitle=view.findViewById(R.id.question_title);
        nextButton=view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);
        previosButton=view.findViewById(R.id.previous_button);
        previosButton.setOnClickListener(this);

        ImageView landingImageView=view.findViewById(R.id.landing_background);
        // The bundled background is set first so it shows while Glide loads the theme image, and
        // it stays if that load fails.
        if(LandingData.getInstance()!=null) {
            landingImageView.setImageResource(R.drawable.landing_background);
            Glide.with(activity)
                    .load(LandingData.getInstance().getData().getBackground_theme_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.landing_background)
                    .into(landingImageView);
        }

        // Next is visible only when a question exists after currentIndex. With 3 questions, index 0
        // shows it and index 2 hides it.
        if(currentIndex<(votingQuestion.getQuestion_data().size()-1))nextButton.setVisibility(View.VISIBLE);
        else nextButton.setVisibility(View.INVISIBLE);
        currentNoTextView=view.findViewById(R.id.current_no);
        totalNoTextView=view.findViewById(R.id.total_no);
        // The total is the size of the sorted question list, fixed for the life of the view.
        totalNoTextView.setText(String.valueOf(votingQuestion.getQuestion_data().size()));



        mChart = view.findViewById(R.id.pie_chart);

        // Percent mode makes each slice show its share of all votes, which the PercentFormatter
        // set in setData prints with a percent sign.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);
        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setExtraOffsets(30, 0, 30, 0);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        mChart.setHoleRadius(45f);
        mChart.setTransparentCircleRadius(48f);
        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(180);
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setOnChartValueSelectedListener(this);
        // Draws the question at currentIndex only after the chart is configured, so the first
        // render uses these settings.
        setValue(currentIndex);
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // With the legend disabled, option names appear only in the slice labels that setValue
        // builds.
        l.setEnabled(false);
        l.setWordWrapEnabled(true);
        mChart.setEntryLabelColor(Color.BLACK);
        setProgrammeDetail();
        return view;
    }

    private void setProgrammeDetail(){
        // Converts the programme's dd-MM-yyyy event date into day, English short month name and
        // year; if parsing fails, the stack trace is printed and the date view keeps its previous
        // text.
        SimpleDateFormat inputDate = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat outputDate = new SimpleDateFormat("dd MMM yyyy",Locale.ENGLISH);
        try {
            dateTextView.setText(outputDate.format(inputDate.parse(votingQuestion.getProgramme().getEvent_date())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timeTextView.setText(votingQuestion.getProgramme().getTimeToString());
        // Linear search of the cached venues by id; the first match wins, and with no match the
        // venue view is left unchanged.
        for(Venue venue:venues){
            if(venue.get_id().equals(votingQuestion.getProgramme().getVenue())){
                venueTextView.setText(venue.getVenue());
                break;
            }
        }
        sessionTitle.setText(votingQuestion.getSession().getTitle());
        programmeTitle.setText(votingQuestion.getProgramme().getName());
    }


    /**
     * Fills the question title and chart for the question at index, which must lie within the
     * question list.
     */
    private void setValue(int index){
        VotingQuestion.QuestionDataBean question=votingQuestion.getQuestion_data().get(index);
        questionTitle.setText(getString(R.string.question,index+1,question.getQuestion_description()));
        ArrayList<PieEntry> values = new ArrayList<PieEntry>();
        // stays 0 when the question has no result yet
        int sumVotes=0;
        // Scans every result row; if several rows share the question number, all of their slices
        // are added and the last row's sumVotes is shown.
        for (VotingResult.DataBean data : votingQuestion.getVotingResults().getData()) {
            if(question.getQuestion_no().equals(data.getQuestion_no())) {
                sumVotes=data.getSumVotes();
                // Example: counts A=3, B=0, C=1, D=0 give two slices, labelled with A's answer
                // plus (3) and C's answer plus (1), shown as 75% and 25%; B and D get no slice.
                if (data.getCount_A() > 0)values.add(new PieEntry(data.getCount_A(), "A "+question.getAnswer_A()+"("+data.getCount_A()+")"));
                if (data.getCount_B() > 0)values.add(new PieEntry(data.getCount_B(), "B "+question.getAnswer_B()+"("+data.getCount_B()+")"));
                if (data.getCount_C() > 0)values.add(new PieEntry(data.getCount_C(), "C "+question.getAnswer_C()+"("+data.getCount_C()+")"));
                if (data.getCount_D() > 0)values.add(new PieEntry(data.getCount_D(), "D "+question.getAnswer_D()+"("+data.getCount_D()+")"));
            }
        }
        // An empty list still replaces the previous question's data, so a question without results
        // shows an empty chart with a total of 0.
        setData(values);
        mChart.animateY(500, Easing.EasingOption.EaseInOutQuad);
        mChart.setCenterText(getString(R.string.total_votes,sumVotes));
    }




    private PieChart mChart;


    private void setData(ArrayList<PieEntry> values) {

        PieDataSet dataSet = new PieDataSet(values, null);
        // Sets the gap between slices and how far a tapped slice is pushed outward.
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(getResources().getColor(R.color.voteA));
        colors.add(getResources().getColor(R.color.voteB));
        colors.add(getResources().getColor(R.color.voteC));
        colors.add(getResources().getColor(R.color.voteD));

        dataSet.setColors(colors);

        // Values and option labels are drawn outside the slices on two-part leader lines, which
        // keeps the text off the ring and its hole.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.BLACK);
        // Replacing the data clears the previous question's slices before the highlight reset and
        // redraw below.
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);
        mChart.invalidate();
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // A selection is only logged; tapping a slice changes nothing else on screen.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", index: " + h.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            // The home button acts like the system back button.
            activity.onBackPressed();
        }
        // Returns true for every item, so any menu selection is treated as handled here, though
        // only home triggers an action.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the up arrow that onOptionsItemSelected turns into a back press.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title comes from the voting icon at index 7. The size check guards that get(7), and a
        // missing name falls back to the string resource.
        if(LandingData.getInstance()!=null&&LandingData.getInstance().getData().getIcons().size()>7) {
            if(LandingData.getInstance().getData().getIcons().get(7).getIcon_name()!=null) {
                actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(7).getIcon_name());
            }else{
                actionBar.setTitle(R.string.voting);
            }

        }else{
            actionBar.setTitle(R.string.voting);
        }
    }

    @Override
    public void onClick(View v) {
        // Moving forward always makes previous visible. Next is hidden once the last question is
        // reached.
        if(v==nextButton){
            currentIndex++;
            // currentIndex changes before setValue, so the chart, title and counter all move to
            // the same new question.
            setValue(currentIndex);
            previosButton.setVisibility(View.VISIBLE);
            if(currentIndex==(votingQuestion.getQuestion_data().size()-1))nextButton.setVisibility(View.INVISIBLE);
            // The counter shows the one-based position; for example, index 2 displays 3.
            currentNoTextView.setText(String.valueOf(currentIndex+1));
        }else  if(v==previosButton){
            // Next is shown again whenever a later question exists; previous is hidden at index 0.
            currentIndex--;
            setValue(currentIndex);
            if(currentIndex==0)previosButton.setVisibility(View.INVISIBLE);
            if(currentIndex<(votingQuestion.getQuestion_data().size()-1))nextButton.setVisibility(View.VISIBLE);
            currentNoTextView.setText(String.valueOf(currentIndex+1));
        }
    }
}
