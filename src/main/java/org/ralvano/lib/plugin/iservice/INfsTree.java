/*
 * Tree view contract with refresh and lostView callbacks.
 */
package org.ralvano.lib.plugin.iservice;

public interface INfsTree {

    void refresh();


    void lostView();
}
