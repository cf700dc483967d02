// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior: only its drag helper,
// minified field a, is read (by the settle step in runner.TrailerLoader).
package com.google.android.material.behavior;

import drag.DragHelper;

public class SwipeDismissBehavior {

    public DragHelper a;
}
