/*
 * Receives the ActionEvent of each toolbar button click that INfsToolbar forwards.
 */
package org.ralvano.lib.plugin.iservice;

import java.awt.event.ActionEvent;

public interface INFSToolbarListener {

    void EventPerformed(ActionEvent action);
}
