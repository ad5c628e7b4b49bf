/*
 * GWT entry point: when the module loads, it fills the browser window's root layout panel with a
 * TimeTableDemoSandbox widget.
 */
package ru.calmebex.timetabledemo.ui.gwt.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.user.client.ui.RootLayoutPanel;

/**
 * Главная точка входа для GWT.
 *
 */
public class ApplicationEntryPoint implements EntryPoint {

    @Override
    public void onModuleLoad() {
        RootLayoutPanel.get().add(new TimeTableDemoSandbox());
    }
}
