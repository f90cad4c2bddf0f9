// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
package rxhttp.wrapper.parse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** A parser that knows the type(s) it parses to: given, or read from an anonymous subclass's type argument. */
public abstract class TypeParser<T> implements Parser<T> {
    protected Type[] types;

    protected TypeParser() {
        types = new Type[]{((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]};
    }

    public TypeParser(Type... types) {
        this.types = types;
    }
}
