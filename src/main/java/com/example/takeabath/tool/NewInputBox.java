/*
 * Hooks VerifyCodeView's text changes: each change updates the static editContent, then tells the
 * listener whether the text has CODE_LENGTH characters.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SMS-code boxes of VerifyCodeView with a listener: inputComplete() once all six digits are
 * in, invalidContent() on any change that leaves fewer. The code typed last is also kept for
 * getEditContent(), which callers read without an instance.
 */
public class NewInputBox extends VerifyCodeView {
    /**
     * Static, so it holds the text of whichever box changed last, shared by all instances.
     */
    private static String editContent = "";
    private InputCompleteListener inputCompleteListener;

    public NewInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public static String getEditContent() {
        return editContent;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // super first, so VerifyCodeView handles the change before the listener hears of it.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        editContent = text.toString();
        // The null check also covers changes made before setInputCompleteListener, such as those
        // while the view is being built.
        if (inputCompleteListener != null) {
            if (text.length() == CODE_LENGTH) {
                inputCompleteListener.inputComplete();
            } else {
                inputCompleteListener.invalidContent();
            }
        }
    }
}
