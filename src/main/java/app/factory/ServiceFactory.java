/*
 * Declares one method that, given a service class and a config value, returns a ServiceFactory.
 */
package app.factory;

import t4.e;

/**
 * 服务工厂
 */
public interface ServiceFactory {

    ServiceFactory create(Class service, e config);

}
