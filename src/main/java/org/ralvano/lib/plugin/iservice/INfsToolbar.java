/*
 * Swing toolbar base that registers buttons under names and sends every click to one optional
 * listener. Each button's name is both its action command and its lookup key. The listener can
 * therefore tell buttons apart through ActionEvent.getActionCommand, and code can fetch a button
 * back with findComponent.
 */
package org.ralvano.lib.plugin.iservice;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public abstract class INfsToolbar extends JToolBar implements ActionListener {

    private HashMap<String, Component> objects = new HashMap<String, Component>();
    private INFSToolbarListener mlistener = null;

    public INfsToolbar(String name) {
        super();
        setName(name);
    }

    @Override
    public String getName() {
        return super.getName();
    }

    public void addButton(ImageIcon icon, String name, String tooltip) {
        JButton button = new JButton(icon);
        button.setFocusable(false);
        button.setActionCommand(name);
        button.addActionListener(this);
        button.setToolTipText(tooltip);
        addComponent(name, button);
    }

    public void addToggleButton(ImageIcon icon, String name, String tooltip) {
        JToggleButton button = new JToggleButton(icon);
        button.setFocusable(false);
        button.setActionCommand(name);
        button.addActionListener(this);
        button.setToolTipText(tooltip);
        addComponent(name, button);
    }

    /**
     * Reusing a name replaces the map entry but leaves the earlier component on the toolbar, so
     * findComponent returns only the newest one.
     */
    protected void addComponent(String name, Component object) {
        objects.put(name, object);
        add(object);
    }

    public Component findComponent(String name) {
        return objects.get(name);
    }

    public void setListener(INFSToolbarListener listener) {
        mlistener = listener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (mlistener != null) {
            mlistener.EventPerformed(e);
        }
    }
}
