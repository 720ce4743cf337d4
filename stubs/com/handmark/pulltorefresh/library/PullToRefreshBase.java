/*
 * Stands in for com.handmark.pulltorefresh.library.PullToRefreshBase of the project's fork of
 * Chris Banes' Android-PullToRefresh (not served by any registry): a vertical layout holding the
 * refreshable view; pulled down at its top (or up at its bottom, in Mode.BOTH) it shows the
 * project's loading header (pulltorefreshloading.PullToRefreshHeaderLoading) and, released far
 * enough, calls the refresh listener until onRefreshComplete (or the fork's b(boolean) / j()).
 */
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.pulltorefreshloading.PullToRefreshHeaderLoading;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The library's Mode also has DISABLED, PULL_FROM_END and MANUAL_REFRESH_ONLY; this stub knows
     * only these two values. Its default is pull-from-start, as in the library.
     */
    public enum Mode {
        /** Refresh by pulling down at the top. */
        PULL_FROM_START,
        /** Refresh by pulling down at the top or up at the bottom. */
        BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The content moves half as far as the finger. */
    private static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION = 200;

    private static final int RESET = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    private final T refreshableView;
    private final b_2 headerLayout;
    private final b_2 footerLayout;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<? super T> onRefreshListener;
    private OnRefreshListener2<? super T> onRefreshListener2;

    private int state = RESET;
    private boolean beingDragged;
    /** Direction of the current pull or refresh: true = down at the top. */
    private boolean pullingFromStart;
    private float initialX;
    private float initialY;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is always vertical here. The library lays out horizontally when the
        // refreshable view's pull direction is horizontal.
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new PullToRefreshHeaderLoading(context);
        footerLayout = new PullToRefreshHeaderLoading(context);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(headerLayout.getView(), -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.addView(footerLayout.getView(), -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Creates the view that this layout makes refreshable. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its start, so a pull down starts a refresh. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its end, so a pull up starts a refresh. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<? super T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<? super T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Ends a running refresh: the loading header scrolls back out of sight. */
    public final void onRefreshComplete() {
        b(true);
    }

    /** Fork addition: ends a running refresh, scrolling back smoothly or at once. */
    public void b(boolean smoothScroll) {
        if (state == REFRESHING) {
            reset(smoothScroll);
        }
    }

    /** Fork addition: ends a running refresh. */
    public void j() {
        onRefreshComplete();
    }

    /** Views declared inside this layout in XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        refreshableView.measure(getChildMeasureSpec(widthMeasureSpec, horizontalPadding, LayoutParams.MATCH_PARENT),
                getChildMeasureSpec(heightMeasureSpec, verticalPadding, LayoutParams.MATCH_PARENT));
        int width = resolveSize(refreshableView.getMeasuredWidth() + horizontalPadding, widthMeasureSpec);
        int height = resolveSize(refreshableView.getMeasuredHeight() + verticalPadding, heightMeasureSpec);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - horizontalPadding, MeasureSpec.EXACTLY);
        refreshableView.measure(innerWidth, MeasureSpec.makeMeasureSpec(height - verticalPadding, MeasureSpec.EXACTLY));
        measureLoadingView(headerLayout.getView(), innerWidth);
        measureLoadingView(footerLayout.getView(), innerWidth);
        setMeasuredDimension(width, height);
    }

    private static void measureLoadingView(View view, int widthSpec) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    /** The header sits just above the refreshable view and the footer just below it. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        refreshableView.layout(left, top, right, bottom);
        View header = headerLayout.getView();
        header.layout(left, top - header.getMeasuredHeight(), right, top);
        View footer = footerLayout.getView();
        footer.layout(left, bottom, right, bottom + footer.getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The header is as tall as the farthest pull; its indicator sits at its bottom edge.
        headerLayout.setHeight(getMaximumPullScroll());
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    private int getMaximumPullScroll() {
        return Math.round(getHeight() / FRICTION);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            initialX = ev.getX();
            initialY = ev.getY();
            beingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !beingDragged) {
            checkPullStarted(ev);
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch.
                initialX = ev.getX();
                initialY = ev.getY();
                // During a refresh this stub declines the touch, so the refreshable view handles
                // it. By default the library instead takes touch events while refreshing, so the
                // content cannot scroll until the refresh ends.
                return state != REFRESHING && (isReadyForPullStart() || (mode == Mode.BOTH && isReadyForPullEnd()));
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    checkPullStarted(ev);
                }
                if (beingDragged) {
                    pullEvent(ev.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (state == RELEASE_TO_REFRESH) {
                        // A release past the threshold always starts a refresh in this stub. The
                        // library enters the refreshing state only when a refresh listener is set;
                        // with none, it scrolls back.
                        startRefreshing();
                    } else {
                        reset(true);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void checkPullStarted(MotionEvent ev) {
        if (state == REFRESHING) {
            return;
        }
        float dy = ev.getY() - initialY;
        float dx = ev.getX() - initialX;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy > 0 && isReadyForPullStart()) {
                pullingFromStart = true;
                beingDragged = true;
            } else if (dy < 0 && mode == Mode.BOTH && isReadyForPullEnd()) {
                pullingFromStart = false;
                beingDragged = true;
            }
        }
    }

    private void pullEvent(float y) {
        int maximum = getMaximumPullScroll();
        int scroll = pullingFromStart
                ? Math.max(-maximum, Math.round(Math.min(0, initialY - y) / FRICTION))
                : Math.min(maximum, Math.round(Math.max(0, initialY - y) / FRICTION));
        cancelScrollAnimation();
        scrollTo(0, scroll);
        b_2 layout = pullingFromStart ? headerLayout : footerLayout;
        int size = layout.getContentSize();
        int distance = Math.abs(scroll);
        if (distance == 0 || size <= 0) {
            return;
        }
        layout.a(distance / (float) size);
        if (distance < size && state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            layout.b();
        } else if (distance >= size && state != RELEASE_TO_REFRESH) {
            state = RELEASE_TO_REFRESH;
            layout.d();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void startRefreshing() {
        state = REFRESHING;
        b_2 layout = pullingFromStart ? headerLayout : footerLayout;
        layout.c();
        // Held where the whole indicator shows while the refresh runs.
        smoothScrollTo(pullingFromStart ? -layout.getContentSize() : layout.getContentSize());
        // The listener is called at once, while the header is still scrolling into place. The
        // library calls it only after that smooth scroll has finished.
        if (onRefreshListener != null) {
            ((OnRefreshListener) onRefreshListener).onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (pullingFromStart) {
                ((OnRefreshListener2) onRefreshListener2).onPullDownToRefresh(this);
            } else {
                ((OnRefreshListener2) onRefreshListener2).onPullUpToRefresh(this);
            }
        }
    }

    private void reset(boolean smoothScroll) {
        state = RESET;
        beingDragged = false;
        headerLayout.e();
        footerLayout.e();
        if (smoothScroll) {
            smoothScrollTo(0);
        } else {
            cancelScrollAnimation();
            scrollTo(0, 0);
        }
    }

    private void smoothScrollTo(int y) {
        cancelScrollAnimation();
        if (getScrollY() == y) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    private void cancelScrollAnimation() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }
}
