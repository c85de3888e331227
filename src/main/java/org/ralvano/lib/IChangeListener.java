package org.ralvano.lib;

public interface IChangeListener {

    void addPropertyChangeListener(IPropertyChangeListener arg);

    void removePropertyChangeListener(IPropertyChangeListener arg);
}
