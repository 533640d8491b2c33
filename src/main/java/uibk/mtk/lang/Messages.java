package uibk.mtk.lang;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages{
	/**
	 * Not used by getString(), which declares its own local variable of the same name.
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
			String BUNDLE_NAME=	propertyclass;
			// The bundle is looked up on every call using the current locale from Options.
			ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME,Options.getLocale());
			return RESOURCE_BUNDLE.getString(key);		
		}catch(MissingResourceException e){
			// A missing key or bundle yields the key framed by exclamation marks instead of an
			// exception.
			return '!'+key+'!';
		}
	}
}
