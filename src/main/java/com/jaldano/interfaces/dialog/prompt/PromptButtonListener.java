/*
 * Callback interface whose single method receives a PromptButton and returns nothing.
 */
package com.jaldano.interfaces.dialog.prompt;

import com.jaldano.widget.dialog.prompt.sub.PromptButton;

public interface PromptButtonListener {
    public void onClick(PromptButton button);
}
