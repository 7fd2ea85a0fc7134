/*
 * A static list holds each added Activity once; an entry stays referenced until removeActivity or
 * finishAll drops it, and removing one that is absent changes nothing.
 */
package com.example.takeabath.tool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens that register themselves, so that finishAll can close them all at once.
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Walks a copy so that a removeActivity reached during finishing cannot change the list
        // being walked; activities already finishing are skipped, and the list is cleared
        // afterwards.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
