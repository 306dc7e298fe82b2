package com.valvotra.shandianjizhanggj.myview;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Turns a code button into a 60 second countdown: while counting it is disabled and shows the
 * remaining seconds with the first image and colour; at the end it is enabled again with its old
 * text, the second image and the second colour.
 */
public class CountDownButton {

    private Context mContext;
    private TextView mTextView;
    private int mImgRes1;
    private int mImgRes2;
    private int mColorRes1;
    private int mColorRes2;

    public void init(Context context, TextView textView, int imgRes1, int imgRes2, int colorRes1, int colorRes2) {
        mContext = context;
        mTextView = textView;
        mImgRes1 = imgRes1;
        mImgRes2 = imgRes2;
        mColorRes1 = colorRes1;
        mColorRes2 = colorRes2;
    }

    public void start() {
        final CharSequence text = mTextView.getText();
        mTextView.setEnabled(false);
        mTextView.setBackgroundResource(mImgRes1);
        mTextView.setTextColor(mContext.getResources().getColor(mColorRes1));
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTextView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTextView.setEnabled(true);
                mTextView.setText(text);
                mTextView.setBackgroundResource(mImgRes2);
                mTextView.setTextColor(mContext.getResources().getColor(mColorRes2));
            }
        }.start();
    }
}
