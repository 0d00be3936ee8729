package com.quasarix.wenantiqu.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quasarix.wenantiqu.R;

/**
 * A dialog fragment that sits at the bottom of the screen, full width, and slides in. Subclasses
 * give the layout and fill it in initView; mContext is set by then.
 */
public abstract class BaseBindingBottomDialog extends DialogFragment {

    protected Context mContext;

    public abstract int getLayoutRes();

    public abstract void initView(View view);

    /**
     * @return whether the back key and a touch outside may close the dialog
     */
    protected abstract boolean canceled();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set before onCreate and onViewCreated, so initView can rely on it.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_default_style);
        // canceled() is asked only here; a later change in its answer has no effect on this
        // dialog.
        setCancelable(canceled());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Gravity and animation are set before the dialog is shown, so the first appearance
            // already slides in at the bottom.
            window.setWindowAnimations(R.style.DialogAnimation);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the view itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Done in onStart, once the dialog is shown, so the full width holds; the window's
            // size from its style would apply otherwise.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shows the dialog under its class name as tag.
     */
    public void show(FragmentManager manager) {
        // Every instance of one class shares this tag, so findFragmentByTag finds only one of
        // them.
        show(manager, getClass().getSimpleName());
    }
}
