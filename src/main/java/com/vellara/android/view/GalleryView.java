/*
 * Draws a Gallery as a cover flow: static transformations are enabled in every constructor so each
 * child goes through getChildStaticTransformation. That method turns the child's horizontal
 * distance from the cached center into a Y-axis rotation, clamped to maxRotationAngle.
 * applyTransformation then builds the child's matrix with a Camera, adding a depth shift and
 * lowering alpha as the angle grows.
 */
package com.vellara.android.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryView extends Gallery {
	private Camera camera = new Camera();
	private int maxRotationAngle = 50;
	private int maxZoom = -250;
	private int centerX;

	public GalleryView(final Context context) {
		super(context);
		this.setStaticTransformationsEnabled(true);
	}

	public GalleryView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.setStaticTransformationsEnabled(true);
	}

	public GalleryView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
	}

	public int getMaxRotationAngle() {
		return this.maxRotationAngle;
	}

	public void setMaxRotationAngle(final int maxRotationAngle) {
		this.maxRotationAngle = maxRotationAngle;
	}

	public int getMaxZoom() {
		return this.maxZoom;
	}

	public void setMaxZoom(final int maxZoom) {
		this.maxZoom = maxZoom;
	}

	private int getCenterOfCoverflow() {
		// Middle of the padded content area; width 500 with padding 10 and 10 gives 480 / 2 + 10 =
		// 250.
		return (this.getWidth() - this.getPaddingLeft() - this
				.getPaddingRight()) / 2 + this.getPaddingLeft();
	}

	private static int getViewCenter(final View view) {
		return view.getLeft() + view.getWidth() / 2;
	}

	@Override
	protected boolean getChildStaticTransformation(final View child,
			final Transformation t) {
		final int childCenter = GalleryView.getViewCenter(child);
		final int childWidth = child.getWidth();
		int rotationAngle = 0;

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);

		if (childCenter == this.centerX) {
			this.applyTransformation((ImageView) child, t, 0);
		} else {
			// A child 100 px left of center with width 200 gives 100 / 200 * 50 = 25 degrees; 300
			// px off gives 75, clamped to 50.
			rotationAngle = (int) ((float) (this.centerX - childCenter)
					/ childWidth * this.maxRotationAngle);
			if (Math.abs(rotationAngle) > this.maxRotationAngle) {
				rotationAngle = (rotationAngle < 0) ? -this.maxRotationAngle
						: this.maxRotationAngle;
			}
			this.applyTransformation((ImageView) child, t, rotationAngle);
		}

		return true;
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw,
			final int oldh) {
		// centerX is only refreshed here, so transformations use the center from the last size
		// change.
		this.centerX = this.getCenterOfCoverflow();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private void applyTransformation(final ImageView imageView, final Transformation t,
			final int rotationAngle) {
		this.camera.save();
		final Matrix imageMatrix = t.getMatrix();
		final int imageHeight = imageView.getLayoutParams().height;
		final int imageWidth = imageView.getLayoutParams().width;
		final int rotation = Math.abs(rotationAngle);

		this.camera.translate(0, 0, 100.0f);

		// As the angle of the view gets less, zoom in
		if (rotation < this.maxRotationAngle) {
			// At 25 degrees with the defaults this adds -250 + 37.5 = -212.5 on z and sets alpha
			// to 255 - 62.5, truncated to 192.
			final float zoomAmount = (float) (this.maxZoom + rotation * 1.5);
			this.camera.translate(0, 0, zoomAmount);
			
			imageView.setAlpha((int) (255 - rotation * 2.5));
		}

		this.camera.rotateY(rotationAngle);
		this.camera.getMatrix(imageMatrix);
		// Shifting before and after the camera matrix makes the rotation pivot on the image's
		// middle, taken from its layout params, instead of its top-left corner.
		imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
		imageMatrix.postTranslate(imageWidth / 2, imageHeight / 2);
		this.camera.restore();
	}
}
