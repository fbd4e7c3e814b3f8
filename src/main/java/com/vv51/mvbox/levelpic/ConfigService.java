/*
 * Service component that builds three config loaders when a context arrives and loads them all on
 * creation. setContext registers the ad, auth and level picture managers under keys 0, 1 and 2,
 * and getConfig finds one by key. The managers' constructors fetch settings from the service
 * factory, so setServiceFactory must be called before setContext.
 */
package com.vv51.mvbox.levelpic;

import android.content.Context;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.service.ServiceComponent;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;
import com.vv51.mvbox.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds and loads the ad, auth info and level picture configs.
 */
public class ConfigService implements ServiceFactoryAware, ServiceComponent{
	private static Logger logger = new Logger(ConfigService.class.getName());
	private Context context;
	private ServiceFactory serviceFactory = null;
	/**
	 * Starts as success and is never set back, so a failure from any earlier call keeps
	 * loadConfigs returning false.
	 */
	private LoadState loadState = LoadState.CONFIG_LOAD_SUCCESS;
	private List<Pair<Integer, Loadable>> configs = null;
	
	public ConfigService() {
		configs = new ArrayList();
	}
	
	/**
	 * Linear search; returns null for an unknown key or before setContext.
	 */
	public Loadable getConfig(int configKind){
		for(Pair<Integer, Loadable> config: configs){
		  if(config != null && config.getSecond() != null && config.getFirst() != null){
			if(configKind == config.getFirst().intValue())
			  return config.getSecond();
		  }
		}
		return null;
	}
	
	/**
	 * Calls load on every entry even after one fails; a null entry or loader counts as a failure.
	 */
	public boolean loadConfigs(){
		logger.debug("loading config");
		for (Pair<Integer, Loadable> p : configs) {
			if(p == null || p.getSecond() == null){
				loadState = LoadState.CONFIG_LOAD_FAILED;
			}else{
				if(!p.getSecond().load())
				  loadState = LoadState.CONFIG_LOAD_FAILED;
			}
		}
		return (loadState == LoadState.CONFIG_LOAD_SUCCESS);
	}

	@Override
	public void onCreate() {
		loadConfigs();
	}
	@Override
	public void onDestory() {
		
	}
	@Override
	public void onSave(){
		
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
		// Drops the previous loaders and builds fresh ones; a null context leaves the list empty.
		configs.clear();
		if(this.context != null){
		  configs.add(new Pair(0, new AdConfigManager(this.context, serviceFactory)));
		  configs.add(new Pair(1, new AuthInfoManager(this.context, serviceFactory)));
		  configs.add(new Pair(2, new LevelPicManager(this.context, serviceFactory)));
		}
	}
	@Override
	public void setServiceFactory(ServiceFactory serviceFactory) {
		this.serviceFactory = serviceFactory;
	}
	
}
