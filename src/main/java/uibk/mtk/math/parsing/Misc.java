package uibk.mtk.math.parsing;

import java.text.MessageFormat;
import java.util.regex.Pattern;

import net.objecthunter.exp4j.ExpressionBuilder;
import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Messages;

/**
 * Wertet die Texte der Eingabefelder aus. Die Fehlermeldungen nennen das Feld (name).
 */
public class Misc{
	private static final String BUNDLE_NAME="uibk.mtk.math.parsing.messages"; //$NON-NLS-1$

	private static InputException error(String key,Object... args){
		// args fill the MessageFormat placeholders of the bundle text in order.
		return new InputException(MessageFormat.format(Messages.getString(BUNDLE_NAME,key),args));
	}

	/**
	 * Liest einzelne Zeichen aus var, getrennt durch del: "f, p,f" ergibt "fpf".
	 * Ein leerer Text ergibt "".
	 */
	public static String parseCharListValue(String name,char del,char[] var,String text) throws InputException{
		// Only a blank text gives ""; an empty part between delimiters throws.
		if(text.trim().length()==0) return "";
		StringBuffer value=new StringBuffer();
		// Pattern.quote takes the delimiter literally even if it is a regex sign; limit -1 keeps
		// trailing empty parts, so "f," fails.
		String[] parts=text.split(Pattern.quote(String.valueOf(del)),-1);
		for(int i=0;i<parts.length;i++){
			String part=parts[i].trim();
			// Each part must be exactly one listed character: "ff" and "q" both throw.
			if(part.length()!=1 || String.valueOf(var).indexOf(part.charAt(0))<0)
				throw error("Misc.1",name,part);
			value.append(part.charAt(0));
		}
		return value.toString();
	}

	/** Ganze Zahl; min und max gelten einschliesslich, null heisst ohne Grenze. */
	public static int parseIntegerValue(String text,String name,Integer min,Integer max) throws InputException{
		int value;
		try{
			// Surrounding blanks are ignored; values outside the int range also throw Misc.2.
			value=Integer.parseInt(text.trim());
		}catch(NumberFormatException e){
			throw error("Misc.2",name,text);
		}
		// Bounds are inclusive; the message names the violated bound, not the input.
		if(min!=null && value<min.intValue()) throw error("Misc.4",name,String.valueOf(min));
		if(max!=null && value>max.intValue()) throw error("Misc.5",name,String.valueOf(max));
		return value;
	}

	/**
	 * Rechenausdruck wie "pi/3"; min und max gelten einschliesslich, null heisst ohne Grenze,
	 * positive TRUE verlangt einen Wert groesser als 0.
	 */
	public static double parseDoubleValue(String text,String name,Double min,Double max,Boolean positive) throws InputException{
		double value;
		try{
			value=new ExpressionBuilder(text).build().evaluate();
		}catch(RuntimeException e){
			// exp4j meldet fehlerhafte Ausdruecke als RuntimeException (auch "()").
			throw error("Misc.3",name,text);
		}
		if(min!=null && value<min.doubleValue()) throw error("Misc.4",name,String.valueOf(min));
		if(max!=null && value>max.doubleValue()) throw error("Misc.5",name,String.valueOf(max));
		// Checked after the bounds, so a range error is reported first.
		if(Boolean.TRUE.equals(positive) && value<=0) throw error("Misc.6",name);
		return value;
	}
}
