/*
 * Static entry points for other code to register placeholders into the shared replacer; any
 * exception is printed and reported as false, the same result as a name clash.
 */
package placeholders;

import me.stst.animatedtitle.Main;

public class PlaceholderAPI {
	
	/**
	 * Read once, when this class is first initialised.
	 */
	private static PlaceholderReplacer replacer = Main.replacer;
	
	public static boolean addPlaceholder(PlaceholderIn pl){
		
		try {
			return replacer.addPlaceholder(pl);
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}
	}
	
	public static boolean addPlaceholderCollection(PlaceholderColletion plc){
		try {
			return replacer.addPlaceholderCollection(plc);
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}
	}

}
