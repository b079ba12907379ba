package com.dallavia.devkeligia.app;

/**
 *
 * Callback interface for TwoFingerGestureDetector.
 *
 */
public interface OnTwoFingerGestureListener {
	/**
	 *
	 * Interception hook for two-finger gestures.
	 * 
	 * @param detector
	 *            The detector reporting the gesture.
	 * @return true to consume this event, false to allow it to continue
	 *         propagating.
	 */
	boolean onTwoFingerScale(TwoFingerGestureDetector detector);

}
