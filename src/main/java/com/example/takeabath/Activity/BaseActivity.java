/*
 * Gives screens a fixed start-up order and a main-thread timer: onCreate inflates the layout the
 * subclass names, then calls initView before initData. postDelayed queues work on a Handler owned
 * by the screen, and onDestroy drops anything still waiting in it.
 */
package com.example.takeabath.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.action.ClickAction;

/**
 * Base of the screens built from a layout id: onCreate sets the layout of getLayoutId(), then
 * calls initView() and initData(). The screen is the click listener of the views it passes to
 * setOnClickListener.
 */
public abstract class BaseActivity extends AppCompatActivity implements ClickAction {
    /**
     * Bound to the main looper, so posted actions run on the UI thread even when posted from a
     * background thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // initView runs first so initData can already use the views it found.
        initView();
        initData();
    }

    @Override
    public void onClick(View view) {
    }

    public Context getContext() {
        return this;
    }

    /**
     * Runs the action on the main thread after delayMillis.
     */
    public boolean postDelayed(Runnable action, long delayMillis) {
        return handler.postDelayed(action, delayMillis);
    }

    /**
     * Hides the soft keyboard that the given view holds.
     */
    public void forceHintKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null service or a null view makes the call a no-op.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback and message of this handler, so a delayed action
        // never runs after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
