/*
 * Map contract: reload its layers, return its Swing panel, and hand out an untyped object from
 * getWW.
 */
package org.ralvano.lib.plugin.iservice;

import javax.swing.JPanel;

public interface IMap {

    public void reloadLayers();

    public JPanel getMap();

    public Object getWW();
}
