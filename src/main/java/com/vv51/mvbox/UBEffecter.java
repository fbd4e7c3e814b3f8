/*
 * Wraps one native audio effect. create stores the handle returned by the native constructor, and
 * every setter and the enable and disable calls throw IllegalStateException while that handle is
 * 0, that is, before create, after release, or when creation returned 0. Setters keep the value in
 * a Java field and send it to native code under a fixed parameter index (scale 0, mode 1, gear 2,
 * depth 3, range 4). Getters read only the Java copy.
 */
package com.vv51.mvbox;

import android.content.Context;

import com.vv51.mvbox.log.Logger;

public class UBEffecter
{
    private static final String tag = UBEffecter.class.getName();

    private static Logger logger = new Logger(tag);

    private int mode;
    private int gear;
    private int depth;
    private int range;

    /**
     * 作为本类中标志和返回值使用
     */
    private int handle = 0;// value == 0 表示未创建
    /**
     * getScale returns this default even before create, since getters never check the handle.
     */
    private float scale = 1.0f;

    private  Context context;

    // 调用Jni方法
    private native int creatNative(Context context);

    private native void natenable(int enumshoose);

    private native void natdisable(int enumshoose);

    private native void releaseNative();

    private native void _setFloatType(int enumshoose, float value);

    private native void _setIntType(int enumshoose, int value);

    public UBEffecter(Context context)
    {
        this.context = context;
    }

    
    public float getScale()
    {
        return scale;
    }


    public void setScale(float scale)
    {
        if (this.handle == 0)
            throw new IllegalStateException("native Effect not creat!");

        this.scale = scale;
        _setFloatType(0, scale);
    }


    public void setMode(int mode)
    {
        if (this.handle == 0)
            throw new IllegalStateException("native Effect not creat!");

        this.mode = mode;
        _setIntType(1, mode);
    }


    public int getMode()
    {
        return mode;
    }


    public void setRange(int range)
    {
        if (this.handle == 0)
            throw new IllegalStateException("native Effect not creat!");

        this.range = range;
        _setIntType(4, range);
    }


    public int getRange()
    {
        return range;
    }


    public void setGear(int gear)
    {
        if (this.handle == 0)
            throw new IllegalStateException("native Effect not creat!");

        this.gear = gear;
        _setIntType(2, gear);
    }


    public int getGear()
    {
        return gear;
    }


    public void setDepth(int depth)
    {
        if (this.handle == 0)
            throw new IllegalStateException("native Effect not creat!");
        
        this.depth = depth;
        _setIntType(3, this.depth);
        
    }
    

    public int getDepth()
    {
        return depth;
    }


    /**
     * The argument goes to native code unchanged; this class gives no range for it.
     */
    public void enableEffect(int enumshow)
    {
        if (this.handle == 0)
            throw new IllegalStateException("native Effect not creat!");
        natenable(enumshow);
    }

    public void create() {
    	// If native creation returns 0, the object stays in the not-created state and setters keep
    	// throwing.
    	handle = creatNative(context);
    }

    public void disableEffect(int enumshow)
    {
        if (this.handle == 0)
            throw new IllegalStateException("native Effect not creat!");
        natdisable(enumshow);
    }


    public void release()
    {
        // The handle is zeroed before the native release, so later setters throw; the Java fields
        // keep their last values for the getters.
        handle = 0;
        releaseNative();
    }
}
