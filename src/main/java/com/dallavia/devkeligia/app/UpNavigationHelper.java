/*
 * Decides whether home-as-up applies. It is false only when the action is "none" and
 * ParentActivityHelper finds no parent.
 */
package com.dallavia.devkeligia.app;

import android.app.Activity;

public final class UpNavigationHelper
{

	public final boolean shouldUseHomeAsUp(Activity activity, String action)
	{
		// Computed once and cached for later calls
		if (!upChecked)
		{
			// A null action is not "none", so it enables up; findParent runs only for "none".
			// Later calls keep this first answer whatever activity or action they pass.
			upEnabled = !"none".equals(action) || ParentActivityHelper.findParent(activity) != null;
			upChecked = true;
		}
		return upEnabled;
	}

	private boolean upChecked;
	private boolean upEnabled;
}
