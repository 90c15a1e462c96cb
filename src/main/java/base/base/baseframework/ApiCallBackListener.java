package base.base.baseframework;

public interface ApiCallBackListener<T> {

    /**
     * Receives the response of type T when the request succeeds.
     */
    void onSuccess(T response);
    /**
     * Called with the code of the failure (the response's status or a ResultCode), instead of a
     * response.
     */
    void onFailure(int errorCode);

}
