package com.vv51.mvbox.media.controller;

/**
 * 
 * 
 * @className: InitMode
 * @description: init mode of schedule
 */
public enum InitMode
{
  /** normal mode, call in init */
  eNormal,

  /** resume mode, call other activity resume */
  eResume
}
