// Stands in for the ExpandableLayout of the library net.cachapa.expandablelayout:expandablelayout, which no registry serves.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * A frame that shows its children when expanded and hides them when collapsed. It starts
 * collapsed. Changes are immediate (no animation); each one is reported to the listener.
 */
public class ExpandableLayout extends FrameLayout {

    // the values the library reports as the state
    private static final int COLLAPSED = 0;
    private static final int EXPANDED = 3;

    private OnExpansionUpdateListener mListener;

    public interface OnExpansionUpdateListener {
        /**
         * @param expansionFraction 0 collapsed, 1 expanded
         * @param state COLLAPSED (0) or EXPANDED (3)
         */
        void onExpansionUpdate(float expansionFraction, int state);
    }

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    /**
     * The change is immediate either way.
     */
    public void collapse(boolean animate) {
        setExpanded(false);
    }

    /**
     * Accepted for the library's sake; with no animation there is nothing to interpolate.
     */
    public void setInterpolator(Interpolator interpolator) {
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        mListener = listener;
    }

    private void setExpanded(boolean expanded) {
        setVisibility(expanded ? VISIBLE : GONE);
        if (mListener != null) {
            // Only states 0 and 3 are ever reported here, whereas the library also reports 1 and 2
            // while it animates.
            mListener.onExpansionUpdate(expanded ? 1f : 0f, expanded ? EXPANDED : COLLAPSED);
        }
    }
}
