// Stand-in for Google Play services' PlusOneButton: a button showing "+1"; a tap hands the
// listener an intent that views the url.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;

public class PlusOneButton extends Button {

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
    }

    public void initialize(String url, OnPlusOneClickListener listener) {
        // A null listener throws here on a tap, unlike Play services, which then starts the intent
        // itself.
        setOnClickListener(v -> listener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }

    /** The +1 button's listener, handed the intent of a tap. */
    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }
}
