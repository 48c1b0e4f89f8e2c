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

    public void a(String url, b listener) {
        setOnClickListener(v -> listener.a(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }
}
