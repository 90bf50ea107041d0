/*
 * Stand-in for the swipe-back library (me.imid.swipebacklayout), which no registry serves here:
 * only the members the app calls. A drag that starts at the left edge moves the activity's content
 * with the finger; let go past the threshold and the activity finishes.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int EDGE_LEFT = 1;

    private static final float SCROLL_THRESHOLD = 0.3f;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int edgeSize;
    private Activity activity;
    private View content;
    private boolean enableGesture = true;
    private boolean scrimEnabled = true;
    private boolean dragging;
    private boolean overThreshold;
    private float downX;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void setScrimEnable(boolean enable) {
        scrimEnabled = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /** Moves the activity's content view under this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (enableGesture && event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() <= edgeSize) {
            dragging = true;
            overThreshold = false;
            downX = event.getX();
            for (SwipeListener listener : listeners) {
                listener.onEdgeTouch(EDGE_LEFT);
                listener.onScrollStateChange(STATE_DRAGGING, 0);
            }
        }
        return dragging || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        float offset = Math.max(0, event.getX() - downX);
        float percent = getWidth() > 0 ? Math.min(1f, offset / getWidth()) : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(offset);
                for (SwipeListener listener : listeners) {
                    listener.onScrollStateChange(STATE_DRAGGING, percent);
                    if (!overThreshold && percent >= SCROLL_THRESHOLD) {
                        listener.onScrollOverThreshold();
                    }
                }
                overThreshold = percent >= SCROLL_THRESHOLD;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A release here closes only by distance past the threshold and jumps the content
                // straight to the edge, unlike the library, which also weighs fling velocity and
                // settles the content with an animation before finishing.
                boolean close = event.getActionMasked() == MotionEvent.ACTION_UP && percent >= SCROLL_THRESHOLD;
                content.setTranslationX(close ? getWidth() : 0);
                for (SwipeListener listener : listeners) {
                    listener.onScrollStateChange(STATE_IDLE, close ? 1 : 0);
                }
                if (close && !activity.isFinishing()) {
                    activity.finish();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
