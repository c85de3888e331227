/*
 * Checks an INfsModuleImpl subclass that overrides nothing: it keeps the name from its
 * constructor, accepts init, returns the same host from getParentApp, and has neither a tree nor a
 * toolbar.
 */
package org.ralvano.lib.plugin.iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class INfsModuleImplTest {

    @Test
    public void initStoresTheHostApplication() {
        // The stub host has no map and no modules; it is needed only as an instance to compare by
        // identity.
        IApplication app = new IApplication() {
            public IMap getMap() {
                return null;
            }

            public INfsModule getModule(String name) {
                return null;
            }

            public INfsModule[] getModuleList() {
                return new INfsModule[0];
            }
        };
        // The empty anonymous subclass means only the base class's default behaviour is tested.
        INfsModule module = new INfsModuleImpl("roads") {
        };
        assertEquals("roads", module.getName());
        assertTrue(module.init(app));
        assertSame(app, module.getParentApp());
        assertNull(module.getTree());
        assertNull(module.getToolBar());
    }
}
