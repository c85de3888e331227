/*
 * Callback that receives a property key together with a value.
 */
package org.ralvano.lib;

public interface IPropertyChangeListener {

    void propertyChange(String key, Object value);
}
