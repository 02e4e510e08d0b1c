/*
 * Builds a two-button dialog from the dialog_update_version layout. A Builder constructor stores
 * the text, listeners and detail gravity, and create() inflates the layout, fills or hides the
 * title and detail views, and wires the buttons to the stored listeners. Detail text prefers the
 * spannable over the plain message, and empty text hides its view. The returned dialog is not
 * shown; the caller calls show() on it.
 */
package com.caltefen.jar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.caltefen.jar.R;
import com.caltefen.jar.utils.StringUtils;

public class CheckVersionDialog extends Dialog {
    public CheckVersionDialog(Context context) {
        super(context);
    }

    public CheckVersionDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds what create() needs without checking it, so context must be non-null when create()
     * runs and onClickListener must be non-null by the time OK is clicked.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private SpannableStringBuilder spannableStringBuilder;
        private DialogInterface.OnClickListener onClickListener;
        /**
         * Button references are looked up again and replaced on every create() call.
         */
        private Button dialog_ok;
        private Button dialog_cancel;
        private int gravity = Gravity.CENTER;
        private DialogInterface.OnClickListener onCancleClickListener;

        /**
         * No title is passed here, so title stays null and create() hides the title and its
         * divider.
         */
        public Builder(Context context, String message, DialogInterface.OnClickListener onClickListener, int gravity) {
            this.context = context;
            this.message = message;
            this.onClickListener = onClickListener;
            this.gravity = gravity;
        }

        /**
         * A non-null spannable is shown in the detail view; message stays null with this
         * constructor.
         */
        public Builder(Context context, String title, SpannableStringBuilder spannableStringBuilder,
                       DialogInterface.OnClickListener onClickListener, int gravity) {
            this.context = context;
            this.title = title;
            this.spannableStringBuilder = spannableStringBuilder;
            this.onClickListener = onClickListener;
            this.gravity = gravity;
        }

        public Builder(Context context, String title, String message, DialogInterface.OnClickListener onClickListener, int gravity) {
            this.title = title;
            this.context = context;
            this.message = message;
            this.onClickListener = onClickListener;
            this.gravity = gravity;
        }

        /**
         * This is the only constructor that sets a cancel listener; without it the cancel button
         * just dismisses the dialog.
         */
        public Builder(Context context, String title, String message, DialogInterface.OnClickListener onClickListener,
                       DialogInterface.OnClickListener onCancleClickListener, int gravity) {
            this.context = context;
            this.title = title;
            this.message = message;
            this.onClickListener = onClickListener;
            this.onCancleClickListener = onCancleClickListener;
            this.gravity = gravity;
        }


        /**
         * Each call inflates a fresh layout and makes a new dialog, so one Builder can produce
         * several dialogs, but the button fields point only at the latest one.
         */
        public CheckVersionDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CheckVersionDialog dialog = new CheckVersionDialog(context, R.style.dialog);
            // Inflating with a null root drops the root's XML layout parameters, so the next call
            // supplies explicit MATCH_PARENT width and WRAP_CONTENT height.
            View layout = inflater.inflate(R.layout.dialog_update_version, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            ((TextView) layout.findViewById(R.id.dialog_title))
                    .setTextColor(context.getResources().getColor(R.color.text_title));
            ((TextView) layout.findViewById(R.id.dialog_detail))
                    .setTextColor(Color.parseColor("#666666"));
            ((TextView) layout.findViewById(R.id.dialog_detail)).setGravity(gravity);
            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
            // Detail content is chosen in order: the spannable, then a message that
            // StringUtils.isNotEmpty accepts, otherwise GONE so the view takes no space.
            if (spannableStringBuilder != null) {
                ((TextView) layout.findViewById(R.id.dialog_detail)).setText(spannableStringBuilder);
            } else if (StringUtils.isNotEmpty(message)) {
                ((TextView) layout.findViewById(R.id.dialog_detail)).setText(message);
            } else {
                ((TextView) layout.findViewById(R.id.dialog_detail)).setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats both null and a zero-length string as empty, so the
            // message-only constructor always produces a dialog without title or divider.
            View divider = layout.findViewById(R.id.title_divider);
            //如果title空的话，就隐藏title。
            if (TextUtils.isEmpty(title)) {
                layout.findViewById(R.id.dialog_title).setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                layout.findViewById(R.id.dialog_title).setVisibility(View.VISIBLE);
            }

            // The OK click only forwards BUTTON_POSITIVE; the dialog stays open unless the
            // listener dismisses it.
            dialog_ok = ((Button) layout.findViewById(R.id.dialog_ok));
            dialog_ok.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(dialog,
                            DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog_cancel = ((Button) layout.findViewById(R.id.dialog_cancel));
            // A supplied cancel listener replaces the default dismissal, so it must close the
            // dialog itself if it should close.
            if (onCancleClickListener != null) {
                dialog_cancel.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancleClickListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            } else {
                dialog_cancel.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
