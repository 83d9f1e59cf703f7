/*
 * Draws an animated line chart of numeric values, with a filled area beneath the line, dotted data
 * points, y-axis tick labels, x-axis labels and a value bubble for one tapped point. Values enter
 * through setXYValueDatas or setPointList, which map them to screen points between the axis origin
 * (ox, oy) and end (endx, endy) and build a straight polyline path plus its PathMeasure. onMeasure
 * fixes the aspect ratio, derives the axes and gradients and recomputes the points, so the
 * geometry is right only after measurement. onDraw draws the fraction drawScale of the path, which
 * startAnimation drives from 0 to 1, and onTouchEvent toggles the selected point held in
 * overIndex.
 */
package com.miretor.gomeet.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.ImageUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PowerBrokenLineView extends View {
	public static final String X_VALUE_KEY = "X_VALUE_KEY"; // X轴 坐标点key
	public static final String Y_VALUE_KEY = "Y_VALUE_KEY"; // Y轴 坐标点key
	private float lineSmoothness = 0.2f;// 0-1 平滑程度
	private PathMeasure mPathMeasure;
	private List<PointF> mPointList;// 点集合
	private List<Map<String, Object>> xyValues;
	private List<Double> listYDatas;
	private Path mPath;// 线型
	/**
	 * Fraction of the path length that onDraw draws, which also limits which points appear; 1
	 * shows the whole line.
	 */
	private float drawScale = 1f;// 0-1 渲染规则
	private Paint linePaint;
	private Paint textPaint;
	private Paint pointPaint;
	private Paint shadowAreaPaint;
	private Shader pointShader;
	/**
	 * Tap radius around each point, set to 0.4 of the horizontal spacing between points.
	 */
	private double checkDistance;// 间距
	private float paddingLeft, paddingRight, paddingTop, paddingBottom;// 视图内边距
	private float mWidth, mHeight;// 视图本身大小

	private float ox, oy;// 坐标轴原点
	private float endx, endy;// 坐标轴终点
	/**
	 * Start corner of every gradient and the baseline and left edge of the filled area; onMeasure
	 * replaces both with the axis origin.
	 */
	private float defXAxis = 10f;
	private float defYAxis = 700f;
	private Bitmap bitmapMessage;// 气泡图标
	private Path mAssistPath;
	/**
	 * Reused each frame to hold the drawn part of the line, then extended into the closed fill
	 * shape.
	 */
	private Path dst;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	private boolean isTouching = false;

	public PowerBrokenLineView(Context context) {
		this(context, null);
	}

	public PowerBrokenLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dst = new Path();
		initTextPaint();
		initPointPaint();
		initLinePaint();
		initShadowAreaPaint();
	}

	private void initShadowAreaPaint() {
		shadowAreaPaint = new Paint();
		shadowAreaPaint.setAntiAlias(true);
		shadowAreaPaint.setDither(true);
		shadowAreaPaint.setStyle(Paint.Style.FILL);
		shadowAreaPaint.setShader(new LinearGradient(defXAxis, defYAxis, endx, endy, new int[]{Color.parseColor("#575557f1"), Color.parseColor("#57fc395d")}, null, Shader.TileMode.REPEAT));
		shadowAreaPaint.setStrokeWidth(3.0f);
	}

	private void initLinePaint() {
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setDither(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setShader(new LinearGradient(defXAxis, defYAxis, endx, endy, new int[]{Color.parseColor("#6a67f6"), Color.parseColor("#57f0527c")}, null, Shader.TileMode.MIRROR));
		linePaint.setStrokeWidth(3.0f);
	}

	private void initPointPaint() {
		pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
		pointPaint.setDither(true);
		pointPaint.setColor(Color.WHITE);
		pointShader = new LinearGradient(defXAxis, defYAxis, endx, endy, new int[]{Color.parseColor("#6a67f6"), Color.parseColor("#57f0527c")}, null, Shader.TileMode.MIRROR);
		pointPaint.setShader(pointShader);
		pointPaint.setStyle(Paint.Style.FILL);
		// mWidth is 0 when this runs from the constructor, so the ring stroke only gets its
		// width-relative size when onMeasure calls this again.
		pointPaint.setStrokeWidth(mWidth * 3f / 355);
	}

	private void initTextPaint() {
		textPaint = new Paint();
		textPaint.setColor(AppResReadUtils.getXmlColor(getContext(),
				R.color.textcolor));
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
	}

	/**
	 * Maps each value to a point: x steps evenly from ox to endx, and y scales so the largest
	 * value lands on endy and 0 on oy. With a 355-pixel width, ox is 29, endx is about 339.6, oy
	 * is 211 and endy is 68, so values [0, 5, 10] give a spacing of about 155.3, a ratio of 14.3
	 * and y values 211, 139.5 and 68. The selection is reset.
	 */
	public void setPointList(List<Double> datas) {
		overIndex = -1;
		List<PointF> mPointList = new ArrayList<>();
		// Spacing and scale come from ox, endx, oy and endy, so onMeasure recomputes the points
		// once the view is measured. Collections.max throws on an empty list.
		float mXSpacing = (endx - ox) / Math.max(1, datas.size() - 1);
		float max = oy - endy;
		checkDistance = mXSpacing * 0.4f;
		float mYRatio;
		double comY;
		comY = Collections.max(datas);
		// A maximum of 0 puts every point on the x axis instead of dividing by zero.
		if (comY == 0) {
			mYRatio = 0;
		} else {
			mYRatio = (float) (max / comY);
		}
		for (int i = 0; i < datas.size(); i++) {
			PointF point = new PointF(ox + i * mXSpacing, (float) (oy - mYRatio * datas.get(i)));
			mPointList.add(point);
		}
		this.listYDatas = datas;
		this.mPointList = mPointList;
		measurePath();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mWidth = getMeasuredWidth();
		// Height ignores the height spec and is always 248/355 of the measured width; all offsets
		// below use the same 355 by 248 design grid.
		mHeight = mWidth * 248f / 355;
		setMeasuredDimension((int) mWidth, (int) mHeight);
		paddingLeft = mWidth / 23;
		paddingRight = mWidth / 23;

		paddingTop = mHeight / 13;
		paddingBottom = mHeight / 9.5f;
		// 坐标轴原点
		ox = 29 * mWidth / 355.0f;
		oy = mHeight - 37 * mHeight / 248;
		endx = mWidth - paddingRight;
		endy = 68 * mHeight / 248;

		// The constructor builds the gradients before this runs, so they are rebuilt here from
		// the measured axis origin and end points.
		defYAxis = oy;
		defXAxis = ox;
		initPointPaint();
		initLinePaint();
		initShadowAreaPaint();

		bitmapMessage = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_line_message);
		bitmapMessage = ImageUtils.getScaleBitmap(bitmapMessage,
				(int) mWidth * 34 / 355, (int) mWidth * 17 / 355);

		linePaint.setStrokeWidth(mWidth * 1f / 355);
		// setPointList clears overIndex, so the selection is saved and restored around the
		// recompute.
		if (listYDatas != null) {
			int selected = overIndex;
			setPointList(listYDatas);
			overIndex = selected;
		}
	}

	public void setLineSmoothness(float progress) {
		// The path is rebuilt only when the value changes and points already exist.
		if (progress != this.lineSmoothness) {
			this.lineSmoothness = progress;
			if (mPointList != null)
				measurePath();
			postInvalidate();
		}
	}

	/**
	 * -1 means no selection; otherwise this is an index into both mPointList and listYDatas.
	 */
	private int overIndex = -1;// 点击某个点

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true even without data claims the gesture, so later events in it keep
		// arriving.
		if (mPointList == null)
			return true;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				isTouching = true;
				float x = event.getX();
				float y = event.getY();
				int index = -1;
				int count = mPointList.size();
				// The first point within checkDistance of the touch wins, and tapping the selected
				// point again clears the selection.
				for (int i = 0; i < count; i++) {
					if (checkIsOverCircle(mPointList.get(i).x,
							mPointList.get(i).y, x, y, checkDistance)) {
						index = i;
						break;
					}
				}
				// 未触中任何点时保持当前选中状态
				if (index != -1) {
					if (index == overIndex) {
						overIndex = -1;
					} else {
						overIndex = index;
					}
				}
				invalidate();
				break;
			}
			case MotionEvent.ACTION_UP:
				isTouching = false;
				break;
		}
		return true;
	}

	// 动画执行，设置属性
	public void setDrawScale(float drawScale) {
		this.drawScale = drawScale;
		postInvalidate();
	}

	public void startAnimation(long duration) {
		// ObjectAnimator finds setDrawScale by the property name "drawScale", so renaming that
		// setter breaks the animation.
		ObjectAnimator o = ObjectAnimator.ofFloat(this, "drawScale", 0, 1);
		o.setDuration(duration);
		o.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mPointList == null)
			return;
		dst.reset();
		// Gives dst one operation before getSegment appends the visible part of the line to it.
		dst.rLineTo(0, 0);

		float stop = mPathMeasure.getLength() * drawScale;
		float[] pos = new float[2];
		// getSegment returns false when stop is 0, as at the start of the animation or with a
		// single point, whose path has zero length; a lone point is then drawn at the origin.
		if (mPathMeasure.getSegment(0, stop, dst, true)) {
			canvas.drawPath(dst, linePaint);// 画线

			// pos receives the coordinates of the line's current end, which bounds both the fill
			// and the dots.
			mPathMeasure.getPosTan(stop, pos, null);// 最新节点

			drawShadowArea(canvas, dst, pos);

			drawPoint(canvas, pos);// 亮点
		} else if (mPointList.size() == 1) {
			drawPoint(canvas, new float[]{ox, oy});
		}

		// Text goes on top of the line and fill; drawTouchCircle runs last and reuses the text
		// size left by drawAllTexts.
		drawAllTexts(canvas);

		drawTouchCircle(canvas);

		System.out.println("位置~~~" + overIndex);

	}

	private void drawTouchCircle(Canvas canvas) {
		if (overIndex == -1) {
			return;
		}
		PointF point = mPointList.get(overIndex);
		// The bubble is centred on the point and starts 6/355 of the width below it, and the value
		// text sits with its top 10/355 of the width below the point.
		canvas.drawBitmap(bitmapMessage, point.x - bitmapMessage.getWidth() / 2, point.y + mWidth * 6.0f / 355, null);

		textPaint.setColor(Color.WHITE);
		String data = "" + String.valueOf(listYDatas.get(overIndex));
		float messageWidth = textPaint.measureText(data);
		Paint.FontMetricsInt fmInt = textPaint.getFontMetricsInt();
		canvas.drawText(data, point.x - messageWidth / 2f, point.y - fmInt.top + mWidth * 10.0f / 355, textPaint);
	}

	private String title = "PM2.5\u00a0 走势图";
	private String unit = "ug/m";


	/**
	 * 绘制文字
	 * @param canvas
	 */
	private void drawAllTexts(Canvas canvas) {

		textPaint.setColor(AppResReadUtils.getXmlColor(getContext(),
				R.color.textcolor));
		textPaint.setTextSize(mWidth * 11.0f / 355);
		Paint.FontMetricsInt fmInt = textPaint.getFontMetricsInt();
		canvas.drawText(title, mWidth * 13f / 355, -fmInt.top + mHeight * 19 / 248f, textPaint);

		textPaint.setTextSize(mWidth * 9.0f / 355);
		Paint.FontMetricsInt fmInt2 = textPaint.getFontMetricsInt();
		canvas.drawText(unit, mWidth * 13f / 355, -fmInt2.top + mHeight * 44 / 248f, textPaint);

		textPaint.setTextSize(mWidth * 8.0f / 355);
		Paint.FontMetricsInt fmInt3 = textPaint.getFontMetricsInt();

		// Six y-axis labels split the range from 0 to the largest value into five equal steps,
		// rounded half up to one decimal: a maximum of 10 gives 0, 2, 4, 6, 8 and 10, and a
		// maximum of 0 gives 0 to 5.
		float mYRatio = (oy - endy) / 5.0f;
		double comY = Collections.max(listYDatas);
		double yver = comY == 0 ? 1 : comY / 5.0;
		for (int i = 0; i < 6; i++) {
			// The baseline offset centres each label vertically on its tick height.
			canvas.drawText("" + new BigDecimal(i * yver).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue(), mWidth * 13f / 355,
					(fmInt3.bottom - fmInt3.top) / 2 - fmInt3.bottom
							+ oy - i * mYRatio, textPaint);
		}

		if (xyValues != null && xyValues.size() > 1) {
			// X labels use the same spacing as the points, and all of them shift left by half the
			// width of the first label, so labels of other widths are not exactly centred.
			float stepW = (endx - ox) / (xyValues.size() - 1);
			float first = textPaint.measureText(xyValues.get(0).get(X_VALUE_KEY).toString());
			for (int i = 0; i < xyValues.size(); i++) {
				canvas.drawText(xyValues.get(i).get(X_VALUE_KEY).toString(), ox + i * stepW - first / 2f, -fmInt3.top + oy + mHeight * 6 / 248, textPaint);
			}
		}

	}

	private void drawShadowArea(Canvas canvas, Path dst,
								float[] pos) {
		// Runs from the drawn line's current end down to the baseline and back along it to the
		// left edge, closing the area under the line.
		dst.lineTo(pos[0], defYAxis);
		dst.lineTo(defXAxis, defYAxis);
		dst.close();
		canvas.drawPath(dst, shadowAreaPaint);

	}

	// 点动画
	private void drawPoint(Canvas c, float[] pos) {
		float currentX = pos[0]; // 输出X坐标
		int count = mPointList.size();
		for (int i = 0; i < count; i++) {
			PointF point = mPointList.get(i);
			// Points run left to right, so the loop stops at the first one the line has not
			// reached yet.
			if (point.x > currentX) {
				return;
			}
			pointPaint.setStyle(Paint.Style.FILL);
			pointPaint.setShader(pointShader);
			// Each point is a gradient dot; the selected one is larger and gets two gradient rings
			// at 12/355 and 18/355 of the width.
			float pointRadious = overIndex == i ? mWidth * 3f / 355
					: mWidth * 2 / 355;

			c.drawCircle(point.x, point.y, pointRadious, pointPaint);
			pointPaint.setStyle(Paint.Style.STROKE);
			if (i == overIndex) {
				c.drawCircle(point.x, point.y, mWidth * 12 / 355, pointPaint);
				c.drawCircle(point.x, point.y, mWidth * 18 / 355, pointPaint); // 选中
			}
			// With the shader removed, the paint's white colour draws the outline ring.
			pointPaint.setShader(null);

			float pointStoryRadious = overIndex == i ? mWidth * 4f / 355
					: mWidth * 3 / 355;
			c.drawCircle(point.x, point.y, pointStoryRadious, pointPaint);
		}
	}

	// 动画绘制的属性
	private PathEffect getPathEffect(float length) {
		return new DashPathEffect(new float[]{length * drawScale, length}, 0);
	}

	// 直线拟合
	private void measurePath() {
		// Joins the points with straight segments and wraps the path in a PathMeasure for the
		// length and position lookups in onDraw.
		mPath = new Path();
		int count = mPointList.size();
		PointF nowPoint;
		for (int i = 0; i < count; i++) {
			nowPoint = mPointList.get(i);
			if (i == 0) {
				mPath.moveTo(nowPoint.x, nowPoint.y);
			} else {
				mPath.lineTo(nowPoint.x, nowPoint.y);
			}
		}

		mPathMeasure = new PathMeasure(mPath, false);
	}

	/**
	 * Each map's Y_VALUE_KEY value is parsed as a double from its toString, so a missing or
	 * non-numeric value throws; the maps are kept for the X_VALUE_KEY labels.
	 */
	public void setXYValueDatas(List<Map<String, Object>> datas) {
		xyValues = datas;
		List<Double> psiList = new ArrayList<Double>();
		for (Map<String, Object> valueMap : datas) {
			psiList.add(Double.parseDouble(valueMap.get(Y_VALUE_KEY).toString()));
		}
		this.setPointList(psiList);
	}

	/**
	 * A touch exactly on the radius counts as a hit.
	 */
	private boolean checkIsOverCircle(double circleX, double circleY, double x, double y, double r) {
		double distance = Math.sqrt((x - circleX) * (x - circleX) + (y - circleY) * (y - circleY));
		if (distance <= r) {
			return true;
		} else {
			return false;
		}
	}
}
