/*
 * Host contract giving modules the map, one named module, or all modules.
 */
package org.ralvano.lib.plugin.iservice;

public interface IApplication {

    IMap getMap();

    INfsModule getModule(String name);

    INfsModule[] getModuleList();
}
