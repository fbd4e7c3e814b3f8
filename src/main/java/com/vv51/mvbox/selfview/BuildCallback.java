package com.vv51.mvbox.selfview;

/**
 * 对话框创建时的回调 (DialogActivity keeps a slot for one; nothing sets it yet)
 */
interface BuildCallback
{
}
