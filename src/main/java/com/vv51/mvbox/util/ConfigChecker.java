/*
 * Decides from a device blacklist whether the current device may proceed; the list is read as JSON
 * from the ConfigSource service. The blacklist maps a brand key to an array of model substrings,
 * and isAllowed matches the device's brand and model against it.
 */
package com.vv51.mvbox.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.service.ServiceFactory;

public class ConfigChecker {
	private Logger logger = new Logger(getClass().getName());
    private ServiceFactory config = null;
    private ConfigSource confService = null;
    
    public ConfigChecker(ServiceFactory config){
    	this.config = config;
    	if(this.config != null){
    		confService = this.config.getService(ConfigSource.class);
    	}
    }
  
    // false when the device model matches an entry listed under its brand
    public boolean isAllowed(){
    	boolean flag = false;
    	if(confService == null){
    		logger.error("conf is null");
    		flag = false;
    	}else{
    		try {
    			String content = confService.getDeviceBlacklist();
    			JSONObject jsonObj = JSON.parseObject(content);
    			if(jsonObj == null){
    				logger.error("json error");
    				return false;
    			}
    			String brand = DeviceUtils.getBrand();
    			String model = DeviceUtils.getDeviceModel();
    			// A brand missing from the list is allowed outright; the model is checked only for
    			// a listed brand.
    			if(!jsonObj.keySet().contains(brand)){
    				return true;
    			}
    			JSONArray models = jsonObj.getJSONArray(brand);
    			flag = true;
    			for(Object o : models){
    				String m = (String)o;
    				// Substring match: a listed entry "A1" also blocks the model "A1 Pro".
    				if(model.indexOf(m) != -1){
    					flag = false;
    					break;
    				}
    			}
    			
			} catch (Exception e) {
				// Any failure denies the device, for example a brand key whose value is not an
				// array of strings.
				flag = false;
			}
    			
    	}
    	return flag;
    }
}
