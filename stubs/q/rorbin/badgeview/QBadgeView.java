// Stand-in for the BadgeView library (q.rorbin.badgeview): a small working replacement. A red badge drawn
// in the target's parent overlay at the target's top right corner: a number above 0 shows (99+ past 99),
// a negative one shows a plain dot, 0 hides it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library's QBadgeView, which moves the target into a new container holding it and the
 * badge, this stub leaves the view tree unchanged and places the badge by hand in the parent's
 * overlay.
 */
public class QBadgeView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private View target;
	private int number;
	private int offset;

	public QBadgeView(Context context) {
		super(context);
		paint.setTextSize(DisplayUtil.dp2px(context, 10));
		paint.setTextAlign(Paint.Align.CENTER);
		offset = DisplayUtil.dp2px(context, 1);
	}

	public QBadgeView bindTarget(View target) {
		this.target = target;
		if (target.getParent() instanceof ViewGroup) {
			((ViewGroup) target.getParent()).getOverlay().add(this);
		}
		target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				place();
			}
		});
		place();
		return this;
	}

	public QBadgeView setBadgeNumber(int number) {
		this.number = number;
		place();
		return this;
	}

	public QBadgeView setGravityOffset(float offset, boolean isDpValue) {
		this.offset = isDpValue ? DisplayUtil.dp2px(getContext(), offset) : (int) offset;
		place();
		return this;
	}

	private String text() {
		return number > 99 ? "99+" : String.valueOf(number);
	}

	private void place() {
		if (target == null) {
			return;
		}
		int height = number == 0 ? 0 : DisplayUtil.dp2px(getContext(), number < 0 ? 8 : 16);
		int width = number > 0 ? Math.max(height, (int) paint.measureText(text()) + height / 2) : height;
		int right = target.getRight() - offset;
		int top = target.getTop() + offset;
		layout(right - width, top, right, top + height);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (number == 0) {
			return;
		}
		float radius = getHeight() / 2f;
		paint.setColor(Color.RED);
		canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
		if (number > 0) {
			paint.setColor(Color.WHITE);
			canvas.drawText(text(), getWidth() / 2f, radius - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}
}
