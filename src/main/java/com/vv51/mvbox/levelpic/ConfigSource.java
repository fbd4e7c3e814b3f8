/*
 * Chooses AdDownloadListener's reshaping; not the com.vv51.mvbox.config.ConfigSource settings
 * service.
 */
package com.vv51.mvbox.levelpic;

enum ConfigSource{
   eNone,
   eSpaceAV,
   eSong;  
}
