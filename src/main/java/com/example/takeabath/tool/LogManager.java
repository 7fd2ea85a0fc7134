/*
 * Keeps a process-wide list of log strings, adding each new one at the front; every method locks
 * so that threads can add and clear side by side.
 */
package com.example.takeabath.tool;

import java.util.LinkedList;

/**
 * One in-memory log of the payment steps, newest entry first.
 */
public class LogManager {
    private static LogManager instance;
    private final LinkedList<String> logs = new LinkedList<>();

    public static synchronized LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }

    public synchronized void addFirst(String log) {
        logs.addFirst(log);
    }

    public synchronized void clear() {
        logs.clear();
    }
}
