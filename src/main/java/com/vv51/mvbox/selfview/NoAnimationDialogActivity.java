/*
 * An activity whose content, clickable view ids and click callback are passed through static
 * fields. A caller sets them with showWithLayout or showWithView, then launches with start.
 * onCreate shows the preset view if there is one, otherwise the layout id. It then makes each
 * listed view visible and gives it a NoAnimationClickListener. Because the state is static, only
 * one configuration is held at a time. onDestroy clears the content, layout id and callback, but
 * leaves viewIds and cancelOnTouchOutside as they were.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ViewUtils;

public class NoAnimationDialogActivity extends BaseFragmentActivity
{
    Logger logger = new Logger(getClass().getName());
    private static View contentView = null;

    /**
     * -1 means no layout has been given.
     */
    private static int layoutId = -1;
    static ItemClickCallback callback = null;
    private static int[] viewIds;

    /**
     * Static and never reset here, so a value set once applies to later launches too.
     */
    private static boolean cancelOnTouchOutside = true;

    public static void start(Activity activity)
    {
        activity.startActivity(new Intent(activity, NoAnimationDialogActivity.class));
    }

    private void setupViews()
    {
        if (viewIds != null)
        {
            // Every id must exist in the content, because the found view is used without a null
            // check.
            for (int id : viewIds)
            {
                View view = findViewById(id);
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(new NoAnimationClickListener(this));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

	if (null != savedInstanceState)
	{
	    finish();
	    return;
	}

	logger.info("NoAnimationDialogActivity onCreate");
	setupContent();
	setupViews();
    }

    private void setupContent()
    {
	// A preset view takes priority over a layout id when both are set.
	if (contentView != null)
	{
	    setContentView(contentView);
	    return;
	}

	if (layoutId == -1)
	{
	    // Thrown when neither showWithView nor showWithLayout was called before start.
	    throw new RuntimeException("content is null");
	}
	setContentView(layoutId);
    }

    @Override
    protected void onDestroy()
    {
	// Reset so that the next launch needs a fresh showWithLayout or showWithView call.
	contentView = null;
	layoutId = -1;
	if (callback != null)
	{
	    callback = null;
	}
	super.onDestroy();
    }

    protected void onPause()
    {
	super.onPause();
    }

    public static void showWithLayout(int layoutId, int[] viewIds, ItemClickCallback callback)
    {
	NoAnimationDialogActivity.layoutId = layoutId;
	NoAnimationDialogActivity.callback = callback;
	NoAnimationDialogActivity.viewIds = viewIds;
    }

    public static void showWithView(View view, int[] viewIds, ItemClickCallback callback)
    {
	contentView = view;
	NoAnimationDialogActivity.callback = callback;
	NoAnimationDialogActivity.viewIds = viewIds;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
	// Outside-touch closing works only when the content was given as a view. With a layout id,
	// contentView is null and the touch falls through to super.
	if (event.getAction() == MotionEvent.ACTION_DOWN && cancelOnTouchOutside && null != contentView && !ViewUtils.isTouchInView(event, contentView))
	{
	    this.finish();
	    return true;
	}

	return super.onTouchEvent(event);
    }

    public static void setCancelOnTouchOutside(boolean cancel)
    {
	cancelOnTouchOutside = cancel;
    }

}
