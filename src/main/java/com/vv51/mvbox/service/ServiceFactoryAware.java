/*
 * Lets a service receive the factory so it can look up other services.
 */
package com.vv51.mvbox.service;

public interface ServiceFactoryAware {
    void setServiceFactory(ServiceFactory serviceFactory);
}
