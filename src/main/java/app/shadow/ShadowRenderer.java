package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowRenderer
{
	/**
	 * Gradient colour and stop tables shared by every instance; the stop arrays match the colour
	 * arrays in length.
	 */
	public static final int[] spotColors = new int[3];
	public static final float[] spotStops = new float[]{0.0F, 0.5F, 1.0F};
	public static final int[] ambientColors = new int[4];
	public static final float[] ambientStops = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
	public final Path shadowPath = new Path();
	public Paint backgroundPaint;
	public final Paint colorPaint;
	public final Paint fillPaint;
	public final Paint edgePaint;
	public int shadowColorHigh;
	public int shadowColorMid;
	public int shadowColorLow;

	public ShadowRenderer()
	{
		backgroundPaint = new Paint();
		colorPaint = new Paint();
		// setShadowColor derives the three shadow shades from it and sets
		// colorPaint, so colorPaint must exist first.
		setShadowColor(Color.BLACK);
		backgroundPaint.setColor(Color.TRANSPARENT);
		// edgePaint copies the DITHER_FLAG and the FILL style, so it must be built
		// after them.
		fillPaint = new Paint(Paint.DITHER_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		edgePaint = new Paint(fillPaint);
	}

	public void setShadowColor(int color)
	{
		// Derives three shades of one colour, using 68, 20 and 0 as the second argument;
		// colorPaint takes the first.
		shadowColorHigh = ColorUtils.setAlphaComponent(color, 68);
		shadowColorMid = ColorUtils.setAlphaComponent(color, 20);
		shadowColorLow = ColorUtils.setAlphaComponent(color, 0);
		colorPaint.setColor(shadowColorHigh);
	}
}
