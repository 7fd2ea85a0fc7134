/*
 * The typed text stays ordinary EditText content, which the filters clean and cap. onDraw does not
 * call super, so the stock text drawing is replaced by six square boxes spread across the width.
 * Each of the first characters is drawn centred in its box.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a verification code of CODE_LENGTH (6) digits: it takes digits only, no more than
 * six, and draws one box per digit with the typed digit inside.
 */
public class VerifyCodeView extends AppCompatEditText {
    public static final int CODE_LENGTH = 6;
    private static final InputFilter DIGITS_ONLY = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder digits = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (Character.isDigit(source.charAt(i))) {
                    digits.append(source.charAt(i));
                }
            }
            // Returning null keeps the input exactly as typed. Otherwise only its digits are kept,
            // so pasting 12a3 inserts 123, and any spans in the pasted text are lost.
            return digits.length() == end - start ? null : digits;
        }
    };
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Filters run in order, so the digit filter cleans the text first and the length cap then
        // counts digits only.
        setFilters(new InputFilter[]{DIGITS_ONLY, new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        // Removes the stock underline, so the boxes drawn in onDraw are the only frame.
        setBackground(null);
        setMinHeight((int) (48 * density));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        digitPaint.setColor(Color.parseColor("#333333"));
        digitPaint.setTextSize(22 * density);
        digitPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Six cells share the width less five gaps. At density 2 and 340px wide, the gaps are 16
        // each and each cell is (340-80)/6, about 43.3.
        float gap = 8 * density;
        float cell = (getWidth() - gap * (CODE_LENGTH - 1)) / CODE_LENGTH;
        // Each box is a square sized by the smaller of the cell width and the height less one
        // density of margin for the stroke. It is then centred in its cell both ways.
        float side = Math.min(cell, getHeight() - 2 * density);
        float top = (getHeight() - side) / 2f;
        // Treats a null text as empty, so all six boxes still draw.
        CharSequence code = getText() == null ? "" : getText();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = i * (cell + gap) + (cell - side) / 2f;
            canvas.drawRect(left, top, left + side, top + side, boxPaint);
            if (i < code.length()) {
                // Ascent is negative, so subtracting the mean of ascent and descent moves the
                // baseline below the box centre and centres the glyph vertically.
                float baseline = top + side / 2f - (digitPaint.descent() + digitPaint.ascent()) / 2f;
                canvas.drawText(String.valueOf(code.charAt(i)), left + side / 2f, baseline, digitPaint);
            }
        }
    }
}
