package uibk.mtk.lang;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages{
	/**
	 * Not used by getString(), which takes the bundle name as its argument.
	 */
	protected static String BUNDLE_NAME;
	protected Messages(){}
	/** Landess"praches abh"angigen String zur"uckgeben.
	 * @param propertyclass Name des ResourceBundles.
	 * @param key String, dessen zugehoeriges Sprachenobjekt zur"uckliefert wird.
	 * @return String in der gew"unschten Sprache.
	 */
	public static String getString(String propertyclass,String key){
		try{
			// The bundle is looked up on every call using the current locale from Options.
			ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(propertyclass,Options.getLocale());
			return RESOURCE_BUNDLE.getString(key);		
		}catch(MissingResourceException e){
			// A missing key or bundle yields the key framed by exclamation marks instead of an
			// exception.
			return '!'+key+'!';
		}
	}
}
