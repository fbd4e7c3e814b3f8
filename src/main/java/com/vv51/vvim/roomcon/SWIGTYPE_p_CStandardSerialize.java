/*
 * Carries a native address and nothing else. getCPtr turns null into 0, the no-argument
 * constructor gives address 0, and the boolean argument is ignored.
 */
package com.vv51.vvim.roomcon;

/**
 * Opaque handle to a native CStandardSerialize stream, passed through to Serialize untouched.
 */
public class SWIGTYPE_p_CStandardSerialize {
    private transient long swigCPtr;

    protected SWIGTYPE_p_CStandardSerialize(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    protected SWIGTYPE_p_CStandardSerialize() {
        this.swigCPtr = 0L;
    }

    protected static long getCPtr(SWIGTYPE_p_CStandardSerialize obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
