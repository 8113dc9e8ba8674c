// Stand-in for the tu LoadingDailog: a small dialog with a spinning ProgressBar and a message, built in code; not the real library.
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The Builder keeps the message until create(), which builds the dialog each time: a
 * density-scaled, rounded, translucent black box holding the spinner and, for a non-empty message,
 * a white caption, on a transparent window.
 */
public class LoadingDailog extends Dialog {

    public LoadingDailog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mMessage = "加载中...";

        public Builder(Context context) {
            mContext = context;
        }

        /** The text under the spinner; empty or null shows the spinner alone. */
        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        /** A dialog that the back key and outside touches do not close. */
        public LoadingDailog create() {
            LoadingDailog dialog = new LoadingDailog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = mContext.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * density);

            LinearLayout box = new LinearLayout(mContext);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            box.setMinimumWidth((int) (110 * density));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.argb(0xCC, 0, 0, 0));
            bg.setCornerRadius(8 * density);
            box.setBackground(bg);

            ProgressBar progress = new ProgressBar(mContext);
            progress.setIndeterminate(true);
            box.addView(progress, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

            if (!TextUtils.isEmpty(mMessage)) {
                TextView text = new TextView(mContext);
                text.setText(mMessage);
                text.setTextColor(Color.WHITE);
                text.setTextSize(14);
                text.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = (int) (10 * density);
                box.addView(text, lp);
            }

            dialog.setContentView(box);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
