package com.app.haconvention.fcm;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out a new notification id on each call (1, 2, 3...), so a new notification does not
 * replace the one before it. The count restarts with the process.
 */
public class NotificationId {
    private static final AtomicInteger counter = new AtomicInteger(0);

    public static int getId() {
        return counter.incrementAndGet();
    }
}
