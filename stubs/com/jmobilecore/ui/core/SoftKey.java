// Stand-in for jMobileCore's SoftKey: a labelled action put on a key of a SoftKeyBar.
package com.jmobilecore.ui.core;

public abstract class SoftKey {

    final String label;

    public SoftKey(String label) {
        this.label = label;
    }

    public abstract void performAction();
}
