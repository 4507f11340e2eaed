/*
 * Routes every SDK-to-game call through one static receiver; callGameFunction renders the JSON,
 * logs it, then calls the receiver on the caller's thread.
 */
package w1;

import com.oblelio.fusionsdk.util.JyLog;

import org.json.JSONObject;

/**
 * 回调游戏 (js) 函数: 游戏注册接收者, SDK 通过 callGameFunction 把函数名与 json 文本交给它
 */
public class FunsionSdkUtils {

	public interface GameFunctionReceiver {
		void onGameFunction(String funcName, String jsonText);
	}

	/**
	 * volatile so a receiver set on one thread is seen on others. callGameFunction reads it once,
	 * so a concurrent reset to null cannot slip between the check and the call.
	 */
	private static volatile GameFunctionReceiver sReceiver;

	public static void setGameFunctionReceiver(GameFunctionReceiver receiver) {
		sReceiver = receiver;
	}

	public static void callGameFunction(String funcName, JSONObject json) {
		String jsonText = json.toString();
		JyLog.i("---callGameFunction " + funcName + " " + jsonText);
		GameFunctionReceiver receiver = sReceiver;
		if (receiver != null) {
			receiver.onGameFunction(funcName, jsonText);
		}
	}
}
