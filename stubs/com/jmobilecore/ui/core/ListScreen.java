// Stand-in for jMobileCore's ListScreen: a ScreenCanvas of ListLabels, one of them focused.
package com.jmobilecore.ui.core;

public class ListScreen extends ScreenCanvas {

    public ListScreen(Label title) {
        super(title);
    }

    public ListLabel getFocusedComponent() {
        return (ListLabel) components.elementAt(focus);
    }
}
