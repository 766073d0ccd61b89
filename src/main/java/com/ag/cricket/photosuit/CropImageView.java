/*
 * Holds the shown bitmap, a width:height ratio and a circle flag. cropRect turns them into a
 * rectangle in bitmap pixels, which onDraw maps onto the view as the white frame and
 * getCroppedBitmap cuts out, masking it to an oval in circle mode.
 */
package com.ag.cricket.photosuit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an image with its crop frame drawn over it. The frame is the largest rectangle of the
 * mode's width:height ratio, centred in the image; a ratio of 0:0 keeps the whole image.
 */
public class CropImageView extends ImageView {

	public enum CropMode {
		RATIO_FIT_IMAGE(0, 0), RATIO_1_1(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16),
		RATIO_16_9(16, 9), RATIO_FREE(0, 0), CIRCLE(1, 1);

		final int ratioX, ratioY;

		CropMode(int ratioX, int ratioY) {
			this.ratioX = ratioX;
			this.ratioY = ratioY;
		}
	}

	public enum Rotation {
		ROTATE_90D(90);

		public final int degrees;

		Rotation(int degrees) {
			this.degrees = degrees;
		}
	}

	private Bitmap bitmap;
	private int ratioX, ratioY;
	private boolean circle;
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(4);
		framePaint.setColor(Color.WHITE);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		super.setImageBitmap(bm);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setCropMode(CropMode mode) {
		setCustomRatio(mode.ratioX, mode.ratioY);
		// This must come after setCustomRatio, which clears the circle flag; in the other order,
		// CIRCLE would crop a plain 1:1 square.
		circle = mode == CropMode.CIRCLE;
	}

	public void setCustomRatio(int ratioX, int ratioY) {
		this.ratioX = ratioX;
		this.ratioY = ratioY;
		circle = false;
		invalidate();
	}

	/** The crop frame in the image's own pixels. */
	private Rect cropRect() {
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		// Shrinks whichever side is too long for the ratio. For a 400x300 bitmap at 1:1, 400*1 >
		// 300*1, so width becomes 300; at 9:16, width becomes 300*9/16 = 168 after integer
		// division. The long casts keep the cross-products from overflowing.
		if (ratioX > 0) {
			if ((long) width * ratioY > (long) height * ratioX) {
				width = height * ratioX / ratioY;
			} else {
				height = width * ratioY / ratioX;
			}
		}
		// Halving the leftover centres the frame: a 300-wide frame in a 400-wide bitmap gives left
		// = 50, top = 0.
		int left = (bitmap.getWidth() - width) / 2, top = (bitmap.getHeight() - height) / 2;
		return new Rect(left, top, left + width, top + height);
	}

	public Bitmap getCroppedBitmap() {
		if (bitmap == null) {
			return null;
		}
		Rect rect = cropRect();
		Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
		if (!circle) {
			return cropped;
		}
		Bitmap round = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(round);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawOval(new RectF(0, 0, rect.width(), rect.height()), paint);
		// SRC_IN keeps the photo only where the oval was painted, so the corners come out fully
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(cropped, 0, 0, paint);
		return round;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		RectF frame = new RectF(cropRect());
		// The image matrix takes bitmap pixels to the drawable's place inside the padding, so the
		// padding offset has to be added after mapping.
		getImageMatrix().mapRect(frame);
		frame.offset(getPaddingLeft(), getPaddingTop());
		if (circle) {
			canvas.drawOval(frame, framePaint);
		} else {
			canvas.drawRect(frame, framePaint);
		}
	}
}
