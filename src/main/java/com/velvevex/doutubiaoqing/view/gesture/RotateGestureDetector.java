package com.velvevex.doutubiaoqing.view.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * 双指旋转手势. While two or more fingers are down, every move reports to the listener how far
 * the line through the first two fingers has turned.
 */
public class RotateGestureDetector {

    private final RotateGestureListener listener;
    private boolean inProgress;
    /**
     * Set when the fingers change, so that the next move only takes a new starting angle.
     */
    private boolean rebase;
    private float prevAngle;
    private float currAngle;

    public RotateGestureDetector(Context context, RotateGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Feed every touch event of the view here.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    inProgress = true;
                    rebase = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    if (rebase) {
                        prevAngle = angle(event);
                        rebase = false;
                    } else {
                        currAngle = angle(event);
                        // The start angle moves on only when the listener took the delta, so
                        // small steps it declines add up.
                        if (listener.onRotate(this)) {
                            prevAngle = currAngle;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifted finger is still counted in this event.
                inProgress = event.getPointerCount() - 1 >= 2;
                rebase = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The turn since the last accepted move, in degrees between -180 and 180: the previous angle
     * minus the current one, so a clockwise turn on screen gives a negative value.
     */
    public float getRotationDegreesDelta() {
        float delta = prevAngle - currAngle;
        if (delta > 180) {
            delta -= 360;
        } else if (delta < -180) {
            delta += 360;
        }
        return delta;
    }

    private static float angle(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    /**
     * 旋转回调.
     */
    public static class RotateGestureListener {
        /**
         * @return true when the rotation was applied
         */
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }
    }
}
