// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the app's response parser; RxHttp's compiler turns it into toFlow{name}() (here written by hand). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parser {
    String name();
}
