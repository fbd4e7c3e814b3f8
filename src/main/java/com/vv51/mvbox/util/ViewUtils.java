/*
 * Static helpers for views: converting dp and sp to pixels, measuring views, sizing a ListView to
 * fit all its rows, hit-testing touches, and dropping repeated clicks. The two fast-click checks
 * share one static timestamp, so a click recorded by either one affects the other.
 */
package com.vv51.mvbox.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewUtils {
    /**
     * Time in ms of the last click that was let through; only non-fast clicks update it.
     */
    private static long lastClickTime;

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 3dp at density 1.5 gives
     * 4.5 + 0.5 = 5.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Gives 0 and leaves the layout untouched when the list or its adapter is null. Otherwise it
     * sets the list height to the sum of its rows plus a divider between each pair, e.g. 3 rows of
     * 40 px with 2 px dividers give 120 + 2 × 2 = 124.
     */
    public static int setListViewHeightByChildren(ListView listView) {
        int listViewHeight = 0;

        if (listView == null) {
            return listViewHeight;
        }

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return listViewHeight;
        }

        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // A spec of 0 is UNSPECIFIED with size 0, so each row reports its natural height.
            listItem.measure(0, 0);
            listViewHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height =
                listViewHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);

        listViewHeight = params.height;

        return listViewHeight;
    }

    public static void setVisibilityIfChanged(View v, int visibility) {
        if (v.getVisibility() != visibility) {
            v.setVisibility(visibility);
        }
    }

    /**
     * Returns true when less than 300 ms have passed since the last accepted click. A rapid stream
     * is timed from its first click because fast clicks don't reset the timestamp, and a gap of 0
     * or less counts as not fast.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 300) {
            flag = true;
        } else {
            lastClickTime = currentTime;
            flag = false;
        }
        return flag;
    }

    /**
     * Same as isFastClick but with a caller-supplied window in ms.
     */
    public static boolean isFastClickWithin(long time) {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 <timeD && timeD < time) {
            flag = true;
        } else {
            lastClickTime = currentTime;
            flag = false;
        }
        return flag;
    }

    public static boolean isTouchInView(MotionEvent event, View v){
        int[] rect = getViewRect(v);
        return isTouchInRect(event, rect);
    }

    /**
     * The strict comparisons leave out touches exactly on an edge; the rect is left, top, right,
     * bottom.
     */
    public static boolean isTouchInRect(MotionEvent event, int[] rect){
        if(event.getRawX()>rect[0] && event.getRawX()<rect[2] && event.getRawY()>rect[1] && event.getRawY()<rect[3]) return true;
        return false;
    }

    public static int[] getViewRect(View v){
        int[] location = new int[2];
        int[] rect = new int[4];
        v.getLocationInWindow(location);
        //左上X, Y, 右下X, Y
        rect[0] = location[0];
        rect[1] = location[1];
        rect[2] = location[0] + v.getWidth();
        rect[3] = location[1] + v.getHeight();
        return rect;
    }
    /**
     * scaledDensity includes the user's font size setting, so the same sp can map to more pixels
     * than dpToPx would give.
     */
    public static int spToPx(Context context, float sp)
    {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Measures the view unconstrained, so it works before the first layout pass.
     */
    public static int getViewHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /**
     * Same as getViewHeight.
     */
    public static int measureHeight(View view) {
        return getViewHeight(view);
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
