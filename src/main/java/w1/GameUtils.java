/*
 * Gives JyUtil.JySimpleCallback a second name in package w1 and adds no methods.
 */
package w1;

import com.oblelio.fusionsdk.util.JyUtil;

public class GameUtils {

	public interface JySimpleCallback extends JyUtil.JySimpleCallback {
	}
}
