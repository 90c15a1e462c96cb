package com.app.haconvention.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.app.haconvention.R;
import com.app.haconvention.databinding.ViewDialogBottomUpBinding;

/**
 * A full-width sheet that slides up at the bottom of the screen with the create, export and delete
 * note actions. A tap closes the sheet, then reports the action; a tap outside only closes it.
 */
public class BottomUpDialog extends Dialog implements View.OnClickListener {

    public interface BottomUpDialogListener {
        void onCreateNoteClick();

        void onExportNoteClick();

        void onDeleteNoteClick();
    }

    private final BottomUpDialogListener listener;
    private final ViewDialogBottomUpBinding binding;

    public BottomUpDialog(Context context, BottomUpDialogListener listener) {
        super(context);
        this.listener = listener;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ViewDialogBottomUpBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);

        binding.createNote.setOnClickListener(this);
        binding.exportNote.setOnClickListener(this);
        binding.deleteNote.setOnClickListener(this);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A plain background drops the default dialog insets, so the sheet spans the width.
        window.setBackgroundDrawableResource(R.color.White);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == binding.createNote) {
            listener.onCreateNoteClick();
        } else if (v == binding.exportNote) {
            listener.onExportNoteClick();
        } else if (v == binding.deleteNote) {
            listener.onDeleteNoteClick();
        }
    }
}
