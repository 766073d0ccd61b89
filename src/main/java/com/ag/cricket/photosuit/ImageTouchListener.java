package com.ag.cricket.photosuit;

/** Moves a text image by touch, with the same gestures as the frame editor. */
public class ImageTouchListener extends MultiTouchListener {
}
