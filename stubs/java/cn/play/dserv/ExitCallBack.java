/* Stand-in for the exit dialog's callback of cn.play.dserv. */
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
