package com.jaldano.widget.dialog.prompt.sub;

import com.jaldano.interfaces.dialog.prompt.PromptButtonListener;

/**
 * A button of a prompt dialog: its text and the listener that its click goes to.
 */
public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public PromptButtonListener getListener() {
        return listener;
    }
}
