package base.base.baseframework;

public interface ApiCallBackListener<T> {

    /**
     * Receives the response of type T when the request succeeds.
     */
    void onSuccess(T response);
    /**
     * Called with the id of the request that failed, instead of a response.
     */
    void onFailure(int tRequestId);

}
