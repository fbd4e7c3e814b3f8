/*
 * Records where a touch went down and, on the first scroll, classifies the drag as horizontal (0),
 * left-side vertical (1) or right-side vertical (2); -1 means not yet decided. The window size is
 * read once at construction, so later size changes are not picked up.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.util.DisplayMetrics;

import com.vv51.mvbox.util.ViewUtils;

class MvPlayerTouchAction {

    final MvPlayerPlayPage page;

    public MvPlayerTouchAction(MvPlayerPlayPage page) {
        this.page = page;
        m_iActionType = -1;
        m_iWinWidth = 0;
        m_iWinHeight = 0;
        m_fStartX = 0.0F;
        m_fStartY = 0.0F;

        DisplayMetrics dm = ViewUtils.getDisplayMetrics(page.activity);
        m_iWinWidth = dm.widthPixels;
        m_iWinHeight = dm.heightPixels;

        page.log.info((new StringBuilder()).append("TouchAction --> m_iWinWidth : ").append(m_iWinWidth).append(" m_iWinHeight : ").append(m_iWinHeight).toString());
    }

    public int getActionType() {
        return m_iActionType;
    }

    public void calcActionType(float x, float y) {

        float xOffset = x - m_fStartX;
        float yOffset = y - m_fStartY;

        // A drag counts as horizontal when |dx| / |dy| reaches tan. With dy 0 and dx nonzero the
        // ratio is infinity, which passes. With both 0 it is NaN, which fails and falls to the
        // side check.
        if (Math.abs(xOffset) / Math.abs(yOffset) >= tan) {
            m_iActionType = 0;
        } else {
            // x is compared with half the window width, computed by integer division.
            if (x < (m_iWinWidth / 2)) {
                m_iActionType = 1;
            } else {
                m_iActionType = 2;
            }
        }

        page.log.info((new StringBuilder()).append("calcActionType --> m_iActionType : ").append(m_iActionType).toString());
    }

    public int getWinWidth() {
        return m_iWinWidth;
    }

    public void startTouch(float x, float y) {
        m_iActionType = -1;
        m_fStartX = x;
        m_fStartY = y;
    }

    private static final double tan = Math.tan(0.78539816339744831D);
    private int m_iActionType;
    private int m_iWinWidth;
    private int m_iWinHeight;
    private float m_fStartX;
    private float m_fStartY;

    public int getWinHeight() {
        return m_iWinHeight;
    }
}
