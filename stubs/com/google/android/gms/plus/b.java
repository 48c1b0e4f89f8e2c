// Stand-in for Google Play services: the +1 button's listener, handed the intent of a tap.
package com.google.android.gms.plus;

import android.content.Intent;

public interface b {
    void a(Intent intent);
}
