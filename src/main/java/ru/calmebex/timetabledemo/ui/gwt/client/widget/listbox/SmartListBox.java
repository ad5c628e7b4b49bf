/*
 * A GWT ListBox that is read and set by item value. getValue turns the selected index into that
 * item's value, and setValue scans the items in order and selects the first one whose value
 * matches.
 */
package ru.calmebex.timetabledemo.ui.gwt.client.widget.listbox;

import com.google.gwt.user.client.ui.ListBox;

/**
 * ListBox that is read and set by item value rather than by index.
 */
public class SmartListBox extends ListBox {

    /**
     * Returns the value of the chosen item, or null when nothing is chosen.
     */
    public String getValue() {
        int index = getSelectedIndex();
        // getSelectedIndex gives -1 when nothing is selected, so that case returns null instead of
        // reading an item.
        return index < 0 ? null : getValue(index);
    }

    /**
     * Chooses the first item with this value without firing a change event; an unknown value
     * leaves the choice as it is.
     */
    public void setValue(String value) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getValue(i).equals(value)) {
                // setSelectedIndex fires no change event, so the sandbox test's choose helper
                // fires one itself after setValue.
                setSelectedIndex(i);
                return;
            }
        }
    }
}
