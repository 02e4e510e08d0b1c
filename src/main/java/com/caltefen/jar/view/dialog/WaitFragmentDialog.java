/*
 * Supplies a WaitDialog as this fragment's dialog. onCreateDialog inflates wait_dialog_layout
 * under the progress_dialog theme and adds it as content in a square sized from 80 dp.
 */
package com.caltefen.jar.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltefen.jar.R;

public class WaitFragmentDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity() must be non-null here, which holds while the framework calls
        // onCreateDialog on an attached fragment.
        LayoutInflater inflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WaitDialog dialog = new WaitDialog(getActivity(), R.style.progress_dialog);
        View layout = inflater.inflate(R.layout.wait_dialog_layout, null);
        // Density is multiplied before casting to int, so the square is 120 px at density 1.5 and 160
        // px at 2.0.
        dialog.addContentView(layout, new ViewGroup.LayoutParams((int)(80*getActivity().getResources().getDisplayMetrics().density),
                (int)(80*getActivity().getResources().getDisplayMetrics().density)));
        return dialog;
    }
}
