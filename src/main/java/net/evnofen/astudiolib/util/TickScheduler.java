package net.evnofen.astudiolib.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple tick-based scheduler for delayed or repeating actions.
 */
public final class TickScheduler {

    private TickScheduler() {}

    private static final class Task {
        int ticksLeft;
        final int interval;   // ticks between runs when repeating
        final boolean repeating;
        final Runnable action;

        Task(int delay, int interval, boolean repeating, Runnable action) {
            this.ticksLeft = delay;
            this.interval  = interval;
            this.repeating = repeating;
            this.action    = action;
        }
    }

    private static final List<Task> tasks = new ArrayList<>();

    /**
     * Schedule a one-shot action after {@code delayTicks} ticks.
     */
    public static void schedule(int delayTicks, Runnable action) {
        tasks.add(new Task(delayTicks, 0, false, action));
    }

    /**
     * Schedule a repeating action.
     *
     * @param delayTicks  ticks before the first execution
     * @param intervalTicks  ticks between subsequent executions
     */
    public static void scheduleRepeating(int delayTicks, int intervalTicks, Runnable action) {
        tasks.add(new Task(delayTicks, intervalTicks, true, action));
    }

    /**
     * Cancel all pending tasks.
     */
    public static void cancelAll() {
        tasks.clear();
    }

    /* ------------------------------------------------------------------ */
    /*  Tick                                                               */
    /* ------------------------------------------------------------------ */

    public static void tick() {
        // snapshot to avoid CME when actions schedule new tasks
        List<Task> snapshot = new ArrayList<>(tasks);
        // Actions that schedule tasks add them to the emptied list, so new tasks start counting
        // down on the next tick. A cancelAll from inside an action removes only tasks already
        // re-added; later tasks in the snapshot are still kept.
        tasks.clear();

        for (Task t : snapshot) {
            // The count drops before the check, so a delay of 1 runs on the next tick and a delay
            // of 0 or less also runs then.
            t.ticksLeft--;
            if (t.ticksLeft <= 0) {
                try {
                    t.action.run();
                } catch (Exception e) {
                    // A failing action is only logged: the loop goes on, and a repeating task is
                    // still rescheduled.
                    e.printStackTrace();
                }
                if (t.repeating) {
                    // An interval of 0 or 1 runs the task every tick.
                    t.ticksLeft = t.interval;
                    tasks.add(t);
                }
            } else {
                tasks.add(t);
            }
        }
    }
}
