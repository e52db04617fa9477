/*
 * Shows text in one of three typefaces held by the application object, chosen by the integer
 * mlFont attribute. The value 0 gives regular, 1 gives medium and 2 gives bold. Any other value
 * falls back to regular. The view requires the application context to be MainApplication, because
 * the cast throws otherwise.
 */
package com.dalrorex.customer.utils

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dalrorex.customer.MainApplication
import com.dalrorex.customer.R

class MLTextView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {
    val FONT_ML_REGULAR_MEDIUM: Int = 1;
    val FONT_ML_REGULAR_BOLD: Int = 2
    var FONT_ML_REGULAR: Int = 0
        private set
    var mApp: MainApplication? = null;

    /**
     * Property initializers above run first, so the font constants already hold their values when
     * this reads them.
     */
    init {
        init(attributeSet);
    }

    private fun init(attributeSet: AttributeSet?) {
        this.mApp = context.applicationContext as MainApplication;
        if (attributeSet != null) {
            val typedArray: TypedArray =
                getContext().obtainStyledAttributes(attributeSet, R.styleable.MLTextView)
            // Reads the mlFont attribute. When it is absent, the regular font is used.
            setFont(
                typedArray.getInteger(
                    R.styleable.MLTextView_mlFont,
                    FONT_ML_REGULAR
                )
            );
            // The TypedArray is released only after the font value has been read from it.
            typedArray.recycle();
        } else {
            setTypeface(mApp?.mlFontRegular);
        }
    }

    fun setFont(font: Int) {
        // If mApp is null, the typeface is left unchanged.
        if (mApp != null) {
            if (font == FONT_ML_REGULAR)
                setTypeface(mApp?.mlFontRegular);
            else if (font == FONT_ML_REGULAR_BOLD)
                setTypeface(mApp?.mlFontBold);
            else if (font == FONT_ML_REGULAR_MEDIUM)
                setTypeface(mApp?.mlFontMedium);
            else setTypeface(mApp?.mlFontRegular);
        }
    }
}
