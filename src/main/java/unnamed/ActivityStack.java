/*
 * Keeps one process-wide ordered list of screen classes, each present at most once, with the
 * newest last. getInstance creates the instance lazily, and it is synchronized along with
 * addActivity, so all threads share one list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers which screens have been opened, most recent last. A screen added again moves to the
 * top instead of appearing twice.
 */
public class ActivityStack {
    private static ActivityStack instance;
    private final List<Class<?>> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public synchronized void addActivity(Class<?> activityClass) {
        // Removing first keeps each class unique: adding A, then B, then A again leaves B, A.
        activities.remove(activityClass);
        activities.add(activityClass);
    }
}
