/*
 * EditText subclass with only the two-argument constructor, the one used when a view is inflated
 * from an XML layout.
 */
package com.rensalia.sdzipfile.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextPlus extends EditText {
    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
