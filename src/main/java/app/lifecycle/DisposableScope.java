/*
 * Declares attach to bind an RxJava Disposable and detach to remove the bound one.
 */
package app.lifecycle;

public interface DisposableScope {

    /**
     * 绑定Disposable
     */
    void attach(io.reactivex.rxjava3.disposables.Disposable disposable);
    /**
     * 去除绑定的Disposable
     */
    void detach();

}
