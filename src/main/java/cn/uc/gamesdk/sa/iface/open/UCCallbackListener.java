/*
 * Delivers a result as an int status code plus data of type T.
 */
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {

	public void callback(int statuscode, T data);
}
