package com.vv51.mvbox.discover.header;

import com.vv51.mvbox.service.ServiceComponent;
import com.vv51.mvbox.service.ServiceFactoryAware;

/**
 * 发现页计数服务 - 对外接口
 */
public interface DiscoverCountService extends ServiceFactoryAware, ServiceComponent {
    /**
     * 尝试消耗计数
     * @return 若返回负数表示无法完成消耗，返回值的绝对值是本地计数与amount的差；
     *         若返回非负数，则为消耗amount后的新计数；
     */
    public int tryConsume(int amount, String userGuid, String projectGuid);

    /**
     * 强制刷新计数状态
     */
    public void refresh();

    /**
     * 设置状态监听器
     */
    public void setListener(CountStatusListener listener);

    /**
     * 获取本地计数
     */
    public int getCount();
}
