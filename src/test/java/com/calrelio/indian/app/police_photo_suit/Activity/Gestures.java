/*
 * Builds one MotionEvent carrying n pointers, with ids 0 to n - 1 taken from consecutive (x, y)
 * pairs; an odd trailing value in xy is ignored because n is xy.length / 2.
 */
package com.calrelio.indian.app.police_photo_suit.Activity;

import android.os.SystemClock;
import android.view.MotionEvent;

/** Touch events for the screens' tests: one pointer per (x, y) pair. */
final class Gestures {
    static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down and event time are both now; meta and button state are 0, x and y precision are 1,
        // and device, edge flags, source and flags are all 0.
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
