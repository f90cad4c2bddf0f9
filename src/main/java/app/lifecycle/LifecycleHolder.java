/*
 * Holds the Scope and main-thread flag that subclasses read when they subscribe their source.
 */
package app.lifecycle;

import com.rxjava.rxlife.Scope;

public abstract class LifecycleHolder {

    public Scope scope;
    public boolean mainThreadOnly;

    public LifecycleHolder(Scope scope, boolean mainThreadOnly) {
        this.scope = scope;
        this.mainThreadOnly = mainThreadOnly;
    }

}
