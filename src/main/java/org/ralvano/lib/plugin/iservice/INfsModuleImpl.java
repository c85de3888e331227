/*
 * Base module that holds a fixed name and the host application. init records the host and reports
 * success, while getTree and getToolBar return null until a subclass overrides them.
 */
package org.ralvano.lib.plugin.iservice;

public abstract class INfsModuleImpl implements INfsModule {

    private String name = null;
    private IApplication parentApp;

    public INfsModuleImpl(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean init(IApplication parent) {
        parentApp = parent;
        return true;
    }

    @Override
    public IApplication getParentApp() {
        return parentApp;
    }

    @Override
    public INfsTree[] getTree() {
        return null;
    }

    @Override
    public INfsToolbar getToolBar() {
        return null;
    }
}
