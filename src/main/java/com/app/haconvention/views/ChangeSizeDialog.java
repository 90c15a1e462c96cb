package com.app.haconvention.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.haconvention.R;
import com.app.haconvention.databinding.ViewDialogChangeSizeBinding;
import com.app.haconvention.utils.Constants;

/**
 * Offers the small, medium and large font sizes with the current one marked. A tap closes the
 * dialog and reports the chosen size, also when it is the current one.
 */
public class ChangeSizeDialog extends Dialog implements View.OnClickListener {

    public interface ChangeSizeDialogListener {
        void onChangeSize(Constants.FontSize fontSize);
    }

    private final ChangeSizeDialogListener listener;
    private final ViewDialogChangeSizeBinding binding;

    public ChangeSizeDialog(Context context, Constants.FontSize fontSize, ChangeSizeDialogListener listener) {
        super(context);
        this.listener = listener;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ViewDialogChangeSizeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        binding.small.setOnClickListener(this);
        binding.medium.setOnClickListener(this);
        binding.large.setOnClickListener(this);

        mark(binding.small, fontSize == Constants.FontSize.SMALL);
        mark(binding.medium, fontSize == Constants.FontSize.MEDIUM);
        mark(binding.large, fontSize == Constants.FontSize.LARGE);
    }

    /**
     * The current size is shown selected and in the primary colour, the others in grey.
     */
    private void mark(TextView option, boolean current) {
        option.setSelected(current);
        option.setTextColor(ContextCompat.getColor(getContext(), current ? R.color.colorPrimary : R.color.colorTextGray));
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == binding.small) {
            listener.onChangeSize(Constants.FontSize.SMALL);
        } else if (v == binding.medium) {
            listener.onChangeSize(Constants.FontSize.MEDIUM);
        } else if (v == binding.large) {
            listener.onChangeSize(Constants.FontSize.LARGE);
        }
    }
}
