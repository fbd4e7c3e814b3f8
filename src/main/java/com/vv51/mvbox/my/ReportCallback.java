package com.vv51.mvbox.my;

/**
 * Reason codes are the ones ReportDialogClickListener sends: 7, 8, 9 and 0.
 */
public interface ReportCallback {

    /**
     * 用户做出举报理由选择的回调
     * @param reasonType 举报理由代码
     */
    void onReportReason(int reasonType);

    /**
     * 用户导出到sd卡
     */
    void onOutputSelected();
}
