package com.jaldano.widget.dialog.prompt.sub;

/**
 * A button of a prompt dialog, handed back to its PromptButtonListener when clicked.
 */
public class PromptButton {
}
