/*
 * Keeps a process-wide list of live activities, in the order they were added, behind a lazily
 * created singleton, so one screen can close all the others or every screen at once. Each method
 * locks the instance, and both clear methods iterate over a copy.
 */
package com.cybevo.common.utils.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈: BasicActivity adds itself on create and removes itself on destroy.
 */
public class ActivitysManager {

    /**
     * volatile makes the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile ActivitysManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivitysManager() {
    }

    public static ActivitysManager getInstance() {
        if (instance == null) {
            synchronized (ActivitysManager.class) {
                if (instance == null) {
                    instance = new ActivitysManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Adding an activity that is already listed keeps its first position, so the list order is
        // the order of first adds.
        if (!activities.contains(activity)) activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every screen but the one added last (the current one).
     */
    public synchronized void clearOther() {
        if (activities.isEmpty()) return;
        // The last entry is the newest one added, and it is taken as the current screen.
        Activity current = activities.get(activities.size() - 1);
        // Iterating over a copy lets the loop remove from the real list; a later removeActivity
        // for a finished screen then finds nothing.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != current) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /**
     * Finishes every screen.
     */
    public synchronized void clearAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The list is cleared at once because finish only schedules destruction.
        activities.clear();
    }
}
