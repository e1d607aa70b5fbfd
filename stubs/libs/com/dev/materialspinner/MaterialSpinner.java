/*
 * Stand-in for the MaterialSpinner library (not served by any reachable registry): a plain
 * Spinner with the one extra call the app makes. Written for this app.
 */
package com.dev.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class MaterialSpinner extends Spinner {

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemSelectedListener(OnItemSelectedListener listener) {
        setOnItemSelectedListener(listener);
    }
}
