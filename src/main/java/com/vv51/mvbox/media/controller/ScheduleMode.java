package com.vv51.mvbox.media.controller;

/**
 * 
 * 
 * @className: ScheduleMode
 * @description: schedule mode
 */
public enum ScheduleMode
{
  /** find mode */
  eFind,

  /** music mode */
  eMusic,

  /** record mode */
  eRecord
}
