/* Stand-in for the UC payment SDK's answer; type 100 is "payment init done". */
package cn.uc.paysdk.face.commons;

public class Response {
	public static final int LISTENER_TYPE_INIT = 100;
	private final int type;

	public Response(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
