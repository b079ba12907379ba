package com.dallavia.devkeligia.app;

/**
 * Default listener that consumes every two-finger gesture.
 */
public class DefaultTwoFingerGestureListener implements OnTwoFingerGestureListener {
	public DefaultTwoFingerGestureListener() {

	}

	@Override
	public boolean onTwoFingerScale(TwoFingerGestureDetector detector) {
		// Always true, so every two-finger gesture is consumed and never propagates.
		return true;
	}
}
