package app.lifecycle;

/**
 * 定义类型
 */
public interface LifecycleTransformer extends io.reactivex.rxjava3.core.ObservableConverter, io.reactivex.rxjava3.core.FlowableConverter {

}
