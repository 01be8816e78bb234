package unnamed;

/**
 * Offers empty positive, negative and state-change hooks so that subclasses override only the ones
 * they need.
 */
public class DialogActionListener {

	public void onPositive() {
	}

	public void onNegative() {
	}

	public void onStateChanged(int state) {
	}

}
