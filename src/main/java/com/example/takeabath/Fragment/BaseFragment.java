/*
 * Subclasses supply the layout and the two init steps, and they look up views through
 * findViewById, which searches only the inflated root. Delayed work goes through one Handler on
 * the main looper, and onDestroy empties it. The resumedBefore flag separates the first resume
 * after each view creation from later ones.
 */
package com.example.takeabath.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.takeabath.action.ClickAction;

/**
 * Base of the fragments built from a layout id, attached to an activity of type A: the view comes
 * from getLayoutId(), then initView() and initData() run. On every later resume (coming back to
 * the host screen) onActivityResume() runs. The fragment is the click listener of the views it
 * passes to setOnClickListener.
 */
public abstract class BaseFragment<A extends AppCompatActivity> extends Fragment implements ClickAction {
    /**
     * Bound to the main looper, so posted actions run on the UI thread whichever thread posts
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View rootView;
    /**
     * False until the first onResume after each view creation, true after that.
     */
    private boolean resumedBefore;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset here so a recreated view again skips onActivityResume on its first resume.
        resumedBefore = false;
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only sets the flag; the second and later ones call the hook. For
        // example: show the fragment, open another screen, come back, and the return is the first
        // call of onActivityResume.
        if (resumedBefore) {
            onActivityResume();
        }
        resumedBefore = true;
    }

    /**
     * Called when the fragment resumes again after its first resume.
     */
    protected void onActivityResume() {
    }

    /**
     * Runs the action on the main thread after delayMillis, unless the fragment is destroyed
     * first.
     */
    public boolean postDelayed(Runnable action, long delayMillis) {
        return handler.postDelayed(action, delayMillis);
    }

    @Override
    public void onDestroy() {
        // A null token matches every pending message, so no action posted through postDelayed runs
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        // Unchecked cast: a host of another type fails with ClassCastException where the caller
        // assigns the result. Before attach, getActivity() returns null, so this returns null too.
        return (A) getActivity();
    }

    @Override
    public <V extends View> V findViewById(int id) {
        // Looks only inside rootView, which is null before onCreateView, so calling this earlier
        // throws NullPointerException.
        return rootView.findViewById(id);
    }

    @Override
    public void onClick(View view) {
    }
}
