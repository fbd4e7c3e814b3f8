/*
 * Central registry that builds a fixed list of 26 service instances, each keyed by the interface
 * or class it is looked up by. It passes itself to every instance that implements
 * ServiceFactoryAware. The list order drives every lifecycle pass: attachContext, create, save and
 * destroy each walk it from AppInitializer to ConfigService. getService searches the same list, so
 * an instance can be looked up before its own onCreate has run. The expected call order is
 * construction, then attachContext, then create, because services such as AppInitializer read both
 * the factory and the context in onCreate.
 */
package com.vv51.mvbox.service;

import android.content.Context;

import com.vv51.mvbox.analytics.StartupManager;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.LocalDataServiceImpl;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.db.SongDataServiceImpl;
import com.vv51.mvbox.db.SongFilter;
import com.vv51.mvbox.db.TaskService;
import com.vv51.mvbox.discover.header.DiscoverCountManager;
import com.vv51.mvbox.discover.header.DiscoverCountService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventCenterImpl;
import com.vv51.mvbox.levelpic.ConfigService;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.LoginServiceImpl;
import com.vv51.mvbox.media.MediaSession;
import com.vv51.mvbox.media.MediaSessionImpl;
import com.vv51.mvbox.media.controller.MusicScheduler;
import com.vv51.mvbox.media.controller.MusicScheudlerImpl;
import com.vv51.mvbox.media.player.PlayerResourceManager;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.net.task.IPCTaskPipeService;
import com.vv51.mvbox.net.task.TaskServiceClient;
import com.vv51.mvbox.net.task.control.TaskControlService;
import com.vv51.mvbox.net.task.control.TaskManager;
import com.vv51.mvbox.net.task.download.DownloadTaskManager;
import com.vv51.mvbox.net.task.download.DownloadTaskMgr;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.devicestate.DeviceStateManager;
import com.vv51.mvbox.notification.NotificationMgrImpl;
import com.vv51.mvbox.notification.NotificationView;
import com.vv51.mvbox.playlist.PlaylistManager;
import com.vv51.mvbox.playlist.PlaylistSource;
import com.vv51.mvbox.playsetting.PlaySettings;
import com.vv51.mvbox.playsetting.PlaySettingsService;
import com.vv51.mvbox.playstate.PlayStateService;
import com.vv51.mvbox.playstate.PlayStateServiceImpl;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.socialservice.chat.MessageConnector;
import com.vv51.mvbox.socialservice.chat.MessageServiceConnector;
import com.vv51.mvbox.socialservice.chat.ChatSessionServiceImpl;
import com.vv51.mvbox.util.Pair;
import com.vv51.mvbox.vvshow.config.IVVRoomConfig;
import com.vv51.mvbox.vvshow.config.VVRoomConfigImpl;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ServiceManager implements ServiceFactory {
    private Map<Class<? extends ServiceComponent>, ServiceComponent> services = new Hashtable();
    /**
     * Ordered key-to-instance pairs; an entry's position is its place in each lifecycle pass.
     */
    private List<Pair<Class<? extends ServiceComponent>, ServiceComponent>> serviceEntries = new ArrayList();

    public ServiceManager() {
        // Registered first so its directories and Tools setup exist before the later services'
        // onCreate. It reads ConfigSource while ServerConfig's own onCreate has not yet run.
        this.serviceEntries.add(new Pair(AppInitializer.class, new AppInitializer()));
        this.serviceEntries.add(new Pair(EventCenter.class, new EventCenterImpl()));
        this.serviceEntries.add(new Pair(ConfigSource.class, new ServerConfig()));
        this.serviceEntries.add(new Pair(LocalDataService.class, new LocalDataServiceImpl()));
        this.serviceEntries.add(new Pair(SongDataService.class, new SongDataServiceImpl()));
        this.serviceEntries.add(new Pair(PlaySettings.class, new PlaySettingsService()));
        this.serviceEntries.add(new Pair(NetworkChecker.class, new DeviceStateManager()));
        this.serviceEntries.add(new Pair(StatsReporter.class, new StartupManager()));
        this.serviceEntries.add(new Pair(PlaylistSource.class, new PlaylistManager()));
        this.serviceEntries.add(new Pair(ListCacheManager.class, new ListCacheManager()));
        this.serviceEntries.add(new Pair(MediaSession.class, new MediaSessionImpl()));
        this.serviceEntries.add(new Pair(NotificationView.class, new NotificationMgrImpl()));
        this.serviceEntries.add(new Pair(ChatSessionService.class, new ChatSessionServiceImpl()));
        this.serviceEntries.add(new Pair(MessageConnector.class, new MessageServiceConnector()));
        this.serviceEntries.add(new Pair(LoginService.class, new LoginServiceImpl()));
        this.serviceEntries.add(new Pair(PlayerResourceManager.class, new PlayerResourceManager()));
        this.serviceEntries.add(new Pair(MusicScheduler.class, new MusicScheudlerImpl()));
        this.serviceEntries.add(new Pair(IPCTaskPipeService.class, new TaskServiceClient()));
        this.serviceEntries.add(new Pair(DownloadTaskMgr.class, new DownloadTaskManager()));
        this.serviceEntries.add(new Pair(TaskManager.class, new TaskControlService()));
        this.serviceEntries.add(new Pair(PlayStateService.class, new PlayStateServiceImpl()));
        this.serviceEntries.add(new Pair(ShowMaster.class, new ShowMaster()));
        this.serviceEntries.add(new Pair(DiscoverCountService.class, new DiscoverCountManager()));
        this.serviceEntries.add(new Pair(IVVRoomConfig.class, new VVRoomConfigImpl()));
        // A key need not match its instance's name: getService(SongFilter.class) returns the
        // TaskService instance.
        this.serviceEntries.add(new Pair(SongFilter.class, new TaskService()));
        this.serviceEntries.add(new Pair(ConfigService.class, new ConfigService()));
        // Injection happens at construction, before any context is attached, so services hold the
        // factory before attachContext or create.
        for (Pair<Class<? extends ServiceComponent>, ServiceComponent> entry : this.serviceEntries) {
            if (entry.getSecond() instanceof ServiceFactoryAware) {
                ((ServiceFactoryAware) entry.getSecond()).setServiceFactory(this);
            }
        }
    }

    @Override
    public <T extends ServiceComponent> T getService(Class<T> clazz) {
        for (Pair<Class<? extends ServiceComponent>, ServiceComponent> entry : this.serviceEntries) {
            if (entry.getFirst() == clazz) {
                return clazz.cast(entry.getSecond());
            }
        }
        return null;
    }

    @Override
    public void create() {
        for (Pair<Class<? extends ServiceComponent>, ServiceComponent> entry : this.serviceEntries) {
            ((ServiceComponent) entry.getSecond()).onCreate();
        }
    }

    @Override
    public void attachContext(Context context) {
        for (Pair<Class<? extends ServiceComponent>, ServiceComponent> entry : this.serviceEntries) {
            ((ServiceComponent) entry.getSecond()).setContext(context);
        }
    }

    @Override
    public void destroy() {
        for (Pair<Class<? extends ServiceComponent>, ServiceComponent> entry : this.serviceEntries) {
            ((ServiceComponent) entry.getSecond()).onDestory();
        }
    }

    @Override
    public void save() {
        for (Pair<Class<? extends ServiceComponent>, ServiceComponent> entry : this.serviceEntries) {
            ((ServiceComponent) entry.getSecond()).onSave();
        }
    }
}
