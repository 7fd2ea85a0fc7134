/*
 * Holds one static set that every caller shares for the life of the process; nothing in this class
 * adds or removes entries.
 */
package com.open.ad.polyunion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Download bookkeeping shared by the click handlers: the original URLs of the app downloads that
 * are in progress, so a second click on the same ad shows a toast instead of a second download.
 */
public class AdHelper {
    /**
     * Single add, remove and contains calls are synchronized; iterating over the set needs a lock
     * on it.
     */
    public static final Set<String> downloadingUrls = Collections.synchronizedSet(new HashSet<String>());
}
