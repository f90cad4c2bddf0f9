// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
package rxhttp.wrapper.param;

/** A request without body (GET): parameters go in the query string. */
public class RxHttpNoBodyParam extends RxHttp {
    RxHttpNoBodyParam(Param param) {
        super(param);
    }
}
