/*
 * Records a rectangular touch target, its size and a display state shown through an ImageView.
 * Width and height are computed once in the constructor, so leftX 100 and rightX 250 give a width
 * of 150. setState stores the state and swaps the view's background for states 0, 1 and 2.
 * Equality and hashing use only the four edges and the ImageView, so changes to state and strength
 * do not affect them.
 */
package unnamed;

import android.widget.ImageView;

import com.yuntian.commom.R;

public class TouchPoint {

	private int leftX, rightX, topY, bottomY;
	private int width, height;
	private int state;// 0:未选中 1:选中 2:错误
	private int strength;
	private ImageView imageView;

	public TouchPoint(int leftX, int rightX, int topY, int bottomY, ImageView imageView) {
		this.leftX = leftX;
		this.rightX = rightX;
		this.topY = topY;
		this.bottomY = bottomY;
		// There are no setters for the edges, so the width and height stay consistent with them.
		// They come out negative if the edges are passed in reverse order.
		this.width = rightX - leftX;
		this.height = bottomY - topY;
		this.imageView = imageView;
	}

	public int getLeftX() {
		return leftX;
	}

	public int getRightX() {
		return rightX;
	}

	public int getTopY() {
		return topY;
	}

	public int getBottomY() {
		return bottomY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getState() {
		return state;
	}

	/**
	 * Values other than 0 to 2 are stored but leave the image unchanged.
	 */
	public void setState(int state) {
		this.state = state;
		switch (state) {
		case 0:
			imageView.setBackgroundResource(R.drawable.shou_norm);
			break;
		case 1:
			imageView.setBackgroundResource(R.drawable.shou_right);

			break;
		case 2:
			imageView.setBackgroundResource(R.drawable.shou_error);

			break;
		}
	}

	public int getStrength() {
		return strength;
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, which keeps the contract so points work as keys in
		// hash-based collections. Leaving out state means changing it never moves a point within a
		// set.
		final int prime = 31;
		int result = 1;
		result = prime * result + bottomY;
		result = prime * result + ((imageView == null) ? 0 : imageView.hashCode());
		result = prime * result + leftX;
		result = prime * result + rightX;
		result = prime * result + topY;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TouchPoint other = (TouchPoint) obj;
		if (bottomY != other.bottomY)
			return false;
		// Compares the ImageViews in a null-safe way, so two points that both have no view can
		// still be equal.
		if (imageView == null) {
			if (other.imageView != null)
				return false;
		} else if (!imageView.equals(other.imageView))
			return false;
		if (leftX != other.leftX)
			return false;
		if (rightX != other.rightX)
			return false;
		if (topY != other.topY)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// The state and the ImageView are left out of this text.
		return "Point [leftX=" + leftX + ", rightX=" + rightX + ", topY=" + topY + ", bottomY=" + bottomY + "]";
	}

}
