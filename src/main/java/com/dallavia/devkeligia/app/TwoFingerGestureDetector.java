/*
 * Tracks two-finger touch gestures and reports each two-finger move to an
 * OnTwoFingerGestureListener. onTouchEvent keeps a copy of the previous MotionEvent. On each move,
 * updateEvent copies the new event, derives spans and focus from the first two pointers of both
 * events, and records time and pressure values before the listener is asked. Spans are computed
 * lazily: updateEvent marks them with -1, and the getters take the square root only when first
 * asked. Held event copies are recycled before being replaced and again in reset.
 */
package com.dallavia.devkeligia.app;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/*
 * Detects two-finger gestures.
 *
 * DOES NOT IMPLEMENT getScaleFactor().
 *
 */
public final class TwoFingerGestureDetector {
	/**
	 * Edge slop from ViewConfiguration, already scaled to the screen density.
	 */
	float edgeSlop;
	Context context;

	// Current pointer position data
	float focusX;
	float focusY;
	/**
	 * Copy of the last handled event, the basis for the previous spans and for timeDelta; it holds
	 * at least two pointers, since it is first taken on a second finger going down.
	 */
	MotionEvent previousEvent;
	private MotionEvent currentEvent;
	private float spanX;
	private float spanY;
	/**
	 * -1 marks a span not yet computed for the current event; the getters fill it in.
	 */
	private float currentSpan;
	private float previousSpan;
	private float previousSpanX;
	private float previousSpanY;

	/**
	 * Also reset to -1 by updateEvent on every move.
	 */
	float spanChange;
	long timeDelta;
	float pressureSum;
	float previousPressureSum;

	// In-progress info
	boolean inProgress;
	float spanSlopX;
	float spanSlopY;

	boolean isStable;

	// Callback
	OnTwoFingerGestureListener listener;

	public TwoFingerGestureDetector(Context context, OnTwoFingerGestureListener listener) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.context = context;
		this.listener = listener;

		edgeSlop = configuration.getScaledEdgeSlop();
	}

	/**
	 * Takes the touch events of the view it watches. A second finger going down starts a gesture,
	 * each move while it lasts updates the spans and focus and asks the listener, and a finger
	 * lifting ends it. Returns the listener's answer for a move: true when it consumed the gesture.
	 */
	public final boolean onTouchEvent(MotionEvent event) {
		// The masked action drops the pointer index bits, so POINTER_DOWN and POINTER_UP match
		// whichever finger caused them.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// Resetting first recycles any copies left from an unfinished gesture before a new one
			// starts.
			reset();
			previousEvent = MotionEvent.obtain(event);
			inProgress = true;
			return false;
		case MotionEvent.ACTION_MOVE:
			// Moves before a second finger arrives, or with fewer than two pointers, are ignored.
			if (!inProgress || event.getPointerCount() < 2)
				return false;
			updateEvent(event);
			final boolean consumed = listener.onTwoFingerScale(this);
			// The previous copy is replaced only after the listener has run, so the listener still
			// sees this move measured against the one before it.
			previousEvent.recycle();
			previousEvent = MotionEvent.obtain(event);
			return consumed;
		// Lifting any finger ends the gesture, so going from three fingers to two does not resume
		// it; a new second finger must go down.
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			reset();
			return false;
		default:
			return false;
		}
	}

	/**
	 * Converts pointer 1's x to screen coordinates using pointer 0's raw-to-local offset; for
	 * example, rawX 500, getX 100 and getX(1) 300 give 700.
	 */
	static float computeFocusX(MotionEvent event) {
		return (event.getRawX() - event.getX()) + event.getX(1);
	}

	static float computeFocusY(MotionEvent event) {
		return (event.getRawY() - event.getY()) + event.getY(1);
	}

	final void reset() {
		if (previousEvent != null) {
			previousEvent.recycle();
			previousEvent = null;
		}
		if (currentEvent != null) {
			currentEvent.recycle();
			currentEvent = null;
		}

		isStable = false;

		inProgress = false;
	}

	public final float getCurrentSpan() {
        // Worked example: spanX 30 and spanY 40 give 50, which is cached until the next
        // updateEvent.
        if (currentSpan == -1.F) {
            currentSpan = (float)Math.sqrt(spanX * spanX + spanY * spanY);
        }

        return currentSpan;
	}

	public final float getPreviousSpan() {
        // Computed the same way from the previous event's span components and cached until the
        // next updateEvent.
        if (previousSpan == -1.F) {
            previousSpan = (float)Math.sqrt(previousSpanX * previousSpanX + previousSpanY * previousSpanY);
        }

        return previousSpan;
	}

	final void updateEvent(MotionEvent event) {
		if (currentEvent != null)
			currentEvent.recycle();

		// A copy is kept because the framework may recycle the event it passes in after the call.
		currentEvent = MotionEvent.obtain(event);
		currentSpan = -1;
		previousSpan = -1;
		spanChange = -1;

		final MotionEvent previousEvent = this.previousEvent;

        final float previousX0 = previousEvent.getX(0);
        final float previousY0 = previousEvent.getY(0);
        final float previousX1 = previousEvent.getX(1);
        final float previousY1 = previousEvent.getY(1);

        final float currentX0 = event.getX(0);
        final float currentY0 = event.getY(0);
        final float currentX1 = event.getX(1);
        final float currentY1 = event.getY(1);

        final float currentDeltaX = currentX1 - currentX0;
        final float currentDeltaY = currentY1 - currentY0;
        final float previousDeltaX = previousX1 - previousX0;
        final float previousDeltaY = previousY1 - previousY0;

        spanX = currentDeltaX;
        spanY = currentDeltaY;

        // Focus is the midpoint of the two pointers; for example, x0 100 and x1 300 give a delta
        // of 200 and a focus of 200.
        final float deltaX = currentDeltaX * .5f;
        final float deltaY = currentDeltaY * .5f;
        focusX = currentX0 + deltaX;
        focusY = currentY0 + deltaY;

        previousSpanX = previousDeltaX;
        previousSpanY = previousDeltaY;

        // Milliseconds between this move and the previous event copy.
        timeDelta = event.getEventTime() - previousEvent.getEventTime();

        // Summed pressure of the first two pointers, now and in the previous event.
        pressureSum = event.getPressure(0) + event.getPressure(1);
        previousPressureSum = previousEvent.getPressure(0) + previousEvent.getPressure(1);
	}
}
