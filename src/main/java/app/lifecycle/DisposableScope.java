package app.lifecycle;

public interface DisposableScope {

    /**
     * 绑定Disposable
     */
    void attach(xa.c disposable);
    /**
     * 去除绑定的Disposable
     */
    void detach();

}
