// Stand-in for the maker's ru.calmebex.widget library: a popup that shows its content next to a
// widget after a delay, and hides after a timeout or on a click elsewhere.
package ru.calmebex.widget.tooltip;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.Widget;

public class Tooltip extends PopupPanel {

    private Widget sender;
    private int offsetX;
    private int offsetY;
    private int delay;
    private int autoHideTimeout;

    private final Timer showTimer = new Timer() {
        @Override
        public void run() {
            showNow();
        }
    };

    private final Timer hideTimer = new Timer() {
        @Override
        public void run() {
            hide();
        }
    };

    public Tooltip() {
        super(true);
    }

    public void setParams(Widget sender, int offsetX, int offsetY, Widget content, int delay, int autoHideTimeout, String styleName) {
        this.sender = sender;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.delay = delay;
        this.autoHideTimeout = autoHideTimeout;
        setWidget(content);
        setStyleName(styleName);
    }

    /**
     * Shows the popup after the delay; a popup still pending or shown starts over.
     */
    @Override
    public void show() {
        showTimer.cancel();
        hideTimer.cancel();
        showTimer.schedule(delay);
    }

    private void showNow() {
        setPopupPosition(sender.getAbsoluteLeft() + offsetX, sender.getAbsoluteTop() + offsetY);
        super.show();
        hideTimer.schedule(autoHideTimeout);
    }
}
