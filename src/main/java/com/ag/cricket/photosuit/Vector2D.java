/*
 * Adds to PointF a helper that gives the signed angle in degrees from one vector to another.
 */
package com.ag.cricket.photosuit;

import android.graphics.PointF;

public class Vector2D extends PointF {
	
	public static float angleBetween(Vector2D v1, Vector2D v2) {
	        // Normalizing works in place, so the caller's vectors come back as unit length. A zero
	        // vector divides by zero.
	        v1.normalize(); v2.normalize();
	        double angle1 = Math.atan2(v1.y, v1.x);
	        double angle2 = Math.atan2(v2.y, v2.x);
	        // The result is not wrapped and can fall anywhere from -360 to 360. From (1,0) to
	        // (0,1) it gives 90.
	        return (float)(360.0/(2*Math.PI)*(angle2 - angle1));
	    }

	    private void normalize() {
	        float m = (float)Math.sqrt(x*x + y*y);
	        x /= m; y /= m;
	    }
}
