// Stand-in for com.santalu.maskara.widget.MaskEditText (maskara is not served by any registry):
// a plain text input that layouts can inflate. Masking members are added where callers need them.
package com.santalu.maskara.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class MaskEditText extends TextInputEditText {
    public MaskEditText(Context context) {
        super(context);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
