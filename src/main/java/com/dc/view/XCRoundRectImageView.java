package com.dc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * An ImageView that draws its picture inside a rectangle with rounded corners.
 */
public class XCRoundRectImageView extends RoundImageView {

	public XCRoundRectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawShape(Canvas canvas, Paint paint) {
		float radius = Math.min(getWidth(), getHeight()) / 8f;
		canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
	}
}
