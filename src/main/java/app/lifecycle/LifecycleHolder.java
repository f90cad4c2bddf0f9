package app.lifecycle;

public abstract class LifecycleHolder {

    public DisposableScope scope;
    public boolean mainThreadOnly;

    public LifecycleHolder(DisposableScope scope, boolean mainThreadOnly) {
        this.scope = scope;
        this.mainThreadOnly = mainThreadOnly;
    }

}
