/*
 * Plug-in module contract: a name, trees, a toolbar, and init, which links the module to its host
 * application.
 */
package org.ralvano.lib.plugin.iservice;

public interface INfsModule {

    public INfsTree[] getTree();

    INfsToolbar getToolBar();

    public String getName();

    boolean init(IApplication parent);

    public IApplication getParentApp();
}
