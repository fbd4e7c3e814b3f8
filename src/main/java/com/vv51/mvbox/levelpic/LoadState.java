/*
 * Overall result that ConfigService.loadConfigs keeps.
 */
package com.vv51.mvbox.levelpic;

enum LoadState{
   CONFIG_LOAD_SUCCESS,
   CONFIG_LOAD_FAILED;   	
}
