package app.lifecycle;

/**
 * 定义类型
 */
public interface LifecycleTransformer extends wa.i, wa.d_2 {

}
