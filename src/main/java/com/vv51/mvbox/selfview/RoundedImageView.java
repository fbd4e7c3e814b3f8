/*
 * Draws the image clipped to a centred circle, shrunk by an optional border width. Construction
 * reads the border width and colour and prepares a CLEAR-mode paint. onDraw draws the drawable
 * into an offscreen layer, then erases everything outside the circle with that paint. onDraw
 * changes the drawable's bounds while drawing, so lastBounds tracks the bounds it last restored,
 * and both image setters reset it.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.vv51.mvbox.ResourceStyles;
import com.vv51.mvbox.log.Logger;

public class RoundedImageView extends ImageView {
    public static Logger logger = new Logger("RoundedImageView");

    private int borderWidth = 0;
    private int borderColor = 0xffffffff;
    private Paint paint;
    private Context context;
    private Rect lastBounds;

    public RoundedImageView(Context context) {
        super(context);
        this.context = context;
        setCustomAttributes(null);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setCustomAttributes(attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setCustomAttributes(attrs);
    }

    private void setCustomAttributes(AttributeSet attrs) {
        // Styleable index 0 is the border width in pixels and index 1 the border colour; an absent
        // attribute, or null attrs, leaves the defaults of 0 and opaque white.
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceStyles.roundedimageview);
        borderWidth = array.getDimensionPixelSize(0, borderWidth);
        borderColor = array.getColor(1, borderColor);
        array.recycle();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // CLEAR erases the layer's pixels wherever the path is painted, which is what leaves only
        // the circle visible.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable drawable = getDrawable();
        if (drawable == null || this.getWidth() == 0 | this.getHeight() == 0) {
            return;
        }
        int canvasSize = this.getWidth() < this.getHeight() ? this.getWidth() : this.getHeight();


        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // An even-odd fill of the circle plus the full rectangle covers only the area outside the
        // circle. Example: a 200x100 view with borderWidth 4 gives canvasSize 100 and a radius-46
        // circle centred at (100, 50).
        path.addCircle(this.getWidth() / 2f, this.getHeight() / 2f, (canvasSize * 10f / 20f) - borderWidth, Path.Direction.CCW);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CCW);
        path.close();


        // Copied before the inset bounds are applied so they can be put back after drawing.
        Rect drawableRect = drawable.copyBounds();
        drawable.setBounds(borderWidth, borderWidth, this.getWidth() - borderWidth, this.getHeight() - borderWidth);

        // Drawing into a separate layer keeps the CLEAR paint from erasing what lies beneath this
        // view.
        canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 255, Canvas.ALL_SAVE_FLAG);
        drawable.draw(canvas);
        paint.setColor(borderColor);
        canvas.drawPath(path, paint);
        canvas.restore();
        // Restores the copied bounds when none were recorded or they differ; after a setter clears
        // lastBounds this always restores.
        if (lastBounds == null || !drawableRect.equals(lastBounds)) {
            lastBounds = drawableRect;
            drawable.setBounds(lastBounds);
        }
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        lastBounds = null;
        super.setImageBitmap(bm);
        logger.info("setImageBitmap---" + bm);
    }



    @Override
    public void setImageDrawable(Drawable drawable) {
        lastBounds = null;
        super.setImageDrawable(drawable);
        logger.info("setImageDrawable ----"+drawable);
    }


}
