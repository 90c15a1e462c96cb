/*
 * Lists feedback categories, each row holding the category name, a free-text suggestion box, and a
 * nested RecyclerView of that category's questions. Typing in the box writes straight back into
 * the bound FeedbackCategory through a TextWatcher kept on the holder. Each bind hands the
 * category's question list to a new FeedbackQuestionAdapter. Answers therefore live in the model
 * objects, not in the views.
 */
package com.app.haconvention.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.models.FeedbackCategory;

import java.util.ArrayList;

public class FeedbackCategoryAdapter extends RecyclerView.Adapter{
    Context context;
    ArrayList<FeedbackCategory> feedbackCategories;


    public FeedbackCategoryAdapter(Context context, ArrayList<FeedbackCategory> feedbackCategories) {
        this.context = context;
        this.feedbackCategories = feedbackCategories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feedback_category,parent,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FeedbackCategory feedbackCategory = feedbackCategories.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.categoryTitle.setText(feedbackCategory.getName());
        // A recycled holder drops the watcher of the category it showed before, then shows this
        // category's own text.
        viewHolder.suggestionEditText.removeTextChangedListener(viewHolder.suggestionWatcher);
        viewHolder.suggestionEditText.setText(feedbackCategory.getSuggestion());
        // Each keystroke stores the whole current text, so the model always holds the full
        // suggestion, not only the last change.
        viewHolder.suggestionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                feedbackCategory.setSuggestion(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The watcher is added only after setText, so filling the box on bind does not count as an
        // edit.
        viewHolder.suggestionEditText.addTextChangedListener(viewHolder.suggestionWatcher);
        // A new nested adapter is built on every bind, so a recycled row never shows the questions
        // of the category it held before.
        FeedbackQuestionAdapter feedbackQuestionAdapter =  new FeedbackQuestionAdapter(context,feedbackCategory.getFeedbackQuestions());
        viewHolder.feedbackQuestionRecyclerView.setAdapter(feedbackQuestionAdapter);

    }

    @Override
    public int getItemCount() {
        return feedbackCategories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryTitle;
        public EditText suggestionEditText;
        /**
         * Kept on the holder so the next bind can find and remove exactly this watcher.
         */
        TextWatcher suggestionWatcher;
        RecyclerView.LayoutManager layoutManager;
        public RecyclerView feedbackQuestionRecyclerView;
        public View view;

        public ViewHolder(View itemView) {
            super(itemView);
            categoryTitle = (TextView) itemView.findViewById(R.id.category_title);
            suggestionEditText = (EditText) itemView.findViewById(R.id.suggestion_edittext);
            // Each holder makes its own layout manager because one instance can be attached to
            // only one RecyclerView. context here is the outer adapter's field.
            layoutManager = new LinearLayoutManager(context);
            feedbackQuestionRecyclerView = (RecyclerView) itemView.findViewById(R.id.feedback_question_recyclerview);
            // Fixed size tells the nested list that its own bounds do not depend on its content.
            feedbackQuestionRecyclerView.setHasFixedSize(true);
            feedbackQuestionRecyclerView.setLayoutManager(layoutManager);

            view = itemView;
        }
    }
}
