/*
 * A lookup interface: given a page position, the implementer returns that page's CardView.
 */
package unnamed;

import android.support.v7.widget.CardView;

/**
 * Implemented by pager adapters whose pages are cards, so the card of a page can be looked up by
 * its position.
 */
public interface CardViewProvider {

    CardView getCardView(int position);
}
