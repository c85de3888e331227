/*
 * Contract for objects that register and unregister property-change listeners.
 */
package org.ralvano.lib;

public interface IChangeListener {

    void addPropertyChangeListener(IPropertyChangeListener listener);

    void removePropertyChangeListener(IPropertyChangeListener listener);
}
