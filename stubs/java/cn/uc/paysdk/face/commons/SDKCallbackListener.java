/* Stand-in for the UC payment SDK's result listener. */
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
	void onSuccessful(int code, Response data);

	void onErrorResponse(SDKError error);
}
