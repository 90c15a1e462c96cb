/*
 * Binds a list of feedback questions, each with a numbered title and five images acting as a
 * 1-to-5 rating. A question's rate is stored in its FeedbackQuestion. Bind draws the image for
 * that rate as selected, and a tap writes the new rate back and redraws the five. Position in the
 * holder's choiceImages list links each view to its drawable in the two id arrays and to the
 * rating value.
 */
package com.app.haconvention.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.models.FeedbackQuestion;

import java.util.ArrayList;

public class FeedbackQuestionAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<FeedbackQuestion> feedbackQuestions;
    /**
     * Index i holds the drawable for rating i+1. Both arrays have five entries to match the five
     * views that ViewHolder collects in the same order.
     */
    int[] choiceImageUnselectId = new int[]{R.drawable.unselect_1, R.drawable.unselect_2, R.drawable.unselect_3, R.drawable.unselect_4, R.drawable.unselect_5};
    int[] choiceImageSelectedId = new int[]{R.drawable.select_1, R.drawable.select_2, R.drawable.select_3, R.drawable.select_4, R.drawable.select_5};


    public FeedbackQuestionAdapter(Context context, ArrayList<FeedbackQuestion> feedbackQuestions) {
        this.context = context;
        this.feedbackQuestions = feedbackQuestions;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feedback_question, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FeedbackQuestion feedbackQuestion = feedbackQuestions.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The title joins the number and text, for example "4. " followed by the question.
        viewHolder.questionTitle.setText(feedbackQuestion.getQuestionNumber() + ". " + feedbackQuestion.getQuestion());
        for (final ImageView choiceImage : viewHolder.choiceImages) {
            // A recycled holder shows the bound question's own rating, not the previous one's.
            int choice = viewHolder.choiceImages.indexOf(choiceImage);
            // Only the image whose index plus one equals the stored rate is drawn selected, so a
            // rate of 3 selects index 2. A rate of 0, or any value outside 1 to 5, leaves all five
            // unselected.
            choiceImage.setImageResource(feedbackQuestion.getRate() == choice + 1 ? choiceImageSelectedId[choice] : choiceImageUnselectId[choice]);
            choiceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view's index gives the rating, so tapping the fourth image
                    // stores 4. All five are then reset before the clicked one is marked, so only
                    // one image shows as chosen.
                    feedbackQuestion.setRate(viewHolder.choiceImages.indexOf(v) + 1);
                    for (ImageView img : viewHolder.choiceImages) {
                        img.setImageResource(choiceImageUnselectId[viewHolder.choiceImages.indexOf(img)]);
                    }
                    if (viewHolder.choiceImages.contains(v)) {
                        ((ImageView) v).setImageResource(choiceImageSelectedId[viewHolder.choiceImages.indexOf(v)]);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return feedbackQuestions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView questionTitle;
        public View view;
        /**
         * The order of additions fixes the rating each image stands for, from choice_1 as 1 to
         * choice_5 as 5.
         */
        public ArrayList<ImageView> choiceImages = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);
            questionTitle = (TextView) itemView.findViewById(R.id.question_title);
            choiceImages.add((ImageView) itemView.findViewById(R.id.choice_1));
            choiceImages.add((ImageView) itemView.findViewById(R.id.choice_2));
            choiceImages.add((ImageView) itemView.findViewById(R.id.choice_3));
            choiceImages.add((ImageView) itemView.findViewById(R.id.choice_4));
            choiceImages.add((ImageView) itemView.findViewById(R.id.choice_5));
            view = itemView;
        }
    }
}
