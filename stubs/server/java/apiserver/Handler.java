// Stand-in for the app's backend API server: one endpoint's logic; the returned object becomes "data".
package apiserver;

public interface Handler {
    Object handle(Req req) throws ApiError;
}
