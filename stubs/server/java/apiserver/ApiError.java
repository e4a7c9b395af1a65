// Stand-in for the app's backend API server: a refused request, answered as {"code":code,"msg":msg,"data":null}.
package apiserver;

public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
