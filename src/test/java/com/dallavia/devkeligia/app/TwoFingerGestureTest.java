/*
 * Tests TwoFingerGestureDetector with hand-built MotionEvents, and the content screen's ViewPager
 * with the same events. The event helper places one finger per coordinate pair, and secondPointer
 * tags an action with pointer index 1. The detector asks its listener once per two-finger move and
 * tracks focus and the current and previous spans between finger pairs; lifting the second finger
 * ends the gesture and clears its saved event. On the pager, a two-finger sweep must leave the
 * page alone while a one-finger swipe still turns it.
 */
package com.dallavia.devkeligia.app;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TwoFingerGestureTest {

    /**
     * Set once per test instance; each event's time is an offset from it.
     */
    private final long downTime = SystemClock.uptimeMillis();

    /** An event with one pointer per pair of coordinates, at time ms after the first finger went down. */
    private MotionEvent event(int action, long time, float... xy) {
        // Integer division drops an odd trailing coordinate.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids match indices, so pointer index and pointer id are the same.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        // No meta state or buttons, precision 1, device 0, no edge flags, source 0 and no flags.
        return MotionEvent.obtain(downTime, downTime + time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static int secondPointer(int action) {
        // Puts index 1 into the action's pointer-index bits, so POINTER_DOWN and POINTER_UP refer
        // to the second finger.
        return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    /** Counts the moves it is asked about, and consumes them. */
    private static final class CountingListener extends DefaultTwoFingerGestureListener {
        int asked;

        @Override
        public boolean onTwoFingerScale(TwoFingerGestureDetector detector) {
            asked++;
            // The base result is returned unchanged, and the asserts show it consumes the move.
            return super.onTwoFingerScale(detector);
        }
    }

    @Test
    public void aTwoFingerMoveGivesTheSpansAndFocusAndAsksTheListenerOncePerMove() {
        CountingListener listener = new CountingListener();
        TwoFingerGestureDetector detector = new TwoFingerGestureDetector(RuntimeEnvironment.getApplication(), listener);

        // One-finger events are not consumed, and the pointer-down that starts the gesture does
        // not ask the listener.
        assertFalse(detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 100, 100)));
        assertFalse(detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 110, 100)));
        assertFalse(detector.onTouchEvent(event(secondPointer(MotionEvent.ACTION_POINTER_DOWN), 20, 100, 100, 300, 100)));
        assertEquals(0, listener.asked);

        // Fingers at (100,100) and (400,500): focus is their average (250,300), and the span is
        // the square root of 300² + 400², which is 500; the previous span is 200, from the
        // pointer-down pair.
        assertTrue(detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 30, 100, 100, 400, 500)));
        assertEquals(1, listener.asked);
        assertEquals(250, detector.focusX, 0.001);
        assertEquals(300, detector.focusY, 0.001);
        assertEquals(500, detector.getCurrentSpan(), 0.001);
        assertEquals(200, detector.getPreviousSpan(), 0.001);

        // Fingers at (100,100) and (100,400) give a span of 300, while the previous span 500 comes
        // from the last move.
        assertTrue(detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 40, 100, 100, 100, 400)));
        assertEquals(2, listener.asked);
        assertEquals(300, detector.getCurrentSpan(), 0.001);
        assertEquals(500, detector.getPreviousSpan(), 0.001);
    }

    @Test
    public void theSecondPointerIsPlacedOnTheScreenFromAViewAwayFromTheOrigin() {
        // Fingers at screen (150, 250) and (350, 450), seen by a view whose corner is at (50, 100).
        MotionEvent event = event(MotionEvent.ACTION_MOVE, 10, 150, 250, 350, 450);
        // offsetLocation shifts both pointers to view coordinates; the expected focus is the
        // second finger's screen position, view x 300 plus 50 and view y 350 plus 100.
        event.offsetLocation(-50, -100);
        assertEquals(350, TwoFingerGestureDetector.computeFocusX(event), 0.001);
        assertEquals(450, TwoFingerGestureDetector.computeFocusY(event), 0.001);
    }

    @Test
    public void theGestureEndsWhenTheSecondFingerLifts() {
        CountingListener listener = new CountingListener();
        TwoFingerGestureDetector detector = new TwoFingerGestureDetector(RuntimeEnvironment.getApplication(), listener);
        detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 100, 100));
        detector.onTouchEvent(event(secondPointer(MotionEvent.ACTION_POINTER_DOWN), 10, 100, 100, 300, 100));
        // The gesture is in progress once the second finger is down.
        assertTrue(detector.inProgress);

        // After the second finger lifts, the detector drops its saved event, and a later
        // one-finger move is neither consumed nor reported.
        detector.onTouchEvent(event(secondPointer(MotionEvent.ACTION_POINTER_UP), 20, 100, 100, 300, 100));
        assertFalse(detector.inProgress);
        assertNull(detector.previousEvent);
        assertFalse(detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 30, 150, 100)));
        assertEquals(0, listener.asked);
    }

    /**
     * Opens Gallery44857's content screen on page 0 and returns its pager.
     */
    private ViewPager pagerOfAContentScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery44857_Content.class)
                .putExtra("index_position", 0);
        return (ViewPager) Screens.start(Gallery44857_Content.class, intent).findViewById(R.id.pager);
    }

    @Test
    public void aTwoFingerMoveOverThePhotoKeepsThePage() {
        ViewPager pager = pagerOfAContentScreen();
        pager.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 200, 200));
        pager.dispatchTouchEvent(event(secondPointer(MotionEvent.ACTION_POINTER_DOWN), 10, 200, 200, 100, 200));
        // The second finger moves a little first, then both sweep across as a swipe would.
        pager.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 20, 200, 200, 102, 200));
        // Each step moves both fingers 35 pixels left, 175 in all, as far as the one-finger swipe
        // below.
        for (int step = 1; step <= 5; step++)
            pager.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 20 + 10 * step, 200 - 35 * step, 200, 100 - 35 * step, 200));
        pager.dispatchTouchEvent(event(secondPointer(MotionEvent.ACTION_POINTER_UP), 80, 25, 200, -75, 200));
        pager.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 90, 25, 200));
        shadowOf(Looper.getMainLooper()).idle();
        // The two-finger sweep goes to the photo, so the pager stays on page 0.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aOneFingerSwipeStillPages() {
        ViewPager pager = pagerOfAContentScreen();
        pager.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 200, 200));
        // The same 175-pixel sweep with one finger turns the pager to page 1.
        for (int step = 1; step <= 5; step++)
            pager.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10 * step, 200 - 35 * step, 200));
        pager.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 60, 25, 200));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }
}
