/*
 * Opens MainActivity on tab "2" with a fresh server and no login, waits until the video list has
 * rows and checks the first page. The count and the title come from the reset server's videos, so
 * changing those videos changes both assertions.
 */
package com.example.takeabath.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Activity.MainActivity;
import com.example.takeabath.Activity.MainActivityTest;
import com.example.takeabath.Backend;
import com.example.takeabath.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video tab: the first page of the video list. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Before
    public void setUp() {
        // No login is made; the video list loads without one.
        Backend.reset();
    }

    @Test
    public void showsTheFirstPageOfVideos() {
        MainActivity main = MainActivityTest.start("2", true);
        View tab = MainActivityTest.tab(main, VideoFragment.class).getView();
        RecyclerView videos = tab.findViewById(R.id.video_RecyclerView);
        // The videos arrive asynchronously; the wait uses getAdapter() directly, so the list must
        // have its adapter when the tab starts.
        Backend.waitFor("the videos", () -> videos.getAdapter().getItemCount() > 0);

        // Only the first page loads, five rows.
        assertEquals(5, videos.getAdapter().getItemCount());
        assertTrue(Backend.texts(tab).contains("汤泉雅居环境一览"));
    }
}
